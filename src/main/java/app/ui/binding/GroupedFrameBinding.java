package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class GroupedFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout iconFl;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;

    /**
     * Keeps rootView, iconFl and both dividers; the other nine views are accepted and dropped.
     * divider1 and divider2 share a type, so their order matters.
     */
    public GroupedFrameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv, @NonNull FrameLayout iconFl, @NonNull ImageView iconIv, @NonNull TextView nameTv, @NonNull LinearLayout infoLl, @NonNull ImageView rightFirstIv, @NonNull Group dialogGroup, @NonNull ImageView rightSecondIv, @NonNull TextView configNummTv, @NonNull TextView timeTv, @NonNull View divider1, @NonNull View divider2) {
        this.rootView = rootView;
        this.iconFl = iconFl;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
