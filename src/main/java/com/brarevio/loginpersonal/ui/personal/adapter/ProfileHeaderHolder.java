/*
 * Holds references to the views of a profile header row, so binding code does not repeat
 * findViewById. The constructor looks up each view once by id from IdRes. The fields are
 * package-private, so classes in the same package read and set them directly. The views come in
 * groups: a layout with its label and text for company and community, a text with a default view
 * for skills and interests, and a layout with a default view for hometown and school.
 */
package com.brarevio.loginpersonal.ui.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.ui.personal.widget.AutoSplitTextView;

public class ProfileHeaderHolder extends BaseHolder {

    /**
     * Looked up as a plain View without a cast, like updateBackground, so any widget type in the
     * layout fits.
     */
    View                     editLayout;
    View                     updateBackground;
    /**
     * UWImageView comes from the shared image-loader package; a view of another class under this
     * id fails the cast at construction.
     */
    UWImageView headerBackground;
    UWImageView headerView;
    /**
     * Custom text widget from this module's widget package, cast here like the others.
     */
    AutoSplitTextView nameText;
    TextView                 followText;
    ImageView                sexIcon;
    ImageView                constellationIcon;
    ImageView                followIcon;
    LinearLayout             followLayout;
    RelativeLayout companyLayout;
    TextView       companyLabel;
    TextView       companyText;
    RelativeLayout                    communityLayout;
    TextView                          communityLabel;
    TextView                          communityText;
    TextView                          skillText;
    TextView                          skillDefault;
    TextView                          interestText;
    TextView                          interestDefault;
    RelativeLayout                    hometownLayout;
    TextView                          hometownDefault;
    RelativeLayout                    schoolLayout;
    TextView                          schoolDefault;

    /**
     * Every lookup runs against itemView. An id absent from the inflated layout leaves its field
     * null, and a view of the wrong class throws ClassCastException here, before any binding.
     */
    public ProfileHeaderHolder(View itemView) {
        super(itemView);

        headerBackground = (UWImageView)itemView.findViewById(IdRes.group_main_header_background);
        headerView = ((UWImageView)itemView.findViewById(IdRes.proflie_header_view));
        nameText = ((AutoSplitTextView)itemView.findViewById(IdRes.profile_name));
        followText = ((TextView)itemView.findViewById(IdRes.profile_follow));
        sexIcon = ((ImageView)itemView.findViewById(IdRes.profile_sex));
        constellationIcon = ((ImageView)itemView.findViewById(IdRes.profile_constellation));
        followIcon = ((ImageView)itemView.findViewById(IdRes.profile_follow_image));
        followLayout = ((LinearLayout)itemView.findViewById(IdRes.profile_header_follow_layout));
        // Label and text are found before their enclosing companyLayout; the order does not matter
        // because each lookup is independent.
        companyLabel = ((TextView)itemView.findViewById(IdRes.profile_header_user_info_company));
        companyText = ((TextView)itemView.findViewById(IdRes.profile_header_user_info_company_text));
        companyLayout = ((RelativeLayout)itemView.findViewById(IdRes.profile_header_user_info_company_layout));
        communityLabel = ((TextView)itemView.findViewById(IdRes.profile_header_user_info_community));
        communityText = ((TextView)itemView.findViewById(IdRes.profile_header_user_info_community_text));
        communityLayout = ((RelativeLayout)itemView.findViewById(IdRes.profile_header_user_info_community_layout));
        skillText = ((TextView)itemView.findViewById(IdRes.profile_header_skill_text));
        skillDefault = ((TextView)itemView.findViewById(IdRes.profile_header_skill_default));
        interestText = ((TextView)itemView.findViewById(IdRes.profile_header_interest_text));
        interestDefault = ((TextView)itemView.findViewById(IdRes.profile_header_interest_default));
        hometownLayout = ((RelativeLayout)itemView.findViewById(IdRes.profile_header_hometown_layout));
        hometownDefault = ((TextView)itemView.findViewById(IdRes.profile_header_hometown_default));
        schoolLayout = ((RelativeLayout)itemView.findViewById(IdRes.profile_header_school_layout));
        schoolDefault = ((TextView)itemView.findViewById(IdRes.profile_header_school_default));
        editLayout = itemView.findViewById(IdRes.profile_edit_ll);
        updateBackground = itemView.findViewById(IdRes.profile_update_bg);
    }
}
