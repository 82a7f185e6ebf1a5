/*
 * Holds public final references to the scan screen's header binding and its layouts and text
 * views, each assigned once by the subclass constructor. The header is registered as the contained
 * binding so it becomes part of this binding.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ScanBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout hkQrcodeLayout;
    /**
     * Filled from the constructor parameter named include.
     */
    @NonNull
    public final cn.calriro.iCOOL.databinding.HeadLayoutBinding headLayout;
    @NonNull
    public final android.widget.RelativeLayout scanContent;
    @NonNull
    public final TextView scanHkQrcode;
    @NonNull
    public final TextView scanOpenBle;
    @NonNull
    public final LinearLayout scanOpenBleLayout;
    @NonNull
    public final LinearLayout scanOpenLl;
    @NonNull
    public final TextView scanOpenQr;
    @NonNull
    public final LinearLayout scanOpenQrLayout;
    /**
     * Parameters must be passed in this order, which the subclass follows; each argument goes
     * straight into the field of the same position.
     */
    protected ScanBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout hkQrcodeLayout
        , cn.calriro.iCOOL.databinding.HeadLayoutBinding include
        , android.widget.RelativeLayout scanContent
        , TextView scanHkQrcode
        , TextView scanOpenBle
        , LinearLayout scanOpenBleLayout
        , LinearLayout scanOpenLl
        , TextView scanOpenQr
        , LinearLayout scanOpenQrLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hkQrcodeLayout = hkQrcodeLayout;
        this.headLayout = include;
        // Registered right after assignment, so the header is part of this binding from
        // construction on. The subclass still forwards invalidateAll and setLifecycleOwner to it
        // itself.
        setContainedBinding(this.headLayout);
        this.scanContent = scanContent;
        this.scanHkQrcode = scanHkQrcode;
        this.scanOpenBle = scanOpenBle;
        this.scanOpenBleLayout = scanOpenBleLayout;
        this.scanOpenLl = scanOpenLl;
        this.scanOpenQr = scanOpenQr;
        this.scanOpenQrLayout = scanOpenQrLayout;
    }
}
