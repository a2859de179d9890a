package ads.cache;

import ads.cache.model.AdHolder;
import ads.cache.model.FullScreenCallback;
import ads.cache.model.IdConfig;
import ads.cache.model.InterstitialAd;

import b.d.b.c.a.h_2;
import b.d.b.c.a.u.a;
import b.d.b.c.a.u.b_2;

import f.Unit;
import f.k.a.Function1;
import f.k.b.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Turns the load result for one IdConfig into an AdHolder passed to the callback.
 */
public final class AdLoadListener extends b_2 {
    public final IdConfig config;
    public final Function1<AdHolder, Unit> callback;

    public AdLoadListener(IdConfig idConfig, Function1<? super AdHolder, Unit> action1) {
        this.config = idConfig;
        this.callback = (Function1<AdHolder, Unit>) action1;
    }

    @Override
    public void a(@NotNull h_2 p0) {
        Intrinsics.d(p0, "p0");
        String str = this.config.adPlacement;
        this.callback.invoke(null);
    }

    @Override
    public void b(Object obj) {
        a ad = (a) obj;
        Intrinsics.d(ad, "p0");
        IdConfig idConfig = this.config;
        String str = idConfig.adPlacement;
        InterstitialAd interstitialAd = new InterstitialAd(idConfig);
        Intrinsics.d(ad, "ad");
        interstitialAd.ad = ad;
        // The full-screen callback is attached before the holder reaches the caller.
        ad.b(new FullScreenCallback(interstitialAd));
        long expiredTime = this.config.expiredTime;
        // The expiry is an absolute time: load time plus the configured milliseconds, e.g. now +
        // 1,800,000 for exp 30.
        interstitialAd.expireTime = System.currentTimeMillis() + expiredTime;
        this.callback.invoke(interstitialAd);
    }
}
