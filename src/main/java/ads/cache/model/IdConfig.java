/*
 * Immutable description of one ad unit: its placement, id, category, an int priority, a source
 * string and a long expiry value. The four strings are null-checked at construction. equals,
 * hashCode and toString each cover all six fields in declaration order, so two configs are equal
 * only when every field matches.
 */
package ads.cache.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IdConfig {
    @NotNull
    public final String adPlacement;

    @NotNull
    public final String id;

    /**
     * 广告分类
     */
    @NotNull
    public final String category;

    /**
     * 广告请求优先级
     */
    public final int priority;

    @NotNull
    public final String source;

    /**
     * 过期时间
     */
    public final long expiredTime;

    public IdConfig(
        @NotNull String adPlacement,
        @NotNull String id,
        @NotNull String category,
        int priority,
        @NotNull String source,
        long expiredTime
    ) {
        Intrinsics.checkNotNullParameter(adPlacement, "adPlacement");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(source, "source");
        this.adPlacement = adPlacement;
        this.id = id;
        this.category = category;
        this.priority = priority;
        this.source = source;
        this.expiredTime = expiredTime;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof IdConfig)) return false;
        IdConfig that = (IdConfig) other;

        if (!Intrinsics.areEqual(this.adPlacement, that.adPlacement)) return false;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.category, that.category)) return false;
        if (this.priority != that.priority) return false;
        if (!Intrinsics.areEqual(this.source, that.source)) return false;
        return this.expiredTime == that.expiredTime;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 before adding the next field, so field
        // order matters; int overflow wraps silently.
        int result = adPlacement.hashCode();
        result = 31 * result + id.hashCode();
        result = 31 * result + category.hashCode();
        result = 31 * result + priority;
        result = 31 * result + source.hashCode();
        // Long.hashCode folds the two 32-bit halves with XOR: 0 contributes 0, and 4294967297
        // (high half 1, low half 1) also contributes 0, so such expiry values collide.
        result = 31 * result + Long.hashCode(expiredTime);
        return result;
    }

    @Override
    public @NotNull String toString() {
        // Produces text such as IdConfig(adPlacement=p, id=i, category=c, priority=1, source=s,
        // expiredTime=0), with no quoting of the strings.
        StringBuilder sb = new StringBuilder();
        sb.append("IdConfig(adPlacement=").append(adPlacement);
        sb.append(", id=").append(id);
        sb.append(", category=").append(category);
        sb.append(", priority=").append(priority);
        sb.append(", source=").append(source);
        sb.append(", expiredTime=").append(expiredTime);
        sb.append(')');
        return sb.toString();
    }
}
