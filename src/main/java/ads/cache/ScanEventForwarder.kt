/*
 * Adapts a String listener to an AdHolder callback: each string received fires the callback with
 * null.
 */
package ads.cache

import ads.cache.model.AdHolder
import ads.cache.model.IdConfig

class ScanEventForwarder(
    private val config: IdConfig,
    private val callback: (AdHolder?) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        callback(null)
    }
}
