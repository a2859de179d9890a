/*
 * Runs the result screen's entry. When the intent turns animation off, it sets the views to their
 * final state at once and calls showResultInfo and addRecommendItems. Otherwise it waits 200 ms
 * and then posts TopFillAnimator to the top fill view.
 */
package app.result.anim

import android.view.View
import android.widget.ImageView
import com.android.cleanboost.ui.result.ScanResultActivity
import com.speed.shivers.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

class ResultEntryAnimLambda(private val resultActivity: ScanResultActivity) : () -> Unit {
    override fun invoke() {
        // A missing extra counts as true, so the animated path is the default.
        val showAnim = resultActivity.intent.getBooleanExtra("showAnim", true)
        if (!showAnim) {
            //没有动画直接展示
            resultActivity.findViewById<View>(R.id.topFillView).visibility = View.GONE
            val lp = resultActivity.findViewById<View>(R.id.topView).layoutParams
            // Converts 200 dp to pixels with rounding. At density 2.75 this gives 550.5, which
            // truncates to 550.
            lp.height = resultActivity.run {
                val scale: Float = resources.displayMetrics.density
                var value = 200f

                (value * scale + 0.5f).toInt()
            }
            resultActivity.findViewById<View>(R.id.topView).layoutParams = lp
            resultActivity.findViewById<ImageView>(R.id.optimizeOkIcon).visibility = View.GONE
            resultActivity.showResultInfo()
            resultActivity.addRecommendItems()
            return
        }

        // The coroutine belongs to the activity's lifecycle scope, so if the activity is destroyed
        // first, the delay and the post never happen.
        resultActivity.lifecycleScope.launch {

            delay(200L)

            resultActivity.findViewById<View>(R.id.topFillView).post(
                TopFillAnimator(resultActivity)
            )
        }

    }


}
