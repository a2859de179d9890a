/*
 * Once the animation it listens to ends, shows either the scan results or the result screen,
 * chosen by CleanManager.totalCleanedSize. With a positive size it logs an analytics event,
 * reveals the result group, binds the adapter and group-click rule, expands groups and wires the
 * clean button. Otherwise it navigates straight to the result screen with the already_cleaned
 * string.
 */
package app.scanning.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.constraintlayout.widget.Group;

import app.analytics.Analytics;
import app.clean.CleanManager;
import app.clean.model.CleanerGroup;
import com.android.cleanboost.clean.data.CleanerType;
import com.android.cleanboost.ui.scanning.ScanningActivity;
import com.speed.shivers.R;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class ShowScanResultListener extends AnimatorListenerAdapter {
    public final ScanningActivity activity;

    public ShowScanResultListener(final ScanningActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(@Nullable final Animator animation) {
        super.onAnimationEnd(animation);
        if (CleanManager.totalCleanedSize > 0) {
            Analytics.logEvent("show_scan_result", null);
            ((Group) activity.findViewById(R.id.scanResultGroup)).setVisibility(View.VISIBLE);
            ((ExpandableListView) activity.findViewById(R.id.resultExpandListView)).setAdapter(activity.getResultAdapter());
            ((ExpandableListView) activity.findViewById(R.id.resultExpandListView)).setOnGroupClickListener(new GroupClickListener(activity));
            int i = 0;
            // Expansion uses the same test as GroupClickListener, so progress and empty groups
            // stay collapsed and cannot be tapped open. For example, groups [Progress, two
            // children, no children] expand only index 1.
            for (Object next : activity.getResultAdapter().groups) {
                int i2 = i + 1;
                // i only goes negative after overflowing past Int.MAX_VALUE items, where the
                // Kotlin helper throws.
                if (i < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                } else if (!(((CleanerGroup) next).type == CleanerType.Progress || activity.getResultAdapter().getChildrenCount(i) == 0)) {
                    ((ExpandableListView) activity.findViewById(R.id.resultExpandListView)).expandGroup(i);
                }
                i = i2;
            }
            ((Button) activity.findViewById(R.id.cleanBtn)).setOnClickListener(activity);
            // selectSize starts at the full cleaned size before CleanButtonUpdater runs.
            activity.selectSize = CleanManager.totalCleanedSize;
            new CleanButtonUpdater(activity).update();
            return;
        }
        String alreadyCleaned = activity.getResources().getString(R.string.already_cleaned);
        Intrinsics.checkNotNullExpressionValue(alreadyCleaned, "resources.getString(R.string.already_cleaned)");
        activity.navigateToResult(true, "", alreadyCleaned);
    }
}
