/*
 * Opens FileAccessActivity from the main activity. StorageAccessClickListener posts this runnable
 * half a second after launching system settings, so the screen opens on top of them.
 */
package app.main;

import android.content.Intent;

import com.android.cleanboost.ui.main.FileAccessActivity;
import com.android.cleanboost.ui.main.MainActivity;

public final class FileAccessLaunchRunnable implements Runnable {
    public final MainActivity activity;

    public FileAccessLaunchRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, FileAccessActivity.class));
    }
}
