// Stand-in for Google Mobile Ads (not served; an ad service is not rebuilt): the SDK's ad screen.
// It shows over the app's screen and closes by itself at once; on closing it reports the ad
// dismissed.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
    /** What the shown ad reports when this screen closes; one ad shows at a time. */
    public static Runnable onClose;

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Runnable closed = onClose;
        onClose = null;
        if (closed != null) {
            closed.run();
        }
    }
}
