/*
 * Base listener that ignores onCleanerStart, so subclasses implement only the other four
 * callbacks.
 */
package app.clean.listener;

import com.android.cleanboost.clean.data.CleanerType;

import org.jetbrains.annotations.NotNull;

public abstract class CleanListenerAdapter implements CleanListener {
    @Override // app.clean.listener.CleanListener
    public void onCleanerStart(@NotNull CleanerType cleanerType) {
    }
}
