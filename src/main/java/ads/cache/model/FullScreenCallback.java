/*
 * Relays Google's full-screen events for one wrapped InterstitialAd. Clicks and shows are counted
 * in AdStats under the ad's placement, and then each event goes to the wrapper's listener if one
 * is set. The listener is read at event time, so one attached after construction still gets later
 * events.
 */
package ads.cache.model;

import ads.cache.AdPreloader;
import ads.cache.AdStats;

import app.ads.listener.AdListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FullScreenCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final InterstitialAd ad;

    /**
     * The wrapper is stored unchecked; every callback dereferences it, so it must be non-null.
     */
    public FullScreenCallback(InterstitialAd interstitialAd) {
        this.ad = interstitialAd;
    }

    @Override
    public void onAdClicked() {
        AdStats.INSTANCE.addClick(this.ad.idConfig.adPlacement);
        AdListener adListener = this.ad.listener;
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal clears and showing sets the static AdPreloader.isAdShowing, so the flag
        // reflects whichever of the two ran last on any instance.
        AdPreloader.isAdShowing = false;
        AdListener adListener = this.ad.listener;
        if (adListener != null) {
            adListener.onAdDismissed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NotNull com.google.android.gms.ads.AdError adError) {
        // A failed show changes no count or flag and passes none of the error's details on.
        Intrinsics.checkNotNullParameter(adError, "p0");
        AdListener adListener = this.ad.listener;
        if (adListener != null) {
            adListener.onAdFailedToShow();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdPreloader.isAdShowing = true;
        AdStats.INSTANCE.addShow(this.ad.idConfig.adPlacement);
        AdListener adListener = this.ad.listener;
        if (adListener != null) {
            adListener.onAdShown();
        }
    }
}
