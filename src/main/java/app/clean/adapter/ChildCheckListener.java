package app.clean.adapter;

import android.view.View;

import app.cleaner.model.CleanItem;
import app.clean.model.CleanerGroup;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Click handler for one child checkbox; it captures the positions and item from the bind that
 * created it.
 */
public final class ChildCheckListener implements View.OnClickListener {
    public final CleanExpandableAdapter adapter;
    public final int groupPosition;
    public final int childPosition;
    public final CleanItem child;

    public ChildCheckListener(CleanExpandableAdapter cleanExpandableAdapter, int i, int i2, CleanItem cleanItem) {
        this.adapter = cleanExpandableAdapter;
        this.groupPosition = i;
        this.childPosition = i2;
        this.child = cleanItem;
    }

    public final void onClick(View view) {
        CleanExpandableAdapter cleanExpandableAdapter = this.adapter;
        int i = this.groupPosition;
        int i2 = this.childPosition;
        CleanItem cleanItem = this.child;
        Intrinsics.checkNotNullParameter(cleanExpandableAdapter, "this$0");
        Intrinsics.checkNotNullParameter(cleanItem, "$this_with");
        Object obj = cleanExpandableAdapter.groups.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "arr[groupPosition]");
        CleanerGroup cleanerGroup = (CleanerGroup) obj;
        // The new state is the inverse of the captured item's state, written to the item at
        // childPosition in the group.
        cleanerGroup.children.get(i2).selected = !cleanItem.selected;
        // The group counts as selected only when every child is; a group with no children ends up
        // selected.
        boolean z = true;
        Iterator it = cleanerGroup.children.iterator();
        while (it.hasNext()) {
            if (!((CleanItem) it.next()).selected) {
                z = false;
            }
        }
        cleanerGroup.selected = z;
        // Reads the captured item after the write, so the sign follows the new state: checking a
        // 300-byte item sends +300, unchecking sends -300.
        if (cleanItem.selected) {
            cleanExpandableAdapter.sizeChangedAction.invoke(Long.valueOf(cleanItem.size));
        } else {
            cleanExpandableAdapter.sizeChangedAction.invoke(Long.valueOf(-cleanItem.size));
        }
        cleanExpandableAdapter.notifyDataSetChanged();
    }
}
