package cn.lanlarex.www.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money for display: a yuan sign and two decimals. formatPriceValue and formatAmount are the
 * names some callers use for the same thing.
 */
public class PriceUtils {

    public static String formatPrice(BigDecimal price) {
        if (price == null) {
            price = BigDecimal.ZERO;
        }
        return "¥" + price.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(double price) {
        return formatPrice(BigDecimal.valueOf(price));
    }

    public static String formatPriceValue(double price) {
        return formatPrice(price);
    }

    public static String formatAmount(double price) {
        return formatPrice(price);
    }

    public static String formatAmount(BigDecimal price) {
        return formatPrice(price);
    }
}
