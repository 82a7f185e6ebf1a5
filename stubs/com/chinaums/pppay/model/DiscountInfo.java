// Stand-in for the ChinaUMS pay plugin's DiscountInfo: a card's discount, in fen.
package com.chinaums.pppay.model;

public class DiscountInfo {
    public String discountAmt;
}
