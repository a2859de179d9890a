/*
 * Shows a title-less window pinned to the bottom of the screen, full width and only as tall as its
 * content, built from an image frame binding. Touches outside it pass through to the windows
 * behind. Tapping the icon is handled by a FileAccessCloseListener that is given this activity.
 * The activity finishes itself as soon as it is stopped.
 */
package com.android.cleanboost.ui.main

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import app.activity.PortraitActivity
import app.ui.binding.FrameImageBinding
import app.main.FileAccessCloseListener

class FileAccessActivity : PortraitActivity() {
    lateinit var binding: FrameImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = FrameImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //获取屏幕信息
        val dm = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(dm)
        val lp: WindowManager.LayoutParams = this.window.attributes
        lp.gravity = Gravity.BOTTOM
        this.window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // lp already carries the bottom gravity, and assigning it back applies that gravity to the
        // window.
        this.window.attributes = lp
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window's bounds reach whatever lies
        // behind it instead of being consumed here.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        binding.iconIv.setOnClickListener(FileAccessCloseListener(this))
    }

    override fun onStop() {
        super.onStop()
        // Finishing on stop means the overlay never stays in the back stack once another screen
        // covers it.
        this.finish()
    }
}
