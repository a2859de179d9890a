// Stand-in for Google Mobile Ads (not served): a placeholder native ad with plain texts and no image
// or media. It reports its impression and clicks to the AdListener it was loaded with.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;

public final class NativeAd {
    private final String unitId;
    final AdListener adListener;

    public NativeAd(String unitId, AdListener adListener) {
        this.unitId = unitId;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Sponsored";
    }

    public String getBody() {
        return "Placeholder ad " + unitId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
