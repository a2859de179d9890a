/*
 * Walks the Android/data tree of the first storage volume down to maxDepth levels and hands every
 * regular file to three FileCleanerApi scanners. Each scanner keeps its own results, which scan
 * merges into resultsByType before signalling completion. Everything runs synchronously on the
 * caller's thread. finish then empties or deletes each selected item's path.
 */
package app.clean.cleaner

import android.content.Context
import android.os.storage.StorageManager
import com.android.cleanboost.clean.data.CleanerType
import app.clean.file.ApkCleaner
import app.clean.file.FileCleanerApi
import app.clean.file.LogCleaner
import app.clean.file.TempCleaner
import app.clean.scan.BaseCleaner
import app.util.FileUtils
import java.io.File

class FileCleaner(private var maxDepth: Int, private val context: Context) : BaseCleaner(CleanerType.File) {
    /**
     * Created on first use and shared by scan and scanFiles. start is called on each scanner
     * before any file is passed to it.
     */
    private val scanners by lazy {
        arrayListOf<FileCleanerApi>(
            LogCleaner(context),
            TempCleaner(context),
            ApkCleaner(context)
        )
    }

    override fun finish() {
        for (cacheInfoArrayList in resultsByType.values) {
            for (cacheInfo in cacheInfoArrayList) {
                if (!cacheInfo.selected) continue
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

    /**
     * Returns the first volume path, or an empty string if reflection fails or the result is not a
     * non-empty String array.
     */
    private fun getVolumePath(): String {
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        return try {
            // getVolumePaths is hidden, so it is called through reflection
            StorageManager::class.java.getMethod("getVolumePaths").apply {
                isAccessible = true
            }.invoke(storageManager).let { (it as? Array<String>)?.get(0) } ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    override fun scan() {
        for (scanner in scanners) {
            scanner.start(listener)
        }
        val dir = File(getVolumePath(), "/Android/data")
        // When the folder is missing, only listener.onCleanDone is called. notifyCleanerDone is
        // not called, and scanner results are not merged.
        if (!dir.exists()) {
            listener?.onCleanDone()
            return
        }
        scanFiles(dir, 0)
        for (scanner in scanners) {
            // putAll replaces an existing key, so a later scanner overwrites an earlier one that
            // reported the same type.
            resultsByType.putAll(scanner.results)
        }
        notifyCleanerDone()
    }

    private fun scanFiles(dir: File, depth: Int) {
        // Depth 0 is Android/data itself. With maxDepth 2, files in Android/data/pkg/sub are
        // scanned, but folders inside sub (depth 3) are not entered.
        if (!dir.exists() || !dir.isDirectory || depth > maxDepth) return
        val files = dir.listFiles() ?: return
        for (f in files) {
            if (f.isDirectory) {
                scanFiles(f, depth + 1)
            } else {
                for (scanner in scanners) {
                    scanner.scanFile(f)
                }
            }
        }
    }
}
