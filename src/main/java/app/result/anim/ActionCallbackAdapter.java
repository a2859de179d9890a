package app.result.anim;

import app.ads.listener.AdListener;

/**
 * The flow continues through the callback whether the ad is dismissed or fails to show. Click and
 * shown events do nothing.
 */
public final class ActionCallbackAdapter implements AdListener {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public ActionCallbackAdapter(final kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onAdDismissed() {
        this.callback.invoke();
    }

    @Override
    public void onAdFailedToShow() {
        this.callback.invoke();
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShown() {
    }
}
