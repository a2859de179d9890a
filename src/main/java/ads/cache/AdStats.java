package ads.cache;

import app.storage.BaseStore;

import f.k.b.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Show and click counters persisted in the "ad_store" store, one pair per placement plus overall
 * totals.
 */
public final class AdStats extends BaseStore {
    @NotNull
    public static final AdStats INSTANCE = new AdStats();

    public AdStats() {
        super("ad_store");
    }

    public final int getShowCount(@NotNull String adPlacement) {
        Intrinsics.d(adPlacement, "adPlacement");
        // The per-placement key is the placement name followed by "_s".
        return mmkv.getInt(Intrinsics.i(adPlacement, "_s"));
    }

    public final void addClick(@NotNull String adPlacement) {
        Intrinsics.d(adPlacement, "adPlacement");
        // A click bumps the overall total "all_ct" and then the placement's "_c" key.
        int total = mmkv.getInt("all_ct") + 1;
        mmkv.putInt("all_ct", total);
        int count = mmkv.getInt(Intrinsics.i(adPlacement, "_c")) + 1;
        mmkv.putInt(Intrinsics.i(adPlacement, "_c"), count);
    }

    public final void addShow(@NotNull String adPlacement) {
        Intrinsics.d(adPlacement, "adPlacement");
        // Mirrors addClick, using "all_st" and the same "_s" key that getShowCount reads.
        int total = mmkv.getInt("all_st") + 1;
        mmkv.putInt("all_st", total);
        int count = getShowCount(adPlacement) + 1;
        mmkv.putInt(Intrinsics.i(adPlacement, "_s"), count);
    }
}
