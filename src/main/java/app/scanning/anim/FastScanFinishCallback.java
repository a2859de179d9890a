/*
 * Activity result callback for FastScanningActivity that finishes the activity when the launched
 * screen returns, whatever its result code or data.
 */
package app.scanning.anim;

import androidx.activity.result.ActivityResult;

import com.android.cleanboost.ui.scanning.FastScanningActivity;

public final class FastScanFinishCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final FastScanningActivity activity;

    public FastScanFinishCallback(final FastScanningActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        this.activity.finish();
    }
}
