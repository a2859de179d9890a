package app.cleaner.core.ui.main

import app.ads.listener.AdListener

/** Listener of the Back interstitial: nothing follows it. */
class BackAdListener : AdListener {
    override fun onAdClicked() {}

    override fun onAdFailedToShow() {}

    override fun onAdShown() {}

    override fun onAdDismissed() {}
}
