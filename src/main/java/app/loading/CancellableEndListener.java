/*
 * Runs a callback only when an animation finishes on its own. A cancel sets a flag first, and
 * because Android follows onAnimationCancel with onAnimationEnd, the end handler sees the flag and
 * skips the callback.
 */
package app.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class CancellableEndListener extends AnimatorListenerAdapter {
    /**
     * Never reset, so after one cancel this listener suppresses the callback for good, even if the
     * animation is restarted.
     */
    public boolean cancelled;
    public final Function0<Unit> onEnd;

    public CancellableEndListener(Function0<Unit> function0) {
        this.onEnd = function0;
    }

    @Override
    public void onAnimationCancel(@Nullable Animator animator) {
        super.onAnimationCancel(animator);
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(@Nullable Animator animator) {
        super.onAnimationEnd(animator);
        if (this.cancelled) {
            return;
        }
        this.onEnd.invoke();
    }
}
