/*
 * Preloads ads for each placement by trying the configured ids in order until one loads, then
 * queues the resulting holder in a per-placement cache that callers drain with pollCachedAd. The
 * load states and cached ads sit in companion maps that every AdPreloader instance shares. preload
 * marks a placement as loading, skips the request when unexpired cached ads exist, and checks the
 * show and click caps before loading. finishLoad clears the loading flag and fires the pending
 * callback, and pollCachedAd removes expired holders before taking the oldest one left.
 */
package ads.cache

import android.content.Context
import android.util.Log
import ads.cache.AdConfigParser.parseAdConfig
import ads.cache.model.AdConfig
import ads.cache.model.AdHolder
import ads.cache.model.AdState
import ads.cache.model.IdConfig
import ads.cache.model.NativeAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

class AdPreloader(
    val context: Context
) {
    private val sdkHelper by lazy {
        AdEnvironment(context)
    }

    /**
     * Clears the loading flag before invoking the stored callback, then drops the callback so it
     * fires at most once per load. A placement with no state is ignored.
     */
    private fun finishLoad(adPlacement: String, success: Boolean) {
        loadStates[adPlacement]?.let {
            it.isLoading.set(false)
            it.callback?.invoke(success)
            it.callback = null
        }
    }

    /**
     * Works through the list from the front and removes each id it tries, so the caller's list
     * shrinks. For ids [x, y] where x gives null, y is requested next; when the list runs out, the
     * load is reported as failed.
     */
    private suspend fun loadAdFromIds(adPlacement: String, idList: LinkedList<IdConfig>) {
        if (idList.isEmpty()) {
            (adPlacement + " All id requests failed!").d
            finishLoad(adPlacement, false)
            return
        }

        val idConfig = idList.removeAt(0)

        // "i" loads an interstitial and "n" a native ad, but only for source "a". Other sources
        // resume with null and other categories give null, and both cases move on to the next id.
        val holder = when (idConfig.category) {
            "i" -> suspendCancellableCoroutine<AdHolder?> {
                if (idConfig.source == "a") {
                    val result: (AdHolder?) -> Unit = { holder ->
                        it.resume(holder)
                    }
                    val request = AdRequest.Builder().build()
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(
                        sdkHelper.context,
                        idConfig.id,
                        request,
                        AdLoadListener(idConfig, result)
                    )
                } else {
                    it.resume(null)
                }
            }

            "n" -> suspendCancellableCoroutine<AdHolder?> {
                if (idConfig.source == "a") {
                    val result: (AdHolder?) -> Unit = { holder ->
                        it.resume(holder)
                    }
                    val nativeAd = NativeAd(idConfig)
                    nativeAd.errorCallback = ScanEventForwarder(idConfig, result)
                    AdLoader.Builder(sdkHelper.context, idConfig.id)
                        .forNativeAd(AdPlacementLoader(idConfig, nativeAd, result))
                        .withAdListener(nativeAd.adCallback)
                        .build()
                        .loadAd(AdRequest.Builder().build())
                } else {
                    it.resume(null)
                }
            }

            else -> null
        }

        if (holder != null) {
            // New holders are added at the end of the placement's queue, so pollCachedAd hands out
            // the oldest first.
            cachedAds.getOrPut(adPlacement) {
                LinkedList()
            }.add(holder)
            finishLoad(adPlacement, true)
        } else {
            // Try the next id in the list
            loadAdFromIds(adPlacement, idList)
        }
    }

    fun preload(
        adPlacement: String,
        callback: ((success: Boolean) -> Unit)? = null
    ) = GlobalScope.launch(Dispatchers.Main) {
        // An existing state is reused, but its callback is replaced by the newest one, so while a
        // load is running only the latest caller is notified.
        val adState = loadStates[adPlacement]?.apply {
            this.callback = callback
        } ?: AdState(AtomicBoolean(false), callback).also {
            loadStates[adPlacement] = it
        }

        // A repeat call during a load returns here, and its callback, already stored above,
        // receives the result of the running load.
        if (adState.isLoading.get()) {
            (adPlacement + " is loading...").d
            return@launch
        }

        adState.isLoading.set(true)

        // Expired holders are removed in place; a placement with no list counts as having no
        // cached ads.
        val hasCachedAds = cachedAds[adPlacement]?.let { holderList ->
            val iterator = holderList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().isExpired()) {
                    iterator.remove()
                }
            }
            holderList.isNotEmpty()
        } ?: false

        if (hasCachedAds) {
            (adPlacement + " has cached ads").d
            finishLoad(adPlacement, true)
            return@launch
        }

        val adConfig = parseAdConfig(adPlacement)

        // A missing config or an empty id list fails without any request.
        if (adConfig == null || adConfig.idConfig.isEmpty()) {
            (adPlacement + " ad config is null").d
            finishLoad(adPlacement, false)
            return@launch
        }

        if (isBlocked(adConfig)) {
            finishLoad(adPlacement, false)
            return@launch
        }

        (adPlacement + " is request...").d
        loadAdFromIds(adPlacement, adConfig.idConfig)
    }

    /**
     * These plain HashMaps are shared by all instances; preload reads and writes them from
     * coroutines on the main dispatcher.
     */
    companion object {
        private val loadStates = HashMap<String, AdState>()
        private val cachedAds = HashMap<String, LinkedList<AdHolder>>()

        /** Set while an interstitial shows. */
        @JvmField
        var isAdShowing = false

        @JvmStatic
        fun pollCachedAd(adPlacement: String): AdHolder? {
            // Returns null when there is no config or a cap is reached, even if ads are cached.
            val adConfig = parseAdConfig(adPlacement) ?: return null

            if (isBlocked(adConfig)) return null

            return cachedAds[adPlacement]?.let { holderList ->
                val iterator = holderList.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().isExpired()) {
                        iterator.remove()
                    }
                }

                if (holderList.isNotEmpty()) {
                    "getAd $adPlacement".d
                    holderList.removeAt(0)
                } else null
            }
        }

        /**
         * Each cap applies only when its limit is at least 1 and blocks once the stored count
         * reaches that limit. For example, allShow 3 with all_st 3 gives 3 in 1..3, which blocks,
         * while allShow 0 never blocks. The checks run in order: total shows, total clicks,
         * placement shows, placement clicks.
         */
        private fun isBlocked(adConfig: AdConfig): Boolean {
            val allShow = AdStats.INSTANCE.mmkv.decodeInt("all_st")
            if (adConfig.allShow in 1..allShow) {
                return true
            }
            val allClick = AdStats.INSTANCE.mmkv.decodeInt("all_ct")
            if (adConfig.allClick in 1..allClick) {
                return true
            }
            val show = AdStats.INSTANCE.getShowCount(adConfig.adPlacement)
            if (adConfig.show in 1..show) {
                return true
            }
            val click = AdStats.INSTANCE.mmkv.decodeInt(adConfig.adPlacement + "_c")
            if (adConfig.click in 1..click) {
                return true
            }
            return false
        }
    }
}

/** Writes the text to the debug log. */
internal val String.d: Unit
    get() {
        // Logs each time the property is read, which lets call sites write "text".d as a
        // statement.
        Log.d("AdPreloader", this)
    }
