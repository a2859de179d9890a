/*
 * Runs a timed CPU scan screen on top of ResultBaseActivity. showProgress loops a Lottie animation
 * for a random three to five seconds, then calls showResultAd, which replays the animation once
 * and hands a completion action to a CpuProgressListener. That action saves the current time under
 * "cpuOptimizedTime" and then opens the result page. isResultReady reads the same key, so a scan
 * finished less than nine minutes earlier counts as already done. onCreate logs entry together
 * with the caller's "enterFrom" extra.
 */
package com.android.cleanboost.ui.cpu

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.activity.ResultBaseActivity
import app.analytics.Analytics
import app.storage.AppStore
import app.cpu.CpuProgressListener
import app.ui.binding.LottieTitleBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.speed.shivers.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Random
import java.util.concurrent.TimeUnit

class CpuActivity : ResultBaseActivity() {
    override fun createBinding(): ViewBinding {
        // This method is called to bind the layout to the ViewBinding object
        return LottieTitleBinding.inflate(LayoutInflater.from(this))
    }

    override fun isResultReady(): Boolean {
        // True if the CPU was optimized less than nine minutes ago
        return (System.currentTimeMillis() - AppStore.instance.mmkv.decodeLong("cpuOptimizedTime", 0L)) < TimeUnit.MINUTES.toMillis(9)
    }

    override fun getTitleText(): String {
        return resources.getString(R.string.cpu_title)
    }

    override fun showProgress() {
        lifecycleScope.launch {
            findViewById<LottieAnimationView>(R.id.lottieView).setAnimation("cpu_scanning.json")
            findViewById<LottieAnimationView>(R.id.lottieView).setRepeatCount(LottieDrawable.INFINITE)
            findViewById<LottieAnimationView>(R.id.lottieView).playAnimation()

            // nextInt(3) yields 0 to 2, so the wait is 3000, 4000 or 5000 ms.
            val duration = (Random().nextInt(3) + 3) * 1000L

            delay(duration)

            // The timestamp is written only inside this end action, so a scan that never reaches
            // it does not change isResultReady.
            showResultAd() {
                AppStore.instance.mmkv.encode("cpuOptimizedTime", System.currentTimeMillis())

                openResultPage(true, resources.getString(R.string.cpu_optimized))
            }
        }
    }

    override fun showResultAd(endAction:(() -> Unit)?) {
        lifecycleScope.launch {
            findViewById<LottieAnimationView>(R.id.lottieView).setAnimation("cpu_scanning.json")
            // A repeat count of 0 plays the animation once, replacing the infinite loop set in
            // showProgress.
            findViewById<LottieAnimationView>(R.id.lottieView).setRepeatCount(0)
            findViewById<LottieAnimationView>(R.id.lottieView).playAnimation()
            // When endAction runs depends on CpuProgressListener, which receives it together with
            // this activity.
            findViewById<LottieAnimationView>(R.id.lottieView).addAnimatorUpdateListener(CpuProgressListener(endAction,this@CpuActivity))
        }
    }

    override fun getResultType(): String {
        return "cpu"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logEvent("enter_cpu", Bundle().apply {
            // getStringExtra gives null when the launching intent has no "enterFrom" extra.
            putString("from", intent.getStringExtra("enterFrom"))
        })
    }
}
