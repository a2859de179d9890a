/*
 * Inflates the activity_scanning layout and checks that twenty required views exist before
 * wrapping them in a binding with a ConstraintLayout root. inflate looks the views up one by one
 * in a fixed order, stops at the first absent one and throws a NullPointerException naming that
 * id's resource. On success it hands all twenty to the constructor, which keeps the root and the
 * four views it stores as divider fields. getRoot then returns that root for the caller to
 * display.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.speed.shivers.R;

import com.airbnb.lottie.LottieAnimationView;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;

    /**
     * Arguments are matched by position, not by name, so from inflate divider1 receives bgView,
     * divider2 bgViewCover, divider3 cleanLine1 and divider4 cleanLine2. Reordering either the
     * parameter list or the call's argument list silently binds these fields to other views.
     */
    public DetailPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconIv, @NonNull View divider1, @NonNull View divider2, @NonNull Button configBtn, @NonNull View divider3, @NonNull View divider4, @NonNull ImageView closeIv, @NonNull Group mainGroup, @NonNull TextView titleTv, @NonNull TextView infoTv, @NonNull TextView msgTv, @NonNull TextView subTitleTv, @NonNull ImageView arrawIv, @NonNull ExpandableListView detailTv, @NonNull Group hightLightGroup, @NonNull LottieAnimationView arrawLottie, @NonNull TextView numOq, @NonNull TextView bgTv, @NonNull TextView bgTxt1, @NonNull TextView bgTxt3) {
        this.rootView = rootView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must add getRoot()
        // to an activity or container itself.
        View rootView = inflater.inflate(R.layout.activity_scanning, null, false);
        // i is assigned before every lookup, so after a break it holds the id of the view that was
        // not found.
        int i;
        // Breaking out of this labeled block is the only way to reach the error path below; when
        // every lookup succeeds, the method ends in the return instead.
        missingId: {
            // Lookups run in this order and the first null wins. For example, if both backIcon and
            // title are absent, only backIcon is reported.
            i = R.id.backIcon;
            ImageView backIcon = rootView.findViewById(i);
            if (backIcon == null) break missingId;
            i = R.id.bgView;
            View bgView = rootView.findViewById(i);
            if (bgView == null) break missingId;
            i = R.id.bgViewCover;
            View bgViewCover = rootView.findViewById(i);
            if (bgViewCover == null) break missingId;
            i = R.id.cleanBtn;
            Button cleanBtn = rootView.findViewById(i);
            if (cleanBtn == null) break missingId;
            i = R.id.cleanLine1;
            View cleanLine1 = rootView.findViewById(i);
            if (cleanLine1 == null) break missingId;
            i = R.id.cleanLine2;
            View cleanLine2 = rootView.findViewById(i);
            if (cleanLine2 == null) break missingId;
            i = R.id.cleaningBgImg;
            ImageView cleaningBgImg = rootView.findViewById(i);
            if (cleaningBgImg == null) break missingId;
            i = R.id.cleaningGroup;
            Group cleaningGroup = rootView.findViewById(i);
            if (cleaningGroup == null) break missingId;
            i = R.id.cleaningSizeTx;
            TextView cleaningSizeTx = rootView.findViewById(i);
            if (cleaningSizeTx == null) break missingId;
            i = R.id.cleaningSizeUnitTx;
            TextView cleaningSizeUnitTx = rootView.findViewById(i);
            if (cleaningSizeUnitTx == null) break missingId;
            i = R.id.cleaningTx;
            TextView cleaningTx = rootView.findViewById(i);
            if (cleaningTx == null) break missingId;
            i = R.id.foundTx;
            TextView foundTx = rootView.findViewById(i);
            if (foundTx == null) break missingId;
            i = R.id.logoIcon;
            ImageView logoIcon = rootView.findViewById(i);
            if (logoIcon == null) break missingId;
            i = R.id.resultExpandListView;
            ExpandableListView resultExpandListView = rootView.findViewById(i);
            if (resultExpandListView == null) break missingId;
            i = R.id.scanResultGroup;
            Group scanResultGroup = rootView.findViewById(i);
            if (scanResultGroup == null) break missingId;
            i = R.id.scanningLottieView;
            LottieAnimationView scanningLottieView = rootView.findViewById(i);
            if (scanningLottieView == null) break missingId;
            i = R.id.scanningTx;
            TextView scanningTx = rootView.findViewById(i);
            if (scanningTx == null) break missingId;
            i = R.id.sizeTx;
            TextView sizeTx = rootView.findViewById(i);
            if (sizeTx == null) break missingId;
            i = R.id.sizeUnitTx;
            TextView sizeUnitTx = rootView.findViewById(i);
            if (sizeUnitTx == null) break missingId;
            i = R.id.title;
            TextView title = rootView.findViewById(i);
            if (title == null) break missingId;
            // The cast assumes the layout's root element is a ConstraintLayout and throws
            // ClassCastException otherwise. The arguments follow the lookup order above.
            return new DetailPanelBinding((ConstraintLayout) rootView, backIcon, bgView, bgViewCover, cleanBtn, cleanLine1, cleanLine2, cleaningBgImg, cleaningGroup, cleaningSizeTx, cleaningSizeUnitTx, cleaningTx, foundTx, logoIcon, resultExpandListView, scanResultGroup, scanningLottieView, scanningTx, sizeTx, sizeUnitTx, title);
        }
        // getResourceName turns the numeric id back into its package:type/entry name for the
        // message; a missing cleanBtn, for example, yields a name ending in id/cleanBtn.
        String missingId = rootView.getResources().getResourceName(i);
        // The exception is unchecked, so callers need no try block, but a layout edit that drops
        // or renames any of these ids fails at inflate time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
