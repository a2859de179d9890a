/*
 * Base for plain platform activities that requests portrait before super.onCreate, except on API
 * 26 where no orientation is requested, and then runs the daily analytics check.
 */
package app.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import app.analytics.Analytics;

import org.jetbrains.annotations.Nullable;

public abstract class PortraitActivity extends Activity {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    super.onCreate(savedInstanceState);

    Analytics.instance.checkDailyReset();
  }
}
