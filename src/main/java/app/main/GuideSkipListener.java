package app.main;

import android.view.View;

import app.analytics.Analytics;

import com.android.cleanboost.ui.main.MainActivity;
import com.speed.shivers.R;

public final class GuideSkipListener implements View.OnClickListener {
    public final MainActivity activity;

    public GuideSkipListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        Analytics.logEvent("guide_click_skip", null);
        // The guide is hidden and the flag cleared before checkStoragePermission, so the activity no
        // longer counts the guide as showing.
        activity.findViewById(R.id.guideFastScanning).setVisibility(View.GONE);
        activity.guideShowing = false;
        activity.checkStoragePermission();
    }
}
