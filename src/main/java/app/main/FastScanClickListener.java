/*
 * Handles a click that opens the fast scan. It logs the click, opens FastScanningActivity with
 * enterFrom set to "main", then starts FastScanLaunchTask as a coroutine in the main activity's
 * lifecycle scope, which cancels it when that lifecycle is destroyed.
 */
package app.main;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;

import com.android.cleanboost.ui.main.MainActivity;
import com.android.cleanboost.ui.scanning.FastScanningActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FastScanClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public FastScanClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.logEvent("guide_click_clean", null);
        Intent intent = new Intent(activity, FastScanningActivity.class);
        intent.putExtra("enterFrom", "main");
        activity.startActivity(intent);
        // The scope belongs to MainActivity, not to the scanning screen just started, so the
        // task's life follows the main activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FastScanLaunchTask(activity));
    }
}
