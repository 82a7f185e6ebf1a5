/*
 * An IconTextView with three on/off badges, where each drawable id is both the icon's slot key and
 * its resource. The first call for a badge fixes its position in the row, and switching it off
 * passes 0, which loads no bitmap and leaves the slot empty.
 */
package cn.lanlarex.company.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.lanlarex.company.DrawableRes;

public class UserTextView extends IconTextView {
    private static final int memberRes = DrawableRes.member_vip;
    private static final int vipRes = DrawableRes.follow_header_isenter_group;
    private static final int officialRes = DrawableRes.user_official;

    public UserTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMember(boolean isMember) {
        setIcon(memberRes, isMember ? memberRes : 0);
    }

    public void setVip(boolean isVip) {
        setIcon(vipRes, isVip ? vipRes : 0);
    }

    public void setOffical(boolean isOffical) {
        setIcon(officialRes, isOffical ? officialRes : 0);
    }
}
