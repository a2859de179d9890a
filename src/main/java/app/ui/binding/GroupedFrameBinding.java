/*
 * Inflates the activity_result layout, checks twelve required views in a fixed order and wraps the
 * ConstraintLayout root. The first absent view ends the lookups and its resource name is thrown in
 * a NullPointerException. Otherwise all twelve go to the constructor, which stores the root, the
 * FrameLayout it calls iconFl and two plain views as divider1 and divider2.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.speed.shivers.R;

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
     * Arguments are matched by position, so from inflate iconFl receives adResultFrame, divider1
     * receives topFillView and divider2 receives topView. The remaining views follow the same
     * order, from activityBgImg as bgIv to titleTx as timeTv.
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

    @NonNull
    public static GroupedFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must place getRoot() itself.
        // The layout's root must be a ConstraintLayout for the cast at the return.
        View rootView = inflater.inflate(R.layout.activity_result, null, false);
        // i tracks the id being looked up, so after a break it holds that id; for example, it is
        // R.id.topView if that is the only absent view.
        int i;
        missingId: {
            i = R.id.activityBgImg;
            ImageView activityBgImg = rootView.findViewById(i);
            if (activityBgImg == null) break missingId;
            // adResultFrame is required to be a FrameLayout here and becomes the public iconFl
            // field.
            i = R.id.adResultFrame;
            FrameLayout adResultFrame = rootView.findViewById(i);
            if (adResultFrame == null) break missingId;
            i = R.id.backIcon;
            ImageView backIcon = rootView.findViewById(i);
            if (backIcon == null) break missingId;
            i = R.id.contentTx;
            TextView contentTx = rootView.findViewById(i);
            if (contentTx == null) break missingId;
            i = R.id.funcRecommendLayout;
            LinearLayout funcRecommendLayout = rootView.findViewById(i);
            if (funcRecommendLayout == null) break missingId;
            i = R.id.optimizeOkIcon;
            ImageView optimizeOkIcon = rootView.findViewById(i);
            if (optimizeOkIcon == null) break missingId;
            i = R.id.resultInfoGroup;
            Group resultInfoGroup = rootView.findViewById(i);
            if (resultInfoGroup == null) break missingId;
            i = R.id.resultOptimizedIcon;
            ImageView resultOptimizedIcon = rootView.findViewById(i);
            if (resultOptimizedIcon == null) break missingId;
            i = R.id.title;
            TextView title = rootView.findViewById(i);
            if (title == null) break missingId;
            i = R.id.titleTx;
            TextView titleTx = rootView.findViewById(i);
            if (titleTx == null) break missingId;
            i = R.id.topFillView;
            View topFillView = rootView.findViewById(i);
            if (topFillView == null) break missingId;
            i = R.id.topView;
            View topView = rootView.findViewById(i);
            if (topView == null) break missingId;
            return new GroupedFrameBinding((ConstraintLayout) rootView, activityBgImg, adResultFrame, backIcon, contentTx, funcRecommendLayout, optimizeOkIcon, resultInfoGroup, resultOptimizedIcon, title, titleTx, topFillView, topView);
        }
        // The message uses the package:type/entry form returned by getResourceName, naming the
        // view that was absent.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
