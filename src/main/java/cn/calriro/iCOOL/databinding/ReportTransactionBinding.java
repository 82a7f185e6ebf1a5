/*
 * Declares typed fields for the transaction report page and holds the ReportViewModel variable.
 * The views are the head bar, the description input and label, three static labels with three
 * values, a field label and value, two dividers and a RecyclerView of photos. A subclass passes
 * every view to the constructor in field order and implements setViewModel. getViewModel returns
 * whatever was last stored in mViewModel.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Base for the report transaction layout (activity_transaction_report): the views with ids, the
 * included head and the ReportViewModel variable. ReportTransactionBinding2 is the concrete one.
 */
public abstract class ReportTransactionBinding extends ViewDataBinding {
    @NonNull
    public final View divide;
    @NonNull
    public final View divide2;
    @NonNull
    public final EditText etTransactionDesc;
    /**
     * The same HeadLayoutBinding type as on the other pages, registered as a child binding in the
     * constructor.
     */
    @NonNull
    public final cn.calriro.iCOOL.databinding.HeadLayoutBinding headLayout;
    @NonNull
    public final TextView lbTransactionField;
    @NonNull
    public final TextView lbTransactionStatic;
    @NonNull
    public final TextView lbTransactionStatic2;
    @NonNull
    public final TextView lbTransactionStatic3;
    @NonNull
    public final RecyclerView transactionPhotosRecycler;
    @NonNull
    public final TextView tvTransactionDesc;
    @NonNull
    public final TextView transactionFieldText;
    @NonNull
    public final TextView tvTransactionStatic;
    @NonNull
    public final TextView transactionStaticValue1;
    @NonNull
    public final TextView transactionStaticValue2;
    @NonNull
    public final TextView transactionStaticValue3;
    /**
     * Stays null until an implementation of setViewModel stores a model, so getViewModel can
     * return null before then.
     */
    @Nullable
    protected cn.calriro.iCOOL.ui.report.ReportViewModel mViewModel;

    /**
     * Fifteen view arguments in field order, each already found and cast by the caller.
     */
    protected ReportTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divide
        , View divide2
        , EditText etTransactionDesc
        , cn.calriro.iCOOL.databinding.HeadLayoutBinding headLayout
        , TextView lbTransactionField
        , TextView lbTransactionStatic
        , TextView lbTransactionStatic2
        , TextView lbTransactionStatic3
        , RecyclerView transactionPhotosRecycler
        , TextView tvTransactionDesc
        , TextView transactionFieldText
        , TextView tvTransactionStatic
        , TextView transactionStaticValue1
        , TextView transactionStaticValue2
        , TextView transactionStaticValue3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divide = divide;
        this.divide2 = divide2;
        this.etTransactionDesc = etTransactionDesc;
        this.headLayout = headLayout;
        // Links the head bar so its rebind requests go through this binding.
        setContainedBinding(this.headLayout);
        this.lbTransactionField = lbTransactionField;
        this.lbTransactionStatic = lbTransactionStatic;
        this.lbTransactionStatic2 = lbTransactionStatic2;
        this.lbTransactionStatic3 = lbTransactionStatic3;
        this.transactionPhotosRecycler = transactionPhotosRecycler;
        this.tvTransactionDesc = tvTransactionDesc;
        this.transactionFieldText = transactionFieldText;
        this.tvTransactionStatic = tvTransactionStatic;
        this.transactionStaticValue1 = transactionStaticValue1;
        this.transactionStaticValue2 = transactionStaticValue2;
        this.transactionStaticValue3 = transactionStaticValue3;
    }

    /**
     * getViewModel reads mViewModel, so an implementation must store the model there for it to be
     * returned.
     */
    public abstract void setViewModel(@Nullable cn.calriro.iCOOL.ui.report.ReportViewModel viewModel);

    @Nullable
    public cn.calriro.iCOOL.ui.report.ReportViewModel getViewModel() {
        return mViewModel;
    }
}
