package app.scanning.anim;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import com.android.cleanboost.ui.scanning.ScanningActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ScanFinishCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final ScanningActivity activity;

    public ScanFinishCallback(final ScanningActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final ActivityResult obj) {
        // Whatever the launched screen returns, scanning ends here. The ActivityResult and its
        // result code are ignored.
        Activity activity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        int i = ScanningActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
