package app.scanning.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.android.cleanboost.ui.scanning.ScanningActivity

class AnimatorEndListener(private val activity: ScanningActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        super.onAnimationEnd(animation)
        // onAnimationEnd also fires after a cancel, so toResult runs either way.
        activity.toResult()
    }
}
