/*
 * Holds one scanned entry: name, path, size, selection flag, optional icon, package name and a
 * CleanerType. Every field except cleanerType stays public and mutable after construction.
 */
package app.cleaner.model;

import android.graphics.drawable.Drawable;

import com.android.cleanboost.clean.data.CleanerType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

//基本扫描项
public final class CleanItem {
    public boolean selected;
    @NotNull
    public String name;
    @NotNull
    public String path;
    public long size;
    @Nullable
    public Drawable icon;
    @NotNull
    public String pkName;
    @NotNull
    public final CleanerType cleanerType;

    // Bits in defaults select the default values; otherwise the passed value is kept
    public CleanItem(String name, String path, long size, boolean selected, Drawable icon, String pkName, CleanerType cleanerType, int defaults) {
        // Each bit of defaults replaces one argument with a fixed value: 1 name, 2 path, 4 size, 8
        // selected, 0x10 icon, 0x20 pkName. For example, defaults 0x21 gives an empty name and
        // pkName but keeps the passed path, size, selected flag and icon.
        this.name = (defaults & 1) != 0 ? "" : name;
        this.path = (defaults & 2) != 0 ? "" : path;
        this.size = (defaults & 4) != 0 ? 0L : size;
        this.selected = (defaults & 8) != 0 ? false : selected;
        this.icon = (defaults & 0x10) != 0 ? null : icon;
        this.pkName = (defaults & 0x20) != 0 ? "" : pkName;
        // No bit covers cleanerType, so it is always the passed value.
        this.cleanerType = cleanerType;
    }

    public void setName(@NotNull String name) {
        this.name = name;
    }

    @Override
    @NotNull
    public String toString() {
        return "name: " + this.name + " path: " + this.path + " size: " + this.size + " pkName: " + this.pkName + " cleanerType :" + this.cleanerType;
    }
}
