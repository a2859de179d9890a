/*
 * Runs the fast scan: resets lastSize, starts cleaning, and animates the scan bar from zero to its
 * maximum over eight seconds while a "GuideScan" ad is preloaded. If the load callback arrives
 * while the animation runs, the animation is cancelled and the result is shown, after the
 * interstitial when the activity is resumed and one is cached. If the animation ends first, its
 * end listener shows the result and the callback does nothing.
 */
package app.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import ads.cache.AdPreloader
import ads.cache.model.InterstitialAd
import app.analytics.Analytics
import com.android.cleanboost.ui.main.MainActivity
import com.speed.shivers.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun fastScanJob(activity: MainActivity) {
    activity.lastSize = 0L
    activity.viewModel.startCleaning()

    val primaryAnimator = ValueAnimator.ofInt(0, activity.findViewById<ProgressBar>(R.id.fastScanningProgressbar).max).apply {
        duration = 8000L
        interpolator = LinearInterpolator()
        addUpdateListener(ScanProgressListener(activity = activity))
        addListener(object : AnimatorListenerAdapter() {
            private var wasCancelled = false
            override fun onAnimationCancel(animation: Animator?) {
                super.onAnimationCancel(animation)
                // Read in onAnimationEnd, which Android also calls after a cancel, so the result
                // is not shown twice.
                wasCancelled = true
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                activity.findViewById<ProgressBar>(R.id.fastScanningProgressbar).progress =
                    activity.findViewById<ProgressBar>(R.id.fastScanningProgressbar).max
                if (!wasCancelled) {
                    MainActivity.showOptimizeResult(activity)
                }
                Analytics.logEvent("guide_show_ad", null)
            }
        })
        start()
    }

    val preloader = AdPreloader(activity)
    preloader.preload("GuideScan") { success ->
        if (primaryAnimator.isRunning) {
            // Cancelling first makes the end listener fill the bar but skip its own result call.
            primaryAnimator.cancel()
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                val ad = AdPreloader.pollCachedAd("GuideScan")
                if (ad != null && ad is InterstitialAd) {
                    ad.show(activity)
                    activity.lifecycleScope.launch {
                        delay(100L)
                        MainActivity.showOptimizeResult(activity)
                    }
                } else {
                    MainActivity.showOptimizeResult(activity)
                }
            } else {
                MainActivity.showOptimizeResult(activity)
            }
        }
    }
}
