/*
 * On each frame, scales the result check icon equally on both axes to a float animator's value.
 * The animator must produce floats, or the cast fails.
 */
package app.result.anim

import android.animation.ValueAnimator
import android.widget.ImageView
import com.android.cleanboost.ui.result.ScanResultActivity
import com.speed.shivers.R

class ResultIconScaleListener(private val resultActivity: ScanResultActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator?) {
        val scale = it!!.animatedValue as Float
        resultActivity.findViewById<ImageView>(R.id.optimizeOkIcon).scaleX = scale
        resultActivity.findViewById<ImageView>(R.id.optimizeOkIcon).scaleY = scale
    }
}
