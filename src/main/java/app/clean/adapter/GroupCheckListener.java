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
        long changed = 0;
        Iterator it = cleanerGroup.children.iterator();
        while (it.hasNext()) {
            CleanItem item = (CleanItem) it.next();
            if (item.selected != cleanerGroup.selected) {
                changed += item.size;
            }
            item.selected = cleanerGroup.selected;
        }
        // Only the children whose state changed are sent, as a signed delta: +size when checked,
        // -size when unchecked.
        if (cleanerGroup.selected) {
            cleanExpandableAdapter.sizeChangedAction.invoke(Long.valueOf(changed));
        } else {
            cleanExpandableAdapter.sizeChangedAction.invoke(Long.valueOf(-changed));
        }
        // Redraws every row so the child checkboxes show the new state.
        cleanExpandableAdapter.notifyDataSetChanged();
    }
}
