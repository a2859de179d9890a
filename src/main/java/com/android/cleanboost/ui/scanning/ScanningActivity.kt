/*
 * Scanning and cleaning screen. onCreate logs entry, observes the cleaning LiveData of the
 * ScanResultPage view model, starts ScanViewModelStarter in lifecycleScope and preloads three ads.
 * The clean button either starts cleaning or, when selectSize is not positive, opens the result
 * page directly. Starting to clean posts CleanStartEvent, swaps the scan result group for the
 * cleaning group and runs CleaningAnimator. The result page returns through resultActivityLauncher
 * to ScanFinishCallback.
 */
package com.android.cleanboost.ui.scanning

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.activity.BaseActivity
import ads.cache.AdPreloader
import app.analytics.Analytics
import app.analytics.CleanStartEvent
import app.clean.CleanManager
import app.clean.adapter.CleanExpandableAdapter
import app.clean.model.CleanerGroup
import app.scanning.anim.CleaningAnimator
import app.scanning.anim.ScanFinishCallback
import app.scanning.anim.ScanProgressCallback
import app.scanning.anim.ScanProgressObserver
import app.scanning.anim.ScanResultPage
import app.scanning.anim.ScanViewModelStarter
import app.ui.binding.DetailPanelBinding
import app.util.FileUtils
import com.android.cleanboost.ui.result.ScanResultActivity
import com.speed.shivers.R
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch

class ScanningActivity : BaseActivity(), View.OnClickListener {
    @JvmField
    var selectSize: Long = 0

    lateinit var viewModel: ScanResultPage

    @JvmField
    val scanDelay = 2000L

    val cleanDelay = 2000L

    @JvmField
    var selectedCount: Int = 0

    /**
     * A single instance is kept so that onDestroy removes the same object that onCreate
     * registered.
     */
    val scanStateObserver = ScanProgressObserver(this)
    /**
     * Built lazily on first access, with one CleanerGroup per entry of CleanManager.itemsByType;
     * the groups list is built once and never rebuilt.
     */
    val resultAdapter by lazy {
        // One group per cleaner type with its scanned items
        val groups = ArrayList<CleanerGroup>()
        for ((type, items) in CleanManager.itemsByType) {
            groups.add(CleanerGroup(type, items))
        }
        CleanExpandableAdapter(
            this,
            groups,
            ScanProgressCallback(this)
        )
    }






    override fun onBackPressed() {
        finish()
    }
    private val resultActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ScanFinishCallback(this))



    override fun createBinding() = DetailPanelBinding.inflate(LayoutInflater.from(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = Bundle()
        // When enterFrom is absent, getStringExtra returns null and that null is logged as from.
        bundle.putString("from", intent.getStringExtra("enterFrom"))
        Analytics.logEvent("enter_scan", bundle)

        viewModel =  ViewModelProvider(this)[ScanResultPage::class.java]
        findViewById<ImageView>(R.id.backIcon).setOnClickListener(this)
        // observeForever is not tied to the lifecycle, so the removeObserver call in onDestroy is
        // required to stop updates reaching a destroyed activity.
        viewModel.cleaning.observeForever(scanStateObserver)
        lifecycleScope.launch { ScanViewModelStarter(this@ScanningActivity).start() }
        setStatusColor(resources.getColor(R.color.scanning_start_bg_color))
        // Three separate AdPreloader instances are used, each given a callback that discards the
        // reported boolean.
        AdPreloader(this).preload("Back", BooleanCallback.BACK)
        AdPreloader(this).preload("ResultI", BooleanCallback.RESULT_I)
        AdPreloader(this).preload("ResultN", BooleanCallback.RESULT_N)

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.cleaning.removeObserver(scanStateObserver)

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backIcon -> {
                finish()
            }

            R.id.cleanBtn -> {
                Analytics.logEvent("click_clean_btn", null)
                // When selectSize is 0, the cleaning animation is skipped and the result page
                // opens with a title formatted from 0.
                if (selectSize > ZERO_VALUE) {
                    EventBus.getDefault().post(CleanStartEvent())
                    findViewById<Group>(R.id.scanResultGroup).visibility = View.GONE
                    findViewById<Group>(R.id.cleaningGroup).visibility = View.VISIBLE
                    lifecycleScope.launch { CleaningAnimator(this@ScanningActivity).animate() }
                }else{
                    toResult()
                }
            }
        }
    }

    /**
     * The defaults are evaluated at each call, so the title uses selectSize at that moment.
     */
    fun toResult(showAnim: Boolean = true, title: String = FileUtils.formatSize(selectSize), content: String = resources.getString(R.string.cleaned)) {
        navigateToResult(showAnim, title, content)

    }

    fun navigateToResult(showAnim: Boolean, title: String, content: String) {
        // Navigation happens only while RESUMED; calls made while the screen is paused or stopped
        // are dropped.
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
            overridePendingTransition(ZERO_VALUE, ZERO_VALUE)

        }
    }
    companion object {
        const val  ZERO_VALUE = 0
    }








}
