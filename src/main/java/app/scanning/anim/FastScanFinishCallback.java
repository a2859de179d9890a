package app.scanning.anim;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import com.android.cleanboost.ui.scanning.FastScanningActivity;
import f.k.b.h_2;

/**
 * Finishes the fast scanning screen when the launched screen returns. The ActivityResult,
 * including its result code, is never examined.
 */
public final class FastScanFinishCallback implements d.a.e.a {
    public final FastScanningActivity activity;

    public FastScanFinishCallback(final FastScanningActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(final Object obj) {
        Activity activity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        int i = FastScanningActivity.ZERO_VALUE;
        h_2.d(activity, "this$0");
        activity.finish();
    }
}
