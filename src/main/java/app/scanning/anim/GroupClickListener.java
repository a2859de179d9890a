/*
 * Decides whether a tap on a scan-result group header is consumed, by looking the group up in the
 * activity's result adapter. Returning true stops ExpandableListView from expanding or collapsing
 * the group, and false leaves the default toggle.
 */
package app.scanning.anim;

import android.view.View;
import android.widget.ExpandableListView;

import app.clean.model.CleanerGroup;
import com.android.cleanboost.clean.data.CleanerType;
import com.android.cleanboost.ui.scanning.ScanningActivity;
import kotlin.jvm.internal.Intrinsics;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final ScanningActivity activity;

    public GroupClickListener(final ScanningActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
        // groupPosition indexes the adapter's groups list directly, so that list must match what
        // the view shows.
        Object group = activity.getResultAdapter().groups.get(groupPosition);
        Intrinsics.checkNotNullExpressionValue(group, "arr[groupPosition]");
        // Consuming the click keeps progress and empty groups from toggling
        if (((CleanerGroup) group).type == CleanerType.Progress || activity.getResultAdapter().getChildrenCount(groupPosition) == 0) {
            return true;
        }
        return false;
    }
}
