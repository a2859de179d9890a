/*
 * Displays the result screen that follows a cleaning action. The launching Intent, built by
 * createIntent, supplies the title, the content text, an optional content title and the source
 * feature. On creation it shows a cached "ResultI" interstitial if one is available and runs a
 * ResultEntryAnimLambda callback either after that ad or straight away. It also logs a
 * "result_show" event tagged with the source. Each resume requests a "ResultN" native ad until
 * adShown is true. addRecommendItems lists the cards for the other features, and showResultInfo
 * reveals the result block.
 */
package com.android.cleanboost.ui.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import app.activity.BaseActivity
import ads.cache.AdPreloader
import ads.cache.model.InterstitialAd
import app.analytics.Analytics
import app.ui.binding.GroupedFrameBinding
import app.result.anim.ActionCallbackAdapter
import app.result.anim.ResultButtonListener
import app.result.anim.ResultEntryAnimLambda
import app.result.anim.ResultFlagIgnoreLambda
import app.result.anim.ResultNativeAdLambda
import com.android.cleanboost.ui.main.MainActivity
import com.speed.shivers.R

class ScanResultActivity : BaseActivity(), View.OnClickListener {


    companion object {
        //清理事件结果页面
        @JvmStatic
        fun createIntent(
            context: Context,
            showAnim: Boolean,
            contentTitle: String,
            content: String,
            title: String, from: String
        ): Intent {
            val intent = Intent(context, ScanResultActivity::class.java)
            intent.putExtra("showAnim", showAnim)
            intent.putExtra("contentTitle", contentTitle)
            intent.putExtra("content", content)
            intent.putExtra("title", title)
            intent.putExtra("from", from)
            return intent
        }
    }

    /**
     * Lazy, so the Intent is read on first use. A missing extra becomes an empty string.
     */
    private val titleText: String by lazy { intent.getStringExtra("title") ?: "" }

    private val fromSource: String by lazy { intent.getStringExtra("from") ?: "" }

    var adShown = false
    var delayMillis = 500L

    override fun createBinding(): ViewBinding = GroupedFrameBinding.inflate(LayoutInflater.from(this))

    /**
     * Appends a row to funcRecommendLayout for each card in MainActivity.showCards whose kind
     * differs from fromSource, which leaves out the feature that led here. Calling it twice adds
     * the rows twice.
     */
    fun addRecommendItems() {
        MainActivity.showCards.forEach {
            if (fromSource != it.kind) {
                // Inflating with a null parent drops the root's layout params, so addView below
                // supplies match-parent width and wrap-content height.
                val itemRoot: View = LayoutInflater.from(this)
                    .inflate(R.layout.recommend_item, null)
                itemRoot.findViewById<ImageView>(R.id.funcIcon)
                    .setImageResource(it.iconId)
                itemRoot.findViewById<TextView>(R.id.nameTx).text = it.title
                itemRoot.findViewById<TextView>(R.id.descTx).text = it.desc
                itemRoot.findViewById<Button>(R.id.actionBtn).apply {
                    text = it.actionText
                    setOnClickListener(ResultButtonListener(it, this@ScanResultActivity))
                }
                findViewById<LinearLayout>(R.id.funcRecommendLayout).addView(
                    itemRoot,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
    }

    fun showResultInfo() {
        findViewById<Group>(R.id.resultInfoGroup)
            .visibility = View.VISIBLE
        findViewById<ImageView>(R.id.resultOptimizedIcon).visibility = View.VISIBLE
        val contentTitle = intent.getStringExtra("contentTitle")
        // INVISIBLE, rather than GONE, keeps the space of the title when the extra is missing or
        // empty, so the layout does not shift.
        if (contentTitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.titleTx).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.titleTx).text = intent.getStringExtra("contentTitle")
            findViewById<TextView>(R.id.titleTx).visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusColor(resources.getColor(R.color.scanning_start_bg_color))
        findViewById<TextView>(R.id.title).text = titleText
        findViewById<TextView>(R.id.contentTx).text = intent.getStringExtra("content")
        findViewById<ImageView>(R.id.backIcon).setOnClickListener(this)
        // 有插屏广告时直接展示，否则直接执行回调
        AdPreloader(this).preload("Back", ResultFlagIgnoreLambda)
        val callback = ResultEntryAnimLambda(this)
        val interstitialAd = AdPreloader.pollCachedAd("ResultI")
        // When a cached interstitial is present, the callback runs through the ad listener adapter
        // after the ad. Otherwise it runs immediately, so the screen moves on without waiting.
        if (interstitialAd is InterstitialAd) {
            interstitialAd.setListener(ActionCallbackAdapter(callback))
            interstitialAd.show(this)
        } else {
            callback.invoke()
        }
        //事件打点
        Analytics.logEvent("result_show", Bundle().apply {
            putString("from", fromSource)
        })
    }

    override fun onResume() {
        super.onResume()
        // adShown is never set in this class. Any change to it must come from elsewhere, and until
        // then every onResume repeats the native ad request.
        if (!adShown) {
            AdPreloader(this).preload(
                "ResultN",
                ResultNativeAdLambda(this, "ResultN")
            )
        }
    }

    override fun onClick(v: View?) {
        // A null view or any other id matches no branch and does nothing.
        when (v?.id) {
            R.id.backIcon -> {
                finish()
            }
        }
    }
}
