/*
 * Updates the found-junk text on each frame of a Float animator, storing the value as lastSize and
 * formatting it into the founded string resource. While guideShowing is set, it also writes the
 * size, split into number and unit, to the fast-clean views.
 */
package app.main

import android.animation.ValueAnimator
import android.text.Html
import android.widget.TextView
import app.util.FileUtils
import com.android.cleanboost.ui.main.MainActivity
import com.speed.shivers.R

class JunkSizeListener(private val activity: MainActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Truncates the fraction; e.g. 1536.7 becomes 1536.
        activity.lastSize = (animator.animatedValue as Float).toLong()
        activity.findViewById<TextView>(R.id.findJunkSizeTx).text =
            Html.fromHtml(
                String.format(
                    activity.resources.getString(
                        R.string.founded,
                        "${FileUtils.formatSize(activity.lastSize)}"
                    )
                )
            )

        // The split number and unit are updated only while guideShowing is set; guideHideJob
        // clears it.
        if (activity.guideShowing) {
            val (num, unit) = FileUtils.toSizeParts(activity.lastSize)
            activity.findViewById<TextView>(R.id.fastCleanSizeTx).text = num
            activity.findViewById<TextView>(R.id.fastCleanUnitTx).text = unit
        }
    }
}
