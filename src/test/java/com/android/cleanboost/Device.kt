package com.android.cleanboost

import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.os.UserHandle
import android.os.storage.StorageManager
import ads.cache.AdPreloader
import ads.cache.AdStats
import app.clean.CleanManager
import app.lifecycle.AppLifecycleTracker
import app.storage.AppStore
import app.storage.RemoteConfig
import com.android.cleanboost.ui.main.MainActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.StorageVolumeBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** What a device gives the app, and the process state that outlives one test. */
object Device {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Lets the clock run frame by frame, so animations see every frame. An ad screen that the app
     * starts shows over [under] (which pauses and stops, then resumes) and closes by itself.
     */
    fun idle(millis: Long, under: ActivityController<*>? = null) {
        for (step in 0 until millis / 16) {
            cleaning()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            adScreens(under)
        }
        cleaning()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis % 16))
        adScreens(under)
    }

    /** The cleaners walk the files on a background lane: that work ends before the clock moves on. */
    private fun cleaning() = runBlocking { CleanManager.cleanJob?.join() }

    private fun adScreens(under: ActivityController<*>?) {
        starts.addAll(generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed())
        val intent = starts.firstOrNull { it.component?.className == AdActivity::class.java.name } ?: return
        starts.remove(intent)
        under?.pause()
        val ad = Robolectric.buildActivity(AdActivity::class.java, intent).setup()
        under?.stop()
        ad.pause()
        under?.restart()?.resume()
        ad.stop().destroy()
    }

    /** Registers a new folder as the primary storage volume, with all-files access as given. */
    fun storage(granted: Boolean = true): File {
        val root = Files.createTempDirectory("volume").toFile()
        ShadowEnvironment.addExternalDir(root.path)
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", root, "Storage", UserHandle.getUserHandleForUid(0), "mounted")
                .setIsPrimary(true).setIsEmulated(true).build()
        )
        grantAllFiles(granted)
        return root
    }

    fun grantAllFiles(granted: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName,
        if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
    )

    /** The analytics events logged so far, by name. */
    fun events() = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        .filter { it.startsWith("event ") }.map { it.removePrefix("event ").substringBefore(' ') }

    /** A device shows the window; Robolectric leaves it not app-visible, so Lottie would not play. */
    fun appVisible(activity: Activity) {
        idle(20)
        val root = ReflectionHelpers.callInstanceMethod<Any>(activity.window.decorView, "getViewRootImpl")
        ReflectionHelpers.callInstanceMethod<Any>(root, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
    }

    /** Runs the clock until the Lottie view has parsed its animation on its background thread. */
    fun awaitLottie(view: LottieAnimationView) {
        repeat(200) {
            if (view.composition != null) return
            Thread.sleep(10)
            idle(16)
        }
    }

    private val starts = ArrayDeque<Intent>()

    /** The first activity that the app asked to start and no test has taken yet, if any. */
    fun started(): Intent? {
        val newer = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        starts.addAll(newer.reversed())
        return starts.removeFirstOrNull()
    }

    /** Clears the static state that a JVM keeps across tests. */
    fun reset() {
        // The app loads its remote-config defaults with the first ad request, on the loading screen.
        RemoteConfig.instance
        // Animation frames come with the clock, as on a device, not all at once when idle.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        for (name in listOf("loadStates", "cachedAds")) {
            AdPreloader::class.java.getDeclaredField(name).apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
        }
        AdPreloader.isAdShowing = false
        AppStore.guideStarted = false
        AppStore.instance.mmkv.clearAll()
        AdStats.INSTANCE.mmkv.clearAll()
        MainActivity.showBackAd = false
        MainActivity.showCards.apply { clear(); addAll(MainActivity.recommendCards) }
        starts.clear()
        // As after the loading screen: a screen that a test starts is not a return to the app.
        AppLifecycleTracker.coldStart = false
        AppLifecycleTracker.skipLoadingScreen = false
        CleanManager.cleanJob?.cancel()
        CleanManager.itemsByType.clear()
        CleanManager.totalCleanedSize = 0
    }
}
