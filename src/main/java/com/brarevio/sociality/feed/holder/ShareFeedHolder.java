/*
 * Binds a feed entry whose content is a JSON object for a shared link, not plain text. After the
 * FeedHolder base binding, bindShareContent parses that JSON. It fills a banner with a thumbnail,
 * a title and an optional description, puts the "content" key into the text view, and makes a
 * banner click open the "url" key through JBInterceptor. The base image binding is overridden to
 * do nothing, and group info is set last.
 */
package com.brarevio.sociality.feed.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.www.utils.DensityUtils;
import cn.lanlarex.www.utils.imageloader.UWImageView;
import cn.lanlarex.www.utils.imageloader.UWImageLoader;

import com.brarevio.infoflow.widget.InfoTextView;
import com.brarevio.sociality.SocialityDrawables;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.LayoutRes2;
import com.lanlarex.jbInterceptor.JBInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:广播分享类型holder
 */

public class ShareFeedHolder extends FeedHolder {

    private InfoTextView contentText;
    private UWImageView headImage;
    private TextView titleText,descText;
    private View bannerView;

    public ShareFeedHolder(ViewGroup parent){
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_feed_share,parent,false));
        contentText = (InfoTextView) itemView.findViewById(IdRes.tv_feed_content);
        bannerView = itemView.findViewById(IdRes.share_banner);
        headImage = (UWImageView) itemView.findViewById(IdRes.feed_share_head);
        titleText = (TextView) itemView.findViewById(IdRes.feed_share_title);
        descText = (TextView) itemView.findViewById(IdRes.feed_share_desc);
    }

    @Override
    public void bindInfo(FeedVo feedVo) {
        super.bindInfo(feedVo);
        bindShareContent(feedVo);
        setGroupInfo(feedVo);
    }

    /**
     * Left empty so the base class draws no images for this layout.
     */
    @Override
    protected void bindImageData(String json, Point imageSize) {
        //直接重写,分享类型没有图片
    }

    private void bindShareContent(FeedVo feedVo){
        // A null feed, or empty content, hides both the text and the banner. FeedVo.setContent
        // trims text, so whitespace-only content also ends up here.
        if(feedVo==null || TextUtils.isEmpty(feedVo.getContent())) {
            contentText.setVisibility(View.GONE);
            bannerView.setVisibility(View.GONE);
            return;
        }
        contentText.setVisibility(View.VISIBLE);
        bannerView.setVisibility(View.VISIBLE);
        // If the JSON does not parse, the stack trace is printed. The views stay visible but are
        // not refilled, so they keep what the last bind put there.
        try {
            JSONObject jsonObject = new JSONObject(feedVo.getContent());
            // optString returns an empty string for a missing key, so absent fields show as blank
            // instead of failing.
            bindShareData(jsonObject);
            contentText.setTextContent(jsonObject.optString("content"));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    private void bindShareData(JSONObject jsonObject){
        // Asks for the thumbnail at 55dp square, with the default image background for both
        // drawable slots.
        UWImageLoader.displayImageCompat(mContext, headImage,
                UWImageLoader.getResizedUrl(jsonObject.optString("imgUrl"), DensityUtils.dp2px(mContext, 55.0F),
                        DensityUtils.dp2px(mContext, 55.0F)),
                SocialityDrawables.uw_default_image_bg, SocialityDrawables.uw_default_image_bg);
        titleText.setText(jsonObject.optString("title"));
        String desc = jsonObject.optString("description");
        // An empty or missing description hides its line, so the banner shows only the title.
        descText.setVisibility(TextUtils.isEmpty(desc)?View.GONE:View.VISIBLE);
        descText.setText(desc);
        // The URL is copied into a final local for the listener. Each bind replaces the listener,
        // so a recycled banner opens the current entry's link.
        final String url = jsonObject.optString("url");
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JBInterceptor.getInstance().interceptUri((Activity) mContext,url,10086);
            }
        });
    }

}
