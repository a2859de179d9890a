/*
 * Runs the app inside Robolectric as one long session. It mounts a folder as the primary storage
 * volume, installs the named packages, sets all-files access and launches LoadingActivity with the
 * optional extras, then advances the main looper in 20 ms steps until host.seconds have passed or
 * no screen is left. On each step it prints new app logs, starts whatever the app requested,
 * prints and draws the top screen once it has been still for 1.5 s, taps the next queued id, and
 * opens the awaited notification once it is posted. The stack of controller and intent pairs is
 * the shared state: start pushes onto it, and dispatch removes finishing screens and hands their
 * results to the screen beneath.
 */
package host

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Process
import android.os.UserHandle
import android.os.storage.StorageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.cleanboost.ui.loading.LoadingActivity
import com.android.cleanboost.ui.notice.NoticeBarService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.StorageVolumeBuilder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's host on this machine (not a test): Robolectric plays the device. It launches the
 * launcher activity with the given extras, lets the clock run, starts each activity and service the
 * app starts, delivers results, taps views by id, and prints each screen's visible texts with a PNG
 * of it. Properties: host.type, host.from, host.storage (folder used as the storage volume),
 * host.packages (installed package names), host.grant (all-files access), host.taps (view ids to
 * tap in order, or "back"), host.seconds, host.out, host.notification (the channel of a notification to open).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi", shadows = [DevicePendingIntent::class])
class AppHost {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Newest entry last, and the last entry is the top screen. The launching intent is kept so
     * that the result of a finishing screen can be matched to the request that opened it.
     */
    private val stack = ArrayList<Pair<ActivityController<out Activity>, Intent>>()
    private val out = File(System.getProperty("host.out") ?: "target/host")
    /**
     * Counts the PNGs written so far, so that file names sort in the order the screens were shown.
     */
    private var shots = 0
    /**
     * The number of ShadowLog entries already looked at, so each log line is printed only once.
     */
    private var logged = 0

    @Test
    fun run() {
        // Animation frames come with the clock, as on a device, not all at once when idle.
        ShadowChoreographer.setPaused(true)
        // 16 ms per frame is about 60 per second, so each 20 ms step of the loop runs roughly one
        // frame.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        out.mkdirs()
        // Without host.storage, the folder defaults to host.out/storage. It is made absolute so
        // the volume and external dir get a full path.
        val storage = File(System.getProperty("host.storage") ?: File(out, "storage").path).absoluteFile
        storage.mkdirs()
        ShadowEnvironment.addExternalDir(storage.path)
        // Registers the folder as a mounted, emulated primary volume of user 0, so StorageManager
        // reports it as the device storage.
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("primary", storage, "Storage", UserHandle.getUserHandleForUid(0), "mounted")
                .setIsPrimary(true).setIsEmulated(true).build()
        )
        // A comma-separated list with blanks dropped, so an empty value or a trailing comma
        // installs nothing extra. Each entry becomes a bare PackageInfo whose only field is its
        // name.
        System.getProperty("host.packages")?.split(",")?.filter { it.isNotBlank() }?.forEach { name ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        // Any value other than exactly "true" leaves all-files access ignored.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName,
            if (System.getProperty("host.grant") == "true") AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
        )
        val launch = Intent(app, LoadingActivity::class.java).setAction(Intent.ACTION_MAIN)
        System.getProperty("host.type")?.let { launch.putExtra("type", it) }
        System.getProperty("host.from")?.let { launch.putExtra("from", it) }
        start(launch)
        // Taps are taken from the front, and one is removed only when tap reports that it acted.
        val taps = ArrayDeque(System.getProperty("host.taps")?.split(",")?.filter { it.isNotBlank() } ?: emptyList())
        var notification = System.getProperty("host.notification")
        // The value may be fractional. For example, "2.5" gives 2500 ms, which is 125 steps of 20
        // ms.
        val end = (System.getProperty("host.seconds") ?: "15").toDouble() * 1000
        var shown: Activity? = null
        // The elapsed time at which the current top screen appeared or was last tapped.
        var since = 0L
        var elapsed = 0L
        while (elapsed < end) {
            // Moves the clock on 20 ms and runs every task and paused choreographer frame due in
            // that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            elapsed += 20
            logs()
            dispatch()
            // Elapsed time moves in steps of 20, which divide 1000, so this prints exactly once
            // per whole second.
            if (elapsed % 1000 == 0L) println("HOST clock ${elapsed / 1000} s")
            // An empty stack means the app has no screen left, and the session ends early.
            val top = stack.lastOrNull()?.first?.get() ?: break
            if (top !== shown) {
                shown = top
                since = elapsed
            } else if (elapsed - since == 1500L) {
                show(top)
            }
            // A queued id that is missing or hidden stays at the front and is retried on every
            // later step, which blocks the taps behind it.
            if (elapsed - since >= 1500L && taps.isNotEmpty() && tap(top, taps.first())) {
                taps.removeFirst()
                since = elapsed
            }
            // Looked up by channel on each step until it appears. Clearing notification afterwards
            // means it is opened only once.
            val posted = notification?.let { channel ->
                shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.firstOrNull { it.channelId == channel }
            }
            if (posted != null) {
                println("HOST open notification $notification")
                notification = null
                // With DevicePendingIntent, savedIntent is the copy taken when the PendingIntent
                // was made, not the app's Intent object.
                start(shadowOf(posted.contentIntent).savedIntent)
            }
        }
        // The final screen is printed again when time runs out, even if it was already printed.
        stack.lastOrNull()?.first?.get()?.let { show(it) }
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        manager.allNotifications.forEach {
            // "android.text" is the notification's main text. A notification without it is listed
            // as a custom view.
            println("HOST notification on ${it.channelId}: ${it.extras.getCharSequence("android.text") ?: "(custom view)"}")
        }
    }

    /** Starts what the app asked for: services, activities, and finishes of the top activity. */
    private fun dispatch() {
        while (true) {
            // Drains every requested service, but only NoticeBarService is actually built and run;
            // the others are only printed.
            val service = shadowOf(app).nextStartedService ?: break
            println("HOST start service ${service.component?.shortClassName}")
            if (service.component?.className == NoticeBarService::class.java.name) {
                Robolectric.buildService(NoticeBarService::class.java, service).create().startCommand(0, 1)
            }
        }
        // Repeats until no screen is finishing, so starts triggered by a finish are handled on the
        // next pass.
        while (true) {
            // Robolectric hands the newest request first: start them in the order they were made.
            generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed().forEach { start(it) }
            // A screen that closes may start the next one (an ad's dismissal does): start it first.
            val i = stack.indexOfLast { it.first.get().isFinishing }
            if (i < 0) break
            val (controller, intent) = stack[i]
            // Only a finishing top screen is paused and hands its result back. One lower in the
            // stack was already stopped when it was covered.
            val wasTop = i == stack.lastIndex
            println("HOST finish ${controller.get().javaClass.simpleName}")
            stack.removeAt(i)
            if (wasTop) controller.pause()
            val under = stack.getOrNull(i - 1)?.first
            if (wasTop && under != null) {
                val result = shadowOf(controller.get())
                shadowOf(under.get()).receiveResult(intent, result.resultCode, result.resultIntent)
                // The uncovered screen goes back through restart and resume, and is then made
                // app-visible again as a device would.
                under.restart().resume()
                appVisible(under.get())
            }
            // Stopped and destroyed only after its result was read from the shadow of its
            // activity.
            controller.stop().destroy()
        }
    }

    private fun start(intent: Intent) {
        // An intent with no component (an implicit one) is only printed, and nothing is started.
        val name = intent.component?.className ?: return println("HOST no activity for ${intent.action} ${intent.data}")
        println("HOST start ${name.substringAfterLast('.')} ${intent.extras?.let { e -> e.keySet().associateWith { e.get(it) } } ?: ""}")
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(name) as Class<out Activity>
        // Follows the device order: the old top pauses, the new screen is created, started and
        // resumed, and only then is the old one stopped.
        stack.lastOrNull()?.first?.pause()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        if (stack.isNotEmpty()) stack.last().first.stop()
        stack.add(controller to intent)
        appVisible(controller.get())
    }

    /** A device shows the window; Robolectric leaves it not app-visible unless told. */
    private fun appVisible(activity: Activity) {
        // Without a ViewRootImpl (the window is not attached) there is nothing to make visible.
        val root = ReflectionHelpers.callInstanceMethod<Any?>(activity.window.decorView, "getViewRootImpl") ?: return
        ReflectionHelpers.callInstanceMethod<Any>(root, "dispatchAppVisibility", ClassParameter.from(Boolean::class.javaPrimitiveType, true))
    }

    private fun tap(top: Activity, name: String): Boolean {
        // "back" always counts as done, so it is never retried.
        if (name == "back") {
            println("HOST press back on ${top.javaClass.simpleName}")
            top.onBackPressed()
            return true
        }
        // The name is resolved as an id in the app's own package. A view that is not found or not
        // shown returns false, which keeps the tap queued.
        val id = app.resources.getIdentifier(name, "id", app.packageName)
        val view = top.window.decorView.findViewById<View>(id)
        if (view == null || !view.isShown) return false
        // Prints the screen as it looks just before the click.
        show(top)
        println("HOST tap $name on ${top.javaClass.simpleName}")
        view.performClick()
        return true
    }

    private fun show(activity: Activity) {
        val decor = activity.window.decorView
        println("HOST screen ${activity.javaClass.simpleName}")
        texts(decor).forEach { println("  | $it") }
        // A decor that has not been laid out yet (zero size) gets its texts printed but no image.
        if (decor.width > 0 && decor.height > 0) {
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            // For example, the third shot taken on MainActivity becomes "03-MainActivity.png".
            val file = File(out, "%02d-%s.png".format(++shots, activity.javaClass.simpleName))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  > ${file.path}")
        }
    }

    /**
     * Walks the tree depth-first in child order and skips hidden subtrees entirely. TextView
     * subclasses such as buttons count, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Prints the app's own log lines: analytics events and properties, and the ads engine. */
    private fun logs() {
        val all = ShadowLog.getLogs()
        all.drop(logged).filter { it.tag in setOf("FirebaseAnalytics", "AdPreloader", "Ads") }
            .forEach { println("LOG ${it.tag}: ${it.msg}") }
        // The next call starts after these entries.
        logged = all.size
    }
}
