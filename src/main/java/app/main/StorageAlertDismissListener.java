/*
 * Hides the storage alert when clicked and then runs the optional dismissal callback; with a null
 * callback the click only hides the alert.
 */
package app.main;

import android.view.View;

import com.android.cleanboost.ui.main.MainActivity;
import com.speed.shivers.R;

import kotlin.jvm.functions.Function0;

public final class StorageAlertDismissListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Function0 onDismiss;

    public StorageAlertDismissListener(MainActivity mainActivity, Function0 function0) {
        this.activity = mainActivity;
        this.onDismiss = function0;
    }

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.storageAlert).setVisibility(View.GONE);
        // The alert is hidden before this check, so the callback runs with the alert already gone.
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
