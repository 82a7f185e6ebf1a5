/*
 * Shows up to five round avatars from an inflated layout. It sizes them by scaling the whole view
 * and fills them from a list of users. initView sets a default size of 25, and setHeadSize should
 * run before setMembers, because setMembers reads the pixel size it stores to request resized
 * images. Clicks on each slot go to an item-click listener with the slot index as the position.
 */
package com.brarevio.sociality.group.widght;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;

import java.util.Arrays;
import java.util.List;

public class FiveHeadView extends RelativeLayout {
    public FiveHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Fixed-size list from Arrays.asList with the five slots in order. Index 0 to 4 is also the
     * position passed to the click listener.
     */
    private List<UWImageView> headImages;
    private UWImageView headImage1,
            headImage2,
            headImage3,
            headImage4,
            headImage5;
    /**
     * Ratio of the requested size to the 25 dp base that the layout is drawn at. For example, 50
     * gives 2.0, and the whole view draws at double size.
     */
    private float headScale;

    private void initView() {

        View mView = LayoutInflater.from(getContext()).inflate(LayoutRes2.view_group_5_person, null);
        headImage1 = (UWImageView) mView.findViewById(IdRes.group_person_1);
        headImage2 = (UWImageView) mView.findViewById(IdRes.group_person_2);
        headImage3 = (UWImageView) mView.findViewById(IdRes.group_person_3);
        headImage4 = (UWImageView) mView.findViewById(IdRes.group_person_4);
        headImage5 = (UWImageView) mView.findViewById(IdRes.group_person_5);
        addView(mView);
        headImages = Arrays.asList(
                headImage1,
                headImage2,
                headImage3,
                headImage4,
                headImage5);
        setHeadSize(25);
    }

    public void setHeadSize(float size) {
        // Float division, so a size of 30 gives a scale of 1.2 rather than a truncated 1.
        headScale = size / 25;
        ViewCompat.setScaleX(this, headScale);
        ViewCompat.setScaleY(this, headScale);
        // Pixel size of the requested avatar, used both for the resized image URL and for the
        // rounding radius.
        headSizePx = DensityUtils.dp2px(getContext(), size);
    }

    private int headSizePx;

    /**
     * A null list counts as empty, and users after the fifth are ignored.
     */
    public synchronized void setMembers(List<UserVo> members) {
        int count = members == null ? 0 : members.size();
        for (int i = 0; i < 5; i++) {
            if (i >= count) {
                // The first empty slot becomes INVISIBLE so the view keeps its space even with no
                // users. Later empty slots are GONE and take no space.
                headImages.get(i).setVisibility(i == 0 ? INVISIBLE : GONE);
                continue;
            }
            headImages.get(i).setVisibility(VISIBLE);
            UWImageLoader.displayRoundedImageCompat(getContext(), headImages.get(i), UWImageLoader.getResizedUrl(members.get(i).getHeadImageUrl(), headSizePx, headSizePx),
                    SocialityDrawables.user_info_default, SocialityDrawables.user_info_default, headSizePx);
        }
    }


    /**
     * A null listener returns early and leaves any listeners already attached in place.
     */
    public void setOnMemberClickListener(final AdapterView.OnItemClickListener listener) {
        if (listener == null) {
            return;
        }

        for (int i = 0; i < headImages.size(); i++) {
            final int position = i;
            headImages.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no AdapterView, so the parent is null, and the slot index is passed
                    // as both position and id. Hidden slots also get a listener.
                    listener.onItemClick(null, v, position, position);
                }
            });
        }
    }
}
