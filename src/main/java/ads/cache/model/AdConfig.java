/*
 * Holds one placement's ad settings: the placement string, four int settings and an ordered list
 * of IdConfig entries. Every field is final, but the list is kept as the caller's own LinkedList,
 * so edits made through that reference still show here. Equality, hashing and the text form all
 * cover the six fields in declaration order, and the list is compared element by element.
 */
package ads.cache.model;

import java.util.LinkedList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class AdConfig {
    /**
     * 广告位
     */
    @NotNull
    public final String adPlacement;

    public final int allShow;

    public final int allClick;

    public final int show;

    public final int click;

    /**
     * 广告ID配置
     */
    @NotNull
    public final LinkedList<IdConfig> idConfig;

    /**
     * Both reference arguments are null-checked and throw before any field is set; the ints accept
     * any value, negatives included.
     */
    public AdConfig(
        @NotNull String adPlacement,
        int allShow,
        int allClick,
        int show,
        int click,
        @NotNull LinkedList<IdConfig> idConfig
    ) {
        Intrinsics.checkNotNullParameter(adPlacement, "adPlacement");
        Intrinsics.checkNotNullParameter(idConfig, "idConfig");
        this.adPlacement = adPlacement;
        this.allShow = allShow;
        this.allClick = allClick;
        this.show = show;
        this.click = click;
        this.idConfig = idConfig;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof AdConfig)) return false;
        AdConfig that = (AdConfig) other;

        if (!Intrinsics.areEqual(adPlacement, that.adPlacement)) return false;
        if (allShow != that.allShow) return false;
        if (allClick != that.allClick) return false;
        if (show != that.show) return false;
        if (click != that.click) return false;
        if (!Intrinsics.areEqual(idConfig, that.idConfig)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields and order as equals, so equal configs hash equally. With every int
        // at zero, the result is 923521 times the placement hash, times 31, plus the list hash,
        // and it wraps on overflow.
        int result = adPlacement.hashCode();
        result = 31 * result + allShow;
        result = 31 * result + allClick;
        result = 31 * result + show;
        result = 31 * result + click;
        result = 31 * result + idConfig.hashCode();
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdConfig(adPlacement=").append(adPlacement);
        sb.append(", allShow=").append(allShow);
        sb.append(", allClick=").append(allClick);
        sb.append(", show=").append(show);
        sb.append(", click=").append(click);
        sb.append(", idConfig=").append(idConfig);
        sb.append(')');
        return sb.toString();
    }
}
