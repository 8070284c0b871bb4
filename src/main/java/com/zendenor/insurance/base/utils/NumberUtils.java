package com.zendenor.insurance.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 金额格式化
 */
public class NumberUtils {

    private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

    private NumberUtils() {
    }

    /**
     * 保留 scale 位小数(四舍五入), e.g. (1234.5, 2, false) → "1234.50", with grouping
     * "1,234.50".
     *
     * @param grouping 是否千位分隔
     */
    public static String formatDoubleToString(double value, int scale, boolean grouping) {
        StringBuilder pattern = new StringBuilder(grouping ? "#,##0" : "0");
        if (scale > 0) {
            pattern.append('.');
            for (int i = 0; i < scale; i++) {
                pattern.append('0');
            }
        }
        DecimalFormat format = new DecimalFormat(pattern.toString());
        format.setRoundingMode(RoundingMode.HALF_UP);
        // NaN and infinity (e.g. a premium that never arrived) show as 0.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0d;
        }
        return format.format(new BigDecimal(String.valueOf(value)));
    }

    /**
     * 元转换为万元, at most scale decimals without trailing zeros, followed by unit: ("500000", 2,
     * "万") → "50万", ("125800.0", 2, "") → "12.58". Text that is no number is returned unchanged.
     */
    public static String yuanConversionWanYuan(String yuan, int scale, String unit) {
        if (TextUtils.isEmpty(yuan)) {
            return "";
        }
        try {
            BigDecimal wan = new BigDecimal(yuan.trim()).divide(TEN_THOUSAND, scale, RoundingMode.HALF_UP);
            String text = wan.signum() == 0 ? "0" : wan.stripTrailingZeros().toPlainString();
            return text + (unit == null ? "" : unit);
        } catch (NumberFormatException e) {
            return yuan;
        }
    }
}
