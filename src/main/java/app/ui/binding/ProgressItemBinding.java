package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Only rootView is kept; the icon, progress bar and state image are accepted but not reachable
     * through this object.
     */
    public ProgressItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconIv, @NonNull ProgressBar progressBar, @NonNull ImageView stateIv) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
