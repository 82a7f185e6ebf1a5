package com.brarevio.place.beans;

/**
 * One venue refund in detail (leasePlaceRefund/getRefundInfo): the listed fields, the order it
 * refunds, when it was asked for and paid back (0 while not yet), and the reasons.
 */
public class PlaceRefundDetailVo extends PlaceRefundListVo {
    private int orderId;
    private long createTime;
    private long refundTime;
    private String refundReason;
    private String rejectReason;

    public int getOrderId() {
        return orderId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getRefundTime() {
        return refundTime;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public String getRejectReason() {
        return rejectReason;
    }
}
