/*
 * Single app-wide key-value store backed by the "app_store" MMKV file.
 */
package app.storage;

import org.jetbrains.annotations.NotNull;

public final class AppStore extends BaseStore {
  @NotNull
  public static final AppStore instance = new AppStore();

  /**
   * A plain static flag held in memory only, not written to MMKV.
   */
  public static boolean guideStarted;

  public AppStore() {
    super("app_store");
  }

  public final long getCleanedProgressTime() {
    return mmkv.decodeLong("cleanedProgressTime", 0L);
  }
}
