/*
 * On each frame, sets the result screen's top fill view height to the float animator's value,
 * truncated to whole pixels, so 12.9 becomes 12. Setting the params back makes the view lay out
 * again.
 */
package app.result.anim

import android.animation.ValueAnimator
import android.view.View
import com.android.cleanboost.ui.result.ScanResultActivity
import com.speed.shivers.R

class ResultTopFillListener(private val resultActivity: ScanResultActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator?) {
        val lp = resultActivity.findViewById<View>(R.id.topFillView).layoutParams
        lp.height = (it!!.animatedValue as Float).toInt()
        resultActivity.findViewById<View>(R.id.topFillView).layoutParams = lp
    }
}
