package app.main;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.android.cleanboost.ui.main.MainActivity;

import d.p.Observer;

public final class ElapsedTimeObserver implements Observer {
    public final MainActivity activity;

    public ElapsedTimeObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // d.p.Observer
    public final void onChanged(Object obj) {
        MainActivity activity = this.activity;
        // The value must be a Long; null or another type throws.
        long value = ((Long) obj).longValue();
        ValueAnimator previous = activity.countAnimator;
        if (previous != null) {
            previous.cancel();
        }
        // Animate from the currently shown value to the new one
        ValueAnimator animator = ValueAnimator.ofFloat(activity.displayedValue, value);
        animator.setDuration(2000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new CountUpdateListener(activity));
        animator.start();
        // Kept so the next change can cancel this one first.
        activity.countAnimator = animator;
    }
}
