/*
 * Serves as the base for result screens. On creation it wires the back icon and title, then shows
 * either progress or the result ad, depending on isResultReady. It also preloads the "Back" ad and
 * sets MainActivity.showBackAd. openResultPage opens ScanResultActivity through resultLauncher,
 * whose callback receives this activity. Subclasses supply the progress view, the ad display, the
 * title and the result type.
 */
package app.activity

import ads.cache.AdPreloader
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.android.cleanboost.ui.main.MainActivity
import com.android.cleanboost.ui.result.ScanResultActivity
import com.speed.shivers.R
import kotlinx.coroutines.launch

abstract class ResultBaseActivity : BaseActivity(), View.OnClickListener {
    override fun onBackPressed() {
        finish()
    }

    abstract fun showProgress()
    abstract fun showResultAd(callBack: (() -> Unit)?)
    abstract fun getResultType(): String
    abstract fun isResultReady(): Boolean
    abstract fun getTitleText(): String
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backIcon -> {
                finish()
            }
        }
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView?>(R.id.backIcon)?.setOnClickListener(this)
        findViewById<TextView?>(R.id.title)?.text = getTitleText()
        window?.setBackgroundDrawableResource(R.drawable.activity_bg)

        lifecycleScope.launch {
            // isResultReady is checked once per creation, so a result that becomes ready later
            // does not switch the screen to the ad here.
            if (!isResultReady()) {
                showProgress()
            } else {
                showResultAd(null)
            }
        }
        setStatusColor(resources.getColor(R.color.normal_status_bar_color))

        val adPreloader = AdPreloader(this)
        // The preload callback is empty, so nothing happens here when preloading completes.
        adPreloader.preload("Back") {
        }
        lifecycleScope.launchWhenCreated {
            MainActivity.showBackAd = true
        }
    }

    /**
     * Registration happens during construction as a property initializer, which satisfies the rule
     * that launchers are registered before the activity is started.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FinishOnResultCallback(this))

    fun openResultPage(needAd: Boolean, content: String) {
        // launchWhenCreated suspends until the lifecycle is at least CREATED, so a call made
        // earlier still launches once creation completes.
        lifecycleScope.launchWhenCreated {
            val intent = ScanResultActivity.createIntent(
                this@ResultBaseActivity,
                needAd,
                "",
                content,
                getTitleText(),
                getResultType()
            )
            resultLauncher.launch(intent, null)
            // Passing zero for both animations removes the transition into the result page.
            overridePendingTransition(0, 0)
        }
    }
}
