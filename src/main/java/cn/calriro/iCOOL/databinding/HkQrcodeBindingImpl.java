/*
 * Maps the inflated QR code layout into the base class fields, then keeps click handlers on the
 * stage and refresh views matched to the current view model. Setters set bits in mDirtyFlags under
 * this object's lock and request a rebind. executeBindings later takes and clears those bits,
 * redoes only the affected work, and always forwards to the included head bar binding. Flags are
 * read and written inside synchronized blocks, so bits set from another thread while a pass runs
 * are not lost.
 */
package cn.calriro.iCOOL.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.ui.opendoor.HKQrcodeViewModel;
import cn.lanlarex.www.utils.imageloader.UWImageView;

/**
 * Binds hk_qrcode_fragment: a tap on the stage (binding_1) calls viewModel.openLocation, a tap on
 * the refresh button (binding_2) calls viewModel.refreshQrCode.
 */
public class HkQrcodeBindingImpl extends HkQrcodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in all; the head_all_layout include found under the root (slot 0) is
        // stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"head_all_layout"}, new int[]{3}, new int[]{R.layout.head_all_layout});
        sViewsWithIds = new SparseIntArray();
        // The image has only an id, so it is found by id and stored in slot 4; slots 1 and 2 are
        // found by their tags.
        sViewsWithIds.put(R.id.hk_qrcode_image, 4);
    }
    /**
     * 0x1: the head bar binding changed; 0x2: viewModel set; 0x4: full invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View rootLayout;
    @Nullable
    private OnClickListenerImpl mViewModelOpenLocation;
    @Nullable
    private OnClickListenerImpl1 mViewModelRefreshQrCode;

    public HkQrcodeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns a 5-entry array indexed as set up in
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private HkQrcodeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the head bar at local id 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (HeadLayoutBinding) bindings[3]
            , (UWImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (View) bindings[0];
        // Clears the tags used for lookup, so the views carry no binding markers once they are
        // mapped.
        this.rootLayout.setTag(null);
        this.hkQrcodeRefreshImage.setTag(null);
        this.switchLocationText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the listeners and rebinds the head bar.
        // The listeners stay empty while viewModel is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a full invalidate replaces any narrower pending bits.
            mDirtyFlags = 0x4L;
        }
        // The head bar keeps its own dirty state, so it has to be invalidated separately.
        headLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if either this binding or the head bar still has bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the variable id for viewModel. Any other id returns false, so a caller can tell the
        // value was not applied.
        if (9 == variableId) {
            setViewModel((HKQrcodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HKQrcodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners of id 9 before the rebind is scheduled; the views themselves
        // change only in executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the head bar binding, counted by the constructor's field count
                // of 1.
                return onChangeHeadLayout((HeadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadLayout(HeadLayoutBinding HeadLayout, int fieldId) {
        // Only fieldId 0 sets the head bar bit and returns true to request a rebind; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the pending bits and clears them in one locked step, so bits set during the
            // work below wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HKQrcodeViewModel viewModel = this.viewModel;
        OnClickListenerImpl openLocation = null;
        OnClickListenerImpl1 refreshQrCode = null;

        // The mask 0x6 covers viewModel set (0x2) and full invalidate (0x4). With only 0x1
        // pending, for example after a head bar change, the listeners are left as they are and
        // only the head bar is rebound.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                // Each listener object is created once and reused with a new target. For a null
                // model both results stay null, so both views lose their click listeners.
                openLocation = (mViewModelOpenLocation == null ? (mViewModelOpenLocation = new OnClickListenerImpl()) : mViewModelOpenLocation).setValue(viewModel);
                refreshQrCode = (mViewModelRefreshQrCode == null ? (mViewModelRefreshQrCode = new OnClickListenerImpl1()) : mViewModelRefreshQrCode).setValue(viewModel);
            }
            this.switchLocationText.setOnClickListener(openLocation);
            this.hkQrcodeRefreshImage.setOnClickListener(refreshQrCode);
        }
        // Runs the head bar's pending bindings after this binding's own work.
        executeBindingsOn(headLayout);
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private HKQrcodeViewModel value;
        public OnClickListenerImpl setValue(HKQrcodeViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller can pass the result straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Dispatches to the model given by the last setValue. executeBindings attaches this
            // listener only after setValue with a non-null model.
            this.value.openLocation(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private HKQrcodeViewModel value;
        public OnClickListenerImpl1 setValue(HKQrcodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Same pattern as OnClickListenerImpl, but it dispatches to refreshQrCode.
            this.value.refreshQrCode(arg0);
        }
    }
}
