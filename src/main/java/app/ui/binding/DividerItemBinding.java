package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DividerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View divider;

    /**
     * Keeps rootView and divider only. iconIv and iconLeftIv share a type, so swapping them
     * compiles without error.
     */
    public DividerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconIv, @NonNull View divider, @NonNull ImageView iconLeftIv, @NonNull TextView nameTv, @NonNull TextView descTv, @NonNull TextView stateTv, @NonNull TextView updateTv) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
