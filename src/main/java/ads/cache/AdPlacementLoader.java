/*
 * Handles one native ad load by filling a NativeAd wrapper created before the request with the SDK
 * ad and its expiry time, then handing that wrapper to the callback.
 */
package ads.cache;

import ads.cache.model.IdConfig;
import ads.cache.model.NativeAd;

import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener;

import kotlin.jvm.functions.Function1;

public final class AdPlacementLoader implements OnNativeAdLoadedListener {
    public final IdConfig config;
    public final NativeAd nativeAd;
    public final Function1 callback;

    public AdPlacementLoader(IdConfig idConfig, NativeAd nativeAd, Function1 action1) {
        this.config = idConfig;
        this.nativeAd = nativeAd;
        this.callback = action1;
    }

    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd ad) {
        this.nativeAd.nativeAd = ad;
        // Same absolute expiry as an interstitial: load time plus the configured milliseconds.
        this.nativeAd.expireTime = System.currentTimeMillis() + this.config.expiredTime;
        // The callback receives the same wrapper passed to the constructor, not a new object.
        this.callback.invoke(this.nativeAd);
    }
}
