/*
 * When run, starts two result-screen entry animations at once. The top fill view's height goes
 * linearly from its current pixel height to 200 dp, while the result icon scales from 1.2 down to
 * 0 on an anticipate curve. Their end listeners hide the fill view, then show the result info and
 * recommendations.
 */
package app.result.anim;

import android.animation.ValueAnimator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;

import com.android.cleanboost.ui.result.ScanResultActivity;
import com.speed.shivers.R;
import kotlin.jvm.internal.Intrinsics;

public final class TopFillAnimator implements Runnable {
    public final ScanResultActivity activity;

    public TopFillAnimator(final ScanResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        float[] fArr = new float[2];
        fArr[0] = (float) activity.findViewById(R.id.topFillView).getHeight();
        Intrinsics.checkNotNullParameter(activity, "context");
        // 200dp converted to pixels
        fArr[1] = (float) ((int) ((activity.getResources().getDisplayMetrics().density * ((float) 200)) + 0.5f));
        // At density 2.0, the end value is 200 * 2.0 + 0.5 = 400.5, truncated to 400 px. The +0.5
        // rounds to the nearest pixel.
        ValueAnimator va = ValueAnimator.ofFloat(fArr);
        va.setDuration(activity.getDelayMillis());
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(new ResultTopFillListener(activity));
        va.addListener(new HideTopFillListener(activity));
        va.start();
        ValueAnimator va2 = ValueAnimator.ofFloat(1.2f, 0.0f);
        // The icon animation is 100 ms shorter, so with a delay of 500 it lasts 400 ms and its
        // listener fires first. getDelayMillis must be at least 100, because ValueAnimator rejects
        // a negative duration.
        va2.setDuration(activity.getDelayMillis() - 100);
        va2.setInterpolator(new AnticipateInterpolator());
        va2.addUpdateListener(new ResultIconScaleListener(activity));
        va2.addListener(new ResultShownListener(activity));
        va2.start();
    }
}
