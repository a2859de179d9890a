package ads.cache;

import ads.cache.model.IdConfig;
import ads.cache.model.NativeAd;

import b.d.b.c.a.w.a.c_2;

import f.k.a.Function1;

/**
 * Bundles the id config, target native ad and result callback for one load request.
 */
public final class AdPlacementLoader implements c_2 {
    public final IdConfig config;
    public final NativeAd nativeAd;
    public final Function1 callback;

    public AdPlacementLoader(IdConfig idConfig, NativeAd nativeAd, Function1 action1) {
        this.config = idConfig;
        this.nativeAd = nativeAd;
        this.callback = action1;
    }
}
