/*
 * Inflates the activity_cpu layout and finds a Lottie view, a state text and a title-bar
 * container. It turns that container into a nested TitleBarBinding before wrapping the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.speed.shivers.R;

public final class LottieTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public LottieTitleBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView progressLottie, @NonNull TextView progressTv, @NonNull TitleBarBinding titleViewContent) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LottieTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add getRoot() to its window itself.
        View rootView = inflater.inflate(R.layout.activity_cpu, null, false);
        int i;
        missingId: {
            i = R.id.lottieView;
            LottieAnimationView lottieView = rootView.findViewById(i);
            if (lottieView == null) break missingId;
            i = R.id.stateTx;
            TextView stateTx = rootView.findViewById(i);
            if (stateTx == null) break missingId;
            // titleLayout is fetched as a plain View because TitleBarBinding.bind checks its
            // children separately.
            i = R.id.titleLayout;
            View titleLayout = rootView.findViewById(i);
            if (titleLayout == null) break missingId;
            // TitleBarBinding.bind casts titleLayout to ConstraintLayout and looks for backIcon
            // and title inside it. If either is absent, bind throws its own NullPointerException,
            // bypassing the missingId path below.
            return new LottieTitleBinding((ConstraintLayout) rootView, lottieView, stateTx, TitleBarBinding.bind(titleLayout));
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
