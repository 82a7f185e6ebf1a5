package cn.calriro.iCOOL.social;

import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.company.CompanyApi;

/**
 * Accepts the company invitation of this notice by sending decision 1 for its post id;
 * rejectInvite sends 2 for the same request. GroupNoticeHolder sends a group's through its own
 * onClick.
 */
class AcceptClickListener implements View.OnClickListener {
    final NoticeHolder holder;
    final NoticeVo noticeVo;
    final int position;

    AcceptClickListener(NoticeHolder holder, NoticeVo noticeVo, int position) {
        this.holder = holder;
        this.noticeVo = noticeVo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) holder.context).http(CompanyApi.getInstance().addCompanyByUser(noticeVo.getPostId(), 1),
                Object.class, new AcceptResponse(this));
    }

}
