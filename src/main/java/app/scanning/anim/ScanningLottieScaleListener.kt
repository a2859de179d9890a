/*
 * On each frame, scales the scanning Lottie view equally on both axes to a float animator value,
 * so 1 is its normal size and 0.5 is half size.
 */
package app.scanning.anim

import android.animation.ValueAnimator
import com.airbnb.lottie.LottieAnimationView
import com.android.cleanboost.ui.scanning.ScanningActivity
import com.speed.shivers.R

class ScanningLottieScaleListener(private val activity: ScanningActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val scale = it.animatedValue as Float
        activity.findViewById<LottieAnimationView>(R.id.scanningLottieView).scaleX = scale
        activity.findViewById<LottieAnimationView>(R.id.scanningLottieView).scaleY = scale
    }
}
