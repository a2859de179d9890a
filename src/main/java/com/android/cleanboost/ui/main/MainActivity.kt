/*
 * Main screen that opens the clean, booster, battery and CPU features, usually after trying to
 * show a cached interstitial ad, and also opens one straight away when the launching intent
 * carries a "type" extra. Storage access is checked on each resume and before cleaning: on R and
 * above an alert inside the layout is revealed, below R the runtime write permission is asked
 * through an activity-result launcher. On first launch, when the remote flag allows it, a
 * fast-scan guide overlay runs and back presses are ignored while it shows. onCreate registers
 * launchers, click listeners, an EventBus subscriber and a forever observer, which onDestroy
 * undoes; onResume preloads ad slots, logs analytics and may show one "Back" interstitial.
 */
package com.android.cleanboost.ui.main

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import ads.cache.AdPreloader
import ads.cache.model.InterstitialAd
import app.ads.listener.AdListener
import app.analytics.Analytics
import app.cleaner.core.base.event.CleanEvent
import app.lifecycle.AppLifecycleTracker
import app.activity.BaseActivity
import app.storage.AppStore
import app.ui.binding.ButtonProgressBinding
import app.ui.binding.ExtendedLayoutBinding
import app.ui.binding.FuncItemBinding
import app.ui.binding.ImageTextBinding
import app.ui.binding.TwoTextBinding
import app.ui.card.CardInfo
import app.cleaner.core.ui.main.BackAdListener
import app.main.ElapsedTimeObserver
import app.main.FastScanClickListener
import app.main.GuideSkipListener
import app.main.MainRetryAction
import app.main.PlaceholderGuideView
import app.main.StorageAccessClickListener
import app.main.StorageAlertDismissListener
import app.main.fastScanJob
import com.airbnb.lottie.LottieAnimationView
import com.android.cleanboost.base.App
import com.android.cleanboost.ui.battery.BatteryActivity
import com.android.cleanboost.ui.booster.BoosterActivity
import com.android.cleanboost.ui.cpu.CpuActivity
import com.android.cleanboost.ui.scanning.ScanningActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.speed.shivers.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The class is its own CoroutineScope through MainScope, and handleIntent launches in that scope,
 * while the guide job and the delayed analytics check use lifecycleScope instead.
 */
class MainActivity : BaseActivity(), View.OnClickListener, CoroutineScope by MainScope() {
    /**
     * Registered with observeForever in onCreate, so it has no lifecycle owner and stays attached
     * until onDestroy removes it.
     */
    private val junkSizeObserver = ElapsedTimeObserver(this)

    lateinit var viewModel: PlaceholderGuideView

    @JvmField
    var animator: ValueAnimator? = null

    /** The found-junk size that the text shows now. */
    @JvmField
    var lastSize = 0L

    /**
     * Set just before the runtime permission dialog is launched below R; the delayed check in
     * onResume then skips the "main_show" event and clears the flag, so a resume caused by the
     * dialog is not counted as a screen show.
     */
    private var permissionRequested: Boolean = false

    /**
     * Both launchers stay null until onCreate registers them, so the ?. calls on them do nothing
     * before that.
     */
    private var storagePermissionLauncher: ActivityResultLauncher<String>? = null
    private var scanLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField
    var settingsLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Set true when the guide starts; while true, back presses are ignored and
     * checkStoragePermission does not pop the permission request over the guide.
     */
    @JvmField
    var guideShowing = false
    private var lastActionTime = 0L

    companion object {
        /**
         * Read and cleared in onResume: when true and no FuncEnter ad has just been shown, one
         * cached "Back" interstitial is shown.
         */
        var showBackAd = false

        /**
         * Lets code outside the class call the private showOptimizeResult.
         */
        fun showOptimizeResult(activity: MainActivity) = activity.showOptimizeResult()

        /**
         * Built once when the companion is first touched, so the strings come from App.context at
         * that moment; the last argument of each card equals one of the "type" values that
         * handleIntent accepts.
         */
        val recommendCards: ArrayList<CardInfo> = arrayListOf(
            CardInfo(
                R.mipmap.recommend_clean_ic,
                App.context.resources.getString(R.string.recommend_clean_title),
                App.context.resources.getString(R.string.recommend_clean_body),
                App.context.resources.getString(R.string.recommend_clean_action),
                "clean"
            ),
            CardInfo(
                R.mipmap.recommend_booster_ic,
                App.context.resources.getString(R.string.recommend_booster_title),
                App.context.resources.getString(R.string.recommend_booster_body),
                App.context.resources.getString(R.string.recommend_booster_action),
                "booster"
            ),
            CardInfo(
                R.mipmap.recommend_battery_ic,
                App.context.resources.getString(R.string.recommend_battery_title),
                App.context.resources.getString(R.string.recommend_battery_body),
                App.context.resources.getString(R.string.recommend_battery_action),
                "battery"
            ),
            CardInfo(
                R.mipmap.recommend_cpu_ic,
                App.context.resources.getString(R.string.recommend_cpu_title),
                App.context.resources.getString(R.string.recommend_cpu_body),
                App.context.resources.getString(R.string.recommend_cpu_action),
                "cpu"
            )
        )

        /**
         * A separate list holding the same card objects, so adding to or removing from showCards
         * leaves recommendCards unchanged.
         */
        @JvmField
        val showCards: ArrayList<CardInfo> = ArrayList<CardInfo>().apply { addAll(recommendCards) }
    }

    /**
     * Set when a FuncEnter interstitial appears, so the onResume that follows closing that ad
     * skips the Back ad; onResume clears it again.
     */
    private var ignoreShowBackAd = false
    /**
     * Takes the cached FuncEnter ad if one exists; when it is an InterstitialAd, the action waits
     * until the ad is dismissed or fails to show, otherwise it runs at once. Example: with no
     * cached ad, a tap on the CPU entry starts CpuActivity immediately.
     */
    private fun runWithAd(action: () -> Unit) {
        val ad = AdPreloader.pollCachedAd("FuncEnter")
        if (ad is InterstitialAd) {
            ad.setListener(object : AdListener {
                override fun onAdShown() { ignoreShowBackAd = true }
                override fun onAdDismissed() {
                    action()
                }
                override fun onAdClicked() {
                }
                // Running the action on failure too means a broken ad never blocks the feature.
                override fun onAdFailedToShow() {
                    action()
                }
            })
            ad.show(this)
        } else {
            action()
        }
    }

    // 部分功能操作前如果没有读写权限，则检查权限
    private fun requestStoragePermission(cancelAction: (() -> Unit)?) {
        // On R and above all-files access has no runtime dialog, so the layout's storage alert is
        // revealed; its cancel and allow listeners are replaced on every call, and cancelAction
        // goes to the dismiss listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Analytics.logEvent("manage_show", null)
            findViewById<View>(R.id.storageAlert).visibility = View.VISIBLE
            findViewById<View>(R.id.storageAlert).findViewById<TextView>(R.id.cancelTx).setOnClickListener(StorageAlertDismissListener(this, cancelAction))
            findViewById<View>(R.id.storageAlert).findViewById<TextView>(R.id.allowTx).setOnClickListener(StorageAccessClickListener(this))
        } else {
            // Set before launching so the delayed check started by the next onResume sees it.
            permissionRequested = true
            storagePermissionLauncher?.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    // 检查权限并弹出请求对话框的通用方法
    private var permissionDialogShown = false

    /**
     * Requests access only below R and only when it is missing, no guide is showing and no request
     * is pending. Example: on API 29 without write permission and with the guide hidden, the first
     * call asks for permission and later calls do nothing until permissionDialogShown is reset.
     */
    fun checkStoragePermission() {
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        if (!hasPermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!guideShowing && !permissionDialogShown) {
                permissionDialogShown = true
                requestStoragePermission(null)
            }
        }
    }

    /*初始化viewbinding*/
    override fun createBinding(): ViewBinding {

        // The root is inflated without a parent, and the bindings are built by hand from it.
        val rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false)
        // Tracks the id being looked up, so an early exit from the run block can report which view
        // was absent.
        var missingId = R.id.batterEnterLayout
        // A null top-level view leaves the block through return@run and reaches the throw after
        // it; a null nested view throws at once with its own id.
        run {
            val l1 = rootView.findViewById<View>(R.id.batterEnterLayout) ?: return@run
            val l1Binding = FuncItemBinding.bind(l1)
            missingId = R.id.boosterBgView
            val boosterBgView = rootView.findViewById<ImageView>(R.id.boosterBgView) ?: return@run
            missingId = R.id.cleanEnterLayout
            val l3 = rootView.findViewById<View>(R.id.cleanEnterLayout) ?: return@run
            // The cast fails with ClassCastException if this layout's root is not a
            // ConstraintLayout; the same holds for l6 and l7.
            val l3Binding = ImageTextBinding(
                l3 as ConstraintLayout,
                l3.findViewById<ImageView>(R.id.funcIcon) ?: throw missingView(l3, R.id.funcIcon),
                l3.findViewById<TextView>(R.id.funcNameTx) ?: throw missingView(l3, R.id.funcNameTx)
            )
            missingId = R.id.cpuEnterLayout
            val l4 = rootView.findViewById<View>(R.id.cpuEnterLayout) ?: return@run
            val l4Binding = FuncItemBinding.bind(l4)
            missingId = R.id.findJunkSizeTx
            val findJunkSizeTx = rootView.findViewById<TextView>(R.id.findJunkSizeTx) ?: return@run
            missingId = R.id.guideFastScanning
            val l6 = rootView.findViewById<View>(R.id.guideFastScanning) ?: return@run
            val l6Binding = ButtonProgressBinding(
                l6 as ConstraintLayout,
                l6.findViewById<Button>(R.id.fastCleanBtn) ?: throw missingView(l6, R.id.fastCleanBtn),
                l6.findViewById<ImageView>(R.id.fastCleanImg) ?: throw missingView(l6, R.id.fastCleanImg),
                l6.findViewById<LottieAnimationView>(R.id.fastCleanLottie) ?: throw missingView(l6, R.id.fastCleanLottie),
                l6.findViewById<TextView>(R.id.fastCleanSizeTx) ?: throw missingView(l6, R.id.fastCleanSizeTx),
                l6.findViewById<TextView>(R.id.fastCleanUnitTx) ?: throw missingView(l6, R.id.fastCleanUnitTx),
                l6.findViewById<Group>(R.id.fastScanningGroup) ?: throw missingView(l6, R.id.fastScanningGroup),
                l6.findViewById<ProgressBar>(R.id.fastScanningProgressbar) ?: throw missingView(l6, R.id.fastScanningProgressbar),
                l6.findViewById<TextView>(R.id.fastScanningTx) ?: throw missingView(l6, R.id.fastScanningTx),
                l6.findViewById<TextView>(R.id.optimizeHintTx) ?: throw missingView(l6, R.id.optimizeHintTx),
                l6.findViewById<TextView>(R.id.skipTx) ?: throw missingView(l6, R.id.skipTx),
                l6.findViewById<Group>(R.id.toOptimizeGroup) ?: throw missingView(l6, R.id.toOptimizeGroup)
            )
            missingId = R.id.lottieBgView
            val lottieBgView = rootView.findViewById<LottieAnimationView>(R.id.lottieBgView) ?: return@run
            missingId = R.id.nameIcon
            val nameIcon = rootView.findViewById<ImageView>(R.id.nameIcon) ?: return@run
            missingId = R.id.storageAlert
            val l7 = rootView.findViewById<View>(R.id.storageAlert) ?: return@run
            val l7Binding = TwoTextBinding(
                l7 as ConstraintLayout,
                l7.findViewById<TextView>(R.id.allowTx) ?: throw missingView(l7, R.id.allowTx),
                l7.findViewById<TextView>(R.id.cancelTx) ?: throw missingView(l7, R.id.cancelTx)
            )
            // This return leaves createBinding, so the throw below runs only when a lookup came
            // back null.
            return ExtendedLayoutBinding(
                rootView as ConstraintLayout,
                l1Binding,
                boosterBgView,
                l3Binding,
                l4Binding,
                findJunkSizeTx,
                l6Binding,
                lottieBgView,
                nameIcon,
                l7Binding)
        }
        throw missingView(rootView, missingId)
    }

    /**
     * The message names the view through its resource name rather than the bare integer id.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /*扫描引导结束后显示优化入口*/
    private fun showOptimizeResult() {
        Analytics.logEvent("guide_result", null)
        findViewById<Group>(R.id.fastScanningGroup).visibility = View.GONE
        findViewById<Group>(R.id.toOptimizeGroup).visibility = View.VISIBLE
        findViewById<Button>(R.id.fastCleanBtn).setOnClickListener(FastScanClickListener(this))
        findViewById<TextView>(R.id.skipTx).setOnClickListener(GuideSkipListener(this))

    }

    /**
     * The extra "enterFrom" tells ScanningActivity where the user came from; it defaults to
     * "main", and nothing happens if scanLauncher is still null.
     */
    fun openScanning(from: String = "main") {
        scanLauncher?.launch(Intent(this, ScanningActivity::class.java).apply {
            putExtra("enterFrom", from)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(PlaceholderGuideView::class.java)
        // The callback rechecks access while permissionDialogShown is still true, so it cannot
        // re-request at once; only after the reset can a later check, such as on resume, ask
        // again.
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            checkStoragePermission()
            permissionDialogShown = false
        }
        // Both results are ignored; access is read again by checkStoragePermission on the next
        // resume.
        storagePermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
        scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }


        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.boosterBgView).setOnClickListener(this)
        findViewById<View>(R.id.batterEnterLayout).setOnClickListener(this)
        findViewById<View>(R.id.cleanEnterLayout).setOnClickListener(this)
        findViewById<View>(R.id.cpuEnterLayout).setOnClickListener(this)
        // Only the icon of the battery entry is set here; its name text is left as in the layout.
        findViewById<View>(R.id.batterEnterLayout).findViewById<ImageView>(R.id.funcIcon).setImageResource(R.mipmap.battery_enter_ic)

        findViewById<View>(R.id.cleanEnterLayout).findViewById<ImageView>(R.id.funcIcon).setImageResource(R.mipmap.booster_enter_ic)
        findViewById<View>(R.id.cleanEnterLayout).findViewById<TextView>(R.id.funcNameTx).text = resources.getString(R.string.clean_title)

        findViewById<View>(R.id.cpuEnterLayout).findViewById<ImageView>(R.id.funcIcon).setImageResource(R.mipmap.cpu_enter_ic)
        findViewById<View>(R.id.cpuEnterLayout).findViewById<TextView>(R.id.funcNameTx).text = resources.getString(R.string.cpu_title)

        // Needs the matching removeObserver in onDestroy.
        viewModel.cleanedSize.observeForever(junkSizeObserver)

        // AppStore.guideStarted is set before the guide runs, so the guide is attempted at most
        // once even if it is interrupted.
        if (!AppStore.guideStarted && FirebaseRemoteConfig.getInstance().getBoolean("show_scan_guide_booster")) {
            Analytics.logEvent("guide_start", null)
            guideShowing = true
            AppStore.guideStarted = true
            findViewById<View>(R.id.guideFastScanning).visibility = View.VISIBLE
            // Running in lifecycleScope ties the guide job to this activity's lifecycle.
            lifecycleScope.launch { fastScanJob(this@MainActivity) }

        }
        // Handles the launching intent so a notification or shortcut can open a feature directly.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets onResume read the "toPerm" extra from the newest
        // intent.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Runs as a coroutine on Main, so the work runs in a later dispatch rather than inline. A
     * non-empty "from" sets skipLoadingScreen to true, an empty one sets it to false. Example:
     * type "cpu" with from "notify" starts CpuActivity with enterFrom "notify"; an unknown or
     * absent type opens nothing.
     */
    private fun handleIntent(intent: Intent?) = launch(Dispatchers.Main) {
        if (intent == null) return@launch
        val enterFrom = intent.getStringExtra("from") ?: ""
        AppLifecycleTracker.skipLoadingScreen = enterFrom.isNotEmpty()
        when (intent.getStringExtra("type")) {
            "targetToJunkClean", "clean" -> openScanning(enterFrom)
            "targetToCPUOptimize", "cpu" -> startActivity(Intent(this@MainActivity, CpuActivity::class.java).apply {
                putExtra("enterFrom", enterFrom)
            })
            "targetToBoosterOptimize", "booster" -> startActivity(Intent(this@MainActivity, BoosterActivity::class.java).apply {
                putExtra("enterFrom", enterFrom)
            })
            "targetToBatteryOptimize", "battery" -> startActivity(Intent(this@MainActivity, BatteryActivity::class.java).apply {
                putExtra("enterFrom", enterFrom)
            })
        }
    }

    /**
     * Undoes the forever observer and the EventBus registration made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.cleanedSize.removeObserver(junkSizeObserver)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each entry logs its own event, then opens its feature through runWithAd, passing "main" as
     * the source.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.boosterBgView -> {
                Analytics.logEvent("main_booster", null)
                runWithAd {
                    startActivity(Intent(this, BoosterActivity::class.java).apply {
                        putExtra("enterFrom", "main")
                    })
                }
            }
            R.id.batterEnterLayout -> {
                Analytics.logEvent("main_battery", null)
                runWithAd {
                    startActivity(Intent(this, BatteryActivity::class.java).apply {
                        putExtra("enterFrom", "main")
                    })
                }
            }
            R.id.cleanEnterLayout -> {
                Analytics.logEvent("main_scan", null)
                // hasAccess is true when storage access is granted: all-files access on R and above,
                // write permission below R.
                val hasAccess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.isExternalStorageManager()
                } else {
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                }
                // With access, scanning opens after the ad; on R and above without access the
                // alert is shown and cancelling still runs the retry action after an ad; below R
                // scanning opens anyway.
                if (hasAccess) {
                    runWithAd { openScanning() }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 用户取消授权时仍走广告后的流程
                    requestStoragePermission { runWithAd(MainRetryAction(this)) }
                } else {
                    runWithAd { openScanning() }
                }
            }
            R.id.cpuEnterLayout -> {
                Analytics.logEvent("main_cpu", null)
                runWithAd {
                    startActivity(Intent(this, CpuActivity::class.java).apply {
                        putExtra("enterFrom", "main")
                    })
                }
            }
        }
    }


    /**
     * While the guide shows, back presses are swallowed.
     */
    override fun onBackPressed() { if (!guideShowing) super.onBackPressed() }

    /**
     * Runs on the main thread because it touches a view; a CleanEvent clears the found-junk text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CleanEvent) {
        findViewById<TextView>(R.id.findJunkSizeTx).run { text = "" }
    }


    /**
     * Each resume rechecks storage access, cancels any pending job, handles a "toPerm" intent,
     * preloads ads and decides on the Back ad.
     */
    override fun onResume() {
        super.onResume()
        checkStoragePermission()
        pendingJob?.cancel()
        intent?.let {
            // Opening scanning with the source "open_perm" and then clearing the intent stops the
            // same extra from firing again on the next resume.
            if (it.getBooleanExtra("toPerm", false)) {
                openScanning("open_perm")
                setIntent(null)
            }
        }

        // Four ad slots are preloaded on every resume, including the FuncEnter and Back slots
        // polled by runWithAd and by the code below.
        AdPreloader(this).preload("FuncEnter", null)
        AdPreloader(this).preload("Back", null)
        AdPreloader(this).preload("ResultI", null)
        AdPreloader(this).preload("ResultN", null)

        // Above Q equals R and above, where all-files access exists; the stored key makes
        // "manage_grant" log only once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val store = AppStore.instance
            if (!store.mmkv.getBoolean("lgd_mng_grant", false) && Environment.isExternalStorageManager()) {
                Analytics.logEvent("manage_grant", null)
                store.mmkv.putBoolean("lgd_mng_grant", true)
            }
        }
        // After one second, "main_show" is logged only if the screen is still resumed and no
        // permission dialog was started; permissionRequested is then cleared so the next resume
        // logs normally.
        lifecycleScope.launch {
            delay(1000)
            if (lifecycle.currentState == Lifecycle.State.RESUMED && !permissionRequested) {
                Analytics.logEvent("main_show", null)
            }
            if (permissionRequested) {
                permissionRequested = false
            }
        }
        // showBackAd is cleared before the ad is polled, so it is tried at most once even when no
        // interstitial is cached.
        if (showBackAd && !ignoreShowBackAd) {
            Analytics.logEvent("main_can_show_ad", null)
            showBackAd = false
            val ad = AdPreloader.pollCachedAd("Back")
            if (ad is InterstitialAd) {
                ad.setListener(BackAdListener())
                ad.show(this)
            }
        }
        // Cleared after the check above, so only the one resume after a FuncEnter ad is skipped.
        if (ignoreShowBackAd) {
            ignoreShowBackAd = false
        }

    }
    /**
     * Any job stored here is cancelled at the start of every onResume.
     */
    @JvmField
    var pendingJob: Job? = null
}
