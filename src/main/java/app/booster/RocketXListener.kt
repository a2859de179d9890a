/*
 * Moves the rocket icon horizontally on each animation frame, placing it rocketWidth pixels left
 * of the animated Int.
 */
package app.booster

import android.animation.ValueAnimator
import android.widget.ImageView
import com.android.cleanboost.ui.booster.BoosterActivity
import com.speed.shivers.R

class RocketXListener(private val boosterActivity: BoosterActivity, private val rocketWidth: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue as Int
        // Example: value 500 with rocketWidth 80 gives x 420.
        val targetX = value.toFloat() - rocketWidth
        boosterActivity.findViewById<ImageView>(R.id.rocketIcon).x =  targetX
    }
}
