package com.brarevio.coupon.constant;

/**
 * States of a bound coupon, as its "status" field carries them (the list tabs ask for 0 unused,
 * 1 used and 4 invalid).
 */
public enum CouponState {
    unused(0),
    timeout(3),
    overdue(4);

    private final int state;

    CouponState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
