/*
 * Abstract data-binding holder for the Bluetooth door-opening screen. It holds nine non-null view
 * references, including the back button, the device list and its cover, the search area, the scan
 * view and the wave button and middle circle. The subclass fills them in by passing the inflated
 * views to the one constructor, and they never change after that.
 */
package cn.lanlarex.opendoor.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.opendoor.ScanBleView;

public abstract class BleOpenDoorBinding extends ViewDataBinding {
    @NonNull
    public final TextView bleOpenClickDoor;

    /**
     * Every view reference is assigned here; the fields are final and non-null, so the subclass
     * must supply each argument in this exact order.
     */
    protected BleOpenDoorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bleOpenClickDoor, TextView bleOpenContinue, RecyclerView bleOpenRv, View bleOpenRvCover, RelativeLayout bleOpenSearch, ImageView ivBack, ScanBleView scanBleView, View waveBtn, View waveMid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bleOpenClickDoor = bleOpenClickDoor;
        this.bleOpenContinue = bleOpenContinue;
        this.bleOpenRv = bleOpenRv;
        this.bleOpenRvCover = bleOpenRvCover;
        this.bleOpenSearch = bleOpenSearch;
        this.ivBack = ivBack;
        this.scanBleView = scanBleView;
        this.waveBtn = waveBtn;
        this.waveMid = waveMid;
    }

    @NonNull
    public final TextView bleOpenContinue;
    @NonNull
    public final RecyclerView bleOpenRv;
    @NonNull
    public final View bleOpenRvCover;
    @NonNull
    public final RelativeLayout bleOpenSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ScanBleView scanBleView;
    @NonNull
    public final View waveBtn;
    @NonNull
    public final View waveMid;
}
