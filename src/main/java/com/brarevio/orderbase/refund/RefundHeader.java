/*
 * Plain mutable holder with a getter and a setter for each field and no logic, parcelling or
 * checks. Unset strings stay null, and icon stays 0, which is not a valid resource id.
 */
package com.brarevio.orderbase.refund;

/**
 * The header row of a refund detail: status icon (drawable id), status, type, refund line and the
 * optional reject reason, refund description and refund reason.
 */
public class RefundHeader {
    private int icon;
    private String status;
    private String type;
    /**
     * The refund line is a ready-made String, not a number, so any amount formatting happens
     * before it is set.
     */
    private String refund;
    /**
     * The three reason fields are independent, and nothing here ties rejectReason to any given
     * status.
     */
    private String rejectReason;
    private String refundDesc;
    private String refundReason;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRefund() {
        return refund;
    }

    public void setRefund(String refund) {
        this.refund = refund;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
}
