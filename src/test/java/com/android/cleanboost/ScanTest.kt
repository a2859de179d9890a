/*
 * Runs the junk scan screen over a volume filled with files of known sizes and checks what it
 * finds, what it selects and what its clean deletes. setUp registers a fresh volume and installs
 * one package, com.example.app, so only that app's cache counts as app cache. Sizes are summed in
 * bytes and shown in KB with one decimal, so each expected number follows from the file sizes
 * below. The scan, the clean job and the result countdown all advance through Device.idle.
 */
package com.android.cleanboost

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ExpandableListView
import android.widget.TextView
import app.clean.CleanManager
import app.storage.AppStore
import app.util.FileUtils
import com.android.cleanboost.clean.data.CleanerType
import com.android.cleanboost.ui.scanning.ScanningActivity
import com.speed.shivers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ScanTest {
    private lateinit var volume: File

    /**
     * Writes a zero-filled file of the given byte count, creating any missing parent folders.
     */
    private fun file(path: String, size: Int) = File(volume, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    @Before
    fun setUp() {
        Device.reset()
        volume = Device.storage()
        shadowOf(Device.app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.app"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.app" }
        })
    }

    @Test
    @Config(qualifiers = "hdpi")
    fun scanListsTheJunkAndCleanDeletesOnlyTheSelection() {
        // Counted junk: app cache 50000, other cache 9000, log 2000, temp 3000 and apk 4000, which
        // sum to 68000.
        val cache = file("Android/data/com.example.app/cache/blob", 50000)
        // Not counted: the cache of an app that is not installed, the app's own cache, and a plain
        // text file.
        val notInstalled = file("Android/data/com.gone.app/cache/blob", 1000)
        val own = file("Android/data/com.speed.shivers/cache/blob", 1000)
        val other = file("cache/c1", 9000)
        val log = file("Android/data/logs/app.log", 2000)
        val temp = file("Android/data/x/a/b/t.tmp", 3000)
        val apk = file("Android/data/x/p.apk", 4000)
        val keep = file("Android/data/x/keep.txt", 700)

        val controller = Robolectric.buildActivity(ScanningActivity::class.java).setup()
        val scan = controller.get()
        assertTrue(Device.events().contains("enter_scan"))
        // Opening the scan requests the back, result interstitial and result native ads, in that
        // order.
        assertEquals(listOf("Back", "ResultI", "ResultN").map { "$it is request..." }, ShadowLog.getLogsForTag("AdPreloader").map { it.msg }.take(3))
        Device.idle(1000)
        val bg = scan.findViewById<View>(R.id.bgView)
        val full = bg.height
        val heights = ArrayList<Int>()
        // From 1000 ms on, every height the background takes during the scan is recorded, and none
        // may exceed its height at 1000 ms.
        bg.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ -> heights.add(view.height) }
        Device.idle(3200)
        assertTrue("$full $heights", heights.isNotEmpty() && heights.all { it <= full })
        assertEquals(68000L, CleanManager.totalCleanedSize)
        // 68000 / 1024 = 66.40625, shown as 66.4.
        assertEquals("66.4", scan.findViewById<TextView>(R.id.sizeTx).text.toString())
        val list = scan.findViewById<ExpandableListView>(R.id.resultExpandListView)
        assertEquals(View.VISIBLE, list.visibility)
        val adapter = scan.resultAdapter
        val types = adapter.groups.map { it.type }
        assertEquals(setOf(CleanerType.Progress, CleanerType.Cache, CleanerType.LogFile, CleanerType.TempFile, CleanerType.ApkFile), types.toSet())
        // The progress group stays collapsed while the cache group opens expanded, with the
        // installed app first and the loose cache as "Other".
        assertFalse(list.isGroupExpanded(types.indexOf(CleanerType.Progress)))
        assertTrue(list.isGroupExpanded(types.indexOf(CleanerType.Cache)))
        assertEquals(listOf("com.example.app", "Other"), adapter.groups[types.indexOf(CleanerType.Cache)].children.map { it.name })
        assertEquals(68000L, scan.selectSize)

        val apkGroup = types.indexOf(CleanerType.ApkFile)
        // The child view is built straight from the adapter, so the checkbox can be clicked
        // without the list having laid out that row.
        adapter.getChildView(apkGroup, 0, true, null, list).findViewById<CheckBox>(R.id.checkBox).performClick()
        Device.idle(50)
        // Unchecking the 4000-byte apk leaves 64000 bytes, and 64000 / 1024 = 62.5 KB on the
        // button.
        assertEquals(64000L, scan.selectSize)
        assertEquals("Clean 62.5KB", scan.findViewById<Button>(R.id.cleanBtn).text.toString())

        scan.findViewById<View>(R.id.cleanBtn).performClick()
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.cleaningBgImg).visibility)
        assertEquals(View.GONE, list.visibility)
        // Idle joins the clean job, so after 50 ms the deletions are done: both cache folders go
        // whole, the log and temp files go, and the unchecked apk and the uncounted files stay.
        Device.idle(50)
        assertFalse(cache.parentFile!!.exists())
        assertFalse(other.parentFile!!.exists())
        assertFalse(log.exists() || temp.exists())
        assertTrue(apk.exists() && keep.exists() && notInstalled.exists() && own.exists())
        Device.idle(2100)
        val result = Device.started()!!
        assertEquals("62.5KB", result.getStringExtra("contentTitle"))
        assertEquals("clean", result.getStringExtra("from"))
        // Handing the result page's outcome back must finish the scan screen.
        shadowOf(scan).receiveResult(result, 0, null)
        assertTrue(scan.isFinishing)
        assertTrue(Device.events().containsAll(listOf("show_scan_result", "click_clean_btn")))
    }

    @Test
    fun aRemovedAppAddsResidualFilesUntilTheyAreCleaned() {
        // Sends the package-removed broadcast for com.gone.app, as an update when replacing is
        // true.
        fun removed(replacing: Boolean) = Device.app.sendBroadcast(
            Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.gone.app")).putExtra(Intent.EXTRA_REPLACING, replacing)
        )
        removed(replacing = true)
        Device.idle(20)
        // An update removal must not set the deleted-app flag.
        assertFalse(AppStore.instance.mmkv.getBoolean("occurDeleteApp", false))
        removed(replacing = false)
        Device.idle(20)
        val scan = Robolectric.buildActivity(ScanningActivity::class.java).setup().get()
        Device.idle(4200)
        // A real removal adds exactly one residual group, with one child, to the next scan.
        val residual = scan.resultAdapter.groups.single { it.type == CleanerType.Residual }
        assertEquals("residual files", residual.children.single().name)
        scan.findViewById<View>(R.id.cleanBtn).performClick()
        // Cleaning clears the flag: the default of true would be returned if the key were missing,
        // so a false here means the flag was stored as false.
        assertFalse(AppStore.instance.mmkv.getBoolean("occurDeleteApp", true))
    }

    @Test
    fun nothingFoundGoesStraightToAlreadyCleaned() {
        Robolectric.buildActivity(ScanningActivity::class.java).setup()
        // With an empty volume the scan goes straight to the result page after 4200 ms, with an
        // empty title.
        Device.idle(4200)
        val result = Device.started()!!
        assertEquals("Your phone is already clean", result.getStringExtra("content"))
        assertEquals("", result.getStringExtra("contentTitle"))
    }
}
