/*
 * Notice row for follow notices. It reuses DefaultNoticeHolder and replaces only its listeners: a
 * long press offers deletion, and a tap reports the notice and then opens the sender's profile.
 */
package cn.calriro.iCOOL.social;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.businessbase.notice.NoticeVo;

import com.brarevio.loginpersonal.ui.personal.activity.ProfileActivity;

public class FollowNoticeHolder extends DefaultNoticeHolder {

    public FollowNoticeHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    protected void bindListeners(final int position, final NoticeVo noticeVo) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDeleteDialog(position, noticeVo);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notice is reported before the profile opens. The user id is sent as a
                // string, with the notice id alongside.
                notifyResult(position, noticeVo);
                Intent intent = new Intent(context, ProfileActivity.class);
                intent.putExtra("userId", String.valueOf(noticeVo.getMessageUser().getId()));
                intent.putExtra("noticeId", noticeVo.getId());
                context.startActivity(intent);
            }
        });
    }
}
