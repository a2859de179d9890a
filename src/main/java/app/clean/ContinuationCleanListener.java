package app.clean;

import com.android.cleanboost.clean.data.CleanerType;

import kotlinx.coroutines.CancellableContinuation;

import app.clean.listener.CleanListener;
import app.clean.listener.CleanListenerAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * Passes clean callbacks to a suspended coroutine, and forwards progress and cleaned paths to an
 * optional listener.
 */
public final class ContinuationCleanListener extends CleanListenerAdapter {
    public final CancellableContinuation<Boolean> continuation;
    public final CleanListener listener;

    public ContinuationCleanListener(CleanListener cleanListener, CancellableContinuation<? super Boolean> continuation) {
        this.listener = cleanListener;
        this.continuation = (CancellableContinuation<Boolean>) continuation;
    }

    /**
     * Resumes the waiting coroutine with true. A CancellableContinuation accepts only one resume.
     */
    @Override
    public void onCleanerDone(@NotNull CleanerType cleanerType) {
        // a successful Result is passed as its bare value
        continuation.resumeWith(Boolean.TRUE);
    }

    @Override
    public void onCleanDone() {
        // a successful Result is passed as its bare value
        continuation.resumeWith(Boolean.TRUE);
    }

    @Override
    public void onProgress(@NotNull CleanerType cleanerType, long size, long totalSize) {
        // Adds to the shared CleanManager.totalCleanedSize and forwards that running figure instead
        // of totalSize. Starting from 0, sizes 10 then 5 forward 10 and 15.
        long cleanedMemory = CleanManager.totalCleanedSize += size;
        CleanListener cleanListener = this.listener;
        if (cleanListener != null) {
            cleanListener.onProgress(cleanerType, size, cleanedMemory);
        }
    }

    @Override
    public void onPathCleaned(@NotNull String path) {
        CleanListener cleanListener = this.listener;
        if (cleanListener != null) {
            cleanListener.onPathCleaned(path);
        }
    }
}
