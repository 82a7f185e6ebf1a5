// Stand-in for the ChinaUMS pay plugin's BankCard: one payment medium of the user.
package com.chinaums.pppay.model;

public class BankCard {
    public String cardNum;
    public String bankName;
    public String cardType;
    public String paymentMedium;
    public boolean selected;
}
