/*
 * Counts started activities to spot when the app returns after none were started. On that return
 * it launches LoadingActivity from the activity being started, unless that activity is one of four
 * excluded kinds or skipLoadingScreen was set. It also closes a previous FileAccessActivity when
 * another activity starts, and closes Google's ad activity whenever it stops.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import app.activity.PortraitActivity;

import com.android.cleanboost.base.osc.SmartStayActivity;
import com.android.cleanboost.ui.loading.LoadingActivity;
import com.android.cleanboost.ui.main.FileAccessActivity;
import com.google.android.gms.ads.AdActivity;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 跟踪 Activity 生命周期：应用从后台回到前台时打开加载页
 */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public int startedActivityCount = 0;

    // 没有已启动的 Activity 时为 true
    public static boolean coldStart = true;
    public static boolean skipLoadingScreen = false;

    @Nullable
    public WeakReference<Activity> lastActivity;


    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
    }

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        // Example: after the last activity stops, the count is 0, so the next start of a
        // non-excluded activity opens LoadingActivity.
        if (coldStart) {
            boolean toJump = !(activity instanceof LoadingActivity)
                    && !(activity instanceof PortraitActivity)
                    && !(activity instanceof AdActivity)
                    && !(activity instanceof SmartStayActivity);
            if (toJump && !skipLoadingScreen) {
                Intent loading = new Intent(activity, LoadingActivity.class);
                activity.startActivity(loading);
            }
            // The skip flag is spent on the first cold start after it is set, whether or not a
            // jump would have happened.
            if (skipLoadingScreen) {
                skipLoadingScreen = false;
            }
        }

        startedActivityCount++;
        coldStart = false;

        // If the weakly held activity was collected, get returns null and nothing is finished.
        Activity lastActivity = this.lastActivity == null ? null : this.lastActivity.get();
        if (lastActivity instanceof FileAccessActivity) {
            if (!(activity instanceof FileAccessActivity)) { // 如果当前打开的就是那个界面的话不应该 finish
                ((FileAccessActivity) lastActivity).finish();
            }
        }
        this.lastActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        startedActivityCount--;
        // This is derived from the count rather than set outright. When moving from one activity
        // to another, Android starts the new one before the old one stops, so the count never
        // reaches 0 mid-switch.
        coldStart = (startedActivityCount == 0);

        if (activity instanceof AdActivity) {
            activity.finish();
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }
}
