/*
 * Runs a timed process-boost screen on top of ResultBaseActivity, with a rocket icon animated by
 * posted runnables. showProgress starts the looping scan animation, posts a shake runnable to the
 * icon, waits three to five seconds and stores "boosterOptimizedTime" in MMKV. It then calls
 * showResultAd, which starts the scan loop only if scanStarted is still false, pauses 200 ms and
 * posts a launch runnable carrying the end action. isResultReady compares the stored time against
 * a six-minute window, and onCreate logs an entry event with the "enterFrom" extra.
 */
package com.android.cleanboost.ui.booster

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.activity.ResultBaseActivity
import app.analytics.Analytics
import app.storage.AppStore
import app.ui.binding.LottieImageTextBinding
import app.ui.binding.TitleBarBinding
import app.booster.RocketLaunchRunnable
import app.booster.RocketShakeRunnable
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.speed.shivers.R
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BoosterActivity : ResultBaseActivity() {

    /**
     * Set only by startScanAnimation. It lets showResultAd skip restarting the scan loop when
     * showProgress has already begun it.
     */
    private var scanStarted: Boolean = false
    @JvmField
    var animator: ValueAnimator? = null
    @JvmField
    val duration = 500L

    companion object {

        /**
         * Takes the activity as a parameter because it lives in the companion. It touches views,
         * so it has to run on the main thread, as the lifecycleScope coroutines here do.
         */
        fun startScanAnimation(activity: BoosterActivity) {
            activity.scanStarted = true
            activity.findViewById<LottieAnimationView>(R.id.lottieView).setAnimation("boost_scanning.json")
            activity.findViewById<LottieAnimationView>(R.id.lottieView).setRepeatCount(LottieDrawable.INFINITE)
            activity.findViewById<LottieAnimationView>(R.id.lottieView).playAnimation()
        }
    }

    override fun createBinding(): ViewBinding {
        // Inflated without a parent. Each required view is checked in order, and the first null
        // falls through to the exception naming it.
        val root = LayoutInflater.from(this).inflate(R.layout.activity_booster, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.lottieView
        val lottieView = root.findViewById<LottieAnimationView>(R.id.lottieView)
        if (lottieView != null) {
            missingId = R.id.rocketIcon
            val rocketIcon = root.findViewById<ImageView>(R.id.rocketIcon)
            if (rocketIcon != null) {
                missingId = R.id.stateTx
                val stateTx = root.findViewById<TextView>(R.id.stateTx)
                if (stateTx != null) {
                    missingId = R.id.titleLayout
                    val titleLayout = root.findViewById<View>(R.id.titleLayout)
                    if (titleLayout != null) {
                        val titleBinding = TitleBarBinding.bind(titleLayout)
                        // The cast requires the layout's top element to be a ConstraintLayout.
                        return LottieImageTextBinding(
                            root as ConstraintLayout, lottieView, rocketIcon, stateTx, titleBinding
                        )
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The window is 6*60*1000 = 360000 ms. An absent key reads as 0, which makes the result false.
     */
    override fun isResultReady(): Boolean {
        // 检查最近6分钟内是否有优化过进程
        return System.currentTimeMillis() - AppStore.instance.mmkv.getLong("boosterOptimizedTime", 0L) < 6 * 60 * 1000
    }

    override fun getTitleText(): String = this.resources.getString(R.string.booster_title)


    override fun showResultAd(endAction: (() -> Unit)?) {
        lifecycleScope.launch {
            if (!scanStarted) {
                // 启动扫描动画
                startScanAnimation(this@BoosterActivity)
            }
            // The 200 ms pause comes before the launch runnable, which receives endAction, is
            // posted to the icon's message queue.
            delay(200)
            findViewById<ImageView>(R.id.rocketIcon).post(RocketLaunchRunnable(this@BoosterActivity, endAction))
        }
    }


    override fun showProgress() {
        lifecycleScope.launch {
            // This also sets scanStarted, so the later showResultAd call does not restart the
            // loop.
            startScanAnimation(this@BoosterActivity)
            // Posting queues the shake on the UI thread, and this coroutine continues straight to
            // the delay without waiting for it.
            findViewById<ImageView>(R.id.rocketIcon).post(RocketShakeRunnable(this@BoosterActivity))

            // nextInt(3) gives 0 to 2, so the scan lasts 3, 4 or 5 seconds.
            val duration = 3 + Random().nextInt(3)
            delay(duration * 1000L)

            // Saved before the launch sequence, so isResultReady sees it as soon as the result
            // animation begins.
            AppStore.instance.mmkv.putLong("boosterOptimizedTime", System.currentTimeMillis())
            showResultAd {
                val resultText: String = this@BoosterActivity.resources.getString(R.string.booster_optimized)
                openResultPage(true, resultText)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, null is stored under "from".
        val from = intent.getStringExtra("enterFrom")
        Analytics.logEvent("enter_booster", Bundle().apply { putString("from", from) })
    }

    override fun getResultType(): String = "booster"

}
