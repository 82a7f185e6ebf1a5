/*
 * Holds public references to the agreement screen's description text, header binding and web view.
 * The subclass constructor fills them once from its mapped views.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public abstract class AgreementBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView agreementDesc;
    @NonNull
    public final cn.calriro.iCOOL.databinding.HeadLayoutBinding headLayout;
    @NonNull
    public final WebView webview;
    protected AgreementBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView agreementDesc
        , cn.calriro.iCOOL.databinding.HeadLayoutBinding headLayout
        , WebView webview
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementDesc = agreementDesc;
        this.headLayout = headLayout;
        // Registering the header as the contained binding makes it part of this binding. The
        // subclass still forwards invalidateAll and setLifecycleOwner to it itself.
        setContainedBinding(this.headLayout);
        this.webview = webview;
    }
}
