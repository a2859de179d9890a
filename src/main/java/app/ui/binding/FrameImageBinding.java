package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView iconIv;

    /**
     * Keeps rootView and iconIv. iconIvLeft is also an ImageView, so swapping the first two image
     * arguments would bind the wrong view.
     */
    public FrameImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconIv, @NonNull ImageView iconIvLeft, @NonNull TextView nameTv, @NonNull TextView descTv, @NonNull TextView stateTv) {
        this.rootView = rootView;
        this.iconIv = iconIv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
