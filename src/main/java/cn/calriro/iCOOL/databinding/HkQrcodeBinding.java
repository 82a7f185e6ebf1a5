/*
 * Holds typed references to the QR code page's head bar, image, refresh view and stage text, plus
 * the HKQrcodeViewModel variable. A subclass fills these fields from the inflated layout and
 * supplies setViewModel.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.calriro.iCOOL.ui.opendoor.HKQrcodeViewModel;
import cn.lanlarex.www.utils.imageloader.UWImageView;

/**
 * The door QR code page (hk_qrcode_fragment): the head bar, the chosen stage, the code and its
 * refresh button.
 */
public abstract class HkQrcodeBinding extends ViewDataBinding {
    @NonNull
    public final HeadLayoutBinding headLayout;
    @NonNull
    public final UWImageView hkQrcodeImage;
    @NonNull
    public final TextView hkQrcodeRefreshImage;
    @NonNull
    public final TextView switchLocationText;
    @Bindable
    protected HKQrcodeViewModel viewModel;

    protected HkQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadLayoutBinding headLayout, UWImageView hkQrcodeImage, TextView hkQrcodeRefreshImage, TextView switchLocationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headLayout = headLayout;
        // Registers the included head bar as a child binding, so the head bar's rebind requests
        // are routed through this binding.
        setContainedBinding(this.headLayout);
        this.hkQrcodeImage = hkQrcodeImage;
        this.hkQrcodeRefreshImage = hkQrcodeRefreshImage;
        this.switchLocationText = switchLocationText;
    }

    /**
     * The implementation must store the model and also reattach both click listeners on the next
     * binding pass.
     */
    public abstract void setViewModel(@Nullable HKQrcodeViewModel ViewModel);
}
