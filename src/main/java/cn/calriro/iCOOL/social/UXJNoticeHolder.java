/*
 * Notice row for type 100 that shows reply markers as readable text and opens the company comment
 * detail on tap; a long press offers deletion.
 */
package cn.calriro.iCOOL.social;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.businessbase.span.TextSpanVo;

import com.lanlarex.jbInterceptor.JBInterceptor;

import java.util.ArrayList;

public class UXJNoticeHolder extends NoticeHolder {

    public UXJNoticeHolder(ViewGroup parent) {
        super(createItemView(parent, R.layout.notice_list_item));
    }

    @Override
    protected void showContent(int pos, NoticeVo notice) {
        String msg = notice.getContent();
        if (notice.getContent().contains("replyUser")) {
            ArrayList<TextSpanVo> replyUsers = NoticeHolder.parseReplyUsers(msg);
            if (replyUsers != null && !replyUsers.isEmpty()) {
                msg = msg.replace(replyUsers.get(0).getSrc(), context.getString(R.string.feed_detail_reply,
                        replyUsers.get(0).getUserVo().getRealname()));
            }
        }
        content.setText(msg);
    }

    @Override
    protected void bindListeners(final int pos, final NoticeVo notice) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(pos, notice);
                return true;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the notice read and rebinds through the listener before navigating. The
                // post id goes both into the schema path and into the intent extra.
                notifyResult(pos, notice);
                Intent intent = new Intent();
                intent.putExtra("companyCommentId", notice.getPostId());
                JBInterceptor.getInstance().nativeImpWithSchema(context,"company_commentDetails?companyCommentId=" + notice.getPostId(),intent);
            }
        });
    }
}
