/*
 * Activity result callback for ScanningActivity that finishes it when the launched screen returns;
 * the result code and data are not read.
 */
package app.scanning.anim;

import androidx.activity.result.ActivityResult;

import com.android.cleanboost.ui.scanning.ScanningActivity;

public final class ScanFinishCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final ScanningActivity activity;

    public ScanFinishCallback(final ScanningActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        this.activity.finish();
    }
}
