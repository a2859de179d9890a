/*
 * Covers how the app opens: the loading screen and its ad, deep-link types sent to the home
 * screen, returns from the background, and the entry ads on home tools. setUp marks the guide as
 * already run, so no guide covers the home screen. AppLifecycleTracker is checked both through
 * real activity lifecycles and by calling its callbacks directly. Times are chosen around the
 * loading screen's windows: no start before 2400 ms with an ad, and a start between 7900 and 10100
 * ms without one.
 */
package com.android.cleanboost

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.lifecycle.AppLifecycleTracker
import app.storage.AppStore
import com.android.cleanboost.base.osc.SceneActivity
import com.android.cleanboost.ui.battery.BatteryActivity
import com.android.cleanboost.ui.booster.BoosterActivity
import com.android.cleanboost.ui.cpu.CpuActivity
import com.android.cleanboost.ui.loading.LoadingActivity
import com.android.cleanboost.ui.main.FileAccessActivity
import com.android.cleanboost.ui.main.MainActivity
import com.android.cleanboost.ui.scanning.ScanningActivity
import com.google.android.gms.ads.AdActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.speed.shivers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        Device.reset()
        Device.storage()
        AppStore.guideStarted = true
    }

    /**
     * Opens the home screen with the given type and from extras; a null value is put as a null
     * extra.
     */
    private fun main(type: String?, from: String?) = Robolectric.buildActivity(
        MainActivity::class.java, Intent().putExtra("type", type).putExtra("from", from)
    ).setup().get()

    @Test
    fun launcherFillsTheBarShowsTheLoadingAdAndOpensHomeOnceWithFourTools() {
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, Intent().putExtra("type", "cpu")).setup()
        // Back is ignored while the loading screen runs.
        loading.get().onBackPressed()
        assertFalse(loading.get().isFinishing)
        // Nothing may start by 2400 ms; by 2700 ms the loading ad has shown and home has been
        // started.
        Device.idle(2400)
        assertNull(Device.started())
        Device.idle(300)
        assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg.startsWith("interstitial unit/loading shown") })
        val next = Device.started()!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("cpu", next.getStringExtra("type"))
        // Home gets the loading screen's type, and from comes through as an empty string when none
        // was given.
        assertEquals("", next.getStringExtra("from"))
        assertTrue(loading.get().isFinishing)
        // Another 10 seconds with no second start shows that home is opened only once.
        Device.idle(10000)
        assertNull(Device.started())
        assertTrue(Device.events().containsAll(listOf("loading", "u_language")))

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        fun name(id: Int) = main.findViewById<View>(id).findViewById<TextView>(R.id.funcNameTx).text.toString()
        // Three tools have named entries and the booster has its own background view, which makes
        // four.
        assertEquals(listOf("Battery Saver", "Junk Clean", "CPU Cooler"), listOf(name(R.id.batterEnterLayout), name(R.id.cleanEnterLayout), name(R.id.cpuEnterLayout)))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.boosterBgView).visibility)
    }

    @Test
    fun withoutTheLoadingAdTheBarRunsEightToTenSecondsBeforeHome() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The shipped value is kept so it can be restored in finally, since remote config outlives
        // this test in the same JVM.
        val shipped = remoteConfig.getString("ads_data_booster")
        // Emptying this default leaves the loading screen with no ad to wait for.
        remoteConfig.setDefaultsAsync(mapOf("ads_data_booster" to ""))
        try {
            val loading = Robolectric.buildActivity(LoadingActivity::class.java).setup()
            Device.idle(7900)
            assertNull(Device.started())
            // At 7900 ms the bar is between 70 and 99 percent and home has not opened; by 10100 ms
            // it has.
            assertTrue(loading.get().findViewById<ProgressBar>(R.id.loadingProgress).progress in 70..99)
            Device.idle(2200)
            assertEquals(MainActivity::class.java.name, Device.started()!!.component!!.className)
            assertTrue(loading.get().isFinishing)
            // A loading screen destroyed after one second must never start home, even 11.1 seconds
            // in, past the 10-second limit.
            val destroyed = Robolectric.buildActivity(LoadingActivity::class.java).setup()
            Device.idle(1000)
            destroyed.pause().stop().destroy()
            Device.idle(10100)
            assertNull(Device.started())
        } finally {
            remoteConfig.setDefaultsAsync(mapOf("ads_data_booster" to shipped))
        }
    }

    @Test
    fun deepLinkOpensItsToolFromItsSource() {
        main("targetToBatteryOptimize", "status_notify")
        Device.idle(50)
        val tool = Device.started()!!
        assertEquals(BatteryActivity::class.java.name, tool.component!!.className)
        assertEquals("status_notify", tool.getStringExtra("enterFrom"))
        // Opening a tool from the status bar sets the flag that keeps the return from counting as
        // a return to the app.
        assertTrue(AppLifecycleTracker.skipLoadingScreen)
    }

    @Test
    fun typeTableTakesLongAndShortNamesAndIgnoresOthers() {
        val table = mapOf(
            "targetToJunkClean" to ScanningActivity::class.java, "clean" to ScanningActivity::class.java,
            "targetToCPUOptimize" to CpuActivity::class.java, "cpu" to CpuActivity::class.java,
            "targetToBoosterOptimize" to BoosterActivity::class.java, "booster" to BoosterActivity::class.java,
            "targetToBatteryOptimize" to BatteryActivity::class.java, "battery" to BatteryActivity::class.java
        )
        for ((type, screen) in table) {
            main(type, "")
            Device.idle(50)
            assertEquals(type, screen.name, Device.started()!!.component!!.className)
            // A from of "" does not set the skip flag.
            assertFalse(AppLifecycleTracker.skipLoadingScreen)
        }
        for (type in listOf("unknown", null)) {
            main(type, "remind")
            Device.idle(50)
            assertNull(Device.started())
        }
    }

    @Test
    fun returnFromTheBackgroundOpensTheLoadingScreen() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        Device.idle(50)
        // Reset left coldStart false, so stopping and restarting home counts as a return and opens
        // the loading screen.
        home.pause().stop()
        home.restart().resume()
        assertEquals(LoadingActivity::class.java.name, Device.started()!!.component!!.className)
    }

    @Test
    fun trackerSparesItsOwnScreensAndSkipsOnceWhenAsked() {
        val tracker = AppLifecycleTracker()
        // Runs one start and stop pair on the tracker and returns whatever start that pair queued.
        fun backFrom(screen: Activity): Intent? {
            tracker.onActivityStarted(screen)
            tracker.onActivityStopped(screen)
            return Device.started()
        }
        // Leaving the app's own loading, file access, ad and scene screens never opens the loading
        // screen.
        for (screen in listOf(LoadingActivity::class.java, FileAccessActivity::class.java, AdActivity::class.java, SceneActivity::class.java)) {
            assertNull(screen.simpleName, backFrom(Robolectric.buildActivity(screen).get()))
        }
        val home = Robolectric.buildActivity(MainActivity::class.java).get()
        // The skip flag spares one return only; the next return opens the loading screen.
        AppLifecycleTracker.skipLoadingScreen = true
        assertNull(backFrom(home))
        assertEquals(LoadingActivity::class.java.name, backFrom(home)!!.component!!.className)

        val panel = Robolectric.buildActivity(FileAccessActivity::class.java).get()
        tracker.onActivityStarted(panel)
        // Home starting while the file access panel is started finishes the panel.
        tracker.onActivityStarted(home)
        assertTrue(panel.isFinishing)
        val ad = Robolectric.buildActivity(AdActivity::class.java).get()
        // Stopping an ad screen finishes it.
        tracker.onActivityStopped(ad)
        assertTrue(ad.isFinishing)
    }

    @Test
    fun toolEntriesOpenThroughTheFuncEnterAdAndBackShowsItsAdOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        Device.idle(100)
        val entries = mapOf(
            R.id.boosterBgView to BoosterActivity::class.java, R.id.batterEnterLayout to BatteryActivity::class.java,
            R.id.cleanEnterLayout to ScanningActivity::class.java, R.id.cpuEnterLayout to CpuActivity::class.java
        )
        for ((id, screen) in entries) {
            main.findViewById<View>(id).performClick()
            // Passing the controller lets idle play each entry ad over home, pausing and stopping
            // it, then restarting and resuming it.
            Device.idle(100, controller)
            val tool = Device.started()!!
            assertEquals(screen.name, tool.component!!.className)
            assertEquals("main", tool.getStringExtra("enterFrom"))
        }
        // Each of the four entries showed its own entry interstitial.
        assertEquals(4, ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith("interstitial unit/funcenter") })
        assertTrue(Device.events().containsAll(listOf("main_booster", "main_battery", "main_scan", "main_cpu")))

        MainActivity.showBackAd = true
        fun backAds() = ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith("interstitial unit/back") }
        // With showBackAd set, the first resume shows the back ad and the second does not, so the
        // count stays at one.
        controller.pause().resume()
        Device.idle(100, controller)
        assertEquals(1, backAds())
        controller.pause().resume()
        Device.idle(100, controller)
        assertEquals(1, backAds())
    }
}
