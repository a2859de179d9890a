/*
 * Opens a named MMKV file for each subclass store, exposing it as mmkv.
 */
package app.storage;

import com.tencent.mmkv.MMKV;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class BaseStore {
  public final MMKV mmkv;

  public BaseStore(@NotNull String name) {
    super();
    Intrinsics.checkNotNullParameter(name, "storeName");
    // Multi-process mode lets every process of the app read and write the same file; a null name
    // throws before this line.
    mmkv = MMKV.mmkvWithID(name, MMKV.MULTI_PROCESS_MODE);
  }
}
