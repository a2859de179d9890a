/*
 * Selects every found item for cleaning, resets the cleaners, and then starts the fast scan
 * screen's animations. The background image spins while the shown size counts down from the total
 * to zero. At the same time, the background and status colour shift. The count-down and the colour
 * shift each last scanDelay. When the count-down ends, the activity moves to the result screen.
 */
package app.scanning.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.android.cleanboost.ui.scanning.FastScanningActivity
import com.speed.shivers.R
import app.clean.CleanManager

class FastScanningAnimCoroutine(private val activity: FastScanningActivity) {

    suspend operator fun invoke() {
        // As in the junk clean's list, every item found starts selected, so the clean deletes it.
        CleanManager.itemsByType.values.forEach { items -> items.forEach { it.selected = true } }
        CleanManager.resetCleaners()
        //图片旋转，总大小从高到低
        //图片顺时针转动
        val cleaningBgImg = activity.findViewById<ImageView>(R.id.cleaningBgImg)
        val rotateAnim = RotateAnimation(
                0f,
                359f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        // repeatCount 2 plays the turn three times. With a scanDelay of 2000 ms, each turn takes
        // 1000 ms and the whole spin lasts 3000 ms.
        rotateAnim.duration = activity.scanDelay/2
        rotateAnim.interpolator = LinearInterpolator()
        rotateAnim.repeatCount = 2
        cleaningBgImg.startAnimation(rotateAnim)
        //数字增减动画
        val endFloat = 0f
        val startFloat = activity.totalSize.toFloat()
        ValueAnimator.ofFloat(startFloat, endFloat).run {
            addUpdateListener(FastScanSizeTextListener(activity))
            duration = activity.scanDelay
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Only the count-down's end leads to the result screen; the spin and the
                    // colour animator have no end listener.
                    activity.toResult()
                }
            })
            start()
        }
        //扫描背景动画
        val startEvaluator = 0xffff719a.toInt()
        val endEvaluator = 0xff2e76d6.toInt()
        ValueAnimator.ofArgb(startEvaluator, endEvaluator).apply {
            duration = activity.scanDelay
            setEvaluator(ArgbEvaluator())
            addUpdateListener(ScanningBgColorListener(activity))
            start()
        }
    }


}
