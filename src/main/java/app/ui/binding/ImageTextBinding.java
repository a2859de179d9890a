/*
 * Wraps a ConstraintLayout holding an icon and a state text as a ViewBinding. It has no factory
 * method, so a caller builds it, and ExtendedLayoutBinding's constructor takes one as its item2
 * argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconIv2, @NonNull TextView stateTv2) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
