// Stand-in for MMKV, whose real library is native code that loads on no JVM: each store is kept in
// the platform's SharedPreferences of the same name. Called members only.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;
    private static Context context;
    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    public static String initialize(Context appContext) {
        context = appContext.getApplicationContext();
        return context.getFilesDir() + "/mmkv";
    }

    /**
     * The mode is ignored in this stub, unlike MMKV, where MULTI_PROCESS_MODE lets several
     * processes share one store.
     */
    public static MMKV mmkvWithID(String id, int mode) {
        return new MMKV(id);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(id, Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public int decodeInt(String key) {
        return getInt(key, 0);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public MMKV putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
        return this;
    }

    public MMKV putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
        return this;
    }

    public boolean encode(String key, long value) {
        putLong(key, value);
        return true;
    }

    public void clearAll() {
        prefs().edit().clear().apply();
    }
}
