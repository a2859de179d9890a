package ads.cache

import android.content.Context
import android.os.RemoteException
import ads.cache.model.AdConfig
import ads.cache.model.AdHolder
import ads.cache.model.AdState
import ads.cache.model.IdConfig
import ads.cache.model.NativeAd
import b.d.b.c.e.a.b50
import b.d.b.c.e.a.bn
import b.d.b.c.e.a.hq
import b.d.b.c.e.a.iq
import b.d.b.c.e.a.oo
import b.d.b.c.e.a.qn
import b.d.b.c.e.a.sq
import b.d.b.c.e.a.tm
import b.d.b.c.e.a.tq
import b.d.b.c.e.a.v10
import b.d.b.c.e.a.xn
import com.google.android.gms.internal.ads.zzblk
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
     * Clears the loading flag before invoking the callback, so the callback can start another
     * preload. Nulling the callback afterwards means each callback fires at most once.
     */
    private fun finishLoad(adPlacement: String, success: Boolean) {
        loadStates[adPlacement]?.let {
            it.isLoading.set(false)
            it.callback?.invoke(success)
            it.callback = null
        }
    }

    /**
     * Tries ids in list order, removing each one as it is used, and recurses on failure until one
     * yields a holder or the list runs out.
     */
    private suspend fun loadAdFromIds(adPlacement: String, idList: LinkedList<IdConfig>) {
        if (idList.isEmpty()) {
            (adPlacement + " All id requests failed!").d
            finishLoad(adPlacement, false)
            return
        }

        val idConfig = idList.removeAt(0)

        val holder = when (idConfig.category) {
            "i" -> suspendCancellableCoroutine<AdHolder?> {
                if (idConfig.source == "a") {
                    val result: (AdHolder?) -> Unit = { holder ->
                        it.resume(holder)
                    }
                    val request = b.d.b.c.a.d_2(b.d.b.c.a.d_2.a())
                    b.d.b.c.a.u.a.a(
                        sdkHelper.context,
                        idConfig.adUnitId,
                        request,
                        InterstitialLoadCallback(idConfig, result)
                    )
                } else {
                    // Only source "a" is loaded here; any other source resumes with null, which
                    // moves on to the next id.
                    it.resume(null)
                }
            }

            "n" -> suspendCancellableCoroutine<AdHolder?> {
                if (idConfig.source == "a") {
                    val result: (AdHolder?) -> Unit = { holder ->
                        it.resume(holder)
                    }
                    val nativeAd = NativeAd(idConfig)
                    nativeAd.loadHandler = NativeLoadHandler(idConfig, result)
                    val adContext = sdkHelper.context
                    val adUnitId = idConfig.adUnitId
                    b.d.b.c.a.r.a.h(adContext, "context cannot be null")
                    val clientFactory = xn.a.c
                    val adapterCreator = v10()
                    val loaderBuilder = qn(clientFactory, adContext, adUnitId, adapterCreator).d(adContext, false) as oo
                    val loadedListener = NativeLoadedListener(idConfig, nativeAd, result)
                    try {
                        loaderBuilder.L3(b50(loadedListener))
                    } catch (e: RemoteException) {
                        b.d.b.c.a.r.a.O2("Failed to add google native ad listener", e)
                    }
                    val adListener = nativeAd.adListener
                    try {
                        loaderBuilder.b1(tm(adListener))
                    } catch (e: RemoteException) {
                        b.d.b.c.a.r.a.O2("Failed to set AdListener.", e)
                    }
                    try {
                        loaderBuilder.c1(zzblk(4, false, -1, false, 1, null, false, 0))
                    } catch (e: RemoteException) {
                        b.d.b.c.a.r.a.O2("Failed to specify native ad options", e)
                    }
                    val adLoader = try {
                        b.d.b.c.a.c_2(adContext, loaderBuilder.b(), bn.a)
                    } catch (e: RemoteException) {
                        b.d.b.c.a.r.a.G2("Failed to build AdLoader.", e)
                        // Fall back to a loader that does nothing
                        b.d.b.c.a.c_2(adContext, sq(tq()), bn.a)
                    }
                    val requestBuilder = hq()
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
                    val request = iq(requestBuilder)
                    try {
                        adLoader.c.X(adLoader.a_4.a(adLoader.b_4, request))
                    } catch (e: RemoteException) {
                        b.d.b.c.a.r.a.G2("Failed to load ad.", e)
                    }
                } else {
                    it.resume(null)
                }
            }

            else -> null
        }

        if (holder != null) {
            // New holders go to the tail, and pollCachedAd takes from the head, so cached ads are
            // served oldest first.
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
        val adState = loadStates[adPlacement]?.apply {
            this.callback = callback
        } ?: AdState(AtomicBoolean(false), callback).also {
            loadStates[adPlacement] = it
        }

        // A caller arriving during a load has already replaced the stored callback above, so only
        // the latest caller is told the result.
        if (adState.isLoading.get()) {
            (adPlacement + " is loading...").d
            return@launch
        }

        adState.isLoading.set(true)

        // Expired holders are pruned first, so only unexpired ads count as cached.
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

        // An empty id list is treated the same as a missing config, since there is nothing to
        // request.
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

    companion object {
        /**
         * These maps live in the companion object, so all AdPreloader instances share them, keyed
         * by placement.
         */
        private val loadStates = HashMap<String, AdState>()
        private val cachedAds = HashMap<String, LinkedList<AdHolder>>()

        var initialized = false
        fun pollCachedAd(adPlacement: String): AdHolder? {
            // Returns null when the config is missing or a cap is reached, even if ads are cached.
            // Expired ads are dropped before the head is taken.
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

        private fun isBlocked(adConfig: AdConfig): Boolean {
            val allShow = AdStats.counters.getCount("all_st")
            // A cap of zero or less disables that check. Otherwise the placement is blocked once
            // the count reaches the cap: with a cap of 3, a count of 3 blocks and a count of 2
            // does not.
            if (adConfig.allShow in 1..allShow) {
                return true
            }
            val allClick = AdStats.counters.getCount("all_ct")
            if (adConfig.allClick in 1..allClick) {
                return true
            }
            val show = AdStats.getShowCount(adConfig.adPlacement)
            if (adConfig.show in 1..show) {
                return true
            }
            val click = AdStats.counters.getCount(adConfig.adPlacement + "_c")
            if (adConfig.click in 1..click) {
                return true
            }
            return false
        }
    }
}
