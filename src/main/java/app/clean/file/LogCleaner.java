/*
 * Matches files whose absolute path ends in .log and gives them the temp cache icon. Scanning,
 * sizing and storage come from AbstractFileCleaner under the LogFile type.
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

public final class LogCleaner extends AbstractFileCleaner {
    @NotNull
    public final Context context;

    public LogCleaner(@NotNull Context context) {
        super(CleanerType.LogFile);
        this.context = context;
    }

    @Override // app.clean.file.AbstractFileCleaner
    @Nullable
    public Drawable getIcon() {
        // Uses the same icon resource as TempCleaner.
        return AppCompatResources.getDrawable(context, R.mipmap.temp_cache_ic);
    }

    @Override // app.clean.file.FileCleanerApi
    public boolean accepts(@NotNull File file) {
        String absolutePath = file.getAbsolutePath();
        // The match is case-sensitive, so app.LOG is rejected, while a directory named x.log
        // matches.
        return StringsKt.endsWith(absolutePath, ".log", false);
    }
}
