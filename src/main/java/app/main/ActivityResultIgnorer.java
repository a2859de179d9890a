/*
 * Discards whatever result it receives; the single shared INSTANCE serves registrations whose
 * result needs no handling.
 */
package app.main;

import androidx.activity.result.ActivityResultCallback;

public final class ActivityResultIgnorer implements ActivityResultCallback {
    public static final ActivityResultIgnorer INSTANCE = new ActivityResultIgnorer();

    @Override
    public final void onActivityResult(Object obj) {
    }
}
