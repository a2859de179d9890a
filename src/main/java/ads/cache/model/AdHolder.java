/*
 * Base for the ad wrappers, holding an optional expiry deadline and the app listener that
 * subclasses notify.
 */
package ads.cache.model;

import app.ads.listener.AdListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AdHolder {

    /**
     * 过期时间戳，0 表示不过期
     */
    public long expireTime = 0L;
    public final boolean isExpired() {
        // A zero or negative deadline never expires; with expireTime 1000, a clock of 1001 reports
        // true.
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }

    @Nullable
    public AdListener listener;
    public final void setListener(@NotNull AdListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }
}
