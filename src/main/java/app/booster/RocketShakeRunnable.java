/*
 * Starts the rocket's side-to-side shake. It works out a center X from the icon's position and
 * sweeps an int value from 30 below that center to 30 above it and back, with no end. The animator
 * is stored on the activity so the launch step can cancel it, and RocketXListener receives each
 * value along with the half-width.
 */
package app.booster;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.android.cleanboost.ui.booster.BoosterActivity;
import com.speed.shivers.R;

public final class RocketShakeRunnable implements Runnable {
    public final BoosterActivity activity;

    public RocketShakeRunnable(BoosterActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        float halfWidth = ((ImageView) activity.findViewById(R.id.rocketIcon)).getWidth() / 2.0F;
        // Half the icon width, converted from px to dp
        int halfWidthDp = (int) (halfWidth / activity.getResources().getDisplayMetrics().density + 0.5F);
        // Example: a width of 200 px at density 2.0 gives halfWidth 100 and halfWidthDp 50, since
        // the +0.5 rounds to the nearest int. With an X of 300 the centerX is 350, so the sweep
        // runs from 320 to 380.
        float centerX = ((ImageView) activity.findViewById(R.id.rocketIcon)).getX() + halfWidthDp;
        int[] range = new int[2];
        float amplitude = 30;
        range[0] = (int) (centerX - amplitude);
        range[1] = (int) (centerX + amplitude);
        ValueAnimator animator = ValueAnimator.ofInt(range);
        animator.setDuration(500L);
        animator.addUpdateListener(new RocketXListener(activity, halfWidthDp));
        // REVERSE combined with INFINITE repeats makes each 500 ms pass go one way and the next
        // come back, so the rocket swings until it is cancelled.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        // Kept on the activity because this animator never ends by itself; RocketLaunchRunnable
        // reads this field to stop it.
        activity.animator = animator;
    }
}
