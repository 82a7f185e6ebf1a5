/*
 * Handles the reply to an accepted invitation: on success it calls finishDeal with 2 and shows the
 * group_accept toast; on failure it calls finishDeal with 4 and then runs the base error handling.
 */
package cn.calriro.iCOOL.social;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.ToastUtils;

class AcceptResponse extends INewHttpResponse<Object> {
    final AcceptClickListener clickListener;

    AcceptResponse(AcceptClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        clickListener.holder.finishDeal(clickListener.position, clickListener.noticeVo, 2);
        ToastUtils.showToastResource(clickListener.holder.context, R.string.group_accept);
    }

    @Override
    public boolean onErrorr(ApiResult error) {
        // 4 is the state that CompanyJoinNoticeHolder displays as group_invalid.
        clickListener.holder.finishDeal(clickListener.position, clickListener.noticeVo, 4);
        return super.onErrorr(error);
    }

}
