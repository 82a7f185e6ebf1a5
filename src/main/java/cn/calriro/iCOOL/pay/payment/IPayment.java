/*
 * Contract for payment types: pay starts a payment and close drops its references.
 */
package cn.calriro.iCOOL.pay.payment;

public interface IPayment {

    public void pay();

    public void close();
}
