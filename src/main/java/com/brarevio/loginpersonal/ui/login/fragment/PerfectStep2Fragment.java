/*
 * Second profile step, which shows constellation choices from two string arrays in a four-column
 * grid and stores the tapped one on the shared UserVo as position plus one. bindConstellation maps
 * a stored value back to the adapter's selected index. Tapping the first cell saves 1, and a saved
 * 5 highlights index 4.
 */
package com.brarevio.loginpersonal.ui.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.base.BaseFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.ABaseGridLayoutManager;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.loginpersonal.ArrayRes;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.ui.login.activity.PerfectInfoActivity;
import com.brarevio.loginpersonal.ui.login.adapter.PerfectStep2Adapter;

public class PerfectStep2Fragment extends BaseFragment {

public PerfectStep2Adapter adapter ;
private UserVo user ;
private RecyclerView recyclerView ;

    ////////////////////////////////////////////////////////////Life////////////////////////////////////////////////////////////
    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initLayout();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return this.initView(inflater, container, LayoutResources.perfect_step2_layout);
    }

    @Override
    public void onFirstCreate() {
        this.initLayout();
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // Reads the activity's shared UserVo, which onItemClick later updates directly.
        this.user = ((PerfectInfoActivity)this.getActivity()).user ;
        this.recyclerView = (RecyclerView) this.getView().findViewById(IdRes.recycleView) ;
        this.recyclerView.setHasFixedSize(true);
         // The id array and the display-string array are passed side by side to the adapter.
         adapter = new PerfectStep2Adapter(this.getActivity(),
                this.getContext().getResources().getStringArray(ArrayRes.uw_constellation_id),
                this.getContext().getResources().getStringArray(ArrayRes.uw_constellation_string)) ;

        this.recyclerView.setAdapter(adapter);
        ABaseGridLayoutManager layoutManager = new ABaseGridLayoutManager(getActivity(), 4);
        this.recyclerView.setLayoutManager(layoutManager);

        this.adapter.setOnRecyclerViewListener(new BaseRecyclerAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // Stores the selection on the adapter and saves position plus one, then redraws
                // every cell so the old highlight clears.
                adapter.selectedPosition = position;
                user.setConstellation(position + 1);
                ((PerfectInfoActivity)getActivity()).updateNextButton();

                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        // Must come after the adapter is created, because it writes adapter.selectedPosition.
        this.bindConstellation();
    }
    //设置星座
    private void bindConstellation() {
        if(this.user != null) {
            // A value of 0 or less leaves the adapter's selection untouched.
            if(this.user.getConstellation() > 0) {
                adapter.selectedPosition = this.user.getConstellation() - 1;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs initLayout to have created the adapter first; it only changes selectedPosition and
     * calls no notify method.
     */
    public void setUser(UserVo user) {
        this.user = user ;
        this.bindConstellation();
    }
}
