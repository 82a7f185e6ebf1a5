/*
 * Feeds a RecyclerView list of people, with a load-more footer supplied by the base adapter. Each
 * row's type comes from the user's own type field, so one list mixes ordinary person rows and
 * official-account rows. onCreateViewHolder and onBindViewHolder switch on the same values so that
 * each holder is created and bound for the same type. Ordinary rows show the name, first duty,
 * first workplace, sex and star icons, avatar, skill tags and badges, and a tap on the avatar
 * opens the person's profile through JBInterceptor. The users list backs both the item count and
 * every bind.
 */
package cn.calriro.iCOOL.social;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.widget.EmojiTextView;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.FootViewHolder;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.ui.login.utils.TagValidator;
import com.brarevio.sociality.find.widget.AutoSplitTextView;
import com.brarevio.sociality.find.widget.HuntLayoutView;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class FindPeopleAdapter extends BaseHeaderFootRecyclerAdapter {
    /**
     * Used for resources, inflation and image loading while binding.
     */
    private Context context;
    public ArrayList<UserVo> users = new ArrayList<>();


    /**
     * Keeps the caller's list reference rather than a copy, so the rows and getContentItemCount
     * follow later changes to that list once the adapter is notified.
     */
    public FindPeopleAdapter(Context context, ArrayList<UserVo> peopleVos) {
        this.context = context;
        this.users = peopleVos;
    }

    @Override
    public int getItemViewType(int position) {
        // The user's own type is used only when the base class reports 0 for this position; other
        // base types pass through unchanged. The size check guards positions at or past the list
        // end, e.g. position 5 with five users.
        if (super.getItemViewType(position) == 0) {
            if (users.size() > position) {
                UserVo userVo = users.get(position);
                return userVo.getType();
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Any view type other than ITEM_TYPE_BOTTOM and 3 falls through to the ordinary person row.
        switch (viewType) {
            case ITEM_TYPE_BOTTOM:
                // Inflated without a parent, so the footer is given explicit LayoutParams below to
                // fill the width and wrap its height.
                View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_data, null);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                footView.setLayoutParams(params);
                FootViewHolder footViewHolder = new FootViewHolder(footView);
                return footViewHolder;
            case 3://官方账号
                View officialView = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_people_official_item, null);
                OfficialViewHolder officialHolder = new OfficialViewHolder(officialView);
                return officialHolder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_people_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is worked out the same way as in onCreateViewHolder, so the holder cast in each
        // branch matches the holder created for that type.
        int viewType = getItemViewType(position);
        switch (viewType){
            case ITEM_TYPE_BOTTOM:
                this.initFooter(context, holder);
                break;
            case 3:
                final UserVo user = users.get(position);
                OfficialViewHolder viewHolder = (OfficialViewHolder) holder;
                viewHolder.mFindPeopleName.setText(user.getRealname());
                viewHolder.mFindPeopleSummary.setText(user.getSummary());
                UWImageLoader.displayImageCompat(context, viewHolder.mHeaderView, UWImageLoader.getResizedUrl(user.getHeadImageUrl(),UWImageLoader.defaultHeight,UWImageLoader.defaultHeight),R.drawable.user_info_default,R.drawable.user_info_default);

                if (viewHolder.mFindPeopleOfficialImage != null) {
                    viewHolder.mFindPeopleOfficialImage.setVisibility(user.getType() == 3 ? View.VISIBLE : View.GONE);
                }

                // Position and the shared onRecyclerViewListener are set on every bind because a
                // recycled holder moves between positions.
                viewHolder.setPosition(position);
                viewHolder.setOnRecyclerViewListener(onRecyclerViewListener);
                break;

            default:
                final UserVo peopleVo = users.get(position);

                final ViewHolder viewHolder1 = (ViewHolder) holder;
                // TagValidator picks the display name from the user record.
                SpannableString spannableString = new SpannableString(TagValidator.getDisplayName(peopleVo));
                viewHolder1.huntName.setText(spannableString);

                // Each optional line is shown only when its list has at least one entry. Otherwise
                // the line is hidden, so a recycled row never keeps the previous user's text.
                if(peopleVo.getCorpDuties() != null  ){
                    if( peopleVo.getCorpDuties().size()>0 ){
                        viewHolder1.huntPostContent.setVisibility(View.VISIBLE);
                        spannableString = new SpannableString(peopleVo.getCorpDuties().get(0));
                        viewHolder1.huntPostContent.setText(spannableString);
                    }else {
                        viewHolder1.huntPostContent.setVisibility(View.GONE);
                    }
                }else {
                    viewHolder1.huntPostContent.setVisibility(View.GONE);
                }
                if(peopleVo.getWorkstageNames() != null  ) {
                    if( peopleVo.getWorkstageNames().size()>0 ){
                        viewHolder1.huntAddress.setVisibility(View.VISIBLE);
                        viewHolder1.huntAddress.setText(peopleVo.getWorkstageNames().get(0));
                    }else{
                        viewHolder1.huntAddress.setVisibility(View.GONE);
                    }
                }else {
                    viewHolder1.huntAddress.setVisibility(View.GONE);
                }

                // Sex 2 and 1 pick the two sex icons; any other value clears the image.
                if (peopleVo.getSex() ==2) {
                    viewHolder1.huntSex.setImageResource(R.drawable.hunt_filter_windows_sex_woman);
                } else if (peopleVo.getSex() == 1){
                    viewHolder1.huntSex.setImageResource(R.drawable.hunt_filter_windows_sex_man);
                } else {
                    viewHolder1.huntSex.setImageDrawable(null);
                }
                // The constellation value is 1-based. A value of 1 reads entry 0 of
                // uw_constellation_id and loads the drawable named "hunt_star_" plus that entry,
                // looked up by name in this package. A value of 0 or below clears the icon.
                int starid = peopleVo.getConstellation();
                String[] constellation_id = context.getResources().getStringArray(R.array.uw_constellation_id);
                if(starid>0){
                    viewHolder1.huntStay.setImageResource(context.getResources().getIdentifier("hunt_star_" + constellation_id[starid-1], "drawable", context.getPackageName()));
                } else {
                    viewHolder1.huntStay.setImageDrawable(null);
                }

                UWImageLoader.displayImageCompat(context, viewHolder1.frameLayout, UWImageLoader.getResizedUrl(peopleVo.getHeadImageUrl(),UWImageLoader.defaultHeight,UWImageLoader.defaultHeight),R.drawable.user_info_default,R.drawable.user_info_default);

                // The avatar click builds an Intent that carries only the user id under "uid" and
                // hands it to JBInterceptor with the "profile" schema.
                viewHolder1.frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("uid", peopleVo.getId());
                        JBInterceptor.getInstance().nativeImpWithSchema(viewHolder1.itemView.getContext(),"profile",intent);
                    }
                });

                // Cleared before each bind because holders are recycled and bindSkillTags only
                // appends views.
                viewHolder1.huntLabel.removeAllViews();
                bindSkillTags(peopleVo,viewHolder1);
                // The entry-type badge appears only for enter type 3, and the VIP badge only for
                // members.
                viewHolder1.ivEnterType.setVisibility((peopleVo.getEnterType()==3?View.VISIBLE:View.GONE));

                viewHolder1.huntVip.setVisibility(peopleVo.isMember()?View.VISIBLE:View.GONE);
                viewHolder1.setPosition(position);
                viewHolder1.setOnRecyclerViewListener(onRecyclerViewListener);
                break;
        }



    }

    /**
     * Merges skill tags and then self skill tags into one list and adds one label view per tag in
     * that order. Views are added only when getSkillTags is non-null, and visibility depends only
     * on the size of that list, not the merged one.
     */
    private void bindSkillTags(UserVo peopleVo, ViewHolder viewHolder) {
        ArrayList<UserTag> usertagVos = new ArrayList<UserTag>();
        if( peopleVo.getSkillTags()!=null ) {
            usertagVos.addAll(peopleVo.getSkillTags());
        }
        if(peopleVo.getSelfSkillTags() != null){
            usertagVos.addAll(peopleVo.getSelfSkillTags());
        }
        if(peopleVo.getSkillTags() != null  ){
            for (UserTag skill:usertagVos){
                viewHolder.huntLabel.addView(createSkillView(skill.getTagName()));
            }
            if( peopleVo.getSkillTags().size()>0 ){
                viewHolder.huntLabel.setVisibility(View.VISIBLE);
            }else {
                viewHolder.huntLabel.setVisibility(View.GONE);
            }
        }else {
            viewHolder.huntLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a slot rather than a user.
        return position;
    }

    @Override
    public int getContentItemCount() {
        return users.size();
    }

    /**
     * Holder for ordinary person rows. ButterKnife fills the annotated fields from the row view in
     * the constructor.
     */
    static class ViewHolder extends BaseHolder {

        @Bind(R.id.frameLayout)
        UWImageView frameLayout;
        @Bind(R.id.hunt_name)
        EmojiTextView huntName;
        @Bind(R.id.hunt_post_content)
        EmojiTextView huntPostContent;
        @Bind(R.id.hunt_address)
        EmojiTextView huntAddress;
        @Bind(R.id.hunt_label)
        HuntLayoutView huntLabel;
        @Bind(R.id.hunt_sex)
        ImageView huntSex;
        @Bind(R.id.hunt_stay)
        ImageView huntStay;
        @Bind(R.id.hunt_vip)
        ImageView huntVip;
        @Bind(R.id.iv_enterType)
        ImageView ivEnterType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for official-account rows, filled the same way from find_people_official_item.
     */
    static class OfficialViewHolder extends BaseHolder {

        @Bind(R.id.headerView)
        UWImageView mHeaderView;
        @Bind(R.id.find_people_name)
        AutoSplitTextView mFindPeopleName;
        @Bind(R.id.find_people_summary)
        TextView mFindPeopleSummary;
        @Bind(R.id.find_people_official_image)
        ImageView mFindPeopleOfficialImage;

        OfficialViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflates one tag label without a parent and sets its text; the caller adds it to the tag
     * layout.
     */
    private View createSkillView(String skillstr){
        View skillView = LayoutInflater.from(context).inflate(R.layout.hunt_fifter_laber_people_skill,null);
        TextView skillname = (TextView) skillView.findViewById(R.id.hunt_people_skill);
        skillname.setText(skillstr);
        return skillView;
    }
}
