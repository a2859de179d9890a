/*
 * On each frame, paints the fast scan background and the status bar with the same colour, taken
 * from an Int animator such as one built with ofArgb.
 */
package app.scanning.anim

import android.animation.ValueAnimator
import android.view.View
import com.android.cleanboost.ui.scanning.FastScanningActivity
import com.speed.shivers.R

class ScanningBgColorListener(val activity: FastScanningActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        activity.findViewById<View>(R.id.cleaningBg).setBackgroundColor(it.animatedValue as Int)
        activity.setStatusColor(it.animatedValue as Int)
    }
}
