/*
 * Click handler for a pending join request's button: it sends decision 1 through addCompanyUser
 * for the notice's post and user ids, and passes itself to ConfirmResponse so the reply updates
 * the same row.
 */
package cn.calriro.iCOOL.social;

import android.view.View;

import cn.lanlarex.businessbase.base.BaseActivity;
import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.company.CompanyApi;

class ConfirmClickListener implements View.OnClickListener {
    final CompanyJoinNoticeHolder holder;
    final NoticeVo noticeVo;
    final int position;

    ConfirmClickListener(CompanyJoinNoticeHolder holder, NoticeVo noticeVo, int position) {
        this.holder = holder;
        this.noticeVo = noticeVo;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity) holder.context).http(CompanyApi.getInstance().addCompanyUser(noticeVo.getPostId(), noticeVo.getUserId(), 1),
                Object.class, new ConfirmResponse(this));
    }

}
