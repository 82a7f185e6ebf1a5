/*
 * Static data-binding adapters that turn GroupVo fields into view state for group items: button
 * text, color, enabled and selected state, member counts, cover image and status background.
 * Several adapters ask GroupMainViewModel.getGroupType for the group's category and branch on it.
 * That category is 1 for visibility 1 with type 2, 2 for visibility 3 with type 2, and 3
 * otherwise. bindListStatus reads the raw type and visibility itself. The only state is the fixed
 * table of six backgrounds.
 */
package com.brarevio.sociality.viewMode;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.ColorRes;
import com.brarevio.sociality.GroupListIds;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.group.widght.FiveHeadView;

import java.util.List;
import java.util.Random;

public class GroupBindingAdapter {


    /**
     * bindListItemImage indexes this array with nextInt(6), so that bound has to stay equal to the
     * array length.
     */
    static int[] groupBackgrounds = {SocialityDrawables.groupbg0, SocialityDrawables.groupbg1,
            SocialityDrawables.groupbg2, SocialityDrawables.groupbg3, SocialityDrawables
            .groupbg4, SocialityDrawables.groupbg5};

    @BindingAdapter("setHeadSize")
    public static void bindHeadSize(FiveHeadView view, float value) {
        view.setHeadSize(value);
    }

    @BindingAdapter({"isApply", "viewModel"})
    public static void bindApplyState(TextView view, GroupVo mg, GroupMainViewModel viewModel) {
        // With either attribute null, the view keeps whatever state it already had.
        if (mg == null || viewModel == null) {
            return;
        }
        // isManager 1 or 2 counts as isApply. In category 1 this hides the button and skips the
        // text update.
        boolean isApply = mg.getIsManager() == 1 || mg.getIsManager() == 2;
        if (viewModel.getGroupType(mg) == 1) {
            // Category 1 needs groupType 2, so the groupType check is always true here, and
            // visibility depends only on isApply.
            view.setVisibility((!isApply && mg.getGroupType() != 1) ? View.VISIBLE : View.GONE);
            if (!isApply) {
                // isApply 1 gives the apply text, disabled, in black. Any other value gives the
                // enter text, enabled, in white.
                view.setText(mg.getIsApply() == 1 ? StringResourceIds.group_list_apply :
                        StringResourceIds.group_list_enter);
                view.setEnabled(!(mg.getIsApply() == 1));
                view.setTextColor(view.getContext().getResources().getColor(mg.getIsApply() == 1 ?
                        ColorRes.base_text_color_black : android.R.color.white));
            }
        } else if (viewModel.getGroupType(mg) == 2) {
            // Category 2 always shows the button and shows isApply 1 through the selected state.
            // Category 3 leaves the view untouched.
            view.setVisibility(View.VISIBLE);
            view.setTextColor(view.getContext().getResources().getColor(ColorRes
                    .base_text_color_black));
            view.setText(mg.getIsApply() == 1 ? StringResourceIds.group_header_follow_text2 :
                    StringResourceIds.group_header_follow_text3);
            view.setSelected(mg.getIsApply() == 1);
        }

    }

    @BindingAdapter({"groupMember", "groupMemberModel"})
    public static void bindMemberCount(TextView view, GroupVo mg, GroupMainViewModel viewModel) {
        if (mg == null || viewModel == null) {
            return;
        }
        // Category 2 counts members as fans. The count is passed twice: once to pick the plural
        // form and once as the format argument.
        if (viewModel.getGroupType(mg) == 2) {
            view.setText(view.getContext().getResources().getQuantityString(GroupListIds
                            .group_list_fans_num, mg.getMemberCount(),
                    mg.getMemberCount
                            ()));
        } else {
            view.setText(view.getContext().getResources().getQuantityString(GroupListIds
                            .group_list_member_num, mg.getMemberCount(),
                    mg.getMemberCount
                            ()));
        }
    }

    @BindingAdapter("groupListItemImage")
    public static void bindListItemImage(UWImageView view, String url) {
        // A 5 dp corner radius, converted to pixels for the screen density.
        int radius = DensityUtils.dip2px(view.getContext(), 5.0F);
        int imageSize = UWImageLoader.defaultWidth;
        // Asks for a square image resized to defaultWidth on each side. Two corner radii are set
        // and two are zero. A fresh Random picks one of the six backgrounds on every call, so a
        // rebound item can get a different one.
        UWImageLoader.displayCornerImageCompat(view.getContext(), view, UWImageLoader
                        .getResizedUrl(url, imageSize, imageSize),
                SocialityDrawables.uw_default_image_bg, groupBackgrounds[new Random().nextInt(6)],
                radius, radius, 0, 0);
    }

    @BindingAdapter("setMembers")
    public static void bindMembers(FiveHeadView view, List<UserVo> members) {
        view.setMembers(members);
    }

    @BindingAdapter("groupListType")
    public static void bindListType(ImageView view, GroupVo group) {
    }

    @BindingAdapter("groupListStatus")
    public static void bindListStatus(View group, GroupVo item) {
        // Type 1 hides the badge. Type 2 shows it only for visibility 1 or 3. Any other
        // combination leaves the view as it was.
        if (item.getGroupType() == 1) {
            group.setVisibility(View.GONE);
        } else if (item.getGroupType() == 2 && item.getIsVisible() == 1) {
            group.setVisibility(View.VISIBLE);

            // For visibility 1, flag 1 shows the entered badge. Otherwise isApply 1 shows
            // applying, and anything else shows enter.
            boolean isFollowed = item.getFlag() == 1;
            group.setBackgroundResource(isFollowed ?
                    SocialityDrawables.group_list_status_entered :
                    (item.getIsApply() == 1 ? SocialityDrawables.group_list_status_applying :
                            SocialityDrawables.group_list_status_enter));
        } else if (item.getGroupType() == 2 && item.getIsVisible() == 3) {
            group.setVisibility(View.VISIBLE);
            // For visibility 3 only isApply matters: 1 shows followed, and anything else shows
            // follow.
            group.setBackgroundResource(item.getIsApply() == 1 ? SocialityDrawables
                    .group_list_status_followed : SocialityDrawables
                    .group_list_status_follow);
        }
    }
}
