/*
 * Animates the main screen's shown size toward each new Long value the observed data emits. It
 * cancels the previous animator, runs a two-second linear float animation from activity.lastSize
 * to the new value, and feeds each frame to JunkSizeListener. The new animator is kept on the
 * activity so the next change can cancel it.
 */
package app.main;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.android.cleanboost.ui.main.MainActivity;

import androidx.lifecycle.Observer;

public final class ElapsedTimeObserver implements Observer {
    public final MainActivity activity;

    public ElapsedTimeObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast requires a Long, and a null value would fail on unboxing.
        long value = ((Long) obj).longValue();
        ValueAnimator previous = activity.animator;
        if (previous != null) {
            // Cancelling first stops two animators from writing the size at the same time when
            // values arrive quickly.
            previous.cancel();
        }
        // Animate from the currently shown value to the new one
        ValueAnimator animator = ValueAnimator.ofFloat(activity.lastSize, value);
        animator.setDuration(2000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new JunkSizeListener(activity));
        animator.start();
        activity.animator = animator;
    }
}
