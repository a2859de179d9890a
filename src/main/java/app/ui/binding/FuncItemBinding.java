/*
 * Binds an already inflated ConstraintLayout that holds a function icon and a name text;
 * ExtendedLayoutBinding's constructor takes two of these as nested items.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.speed.shivers.R;

public final class FuncItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public FuncItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView funcIcon, @NonNull TextView funcNameTx) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
    /**
     * bind looks up funcIcon, then funcNameTx, inside rootView, and rootView itself must be a
     * ConstraintLayout. i is updated before each lookup, so if funcIcon is present but funcNameTx
     * is absent, the exception names funcNameTx.
     */
    @NonNull
    public static FuncItemBinding bind(@NonNull View rootView) {
        int i = R.id.funcIcon;
        ImageView funcIcon = rootView.findViewById(i);
        if (funcIcon != null) {
            i = R.id.funcNameTx;
            TextView funcNameTx = rootView.findViewById(i);
            if (funcNameTx != null) {
               // 如果全部找到了，则将这些视图创建一个新的 FuncItemBinding 返回
                return new FuncItemBinding((ConstraintLayout) rootView, funcIcon, funcNameTx);
            }
        }

        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
