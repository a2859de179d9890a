/*
 * Checks the two ways a notification reaches the app: the ongoing status bar with tool shortcuts,
 * and the reminder that opens a full-screen scene. Runs with the DevicePendingIntent shadow
 * registered, and reads posted notifications and started intents through Robolectric shadows.
 * Every path must end on LoadingActivity, with a type naming the tool and a from naming the
 * source.
 */
package com.android.cleanboost

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import app.remind.RemindScheduler
import app.remind.RemindTipRunnable
import com.android.cleanboost.base.osc.SceneActivity
import com.android.cleanboost.ui.loading.LoadingActivity
import com.android.cleanboost.ui.notice.NoticeBarService
import com.speed.shivers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import host.DevicePendingIntent
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DevicePendingIntent::class])
class NoticeTest {
    @Before
    fun setUp() = Device.reset()

    @Test
    fun notificationBarShortcutsEachOpenTheirTool() {
        // The status bar service must already have been started by application start, before the
        // test does anything.
        assertEquals(NoticeBarService::class.java.name, shadowOf(Device.app).nextStartedService.component!!.className)
        val service = Robolectric.buildService(NoticeBarService::class.java).create().startCommand(0, 1).get()
        // The service must have gone foreground with an ongoing notification on the app's own
        // channel.
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("com.speed.shivers", notification.channelId)
        assertTrue(notification.flags and Notification.FLAG_ONGOING_EVENT != 0)
        // The notification's RemoteViews are inflated into a plain FrameLayout so their views can
        // be clicked like real ones.
        val bar = notification.contentView.apply(Device.app, FrameLayout(Device.app))
        val shortcuts = mapOf(
            R.id.funcBatteryLayout to "targetToBatteryOptimize", R.id.funCPULayout to "targetToCPUOptimize",
            R.id.funcJunkCleanLayout to "targetToJunkClean", R.id.funcBoosterLayout to "targetToBoosterOptimize"
        )
        // Each shortcut opens the loading screen with its own long type name, marked from
        // "status_notify".
        for ((id, type) in shortcuts) {
            bar.findViewById<android.view.View>(id).performClick()
            val opened = Device.started()!!
            assertEquals(LoadingActivity::class.java.name, opened.component!!.className)
            assertEquals(type, opened.getStringExtra("type"))
            assertEquals("status_notify", opened.getStringExtra("from"))
        }
    }

    @Test
    fun reminderOpensItsSceneWhoseButtonOpensTheApp() {
        val manager = shadowOf(Device.app.getSystemService(NotificationManager::class.java))
        // Running the main looper for exactly the reminder delay must post one notification on the
        // "remind" channel; single fails on zero or several.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RemindScheduler.REMIND_DELAY))
        assertEquals("remind", manager.allNotifications.single().channelId)

        // The tip runnable is run directly with notification id 7, so the notice is read back by
        // that id.
        RemindTipRunnable(RemindScheduler(Device.app), 7, "Cool down your CPU", "Cool", "cpu").run()
        val notice = manager.getNotification(7)
        assertEquals(Notification.PRIORITY_HIGH, notice.priority)
        val scene = shadowOf(notice.fullScreenIntent).savedIntent
        // filterEquals compares action, data, type, component and categories but not extras, so
        // the full-screen and content taps reach the same screen.
        assertEquals(scene.filterEquals(shadowOf(notice.contentIntent).savedIntent), true)
        assertEquals(SceneActivity::class.java.name, scene.component!!.className)
        assertEquals("remindTip", scene.getStringExtra("from"))

        val activity = Robolectric.buildActivity(SceneActivity::class.java, scene).setup().get()
        assertEquals("Cool down your CPU", activity.findViewById<TextView>(R.id.contentTx).text.toString())
        val button = activity.findViewById<Button>(R.id.actionBtn)
        assertEquals("Cool", button.text.toString())
        button.performClick()
        // The button opens the loading screen with the runnable's "cpu" type, from "remind",
        // finishes the scene and logs remind_click.
        val opened = Device.started()!!
        assertEquals(LoadingActivity::class.java.name, opened.component!!.className)
        assertEquals("cpu", opened.getStringExtra("type"))
        assertEquals("remind", opened.getStringExtra("from"))
        assertTrue(activity.isFinishing)
        assertTrue(Device.events().contains("remind_click"))
    }
}
