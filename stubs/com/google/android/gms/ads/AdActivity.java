// Stand-in for Google Mobile Ads (not served; an ad service is not rebuilt): the SDK's ad screen,
// only named by the app.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
