/*
 * When the animation it listens to ends, including after a cancel, sets the scanning activity's
 * status color to a fixed value parsed from a hex string.
 */
package app.scanning.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.android.cleanboost.ui.scanning.ScanningActivity;

import org.jetbrains.annotations.Nullable;

public final class HighlightColorListener extends AnimatorListenerAdapter {
    public final ScanningActivity activity;

    public HighlightColorListener(final ScanningActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(@Nullable final Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.setStatusColor(Color.parseColor("#FF8474"));
    }
}
