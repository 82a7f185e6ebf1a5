package cn.lanlarex.lease.bean;

import java.math.BigDecimal;

/**
 * One other cost of a cancellation (leaseRefund/getRefundOther).
 */
public class CancelRentCostVo {
    private String typeName;
    private BigDecimal amount;

    public String getTypeName() {
        return typeName;
    }

    public BigDecimal getAmount() {
        return amount;
    }

}
