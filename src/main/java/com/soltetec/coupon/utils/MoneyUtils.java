package com.soltetec.coupon.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts arrive in fen (1 yuan = 100 fen) and are shown in yuan, without the "元" or "￥" that
 * callers add:
 * <ul>
 * <li>format: two decimals always, for the balance (150 -> "1.50", 2000 -> "20.00");</li>
 * <li>formatFenToYuan / formatLongFenToYuan: up to two decimals, trailing zeros dropped
 * (150 -> "1.5", 123 -> "1.23", 2000 -> "20");</li>
 * <li>formatFenToYuanOneDecimal: one decimal, rounded half up (1990 -> "19.9", 1999 -> "20.0");</li>
 * <li>formatFenToYuanInteger: whole yuan, the fen part cut off (550 -> "5").</li>
 * </ul>
 */
public class MoneyUtils {

    public static String format(int fen) {
        return toYuan(fen).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatFenToYuan(int fen) {
        return formatLongFenToYuan(fen);
    }

    public static String formatLongFenToYuan(long fen) {
        return toYuan(fen).stripTrailingZeros().toPlainString();
    }

    public static String formatFenToYuanOneDecimal(int fen) {
        return toYuan(fen).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatFenToYuanInteger(int fen) {
        return String.valueOf(fen / 100);
    }

    private static BigDecimal toYuan(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2);
    }
}
