/*
 * Handles a tap on a group checkbox: it flips the group's flag, makes every child match it, and
 * reports only the size of the children whose state actually changed.
 */
package app.clean.adapter;

import android.view.View;

import app.cleaner.model.CleanItem;
import app.clean.model.CleanerGroup;

import java.util.Iterator;

public final class GroupCheckListener implements View.OnClickListener {
    public final CleanerGroup group;
    public final CleanExpandableAdapter adapter;

    public GroupCheckListener(CleanerGroup cleanerGroup, CleanExpandableAdapter cleanExpandableAdapter) {
        this.group = cleanerGroup;
        this.adapter = cleanExpandableAdapter;
    }

    public final void onClick(View view) {
        this.group.selected = !this.group.selected;
        long changed = 0;
        Iterator it = this.group.children.iterator();
        while (it.hasNext()) {
            CleanItem item = (CleanItem) it.next();
            // Only differing items count, so checking a group whose 100-size child is already
            // checked and whose 300-size child is unchecked sends +300, not +400.
            if (item.selected != this.group.selected) {
                changed += item.size;
            }
            item.selected = this.group.selected;
        }
        // Only the children whose state changed are sent, as a signed delta: +size when checked,
        // -size when unchecked.
        if (this.group.selected) {
            this.adapter.sizeChangedAction.invoke(Long.valueOf(changed));
        } else {
            this.adapter.sizeChangedAction.invoke(Long.valueOf(-changed));
        }
        // Redrawing updates the child checkboxes to the new states set above.
        this.adapter.notifyDataSetChanged();
    }
}
