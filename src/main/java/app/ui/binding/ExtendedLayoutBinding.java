/*
 * Wraps a ConstraintLayout root for a layout built partly from nested bindings: two
 * FuncItemBinding items, an ImageTextBinding, a TwoTextBinding and a ButtonProgressBinding,
 * alongside a title, icons and a Lottie view. The nested bindings must be built first and passed
 * in, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class ExtendedLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ExtendedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull FuncItemBinding item1, @NonNull ImageView leftIcon, @NonNull ImageTextBinding item2, @NonNull FuncItemBinding item3, @NonNull TextView titleTv, @NonNull ButtonProgressBinding boosterLayout, @NonNull LottieAnimationView boostingLottie, @NonNull ImageView closeIv, @NonNull TwoTextBinding item4) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
