/*
 * Shows a cached native ad in the result screen's ad frame. It takes one ad from AdPreloader and
 * inflates a fresh ad layout. It fills each asset view from that ad, registers those views on the
 * ad view, and then adds the ad view to the frame at full size. Nothing on screen changes when the
 * caller passes false, when the activity is not resumed, or when the cached entry is not a
 * NativeAd.
 */
package app.result.anim

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.android.cleanboost.ui.result.ScanResultActivity
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.speed.shivers.R
import ads.cache.AdPreloader
import ads.cache.model.NativeAd

class ResultNativeAdLambda(private val resultActivity: ScanResultActivity, adPosition: String) : (Boolean) -> Unit {
    override fun invoke(canShowContent: Boolean) {
        // Lifecycle states are ordered, so any state below RESUMED, such as STARTED or CREATED,
        // skips the ad.
        if (!canShowContent || resultActivity.lifecycle.currentState < Lifecycle.State.RESUMED) {
            return
        }
        val ns = AdPreloader.pollCachedAd("ResultN")
        val nativeAdView = resultActivity.run {
            if (ns is NativeAd) {
                adShown = true
            } else {
                // run is inline, so this return exits invoke itself, and the frame keeps its
                // current contents.
                return
            }
            // The old ad views are cleared before the new one is added, so the frame ends up
            // holding only this ad.
            findViewById<FrameLayout>(R.id.adResultFrame).removeAllViews()
            val adView = LayoutInflater.from(this).inflate(R.layout.result_nat_ad_layout, null) as NativeAdView
            // each asset view is filled from the loaded ad and kept on it for binding
            val headView = adView.findViewById<TextView>(R.id.headView)
            headView.text = ns.nativeAd?.headline
            ns.headlineView = headView
            val mediaView = adView.findViewById<MediaView>(R.id.mediaView)
            mediaView.setMediaContent(ns.nativeAd?.mediaContent)
            ns.mediaView = mediaView
            val bodyView = adView.findViewById<TextView>(R.id.bodyView)
            bodyView.text = ns.nativeAd?.body
            ns.bodyView = bodyView
            val actionView = adView.findViewById<TextView>(R.id.actionBtn)
            actionView.text = ns.nativeAd?.callToAction
            ns.callToActionView = actionView
            val iconView = adView.findViewById<ImageView>(R.id.iconView)
            iconView.setImageDrawable(ns.nativeAd?.icon?.drawable)
            ns.iconView = iconView
            adView.setHeadlineView(ns.headlineView)
            adView.setBodyView(ns.bodyView)
            adView.setMediaView(ns.mediaView)
            adView.setCallToActionView(ns.callToActionView)
            adView.setIconView(ns.iconView)
            adView.setNativeAd(ns.nativeAd)
            adView
        }
        resultActivity.findViewById<FrameLayout>(R.id.adResultFrame)
            .addView(nativeAdView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
