package com.brarevio.place.beans;

/**
 * One venue order in detail (leasePlaceOrder/getOrderInfo): the order and the venue's address,
 * opening hours and the time it was paid (0 when unpaid).
 */
public class PlaceDetailVo extends PlaceOrderVo {
    private String placeAddress;
    private int openTime;
    private int closeTime;
    private long payTime;

    public String getPlaceAddress() {
        return placeAddress;
    }

    public int getOpenTime() {
        return openTime;
    }

    public int getCloseTime() {
        return closeTime;
    }

    public long getPayTime() {
        return payTime;
    }
}
