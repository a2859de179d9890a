/*
 * Cleaning screen that skips the scan list and works from CleanManager.totalCleanedSize. A
 * positive size posts CleanStartEvent and then runs FastScanningAnimCoroutine in lifecycleScope.
 * Zero or a negative size waits until the screen is RESUMED and calls toResult directly. toResult
 * puts its strings into extras for ScanResultActivity and launches it through
 * resultActivityLauncher, whose result is handled by FastScanFinishCallback.
 */
package com.android.cleanboost.ui.scanning

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import app.analytics.CleanStartEvent
import app.clean.CleanManager
import app.scanning.anim.FastScanFinishCallback
import app.scanning.anim.FastScanningAnimCoroutine
import app.ui.binding.DividerItemBinding
import app.util.FileUtils
import com.android.cleanboost.ui.result.ScanResultActivity
import com.speed.shivers.R
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

class FastScanningActivity : BaseActivity() {
    val scanDelay = 2000L
    var totalSize: Long = 0L
    /**
     * Registered in a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires; the returned result goes to FastScanFinishCallback.
     */
    private val resultActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FastScanFinishCallback(this))


    override fun createBinding() = DividerItemBinding.inflate(LayoutInflater.from(this))

    override fun onBackPressed() {
        finish()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve the number of sizes to be cleaned
        totalSize = CleanManager.totalCleanedSize
        // Check whether the number is valid
        if (totalSize > ZERO_VALUE) {
            // Announce that cleaning starts
            EventBus.getDefault().post(CleanStartEvent())
            // The coroutine gets the activity itself, so it can read totalSize and call toResult
            // when it ends.
            lifecycleScope.launch { FastScanningAnimCoroutine(this@FastScanningActivity)() }
        } else {
            // If the value is not valid, jump to the result page once the screen is resumed
            lifecycleScope.launchWhenResumed { toResult() }
        }
    }



    /**
     * The defaults are evaluated at each call, so the title reflects totalSize at that moment. A
     * call made while the screen is not RESUMED is dropped, not queued.
     */
    fun toResult(showAnim: Boolean = true, title: String = FileUtils.formatSize(totalSize), content: String = resources.getString(R.string.cleaned)) {
        //The state needs to maintain RESUMED
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val pageTitle = resources.getString(R.string.clean)
            val intent = Intent(this, ScanResultActivity::class.java).apply {
                putExtra("showAnim", showAnim)
                putExtra("contentTitle", title)
                putExtra("content", content)
                putExtra("title", pageTitle)
                putExtra("from", "clean")
            }
            resultActivityLauncher.launch(intent, null)
            // Zero resource ids mean no enter or exit animation for the switch to the result page.
            overridePendingTransition(0, 0)
        }
    }
    companion object {
        const val  ZERO_VALUE = 0
    }
}
