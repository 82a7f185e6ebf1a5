/*
 * Composite layout that shows a user's rounded avatar, display name with badge icons, company line
 * and workstage line. The constructor inflates the child layout into itself, reads the
 * head_image_size attribute, then looks up the four child views, so every setter below relies on
 * init having run first. Callers fill the views through bindUser, which derives each view's
 * content and visibility from a UserVo. Clicks on any of the four children can be routed to one
 * listener.
 */
package com.brarevio.infoflow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.brarevio.infoflow.DrawableIds;
import com.brarevio.infoflow.IdRes;
import com.brarevio.infoflow.LayoutResources;
import com.brarevio.infoflow.Styleables;

import java.util.ArrayList;

/**
 * 用户头像，名字，公司，身份的组合控件
 */
public class InfoUserView extends RelativeLayout {

    private Context context;
    private UWImageView photoView;
    private UserTextView nameView;
    private TextView companyView;
    private TextView workstageView;

    private int headImageSize;

    public InfoUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init( context, attrs);
    }

    /**
     * Forwards the listener to the four children without calling super, so the layout itself gets
     * no listener and taps outside the children do nothing.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        photoView.setOnClickListener(l);
        nameView.setOnClickListener(l);
        companyView.setOnClickListener(l);
        workstageView.setOnClickListener(l);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate( context, LayoutResources.view_info_user, this);
        // getIndexCount only counts attributes actually set in XML, so when head_image_size is
        // absent the loop never reaches it and headImageSize stays 0.
        TypedArray array = getResources().obtainAttributes(attrs, Styleables.InfoUserView);
        final int N = array.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = array.getIndex(i);
            if (attr == Styleables.InfoUserView_head_image_size) {
                headImageSize = array.getDimensionPixelSize(attr, DensityUtils.dip2px( context, 40));
            }
        }
        array.recycle();
        // bindViews must come after the inflate above, because the children only exist once the
        // layout has been added to this view.
        bindViews();
    }

    private void bindViews(){
        photoView = (UWImageView) this.findViewById( IdRes.iv_info_user_photo);
        nameView = (UserTextView) this.findViewById( IdRes.tv_info_user_name);
        companyView = (TextView) this.findViewById( IdRes.tv_info_user_company);
        workstageView = (TextView) this.findViewById( IdRes.tv_info_user_workstage);
    }

    /**
     * userVo must be non-null. A non-empty companyFromCircle takes priority over the user's own
     * corp duties, and only the first entry of each list is shown.
     */
    public void bindUser( UserVo userVo, String companyFromCircle) {
        setUserHeadImage( userVo.getHeadImageUrl());
        setUserName( userVo);
        setUserCompany( userVo.getCorpDuties(), companyFromCircle);
        setUserWorkstage( userVo.getWorkstageNames());
    }

    /**
     * bindUser makes the workstage line visible again whenever the user has workstage names, so
     * call this after bindUser to keep the line hidden.
     */
    public void setWorkstageVisiablity( boolean visiablity){
        workstageView.setVisibility( visiablity ? VISIBLE : GONE);
    }

    private void setUserHeadImage(String headImageUrl) {
        // Requests the avatar resized to a headImageSize square and passes the same default
        // drawable for both drawable arguments.
        UWImageLoader.displayRoundedImageCompat( context, photoView,
                UWImageLoader.getResizedUrl( headImageUrl, headImageSize, headImageSize),
                DrawableIds.user_info_default, DrawableIds.user_info_default, 0);
    }

    private void setUserName(UserVo user) {
        SpannableString stringBuilder = new SpannableString( TextUtil.getUserName( user));
        nameView.setText( stringBuilder);

        nameView.setMember( user.isMember());
        // With type 3 only the official icon is set. With enterType 3 and any other type the vip
        // icon is set. For example, type 3 with enterType 3 shows official and not vip.
        nameView.setVip( user.getEnterType() == 3 && user.getType() != 3);
        nameView.setOffical( user.getType() == 3);
    }

    private void setUserCompany(ArrayList<String> corpDuties, String companyFromCircle) {
        // Example: with companyFromCircle "X" the line shows X even if corpDuties is empty. With
        // it empty and corpDuties [a, b] the line shows a. With both empty the line is hidden.
        if (!TextUtils.isEmpty(companyFromCircle)) {
            companyView.setVisibility(VISIBLE);
            companyView.setText(companyFromCircle);
            return;
        }
        if (corpDuties == null || corpDuties.isEmpty()) {
            companyView.setVisibility(GONE);
            return;
        }

        companyView.setVisibility(VISIBLE);
        companyView.setText(corpDuties.get(0));
    }

    private void setUserWorkstage(ArrayList<String> workstageNames) {
        // workstageView comes from bindViews; if the layout has no view with that id it is null
        // and this step is skipped.
        if( workstageView == null) {
            return;
        }
        if (workstageNames == null || workstageNames.isEmpty()) {
            workstageView.setVisibility(GONE);
            return;
        }

        workstageView.setVisibility(VISIBLE);
        workstageView.setText(workstageNames.get(0));
    }

}
