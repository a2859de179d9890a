package app.main

import android.view.View
import com.android.cleanboost.ui.main.MainActivity
import com.speed.shivers.R
import kotlinx.coroutines.delay

/**
 * After 200 ms hides the guide and clears guideShowing, which stops the fast-clean size updates.
 */
suspend fun guideHideJob(activity: MainActivity) {
    delay(200L)
    activity.findViewById<View>(R.id.guideFastScanning).visibility = View.GONE
    activity.guideShowing = false
}
