/*
 * Inflates the activity_loading layout, requires an icon, a progress bar and a state image, and
 * wraps the ConstraintLayout root. On the first absent view it throws a NullPointerException with
 * that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.speed.shivers.R;

public final class ProgressItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments are matched by position: inflate passes nameIcon as iconIv, loadingProgress as
     * progressBar and loadingImg as stateIv.
     */
    public ProgressItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconIv, @NonNull ProgressBar progressBar, @NonNull ImageView stateIv) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_loading, null, false);
        // Each step assigns i before its lookup, so if loadingProgress is absent, i is
        // R.id.loadingProgress and loadingImg is never searched.
        int i;
        missingId: {
            i = R.id.nameIcon;
            ImageView nameIcon = rootView.findViewById(i);
            if (nameIcon == null) break missingId;
            i = R.id.loadingProgress;
            ProgressBar loadingProgress = rootView.findViewById(i);
            if (loadingProgress == null) break missingId;
            i = R.id.loadingImg;
            ImageView loadingImg = rootView.findViewById(i);
            if (loadingImg == null) break missingId;
            return new ProgressItemBinding((ConstraintLayout) rootView, nameIcon, loadingProgress, loadingImg);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
