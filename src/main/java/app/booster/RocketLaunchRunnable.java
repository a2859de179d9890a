/*
 * Switches the rocket from shaking to launching. It first stops the looping shake animator kept on
 * the activity, then animates the rocket icon's Y from where it stands to minus its own height, so
 * the icon ends fully above the screen. Each update value goes to RocketYListener, and the end of
 * the animation hands off to BoostCompleteListener.
 */
package app.booster;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.android.cleanboost.ui.booster.BoosterActivity;
import com.speed.shivers.R;

import kotlin.jvm.functions.Function0;

public final class RocketLaunchRunnable implements Runnable {
    public final BoosterActivity activity;
    public final Function0 onFinished;

    public RocketLaunchRunnable(BoosterActivity activity, Function0 function0) {
        this.activity = activity;
        this.onFinished = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The shake repeats without end, so it must be cancelled here or it would keep moving the
        // rocket sideways during the launch.
        ValueAnimator shakeAnimator = activity.animator;
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        // Move the rocket from its current position up past the top edge
        ValueAnimator launchAnimator = ValueAnimator.ofInt((int) ((ImageView) activity.findViewById(R.id.rocketIcon)).getY(),
                -((ImageView) activity.findViewById(R.id.rocketIcon)).getHeight());
        // Example: a Y of 800 and a height of 120 give a run from 800 to -120 over
        // activity.duration milliseconds.
        launchAnimator.setDuration(activity.duration);
        // Accelerating makes the rocket start slowly and speed up as it leaves.
        launchAnimator.setInterpolator(new AccelerateInterpolator());
        launchAnimator.addUpdateListener(new RocketYListener(activity));
        launchAnimator.addListener(new BoostCompleteListener(onFinished, activity));
        launchAnimator.start();
    }
}
