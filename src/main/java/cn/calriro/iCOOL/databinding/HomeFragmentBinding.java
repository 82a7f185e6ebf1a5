/*
 * Exposes the main screen's content container, scan button and four tab text views as non-null
 * fields, each assigned once in the constructor. It declares no variables or setters, so a
 * subclass only has to find the views and pass them in.
 */
package cn.calriro.iCOOL.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * The main screen (activity_main): the tab container and the four tabs plus the scan button.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flHomeScan;
    @NonNull
    public final android.widget.FrameLayout fragmentContent;
    @NonNull
    public final android.widget.TextView tvHomeCmsk;
    @NonNull
    public final android.widget.TextView tvHomeMe;
    @NonNull
    public final android.widget.TextView tvHomeService;
    @NonNull
    public final android.widget.TextView tvHomeSquare;

    /**
     * The views arrive in the order the subclass reads them from its lookup array, and each one is
     * stored unchanged.
     */
    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flHomeScan
        , android.widget.FrameLayout fragmentContent
        , android.widget.TextView tvHomeCmsk
        , android.widget.TextView tvHomeMe
        , android.widget.TextView tvHomeService
        , android.widget.TextView tvHomeSquare
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flHomeScan = flHomeScan;
        this.fragmentContent = fragmentContent;
        this.tvHomeCmsk = tvHomeCmsk;
        this.tvHomeMe = tvHomeMe;
        this.tvHomeService = tvHomeService;
        this.tvHomeSquare = tvHomeSquare;
    }
}
