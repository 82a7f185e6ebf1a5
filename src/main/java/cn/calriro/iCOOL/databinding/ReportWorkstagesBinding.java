/*
 * Declares a layout with a recycler view and an included no-data binding, which the constructor
 * registers as a contained child. The constructor takes the recycler view before the no-data
 * binding.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ReportWorkstagesBinding extends ViewDataBinding {
    @NonNull
    public final NoDataBinding noDataLayout;
    @NonNull
    public final RecyclerView rvReportWorkstages;

    /**
     * The no-data binding parameter is stored as noDataLayout.
     */
    protected ReportWorkstagesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvReportWorkstages, NoDataBinding uwNoDataLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvReportWorkstages = rvReportWorkstages;
        this.noDataLayout = uwNoDataLayout;
        setContainedBinding(this.noDataLayout);
    }

}
