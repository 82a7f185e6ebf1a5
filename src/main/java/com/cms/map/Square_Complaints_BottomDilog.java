/*
 * Bottom-sheet dialog holding a RecyclerView list sized to three fifths of the screen height.
 * initView runs from the constructor, so the list already exists when setAdapter is called. A
 * sheet callback records the latest slide offset and uses it to decide between snapping back and
 * dismissing.
 */
package com.cms.map;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.utils.ScreenUtils;

/**
 * 圈子投诉BottomDialog
 */
public class Square_Complaints_BottomDilog extends BottomSheetDialog {

    private RecyclerView recyclerView;

    public Square_Complaints_BottomDilog(@NonNull Context context) {
        super(context, Styles.dialog);
        initView();
    }

    /**
     * Last offset from onSlide, read when the sheet starts settling.
     */
    private float slideOffset = 0;
    private void initView() {
        final View view =  LayoutInflater.from(getContext()).inflate(LayoutIds.complaints_bottom_layout, null);
        recyclerView = (RecyclerView) view.findViewById(Ids.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Example: a 2000-pixel screen gives a 1200-pixel list area.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenHeight()*3/5);
        setContentView(view,params);
        // After setContentView, the view's parent is the sheet container that carries the
        // behavior.
        final BottomSheetBehavior mDialogBehavior = BottomSheetBehavior.from((View) view.getParent());
        // A peek height equal to the full display height means the collapsed state already shows
        // all the content.
        mDialogBehavior.setPeekHeight(getDisplayHeight());
        mDialogBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A sheet that reaches HIDDEN is put back to COLLAPSED, so the sheet cannot vanish
                // while the dialog stays open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mDialogBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                }else if(newState == BottomSheetBehavior.STATE_SETTLING){

                    // Offsets below 0 run from collapsed (0) to hidden (-1); letting go after
                    // dragging at least 28% of that way down dismisses the dialog instead of
                    // settling back.
                    if (slideOffset <= -0.28){
                        dismiss();
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Square_Complaints_BottomDilog.this.slideOffset = slideOffset;
            }
        });
    }

    /**
     * 设置适配器
     */
    public void setAdapter(WorkstageMapActivity.WorkstageContentAdapter adapter){
        recyclerView.setAdapter(adapter);
    }




    /**
     * 返回屏幕高度
     *
     * @return
     */
    private int getDisplayHeight() {
        final Resources res = getContext().getResources();
        final DisplayMetrics displayMetrics = res.getDisplayMetrics();
        return displayMetrics.heightPixels;
    }
}
