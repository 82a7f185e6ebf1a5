/*
 * Binds one post to a list row: the author view, the formatted creation time, one picture and a
 * reply counter. Each part is bound by its own overridable method, so subclasses such as the reply
 * holder can reuse or change them. bindInfo stores the post and runs these binders in order.
 * Clicks open the author's profile, open a full-screen preview of the picture, or hand off to the
 * reply listener. The reply listener must be set before binding, because the counter's click
 * handler is only attached when the listener is present at bind time.
 */
package com.brarevio.infoflow.holder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.preview.PreviewActivity;
import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;
import cn.lanlarex.www.utils.imageloader.UWImageView;

import com.brarevio.infoflow.DrawableIds;
import com.brarevio.infoflow.IdRes;
import com.brarevio.infoflow.InfoFlowUtils;
import com.brarevio.infoflow.StringIds;
import com.brarevio.infoflow.models.InfoVo;
import com.brarevio.infoflow.widget.InfoTextView;
import com.brarevio.infoflow.widget.InfoUserView;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.Date;

public class InfoHolder<T extends InfoVo> extends BaseHolder {

    /**
     * Passed to InfoTextView when content is bound through bindContentData(InfoTextView, InfoVo).
     */
    protected boolean isContentLinesLimit = true;
    protected boolean isDetail = false;
    protected UWImageView mIvImage;
    protected InfoUserView mUserView;
    protected TextView mTvTime;
    protected TextView mTvDiscuss;
    protected Context mContext;
    protected T mInfo;
    protected OnInfoShouldReplyListener mOnInfoShouldReplyListener;

    public InfoHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mUserView = (InfoUserView) itemView.findViewById(IdRes.info_user);
        mTvTime = (TextView) itemView.findViewById(IdRes.info_time);
        mIvImage = (UWImageView) itemView.findViewById(IdRes.info_image);
        mTvDiscuss = (TextView) itemView.findViewById(IdRes.info_discuzz);
    }

    public void setContentLinesLimit(boolean isContentLinesLimit) {
        this.isContentLinesLimit = isContentLinesLimit;
    }

    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    public void bindInfo(T info) {
        mInfo = info;

        bindUserData(info.getPostUser(), getCompanyName());
        bindTimeData(info.getCreateAt());
        String imgUrl = info.getImgUrl();
        // A non-empty getImgUrls replaces getImgUrl. When both are non-empty the longer string
        // wins and a tie goes to getImgUrls; for example, lengths 40 and 30 pick getImgUrl. If
        // both are empty, the image view is hidden.
        if (!TextUtils.isEmpty(info.getImgUrls())) {
            imgUrl = info.getImgUrls();
        }
        if (!TextUtils.isEmpty(info.getImgUrls()) && !TextUtils.isEmpty(info.getImgUrl())) {
            if (info.getImgUrl().length() > info.getImgUrls().length()) {
                imgUrl = info.getImgUrl();
            } else {
                imgUrl = info.getImgUrls();
            }
        }

        bindImageData(imgUrl, getImageSize());
        bindDiscuzzData(info.getReplyCnt());
    }

    protected String getCompanyName() {
        // Returns null by default. Subclasses can return a name to show beside the user.
        return null;
    }

    protected Point getImageSize() {
        // A 100 dp square. bindImageData requests the picture resized to this size.
        return new Point(DensityUtils.dpToPx(mContext, 100.0F), DensityUtils.dpToPx(mContext, 100.0F));
    }

    protected void bindUserData(final UserVo user, String companyName) {
        // With no user, the view and its click handler are left as they were.
        if (user == null) {
            return;
        }
        mUserView.bindUser(user, companyName);
        mUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("uid", user.getId());
                // Opens the profile page through the "profile" schema and passes the user's id as
                // "uid".
                JBInterceptor.getInstance().nativeImpWithSchema(mContext, "profile", intent);
            }
        });
    }

    protected void bindTimeData(Date time) {
        mTvTime.setText(InfoFlowUtils.formatTime(time));
    }

    protected void bindContentData(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // Collapses each run of whitespace-only lines, together with the line break before it,
            // into a single line break. For example, "a", then three line breaks, then "b" becomes
            // "a", one line break, "b". The result is then trimmed.
            content = content.replaceAll("(\r?\n(\\s*\r?\n))+", "\n");
            if (content != null) {
                content = content.trim();
            }
            textView.setText(content);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes taps on the text through to the row, so the text does not take the
                    // row's click.
                    itemView.performClick();
                }
            });
        }
    }

    protected void bindContentData(InfoTextView tvContent, InfoVo data) {
        tvContent.setContentLinesLimit(isContentLinesLimit);
        tvContent.setTextContent(data);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.performClick();
            }
        });
    }

    protected void bindImageData(final String imgUrl, Point size) {
        if (TextUtils.isEmpty(imgUrl)) {
            mIvImage.setVisibility(View.GONE);
        } else {
            mIvImage.setVisibility(View.VISIBLE);
            // The row displays the resized URL, while the preview receives both the original and
            // the resized URL.
            final String resizedUrl = UWImageLoader.getResizedUrl(imgUrl, size.x, size.y);
            UWImageLoader.displayImageCompat(mContext, mIvImage, resizedUrl,
                    DrawableIds.uw_default_image_bg, DrawableIds.uw_default_image_bg);
            mIvImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PreviewActivity.class);
                    PreviewActivity.initIntent(intent, mIvImage, imgUrl, resizedUrl);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    protected void bindDiscuzzData(int replyCount) {
        // A count of 0 shows the reply label instead of the number.
        mTvDiscuss.setText(replyCount != 0 ? String.valueOf(replyCount) : mContext.getString(StringIds.info_detail_reply2));
        if (mOnInfoShouldReplyListener != null) {
            mTvDiscuss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnInfoShouldReplyListener != null) {
                        // Passes null as the reply target, whereas InfoReplyHolder passes the
                        // bound reply.
                        mOnInfoShouldReplyListener.onShouldReply(null);
                    } else {
                        itemView.performClick();
                    }
                }
            });
        }
    }

    public void setOnInfoShouldReplyListener(OnInfoShouldReplyListener mOnInfoShouldReplyListener) {
        this.mOnInfoShouldReplyListener = mOnInfoShouldReplyListener;
    }
}
