/*
 * Adds a group header to a feed list. The header is inflated through data binding and bound to the
 * group, a new GroupMainViewModel, and this adapter. setGroup and setTotal must be called before
 * the header binds. With no group the header is left unbound, and with no listener its click
 * handlers are not attached. Changing the background opens the gallery through SelectPhotoUtils
 * using the activity passed to the constructor.
 */
package com.brarevio.sociality.group.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.base.BaseViewHolder;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import com.brarevio.loginpersonal.ui.login.utils.SelectPhotoUtils;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.brarevio.infoflow.adapter.InfoFlowAdapter;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.databinding.GroupMainHeaderBinding;
import com.brarevio.sociality.feed.FeedListAdapter;
import com.brarevio.sociality.group.models.GroupVo;
import com.brarevio.sociality.viewMode.GroupMainViewModel;

import java.util.Random;

public class GroupMainAdapter extends FeedListAdapter implements InfoFlowAdapter.InfoFlowHeaderCallback{

    /**
     * group and total are read only while the header is bound.
     */
    private GroupVo group;
    private int total;
    private GroupMainListener listener;

    /**
     * The no-argument constructor leaves this null, and the null is then passed to
     * pickFromGallery.
     */
    private BaseActivity activity;// 选择背景要用到的

    public GroupMainAdapter() {

    }

    public GroupMainAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setGroup(GroupVo group) {
        this.group = group;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setListener(GroupMainListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseHolder onCreateInfoFlowHeaderHolder(ViewGroup parent) {
        GroupMainHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutRes2.group_main_header, parent, false);
        return new HeaderHolder(binding);
    }

    @Override
    public void onBindInfoFlowHeaderHolder(final Context context, RecyclerView.ViewHolder holder) {
        // Without a group nothing is set, so the header keeps its layout defaults.
        if (group == null) {
            return;
        }
        HeaderHolder headerHolder = (HeaderHolder) holder;

        // A new view model is made on each bind. The enter click handler keeps this instance to
        // decide the button type.
        final GroupMainViewModel groupMainViewMain = new GroupMainViewModel();

        headerHolder.getBinding().setGroupVo(group);
        headerHolder.getBinding().setViewModel(groupMainViewMain);
        headerHolder.getBinding().setAdapter(this);

        // Requests the image at three quarters of the screen width and of 250dp. On a 1080px-wide
        // screen the width is 810. If dp2px returns 750, the height is 2250/4 = 562.
        int width = ScreenUtils.getScreenWidth() * 3 / 4;
        int height = DensityUtils.dp2px(context, 250.0F) * 3 / 4;
        // The error image is one of the six fallback backgrounds, chosen by a new Random on each
        // bind, so it can change between rebinds.
        UWImageLoader.displayImage(headerHolder.getBinding().groupMainHeaderBackground, UWImageLoader.getResizedUrl(group.getGroupImage(), width, height), SocialityDrawables.uw_default_image_bg, groupBackgrounds[new Random().nextInt(6)]);

        headerHolder.getBinding().groupMainHeaderFive.setMembers(group.getGroupMemberList());
        // isEmpty decides between the no-data view and the "all" label. The label reads as the
        // string followed by the total in brackets, for example "(12)" after the text when total
        // is 12.
        headerHolder.getBinding().groupMainNoData.setVisibility(isEmpty() ? View.VISIBLE : View.GONE);
        headerHolder.getBinding().feedListAll.setText(TextUtils.concat(context.getString(StringResourceIds.feed_list_all), "(", String.valueOf(total), ")"));
        headerHolder.getBinding().feedListAll.setVisibility(isEmpty() ? View.GONE : View.VISIBLE);

        // Returning here also skips executePendingBindings at the end of this method.
        if (listener == null) {
            return;
        }

        headerHolder.getBinding().groupMainHeaderEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 calls onEnterClick with the group id. Any other type calls onFollowClick,
                // with isRefuse true when getIsApply() is 1.
                int typeofbutton = groupMainViewMain.getGroupType(group);
                if (typeofbutton == 1) {
                    listener.onEnterClick((TextView) v, group.getId());
                } else {
                    listener.onFollowClick(group, group.getIsApply() == 1);
                }
            }
        });

        headerHolder.getBinding().groupMainHeaderBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeaderUpdateClick(group);
            }
        });

        headerHolder.getBinding().groupMainHeaderFive.setOnMemberClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onFiveClick(group, position);
            }
        });

        headerHolder.getBinding().groupMainHeaderUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the set_group_bg string as the title, with the screen width and three
                // quarters of it as the two size arguments.
                SelectPhotoUtils.pickFromGallery(activity, context.getString(StringResourceIds.set_group_bg), ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 0.75));
            }
        });

        headerHolder.getBinding().executePendingBindings();
    }

    static class HeaderHolder extends BaseViewHolder<GroupMainHeaderBinding> {
        HeaderHolder(GroupMainHeaderBinding viewBinding) {
            super(viewBinding);
        }
    }

    /**
     * Fallback backgrounds indexed by nextInt(6). The bound must match the array length if entries
     * are added or removed.
     */
    int groupBackgrounds[] = {
            SocialityDrawables.groupbg0,
            SocialityDrawables.groupbg1,
            SocialityDrawables.groupbg2,
            SocialityDrawables.groupbg3,
            SocialityDrawables.groupbg4,
            SocialityDrawables.groupbg5,
    };

    /**
     * Callbacks fired by the header's enter button, background image and member strip. They are
     * attached only when a listener was set before binding.
     */
    public interface GroupMainListener {
        void onEnterClick(TextView textView, int topicId);

        void onFollowClick(GroupVo vo, boolean isRefuse);

        void onHeaderUpdateClick(GroupVo vo);

        void onFiveClick(GroupVo vo, int position);
    }


}
