/*
 * On each frame, sets the scanning screen's status bar colour from an Int animator value, such as
 * one built with ofArgb.
 */
package app.scanning.anim

import android.animation.ValueAnimator
import com.android.cleanboost.ui.scanning.ScanningActivity

class ScanningCounterListener(val activity: ScanningActivity) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        activity.setStatusColor(it.animatedValue as Int)
    }
}
