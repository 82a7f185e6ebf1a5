/*
 * Row holder for a group notice. A tap reports the notice through notifyResult, and a long press
 * opens the operate dialog. For an invitation (messageType 1), the deal result drives the action
 * button. A result of 1 shows an enabled accept button that asks the server to add the user to the
 * group. Results 2, 3 and 4 show a disabled accepted, ignored or invalid label and swap the long
 * press for a delete-only dialog. Every other notice or result hides the button.
 */
package cn.calriro.iCOOL.social;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.notice.NoticeVo;

import com.brarevio.sociality.group.GroupRepository;

/**
 * A group notice (type 2): a tap marks it read; a long press offers delete or ignore. An
 * invitation (messageType 1) shows its button from the deal result, as CompanyJoinNoticeHolder
 * does for a company's: pending accepts it; accepted, ignored and gone show disabled and the long
 * press offers only delete.
 */
public class GroupNoticeHolder extends NoticeHolder {
    TextView noticeBtn;

    public GroupNoticeHolder(ViewGroup parent) {
        super(createItemView(parent, R.layout.notice_list_item));
        noticeBtn = (TextView) itemView.findViewById(R.id.notice_btn);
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
        //邀请加入群组(被邀请人)
        int dealResult = noticeVo.getMessageType() == 1 ? noticeVo.getDealResult() : 0;
        if (dealResult == 1) {
            noticeBtn.setVisibility(View.VISIBLE);
            noticeBtn.setText(R.string.group_accept1);
            noticeBtn.setEnabled(true);
            // Set again on each bind because holders are reused; AcceptClickListener gets this
            // holder, the notice and the position for handling the reply.
            noticeBtn.setOnClickListener(new AcceptClickListener(this, noticeVo, position) {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) context).http(GroupRepository.getInstance().addMemberByUser(noticeVo.getPostId(), 1),
                            Object.class, new AcceptResponse(this));
                }
            });
        } else if (dealResult >= 2 && dealResult <= 4) {
            noticeBtn.setVisibility(View.VISIBLE);
            noticeBtn.setText(dealResult == 2 ? R.string.group_accept : dealResult == 3 ? R.string.group_ignore : R.string.group_invalid);
            noticeBtn.setEnabled(false);
            // Replaces the operate long press set above, so a settled invitation can only be
            // deleted.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteDialog(position, noticeVo);
                    return true;
                }
            });
        } else {
            // Hidden explicitly so that a reused row does not keep a button from an earlier
            // notice.
            noticeBtn.setVisibility(View.GONE);
        }
    }
}
