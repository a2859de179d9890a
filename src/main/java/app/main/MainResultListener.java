/*
 * Ignores the returned result object and, on any result, opens scanning from the main activity
 * with the source tag "main".
 */
package app.main;

import com.android.cleanboost.ui.main.MainActivity;

import androidx.activity.result.ActivityResultCallback;

public final class MainResultListener implements ActivityResultCallback {
    public final MainActivity activity;

    public MainResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        this.activity.openScanning("main");
    }
}
