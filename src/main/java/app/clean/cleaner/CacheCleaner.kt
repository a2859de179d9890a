/*
 * Finds directories named "cache" on the first storage volume, reports their sizes as cleanable
 * items, and later empties the ones the user selected. scan launches one coroutine that walks
 * Android/data first and then the volume root. Both walks add items through addResult under
 * AppCache or OtherCache. Afterwards those two keys are folded into a single Cache list, in which
 * all OtherCache entries collapse into one summary item. The real OtherCache entries stay in
 * otherCacheItems, so finish can only delete them once scan's coroutine has filled that list.
 */
package app.clean.cleaner

import android.content.Context
import android.content.pm.PackageManager
import android.os.storage.StorageManager
import androidx.appcompat.content.res.AppCompatResources
import com.android.cleanboost.clean.data.CleanerType
import app.cleaner.model.CleanItem
import app.clean.CleanManager
import app.clean.scan.BaseCleaner
import app.util.FileUtils
import com.speed.shivers.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume

/**
 * Cleaner for the Cache type; its scan is asynchronous and reports completion through
 * notifyCleanerDone when the coroutine ends.
 */
class CacheCleaner(private val context: Context) : BaseCleaner(CleanerType.Cache) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope. CleanManager's lane runs the
     * whole scan, including the file walk, off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + CleanManager.lane)
    /**
     * Holds the individual OtherCache entries that scan removes from resultsByType. Until scan
     * finishes it is empty, so selecting the summary item then deletes nothing.
     */
    private var otherCacheItems = arrayListOf<CleanItem>()

    /**
     * Inspects only the immediate children of parent and adds one item per child directory named
     * "cache" in any letter case. For example, Android/data/com.example/Cache becomes an item with
     * pkName com.example and that path, if its recursive size is positive.
     */
    private fun scanCacheDirs(parent: File, isOtherCache: Boolean) {
        if (!parent.exists()) return
        val files = parent.listFiles() ?: return
        for (f in files) {
            if (!f.isDirectory) continue
            val fileName = f.name.lowercase()
            if (fileName == "cache") {
                // A zero length skips the recursive FileUtils.getFileSize walk. Only a positive
                // recursive size creates an item.
                val dirSize = f.length()
                if (dirSize > 0) {
                    val size = FileUtils.getFileSize(f)
                    if (size > 0) {
                        val cacheInfo = CleanItem(
                            null, null, 0, false, null, null,
                            if (isOtherCache) CleanerType.OtherCache else CleanerType.AppCache, 63
                        )
                        cacheInfo.size = size
                        // App items are named after the parent folder, which is the package name
                        // under Android/data. All other-cache items share the "other" label.
                        cacheInfo.name = if (isOtherCache) context.resources.getString(R.string.other) else parent.name
                        cacheInfo.icon = if (isOtherCache) {
                            AppCompatResources.getDrawable(context, R.mipmap.ic_launcher)
                        } else {
                            try {
                                val packageManager = context.packageManager
                                // If parent is not an installed package, getApplicationInfo
                                // throws, and the item is kept with a null icon.
                                val applicationInfo = packageManager.getApplicationInfo(parent.name, 0)
                                applicationInfo.loadIcon(packageManager)
                            } catch (_: Exception) {
                                null
                            }
                        }
                        // For other-cache items this is the volume-root folder name rather than a
                        // package.
                        cacheInfo.pkName = parent.name
                        cacheInfo.path = f.absolutePath
                        addResult(cacheInfo)
                    }
                }
            }
        }
    }

    /**
     * Returns the first volume path. It returns an empty string if reflection fails, the result is
     * not a String array, or the array is empty, because get(0) then throws inside the try.
     */
    private fun getVolumePath(): String {
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        try {
            // getVolumePaths is hidden, so it is called through reflection
            val getVolumePaths = StorageManager::class.java.getMethod("getVolumePaths")
            getVolumePaths.isAccessible = true
            val paths = getVolumePaths.invoke(storageManager) as? Array<String>
            return paths?.get(0).orEmpty()
        } catch (_: Exception) {
        }
        return ""
    }

    /**
     * Runs the whole walk synchronously inside the block and resumes with true on every path,
     * including after an exception. The Boolean therefore carries no information, and scan's two
     * calls simply run in sequence.
     */
    private suspend fun scanDir(dir: File, isOtherCache: Boolean): Boolean = suspendCancellableCoroutine { continuation ->
        if (!dir.exists()) {
            continuation.resume(true)
        } else {
            try {
                if (dir.isDirectory) {
                    if (isOtherCache) {
                        // Here dir is the volume root, so only "cache" folders directly under the
                        // root are found.
                        scanCacheDirs(dir, isOtherCache)
                    } else {
                        val listFiles = dir.listFiles()
                        if (listFiles != null) {
                            for (f in listFiles) {
                                // Progress is reported for every entry, including files and
                                // folders that are skipped below.
                                listener?.onPathCleaned(f.absolutePath)
                                // The app's own folder is excluded, so it never appears as
                                // cleanable.
                                if (f.isDirectory && f.name != context.packageName) {
                                    val packageName = f.name
                                    var isInstalled = false
                                    try {
                                        // getPackageInfo throws for packages that are not
                                        // installed. isInstalled then stays false, and leftover
                                        // folders of removed apps are not scanned.
                                        context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                                        isInstalled = true
                                    } catch (_: Exception) {
                                    }
                                    if (isInstalled) {
                                        scanCacheDirs(f, isOtherCache)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (_: Exception) {
            } finally {
                continuation.resume(true)
            }
        }
    }

    /**
     * Deletes the contents of every selected item. After scan, the only OtherCache item is the
     * summary, which has no path, so the directories come from otherCacheItems instead. Delete
     * results are ignored, so a partial failure leaves files behind silently.
     */
    override fun finish() {
        for ((type, cacheInfoArrayList) in resultsByType) {
            for (cacheInfo in cacheInfoArrayList) {
                if (!cacheInfo.selected) continue
                if (cacheInfo.cleanerType == CleanerType.OtherCache) {
                    for (otherCacheItem in otherCacheItems) {
                        val file = File(otherCacheItem.path)
                        val files = file.listFiles()
                        if (files != null && files.isNotEmpty()) {
                            for (f in files) {
                                if (f.isDirectory) {
                                    FileUtils.deleteRecursively(f)
                                } else {
                                    f.delete()
                                }
                            }
                            // File.delete removes a directory only when it is empty, so the cache
                            // folder itself goes only if every child was removed.
                            file.delete()
                        } else {
                            file.delete()
                        }
                    }
                } else {
                    val file = File(cacheInfo.path)
                    val files = file.listFiles()
                    if (files != null && files.isNotEmpty()) {
                        for (f in files) {
                            if (f.isDirectory) {
                                FileUtils.deleteRecursively(f)
                            } else {
                                f.delete()
                            }
                        }
                        file.delete()
                    } else {
                        file.delete()
                    }
                }
            }
        }
    }

    /**
     * Returns at once. Callers learn the results are ready only through notifyCleanerDone at the
     * end of the coroutine.
     */
    override fun scan() {
        scope.launch {
            scanDir(File(getVolumePath(), "/Android/data"), false)
            scanDir(File(getVolumePath(), ""), true)
            // The list is captured before the OtherCache key is removed, so finish can still reach
            // each real directory.
            otherCacheItems = resultsByType[CleanerType.OtherCache] ?: arrayListOf()
            var otherSize = 0L
            for (cacheInfo in otherCacheItems) {
                otherSize += cacheInfo.size
            }
            val cacheItems = resultsByType[CleanerType.AppCache] ?: arrayListOf()
            // Both keys are removed so items appear only under Cache and are not counted twice.
            resultsByType.remove(CleanerType.AppCache)
            resultsByType.remove(CleanerType.OtherCache)
            // Example: app caches of 10 MB and 5 MB plus root caches of 2 MB and 1 MB give a Cache
            // list of three items, the two app items and one "other" item of 3 MB. If nothing was
            // found, no Cache key is set.
            if (cacheItems.size > 0 || otherCacheItems.isNotEmpty()) {
                val list = arrayListOf<CleanItem>()
                if (cacheItems.size > 0) {
                    list.addAll(cacheItems)
                }
                if (otherCacheItems.isNotEmpty()) {
                    val item = CleanItem(null, null, 0, false, null, null, CleanerType.OtherCache, 63)
                    item.name = context.resources.getString(R.string.other)
                    item.size = otherSize
                    item.icon = AppCompatResources.getDrawable(context, R.mipmap.other_cache_ic)
                    list.add(item)
                }
                resultsByType[CleanerType.Cache] = list
            }
            notifyCleanerDone()
        }
    }


}
