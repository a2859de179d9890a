package app.storage;

import com.tencent.mmkv.MMKV;

import f.k.b.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class BaseStore {
  public final MMKV mmkv;

  /**
   * Each subclass gets its own store, keyed by the name passed in.
   */
  public BaseStore(@NotNull String name) {
    super();
    f.k.b.Intrinsics.d(name, "storeName");
    mmkv = MMKV.i(name, 2);
  }
}
