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
        ScanResultActivity activity = this.activity;
        int i = ScanResultActivity.DEFAULT_VALUE;
        // This runs when the icon scale animation ends or is cancelled. Result info is shown
        // first, then the recommendation items are added.
        activity.showResultInfo();
        this.activity.addRecommendItems();
    }
}
