package com.android.cleanboost.base

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.lifecycle.AppLifecycleTracker
import app.remind.RemindScheduler
import com.android.cleanboost.ui.notice.NoticeBarService
import com.tencent.mmkv.MMKV

/**
 * The application: holds the process-wide context, sets up storage, tracks the screens and starts
 * the notification bar and the reminders.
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
        registerActivityLifecycleCallbacks(AppLifecycleTracker())
        ContextCompat.startForegroundService(this, Intent(this, NoticeBarService::class.java))
        RemindScheduler(this).start()
    }
}
