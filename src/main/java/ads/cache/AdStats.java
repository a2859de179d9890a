/*
 * Keeps persistent ad counters in the store named ad_store: show and click totals across
 * placements, plus per-placement counts keyed by the placement name with an _s or _c suffix.
 */
package ads.cache;

import app.storage.BaseStore;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AdStats extends BaseStore {
    @NotNull
    public static final AdStats INSTANCE = new AdStats();

    public AdStats() {
        super("ad_store");
    }

    public final int getShowCount(@NotNull String adPlacement) {
        Intrinsics.checkNotNullParameter(adPlacement, "adPlacement");
        // The key is the placement plus _s, so placement home reads home_s.
        return mmkv.decodeInt(Intrinsics.stringPlus(adPlacement, "_s"));
    }

    public final void addClick(@NotNull String adPlacement) {
        Intrinsics.checkNotNullParameter(adPlacement, "adPlacement");
        // Each click raises both the all_ct total and the placement's _c count.
        int total = mmkv.decodeInt("all_ct") + 1;
        mmkv.putInt("all_ct", total);
        int count = mmkv.decodeInt(Intrinsics.stringPlus(adPlacement, "_c")) + 1;
        mmkv.putInt(Intrinsics.stringPlus(adPlacement, "_c"), count);
    }

    public final void addShow(@NotNull String adPlacement) {
        Intrinsics.checkNotNullParameter(adPlacement, "adPlacement");
        int total = mmkv.decodeInt("all_st") + 1;
        mmkv.putInt("all_st", total);
        // Reading through getShowCount keeps the read key identical to the _s key written next.
        int count = getShowCount(adPlacement) + 1;
        mmkv.putInt(Intrinsics.stringPlus(adPlacement, "_s"), count);
    }
}
