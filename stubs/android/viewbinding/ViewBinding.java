// Stands for android.viewbinding.ViewBinding (the viewbinding artifact, not served), which ViewDataBinding implements.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
