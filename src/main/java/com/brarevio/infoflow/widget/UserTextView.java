/*
 * Single-line IconTextView for a user name that carries three badge slots: member, vip and
 * official. initView registers each slot with 0 in a fixed order. Each setter passes the slot's
 * own drawable when its flag is true and 0 when it is false.
 */
package com.brarevio.infoflow.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.brarevio.infoflow.DrawableIds;

public class UserTextView extends IconTextView {

    private static final int memberIcon = DrawableIds.member_vip;
    private static final int vipIcon = DrawableIds.follow_header_isenter_group;
    private static final int officialIcon = DrawableIds.user_official;

    public UserTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setMaxLines( 1);
        addIcon( memberIcon, 0);
        addIcon( vipIcon, 0);
        addIcon( officialIcon, 0);
    }

    public void setMember(boolean isMember) {
        addIcon(memberIcon, isMember? memberIcon:0);
    }

    public void setVip(boolean isVip) {
        addIcon(vipIcon, isVip? vipIcon:0);
    }

    public void setOffical(boolean isOffical) {
        addIcon(officialIcon, isOffical? officialIcon:0);
    }
}
