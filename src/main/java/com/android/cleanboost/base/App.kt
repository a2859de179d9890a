package com.android.cleanboost.base

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import app.lifecycle.AppLifecycleTracker
import app.remind.RemindScheduler
import app.storage.AppStore
import com.android.cleanboost.ui.notice.NoticeBarService
import com.tencent.mmkv.MMKV

/**
 * The application: holds the process-wide context, sets up storage, listens for removed apps, tracks
 * the screens and starts the notification bar and the reminders.
 */
class App : Application() {
    companion object {
        lateinit var context: Context
        private lateinit var instance: App

        @JvmStatic
        fun getAppContext(): Context = context

        @JvmStatic
        fun getInstance(): App = instance
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        MMKV.initialize(this)
        // The first day of use, which the retention that Analytics reports counts from.
        if (AppStore.instance.mmkv.getLong("f_u_day", 0L) == 0L) {
            AppStore.instance.mmkv.putLong("f_u_day", System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS)
        }
        // Registered here, not in the manifest: since Android 8 a manifest receiver gets no
        // PACKAGE_REMOVED. An app's removal (not its update) adds residual files to the junk scan.
        registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                    AppStore.instance.mmkv.putBoolean("occurDeleteApp", true)
                }
            }
        }, IntentFilter(Intent.ACTION_PACKAGE_REMOVED).apply { addDataScheme("package") })
        registerActivityLifecycleCallbacks(AppLifecycleTracker())
        ContextCompat.startForegroundService(this, Intent(this, NoticeBarService::class.java))
        RemindScheduler(this).start()
    }
}
