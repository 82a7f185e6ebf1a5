/*
 * Binds a plain-text feed entry. The shared FeedHolder fields are bound first, then the post body
 * goes into an InfoTextView through the base bindContentData, and group info is set last.
 */
package com.brarevio.sociality.feed.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brarevio.infoflow.widget.InfoTextView;
import com.brarevio.sociality.feed.model.FeedVo;
import com.brarevio.sociality.IdRes;
import com.brarevio.sociality.LayoutRes2;

public class NormalFeedHolder extends FeedHolder {

    private InfoTextView contentText;

    public NormalFeedHolder(ViewGroup parent){
        super(LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.item_feed_normal,parent,false));
        contentText = (InfoTextView) itemView.findViewById(IdRes.tv_feed_content);
    }

    /**
     * super.bindInfo must run first so the base fields are in place before the body and group
     * views are filled.
     */
    @Override
    public void bindInfo(FeedVo feedVo) {
        super.bindInfo(feedVo);
        bindContentData(contentText,feedVo);
        setGroupInfo(feedVo);
    }
}
