/*
 * Shows a splash progress bar while ads preload, then opens MainActivity. onCreate starts the
 * remote config fetch, logs a load event, and launches a coroutine that runs the bar from 0 to its
 * max over 8 to 10 seconds and preloads four ad slots. Two paths can leave the screen. If the
 * animator finishes, it marks jumpHomePageNow and calls navigateToMain. If the "Loading" ad
 * arrives first, the callback cancels the animator and passes the shared flag to
 * loadingProgressJob. launchIntent holds the latest intent, so its "type" and "from" extras reach
 * MainActivity.
 */
package com.android.cleanboost.ui.loading

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.activity.BaseActivity
import ads.cache.AdPreloader
import app.analytics.Analytics
import app.loading.CancellableEndListener
import app.loading.LoadingProgressListener
import app.loading.loadingProgressJob
import app.ui.binding.ProgressItemBinding
import com.android.cleanboost.base.App
import com.android.cleanboost.ui.main.MainActivity
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.speed.shivers.R
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.Random
import kotlin.jvm.internal.Ref

// LoadingActivity类负责管理应用的加载界面
class LoadingActivity : BaseActivity() {
    /**
     * Only one animator is kept: startProgressAnimation cancels the previous one before replacing
     * it, and the ad callback and onDestroy cancel it through this field.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Set at the end of onCreate and replaced by onNewIntent; only navigateToMain reads it.
     */
    private var launchIntent: Intent? = null

    // 创建视图绑定对象，使用膨胀器加载布局
    override fun createBinding(): ViewBinding {
        val binding = ProgressItemBinding.inflate(LayoutInflater.from(this))
        return binding
    }

    // 生命周期方法，在Activity创建时调用
    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 触发远程配置的获取
        Firebase.remoteConfig.fetchAndActivate()

        // 记录启动加载事件
        Analytics.logEvent("loading", Bundle().apply {
            // firstLaunch lives in the companion object, so it survives across activity instances
            // in the same process: the first load logs "no", later loads log "yes".
            putString("isReload", if (firstLaunch) "no" else "yes")
            val connectivityManager = App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // A null network info counts as no network.
            putString("hasNetwork", if (activeNetworkInfo?.isAvailable == true) "true" else "false")
        })
        if (firstLaunch) firstLaunch = false

        lifecycleScope.launch {
            // The animator's end sets this flag, and the ad path (loadingProgressJob) goes on only
            // while it is still false.
            val jumpHomePageNow = Ref.BooleanRef()
            startProgressAnimation(
                0,
                findViewById<ProgressBar>(R.id.loadingProgress).max,
                (Random().nextInt(3) + 8) * 1000L
            ) {
                jumpHomePageNow.element = true
                navigateToMain()
            }

            val adPreloader = AdPreloader(this@LoadingActivity)
            // The callback argument tells whether the ad loaded, and the check runs in a new
            // coroutine on the activity's lifecycle scope.
            adPreloader.preload("Loading") { it ->
                lifecycleScope.launch {
                    // 广告加载完成且尚未跳转时，由 loadingProgressJob 填满进度并展示广告
                    if (it && !jumpHomePageNow.element) {
                        progressAnimator?.cancel()
                        loadingProgressJob(true, jumpHomePageNow, this@LoadingActivity)
                    }
                }
            }

            // These slots are preloaded with no callback, so their outcome does not affect
            // navigation.
            adPreloader.preload("FuncEnter", null)
            adPreloader.preload("ResultN", null)
            adPreloader.preload("ResultI", null)
        }
        Analytics.logEventWithParam(
            "u_language",
            "lan",
            "${Locale.getDefault().language}-${Locale.getDefault().country}"
        )

        launchIntent=intent
           }
    private fun navigateToMain(){
        val intent=Intent(this,MainActivity::class.java).apply {
            if (launchIntent!=null){
                // Missing extras become empty strings, so MainActivity receives both keys whenever
                // a launch intent was stored.
                putExtra("type",launchIntent?.getStringExtra("type")?:"")
                putExtra("from",launchIntent?.getStringExtra("from")?:"")
            }
        }
        startActivity(intent)
        // finish removes the loading screen, so going back from MainActivity does not show it
        // again.
        finish()
    }
    // 启动进度动画
    private fun startProgressAnimation(startProgress: Int, endProgress: Int, duration: Long, onEnd: () -> Unit) {
        // 取消之前的动画
        progressAnimator?.cancel()

        // 启动新的动画
        progressAnimator = ValueAnimator.ofInt(startProgress, endProgress).apply {
            this.duration=duration
            interpolator = LinearInterpolator()
            // The animator produces ints between startProgress and endProgress, and
            // LoadingProgressListener receives each update along with this activity.
            addUpdateListener(LoadingProgressListener(this@LoadingActivity))
            addListener(CancellableEndListener {
                onEnd()
            })
            start()
        }
    }

    // 拦截返回键事件，禁止返回
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // A destroyed screen's bar must not open home later.
        progressAnimator?.cancel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        launchIntent=intent
    }

    companion object {
        private var firstLaunch = true

        /**
         * These forward to the private methods, so code outside the class can restart the bar or
         * leave for MainActivity.
         */
        fun startProgressAnimation(activity: LoadingActivity, fromProgress: Int, toProgress: Int, duration: Long, onComplete: () -> Unit) =
            activity.startProgressAnimation(fromProgress, toProgress, duration, onComplete)

        @JvmStatic
        fun navigateToMain(activity: LoadingActivity) = activity.navigateToMain()
    }
}
