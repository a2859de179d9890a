/*
 * Sets the fast-scanning progress bar to each animated Int; FastScanJob attaches it to an animator
 * running from zero to the bar's maximum.
 */
package app.main

import android.animation.ValueAnimator
import android.widget.ProgressBar
import com.android.cleanboost.ui.main.MainActivity
import com.speed.shivers.R

class ScanProgressListener(private val activity: MainActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val percent = animator.animatedValue as Int
        activity.findViewById<ProgressBar>(R.id.fastScanningProgressbar).progress = percent
    }
}
