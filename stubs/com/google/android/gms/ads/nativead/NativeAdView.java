// Stand-in for Google Mobile Ads (not served): a plain FrameLayout holding the asset views. Binding
// an ad counts its impression; a click on the call to action counts a click.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private View callToActionView;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setMediaView(MediaView view) {
    }

    public void setIconView(View view) {
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setNativeAd(NativeAd ad) {
        if (ad == null) {
            return;
        }
        ad.adListener.onAdImpression();
        if (callToActionView != null) {
            callToActionView.setOnClickListener(v -> ad.adListener.onAdClicked());
        }
    }
}
