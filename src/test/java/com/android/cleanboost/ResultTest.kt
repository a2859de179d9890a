/*
 * Exercises the result page that every tool ends on: its interstitial, its entry animation, the
 * recommended-tool cards and the native ad. Pages are built from ScanResultActivity.createIntent
 * with fixed booster texts, and only the animation flag and the content title change between
 * tests. Ads are checked through the logs under the "Ads" and "AdPreloader" tags and through
 * AdStats counts.
 */
package com.android.cleanboost

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ads.cache.AdPreloader
import ads.cache.AdStats
import com.android.cleanboost.ui.cpu.CpuActivity
import com.android.cleanboost.ui.main.MainActivity
import com.android.cleanboost.ui.result.ScanResultActivity
import com.speed.shivers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ResultTest {
    @Before
    fun setUp() {
        Device.reset()
        Device.storage()
    }

    /**
     * Builds the page with fixed content, title and source texts; only showAnim and the content
     * title vary.
     */
    private fun open(showAnim: Boolean, contentTitle: String) = Robolectric.buildActivity(
        ScanResultActivity::class.java,
        ScanResultActivity.createIntent(Device.app, showAnim, contentTitle, "Memory boosted", "Phone Booster", "booster")
    ).setup()

    /**
     * The recommendation cards are the direct children of the recommend layout, in display order.
     */
    private fun cards(page: ScanResultActivity) = page.findViewById<LinearLayout>(R.id.funcRecommendLayout).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun resultShowsItsAdThenAnimatesInTheOtherToolsAndACardOpensItsTool() {
        // The result interstitial is preloaded and given 50 ms to load, so the page can show it as
        // soon as it opens.
        AdPreloader(Device.app).preload("ResultI")
        Device.idle(50)
        val page = open(true, "").get()
        assertEquals("Phone Booster", page.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Memory boosted", page.findViewById<TextView>(R.id.contentTx).text.toString())
        assertTrue(ShadowLog.getLogsForTag("Ads").any { it.msg.startsWith("interstitial unit/resulti shown") })
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "event result_show Bundle[{from=booster}]" })
        // With the animation on, no card exists yet at open.
        assertEquals(0, cards(page).size)
        // After 1000 ms the animation has ended: the top fill is gone, the optimized icon shows,
        // and the title stays INVISIBLE because the content title is empty.
        Device.idle(1000)
        assertEquals(View.GONE, page.findViewById<View>(R.id.topFillView).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.resultOptimizedIcon).visibility)
        assertEquals(View.INVISIBLE, page.findViewById<View>(R.id.titleTx).visibility)
        val titles = cards(page).map { it.findViewById<TextView>(R.id.nameTx).text.toString() }
        assertEquals(listOf("Junk Clean", "Battery Saver", "CPU Cooler"), titles)

        // Index 2 is the CPU Cooler card, from the title order checked above.
        val cpu = cards(page)[2]
        assertEquals("Cool", cpu.findViewById<TextView>(R.id.actionBtn).text.toString())
        cpu.findViewById<View>(R.id.actionBtn).performClick()
        val tool = Device.started()!!
        assertEquals(CpuActivity::class.java.name, tool.component!!.className)
        assertEquals("result", tool.getStringExtra("enterFrom"))
        // After the CPU card is used, the shared card list holds only the three other tools, in
        // this order.
        assertEquals(listOf("clean", "booster", "battery"), MainActivity.showCards.map { it.kind })
        assertTrue(page.isFinishing)
    }

    @Test
    fun withoutAnimationTheFinalStateShowsAtOnceWithItsTitle() {
        val page = open(false, "62.5KB").get()
        assertEquals(View.GONE, page.findViewById<View>(R.id.topFillView).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.optimizeOkIcon).visibility)
        // The top view is 200 dp converted to pixels and rounded: 200 × 1.0 + 0.5 gives 200 px,
        // and 200 × 1.5 + 0.5 gives 300 px.
        assertEquals((200 * page.resources.displayMetrics.density + 0.5f).toInt(), page.findViewById<View>(R.id.topView).layoutParams.height)
        assertEquals("62.5KB", page.findViewById<TextView>(R.id.titleTx).text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.titleTx).visibility)
        // Without the animation all three cards are there at once.
        assertEquals(3, cards(page).size)
        page.findViewById<View>(R.id.backIcon).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun nativeAdIsBoundOnceAndCountsItsShow() {
        val controller = open(false, "")
        Device.idle(100)
        val frame = controller.get().findViewById<FrameLayout>(R.id.adResultFrame)
        assertEquals(1, frame.childCount)
        assertEquals("Sponsored", frame.findViewById<TextView>(R.id.headView).text.toString())
        assertEquals("Open", frame.findViewById<TextView>(R.id.actionBtn).text.toString())
        // A pause and resume must not bind a second ad view, count a second show or send a second
        // request.
        controller.pause().resume()
        Device.idle(100)
        assertEquals(1, frame.childCount)
        assertEquals(1, AdStats.INSTANCE.getShowCount("ResultN"))
        assertEquals(1, ShadowLog.getLogsForTag("AdPreloader").count { it.msg == "ResultN is request..." })
        controller.get().onBackPressed()
        assertTrue(controller.get().isFinishing)
    }
}
