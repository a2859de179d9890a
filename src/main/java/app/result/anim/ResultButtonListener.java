/*
 * Handles a tap on a recommendation card on the result screen. The card is removed from
 * MainActivity.showCards, its kind string picks which feature screen to open, and the result
 * activity finishes after starting that screen. Each of the four known kinds gets the same
 * enterFrom extra, "result".
 */
package app.result.anim;

import android.content.Intent;
import android.view.View;

import app.ui.card.CardInfo;
import com.android.cleanboost.ui.battery.BatteryActivity;
import com.android.cleanboost.ui.booster.BoosterActivity;
import com.android.cleanboost.ui.cpu.CpuActivity;
import com.android.cleanboost.ui.main.MainActivity;
import com.android.cleanboost.ui.result.ScanResultActivity;
import com.android.cleanboost.ui.scanning.ScanningActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ResultButtonListener implements View.OnClickListener {
    public final CardInfo result;
    public final ScanResultActivity activity;

    public ResultButtonListener(final CardInfo result, final ScanResultActivity activity) {
        super();
        this.result = result;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View it) {
        // The card leaves the shared static list before any navigation happens, even though this
        // activity is about to finish.
        MainActivity.showCards.remove(result);
        final String kind = result.kind;
        Intent intent = null;
        String enterFrom = "result";
        // Kinds are compared by value with areEqual, which also accepts a null kind without
        // throwing. For example, "cpu" falls through three branches and opens CpuActivity.
        if (Intrinsics.areEqual(kind, "clean")) {
            intent = new Intent(activity, ScanningActivity.class);
            intent.putExtra("enterFrom", enterFrom);
        } else if (Intrinsics.areEqual(kind, "booster")) {
            intent = new Intent(activity, BoosterActivity.class);
            intent.putExtra("enterFrom", enterFrom);
        } else if (Intrinsics.areEqual(kind, "battery")) {
            intent = new Intent(activity, BatteryActivity.class);
            intent.putExtra("enterFrom", enterFrom);
        } else if (Intrinsics.areEqual(kind, "cpu")) {
            intent = new Intent(activity, CpuActivity.class);
            intent.putExtra("enterFrom", enterFrom);
        }
        activity.startActivity(intent);
        // Calling finish after startActivity removes the result screen from the back stack, so
        // Back from the opened screen does not come here.
        activity.finish();
    }
}
