// Stand-in for androidx.viewbinding.ViewBinding (not served by the registries): the one-method interface.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
