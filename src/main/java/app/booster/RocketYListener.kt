/*
 * Sets the rocket icon's y to each animated value; the animator must emit Int values, since the
 * cast would otherwise throw.
 */
package app.booster

import android.animation.ValueAnimator
import android.widget.ImageView
import com.android.cleanboost.ui.booster.BoosterActivity
import com.speed.shivers.R

class RocketYListener(private val boosterActivity: BoosterActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        boosterActivity.findViewById<ImageView>(R.id.rocketIcon).y = (animator.animatedValue as Int).toFloat()
    }
}
