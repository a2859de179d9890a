/*
 * Contract for a file-matching cleaner: start resets it with an optional listener, scanFile offers
 * one file and reports whether it was taken, and getResults returns items by type.
 */
package app.clean.file;

import com.android.cleanboost.clean.data.CleanerType;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import app.cleaner.model.CleanItem;
import app.clean.listener.CleanListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FileCleanerApi {
    boolean accepts(@NotNull File file);

    @NotNull
    Map<CleanerType, ArrayList<CleanItem>> getResults();

    boolean scanFile(@NotNull File file);

    void start(@Nullable CleanListener cleanListener);
}
