/*
 * Callbacks for a run: per-type start and finish, each cleaned path, progress as item size plus
 * running total, and overall completion.
 */
package app.clean.listener;

import com.android.cleanboost.clean.data.CleanerType;

import org.jetbrains.annotations.NotNull;

public interface CleanListener {
    void onCleanDone();

    void onCleanerDone(@NotNull CleanerType cleanerType);

    void onCleanerStart(@NotNull CleanerType cleanerType);

    void onPathCleaned(@NotNull String path);

    void onProgress(@NotNull CleanerType cleanerType, long size, long totalSize);
}
