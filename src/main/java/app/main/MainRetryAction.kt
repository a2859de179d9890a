package app.main

import com.android.cleanboost.ui.main.MainActivity

/**
 * Wraps openScanning as a plain function so it can be passed where a callback is expected.
 */
class MainRetryAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.openScanning()
    }
}
