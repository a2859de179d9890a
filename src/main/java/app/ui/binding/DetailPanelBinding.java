package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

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
     * Keeps rootView and the four dividers; the other sixteen arguments are dropped. The dividers
     * are not adjacent, with configBtn between divider2 and divider3, so matching is by position
     * only.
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
}
