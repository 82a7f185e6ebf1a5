/*
 * Takes a loaded order detail, stores it as the activity's orderDetail, and then calls toPay with
 * it, which opens the pay channel chooser for that order.
 */
package cn.lanlarex.lease;

import cn.lanlarex.businessbase.http.resp.INewHttpResponse;
import cn.lanlarex.lease.bean.DeskLongDetailVo;

class DeskLongDetailResponse extends INewHttpResponse<DeskLongDetailVo> {
    final RentStationLongOrderDetailsActivity activity;

    DeskLongDetailResponse(RentStationLongOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DeskLongDetailVo response) {
        activity.orderDetail = response;
        activity.toPay(activity.orderDetail);
    }
}
