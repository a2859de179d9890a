/*
 * Sends user properties and events to Firebase Analytics and runs a once-per-day reset keyed on an
 * epoch day number stored in AppStore. On a new day checkDailyReset reports the properties again
 * and wipes all AdStats storage. Screens call it from onCreate, and class loading reports
 * properties once.
 */
package app.analytics;

import android.os.Bundle;
import android.text.format.DateUtils;

import ads.cache.AdStats;
import app.storage.AppStore;

import com.android.cleanboost.base.App;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Analytics {
  @NotNull
  public static final Analytics instance = new Analytics();
  @NotNull
  public static final FirebaseAnalytics firebase;

  static {
    // firebase must be assigned before reportUserProperties runs, because that method writes
    // through it.
    firebase = FirebaseAnalytics.getInstance(App.getAppContext());
    instance.reportUserProperties();
  }

  public final void checkDailyReset() {
    long millis = System.currentTimeMillis();
    // Whole UTC days since the epoch; for example 172,800,000 ms gives day 2.
    long day = millis / DateUtils.DAY_IN_MILLIS;
    long lastDay = AppStore.instance.mmkv.getLong("lst_u_day", 0L);
    // Nothing stored yields 0, which differs from any current day, so the first run also resets.
    if (lastDay == day) {
      return ;
    }

    reportUserProperties();
    // Clears every key in the ad stats store, so ad counters restart each day.
    AdStats.INSTANCE.mmkv.clearAll();
    AppStore.instance.mmkv.encode("lst_u_day", day);
  }

  public static void logEvent(@NotNull String action, @Nullable Bundle params) {
    Intrinsics.checkNotNullParameter(action, "action");

    firebase.logEvent(action, params);
  }

  public static void logEventWithParam(@NotNull String action, @NotNull String key, @NotNull String value) {
    Intrinsics.checkNotNullParameter(action, "action");
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(value, "value");

    Bundle params = new Bundle();
    params.putString(key, value);

    firebase.logEvent(action, params);
  }

  public final void reportUserProperties() {
    // 国家
    String country = Locale.getDefault().getCountry();
    firebase.setUserProperty("u_country", country);

    // 留存天数
    long firstDay = AppStore.instance.mmkv.getLong("f_u_day", 0L);
    // With no first day stored, the first day counts as today and retention reports "0"; stored
    // 19000 with today 19005 gives "5".
    if (firstDay == 0L) {
      firstDay = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS;
    }
    String retention = String.valueOf(System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS - firstDay);
    firebase.setUserProperty("u_retention", retention);
  }
}
