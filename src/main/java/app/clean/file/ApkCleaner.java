/*
 * Matches files whose absolute path ends in .apk and gives them the APK cache icon. Scanning,
 * sizing and storage come from AbstractFileCleaner under the ApkFile type.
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

public final class ApkCleaner extends AbstractFileCleaner {
    @NotNull
    public final Context context;

    public ApkCleaner(@NotNull Context context) {
        super(CleanerType.ApkFile);
        this.context = context;
    }

    @Override // app.clean.file.AbstractFileCleaner
    @Nullable
    public Drawable getIcon() {
        // scanFile calls this once per accepted file.
        return AppCompatResources.getDrawable(context, R.mipmap.apk_cache_ic);
    }

    @Override // app.clean.file.FileCleanerApi
    public boolean accepts(@NotNull File file) {
        String absolutePath = file.getAbsolutePath();
        // The match is case-sensitive, so a.APK is rejected. Only the path text is checked, so a
        // directory named x.apk also matches.
        return StringsKt.endsWith(absolutePath, ".apk", false);
    }
}
