/*
 * Starts cleaning by calling startCleaning on the activity's view model.
 */
package app.scanning.anim

import com.android.cleanboost.ui.scanning.ScanningActivity

class ScanViewModelStarter(private val activity: ScanningActivity) {
    fun start() {
        activity.viewModel.startCleaning()
    }
}
