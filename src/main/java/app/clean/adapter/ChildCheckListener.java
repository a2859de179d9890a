/*
 * Handles a tap on one child checkbox: it flips that item's selection, recomputes whether its
 * group is fully selected, sends the size change to the adapter's callback and redraws the list.
 */
package app.clean.adapter;

import android.view.View;

import app.cleaner.model.CleanItem;
import app.clean.model.CleanerGroup;

import java.util.Iterator;

public final class ChildCheckListener implements View.OnClickListener {
    public final CleanExpandableAdapter adapter;
    public final int groupPosition;
    public final int childPosition;
    public final CleanItem child;

    public ChildCheckListener(CleanExpandableAdapter cleanExpandableAdapter, int groupPosition, int childPosition, CleanItem cleanItem) {
        this.adapter = cleanExpandableAdapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        this.child = cleanItem;
    }

    public final void onClick(View view) {
        CleanerGroup cleanerGroup = this.adapter.groups.get(this.groupPosition);
        // The item is found again by position and set to the opposite of the captured child's
        // state; both are the same item while the list is unchanged since binding.
        cleanerGroup.children.get(this.childPosition).selected = !this.child.selected;
        // A group counts as selected only when every child is; a group with no children ends up
        // selected.
        boolean allSelected = true;
        Iterator it = cleanerGroup.children.iterator();
        while (it.hasNext()) {
            if (!((CleanItem) it.next()).selected) {
                allSelected = false;
            }
        }
        cleanerGroup.selected = allSelected;
        // The new state decides the sign: checking a 2048-byte item sends +2048 and unchecking it
        // sends -2048.
        if (this.child.selected) {
            this.adapter.sizeChangedAction.invoke(Long.valueOf(this.child.size));
        } else {
            this.adapter.sizeChangedAction.invoke(Long.valueOf(-this.child.size));
        }
        this.adapter.notifyDataSetChanged();
    }
}
