/*
 * Base for scanning cleaners. start sets the listener, clears the total and results, reports
 * onCleanerStart, then runs the subclass's scan. The scan hands found items to addResult, which
 * files each one under its own type, keeps that list largest-first and reports progress.
 * Subclasses call notifyCleanerDone to report that they have finished, and they supply finish.
 */
package app.clean.scan;

import com.android.cleanboost.clean.data.CleanerType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.cleaner.model.CleanItem;
import app.clean.listener.CleanListener;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseCleaner implements Cleaner {
    public final CleanerType cleanerType;
    public CleanListener listener;
    public Map<CleanerType, ArrayList<CleanItem>> resultsByType = new LinkedHashMap();
    public long totalSize;

    public BaseCleaner(@NotNull CleanerType cleanerType) {
        this.cleanerType = cleanerType;
    }

    @NotNull
    @Override
    public Map<CleanerType, ArrayList<CleanItem>> getResults() {
        return this.resultsByType;
    }

    @Override
    public void start(@Nullable CleanListener cleanListener) {
        this.listener = cleanListener;
        this.totalSize = 0;
        this.resultsByType.clear();
        CleanListener cleanListener2 = this.listener;
        if (cleanListener2 != null) {
            cleanListener2.onCleanerStart(this.cleanerType);
        }
        // scan runs only after the reset and the start callback, so an earlier run's results are
        // gone before new ones arrive.
        scan();
    }

    public void addResult(@NotNull CleanItem cleanItem) {
        // Keyed by the item's own type, which may differ from this cleaner's type, yet onProgress
        // below reports this cleaner's type.
        ArrayList<CleanItem> next = this.resultsByType.get(cleanItem.cleanerType);
        if (next == null) {
            next = new ArrayList<>();
        }
        next.add(cleanItem);
        // keep the largest results first
        if (next.size() > 1) {
            // The whole list is re-sorted on each add; sizes 5 then 9 leave the list as [9, 5].
            CollectionsKt.sortWith(next, new ResultSizeComparator());
        }
        // Running total across all types, so with items of 3 and 4 the second report is (4, 7).
        this.totalSize += cleanItem.size;
        this.resultsByType.put(cleanItem.cleanerType, next);
        CleanListener cleanListener = this.listener;
        if (cleanListener != null) {
            cleanListener.onProgress(this.cleanerType, cleanItem.size, this.totalSize);
        }
    }

    public final void notifyCleanerDone() {
        CleanListener cleanListener = this.listener;
        if (cleanListener != null) {
            cleanListener.onCleanerDone(this.cleanerType);
        }
    }

    public abstract void scan();
}
