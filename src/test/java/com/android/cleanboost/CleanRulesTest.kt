/*
 * Tests the file, cache and process cleaners, the check-box selection of the clean list, and
 * FileUtils' sizing and deleting. Before each test, the Device is reset and volume is set to a
 * fresh storage folder, in which file() writes zero-filled files of a given size. run() starts a
 * cleaner with a listener that only records completion and its thread, then blocks in a
 * runBlocking on CleanManager.lane before asserting that completion was reported and returning the
 * cleaner's results by type.
 */
package com.android.cleanboost

import android.app.ActivityManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.LinearLayout
import app.clean.CleanManager
import app.clean.adapter.ChildCheckListener
import app.clean.adapter.CleanExpandableAdapter
import app.clean.adapter.GroupCheckListener
import app.clean.cleaner.CacheCleaner
import app.clean.cleaner.FileCleaner
import app.clean.cleaner.ProgressCleaner
import app.clean.file.ApkCleaner
import app.clean.file.LogCleaner
import app.clean.file.TempCleaner
import app.clean.listener.CleanListener
import app.clean.model.CleanerGroup
import app.clean.scan.BaseCleaner
import app.cleaner.model.CleanItem
import app.storage.AppStore
import app.util.FileUtils
import com.android.cleanboost.clean.data.CleanerType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CleanRulesTest {
    private lateinit var volume: File
    private val app get() = Device.app

    private fun file(path: String, size: Int) = File(volume, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }

    /**
     * Only size and selection matter to the tests that use these items.
     */
    private fun item(size: Long, selected: Boolean = true) =
        CleanItem(null, null, 0, false, null, null, CleanerType.LogFile, 63).apply { this.size = size; this.selected = selected }

    /**
     * The thread on which onCleanerDone last ran. The cache test checks that it is not the main
     * thread.
     */
    private var doneOn: Thread? = null

    private fun run(cleaner: BaseCleaner): Map<CleanerType, List<CleanItem>> {
        var done = false
        cleaner.start(object : CleanListener {
            override fun onCleanDone() { done = true }
            override fun onCleanerDone(cleanerType: CleanerType) { done = true; doneOn = Thread.currentThread() }
            override fun onCleanerStart(cleanerType: CleanerType) {}
            override fun onPathCleaned(path: String) {}
            override fun onProgress(cleanerType: CleanerType, size: Long, totalSize: Long) {}
        })
        // The block is empty: the call only waits on the lane.
        runBlocking(CleanManager.lane) {}
        assertTrue(done)
        return cleaner.results
    }

    @Before
    fun setUp() {
        Device.reset()
        volume = Device.storage()
    }

    @Test
    fun fileCleanersMatchTheirSuffixesCaseSensitively() {
        val cases = mapOf(
            LogCleaner(app) to mapOf("a.log" to true, "a.LOG" to false, "a.log.1" to false),
            TempCleaner(app) to mapOf("a.tmp" to true, "b.temp" to true, "c.TMP" to false, "d.tmpl" to false),
            ApkCleaner(app) to mapOf("a.apk" to true, "a.APK" to false, "apk.txt" to false)
        )
        // The file name is the assertion message, so a failure names the file.
        for ((cleaner, names) in cases) for ((name, match) in names) assertEquals(name, match, cleaner.accepts(File(volume, name)))
    }

    @Test
    fun fileCleanerWalksAndroidDataEightFoldersDeep() {
        // The folders 1 to 8 under Android/data. in.log sits at that depth and must be found,
        // while the same name one folder deeper, and outside.log at the volume root, must not.
        val deep = "Android/data/" + (1..8).joinToString("/")
        file("$deep/in.log", 10)
        file("$deep/9/out.log", 10)
        file("Android/data/x.apk", 20)
        file("outside.log", 10)
        val found = run(FileCleaner(8, app))
        assertEquals(listOf("in.log"), found[CleanerType.LogFile]!!.map { it.name })
        assertEquals(listOf("x.apk"), found[CleanerType.ApkFile]!!.map { it.name })
    }

    @Test
    fun cacheCleanerTakesInstalledAppsAndSumsOtherCaches() {
        // Only the installed package's cache is listed. com.gone.app is not installed, so its
        // files are left alone.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.app"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.app" }
        })
        file("Android/data/com.example.app/cache/a", 100)
        file("Android/data/com.example.app/cache/sub/b", 50)
        file("Android/data/com.gone.app/cache/a", 100)
        file("Android/data/com.speed.shivers/cache/a", 100)
        file("cache/x", 30)
        file("Cache/y", 12)
        val cleaner = CacheCleaner(app)
        val items = run(cleaner).getValue(CleanerType.Cache)
        assertNotSame(Looper.getMainLooper().thread, doneOn)
        // 100 + 50 = 150 for the installed app. "Other" is cache/x plus Cache/y, 30 + 12 = 42, so
        // both spellings of the folder count.
        assertEquals(listOf("com.example.app" to 150L, "Other" to 42L), items.map { it.name to it.size })
        items.forEach { it.selected = true }
        // finish deletes what is selected.
        cleaner.finish()
        assertFalse(File(volume, "Android/data/com.example.app/cache").exists())
        assertFalse(File(volume, "cache").exists() || File(volume, "Cache").exists())
        assertTrue(File(volume, "Android/data/com.gone.app/cache/a").exists())
    }

    @Test
    fun processCleanerSizesUsedMemoryButRestsTenMinutesAfterAClean() {
        // 4000 total and 3000 available. The single item's size is expected to fall within
        // 70..130.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = 4000
            availMem = 3000
        })
        val item = run(ProgressCleaner(app)).getValue(CleanerType.Progress).single()
        assertTrue("${item.size}", item.size in 70..130)
        // A clean 9 minutes ago still blocks the scan, while 11 minutes ago allows it, so the rest
        // lasts 10 minutes.
        AppStore.instance.mmkv.putLong("cleanedProgressTime", System.currentTimeMillis() - 9 * 60 * 1000)
        assertTrue(run(ProgressCleaner(app)).isEmpty())
        AppStore.instance.mmkv.putLong("cleanedProgressTime", System.currentTimeMillis() - 11 * 60 * 1000)
        assertEquals(1, run(ProgressCleaner(app)).size)
    }

    @Test
    fun checkingChildrenAndGroupsMovesTheSelectionBySize() {
        val deltas = ArrayList<Long>()
        // Children start unselected with sizes 300 and 200. The group still reports 500 and marks
        // itself and both children selected.
        val group = CleanerGroup(CleanerType.LogFile, arrayListOf(item(300, false), item(200, false)))
        assertEquals(500L, group.totalSize)
        assertTrue(group.selected && group.children.all { it.selected })
        val adapter = CleanExpandableAdapter(app, arrayListOf(group)) { deltas.add(it) }
        // Tracing the deltas: unchecking child 0 gives -300 and clears the group; rechecking gives
        // +300; the group off gives -500 and on gives +500; child 0 off gives -300; the group
        // click then adds only that child's 300 back.
        ChildCheckListener(adapter, 0, 0, group.children[0]).onClick(LinearLayout(app))
        assertFalse(group.selected)
        ChildCheckListener(adapter, 0, 0, group.children[0]).onClick(LinearLayout(app))
        assertTrue(group.selected)
        GroupCheckListener(group, adapter).onClick(LinearLayout(app))
        assertTrue(group.children.none { it.selected })
        GroupCheckListener(group, adapter).onClick(LinearLayout(app))
        ChildCheckListener(adapter, 0, 0, group.children[0]).onClick(LinearLayout(app))
        GroupCheckListener(group, adapter).onClick(LinearLayout(app))
        assertTrue(group.selected && group.children.all { it.selected })
        assertEquals(listOf(-300L, 300L, -500L, 500L, -300L, 300L), deltas)
    }

    @Test
    fun fileUtilsSizesAndDeletesFoldersWholeAndSplitsSizes() {
        file("d/a", 10)
        file("d/e/b", 4)
        file("d/e/f/c", 6)
        // 10 + 4 + 6 = 20 bytes across the nested folders.
        assertEquals(20L, FileUtils.getFileSize(File(volume, "d")))
        assertTrue(FileUtils.deleteRecursively(File(volume, "d")))
        assertFalse(File(volume, "d").exists())
        // -1 becomes "0" B; 1023 stays in bytes; 1536 / 1024 = 1.5 KB; 2 shl 20 is 2 MB; 3 shl 30
        // is 3 GB.
        assertEquals(listOf("0" to "B", "1023.0" to "B", "1.5" to "KB", "2.0" to "MB", "3.0" to "GB"),
            listOf(-1L, 1023L, 1536L, 2L shl 20, 3L shl 30).map { FileUtils.toSizeParts(it).let { p -> p.first to p.second } })
    }
}
