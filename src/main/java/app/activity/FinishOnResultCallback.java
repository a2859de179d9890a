/*
 * Finishes its host activity whenever a launched activity returns, whatever the result code or
 * data.
 */
package app.activity;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;

public final class FinishOnResultCallback implements ActivityResultCallback<ActivityResult> {
  public final ResultBaseActivity host;

  public FinishOnResultCallback(ResultBaseActivity host) {
    super();
    this.host = host;
  }

  @Override
  public final void onActivityResult(ActivityResult result) {
    this.host.finish();
  }
}
