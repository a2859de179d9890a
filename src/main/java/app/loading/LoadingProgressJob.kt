/*
 * After a two-second wait, finishes the loading screen by animating its progress bar from its
 * current value to its maximum over 500 ms, then either shows the cached "Loading" interstitial or
 * goes to the main screen. The ad is tried only when showAd is set, the activity is resumed and no
 * ad is already showing; otherwise completion always navigates to main. Nothing happens if loaded
 * is already set when the wait ends.
 */
package app.loading

import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import ads.cache.AdPreloader
import ads.cache.model.InterstitialAd
import com.android.cleanboost.ui.loading.LoadingActivity
import com.speed.shivers.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun loadingProgressJob(showAd: Boolean, loaded: Ref.BooleanRef, activity: LoadingActivity) {
    delay(2000L) // Initial 2-second wait

    // With ads on, the activity in front and no ad on screen, the "Loading" ad is shown once the progress bar is full
    if (showAd && !loaded.element) {
        // Checked when the wait ends, not when the animation completes.
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED && !AdPreloader.isAdShowing) {
            LoadingActivity.startProgressAnimation(
                activity = activity,
                fromProgress = activity.findViewById<ProgressBar>(R.id.loadingProgress).progress,
                toProgress = activity.findViewById<ProgressBar>(R.id.loadingProgress).max,
                duration = 500L,
                onComplete = {
                    val ad = AdPreloader.pollCachedAd("Loading")
                    if (ad != null && ad is InterstitialAd) {
                        ad.setListener(LoadingStateListener(activity))
                        ad.show(activity)
                    } else {
                        // Reached when no "Loading" ad is cached or the cached one is not an
                        // InterstitialAd.
                        LoadingActivity.navigateToMain(activity)
                    }
                }
            )
        } else {
            LoadingActivity.startProgressAnimation(
                activity = activity,
                fromProgress = activity.findViewById<ProgressBar>(R.id.loadingProgress).progress,
                toProgress = activity.findViewById<ProgressBar>(R.id.loadingProgress).max,
                duration = 500L,
                onComplete = {
                    LoadingActivity.navigateToMain(activity)
                }
            )
        }
    } else if (!loaded.element) {
        // Ads off: same animation, straight to main.
        LoadingActivity.startProgressAnimation(
            activity = activity,
            fromProgress = activity.findViewById<ProgressBar>(R.id.loadingProgress).progress,
            toProgress = activity.findViewById<ProgressBar>(R.id.loadingProgress).max,
            duration = 500L,
            onComplete = {
                LoadingActivity.navigateToMain(activity)
            }
        )
    }
}
