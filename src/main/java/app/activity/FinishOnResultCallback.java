package app.activity;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import f.k.b.Intrinsics;

public final class FinishOnResultCallback implements d.a.e.a {
  public final ResultBaseActivity host;

  public FinishOnResultCallback(ResultBaseActivity host) {
    super();
    this.host = host;
  }

  /**
   * Finishes the host whatever the result is; the result is never read.
   */
  @Override
  public final void a(Object obj) {
    final Activity activity = this.host;
    ActivityResult result = (ActivityResult)obj;
    f.k.b.Intrinsics.d(activity, "this$0");
    activity.finish();
  }
}
