/*
 * Pairs a Google native ad with its display views, the IdConfig it was requested for and an SDK
 * listener built once in the constructor. That listener counts clicks and impressions in AdStats
 * under the config's placement. It forwards click, close and impression events to the listener
 * inherited from AdHolder. The ad and all five view fields start null and are set through public
 * fields; nothing here attaches the views to the ad.
 */
package ads.cache.model;

import android.widget.ImageView;
import android.widget.TextView;

import ads.cache.AdStats;

import app.ads.listener.AdListener;

import com.google.android.gms.ads.nativead.MediaView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NativeAd extends AdHolder {

    /**
     * 广告
     */
    @Nullable
    public com.google.android.gms.ads.nativead.NativeAd nativeAd;

    /**
     * 广告 View
     */
    @Nullable
    public ImageView iconView;
    @Nullable
    public TextView headlineView;
    @Nullable
    public TextView bodyView;
    @Nullable
    public MediaView mediaView;
    @Nullable
    public TextView callToActionView;

    /**
     * Receives only load-failure message text from adCallback; it stays null until assigned.
     */
    @Nullable
    public Function1<? super String, Unit> errorCallback;
    /**
     * 广告ID配置
     */
    @NotNull
    public final IdConfig idConfig;

    /**
     * 广告回调控制
     */
    @NotNull
    public final com.google.android.gms.ads.AdListener adCallback;
    public NativeAd(@NotNull IdConfig idConfig) {
        Intrinsics.checkNotNullParameter(idConfig, "idConfig");
        this.idConfig = idConfig;

        // 广告回调控制
        this.adCallback = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClicked() {
                // Counting happens even when no app listener is set.
                AdStats.INSTANCE.addClick(NativeAd.this.idConfig.adPlacement);
                AdListener adListener = NativeAd.this.listener;
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                // A close is reported as onAdDismissed; nothing is counted for it.
                AdListener adListener = NativeAd.this.listener;
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onAdFailedToLoad(@NotNull com.google.android.gms.ads.LoadAdError loadValue) {
                Intrinsics.checkNotNullParameter(loadValue, "p0");
                // onAdFailedToLoad forwards only the message text of its argument. Without an errorCallback,
                // the event is dropped.
                Function1<? super String, Unit> callback = NativeAd.this.errorCallback;
                if (callback != null) {
                    String str = loadValue.getMessage();
                    Intrinsics.checkNotNullExpressionValue(str, "p0.message");
                    callback.invoke(str);
                }
            }

            @Override
            public void onAdImpression() {
                // The show is recorded before the listener is notified, matching the click path in
                // onAdClicked().
                AdStats.INSTANCE.addShow(NativeAd.this.idConfig.adPlacement);
                AdListener adListener = NativeAd.this.listener;
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }
        };
    }

}
