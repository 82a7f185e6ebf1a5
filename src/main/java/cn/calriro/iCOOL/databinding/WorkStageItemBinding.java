package cn.calriro.iCOOL.databinding;

import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import cn.lanlarex.meetinganddesk.beans.WorkStageItemVo;

/**
 * A work stage row of the report's stage picker (report_workstage_item_layout): its name and a
 * mark when it is the selected one.
 */
public abstract class WorkStageItemBinding extends ViewDataBinding {
    @Bindable
    protected ObservableField<WorkStageItemVo> select;
    @Bindable
    protected WorkStageItemVo workStageItemVo;

    protected WorkStageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSelect(@Nullable ObservableField<WorkStageItemVo> Select);

    public abstract void setWorkStageItemVo(@Nullable WorkStageItemVo WorkStageItemVo);
}
