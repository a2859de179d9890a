/*
 * Wraps a ConstraintLayout root as a ViewBinding for a layout with a boost button, a progress bar,
 * a Lottie animation, result and progress texts and two Groups. It has no inflate or bind factory,
 * so a caller builds it from views it has already found, and getRoot returns the root it was
 * given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ButtonProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ButtonProgressBinding(@NonNull ConstraintLayout rootView, @NonNull Button boosterBtn, @NonNull ImageView boostingIv, @NonNull LottieAnimationView boostLottie, @NonNull TextView boostingResultTv, @NonNull TextView boostingDescTv, @NonNull Group resultGroup, @NonNull ProgressBar boostingPb, @NonNull TextView boostingTv, @NonNull TextView boostingAppTv, @NonNull TextView boostingAppNumTv, @NonNull Group boostingGroup) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
