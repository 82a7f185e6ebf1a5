/*
 * Two-outcome callback that payment code uses to report success or failure.
 */
package cn.calriro.iCOOL.pay;

public interface PayResultListener {
    void paySuccess();

    void payFailure();
}
