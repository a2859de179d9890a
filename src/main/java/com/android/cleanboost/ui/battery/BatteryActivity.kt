/*
 * Runs a timed battery optimization screen on top of ResultBaseActivity. createBinding inflates
 * the layout and builds a LottieTextBinding, or throws naming the first required view it cannot
 * find. showProgress plays a looping scanning animation for three to five seconds and stores the
 * finish time in MMKV under "batteryOptimizedTime". It then calls showResultAd, which plays a
 * one-shot animation and, when that ends, runs the given action or opens the result page.
 * isResultReady reads the same stored time, and onCreate logs an entry event tagged with the
 * "enterFrom" extra.
 */
package com.android.cleanboost.ui.battery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.activity.ResultBaseActivity
import app.analytics.Analytics
import app.storage.AppStore
import app.ui.binding.LottieTextBinding
import app.ui.binding.TitleBarBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.speed.shivers.R
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BatteryActivity : ResultBaseActivity() {

    override fun createBinding(): ViewBinding {
        // Inflated without a parent. Each required view is looked up in order, and the first null
        // result skips the rest and falls through to the exception below.
        val root = LayoutInflater.from(this).inflate(R.layout.activity_battery, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.lottieView
        val lottieView = root.findViewById<LottieAnimationView>(R.id.lottieView)
        if (lottieView != null) {
            missingId = R.id.stateTx
            val stateTx = root.findViewById<TextView>(R.id.stateTx)
            if (stateTx != null) {
                missingId = R.id.titleLayout
                val titleLayout = root.findViewById<View>(R.id.titleLayout)
                if (titleLayout != null) {
                    val titleBinding = TitleBarBinding.bind(titleLayout)
                    // The cast requires the layout's top element to be a ConstraintLayout.
                    return LottieTextBinding(root as ConstraintLayout, lottieView, stateTx, titleBinding)
                }
            }
        }
        // missingId holds the id that failed. For example, if stateTx is absent, missingId is
        // R.id.stateTx.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * An absent key defaults to 0, so the difference is the full current epoch time and the result
     * is false. The window is 10*60*1000 = 600000 ms.
     */
    override fun isResultReady(): Boolean {
        // 检查最近10分钟内是否有优化过电池
        return System.currentTimeMillis() - AppStore.instance.mmkv.getLong("batteryOptimizedTime", 0L) < 10 * 60 * 1000
    }


    override fun getTitleText(): String = this.resources.getString(R.string.battery_title)


    override fun showResultAd(endAction: (() -> Unit)?) {
        lifecycleScope.launch {
            // A repeat count of 0 makes the animation play once so that onAnimationEnd can fire.
            // The INFINITE count left by showProgress would otherwise keep it looping.
            findViewById<LottieAnimationView>(R.id.lottieView).setRepeatCount(0)
            findViewById<LottieAnimationView>(R.id.lottieView).setAnimation("battery_scan.json")
            findViewById<LottieAnimationView>(R.id.lottieView).addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // With no end action, the page opens with the default battery_optimized text.
                    if (endAction == null) {
                        val resultTextDefault: String =
                            this@BatteryActivity.resources.getString(R.string.battery_optimized)
                        openResultPage(true, resultTextDefault)
                    } else {
                        endAction()
                    }
                }
            })
            findViewById<LottieAnimationView>(R.id.lottieView).playAnimation()
        }
    }


    override fun showProgress() {
        lifecycleScope.launch {
            findViewById<LottieAnimationView>(R.id.lottieView).setRepeatCount(LottieDrawable.INFINITE)
            findViewById<LottieAnimationView>(R.id.lottieView).setAnimation("battery_scanning.json")
            findViewById<LottieAnimationView>(R.id.lottieView).setSpeed(1.5f)
            findViewById<LottieAnimationView>(R.id.lottieView).playAnimation()

            // nextInt(3) yields 0, 1 or 2, so the wait is 3, 4 or 5 seconds.
            val duration = 3 + Random().nextInt(3)
            delay(duration * 1000L)

            // Saved before the result animation starts, so isResultReady already sees it while
            // that animation plays.
            AppStore.instance.mmkv.putLong("batteryOptimizedTime", System.currentTimeMillis())
            // This action opens the same page and text as the null branch in showResultAd.
            showResultAd {
                val resultText: String = this@BatteryActivity.resources.getString(R.string.battery_optimized)
                openResultPage(true, resultText)
            }
        }
    }


    override fun getResultType(): String = "battery"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is absent, getStringExtra returns null and that null is stored as "from".
        val from = intent.getStringExtra("enterFrom")
        Analytics.logEvent("enter_battery", Bundle().apply { putString("from", from) })
    }

}
