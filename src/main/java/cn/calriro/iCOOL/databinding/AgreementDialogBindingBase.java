/*
 * Exposes the views of an agreement dialog layout as public final fields. Each field is assigned
 * once from the constructor arguments, in the order they are passed. Unlike the other bases, it
 * registers no contained binding, so there is no nested binding to forward rebinds to.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AgreementDialogBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView agreementButton;
    @NonNull
    public final TextView agreementButton2;
    @NonNull
    public final TextView agreementDesc;
    @NonNull
    public final WebView agreementWebView;
    @NonNull
    public final WebView agreementWebView2;
    @NonNull
    public final ConstraintLayout agreementLayout;
    @NonNull
    public final TextView agreementNotButton;
    @NonNull
    public final TextView agreementTitle;
    @NonNull
    public final TextView agreementTitle2;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView imageView2;
    /**
     * The parameter order is fixed. The two web views must come right after the description text
     * view, and they are passed under the names agreementDesc2 and agreementDesc3.
     */
    protected AgreementDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView agreementButton
        , TextView agreementButton2
        , TextView agreementDesc
        , WebView agreementDesc2
        , WebView agreementDesc3
        , ConstraintLayout agreementLayout
        , TextView agreementNotButton
        , TextView agreementTitle
        , TextView agreementTitle2
        , ImageView imageView
        , ImageView imageView2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementButton = agreementButton;
        this.agreementButton2 = agreementButton2;
        this.agreementDesc = agreementDesc;
        // agreementDesc2 becomes agreementWebView and agreementDesc3 becomes agreementWebView2.
        // Swapping the two arguments would swap which web view each field refers to.
        this.agreementWebView = agreementDesc2;
        this.agreementWebView2 = agreementDesc3;
        this.agreementLayout = agreementLayout;
        this.agreementNotButton = agreementNotButton;
        this.agreementTitle = agreementTitle;
        this.agreementTitle2 = agreementTitle2;
        this.imageView = imageView;
        this.imageView2 = imageView2;
    }
}
