/*
 * Holds the views of a card inside a FrameLayout root: the CardView plus its button, icon, title
 * and description. Each is kept in a public final field so callers can set them directly. The
 * constructor is the only way to build one, because the class has no inflate or bind method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardFrameBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    /**
     * Parameters are renamed when stored: cardViewButton goes to button, carIcon to imageView,
     * cardTitleTv to titleView and cardDescTv to subtitleView.
     */
    public CardFrameBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView, @NonNull Button cardViewButton, @NonNull ImageView carIcon, @NonNull TextView cardTitleTv, @NonNull TextView cardDescTv) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.button = cardViewButton;
        this.imageView = carIcon;
        this.titleView = cardTitleTv;
        this.subtitleView = cardDescTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
