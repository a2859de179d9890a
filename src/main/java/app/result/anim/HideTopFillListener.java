package app.result.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.android.cleanboost.ui.result.ScanResultActivity;
import com.speed.shivers.R;

import org.jetbrains.annotations.Nullable;

public final class HideTopFillListener extends AnimatorListenerAdapter {
    public final ScanResultActivity activity;

    public HideTopFillListener(final ScanResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(@Nullable final Animator animation) {
        super.onAnimationEnd(animation);
        // GONE: the fill view stops taking layout space once its height animation has
        // ended or been cancelled.
        this.activity.findViewById(R.id.topFillView).setVisibility(View.GONE);
    }
}
