/*
 * Inflates the activity_fast_scanning layout, requires seven child views by id and wraps the
 * ConstraintLayout root; the cleaningBg view is kept in the public divider field. A missing view
 * stops the lookups and raises a NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.speed.shivers.R;

public final class DividerItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View divider;

    /**
     * Arguments are matched by position: inflate passes appIcon as iconIv, cleaningBg as divider,
     * cleaningBgImg as iconLeftIv, cleaningSizeTx as nameTv, cleaningSizeUnitTx as descTv,
     * cleaningTx as stateTv and hintTx as updateTv.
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

    @NonNull
    public static DividerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller adds getRoot() to its window.
        // The root element must be a ConstraintLayout for the cast in the return to succeed.
        View rootView = inflater.inflate(R.layout.activity_fast_scanning, null, false);
        // i is set before every lookup, so when one fails it holds that view's id. For example, if
        // only hintTx is absent, i equals R.id.hintTx when control leaves the block.
        int i;
        missingId: {
            i = R.id.appIcon;
            ImageView appIcon = rootView.findViewById(i);
            if (appIcon == null) break missingId;
            i = R.id.cleaningBg;
            View cleaningBg = rootView.findViewById(i);
            if (cleaningBg == null) break missingId;
            i = R.id.cleaningBgImg;
            ImageView cleaningBgImg = rootView.findViewById(i);
            if (cleaningBgImg == null) break missingId;
            i = R.id.cleaningSizeTx;
            TextView cleaningSizeTx = rootView.findViewById(i);
            if (cleaningSizeTx == null) break missingId;
            i = R.id.cleaningSizeUnitTx;
            TextView cleaningSizeUnitTx = rootView.findViewById(i);
            if (cleaningSizeUnitTx == null) break missingId;
            i = R.id.cleaningTx;
            TextView cleaningTx = rootView.findViewById(i);
            if (cleaningTx == null) break missingId;
            i = R.id.hintTx;
            TextView hintTx = rootView.findViewById(i);
            if (hintTx == null) break missingId;
            return new DividerItemBinding((ConstraintLayout) rootView, appIcon, cleaningBg, cleaningBgImg, cleaningSizeTx, cleaningSizeUnitTx, cleaningTx, hintTx);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
