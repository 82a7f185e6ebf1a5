/*
 * Renders the profile header of a user page, choosing one of two layouts from the user's type.
 * getItemViewType returns 3 for a user of type 3 and 4 otherwise, onCreateViewHolder inflates the
 * official or regular header layout for that type, and onBindViewHolder fills it from the UserVo
 * given through setUserVo. The regular header shows avatar, background, name, sex, constellation,
 * companies, communities, tags, hometown and schools, and shows edit and background-change
 * controls when userIndex is -1. The official header shows avatar, background, a name followed by
 * a badge image, and a summary. getContentItemCount reports no content items.
 */
package com.brarevio.loginpersonal.ui.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.businessbase.user.beans.UserHometownVo;
import cn.lanlarex.businessbase.user.beans.UserTag;
import cn.lanlarex.businessbase.user.beans.UserUniversityVo;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.businessbase.utils.ScreenUtils;
import cn.lanlarex.www.recyclerview.BaseHeaderFootRecyclerAdapter;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.ArrayRes;
import com.brarevio.loginpersonal.DrawableIds;
import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;
import com.brarevio.loginpersonal.StringResources;
import com.brarevio.loginpersonal.ui.login.utils.TagValidator;
import com.brarevio.loginpersonal.ui.personal.activity.PreviewUploadPhotoActivity;
import com.brarevio.loginpersonal.ui.personal.activity.ProfileActivity;
import com.brarevio.loginpersonal.ui.personal.widget.AutoSplitTextView;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;
import java.util.List;

public class ProfileAdapter extends BaseHeaderFootRecyclerAdapter {

    /**
     * Names from the constellation array resource, indexed by constellation value minus one to
     * build drawable names.
     */
    private final String[] constellationNames;
    private ProfileActivity activity;

    /**
     * -1 marks the viewer's own profile: it sets isSelf for the photo preview and shows the edit
     * and background controls.
     */
    public int         userIndex = -1;

    /**
     * Recomputed on each buildOfficialName call from the screen width.
     */
    float nameMaxWidth = 0;

    private UserVo userVo;
    public int defaultBackgroundRes;

    public ProfileAdapter(ProfileActivity context) {
        this.activity = context;
        // Constellation names load once, at construction, from the passed activity.
        constellationNames = context.getResources().getStringArray(ArrayRes.uw_constellation_id);
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    @Override
    public int getContentItemCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With no user yet the regular header type is used; its binder returns early on a null
        // userVo.
        if(userVo==null){
            return 4;
        }
        if(userVo.getType()==3){
            return 3;
        }
        return 4;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if(type==3){
            View footView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResources.profile_official_header_layout, null);
            return new OfficialHeaderHolder(footView);
        }
        if(type==4){
            View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResources.profile_header_layout, null);
            return new ProfileHeaderHolder(headerView);
        }
        // Types other than 3 and 4 get no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from userVo here, matching the choice made in onCreateViewHolder.
        if(getItemViewType(position)==3){
            OfficialHeaderHolder headerHolder = (OfficialHeaderHolder) viewHolder;
            bindOfficialHeader(headerHolder, activity);
        }else if(getItemViewType(position)==4){
            ProfileHeaderHolder headerHolder = (ProfileHeaderHolder) viewHolder;
            bindHeader(headerHolder, activity);
        }
    }

    /**
     * Returns at once with no user; otherwise every header field is refilled on each bind.
     */
    private void bindHeader(final ProfileHeaderHolder headerHolder, final ProfileActivity context) {
        if(userVo==null){
            return;
        }
        // The avatar is requested square at the loader's default height and shown rounded using a
        // 93dp value, with the default head drawable as placeholder and error image.
        String imageUrl = UWImageLoader.getResizedUrl(userVo.getHeadImageUrl(), UWImageLoader.defaultHeight, UWImageLoader.defaultHeight);
        UWImageLoader.displayRoundedImageCompat(context,
                headerHolder.headerView,
                imageUrl,
                DrawableIds.head_photo_default,
                DrawableIds.head_photo_default,
                DensityUtils.dp2px(activity, 93.0F));
        final String finalImageUrl = imageUrl;
        headerHolder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreviewUploadPhotoActivity.class);
                // The preview is told whether this is the viewer's own photo.
                intent.putExtra("isSelf", userIndex == -1);
                PreviewActivity.initIntent(intent, headerHolder.headerView, userVo.getHeadImageUrl(),
                        finalImageUrl);
                context.startActivity(intent);
            }
        });

        if(!TextUtils.isEmpty(userVo.getBackgroundImgUrl())) {
            String image = UWImageLoader.getResizedUrl(userVo.getBackgroundImgUrl(), 750, 360);
            // The resized URL is kept in the view tag, so rebinding with the same background skips
            // a reload, while a different URL loads and replaces the tag.
            String imagetag = (String) headerHolder.headerBackground.getTag();
            if(!TextUtils.equals(image,imagetag)){
                UWImageLoader.loadImageCompat(context, headerHolder.headerBackground,image);
                headerHolder.headerBackground.setTag(image);
            }
        }else{
            UWImageLoader.loadImageCompat(context, headerHolder.headerBackground,
                    (String) TextUtils.concat("res:///", String.valueOf(defaultBackgroundRes)));
        }

        // Name text comes from TagValidator.buildNameText for the user.
        SpannableString string = new SpannableString(TagValidator.buildNameText(userVo));
        headerHolder.nameText.setText(string);

        // Sex 1 shows the male icon, 2 the female icon, and any other value hides the icon.
        switch (userVo.getSex()) {
            case 1:
                headerHolder.sexIcon.setVisibility(View.VISIBLE);
                headerHolder.sexIcon.setImageDrawable(context.getResources().getDrawable(DrawableIds.hunt_filter_windows_sex_man));
                break;
            case 2:
                headerHolder.sexIcon.setVisibility(View.VISIBLE);
                headerHolder.sexIcon.setImageDrawable(context.getResources().getDrawable(DrawableIds.hunt_filter_windows_sex_woman));
                break;
            default:
                headerHolder.sexIcon.setVisibility(View.GONE);
                break;
        }
        
        if (userIndex == -1 && (userVo.getEnterType()==3||userVo.isMember())) {
            headerHolder.followText.setVisibility(View.GONE);
            headerHolder.followText.setText(context.getString(StringResources.profile_header_follow_text, String.valueOf(userVo.getFollowCnt())));
        } else {
            headerHolder.followText.setVisibility(View.GONE);
        }

        if(userIndex != -1) {
                userVo.getBeFollowed();
        }

        // Constellation is 1-based: a value of 3 reads constellationNames[2] and looks up the
        // drawable "hunt_star_" plus that name; 0, negatives or values past the array length leave
        // the icon unchanged.
        if (userVo.getConstellation() > 0 && userVo.getConstellation() - 1 < constellationNames.length) {
            String constellation = constellationNames[userVo.getConstellation() - 1];
            headerHolder.constellationIcon.setImageResource(context.getResources().getIdentifier("hunt_star_" + constellation,
                    "drawable", context.getPackageName()));
        }

        bindCorpDuties(headerHolder);

        // Community names are joined with a full-width bar, with null entries skipped; a null or
        // empty list hides the row.
        if (userVo.getWorkstageNames() != null && !userVo.getWorkstageNames().isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < userVo.getWorkstageNames().size(); i++) {
                if (userVo.getWorkstageNames().get(i) != null) {
                    stringBuilder.append(userVo.getWorkstageNames().get(i));
                    if (i != userVo.getWorkstageNames().size() - 1) {
                        stringBuilder.append("｜");
                    }
                }
            }
            headerHolder.communityText.setText(stringBuilder);
            headerHolder.communityLayout.setVisibility(View.VISIBLE);
        } else {
            headerHolder.communityLayout.setVisibility(View.GONE);
        }

        bindSkillTags(headerHolder, context);

        bindInterestTags(headerHolder, context);

        bindHometown(headerHolder, context);

        bindUniversities(headerHolder, context);


        // The edit entry and the background-change button show only on the viewer's own profile.
        headerHolder.editLayout.setVisibility(userIndex == -1 ? View.VISIBLE : View.GONE);
        headerHolder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Opens the user info editor through the interceptor with request code 2058, so
                // the result goes back to the activity.
                JBInterceptor.getInstance().nativeImp(activity, JBInterceptor.getInstance().getSchema() + "UserInfo",
                        intent,2058);
            }
        });

        headerHolder.updateBackground.setVisibility(userIndex == -1 ? View.VISIBLE : View.GONE);
        headerHolder.updateBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Background change is handed to the activity's photo picker.
                context.pickPhoto();
            }
        });
    }

    private void bindInterestTags(ProfileHeaderHolder headerHolder, ProfileActivity context) {
        ArrayList<UserTag> userTags = new ArrayList<UserTag>();
        // System interest tags come first, then user-made ones; either list may be null.
        if (userVo.getInterestTags() != null) {
            userTags.addAll(userVo.getInterestTags());
        }
        if (userVo.getSelfInterestTags() != null) {
            userTags.addAll(userVo.getSelfInterestTags());
        }

        bindTags(context, userTags, headerHolder.interestDefault);

    }

    private void bindSkillTags(ProfileHeaderHolder headerHolder, ProfileActivity context) {
        ArrayList<UserTag> userTags = new ArrayList<UserTag>();
        // Same merge for skills: system skill tags, then self-made ones.
        if (userVo.getSkillTags() != null) {
            userTags.addAll(userVo.getSkillTags());
        }
        if (userVo.getSelfSkillTags() != null) {
            userTags.addAll(userVo.getSelfSkillTags());
        }
        bindTags(context, userTags, headerHolder.skillDefault);
    }

    private void bindHometown(ProfileHeaderHolder headerHolder, ProfileActivity context) {
        // Only the first hometown is shown; a null or empty list hides the row.
        List<UserHometownVo> list = userVo.getUserHometowns();
        if (list == null || list.isEmpty()) {
            headerHolder.hometownLayout.setVisibility(View.GONE);
            return;
        }
        headerHolder.hometownLayout.setVisibility(View.VISIBLE);
        headerHolder.hometownDefault.setText(formatHometown(list.get(0)));
    }

    private void bindUniversities(ProfileHeaderHolder headerHolder, ProfileActivity context) {
        List<UserUniversityVo> list = userVo.getUserUniversities();
        if (list == null || list.isEmpty()) {
            headerHolder.schoolLayout.setVisibility(View.GONE);
            return;
        }
        headerHolder.schoolLayout.setVisibility(View.VISIBLE);
        headerHolder.schoolDefault.setText(formatUniversities(list));
    }

    private String formatHometown(UserHometownVo hometownVo) {
        // A country id of 10086 returns the fixed label; any other id gives
        // "country·province·city".
        if (hometownVo.getCountryId() == 10086) {
            return "其他";
        }
        return String.format("%s·%s·%s",
                hometownVo.getCountryName(),
                hometownVo.getProvinceName(),
                hometownVo.getCityName());
    }

    /**
     * Each university becomes "name·degree", one per line, e.g. two entries give "A·B\nC·D"; it is
     * only called with a non-empty list.
     */
    private String formatUniversities(List<UserUniversityVo> list ) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                sb.append("\n");
            }
            sb.append(list.get(i).getUniversityName());
            sb.append("·");
            sb.append(list.get(i).getDegreeName());
        }
        return sb.toString();
    }

    private void bindTags(ProfileActivity context, ArrayList<UserTag> userTags, TextView textView) {
        // Tag names are joined with a full-width bar, with null entries skipped; an empty list
        // shows the default profile text.
        if (!userTags.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < userTags.size(); i++) {
                if (userTags.get(i) != null) {
                    stringBuilder.append(userTags.get(i).getTagName());
                    if (i != userTags.size() - 1) {
                        stringBuilder.append("｜");
                    }
                }
            }
            textView.setText(stringBuilder.toString());
        } else {
            textView.setText(context.getString(StringResources.profile_header_default));
        }
    }

    /**
     * The company row shows only when corpDuties is non-null and non-empty.
     */
    private void bindCorpDuties(ProfileHeaderHolder headerHolder) {
        if (userVo.getCorpDuties() != null && !userVo.getCorpDuties().isEmpty()) {
            headerHolder.companyLayout.setVisibility(View.VISIBLE);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < userVo.getCorpDuties().size(); i++) {
                // Each duty string is split on "·" and only its last part is shown, e.g. "X·Y"
                // gives "Y", and the parts are joined with " | "; an entry of only "·" splits to
                // no parts and adds an empty string.
                String[] corpDutiess = userVo.getCorpDuties().get(i).split("·");
                String company = "";
                if (corpDutiess != null && corpDutiess.length > 0) {
                    company = corpDutiess[corpDutiess.length - 1];
                }
                stringBuilder.append(company);
                if (i < userVo.getCorpDuties().size() - 1) {
                    stringBuilder.append(" | ");
                }
            }
            headerHolder.companyText.setText(stringBuilder.toString());
        } else {
            headerHolder.companyLayout.setVisibility(View.GONE);
        }
    }

    private void bindOfficialHeader(final OfficialHeaderHolder headerHolder, final ProfileActivity context){
        if(userVo==null){
            return;
        }
        // Same avatar loading and preview click as the regular header, but on headerImage.
        final String imageUrl = UWImageLoader.getResizedUrl(userVo.getHeadImageUrl(), UWImageLoader.defaultHeight, UWImageLoader.defaultHeight);
        UWImageLoader.displayRoundedImageCompat(context,
                headerHolder.headerImage,
                imageUrl,
                DrawableIds.head_photo_default,
                DrawableIds.head_photo_default,
                DensityUtils.dp2px(activity, 93.0F));
        headerHolder.headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreviewUploadPhotoActivity.class);
                intent.putExtra("isSelf", userIndex == -1);
                PreviewActivity.initIntent(intent, headerHolder.headerImage, userVo.getHeadImageUrl(), imageUrl);
                context.startActivity(intent);
            }
        });
        // Background handling matches the regular header, with the URL kept in the backgroundImage
        // tag.
        if(!TextUtils.isEmpty(userVo.getBackgroundImgUrl())) {
            String image = UWImageLoader.getResizedUrl(userVo.getBackgroundImgUrl(), 750, 360);
            String imagetag = (String) headerHolder.backgroundImage.getTag();
            if(!TextUtils.equals(image,imagetag)){
                UWImageLoader.loadImageCompat(context, headerHolder.backgroundImage,image);
                headerHolder.backgroundImage.setTag(image);
            }
        }else{
            UWImageLoader.loadImageCompat(context, headerHolder.backgroundImage,
                    (String) TextUtils.concat("res:///", String.valueOf(defaultBackgroundRes)));
        }

        SpannableStringBuilder ssBuilder = buildOfficialName(headerHolder, context);
        headerHolder.nameText.setText(ssBuilder);
        headerHolder.summaryText.setText(userVo.getSummary());
        // The summary row is hidden when the summary is null or empty; the text is set either way.
        headerHolder.summaryLayout.setVisibility(TextUtils.isEmpty(userVo.getSummary()) ? View.GONE : View.VISIBLE);
    }

    @NonNull
    private SpannableStringBuilder buildOfficialName(OfficialHeaderHolder headerHolder, Context context) {
        // The text size is truncated before doubling: a size of 42.5 gives a buffer of 84.
        TextPaint paint = headerHolder.nameText.getPaint();
        int bufferWidth = (int)paint.getTextSize()*2;
        // Allowed name width is twice the screen width left after 153dp, less the buffer, e.g. a
        // 1080px screen where 153dp is 459px, with a 42px text size, gives (1080 - 459) * 2 - 84 =
        // 1158.
        nameMaxWidth = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(activity, 153.0F)) * 2 - bufferWidth;

        // The real name is cut with an ellipsis at the end to fit that width, then followed by a
        // space.
        String ellipsizeStr = (String) TextUtils.ellipsize(userVo.getRealname(), paint, nameMaxWidth, TextUtils.TruncateAt.END);
        ellipsizeStr = (String)TextUtils.concat(ellipsizeStr, " ");

        String imgTag = "img";

        // The "img" placeholder runs from start to end, e.g. "Li " gives 3 to 6, and the image
        // span draws the official badge at its natural size on the baseline over exactly those
        // three characters.
        int start = ellipsizeStr.length();
        int end = start + imgTag.length();

        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(ellipsizeStr + imgTag);
        Drawable drawable = context.getResources().getDrawable(DrawableIds.user_official);
        drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        ssBuilder.setSpan(imgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssBuilder;
    }

    /**
     * Holds the official header's views, looked up once by id when the holder is created.
     */
    static class OfficialHeaderHolder extends BaseHolder {
        //封面
        ImageView coverImage;
        //头像
        UWImageView headerImage;
        //背景
        UWImageView backgroundImage;
        //名字
        AutoSplitTextView nameText;
        //个人信息布局
        LinearLayout profileLayout;
        TextView summaryText;
        LinearLayout summaryLayout;

        OfficialHeaderHolder(View itemView) {
            super(itemView);

            backgroundImage = (UWImageView) itemView.findViewById(IdRes.group_main_header_background);
            coverImage = (ImageView) itemView.findViewById(IdRes.group_main_header_cover);
            headerImage = (UWImageView) itemView.findViewById(IdRes.proflie_header_view);
            nameText = (AutoSplitTextView) itemView.findViewById(IdRes.profile_name);
            profileLayout = (LinearLayout) itemView.findViewById(IdRes.profile_ll);
            summaryText = (TextView) itemView.findViewById(IdRes.profile_official_summary);
            summaryLayout = (LinearLayout) itemView.findViewById(IdRes.profile_official_summary_ll);
        }
    }

}
