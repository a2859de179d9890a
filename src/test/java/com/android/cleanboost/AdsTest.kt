/*
 * Tests the ad cache, the config parser, the show and click counters and the daily reset. Before
 * each test, the Device is reset and the shipped remote config is restored, so a config written by
 * an earlier test does not leak. config() writes a base64 JSON config for one placement, and
 * preload() runs one AdPreloader load and returns whatever its callback answered. The counters
 * live in AdStats' store under all_st, all_ct and the placement's _s and _c keys.
 */
package com.android.cleanboost

import android.util.Base64
import ads.cache.AdConfigParser
import ads.cache.AdPreloader
import ads.cache.AdStats
import ads.cache.model.AdHolder
import ads.cache.model.FullScreenCallback
import ads.cache.model.InterstitialAd
import ads.cache.model.NativeAd
import app.ads.listener.AdListener
import app.analytics.Analytics
import app.storage.AppStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * A getter, so every use reads the store as it is after Device.reset.
     */
    private val stats get() = AdStats.INSTANCE.mmkv

    @Before
    fun setUp() {
        Device.reset()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ads_data_booster" to shipped))
    }

    companion object {
        /** The shipped config, read before any test replaces it. */
        val shipped: String by lazy { FirebaseRemoteConfig.getInstance().getString("ads_data_booster") }
    }

    /**
     * For example, config("Back", id("u", 1)) encodes
     * {"config":{"all_show":0,"all_click":0,"exp":30,"Back":{"show":0,"click":0,"content":[{"unit":"u","category":"i","p":1,"source":"a"}]}}}.
     * An exp of 30 becomes 1_800_000 ms, as checked below.
     */
    private fun config(placement: String, vararg ids: String, caps: String = "\"all_show\":0,\"all_click\":0,\"exp\":30", show: Int = 0, click: Int = 0) {
        val json = "{\"config\":{$caps,\"$placement\":{\"show\":$show,\"click\":$click,\"content\":[${ids.joinToString(",")}]}}}"
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ads_data_booster" to Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)))
    }

    /**
     * p is the priority, and the parser orders ids by it from highest to lowest.
     */
    private fun id(unit: String, p: Int, category: String = "i", source: String = "a") =
        "{\"unit\":\"$unit\",\"category\":\"$category\",\"p\":$p,\"source\":\"$source\"}"

    private fun preload(placement: String): Boolean? {
        var answer: Boolean? = null
        AdPreloader(Device.app).preload(placement) { answer = it }
        // 50 ms of idle lets the load finish. answer stays null if the callback never ran.
        Device.idle(50)
        return answer
    }

    @Test
    fun preloadCachesAnAdThatShowsAndCountsItsShowAndClick() {
        val events = ArrayList<String>()
        assertEquals(true, preload("FuncEnter"))
        val ad = AdPreloader.pollCachedAd("FuncEnter") as InterstitialAd
        assertTrue(ad.expireTime > System.currentTimeMillis() + 49 * 60_000)
        // Polling removes the ad from the cache, so a second poll finds nothing.
        assertNull(AdPreloader.pollCachedAd("FuncEnter"))
        ad.setListener(object : AdListener {
            override fun onAdClicked() { events.add("clicked") }
            override fun onAdFailedToShow() { events.add("failed") }
            override fun onAdShown() { events.add("shown ${AdPreloader.isAdShowing}") }
            override fun onAdDismissed() { events.add("dismissed ${AdPreloader.isAdShowing}") }
        })
        ad.show(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        Device.idle(50)
        FullScreenCallback(ad).onAdClicked()
        // isAdShowing is true while the ad is shown and false once it is dismissed. The click is
        // reported after both.
        assertEquals(listOf("shown true", "dismissed false", "clicked"), events)
        assertEquals(listOf(1, 1, 1, 1), listOf("all_st", "FuncEnter_s", "all_ct", "FuncEnter_c").map { stats.decodeInt(it) })
        // The cache is empty after the poll, so this call loads again. The next call finds the
        // cached ad, which the single log line confirms.
        assertEquals(true, preload("FuncEnter"))
        assertEquals(true, preload("FuncEnter"))
        assertEquals(1, ShadowLog.getLogsForTag("AdPreloader").count { it.msg == "FuncEnter has cached ads" })
    }

    @Test
    fun parserSortsByPriorityAndRejectsWhatItCannotRead() {
        // Priorities 1, 5 and 3 sort as high (5), mid (3), low (1).
        config("Back", id("low", 1), id("high", 5), id("mid", 3), caps = "\"all_show\":7,\"all_click\":2,\"exp\":30", show = 4, click = 1)
        val parsed = AdConfigParser.parseAdConfig("Back")!!
        assertEquals(listOf("high", "mid", "low"), parsed.idConfig.map { it.id })
        assertEquals(1_800_000L, parsed.idConfig.first.expiredTime)
        assertEquals(listOf(7, 2, 4, 1), listOf(parsed.allShow, parsed.allClick, parsed.show, parsed.click))
        assertNull(AdConfigParser.parseAdConfig("Loading"))
        // Text that is not base64, truncated JSON and an empty string must each parse to null, and
        // preload then answers false.
        for (bad in listOf("not base64 !", Base64.encodeToString("{\"config\":".toByteArray(), Base64.NO_WRAP), "")) {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ads_data_booster" to bad))
            assertNull(AdConfigParser.parseAdConfig("Back"))
        }
        assertEquals(false, preload("Back"))
    }

    @Test
    fun capsBlockLoadsAndPollsAndZeroMeansNoCap() {
        // Each row gives the caps, the counter that a cap watches, and the count at which loads
        // stop. For example, with all_show 2, all_st at 1 still loads, but at 2 both the load and
        // the poll are refused. The Back rows use show 3 and click 1.
        val caps = listOf(
            Triple("\"all_show\":2,\"all_click\":0,\"exp\":30", "all_st", 2),
            Triple("\"all_show\":0,\"all_click\":2,\"exp\":30", "all_ct", 2),
            Triple("\"all_show\":0,\"all_click\":0,\"exp\":30", "Back_s", 3),
            Triple("\"all_show\":0,\"all_click\":0,\"exp\":30", "Back_c", 1)
        )
        for ((cap, counter, count) in caps) {
            stats.clearAll()
            config("Back", id("u", 1), caps = cap, show = 3, click = 1)
            stats.putInt(counter, count - 1)
            assertEquals(counter, true, preload("Back"))
            assertNotNull(counter, AdPreloader.pollCachedAd("Back"))
            stats.putInt(counter, count)
            assertEquals(counter, false, preload("Back"))
            assertNull(counter, AdPreloader.pollCachedAd("Back"))
        }
        config("Back", id("u", 1))
        // With every cap at 0, counters of 99 block nothing.
        listOf("all_st", "all_ct", "Back_s", "Back_c").forEach { stats.putInt(it, 99) }
        assertEquals(true, preload("Back"))
    }

    @Test
    fun failedIdsFallThroughToTheNextAndExpiredAdsAreDropped() {
        // The first id has an unknown source and the second an empty unit, so the load falls
        // through to the third, a native ad.
        config("ResultN", id("wrong-source", 9, source = "b"), id("", 8), id("native", 7, "n"))
        assertEquals(true, preload("ResultN"))
        val ad = AdPreloader.pollCachedAd("ResultN") as NativeAd
        assertEquals("native", ad.idConfig.id)
        assertEquals("Sponsored", ad.nativeAd!!.headline)

        config("ResultN", id("", 1))
        assertEquals(false, preload("ResultN"))
        assertTrue(ShadowLog.getLogsForTag("AdPreloader").any { it.msg == "ResultN All id requests failed!" })

        config("ResultN", id("native", 1, "n"))
        assertEquals(true, preload("ResultN"))
        // Reaches the private cache of placement-to-LinkedList of AdHolder by reflection. An
        // expireTime of 1 ms after the epoch is long past, so the poll drops the ad and the next
        // preload loads anew.
        val cached = AdPreloader::class.java.getDeclaredField("cachedAds").apply { isAccessible = true }.get(null) as HashMap<*, *>
        (cached["ResultN"] as java.util.LinkedList<*>).forEach { (it as AdHolder).expireTime = 1 }
        assertNull(AdPreloader.pollCachedAd("ResultN"))
        assertEquals(true, preload("ResultN"))
        // Four requests: the preloads made in this test.
        assertEquals(4, ShadowLog.getLogsForTag("AdPreloader").count { it.msg == "ResultN is request..." })
    }

    @Test
    fun onlyTheLatestCallerIsToldWhileALoadRuns() {
        val answers = ArrayList<String>()
        // Both calls are made before idling, so only the second callback is told.
        AdPreloader(Device.app).preload("GuideScan") { answers.add("first $it") }
        AdPreloader(Device.app).preload("GuideScan") { answers.add("second $it") }
        Device.idle(50)
        assertEquals(listOf("second true"), answers)
    }

    @Test
    fun dailyResetReportsTheUserAgainAndClearsTheAdCounters() {
        // The day number counted from the epoch in whole UTC days.
        val today = System.currentTimeMillis() / 86_400_000L
        AppStore.instance.mmkv.putLong("f_u_day", today - 3)
        AppStore.instance.mmkv.putLong("lst_u_day", today - 1)
        stats.putInt("all_st", 5)
        // The last day seen was yesterday, so this resets: all_st is cleared, lst_u_day becomes
        // today, and retention is today minus f_u_day, which is 3.
        Analytics.instance.checkDailyReset()
        assertEquals(0, stats.decodeInt("all_st"))
        assertEquals(today, AppStore.instance.mmkv.getLong("lst_u_day", 0))
        assertEquals("property u_retention=3", ShadowLog.getLogsForTag("FirebaseAnalytics").last { it.msg.startsWith("property u_retention") }.msg)
        stats.putInt("all_st", 5)
        // A second call on the same day changes nothing.
        Analytics.instance.checkDailyReset()
        assertEquals(5, stats.decodeInt("all_st"))
    }

    @Test
    fun theFirstStartStoresTheDayThatRetentionCountsFrom() {
        val today = System.currentTimeMillis() / 86_400_000L
        // onCreate stores f_u_day only while it is 0, so the second onCreate keeps today minus 3.
        Device.app.onCreate()
        assertEquals(today, AppStore.instance.mmkv.getLong("f_u_day", 0))
        AppStore.instance.mmkv.putLong("f_u_day", today - 3)
        Device.app.onCreate()
        Analytics.instance.reportUserProperties()
        assertEquals("property u_retention=3", ShadowLog.getLogsForTag("FirebaseAnalytics").last { it.msg.startsWith("property u_retention") }.msg)
    }

    @Test
    fun shippedDefaultsTurnTheGuideOnAndConfigureEveryPlacement() {
        assertTrue(FirebaseRemoteConfig.getInstance().getBoolean("show_scan_guide_booster"))
        val config = JSONObject(String(Base64.decode(FirebaseRemoteConfig.getInstance().getString("ads_data_booster"), Base64.NO_WRAP))).getJSONObject("config")
        // Every placement in the shipped config must yield at least one id, and ResultN's first id
        // must be of category "n".
        for (placement in listOf("Loading", "FuncEnter", "Back", "ResultI", "ResultN", "GuideScan")) {
            assertFalse(placement, AdConfigParser.parseAdConfig(placement)!!.idConfig.isEmpty())
        }
        assertEquals("n", config.getJSONObject("ResultN").getJSONArray("content").getJSONObject(0).getString("category"))
    }
}
