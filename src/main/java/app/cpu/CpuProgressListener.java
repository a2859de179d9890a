/*
 * Watches a CPU screen progress animation. Once the animation reports a fraction of exactly 1.0,
 * it runs the supplied callback or, when there is none, opens the CPU activity's result page with
 * the cpu_optimized text.
 */
package app.cpu;

import android.animation.ValueAnimator;

import com.android.cleanboost.ui.cpu.CpuActivity;
import com.speed.shivers.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CpuProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final Function0 onFinished;
    public final CpuActivity activity;

    public CpuProgressListener(Function0 function0, CpuActivity cpuActivity) {
        this.onFinished = function0;
        this.activity = cpuActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only an update whose fraction equals exactly 1.0 triggers anything. Earlier frames pass
        // through untouched, and every update at 1.0 would trigger again.
        if (valueAnimator.getAnimatedFraction() == 1.0F) {
            if (onFinished == null) {
                String string = activity.getResources().getString(R.string.cpu_optimized);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.cpu_optimized)");
                activity.openResultPage(true, string);
            } else {
                onFinished.invoke();
            }
        }
    }
}
