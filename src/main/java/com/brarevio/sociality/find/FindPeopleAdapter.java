/*
 * Lists people in a recycler view, using one of two row layouts per item: an official-account row
 * or a regular user row. The row type comes from each UserVo's own type, read after header rows
 * are skipped. Binding fills each row's texts, icons and avatar from the UserVo, and a tap on the
 * avatar opens the profile screen through JBInterceptor with the user id. Every view whose content
 * is optional is reset on each bind, because holders are recycled between users.
 */
package com.brarevio.sociality.find;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.TextUtil;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.SocialityIds;
import com.brarevio.sociality.find.widget.AutoSplitTextView;
import com.brarevio.sociality.find.widget.HuntLayoutView;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

/**
 * Item data lives in the base adapter's mData list; positions passed to getItem are content
 * indexes, without header rows.
 */
public class FindPeopleAdapter extends LoadListFragment.BaseListAdapter<UserVo> {


    /**
     * Returning early when the list is already empty skips a full redraw that would change
     * nothing.
     */
    public void clear() {
        if (getContentItemCount() == 0) return;
        mData.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Any nonzero type from the base adapter is returned unchanged; only a zero result falls
        // through to the item's own type.
        int type = super.getItemViewType(position);
        if (type != 0) {
            return type;
        }
        // Turns the adapter position into a content index, e.g. with one header, adapter position
        // 3 reads item 2.
        position -= mHeaderCount;
        // Positions past the content, such as trailing rows, keep the base type.
        if (getContentItemCount() > position) {
            return getItem(position).getType();
        } else {
            return type;
        }
    }

    @Override
    public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        // type 3 is an official account
        if (viewType != 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.view_find_people_item, parent, false);
            return new UserHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.view_find_people_official_item, parent, false);
            return new OfficialHolder(view);
        }
    }

    /**
     * Caches the user row's child views so binding does not search the view tree again.
     */
    class UserHolder extends BaseHolder {

        UWImageView avatar;
        TextView name;
        ImageView enterTypeIcon;
        ImageView vipIcon;
        ImageView sexIcon;
        ImageView stayIcon;
        LinearLayout headContent;
        TextView postContent;
        TextView address;
        HuntLayoutView skillLabels;


        UserHolder(View view) {
            super(view);
            avatar = (UWImageView) view.findViewById(IdRes.frameLayout);
            name = (TextView) view.findViewById(IdRes.hunt_name);
            enterTypeIcon = (ImageView) view.findViewById(IdRes.iv_enterType);
            vipIcon = (ImageView) view.findViewById(IdRes.hunt_vip);
            sexIcon = (ImageView) view.findViewById(IdRes.hunt_sex);
            stayIcon = (ImageView) view.findViewById(IdRes.hunt_stay);
            headContent = (LinearLayout) view.findViewById(IdRes.hunt_head_content);
            postContent = (TextView) view.findViewById(IdRes.hunt_post_content);
            address = (TextView) view.findViewById(IdRes.hunt_address);
            skillLabels = (HuntLayoutView) view.findViewById(IdRes.hunt_label);
        }
    }

    /**
     * Caches the official row's child views; this row has no sex, constellation or tag views.
     */
    class OfficialHolder extends BaseHolder {

        UWImageView headerImage;
        AutoSplitTextView nameText;
        ImageView officialImage;
        LinearLayout nameLayout;
        TextView summaryText;

        OfficialHolder(View view) {
            super(view);
            headerImage = (UWImageView) view.findViewById(IdRes.headerView);
            nameText = (AutoSplitTextView) view.findViewById(IdRes.find_people_name);
            officialImage = (ImageView) view.findViewById(IdRes.find_people_official_image);
            nameLayout = (LinearLayout) view.findViewById(IdRes.find_people_name_layout);
            summaryText = (TextView) view.findViewById(IdRes.find_people_summary);
        }
    }

    @Override
    public void onBindItemViewHolder(BaseHolder baseHolder, int position) {

        // The position here is a content index, so the header count is added back before
        // getItemViewType subtracts it again.
        if (getItemViewType(mHeaderCount + position) == 3) {
            bindOfficalHolder(baseHolder, position);
        } else {
            bindUserHolder(baseHolder, position);
        }

    }

    /**
     * The holder is cast to OfficialHolder, which matches because the view type decided both the
     * layout and this branch.
     */
    private void bindOfficalHolder(BaseHolder holder, int position) {
        final UserVo userVo = getItem(position);
        final OfficialHolder officialViewHolder = (OfficialHolder) holder;
        officialViewHolder.nameText.setText(userVo.getRealname());
        officialViewHolder.summaryText.setText(userVo.getSummary());
        String headImage = userVo.getHeadImageUrl();
        // The avatar URL asks for a square size, with defaultHeight used for both width and
        // height.
        headImage = UWImageLoader.getResizedUrl(headImage, UWImageLoader.defaultHeight, UWImageLoader.defaultHeight);
        UWImageLoader.displayImageCompat(officialViewHolder.itemView.getContext(), officialViewHolder.headerImage, headImage, SocialityDrawables.user_info_default, SocialityDrawables.user_info_default);
        // A new listener is set on each bind, replacing the recycled one, so a tap opens the
        // profile of the user currently shown.
        officialViewHolder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("uid", userVo.getId());
                JBInterceptor.getInstance().nativeImpWithSchema(officialViewHolder.itemView.getContext(), "profile", intent);
            }
        });
    }

    private void bindUserHolder(BaseHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final UserVo userVo = getItem(position);
        final UserHolder viewHolder = (UserHolder) holder;
        SpannableString spannableString;

        // The display name comes from TextUtil, not straight from a single UserVo field.
        spannableString = new SpannableString(TextUtil.getUserName(userVo));
        viewHolder.name.setText(spannableString);
        //职位
        if (userVo.getCorpDuties() != null && userVo.getCorpDuties().size() > 0) {
            // Only the first duty in the list is shown; an empty or null list hides the line.
            spannableString = new SpannableString(userVo.getCorpDuties().get(0));
            viewHolder.postContent.setText(spannableString);
            viewHolder.postContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.postContent.setVisibility(View.GONE);
        }
        //地址
        if (userVo.getWorkstageNames() != null && userVo.getWorkstageNames().size() > 0) {
            viewHolder.address.setVisibility(View.VISIBLE);
            viewHolder.address.setText(userVo.getWorkstageNames().get(0));
        } else {
            viewHolder.address.setVisibility(View.GONE);
        }
        // Sex 2 shows the woman icon and 1 the man icon; any other value clears the icon so a
        // recycled row shows none.
        if (userVo.getSex() == 2) {
            viewHolder.sexIcon.setImageResource(SocialityDrawables.hunt_filter_windows_sex_woman);
        } else if (userVo.getSex() == 1) {
            viewHolder.sexIcon.setImageResource(SocialityDrawables.hunt_filter_windows_sex_man);
        } else {
            viewHolder.sexIcon.setImageDrawable(null);
        }
        //星座
        int starid = userVo.getConstellation();
        // The array entry becomes part of a drawable name, e.g. an entry "x" looks up drawable
        // "hunt_star_x" by name at runtime.
        String[] canstellation_id = context.getResources().getStringArray(SocialityIds.uw_constellation_id);
        // Constellation values start at 1, so value 1 reads the first entry of the id array. Zero
        // or below clears the icon.
        if (starid > 0) {
            // getIdentifier returns 0 when no drawable has that name.
            viewHolder.stayIcon.setImageResource(context.getResources().getIdentifier("hunt_star_" + canstellation_id[starid - 1], "drawable", context.getPackageName()));
        } else {
            viewHolder.stayIcon.setImageDrawable(null);
        }

        String headImage = userVo.getHeadImageUrl();
        headImage = UWImageLoader.getResizedUrl(headImage, UWImageLoader.defaultHeight, UWImageLoader.defaultHeight);
        UWImageLoader.displayImageCompat(context, viewHolder.avatar, headImage, SocialityDrawables.user_info_default, SocialityDrawables.user_info_default);

        //标签
        viewHolder.skillLabels.removeAllViews();
        // Labels were removed just before this call; without that, a recycled row would keep the
        // previous user's tags and add new ones after them.
        initSkillTags(userVo, viewHolder);
        // Only enter type 3 shows the icon, and members show the VIP icon; both are set in every
        // bind so recycled rows lose stale icons.
        viewHolder.enterTypeIcon.setVisibility(userVo.getEnterType() == 3 ? View.VISIBLE : View.GONE);
        viewHolder.vipIcon.setVisibility(userVo.isMember() ? View.VISIBLE : View.GONE);
        // The listener captures this bind's context and UserVo, so the intent carries the id of
        // the row shown now.
        viewHolder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("uid", userVo.getId());
                JBInterceptor.getInstance().nativeImpWithSchema(context, "profile", intent);
            }
        });
    }

    /**
     * Adds one label per tag, with system skill tags first and the user's own tags after them, and
     * hides the label area when both lists are null or empty.
     */
    private void initSkillTags(UserVo userVo, UserHolder viewHolder) {
        Context context = viewHolder.itemView.getContext();
        // A fresh list merges both sources, so the UserVo's own lists are never changed.
        ArrayList<UserTag> userTags = new ArrayList<>();
        if (userVo.getSkillTags() != null) {
            userTags.addAll(userVo.getSkillTags());
        }
        if (userVo.getSelfSkillTags() != null) {
            userTags.addAll(userVo.getSelfSkillTags());
        }
        if (!userTags.isEmpty()) {
            for (UserTag userTag : userTags) {
                viewHolder.skillLabels.addView(initPeopleSkill(context, userTag.getTagName()));
            }
            viewHolder.skillLabels.setVisibility(View.VISIBLE);
        } else {
            viewHolder.skillLabels.setVisibility(View.GONE);
        }
    }


    private View initPeopleSkill(Context context, String skillstr) {
        // Inflating with a null parent means the root's layout attributes from XML are not
        // applied; the label view gets its layout params when it is added.
        View view = LayoutInflater.from(context).inflate(LayoutRes2.view_find_people_skill, null);
        TextView tv = (TextView) view.findViewById(IdRes.hunt_people_skill);
        tv.setText(skillstr);
        return view;
    }


}
