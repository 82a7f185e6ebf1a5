/*
 * This list row for a notice sets up two gestures each time it is bound. A long press opens the
 * inherited delete dialog, and a tap reports the result first and then opens the feed detail
 * screen for the notice's post.
 */
package cn.calriro.iCOOL.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.notice.NoticeVo;

import com.brarevio.sociality.feed.FeedDetailActivity;

public class DefaultNoticeHolder extends NoticeHolder {

    public DefaultNoticeHolder(ViewGroup parent) {
        super(createItemView(parent, R.layout.notice_list_item));
    }

    @Override
    protected void bindListeners(final int position, final NoticeVo noticeVo) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDeleteDialog(position, noticeVo);
                return true;
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyResult(position, noticeVo);
                // The id extra carries the post id, and request code 2050 lets the hosting
                // activity recognise this return in onActivityResult; the cast requires the
                // holder's context to be an Activity.
                Intent intent = new Intent(context, FeedDetailActivity.class);
                intent.putExtra("id", noticeVo.getPostId());
                ((Activity) context).startActivityForResult(intent, 2050);
            }
        });
    }
}
