/*
 * Offers one memory item whose size is a random share of used RAM. On finish it asks the system to
 * kill background processes for each selected item's package. scan reports nothing within ten
 * minutes of the last clean. It compares against AppStore.instance.cleanedProgressTime, while
 * finish writes the current time under the "cleanedProgressTime" key in mmkv.
 */
package app.clean.cleaner

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import com.android.cleanboost.clean.data.CleanerType
import app.cleaner.model.CleanItem
import app.clean.scan.BaseCleaner
import app.storage.AppStore
import com.speed.shivers.R
import java.util.Random

class ProgressCleaner(private val context: Context) : BaseCleaner(CleanerType.Progress) {
    @SuppressLint("MissingPermission")
    override fun finish() {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for ((key, value) in resultsByType) {
            for (temp in value) {
                if (!temp.selected) continue
                try {
                    // The timestamp is stored before the kill attempt, so it is updated even if
                    // killBackgroundProcesses throws.
                    AppStore.instance.mmkv.putLong("cleanedProgressTime", System.currentTimeMillis())
                    activityManager.killBackgroundProcesses(temp.pkName)
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun scan() {
        val duration = System.currentTimeMillis() - AppStore.instance.cleanedProgressTime
        // The window is 600,000 ms. For example, a clean five minutes ago ends the scan with no
        // item, but completion is still signalled.
        if (duration < 10 * 60 * 1000L) {
            notifyCleanerDone()
            return
        }
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        val usedMem = memoryInfo.totalMem - memoryInfo.availMem
        // nextInt(7) yields 0..6, so the share is 7..13 percent of the used memory.
        val percentage = (Random().nextInt(7) + 7).toFloat() / 100f
        val item = CleanItem(null, null, 0, false, null, null, CleanerType.Progress, 63)
        item.name = context.resources.getString(R.string.progress_type_name)
        // For example, 2,000,000,000 bytes used and 9 percent give a size of 180,000,000.
        item.size = (percentage * usedMem).toLong()
        addResult(item)
        notifyCleanerDone()
    }
}
