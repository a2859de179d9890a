/*
 * Reacts to the end of the rocket launch animation. When a finish callback was supplied it runs
 * that callback; otherwise it sends the booster activity to its result page with the
 * booster_optimized text as the message.
 */
package app.booster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.android.cleanboost.ui.booster.BoosterActivity;
import com.speed.shivers.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class BoostCompleteListener extends AnimatorListenerAdapter {
    public final Function0<Unit> onFinished;
    public final BoosterActivity activity;

    public BoostCompleteListener(Function0<Unit> function0, BoosterActivity boosterActivity) {
        this.onFinished = function0;
        this.activity = boosterActivity;
    }

    /**
     * Android calls onAnimationEnd after a cancel as well, so a cancelled launch still leads to
     * the callback or the result page.
     */
    @Override
    public void onAnimationEnd(@Nullable Animator animator) {
        super.onAnimationEnd(animator);
        // A null callback selects the default outcome, and the early return keeps the two paths
        // from both running.
        if (onFinished == null) {
            String string = activity.getResources().getString(R.string.booster_optimized);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.booster_optimized)");
            activity.openResultPage(true, string);
            return;
        }
        onFinished.invoke();
    }
}
