package app.main

import android.content.Intent
import android.os.Environment
import com.android.cleanboost.ui.main.MainActivity
import kotlinx.coroutines.delay

// Polls every 500 ms, up to 120 times, for all-files access and restarts MainActivity once it is granted
suspend fun storagePermissionWaiter(activity: MainActivity) {
    // Gives up with no further action after about 60 seconds (120 × 500 ms).
    for (i in 0 until 120) {
        delay(500L)
        if (Environment.isExternalStorageManager()) {
            val intent = Intent(activity, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                // The "toPerm" extra marks the restarted instance as coming from the permission
                // grant.
                putExtra("toPerm", true)
            }
            activity.startActivity(intent)
            // Stops after the first launch so the activity is not restarted again.
            break
        }
    }
}
