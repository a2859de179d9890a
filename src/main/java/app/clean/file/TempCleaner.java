/*
 * Matches files whose absolute path ends in .temp or .tmp and gives them the temp cache icon.
 * Scanning, sizing and storage come from AbstractFileCleaner under the TempFile type.
 */
package app.clean.file;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.android.cleanboost.clean.data.CleanerType;
import com.speed.shivers.R;

import java.io.File;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TempCleaner extends AbstractFileCleaner {
    @NotNull
    public final Context context;

    public TempCleaner(@NotNull Context context) {
        super(CleanerType.TempFile);
        this.context = context;
    }

    @Override // app.clean.file.AbstractFileCleaner
    @Nullable
    public Drawable getIcon() {
        return AppCompatResources.getDrawable(context, R.mipmap.temp_cache_ic);
    }

    @Override // app.clean.file.FileCleanerApi
    public boolean accepts(@NotNull File file) {
        String absolutePath = file.getAbsolutePath();
        // Either suffix is enough: a.tmp and a.temp match, but a.TMP does not, because the check
        // is case-sensitive.
        if (!StringsKt.endsWith(absolutePath, ".temp", false)) {
            if (!StringsKt.endsWith(absolutePath, ".tmp", false)) {
                return false;
            }
        }
        return true;
    }
}
