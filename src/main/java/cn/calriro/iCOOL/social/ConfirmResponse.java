/*
 * Handles the reply to a join confirmation: on success it calls finishDeal with 2 and shows the
 * group_confirm1 toast; on failure it calls finishDeal with 4 before the base error handling runs.
 */
package cn.calriro.iCOOL.social;

import cn.calriro.iCOOL.R;
import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.urhttp.bean.ApiResult;
import cn.lanlarex.www.utils.ToastUtils;

class ConfirmResponse extends INewHttpResponse<Object> {
    final ConfirmClickListener clickListener;

    ConfirmResponse(ConfirmClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(Object response) {
        // The holder, position and notice all come from the listener that sent the request.
        clickListener.holder.finishDeal(clickListener.position, clickListener.noticeVo, 2);
        ToastUtils.showToastResource(clickListener.holder.context, R.string.group_confirm1);
    }

    @Override
    public boolean onErrorr(ApiResult error) {
        clickListener.holder.finishDeal(clickListener.position, clickListener.noticeVo, 4);
        return super.onErrorr(error);
    }

}
