/*
 * Holds process-wide clean state shared with CleanViewModel: the cleaner list, the running job,
 * the results per CleanerType and the total cleaned size. The cleaners are built lazily, on first
 * access, from App.context.
 */
package app.clean

import app.clean.cleaner.CacheCleaner
import app.clean.cleaner.FileCleaner
import app.clean.cleaner.ProgressCleaner
import app.cleaner.model.CleanItem
import app.clean.scan.Cleaner
import app.storage.AppStore
import com.android.cleanboost.base.App
import com.android.cleanboost.clean.data.CleanerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

object CleanManager {

    val cleaners by lazy {
        arrayListOf<Cleaner>(
            ProgressCleaner(App.context),
            CacheCleaner(App.context),
            FileCleaner(8, App.context)
        )
    }

    var cleanJob: Job? = null
    /**
     * startCleaning clears this on the caller's thread and then fills it from the background lane.
     */
    var itemsByType = mutableMapOf<CleanerType, ArrayList<CleanItem>>()
    @JvmField
    var totalCleanedSize: Long = 0

    /**
     * One background lane for every cleaner, so the file walks leave the main thread and still run
     * one at a time.
     */
    val lane = Dispatchers.IO.limitedParallelism(1)

    val scope = CoroutineScope(Job() + lane)

    fun resetCleaners() {
        for (i in cleaners) {
            i.finish()
        }
        // When any Residual item is selected, the stored flag is cleared, so the next run adds no
        // Residual entry.
        itemsByType.get(CleanerType.Residual)?.forEach {
            if (it.selected) {
                AppStore.instance.mmkv.putBoolean("occurDeleteApp", false)
            }
        }
    }
}
