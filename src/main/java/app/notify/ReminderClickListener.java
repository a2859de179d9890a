/*
 * Click handler for a reminder screen. It logs "remind_click", then opens LoadingActivity with
 * from set to "remind" and the reminder type. It then finishes the SceneActivity that showed the
 * reminder.
 */
package app.notify;

import android.content.Intent;
import android.view.View;

import app.analytics.Analytics;

import com.android.cleanboost.base.App;
import com.android.cleanboost.base.osc.SceneActivity;
import com.android.cleanboost.ui.loading.LoadingActivity;

public final class ReminderClickListener implements View.OnClickListener {
  public final String type;
  public final SceneActivity activity;

  public ReminderClickListener(String type, SceneActivity activity) {
    super();
    this.type = type;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    Analytics.logEvent("remind_click", null);

    Intent intent = new Intent(App.getAppContext(), LoadingActivity.class);
    intent.putExtra("from", "remind");
    intent.putExtra("type", type);
    // The intent is built on the application context, and the new-task flag makes it launchable as
    // a fresh task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
    // Finishing after startActivity removes the reminder screen from the back stack.
    activity.finish();
  }
}
