/*
 * Binds a report transaction form to a ReportViewModel. It shows or hides the content block by the
 * view model's type, shows the size as a count out of 100, shows the chosen stage name, and wires
 * the stage click and three status clicks. setViewModel sets bit 0x10; changes to the observed
 * type, header, stage and size arrive through onFieldChange and set 0x1, 0x2, 0x4 and 0x8.
 * executeBindings takes and clears the flags, reads only the values whose masks match,
 * re-registers their observers, then writes each result to its view. Status clicks go through
 * IndexedClickListener into onIndexedClick, which maps source ids to selectStatus codes.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.calriro.iCOOL.R;

public class ReportTransactionBinding2 extends ReportTransactionBinding implements cn.calriro.iCOOL.listeners.IndexedClickListener.IndexedClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots; the root, slot 0, includes the header layout into slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[] {"head_all_layout"}, new int[] {7}, new int[] {R.layout.head_all_layout});
        // Only id-only views are listed, in slots 8 to 17; the root is slot 0 and the header is
        // slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lb_transaction_static, 8);
        sViewsWithIds.put(R.id.tv_transaction_static, 9);
        sViewsWithIds.put(R.id.divide, 10);
        sViewsWithIds.put(R.id.lb_transaction_static2, 11);
        sViewsWithIds.put(R.id.tv_transaction_desc, 12);
        sViewsWithIds.put(R.id.et_transaction_desc, 13);
        sViewsWithIds.put(R.id.rv_transaction_photos, 14);
        sViewsWithIds.put(R.id.divide2, 15);
        sViewsWithIds.put(R.id.lb_transaction_static3, 16);
        sViewsWithIds.put(R.id.lb_transaction_field, 17);
    }
    /**
     * Cached stage-click listener, reused across rebinds and pointed at the current view model by
     * setValue.
     */
    private cn.calriro.iCOOL.databinding.ReportTransactionBinding2.ReportClickListener mViewModelOnStageClickAndroidVi;
    /**
     * Every bit is set at first, so the first pass binds everything.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.support.constraint.ConstraintLayout contentLayout;
    @NonNull
    private final android.widget.TextView sizeText;
    /**
     * Each callback carries a fixed source id, 1, 2 or 3, which onIndexedClick uses to pick the
     * status to select.
     */
    @Nullable
    private final android.view.View.OnClickListener callback2;
    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback1;

    public ReportTransactionBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ReportTransactionBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are observed, 0 type, 1 header, 2 stage and 3 size, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            , (android.widget.EditText) bindings[13]
            , (cn.calriro.iCOOL.databinding.HeadLayoutBinding) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The root, the content layout and the size text are kept private because only this class
        // writes to them.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.sizeText = (android.widget.TextView) bindings[5];
        this.sizeText.setTag(null);
        this.transactionFieldText.setTag(null);
        this.transactionStaticValue1.setTag(null);
        this.transactionStaticValue2.setTag(null);
        this.transactionStaticValue3.setTag(null);
        setRootTag(root);
        // listeners
        this.callback2 = new cn.calriro.iCOOL.listeners.IndexedClickListener(this, 2);
        this.callback3 = new cn.calriro.iCOOL.listeners.IndexedClickListener(this, 3);
        this.callback1 = new cn.calriro.iCOOL.listeners.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. It is part of every mask in executeBindings and
                // alone guards attaching the three status listeners, so it refreshes every view.
                mDirtyFlags = 0x20L;
        }
        headLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 is the only variable id handled here, and it goes to setViewModel; any other id
        // returns false.
        if (16 == variableId) {
            setViewModel((cn.calriro.iCOOL.ui.report.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable cn.calriro.iCOOL.ui.report.ReportViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of the type, stage, click and size masks but not the 0x20-only listener
            // block, so a new view model refreshes those views without reattaching the status
            // listeners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local field ids are the same slots passed to updateRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onIoTypeChange((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onHeadLayoutChange((cn.calriro.iCOOL.databinding.HeadLayoutBinding) object, fieldId);
            case 2 :
                return onStageChange((android.databinding.ObservableField<cn.lanlarex.meetinganddesk.beans.WorkStageItemVo>) object, fieldId);
            case 3 :
                return onSizeChange((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the four handlers sets its own bit, 0x1, 0x2, 0x4 or 0x8, only for field id 0;
     * returning true tells the framework that a rebind is needed.
     */
    private boolean onIoTypeChange(android.databinding.ObservableField<java.lang.Integer> ioType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeadLayoutChange(cn.calriro.iCOOL.databinding.HeadLayoutBinding HeadLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStageChange(android.databinding.ObservableField<cn.lanlarex.meetinganddesk.beans.WorkStageItemVo> stage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSizeChange(android.databinding.ObservableField<java.lang.Integer> size, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by observers while binding runs stay
            // pending for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stageName = null;
        int ioTypeViewVISIBLEViewGONE = 0;
        java.lang.Integer sizeGet = null;
        android.databinding.ObservableField<java.lang.Integer> ioType = null;
        cn.lanlarex.meetinganddesk.beans.WorkStageItemVo stageGet = null;
        java.lang.Integer ioTypeGet = null;
        java.lang.String StringFormatPlaceCSizePlaceValue100 = null;
        boolean ioType0 = false;
        android.databinding.ObservableField<cn.lanlarex.meetinganddesk.beans.WorkStageItemVo> stage = null;
        android.databinding.ObservableField<java.lang.Integer> size = null;
        android.view.View.OnClickListener viewModelOnStageClickAndroidVi = null;
        cn.calriro.iCOOL.ui.report.ReportViewModel viewModel = mViewModel;
        // The masks below combine to 0x3d, so every read is skipped only when the header bit 0x2
        // is the sole pending bit.
        if ((dirtyFlags & 0x3d) != 0) {


            // Runs for a type change (0x1), a new view model (0x10) or a full refresh (0x20). For
            // example, after setViewModel the flags hold 0x10, and 0x10 & 0x31 is nonzero, so the
            // type is read again.
            if ((dirtyFlags & 0x31) != 0) {

                        if (viewModel != null) {
                            // read viewModel.ioType
                            ioType = viewModel.type;
                        }
                // Registering a null field removes the previous observer in slot 0, so the type
                // field of an old view model stops triggering rebinds.
                updateRegistration(0, ioType);


                        if (ioType != null) {
                            // read viewModel.ioType.get()
                            ioTypeGet = ioType.get();
                        }

                        // read safeUnbox(viewModel.ioType.get()) == 0
                        ioType0 = android.databinding.ViewDataBinding.safeUnbox(ioTypeGet) == 0;
                    if((dirtyFlags & 0x31) != 0) {
                        if(ioType0) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                    // read (safeUnbox(viewModel.ioType.get()) == 0) ? View.VISIBLE : View.GONE
                    ioTypeViewVISIBLEViewGONE = ioType0 ? 0 : 8;
            }
            if ((dirtyFlags & 0x34) != 0) {

                        if (viewModel != null) {
                            // read viewModel.field
                            stage = viewModel.stage;
                        }
                // Re-registered in slot 2 for the same reason as the type field, so a replaced
                // stage field no longer triggers rebinds.
                updateRegistration(2, stage);


                        if (stage != null) {
                            // read viewModel.field.get()
                            stageGet = stage.get();
                        }


                        // A null stage field, value or view model leaves stageName null, so the
                        // text set below is cleared.
                        if (stageGet != null) {
                            // read viewModel.field.get().getStageName()
                            stageName = stageGet.getStageName();
                        }
            }
            if ((dirtyFlags & 0x30) != 0) {

                    // The listener is created on first use and then reused; setValue returns it
                    // pointed at this view model. When viewModel is null the local stays null, and
                    // the click listener is removed below.
                    if (viewModel != null) {
                        // read viewModel::onStageClick
                        viewModelOnStageClickAndroidVi = (((mViewModelOnStageClickAndroidVi == null) ? (mViewModelOnStageClickAndroidVi = new cn.calriro.iCOOL.databinding.ReportTransactionBinding2.ReportClickListener()) : mViewModelOnStageClickAndroidVi).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x38) != 0) {

                        if (viewModel != null) {
                            // read viewModel.size
                            size = viewModel.selectedIndex;
                        }
                // Observed in slot 3; the size comes from the view model's selectedIndex field.
                updateRegistration(3, size);


                        if (size != null) {
                            // read viewModel.size.get()
                            sizeGet = size.get();
                        }


                        // read ("("+viewModel.size.get())+"/100)"
                        StringFormatPlaceCSizePlaceValue100 = ("("+ sizeGet) +"/100)";
            }
        }
        // All writes happen after all reads, each under the same mask that computed its value.
        if ((dirtyFlags & 0x31) != 0) {

            this.contentLayout.setVisibility(ioTypeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, StringFormatPlaceCSizePlaceValue100);
        }
        if ((dirtyFlags & 0x30) != 0) {

            this.transactionFieldText.setOnClickListener(viewModelOnStageClickAndroidVi);
        }
        if ((dirtyFlags & 0x34) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.transactionFieldText, stageName);
        }
        // Only a full refresh attaches the status listeners, because the callbacks never change.
        if ((dirtyFlags & 0x20) != 0) {

            this.transactionStaticValue1.setOnClickListener(callback1);
            this.transactionStaticValue2.setOnClickListener(callback2);
            this.transactionStaticValue3.setOnClickListener(callback3);
        }
        // Header bindings are flushed last, after this layout's own views.
        executeBindingsOn(headLayout);
    }
    // callback impls
    @Override
    public final void onIndexedClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.calriro.iCOOL.ui.report.ReportViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids map in reverse to status codes: 1 selects 2, 2 selects 1 and 3 selects 0. A
        // null view model makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.selectStatus(callbackArg_0, 2);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.selectStatus(callbackArg_0, 1);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.selectStatus(callbackArg_0, 0);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ReportClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are delivered to, set by setValue before the listener is
         * attached.
         */
        private cn.calriro.iCOOL.ui.report.ReportViewModel value;
        public cn.calriro.iCOOL.databinding.ReportTransactionBinding2.ReportClickListener setValue(cn.calriro.iCOOL.ui.report.ReportViewModel value) {
            this.value = value;
            // Returning null for a null view model makes executeBindings remove the click listener
            // instead of installing one with no target.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null view model, so an attached
            // listener always has a target.
            this.value.onStageClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): ioType
        flag 1 (0x2L): headLayout
        flag 2 (0x4L): field
        flag 3 (0x8L): size
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
