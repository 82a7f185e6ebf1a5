package com.brarevio.active.beans;

/**
 * The order behind an activity enrolment (activityTicketsApp/getActivityOrderById): its id is what
 * the pay screen takes.
 */
public class ActiveOrderVo {
    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
