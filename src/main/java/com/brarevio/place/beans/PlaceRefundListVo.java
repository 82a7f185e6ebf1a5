/*
 * Read-only row with getters only, so fields get values only through direct field writes, and
 * unfilled ones stay 0 or null. PlaceRefundDetailVo extends it with detail fields.
 */
package com.brarevio.place.beans;

import java.math.BigDecimal;

/**
 * One venue refund in the refund list (leasePlaceRefund/getRefundList).
 */
public class PlaceRefundListVo {
    private int id;
    private String name;
    private String img;
    private String address;
    private String reserveDate;
    private int startTime;
    private int endTime;
    /**
     * A BigDecimal, so the refund sum keeps its exact decimal value.
     */
    private BigDecimal amount;
    /**
     * A raw int code whose meanings are not defined in this class.
     */
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return address;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }
}
