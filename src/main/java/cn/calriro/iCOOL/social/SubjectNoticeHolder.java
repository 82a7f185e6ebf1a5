/*
 * Notice row using the shared list item layout. A long press opens the delete-only dialog, and a
 * plain tap is consumed with no action, so it neither marks the notice read nor navigates.
 */
package cn.calriro.iCOOL.social;

import android.view.View;
import android.view.ViewGroup;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.notice.NoticeVo;

public class SubjectNoticeHolder extends NoticeHolder {

    public SubjectNoticeHolder(ViewGroup parent) {
        super(createItemView(parent, R.layout.notice_list_item));
    }

    @Override
    protected void bindListeners(final int pos, final NoticeVo notice) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showDeleteDialog(pos, notice);
                // Returning true consumes the long press so no click fires after it.
                return true;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


}
