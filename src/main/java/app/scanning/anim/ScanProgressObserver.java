/*
 * Observes a Boolean progress value and, on false updates, drives the end of a scan on
 * ScanningActivity. selectedCount acts as a gate: true updates are ignored, and the first false is
 * only counted. Later false updates show the cleaned size, then start animations that all last
 * scanDelay. A cover fade and a background growth run only when something was found. A text fade,
 * whose end shows the result, and a Lottie shrink always run.
 */
package app.scanning.anim;

import android.animation.ValueAnimator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import app.clean.CleanManager;
import app.util.FileUtils;
import com.android.cleanboost.ui.scanning.ScanningActivity;
import com.speed.shivers.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class ScanProgressObserver implements androidx.lifecycle.Observer {
    public final ScanningActivity activity;

    public ScanProgressObserver(final ScanningActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object obj) {
        // The cast fails on anything other than a Boolean, and checkNotNullExpressionValue throws
        // on null before the value is unboxed in the test.
        Boolean value = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(value, "it");
        if (!value) {
            int count = activity.selectedCount;
            // The first false update is only counted; later ones run the finish animations
            if (count == 0) {
                activity.selectedCount = count + 1;
            } else {
                // The total is split into a value part and a unit part for the two text views.
                Pair<String, String> parts = FileUtils.toSizeParts(CleanManager.totalCleanedSize);
                ((TextView) activity.findViewById(R.id.sizeTx)).setText(parts.getFirst());
                ((TextView) activity.findViewById(R.id.sizeUnitTx)).setText(parts.getSecond());
                // With a total of 0, the cover and background animations are skipped. The text
                // fade still runs, and its listener takes the no-result path.
                if (CleanManager.totalCleanedSize > 0) {
                    ValueAnimator va = ValueAnimator.ofFloat(1.0f, 0.0f);
                    va.setDuration(activity.scanDelay);
                    va.addUpdateListener(new ScanningCoverAlphaListener(activity));
                    va.addListener(new HighlightColorListener(activity));
                    va.start();
                    // The background height runs from its current height in pixels to 200 dp,
                    // passed through dpToPx.
                    ValueAnimator va2 = ValueAnimator.ofInt(activity.findViewById(R.id.bgView).getHeight(), FileUtils.dpToPx(activity, (float) 200));
                    va2.setDuration(activity.scanDelay);
                    va2.setInterpolator(new LinearInterpolator());
                    va2.addUpdateListener(new ScanningBgHeightListener(activity));
                    va2.start();
                }
                // This fade carries ShowScanResultListener, so the result view appears when it
                // ends.
                ValueAnimator va3 = ValueAnimator.ofFloat(1.0f, 0.0f);
                va3.setDuration(activity.scanDelay);
                va3.setInterpolator(new LinearInterpolator());
                va3.addUpdateListener(new ScanningTextAlphaListener(activity));
                va3.addListener(new ShowScanResultListener(activity));
                va3.start();
                ValueAnimator va4 = ValueAnimator.ofFloat(1.2f, 0.0f);
                va4.setDuration(activity.scanDelay);
                va4.setInterpolator(new AnticipateInterpolator());
                va4.addUpdateListener(new ScanningLottieScaleListener(activity));
                va4.start();
            }
        }
    }
}
