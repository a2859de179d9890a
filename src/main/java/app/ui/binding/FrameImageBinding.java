/*
 * Inflates the activity_file_access layout inside a FrameLayout root, checks five required views
 * and keeps the close icon in the public iconIv field. Each lookup sets i first, so the first
 * absent view ends the block and its resource name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.speed.shivers.R;

public final class FrameImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView iconIv;

    /**
     * inflate passes closeIcon as iconIv, nameIcon as iconIvLeft, nameTx as nameTv, descTx as
     * descTv and stateTx as stateTv, so iconIv holds the close icon.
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

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's root element must be a FrameLayout, or the cast in the return throws
        // ClassCastException. With no parent given, the caller must attach the root itself.
        View rootView = inflater.inflate(R.layout.activity_file_access, null, false);
        int i;
        missingId: {
            i = R.id.closeIcon;
            ImageView closeIcon = rootView.findViewById(i);
            if (closeIcon == null) break missingId;
            i = R.id.nameIcon;
            ImageView nameIcon = rootView.findViewById(i);
            if (nameIcon == null) break missingId;
            i = R.id.nameTx;
            TextView nameTx = rootView.findViewById(i);
            if (nameTx == null) break missingId;
            i = R.id.descTx;
            TextView descTx = rootView.findViewById(i);
            if (descTx == null) break missingId;
            i = R.id.stateTx;
            TextView stateTx = rootView.findViewById(i);
            if (stateTx == null) break missingId;
            return new FrameImageBinding((FrameLayout) rootView, closeIcon, nameIcon, nameTx, descTx, stateTx);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
