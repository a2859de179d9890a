package host;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPendingIntent;

/**
 * The device's PendingIntent keeps a copy of the intent as it is when the PendingIntent is made;
 * Robolectric's keeps the Intent object itself, so a later change to it would show through.
 */
@Implements(PendingIntent.class)
public class DevicePendingIntent extends ShadowPendingIntent {
    @Implementation
    protected static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        return ShadowPendingIntent.getActivity(context, requestCode, new Intent(intent), flags);
    }
}
