/*
 * Fills the result screen once the animation it listens to ends, which includes ending after a
 * cancel: showResultInfo runs first, then addRecommendItems.
 */
package app.result.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.cleanboost.ui.result.ScanResultActivity;

import org.jetbrains.annotations.Nullable;

public final class ResultShownListener extends AnimatorListenerAdapter {
    public final ScanResultActivity activity;

    public ResultShownListener(final ScanResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(@Nullable final Animator animation) {
        super.onAnimationEnd(animation);
        this.activity.showResultInfo();
        this.activity.addRecommendItems();
    }
}
