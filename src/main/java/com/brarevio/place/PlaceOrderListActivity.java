/*
 * Hosts a PlaceOrderListFragment in fragment_content under the place-order title. When it finishes
 * as the only tracked activity and was opened with isPush true, it first routes to the schema's
 * "personal" path and plays a slide transition; otherwise it finishes normally.
 */
package com.brarevio.place;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.lanlarex.businessbase.base.ActivitityList;
import cn.lanlarex.businessbase.base.BaseActivity;

import com.lanlarex.jbInterceptor.JBInterceptor;

public class PlaceOrderListActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.brarevio.place.LayoutIds.activity_place_order_list);
        initLayout();
    }

    @Override
    public void initLayout() {
        setHeadTitleStr(com.brarevio.place.PlaceStringIds.place_order);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        PlaceOrderListFragment fragment = new PlaceOrderListFragment();
        // The fragment gets an empty arguments bundle.
        fragment.setArguments(new Bundle());
        transaction.replace(com.brarevio.place.PlaceIdRes.fragment_content, fragment);
        transaction.commit();
    }

    @Override
    public void finish() {
        if(ActivitityList.getInstance().size()<=1&&(getIntent().getBooleanExtra("isPush",false))){
            JBInterceptor.getInstance().nativeImp(this, JBInterceptor.getInstance().getSchema() + "personal");
            super.finish();
            // Called right after super.finish() so that this slide pair replaces the default exit
            // animation.
            overridePendingTransition(AnimResources.slide_left_in, AnimResources.slide_right_out);
            return;
        }
        super.finish();

    }
}
