/*
 * Drives the first-run guide and the all-files-access flow of the home screen on a Robolectric
 * device. Every test starts from Device.reset and a fresh primary volume that holds one
 * 120000-byte log under Android/data, so the junk the guide finds is known exactly. Robolectric
 * only records activity starts, so each test takes the recorded intent from Device.started and
 * builds the next screen from it by hand. Device.idle moves time frame by frame, finishing any
 * cleaning job before each frame, so scans, animations and countdowns advance in order.
 */
package com.android.cleanboost

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import app.clean.CleanManager
import app.storage.AppStore
import com.android.cleanboost.ui.main.FileAccessActivity
import com.android.cleanboost.ui.main.MainActivity
import com.android.cleanboost.ui.scanning.FastScanningActivity
import com.android.cleanboost.ui.scanning.ScanningActivity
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GuideTest {
    /**
     * Root of the temporary primary volume; deletions are checked against paths under it.
     */
    private lateinit var volume: File

    @Before
    fun setUp() {
        // Reset runs before storage is registered so that flags, queued starts and cleaner totals
        // from an earlier test in the same JVM are gone.
        Device.reset()
        volume = Device.storage()
        File(volume, "Android/data/d").mkdirs()
        // The only junk on the volume: 120000 / 1024 = 117.1875, which shows as 117.2 KB.
        File(volume, "Android/data/d/big.log").writeBytes(ByteArray(120000))
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private fun visible(main: MainActivity, id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun guideScansThenFastCleanCountsDownToTheResultPage() {
        // Reset left guideStarted false, so this launch shows the guide.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(visible(main, R.id.guideFastScanning))
        // Back is ignored while the guide scan is showing, so the activity must not finish.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        // 2500 ms lets the guide scan finish and show the size it found, with the fast clean
        // button.
        Device.idle(2500)
        assertTrue(visible(main, R.id.fastCleanBtn))
        assertEquals("117.2", main.findViewById<TextView>(R.id.fastCleanSizeTx).text.toString())
        assertEquals("KB", main.findViewById<TextView>(R.id.fastCleanUnitTx).text.toString())

        main.findViewById<View>(R.id.fastCleanBtn).performClick()
        // The click must have queued the fast scan screen, opened from "main".
        val fast = Device.started()!!
        assertEquals(FastScanningActivity::class.java.name, fast.component!!.className)
        assertEquals("main", fast.getStringExtra("enterFrom"))
        Device.idle(250)
        assertFalse(visible(main, R.id.guideFastScanning))

        val scanning = Robolectric.buildActivity(FastScanningActivity::class.java, fast).setup().get()
        // The find-junk size on the home screen stays empty at this point, while the fast scan
        // runs in its own activity.
        assertEquals("", main.findViewById<TextView>(R.id.findJunkSizeTx).text.toString())
        // Each frame of idle joins the clean job first, so by 2100 ms the log file has been
        // deleted and the countdown has reached the result page.
        Device.idle(2100)
        assertFalse(File(volume, "Android/data/d/big.log").exists())
        assertEquals(0xff2e76d6.toInt(), (scanning.findViewById<View>(R.id.cleaningBg).background as ColorDrawable).color)
        val result = Device.started()!!
        assertEquals("117.2KB", result.getStringExtra("contentTitle"))
        assertEquals("cleaned", result.getStringExtra("content"))
        assertEquals("Clean", result.getStringExtra("title"))
        assertEquals("clean", result.getStringExtra("from"))
        // Only guide events are kept, and their exact order is checked.
        assertEquals(listOf("guide_start", "guide_show_ad", "guide_result", "guide_click_clean"), Device.events().filter { it.startsWith("guide") })
        main.onBackPressed()
        // Once the guide is over, back finishes the home screen.
        assertTrue(main.isFinishing)

        // With the cleaned total at zero, a second fast scan from the same intent must still end
        // on a result page marked from "clean".
        CleanManager.totalCleanedSize = 0
        Robolectric.buildActivity(FastScanningActivity::class.java, fast).setup()
        Device.idle(50)
        assertEquals("clean", Device.started()!!.getStringExtra("from"))
    }

    @Test
    fun allowOpensSettingsAndScanningOnceAccessIsGranted() {
        // Access is denied and the guide is marked as started, so the clean entry shows the
        // storage alert instead of the guide.
        Device.grantAllFiles(false)
        AppStore.guideStarted = true
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.cleanEnterLayout).performClick()
        assertTrue(visible(main, R.id.storageAlert))
        main.findViewById<View>(R.id.allowTx).performClick()
        val settings = Device.started()!!
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.action)
        assertEquals("package:com.speed.shivers", settings.dataString)
        // The settings page is a trip out of the app, so the flag is set that keeps the return
        // from counting as a return to the app.
        assertTrue(app.lifecycle.AppLifecycleTracker.skipLoadingScreen)
        assertFalse(visible(main, R.id.storageAlert))
        Device.idle(500)
        // 500 ms after settings open, the file access panel is started, and only once: nothing
        // more follows in the next second.
        assertEquals(FileAccessActivity::class.java.name, Device.started()!!.component!!.className)
        Device.idle(1000)
        assertNull(Device.started())

        Device.grantAllFiles(true)
        // After the grant, within 500 ms the home screen is started again as a fresh task carrying
        // toPerm.
        Device.idle(500)
        val again = Device.started()!!
        assertTrue(again.getBooleanExtra("toPerm", false))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, again.flags)
        val second = Robolectric.buildActivity(MainActivity::class.java, again).setup()
        val scan = Device.started()!!
        assertEquals(ScanningActivity::class.java.name, scan.component!!.className)
        assertEquals("open_perm", scan.getStringExtra("enterFrom"))
        // A plain pause and resume does not start a second scan; only a new intent carrying toPerm
        // does.
        second.pause().resume()
        assertNull(Device.started())
        second.newIntent(Intent(again)).pause().resume()
        assertEquals("open_perm", Device.started()!!.getStringExtra("enterFrom"))
        assertEquals(listOf("manage_show", "manage_continue", "manage_grant"), Device.events().filter { it.startsWith("manage") })
    }

    @Test
    fun guideRunsOnceAndSkipCancelAndThePanelEachCloseTheirWay() {
        // Skipping the guide marks it as run, so the second home screen below opens without it.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Device.idle(2500)
        first.findViewById<View>(R.id.skipTx).performClick()
        assertFalse(visible(first, R.id.guideFastScanning))
        assertTrue(Device.events().contains("guide_click_skip"))
        first.onBackPressed()
        assertTrue(first.isFinishing)

        Device.grantAllFiles(false)
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(visible(second, R.id.guideFastScanning))
        Device.idle(100)
        second.findViewById<View>(R.id.cleanEnterLayout).performClick()
        // Cancel closes the alert and still opens the scan, from "main", without access.
        second.findViewById<View>(R.id.cancelTx).performClick()
        assertFalse(visible(second, R.id.storageAlert))
        Device.idle(100)
        val scan = Device.started()!!
        assertEquals(ScanningActivity::class.java.name, scan.component!!.className)
        assertEquals("main", scan.getStringExtra("enterFrom"))

        val panel = Robolectric.buildActivity(FileAccessActivity::class.java, Intent()).setup()
        panel.get().findViewById<View>(R.id.closeIcon).performClick()
        assertTrue(panel.get().isFinishing)
        // Stopping the panel finishes it, the same as its close icon.
        val stopped = Robolectric.buildActivity(FileAccessActivity::class.java, Intent()).setup()
        stopped.pause().stop()
        assertTrue(stopped.get().isFinishing)
    }
}
