/*
 * Accepts any result object and does nothing with it; its shared INSTANCE lets a launcher be
 * registered without a handler.
 */
package app.main;

import androidx.activity.result.ActivityResultCallback;

public final class BooleanResultIgnorer implements ActivityResultCallback {
    public static final BooleanResultIgnorer INSTANCE = new BooleanResultIgnorer();

    @Override
    public final void onActivityResult(Object obj) {
    }
}
