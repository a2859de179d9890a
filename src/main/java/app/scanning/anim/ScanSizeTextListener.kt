/*
 * Shows the regular scan's running size as a number text and a unit text. On each frame, it
 * truncates the float animator value to a Long byte count, which FileUtils.toSizeParts splits in
 * two.
 */
package app.scanning.anim

import android.animation.ValueAnimator
import android.widget.TextView
import com.android.cleanboost.ui.scanning.ScanningActivity
import com.speed.shivers.R
import app.util.FileUtils

class ScanSizeTextListener(private val activity: ScanningActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        //大小两端显示，数字、单位
        val animValue = (it.animatedValue as Float).toLong()
        //总大小
        val sizeTxPair = FileUtils.toSizeParts(animValue)
        activity.findViewById<TextView>(R.id.cleaningSizeTx).text = sizeTxPair.first
        activity.findViewById<TextView>(R.id.cleaningSizeUnitTx).text = sizeTxPair.second
    }
}
