package app.activity;

import android.app.Activity;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnResultCallback implements ActivityResultCallback<ActivityResult> {
  public final ResultBaseActivity host;

  public FinishOnResultCallback(ResultBaseActivity host) {
    super();
    this.host = host;
  }

  /**
   * Finishes the host whatever the result is; the result is never read.
   */
  @Override
  public final void onActivityResult(ActivityResult obj) {
    final Activity activity = this.host;
    ActivityResult result = (ActivityResult)obj;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.finish();
  }
}
