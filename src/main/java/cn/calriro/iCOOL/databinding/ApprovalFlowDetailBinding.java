/*
 * Abstract binding base for an approval order row. It exposes seven row views as public final
 * fields for the adapter to fill: the date, name, remark, status and time texts, a divider and the
 * status background. It also declares the bindable orderVo variable. The generated subclass passes
 * the views in this constructor's parameter order, which must match the casts it makes from its
 * bindings array.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The result step of an approval order row (approval_my_list_item).
 */
public abstract class ApprovalFlowDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView remarkText;
    @NonNull
    public final android.view.View statusBackground;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView timeText;
    @Bindable
    protected cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo orderVo;

    protected ApprovalFlowDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView dateText
        , android.view.View divider
        , android.widget.TextView nameText
        , android.widget.TextView remarkText
        , android.view.View statusBackground
        , android.widget.TextView statusText
        , android.widget.TextView timeText
        ) {
        // The local field count tells ViewDataBinding how many observer slots to keep. The
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.divider = divider;
        this.nameText = nameText;
        this.remarkText = remarkText;
        this.statusBackground = statusBackground;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    /**
     * The implementation stores the order and requests a rebind, but no view reads from it.
     */
    public abstract void setOrderVo(@Nullable cn.calriro.iCOOL.ui.approval.model.ApprovalOrderVo OrderVo);
}
