package app.clean.scan;

import java.util.Comparator;

import app.cleaner.model.CleanItem;

import kotlin.comparisons.ComparisonsKt;

/* Orders clean results by size, largest first. */
public final class ResultSizeComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // Negating both sizes reverses ascending order, so 300 versus 100 compares as -300 < -100.
        return ComparisonsKt.compareValues(-((CleanItem) t).size, -((CleanItem) t2).size);
    }
}
