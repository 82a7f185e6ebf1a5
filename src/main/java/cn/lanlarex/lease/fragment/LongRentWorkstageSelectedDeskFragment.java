/*
 * Shows the selected desks of a long-rent workstage in a vertical RecyclerView, using an adapter
 * that the caller supplies through setDeskAdapter. Tapping the desk panel, or the adapter
 * reporting a dismiss through its callback, both ask the host activity to refresh via
 * OnRefreshListener. setDeskAdapter must come before onFirstCreate, which registers this fragment
 * with the adapter and attaches it.
 */
package cn.lanlarex.lease.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.lease.IdRes;
import cn.lanlarex.lease.LayoutRes2;
import cn.lanlarex.lease.OnRefreshListener;
import cn.lanlarex.lease.widget.LongRentWorkstageDeskAdapter;

public class LongRentWorkstageSelectedDeskFragment extends BaseFragment implements LongRentWorkstageDeskAdapter.OnDeskSelectedDismissListener {


    private RecyclerView deskRecycler;
    private LinearLayout deskLayout;
    private LongRentWorkstageDeskAdapter deskAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFirstCreate() {
        // deskAdapter comes only from setDeskAdapter, so it must be set before this runs.
        deskAdapter.setDeskSelectedDismiss(this);
        // Fixed size lets RecyclerView skip re-measuring itself when item contents change.
        deskRecycler.setHasFixedSize(true);
        deskRecycler.setLayoutManager(new LinearLayoutManager(getParentActivity(), LinearLayoutManager.VERTICAL, false));
        deskRecycler.setAdapter(deskAdapter);

        deskLayout.setOnClickListener(new View.OnClickListener() {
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
        View view = inflater.inflate(LayoutRes2.long_rent_workstage_selecetd_fragment, container, false);
        deskRecycler = (RecyclerView) view.findViewById(IdRes.rv_long_rent_workstage_desk);
        deskLayout = (LinearLayout) view.findViewById(IdRes.ll_desk);
        return view;
    }

    public void setDeskAdapter(LongRentWorkstageDeskAdapter longRentWorkstageDeskAdapter) {
        this.deskAdapter = longRentWorkstageDeskAdapter;
    }

    @Override
    public void dismiss() {
        OnRefreshListener activity = (OnRefreshListener) getActivity();
        activity.onRefresh();
    }
}
