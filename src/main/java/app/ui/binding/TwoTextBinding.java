/*
 * Wraps a ConstraintLayout with left and right text views as a ViewBinding. It has no factory
 * method, and ExtendedLayoutBinding's constructor takes one as its item4 argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView leftTv, @NonNull TextView rightTv) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
