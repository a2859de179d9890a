/*
 * On each frame, fades the scanning status text to the float animator value, where 0 hides it and
 * 1 shows it fully.
 */
package app.scanning.anim

import android.animation.ValueAnimator
import android.widget.TextView
import com.android.cleanboost.ui.scanning.ScanningActivity
import com.speed.shivers.R

class ScanningTextAlphaListener(private val activity: ScanningActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        activity.findViewById<TextView>(R.id.scanningTx).alpha = it.animatedValue as Float
    }
}
