package app.clean.adapter;

import android.view.View;

import app.cleaner.model.CleanItem;
import app.clean.model.CleanerGroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Click handler for a group checkbox that sets the group and all its items to one state.
 */
public final class GroupCheckListener implements View.OnClickListener {
    public final CleanerGroup group;
    public final CleanExpandableAdapter adapter;

    public GroupCheckListener(CleanerGroup cleanerGroup, CleanExpandableAdapter cleanExpandableAdapter) {
        this.group = cleanerGroup;
        this.adapter = cleanExpandableAdapter;
    }

    public final void onClick(View view) {
        CleanerGroup cleanerGroup = this.group;
        CleanExpandableAdapter cleanExpandableAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(cleanerGroup, "$this_with");
        Intrinsics.checkNotNullParameter(cleanExpandableAdapter, "this$0");
        // Flipping the group forces every child to the same state, so mixed children all end up
        // matching the group.
        cleanerGroup.selected = !cleanerGroup.selected;
        Iterator it = cleanerGroup.children.iterator();
        while (it.hasNext()) {
            ((CleanItem) it.next()).selected = cleanerGroup.selected;
        }
        // The whole group total is sent as a signed delta: +totalSize when checked, -totalSize
        // when unchecked.
        if (cleanerGroup.selected) {
            cleanExpandableAdapter.sizeChangedAction.invoke(Long.valueOf(cleanerGroup.totalSize));
        } else {
            cleanExpandableAdapter.sizeChangedAction.invoke(Long.valueOf(-cleanerGroup.totalSize));
        }
        // Redraws every row so the child checkboxes show the new state.
        cleanExpandableAdapter.notifyDataSetChanged();
    }
}
