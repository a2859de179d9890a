/*
 * Contract for a scanning cleaner: start begins a run with an optional listener, getResults
 * returns found items keyed by type, and finish ends the run.
 */
package app.clean.scan;

import com.android.cleanboost.clean.data.CleanerType;

import java.util.ArrayList;
import java.util.Map;

import app.cleaner.model.CleanItem;
import app.clean.listener.CleanListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Cleaner {
    void finish();

    @NotNull
    Map<CleanerType, ArrayList<CleanItem>> getResults();

    void start(@Nullable CleanListener cleanListener);
}
