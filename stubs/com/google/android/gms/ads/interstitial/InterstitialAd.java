// Stand-in for Google Mobile Ads (not served; no network): a load answers on the main looper with a
// placeholder ad for any non-empty unit id and fails for an empty one; show presents AdActivity over
// the given activity and reports shown, and the ad is dismissed when that screen closes.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAd {
    private final String unitId;
    private FullScreenContentCallback callback;

    private InterstitialAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id"));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd(unitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.i("Ads", "interstitial " + unitId + " shown over " + activity.getClass().getSimpleName());
        AdActivity.onClose = () -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        };
        activity.startActivity(new Intent(activity, AdActivity.class));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
    }
}
