/*
 * Runs the cleaning sequence: it resets the cleaners, then starts a background spin, a size
 * countdown from selectSize to zero, a fade of the scanning text and a color shift, all at once.
 * Only the countdown has an end listener, so its finish moves the activity to its result.
 */
package app.scanning.anim

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import app.clean.CleanManager
import com.android.cleanboost.ui.scanning.ScanningActivity
import com.speed.shivers.R

class CleaningAnimator(private val activity: ScanningActivity) {
    fun animate() {
        CleanManager.resetCleaners()
        val cleaningBgImg = activity.findViewById<ImageView>(R.id.cleaningBgImg)
        val cleaningAnim = RotateAnimation(
            0.0f,
            359.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        // Each turn takes half of cleanDelay, and the two repeats add two more turns: cleanDelay
        // 2000 gives three 1000 ms turns, 3000 ms in all, outlasting the countdown.
        cleaningAnim.duration = activity.cleanDelay / 2
        cleaningAnim.interpolator = LinearInterpolator()
        cleaningAnim.repeatCount = 2
        cleaningBgImg.startAnimation(cleaningAnim)
        val ofFloat = ValueAnimator.ofFloat(activity.selectSize.toFloat(), 0.0f)
        ofFloat.addUpdateListener(ScanSizeTextListener(activity))
        ofFloat.duration = activity.cleanDelay
        ofFloat.interpolator = LinearInterpolator()
        ofFloat.addListener(AnimatorEndListener(activity))
        ofFloat.start()
        val ofFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f)
        ofFloat2.duration = activity.cleanDelay
        ofFloat2.addUpdateListener(ScanningTextAlphaListener(activity))
        ofFloat2.start()
        // No duration is set, so this color shift runs for the ValueAnimator default.
        val ofArgb = ValueAnimator.ofArgb(-31628, -10842881)
        ofArgb.setEvaluator(ArgbEvaluator())
        ofArgb.addUpdateListener(ScanningCounterListener(activity))
        ofArgb.start()
    }
}
