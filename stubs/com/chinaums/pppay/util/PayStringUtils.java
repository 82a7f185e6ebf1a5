// Stand-in for the ChinaUMS pay plugin's PayStringUtils.
package com.chinaums.pppay.util;

import com.chinaums.pppay.DrawableRes;

import java.math.BigDecimal;

public class PayStringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** The last 4 characters of a card number ("" when shorter). */
    public static String getCardNoTail(String cardNum) {
        if (cardNum == null || cardNum.length() < 4) {
            return "";
        }
        return cardNum.substring(cardNum.length() - 4);
    }

    /** mode 1: an amount in fen as yuan with 2 decimals ("1234" gives "12.34"); else as given. */
    public static String formatAmount(String amount, int mode) {
        if (isEmpty(amount)) {
            return "";
        }
        if (mode != 1) {
            return amount;
        }
        return new BigDecimal(amount.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The bank name cut to maxLength characters, with "..." when cut. */
    public static String formatBankName(String bankName, int maxLength) {
        if (bankName == null) {
            return "";
        }
        return bankName.length() > maxLength ? bankName.substring(0, maxLength) + "..." : bankName;
    }

    /** No bank logos ship with the stand-in: every bank gets the default logo. */
    public static int getBankLogoResId(String bankName) {
        return DrawableRes.bank_logo_default;
    }
}
