/*
 * Copies each animated Int into the loadingProgress bar, letting a ValueAnimator drive the loading
 * screen's progress; the animator must emit Int values.
 */
package app.loading

import android.animation.ValueAnimator
import android.widget.ProgressBar
import com.android.cleanboost.ui.loading.LoadingActivity
import com.speed.shivers.R

class LoadingProgressListener(private val activity: LoadingActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(progressAnimator: ValueAnimator) {
        activity.findViewById<ProgressBar>(R.id.loadingProgress).progress = progressAnimator.animatedValue as Int
    }
}
