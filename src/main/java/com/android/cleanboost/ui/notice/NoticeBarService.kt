/*
 * Runs as a foreground service that posts one ongoing notification with a custom layout. The
 * layout has four tappable areas, and each opens LoadingActivity with a different "type" extra and
 * a "from" of "status_notify". All of the setup happens in onStartCommand, so each start command
 * rebuilds the channel, the layout and the notification. The RemoteViews it builds is kept in a
 * field so that getRemoteView can return it. The service cannot be bound.
 */
package com.android.cleanboost.ui.notice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.android.cleanboost.ui.loading.LoadingActivity
import com.speed.shivers.R

class NoticeBarService : Service() {

    /**
     * Assigned only in onStartCommand, so reading it earlier through getRemoteView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var remoteView: RemoteViews
    private lateinit var notificationManager: NotificationManager

    /**
     * 获取通知栏远程布局的实例
     */
    fun getRemoteView(): RemoteViews {
        return remoteView
    }

    override fun onCreate() {
        super.onCreate()

    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Notification channels only exist from Android O on. Creating a channel with an id that
        // already exists does not duplicate it, so repeated starts are harmless.
        notificationManager =
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel id is the package name, which is the same id passed to the
                    // builder below, so the notification is posted to this channel.
                    val channel = NotificationChannel(
                        packageName,
                        resources.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_LOW
                    )
                    createNotificationChannel(channel)
                }
            }
        val builder = NotificationCompat.Builder(this, packageName).apply {
            setSmallIcon(R.mipmap.ic_status)
            // Ongoing means the user cannot swipe the notification away.
            setOngoing(true)
        }
        // 创建远程布局
        remoteView = RemoteViews(packageName, R.layout.notice_bar_layout)
        // 处理PendingIntent跳转事件
        val targetIntent = Intent(this, LoadingActivity::class.java)
        // Each block below rewrites the "type" extra on the same targetIntent before making its
        // PendingIntent.
        getRemoteView().run {
            val intent = targetIntent.apply {
                putExtra("type", "targetToBatteryOptimize")
                putExtra("from", "status_notify")
            }
            val pendingIntentBattery = PendingIntent.getActivity(
                this@NoticeBarService,
                309, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            setOnClickPendingIntent(R.id.funcBatteryLayout, pendingIntentBattery)
        }
        getRemoteView().run {
            val intent = targetIntent.apply {
                putExtra("type", "targetToCPUOptimize")
                putExtra("from", "status_notify")
            }
            val pendingIntentCpu = PendingIntent.getActivity(
                this@NoticeBarService,
                409, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            setOnClickPendingIntent(R.id.funCPULayout, pendingIntentCpu)
        }
        getRemoteView().run {
            val intent = targetIntent.apply {
                putExtra("type", "targetToJunkClean")
                putExtra("from", "status_notify")
            }
            val pendingIntentJunkClean = PendingIntent.getActivity(
                this@NoticeBarService,
                509, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            setOnClickPendingIntent(R.id.funcJunkCleanLayout, pendingIntentJunkClean)
        }
        getRemoteView().run {
            val intent = targetIntent.apply {
                putExtra("type", "targetToBoosterOptimize")
                putExtra("from", "status_notify")
            }
            val pendingIntentBooster = PendingIntent.getActivity(
                this@NoticeBarService,
                609, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            setOnClickPendingIntent(R.id.funcBoosterLayout, pendingIntentBooster)
        }
        // 设置自定义视图
        builder.setContent(getRemoteView())
        val notification = builder.build()
        // Promotes the service to the foreground with notification id 666, which shows the
        // notification and lowers the chance that the system kills the service.
        startForeground(666, notification)
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again and rebuilds the notification.
        return START_STICKY
    }
}
