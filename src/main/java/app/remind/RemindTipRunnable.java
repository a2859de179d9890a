/*
 * Task that, when run, builds an intent for SceneActivity carrying the reminder type, from set to
 * "remindTip", the content text and the call-to-action text. It passes the intent to NotifyHelper
 * as a full-screen notice. The request code given at construction goes along with it.
 */
package app.remind;

import android.content.Intent;

import app.notify.NotifyHelper;

import com.android.cleanboost.base.App;
import com.android.cleanboost.base.osc.SceneActivity;

public final class RemindTipRunnable implements Runnable {
  public final RemindScheduler owner;
  public final int requestCode;
  public final String content;
  public final String cta;
  public final String type;

  public RemindTipRunnable(RemindScheduler owner, int requestCode, String content, String cta, String type) {
    super();
    this.owner = owner;
    this.requestCode = requestCode;
    this.content = content;
    this.cta = cta;
    this.type = type;
  }

  @Override
  public final void run() {
    Intent intent = new Intent(App.getInstance().getApplicationContext(), SceneActivity.class);
    intent.putExtra("type", type);
    intent.putExtra("from", "remindTip");
    intent.putExtra("content", content);
    intent.putExtra("cta", cta);
    // The request code passed here separates this notice's intent from those of other reminders.
    NotifyHelper.showFullScreenNotice(App.getInstance(), intent, requestCode);
  }
}
