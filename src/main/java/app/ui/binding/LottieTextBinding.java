/*
 * Wraps a ConstraintLayout root with a progress Lottie animation, progress text and a nested
 * TitleBarBinding. It has no factory method, and getRoot returns the root given to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public LottieTextBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView progressLottie, @NonNull TextView progressTv, @NonNull TitleBarBinding titleViewContent) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
