package app.scanning.anim;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import com.android.cleanboost.ui.scanning.ScanningActivity;
import f.k.b.h_2;

public final class ScanFinishCallback implements d.a.e.a {
    public final ScanningActivity activity;

    public ScanFinishCallback(final ScanningActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void a(final Object obj) {
        // Whatever the launched screen returns, scanning ends here. The ActivityResult and its
        // result code are ignored.
        Activity activity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        int i = ScanningActivity.ZERO_VALUE;
        h_2.d(activity, "this$0");
        activity.finish();
    }
}
