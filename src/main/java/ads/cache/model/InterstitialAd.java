/*
 * Pairs a Google interstitial ad with the IdConfig it was requested for; the SDK ad starts null
 * and is assigned through the public field.
 */
package ads.cache.model;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InterstitialAd extends AdHolder {

    /**
     * 广告
     */
    @Nullable
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitial;

    /**
     * 广告ID配置
     */
    @NotNull
    public final IdConfig idConfig;

    public InterstitialAd(@NotNull IdConfig idConfig) {
        Intrinsics.checkNotNullParameter(idConfig, "idConfig");
        this.idConfig = idConfig;
    }

    /**
     * 展示广告
     */
    public final void show(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Reading the field once keeps the check and the call on one object; while it is null,
        // show silently does nothing.
        com.google.android.gms.ads.interstitial.InterstitialAd interstitial = this.interstitial;
        if (interstitial != null) {
            interstitial.show(activity);
        }
    }

}
