/*
 * Groups cleanable items of one CleanerType and starts fully selected: the constructor marks every
 * child selected and adds their sizes into totalSize.
 */
package app.clean.model;

import app.cleaner.model.CleanItem;

import com.android.cleanboost.clean.data.CleanerType;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class CleanerGroup {
    @NotNull
    public final ArrayList<CleanItem> children;
    @NotNull
    public final CleanerType type;
    public boolean selected;
    /**
     * Summed once in the constructor over all children, selected or not; the group view shows this
     * value.
     */
    public long totalSize;

    public CleanerGroup(@NotNull CleanerType cleanerType, @NotNull ArrayList<CleanItem> arrayList) {
        Intrinsics.checkNotNullParameter(cleanerType, "parentType");
        Intrinsics.checkNotNullParameter(arrayList, "result");
        this.type = cleanerType;
        this.children = arrayList;
        this.selected = true;
        for (CleanItem next : arrayList) {
            this.totalSize += next.size;
            next.selected = true;
        }
    }
}
