/*
 * Holds the Android Context the ad code needs and rejects a null one at construction.
 */
package ads.cache;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AdEnvironment {
    @NotNull
    public final Context context;

    public AdEnvironment(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
