/*
 * Formats amounts in units of ten thousand and maps a gender code to a label; non-positive amounts
 * and conversion errors give "0".
 */
package com.calmevel.merchant.expand;

import java.math.BigDecimal;

public abstract class FormatUtils {
    public static final String formatTenThousand(long amount) {
        if (amount > 0) {
            try {
                // Rounding mode 1 is ROUND_DOWN, so the two-place result is truncated: 123456
                // becomes 12.3456, then 12.34.
                return StringExpandKt2.formatNumber(String.valueOf(new BigDecimal(amount).divide(new BigDecimal(10000)).setScale(2, 1).doubleValue()));
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
        }
        return "0";
    }

    public static final String genderText(int gender) {
        return gender == 1 ? "男" : "女";
    }
}
