/*
 * Collects matching files into per-type result lists for a cleaner whose subclass decides which
 * files match and which icon they get. A caller calls start to set the listener and reset results
 * and the running total, then passes files one at a time to scanFile. Each accepted file becomes
 * one CleanItem, which is sized, stored under this cleaner's type and reported through onProgress.
 */
package app.clean.file;

import android.graphics.drawable.Drawable;

import com.android.cleanboost.clean.data.CleanerType;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cleaner.model.CleanItem;
import app.clean.listener.CleanListener;
import app.util.FileUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractFileCleaner implements FileCleanerApi {
    /**
     * Type stamped on each item scanFile creates, and the only key scanFile writes into
     * resultsByType.
     */
    public final CleanerType cleanerType;
    public CleanListener listener;
    public final Map<CleanerType, ArrayList<CleanItem>> resultsByType = new LinkedHashMap();
    /**
     * Sum of item sizes added since the last start, sent as the running total in onProgress.
     */
    public long totalSize;

    public AbstractFileCleaner(@NotNull CleanerType cleanerType) {
        this.cleanerType = cleanerType;
    }

    @Override // app.clean.file.FileCleanerApi
    @NotNull
    public Map<CleanerType, ArrayList<CleanItem>> getResults() {
        // Returns the live map itself, so later scanFile or start calls change what the caller
        // holds.
        return this.resultsByType;
    }

    @Nullable
    public abstract Drawable getIcon();

    @Override // app.clean.file.FileCleanerApi
    public boolean scanFile(@NotNull File file) {
        // Rejected files add nothing and fire no callback.
        if (!accepts(file)) {
            return false;
        }
        CleanerType type = this.cleanerType;
        CleanItem cleanItem = new CleanItem(null, null, 0, false, null, null, type, 63);
        String absolutePath = file.getAbsolutePath();
        cleanItem.path = absolutePath;
        String name = file.getName();
        cleanItem.setName(name);
        cleanItem.icon = getIcon();
        // size of the file, or the summed sizes of a directory's entries
        long size = 0;
        // A missing path, or a directory whose listFiles returns null, keeps size 0.
        if (file.exists()) {
            if (!file.isDirectory()) {
                size = file.length();
            } else {
                // Counts direct files by length and sizes a subdirectory's entries through
                // FileUtils.getFileSize; a 4-byte file plus a subfolder whose entries sum to 6
                // gives 10.
                File[] files = file.listFiles();
                if (files != null) {
                    long total = 0;
                    for (File child : files) {
                        long childSize = 0;
                        if (child.exists()) {
                            if (!child.isDirectory()) {
                                childSize = child.length();
                            } else {
                                File[] childFiles = child.listFiles();
                                if (childFiles != null) {
                                    childSize = 0;
                                    for (File grandChild : childFiles) {
                                        childSize += FileUtils.getFileSize(grandChild);
                                    }
                                }
                            }
                        }
                        total += childSize;
                    }
                    size = total;
                }
            }
        }
        cleanItem.size = size;
        // Reuses this type's list or starts a new one; the put below maps it back either way.
        ArrayList<CleanItem> list = this.resultsByType.get(type);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(cleanItem);
        this.resultsByType.put(type, list);
        long itemSize = cleanItem.size;
        // Starting from 0, items of 10 then 5 report (10, 10) then (5, 15).
        long totalSize = this.totalSize += itemSize;
        CleanListener cleanListener = this.listener;
        if (cleanListener != null) {
            cleanListener.onProgress(type, itemSize, totalSize);
        }
        return true;
    }

    @Override // app.clean.file.FileCleanerApi
    public void start(@Nullable CleanListener cleanListener) {
        // Only resets state and does no scanning, so scanFile calls must follow; calling it again
        // drops earlier results.
        this.listener = cleanListener;
        this.resultsByType.clear();
        this.totalSize = 0;
    }
}
