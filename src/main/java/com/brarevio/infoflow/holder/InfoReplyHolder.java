/*
 * Binds one reply to a row, reusing the post holder's user and time binders and showing the reply
 * text in an InfoReplyTextView. The reply button always shows the reply label rather than a count.
 * Its click hands this reply to the reply listener, which must be set before binding for the click
 * handler to be attached.
 */
package com.brarevio.infoflow.holder;

import android.view.View;

import com.brarevio.infoflow.IdRes;
import com.brarevio.infoflow.StringIds;
import com.brarevio.infoflow.models.InfoReplyVo;
import com.brarevio.infoflow.widget.InfoReplyTextView;

public class InfoReplyHolder<T extends InfoReplyVo> extends InfoHolder {

    protected InfoReplyTextView mTvReplyText;
    protected T mReply;

    public InfoReplyHolder(View itemView) {
        super(itemView);
        mTvReplyText = (InfoReplyTextView) itemView.findViewById(IdRes.info_reply_content);
    }

    public void bindReply(T reply) {
        // The click handler reads mReply when it runs, so after the holder is rebound it targets
        // the reply bound most recently.
        mReply = reply;
        bindUserData(reply.getReplyUser(), getCompanyName());
        bindTimeData(reply.getCreateAt());
        bindDiscuzzData(reply.getReplyCnt());
        bindContentData(reply);
    }

    protected void bindContentData(InfoReplyVo data) {
        mTvReplyText.setTextContext(data);
    }

    @Override
    protected void bindDiscuzzData(int replyCount) {
        mTvDiscuss.setText(StringIds.info_detail_reply2);
        if (mOnInfoShouldReplyListener!=null){
            mTvDiscuss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnInfoShouldReplyListener.onShouldReply(mReply);
                }
            });
        }
    }
}
