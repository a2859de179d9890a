/*
 * On each frame, fades the scanning background cover to the float animator value, where 0 is
 * transparent and 1 is opaque.
 */
package app.scanning.anim

import android.animation.ValueAnimator
import android.view.View
import com.android.cleanboost.ui.scanning.ScanningActivity
import com.speed.shivers.R

class ScanningCoverAlphaListener(private val activity: ScanningActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        activity.findViewById<View>(R.id.bgViewCover).alpha = it.animatedValue as Float
    }
}
