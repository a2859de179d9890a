/*
 * Ties the loading screen to an ad's outcome. Whether the ad is dismissed or fails to show, the
 * loading activity moves on to the main screen, so the user is never left on the loading screen
 * waiting for an ad.
 */
package app.loading;

import app.ads.listener.AdListener;

import com.android.cleanboost.ui.loading.LoadingActivity;

public final class LoadingStateListener implements AdListener {
    public final LoadingActivity activity;

    public LoadingStateListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        LoadingActivity.navigateToMain(this.activity);
    }

    /**
     * Takes the same exit as dismissal, so an ad that fails to show does not strand the loading
     * screen.
     */
    @Override
    public void onAdFailedToShow() {
        LoadingActivity.navigateToMain(this.activity);
    }

    /**
     * Clicks and showing need no action; navigation waits for dismissal.
     */
    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdShown() {
    }
}
