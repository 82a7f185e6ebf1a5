package cn.calriro.iCOOL.social;

import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.notice.NoticeVo;

/**
 * A group notice (type 2): a tap marks it read; a long press offers delete or ignore.
 */
public class GroupNoticeHolder extends NoticeHolder {

    public GroupNoticeHolder(ViewGroup parent) {
        super(createItemView(parent, R.layout.notice_list_item));
    }

    @Override
    protected void bindListeners(final int position, final NoticeVo noticeVo) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showOperateDialog(position, noticeVo, 1);
                return true;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyResult(position, noticeVo);
            }
        });
    }
}
