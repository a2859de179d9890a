/*
 * Binds an existing title-bar view rather than inflating one: bind checks for backIcon and title
 * inside the given view and wraps it. LottieTitleBinding.inflate calls it on its titleLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.speed.shivers.R;

public final class TitleBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon, @NonNull TextView title) {
        this.rootView = rootView;
    }

    /**
     * rootView must be a ConstraintLayout that contains both ids. i is set before each lookup, so
     * a missing title is reported as title even when backIcon was found.
     */
    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int i = R.id.backIcon;
        ImageView backIcon = rootView.findViewById(i);
        if (backIcon != null) {
            i = R.id.title;
            TextView title = rootView.findViewById(i);
            if (title != null) {
                return new TitleBarBinding((ConstraintLayout) rootView, backIcon, title);
            }
        }

        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
