/*
 * File and size helpers: recursive size sum and delete, byte counts turned into number-plus-unit
 * text, and dp to pixel conversion.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.DecimalFormat;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public final class FileUtils {
  /**
   * 获取文件大小，不包含目录本身
   */
  public static final long getFileSize(@NotNull File file) {
    Intrinsics.checkNotNullParameter(file, "file");
    long size = 0L;
    // A missing path counts as 0 bytes; directories add only their contents' lengths.
    if (!file.exists()) {
      return 0L;
    }

    if (file.isDirectory()) {
      File[] files = file.listFiles();
      // listFiles returns null for unreadable directories, which then add nothing.
      if (files != null) {
        for (File child : files) {
          size = size + getFileSize(child);
        }
      }
    } else {
      size = file.length();
    }

    return size;
  }

  public static final boolean deleteRecursively(@NotNull File file) {
    Intrinsics.checkNotNullParameter(file, "file");
    File[] files = file.listFiles();
    // null covers regular files and unreadable directories, and an empty directory is deleted
    // directly.
    if (files == null || files.length == 0) {
      return file.delete();
    }

    Intrinsics.checkNotNullExpressionValue(files, "childFiles");
    boolean res = true;
    for (int i = 0; i < files.length; ++i) {
      File currentFile = files[i];
      if (currentFile.isDirectory()) {
        Intrinsics.checkNotNullExpressionValue(currentFile, "it");
        // The recursive call comes before && so an earlier failure does not skip the remaining
        // children; the result is true only if all deletions succeed.
        res = deleteRecursively(currentFile) && res;
      } else {
        res = currentFile.delete() && res;
      }
    }

    boolean deleted = file.delete();
    return res && deleted;
  }

  @NotNull
  public static final Pair<String, String> toSizeParts(long byteSize) {
    // Zero and negative sizes both become "0" bytes.
    if (byteSize <= 0L) {
      return new Pair<>("0", "B");
    }
    // Always prints one decimal with the default half-even rounding: 512 gives "512.0" B, 1536
    // gives "1.5" KB and 1,572,864 gives "1.5" MB.
    DecimalFormat decimalFormat = new DecimalFormat("#.0");
    return byteSize < 1024 ? new Pair<>(decimalFormat.format(byteSize), "B") :
           (byteSize < 1048576 ? new Pair<>(decimalFormat.format((double)byteSize / 1024), "KB") :
            (byteSize < 1073741824 ? new Pair<>(decimalFormat.format((double)byteSize / 1048576), "MB") :
            new Pair<>(decimalFormat.format((double)byteSize / 1073741824), "GB")));
  }

  @NotNull
  public static final String formatSize(long size) {
    Pair<String, String> parts = toSizeParts(size);
    // No space between parts, so 1536 gives "1.5KB".
    return parts.getFirst() + parts.getSecond();
  }

  public static final int dpToPx(@NotNull Context context, final float dp) {
    Intrinsics.checkNotNullParameter(context, "context");
    Resources res = context.getResources();
    float density = res.getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds positive values: 3 dp at density 2.625 gives 7.875,
    // then 8.375, then 8. Negative values are only truncated toward zero.
    float px = dp * density + 0.5F;
    return (int)px;
  }
}
