/*
 * Robolectric tests that open the booster, battery and CPU tools, step their scan animations
 * forward, and check the result page each one starts, the title it shows and the time it stores.
 * run builds a tool with enterFrom set to main, waits on its Lottie view, then polls
 * Device.started() in 100 ms steps until an intent turns up or the budget runs out. assertResult
 * checks that intent's target and extras. Stored times go through AppStore's mmkv, and
 * Device.reset() and Device.storage() run before every test.
 */
package com.android.cleanboost

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.activity.ResultBaseActivity
import app.storage.AppStore
import com.airbnb.lottie.LottieAnimationView
import com.android.cleanboost.ui.battery.BatteryActivity
import com.android.cleanboost.ui.booster.BoosterActivity
import com.android.cleanboost.ui.cpu.CpuActivity
import com.android.cleanboost.ui.main.MainActivity
import com.android.cleanboost.ui.result.ScanResultActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    @Before
    fun setUp() {
        Device.reset()
        Device.storage()
    }

    /** Opens the tool, lets its scan run for [millis] and returns the result page it opened, if any. */
    private fun <T : ResultBaseActivity> run(screen: Class<T>, millis: Long): Pair<T, Intent?> {
        // The enterFrom value main is what the booster test later reads back from the analytics
        // log after from=.
        val tool = Robolectric.buildActivity(screen, Intent().putExtra("enterFrom", "main")).setup().get()
        Device.appVisible(tool)
        Device.awaitLottie(tool.findViewById(R.id.lottieView))
        var result: Intent? = null
        var left = millis
        // The loop stops at the first non-null intent or when the budget reaches zero. With 2900
        // it runs 29 passes, and with 150 it runs 2, since left drops to -50.
        while (result == null && left > 0) {
            Device.idle(100)
            left -= 100
            if (tool.findViewById<LottieAnimationView>(R.id.lottieView).composition == null) Device.awaitLottie(tool.findViewById(R.id.lottieView))
            result = Device.started()
        }
        // The intent is null when the budget ran out before any screen was started.
        return tool to result
    }

    private fun assertResult(result: Intent?, from: String, content: String, title: String) {
        // The !! makes a missing intent fail with a NullPointerException, not an assertion
        // message.
        assertEquals(ScanResultActivity::class.java.name, result!!.component!!.className)
        assertEquals(from, result.getStringExtra("from"))
        assertEquals(content, result.getStringExtra("content"))
        assertEquals(title, result.getStringExtra("title"))
        assertTrue(result.getBooleanExtra("showAnim", false))
    }

    @Test
    fun boosterShakesTheRocketThenLaunchesItAndOpensTheResult() {
        val (tool, early) = run(BoosterActivity::class.java, 2900)
        assertNull(early)
        // REVERSE repeat mode makes the animator swing back and forth, which is the shake phase;
        // no result has opened yet.
        assertEquals(ValueAnimator.REVERSE, tool.animator!!.repeatMode)
        assertEquals("Phone Booster", tool.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(MainActivity.showBackAd)
        assertTrue(ShadowLog.getLogsForTag("AdPreloader").any { it.msg == "Back is request..." })
        var result: Intent? = null
        // Up to 30 more steps of 100 ms, so the result must open within about 5900 ms in total.
        repeat(30) { if (result == null) { Device.idle(100); result = Device.started() } }
        // A negative y means the rocket has moved above the top of its parent.
        assertTrue(tool.findViewById<View>(R.id.rocketIcon).y < 0)
        assertResult(result, "booster", "Memory boosted", "Phone Booster")
        assertTrue(AppStore.instance.mmkv.getLong("boosterOptimizedTime", 0) > 0)
        // Takes the 4 characters after from= in the first enter_booster event; main is exactly 4
        // long.
        assertEquals("main", ShadowLog.getLogsForTag("FirebaseAnalytics").first { it.msg.startsWith("event enter_booster") }.msg.substringAfter("from=").take(4))
        // Hands back result code 0 with no data, after which the tool is expected to finish.
        shadowOf(tool).receiveResult(result, 0, null)
        assertTrue(tool.isFinishing)
    }

    @Test
    fun batteryPlaysItsScanThenItsEndAndOpensTheResult() {
        val (tool, result) = run(BatteryActivity::class.java, 8000)
        assertResult(result, "battery", "Battery optimized", "Battery Saver")
        assertEquals(1.5f, tool.findViewById<LottieAnimationView>(R.id.lottieView).speed)
        assertTrue(Device.events().contains("enter_battery"))
        tool.findViewById<View>(R.id.backIcon).performClick()
        assertTrue(tool.isFinishing)
    }

    @Test
    fun cpuStoresItsTimeOnlyWhenItsLastFrameOpensTheResult() {
        // At 2900 ms no result has opened, and the stored time must still be the default 0.
        val (tool, early) = run(CpuActivity::class.java, 2900)
        assertNull(early)
        assertEquals(0L, AppStore.instance.mmkv.getLong("cpuOptimizedTime", 0))
        var result: Intent? = null
        // Up to 50 more steps, or 5000 ms more.
        repeat(50) { if (result == null) { Device.idle(100); result = Device.started() } }
        assertResult(result, "cpu", "CPU cooled down", "CPU Cooler")
        assertTrue(AppStore.instance.mmkv.getLong("cpuOptimizedTime", 0) > 0)
        tool.onBackPressed()
        assertTrue(tool.isFinishing)
    }

    @Test
    fun eachToolSkipsItsScanInsideItsWindow() {
        // Maps each tool to its stored-time key and the minutes it skips its scan.
        val windows = mapOf(
            BoosterActivity::class.java to ("boosterOptimizedTime" to 6),
            BatteryActivity::class.java to ("batteryOptimizedTime" to 10),
            CpuActivity::class.java to ("cpuOptimizedTime" to 9)
        )
        for ((screen, window) in windows) {
            val (key, minutes) = window
            // Built without setup, so isResultReady is called on an activity that has run no
            // lifecycle callbacks.
            val tool = Robolectric.buildActivity(screen).get()
            AppStore.instance.mmkv.putLong(key, System.currentTimeMillis() - (minutes - 1) * 60_000L)
            assertTrue(screen.simpleName, tool.isResultReady())
            AppStore.instance.mmkv.putLong(key, System.currentTimeMillis() - (minutes + 1) * 60_000L)
            assertFalse(screen.simpleName, tool.isResultReady())
        }
        // Storing now makes the booster skip its scan, so its result must open within 1500 ms
        // instead of after 2900.
        AppStore.instance.mmkv.putLong("boosterOptimizedTime", System.currentTimeMillis())
        val (_, result) = run(BoosterActivity::class.java, 1500)
        assertResult(result, "booster", "Memory boosted", "Phone Booster")
    }
}
