/*
 * Binds one feed post into its row on top of InfoHolder. It adds a pinned badge, up to two reply
 * previews parsed from a JSON string, a message button, a like button that reports to a listener,
 * and a group link. A post with id 0 or below is treated as not yet posted: its time slot becomes
 * a delete prompt and its action buttons are disabled. The show flags and the like listener must
 * be set before bindInfo, because they are read only while binding.
 */
package com.brarevio.sociality.feed.holder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lanlarex.businessbase.utils.TextUtil;

import com.brarevio.infoflow.InfoFlowUtils;
import com.brarevio.infoflow.holder.InfoHolder;
import com.brarevio.infoflow.models.FindAtOrReplyVo;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.sociality.ColorRes;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.StringResourceIds;
import com.brarevio.sociality.feed.MutiImageView;
import com.brarevio.sociality.feed.model.FeedReplyVo;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.feed.utils.FeedPoster;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanlarex.jbInterceptor.JBInterceptor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FeedHolder extends InfoHolder<FeedVo> {

    /**
     * Controls whether the pinned badge may appear at all; see setRecommend.
     */
    private boolean isShowCommend = true;
    private boolean isShowReply = true;

    /**
     * Optional. When it is null, setLike installs no click handler, so the like button only
     * displays state.
     */
    private OnLikeClickListener mOnFeedCallback;

    private ImageView feed_item_recommend;
    private View feed_item_reply_layout;
    private TextView tv_feed_item_reply_1, tv_feed_item_reply_2;
    private TextView tv_feed_item_handler_msg;
    private TextView tv_feed_item_handler_like;
    private View feed_item_group_layout;
    private TextView feed_item_group_name;
    private MutiImageView miv_feed_img;
    private View ll_feed_item_handle;


    public FeedHolder(View view) {
        super(view);
        feed_item_recommend = (ImageView) view.findViewById(IdRes.feed_item_recommend);
        feed_item_reply_layout = view.findViewById(IdRes.feed_item_reply_layout);
        tv_feed_item_reply_1 = (TextView) view.findViewById(IdRes.tv_feed_item_reply_1);
        tv_feed_item_reply_2 = (TextView) view.findViewById(IdRes.tv_feed_item_reply_2);
        tv_feed_item_handler_msg = (TextView) view.findViewById(IdRes.tv_feed_item_handler_msg);
        tv_feed_item_handler_like = (TextView) view.findViewById(IdRes.tv_feed_item_handler_like);
        feed_item_group_layout = view.findViewById(IdRes.feed_item_group_layout);
        feed_item_group_name = (TextView) view.findViewById(IdRes.feed_item_group_name);
        miv_feed_img = (MutiImageView) view.findViewById(IdRes.miv_feed_img);
        // Lookups run once per holder. feed_item_group_layout and feed_item_group_name may be
        // absent from some layouts, so they can be null.
        ll_feed_item_handle = view.findViewById(IdRes.ll_feed_item_handle);
    }

    public void setOnFeedCallback(OnLikeClickListener callback) {
        this.mOnFeedCallback = callback;
    }

    public void setShowCommend(boolean showCommend) {
        this.isShowCommend = showCommend;
    }

    public void setShowReply(boolean showReply) {
        this.isShowReply = showReply;
    }


    @Override
    public void bindInfo(final FeedVo info) {
        super.bindInfo(info);

        setRecommend(info);

        // replytop3 is a JSON array held as a string. A null string makes Gson return null, which
        // setReply treats like an empty list and hides the previews.
        String reply = info.getReplytop3();
        GsonBuilder builder = new GsonBuilder();
        // Date fields in the reply JSON arrive as millisecond numbers, so they are built with new
        // Date(long) rather than parsed as text.
        builder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {

            @Override
            public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }

        });
        Gson gson = builder.create();
        ArrayList<FeedReplyVo> replyVos = gson.fromJson(reply, new TypeToken<ArrayList<FeedReplyVo>>() {
        }.getType());

        // The parsed replies are wrapped in a throwaway FeedVo, because setReply reads
        // getPostReplies, and info is left unmodified.
        FeedVo temp = new FeedVo();
        temp.setPostReplies(replyVos);
        setReply(temp);
        setMsg(info);
        setLike(info);

        feed_item_reply_layout.setEnabled(false);

        // Comment, message and like actions only make sense for a post that exists on the server,
        // which is one with a positive id.
        mTvDiscuss.setEnabled(info.getId() > 0);
        tv_feed_item_handler_msg.setEnabled(info.getId() > 0);
        tv_feed_item_handler_like.setEnabled(info.getId() > 0);
    }

    @Override
    protected void bindTimeData(Date date) {
        // Reads the bound item from mInfo rather than a parameter, so it depends on the base class
        // having stored the item before calling this.
        if (mInfo.getId() > 0) {
            mTvTime.setText(InfoFlowUtils.formatTime(date));
            mTvTime.setTextColor(mContext.getResources().getColor(ColorRes.base_text_color_gray_light));
            // Clears any delete handler left over from an unposted item this recycled holder
            // showed earlier.
            mTvTime.setOnClickListener(null);
        } else {
            // For an unposted item the time slot becomes a blue, tappable prompt that opens the
            // delete confirmation.
            mTvTime.setText(StringResourceIds.info_unpost_delete);
            mTvTime.setTextColor(mContext.getResources().getColor(ColorRes.uw_text_color_blue));
            mTvTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
        }
    }

    private void showDeleteDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(StringResourceIds.info_unpost_delete_title)
                .setPositiveButton(StringResourceIds.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // mInfo is read when the button is pressed, so the item bound at that
                        // moment is the one deleted. Cancel passes a null listener, which just
                        // dismisses the dialog.
                        FeedPoster.getInstance().delete(mInfo);
                    }
                })
                .setNegativeButton(StringResourceIds.cancel, null)
                .create().show();
    }

    @Override
    protected void bindImageData(String imgUrl, Point imageSize) {
        // The grid is hidden only when imgUrl is empty and the list is null or empty. A non-empty
        // imgUrl takes priority over getImgUrlList, e.g. "a.jpg,b.jpg" yields two images.
        if (TextUtils.isEmpty(imgUrl) && (mInfo.getImgUrlList() == null || mInfo.getImgUrlList().isEmpty())) {
            miv_feed_img.setVisibility(View.GONE);
            return;
        }
        miv_feed_img.setVisibility(View.VISIBLE);
        ArrayList<String> imgUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.contains(",")) {
                // split drops trailing empty pieces, so "a.jpg,b.jpg," still yields two URLs.
                String[] img = imgUrl.split(",");
                imgUrls.addAll(Arrays.asList(img));
            } else {
                imgUrls.add(imgUrl);
            }
        } else {
            imgUrls.addAll(mInfo.getImgUrlList());
        }
        miv_feed_img.setImages(imgUrls);
    }

    protected void setRecommend(FeedVo info) {
        // Shown only for pinned posts (top == 1), and only while the holder allows the badge.
        feed_item_recommend.setVisibility(info.getTop() == 1 && isShowCommend ? View.VISIBLE : View.GONE);
    }

    protected void setReply(final FeedVo info) {
        List<FeedReplyVo> list = info.getPostReplies();
        if (!isShowReply || list == null || list.isEmpty()) {
            feed_item_reply_layout.setVisibility(View.GONE);
        } else {
            feed_item_reply_layout.setVisibility(View.VISIBLE);
            bindReplyItem(tv_feed_item_reply_1, list.get(0));
            // At most two previews are shown even if more replies were parsed. With a single
            // reply, null is passed so the second line is hidden.
            bindReplyItem(tv_feed_item_reply_2, list.size() >= 2 ? list.get(1) : null);
        }
    }

    private void bindReplyItem(TextView view, FeedReplyVo feedReplyVo) {
        if (feedReplyVo == null) {
            view.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(feedReplyVo.getRealName()) && feedReplyVo.getReplyUser() == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            String username;
            if (TextUtils.isEmpty(feedReplyVo.getRealName())) {
                username = feedReplyVo.getReplyUser().getUserName();
            } else {
                username = feedReplyVo.getRealName();
            }
            String content = buildContent(feedReplyVo);
            // Joins name and text with a full-width colon, for example "Amy：Thanks".
            view.setText(String.format("%s：%s", username, content));
        }
    }

    protected void setGroupInfo(final FeedVo feed) {

        // some layouts have no group section
        if (feed_item_group_name == null || feed_item_group_layout == null) {
            return;
        }
        // A group id of 0 means no group, even when a name is present.
        if (TextUtils.isEmpty(feed.getGroupName()) || feed.getGroupId() == 0) {

            feed_item_group_layout.setVisibility(View.GONE);
        } else {
            feed_item_group_layout.setVisibility(View.VISIBLE);
            feed_item_group_name.setText(feed.getGroupName());

            // The click handler is skipped when the hosting screen's class name contains
            // "GroupMainActivity", so group names there do not open the group page.
            if (mContext.getClass().getSimpleName().contains("GroupMainActivity"))
                return;
            feed_item_group_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("id", feed.getGroupId());
                    // Opens the "group" route through the interceptor, passing the group id as the
                    // "id" extra.
                    JBInterceptor.getInstance().nativeImpWithSchema(mContext, "group", intent);

                }
            });
        }


    }

    protected void setMsg(final FeedVo info) {
        tv_feed_item_handler_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The route is built when the button is tapped, so the poster is read from the
                // model at click time.
                String url = "conversation?targetUserId=" + info.getPostUser().getId()
                        + "&title=" + TextUtil.getUserName(info.getPostUser());
                JBInterceptor.getInstance().nativeImpWithSchema(mContext, url);
            }
        });
    }

    protected void setLike(final FeedVo feed) {
        // A zero count shows the localized like label instead of "0"; the selected state mirrors
        // isLiked == 1.
        tv_feed_item_handler_like.setText(feed.getLikedCnt() != 0 ? String.valueOf(feed.getLikedCnt()) : mContext.getString(StringResourceIds.feed_like));
        tv_feed_item_handler_like.setSelected(feed.getIsLiked() == 1);
        if (mOnFeedCallback == null) return;
        tv_feed_item_handler_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the button at once for feedback. The model is not changed here, so the
                // type sent is based on the model's isLiked: 1 to like and -1 to unlike.
                tv_feed_item_handler_like.setSelected(!tv_feed_item_handler_like.isSelected());
                mOnFeedCallback.onLikeClick(tv_feed_item_handler_like, feed, feed.getIsLiked() == 1 ? -1 : 1, position);
            }
        });
    }


    private String buildContent(InfoReplyVo reply) {
        // A prebuilt span is used as is; only raw content goes through the marker rewriting below.
        SpannableString content = reply.getContextSpan();
        if (content != null) {
            return content.toString();
        }
        String contentStr = reply.getContent().trim();
        // Only the first reply marker is rewritten. The marker is wrapped in the info_detail_reply
        // string, and then the marker inside that result is replaced by the userName parameter
        // plus a full-width colon.
        if (reply.getContent().contains("replyUser")) {
            ArrayList<FindAtOrReplyVo> atUser = InfoFlowUtils.findReplyUsers(contentStr);
            if (atUser != null && !atUser.isEmpty()) {
                FindAtOrReplyVo replyVo = atUser.get(0);

                contentStr = contentStr.replace(replyVo.getString(), mContext.getString(StringResourceIds.info_detail_reply, replyVo.getString()));
                // The marker's user parameters sit between three leading and three trailing
                // characters, so these are cut off before parsing the rest as URL parameters.
                String params = replyVo.getString().substring(3);
                params = params.substring(0, params.length() - 3);
                HashMap<String, String> array = JBInterceptor.getInstance().getUrlParameter(params);

                contentStr = contentStr.replace(replyVo.getString(), array.get("userName") + "：");

            }
        }

        // Unlike reply markers, every at-marker is rewritten, each to its bare userName with no
        // colon.
        if (reply.getContent().contains("atUser")) {
            ArrayList<FindAtOrReplyVo> atUser = InfoFlowUtils.findAtUsers(contentStr);
            if (atUser != null && !atUser.isEmpty()) {
                for (FindAtOrReplyVo replyVo : atUser) {
                    contentStr = contentStr.replace(replyVo.getString(), mContext.getString(StringResourceIds.info_detail_at, replyVo.getString()));
                    String params = replyVo.getString().substring(3);
                    params = params.substring(0, params.length() - 3);
                    HashMap<String, String> array = JBInterceptor.getInstance().getUrlParameter(params);
                    contentStr = contentStr.replace(replyVo.getString(), array.get("userName"));
                }

            }
        }
        // Collapses each run of blank lines to one newline, so "a\n\n\nb" becomes "a\nb", while a
        // single line break in "a\nb" is kept.
        return contentStr.replaceAll("(\r?\n(\\s*\r?\n))+", "\n");
    }

    public interface OnLikeClickListener {
        /**
         * type is 1 to like and -1 to unlike; position is the holder's adapter position at the
         * time of the click.
         */
        void onLikeClick(TextView text, FeedVo info, int type, int position);
    }

}
