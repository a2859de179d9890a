/*
 * On each frame, sets the scanning background view and its cover to the same height, taken from an
 * Int animator, so the cover follows the background's size.
 */
package app.scanning.anim

import android.animation.ValueAnimator
import android.view.View
import com.android.cleanboost.ui.scanning.ScanningActivity
import com.speed.shivers.R

class ScanningBgHeightListener(private val activity: ScanningActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        //背景view的高度
        val bgViewLp = activity.findViewById<View>(R.id.bgView).layoutParams
        bgViewLp.height = it.animatedValue as Int
        activity.findViewById<View>(R.id.bgView).layoutParams = bgViewLp
        // the cover takes the background view's layout params
        val coverLp = activity.findViewById<View>(R.id.bgView).layoutParams
        coverLp.height = it.animatedValue as Int
        activity.findViewById<View>(R.id.bgViewCover).layoutParams = coverLp
    }
}
