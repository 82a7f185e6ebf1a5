/*
 * Shows the rule panel for a long-rent workstage; tapping its content area asks the host activity,
 * through OnRefreshListener, to refresh.
 */
package cn.lanlarex.lease.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.OnRefreshListener;

public class LongRentWorkstageRuleFragment extends BaseFragment {
    private LinearLayout contentLayout;

    @Override
    public void onFirstCreate() {
        // contentLayout is set in onCreateView, so this relies on onFirstCreate running after the
        // view exists.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity must implement OnRefreshListener, or this cast throws
                // ClassCastException.
                OnRefreshListener activity = (OnRefreshListener) getActivity();
                activity.onRefresh();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_long_rent_workstage_rule, container,false);
        contentLayout = (LinearLayout) view.findViewById(IdRes.content_ll);
        return view;
    }
}
