package ads.cache.model;

import ads.cache.AdPreloader;
import ads.cache.AdStats;

import app.ads.listener.AdListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FullScreenCallback extends b.d.b.c.a.g_2 {
    public final InterstitialAd ad;

    public FullScreenCallback(InterstitialAd interstitialAd) {
        this.ad = interstitialAd;
    }

    @Override
    public void a() {
        // The click is recorded before the listener is notified, and the listener may be null.
        AdStats.INSTANCE.recordClick(this.ad.idConfig.adPlacement);
        AdListener adListener = this.ad.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void b() {
        // b() clears and d() sets the static AdPreloader.isInitialized, so the flag reflects
        // whichever of the two ran last on any instance.
        AdPreloader.isInitialized = false;
        AdListener adListener = this.ad.listener;
        if (adListener != null) {
            adListener.onAdDismissed();
        }
    }

    @Override
    public void c(@NotNull b.d.b.c.a.a adError) {
        // The error is checked for null but otherwise ignored.
        Intrinsics.checkNotNullParameter(adError, "p0");
        AdListener adListener = this.ad.listener;
        if (adListener != null) {
            adListener.onAdFailedToShow();
        }
    }

    @Override
    public void d() {
        AdPreloader.isInitialized = true;
        AdStats.INSTANCE.recordShow(this.ad.idConfig.adPlacement);
        AdListener adListener = this.ad.listener;
        if (adListener != null) {
            adListener.onAdShown();
        }
    }
}
