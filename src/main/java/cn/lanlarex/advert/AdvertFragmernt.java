/*
 * Fragment that holds the startup advert: a pager of advert pages and a pass button. The view
 * starts hidden; AdvertManager fills in the items and makes it visible, and a pass click asks the
 * manager to skip. The adapter and button are created in onCreateView, so setItems and
 * getPassButton need it to have run first.
 */
package cn.lanlarex.advert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.advert.beans.AdvertItemVo;

import java.util.ArrayList;

/**
 * 启动广告页面展示
 */
public class AdvertFragmernt extends Fragment implements View.OnClickListener {

    private View rootView;
    private ViewPager viewPager;
    private AdvertAdapter adapter;
    private TextView passButton;
    private AdvertAdapter.OnItemClickListener listener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused on later calls.
        View view=initView(inflater,container,AdvertLayoutIds.advertisement_layout);
        // Runs on every onCreateView, so a new adapter replaces the previous one on the pager.
        initViews(view);
        setRootVisibility(View.GONE);
        return view;
    }

    /**
     * 初始化 view
     */
    public void initViews(View view){
        passButton = (TextView) view.findViewById(ViewIds.welcome_pass);
        passButton.setOnClickListener(this);
        adapter = new AdvertAdapter(getActivity());
        adapter.setOnItemClickListener(listener);
        viewPager = (ViewPager) view.findViewById(ViewIds.welcome_viewpager);
        viewPager.setAdapter(adapter);
    }




    /**
     * 初始化 根view
     */
    private View initView(LayoutInflater inflater,ViewGroup container,int layout){
        // Not attached here; the container attaches the returned view itself.
        if(rootView==null){
            rootView=inflater.inflate(layout,container,false);
        }
        // A view can have only one parent, and adding one that still has a parent throws, so a
        // reused root is detached first.
        ViewGroup parent= (ViewGroup) rootView.getParent();
        if(parent!=null){
            parent.removeView(rootView);
        }
        return rootView;
    }


    /**
     * 返回 跳过 按钮
     */
    public TextView getPassButton() {
        return passButton;
    }


    /**
     * 设置 广告项
     */
    public void setItems(ArrayList<AdvertItemVo> items) {
        adapter.setItems(items);
    }


    /**
     * 设置 根view 的显示状态
     */
    public void setRootVisibility(int visibility){
        // Before the first inflation this does nothing.
        if(rootView!=null){
            rootView.setVisibility(visibility);
        }
    }


    @Override
    public void onClick(View v) {
        AdvertManager.getInstance().skipAdvert();//跳过
    }
}
