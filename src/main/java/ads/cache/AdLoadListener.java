/*
 * Receives the result of one interstitial request for a single unit config and reports it through
 * one callback: null on failure, or a wrapped InterstitialAd on success.
 */
package ads.cache;

import ads.cache.model.AdHolder;
import ads.cache.model.FullScreenCallback;
import ads.cache.model.IdConfig;
import ads.cache.model.InterstitialAd;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AdLoadListener extends InterstitialAdLoadCallback {
    public final IdConfig config;
    public final Function1<AdHolder, Unit> callback;

    public AdLoadListener(IdConfig idConfig, Function1<? super AdHolder, Unit> action1) {
        this.config = idConfig;
        this.callback = (Function1<AdHolder, Unit>) action1;
    }

    @Override
    public void onAdFailedToLoad(@NotNull LoadAdError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The error details are dropped; the callback only learns that no ad is available.
        this.callback.invoke(null);
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        IdConfig idConfig = this.config;
        InterstitialAd interstitialAd = new InterstitialAd(idConfig);
        // The SDK ad and a full-screen callback bound to the wrapper are set before the callback
        // runs, so the holder it receives is complete.
        interstitialAd.interstitial = ad;
        ad.setFullScreenContentCallback(new FullScreenCallback(interstitialAd));
        long expiredTime = this.config.expiredTime;
        // Expiry is absolute: loading at 1,000,000 with an expiredTime of 1,800,000 gives
        // 2,800,000.
        interstitialAd.expireTime = System.currentTimeMillis() + expiredTime;
        this.callback.invoke(interstitialAd);
    }
}
