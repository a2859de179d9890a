/*
 * Sends the user to the system page for granting all-files access and sets up the follow-up work.
 * That work is a delayed FileAccessActivity, a StorageAccessCheck coroutine whose Job is kept on
 * the activity, and the hiding of the storage alert. The skip-loading flag on AppLifecycleTracker
 * is set both before and after these steps.
 */
package app.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.analytics.Analytics;
import app.lifecycle.AppLifecycleTracker;

import com.android.cleanboost.ui.main.MainActivity;
import com.speed.shivers.R;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class StorageAccessClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public StorageAccessClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.logEvent("manage_continue", null);
        // Set before leaving the app so the return from settings opens no loading screen.
        AppLifecycleTracker.skipLoadingScreen = true;
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
        // The settings action takes a package URI, "package:" followed by this app's package name,
        // so the page opens at this app's own entry.
        intent.setData(Uri.parse(Intrinsics.stringPlus("package:", activity.getPackageName())));
        ActivityResultLauncher<Intent> launcher = activity.settingsLauncher;
        // With no launcher registered, settings is not opened, but the delayed screen, the
        // coroutine and the alert hiding still happen.
        if (launcher != null) {
            launcher.launch(intent, null);
        }
        // Show the file access hint on top of the system settings screen
        new Handler(Looper.getMainLooper()).postDelayed(new FileAccessLaunchRunnable(activity), 500L);
        // MainScope is not bound to the activity's lifecycle, so the returned Job is stored in
        // pendingJob as the handle for cancelling it.
        activity.pendingJob = BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StorageAccessCheck(activity));
        // GONE, so the alert takes no layout space.
        activity.findViewById(R.id.storageAlert).setVisibility(View.GONE);
        AppLifecycleTracker.skipLoadingScreen = true;
    }
}
