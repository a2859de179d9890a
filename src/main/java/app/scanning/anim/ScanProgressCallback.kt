/*
 * Adds each reported size to selectSize, then updates the clean button in a coroutine on the
 * activity's lifecycle scope, so the label shows the new total.
 */
package app.scanning.anim

import androidx.lifecycle.lifecycleScope
import com.android.cleanboost.ui.scanning.ScanningActivity
import kotlinx.coroutines.launch

class ScanProgressCallback(private val activity: ScanningActivity) : (Long) -> Unit {
    override fun invoke(result: Long) {
        activity.selectSize += result
        activity.lifecycleScope.launch {
            CleanButtonUpdater(activity).update()
        }
    }
}
