/*
 * Binds a list of users for a LoadListFragment list. getItemViewHolder inflates a row and wraps it
 * in a FollowHolder, and onBindItemViewHolder fills that holder from the UserVo at the position.
 * Each optional element is hidden or reset when its data is absent, so a recycled row does not
 * show the previous user's values.
 */
package cn.calriro.iCOOL.social;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.calriro.iCOOL.widget.EmojiTextView;
import cn.lanlarex.businessbase.base.LoadListFragment;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.loginpersonal.ui.login.utils.TagValidator;

public class FollowListAdapter extends LoadListFragment.BaseListAdapter<UserVo> {

	@Override
	public BaseHolder getItemViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent without attaching it, so the row keeps the layout params
		// from its XML.
		View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.follow_list_item, parent, false);
		return new FollowHolder(contentView);
	}

	@Override
	public void onBindItemViewHolder(BaseHolder holder, int position) {
		FollowHolder followHolder = (FollowHolder) holder;
		UserVo vo = getItem(position);
		// A null item leaves the row exactly as it was.
		if(vo != null) {
            SpannableString spannableString = null;
            spannableString = new SpannableString(TagValidator.getDisplayName(vo));
            ((FollowHolder) holder).nameText.setText(spannableString);
            followHolder.vipIcon.setVisibility(vo.isMember()?View.VISIBLE:View.GONE);
            followHolder.enterTypeIcon.setVisibility((vo.getEnterType()==3?View.VISIBLE:View.GONE));

            // The content line is shown only when the first duty exists and is non-empty, so a
            // list like ["", "Manager"] still hides it.
            if(vo.getCorpDuties() != null && vo.getCorpDuties().isEmpty() == false) {
                String corpDutie = vo.getCorpDuties().get(0);
                if(TextUtils.isEmpty(corpDutie) == false) {
                    followHolder.contentText.setVisibility(View.VISIBLE);
                    followHolder.contentText.setText(corpDutie);
                }
                else {
                    followHolder.contentText.setVisibility(View.GONE);
                }
            }
            else {
                followHolder.contentText.setVisibility(View.GONE);
            }

            // Without a URL the default image is set directly instead of going through the loader.
            // With a URL, the image is requested at defaultHeight square and 50dp converted to
            // pixels is passed as the last argument.
            if(TextUtils.isEmpty(vo.getHeadImageUrl()) == false) {
                UWImageLoader.displayRoundedImageCompat(followHolder.itemView.getContext(), followHolder.headerImage, UWImageLoader.getResizedUrl(vo.getHeadImageUrl(),UWImageLoader.defaultHeight,UWImageLoader.defaultHeight),
                        R.drawable.user_info_default,R.drawable.user_info_default,DensityUtils.dp2px(followHolder.itemView.getContext(),50.0F));
            }
            else {
                followHolder.headerImage.setImageResource(R.drawable.user_info_default);
            }
        }
	}

	/**
	 * Looks up its five views by id once, at creation, so binding does no view searches.
	 */
	public class FollowHolder extends BaseHolder {
		private EmojiTextView nameText;
		private ImageView vipIcon;
		private ImageView enterTypeIcon;
		private TextView contentText;
		private UWImageView headerImage;

		public FollowHolder(View itemView) {
			super(itemView);
			nameText = (EmojiTextView) itemView.findViewById(R.id.follow_name);
			vipIcon = (ImageView) itemView.findViewById(R.id.follow_vip);
			enterTypeIcon = (ImageView) itemView.findViewById(R.id.follow_enterType);
			contentText = (TextView) itemView.findViewById(R.id.follow_content);
			headerImage = (UWImageView) itemView.findViewById(R.id.follow_header_image);
		}
	}
}
