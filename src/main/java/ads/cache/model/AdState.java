/*
 * Pairs a loading flag with an optional callback that takes a Boolean. The AtomicBoolean is stored
 * as passed, so whoever shares it can flip it atomically and the change shows here; callback is
 * the only reassignable field.
 */
package ads.cache.model;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdState {
    @NotNull
    public final AtomicBoolean isLoading;
    @Nullable
    public Function1<? super Boolean, Unit> callback;

    public AdState(
        @NotNull AtomicBoolean isLoading,
        @Nullable Function1<? super Boolean, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(isLoading, "isLoading");
        this.isLoading = isLoading;
        this.callback = callback;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof AdState)) return false;
        AdState that = (AdState) other;

        // AtomicBoolean keeps identity equality, so two states whose flags hold the same value
        // still differ unless they share one flag object.
        if (!Intrinsics.areEqual(isLoading, that.isLoading)) return false;
        if (!Intrinsics.areEqual(callback, that.callback)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = isLoading.hashCode();
        // A null callback adds 0, matching the null-safe comparison in equals.
        result = 31 * result + (callback == null ? 0 : callback.hashCode());
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdState(isLoading=").append(isLoading);
        sb.append(", callback=").append(callback);
        sb.append(')');
        return sb.toString();
    }
}
