/*
 * Base for AppCompat screens. Each onCreate runs the daily analytics check, then sets the status
 * bar icon appearance from isLightStatusBar. It then installs the subclass's binding root as the
 * content view and paints the status bar a fixed color. Subclasses must supply createBinding and
 * may override isLightStatusBar.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import app.analytics.Analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseActivity extends AppCompatActivity {
  /**
   * Called once per onCreate, after the status bar setup, and its root view becomes the whole
   * content view.
   */
  @NotNull
  public abstract ViewBinding createBinding();

  public final void setStatusColor(final int color) {
    getWindow().setStatusBarColor(color);
  }

  /**
   * The default false asks for light icons; override to return true for dark icons on a light bar.
   */
  public boolean isLightStatusBar() {
    return false;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs before any layout work, so the first screen opened on a new day triggers the reset.
    Analytics.instance.checkDailyReset();

    View decorView = getWindow().getDecorView();
    WindowInsetsControllerCompat controller = null;
    // Below API 30 the controller is built from the hosting Activity's window, and from 30 on it
    // comes straight from the decor view.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      // walk the context wrappers up to the hosting activity
      Context context = decorView.getContext();
      // Unwraps ContextWrapper layers until an Activity appears; if the chain ends first,
      // controller stays null.
      while (context instanceof ContextWrapper) {
        if (context instanceof Activity) {
          Window window = ((Activity) context).getWindow();
          if (window != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
              controller = new WindowInsetsControllerCompat(window, decorView);
            } else {
              WindowInsetsController insetsController = window.getInsetsController();
              if (insetsController != null) {
                controller = WindowInsetsControllerCompat.toWindowInsetsControllerCompat(insetsController);
              }
            }
          }
          break;
        }
        context = ((ContextWrapper) context).getBaseContext();
      }
    } else {
      controller = ViewCompat.getWindowInsetsController(decorView);
    }
    // 浅色模式
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
      if (controller != null) {
        boolean isLight = isLightStatusBar();
        controller.setAppearanceLightStatusBars(isLight);
      }
    } else {
      if (isLightStatusBar()) {
        // 黑色字体
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
      } else {
        getWindow().getDecorView().setSystemUiVisibility(0);
      }
    }

    setContentView(createBinding().getRoot());
    // The color is applied after setContentView, so it overrides any status bar color set earlier
    // in this method.
    setStatusColor(-10842881);
  }
}
