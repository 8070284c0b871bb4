package com.zendenor.insurance.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验 (GB 11643): 18 digits = 6 digits region code, 8 digits birth date, 3 digits
 * sequence and a check character (0–9 or X); the old 15-digit form has a 6-digit birth date and
 * no check character.
 */
public class IdCardValidator {

    /**
     * Weights of the first 17 digits, 2^(18-i) mod 11.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Check character for each value of the weighted sum mod 11.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * First two digits: the province-level divisions.
     */
    private static final String PROVINCE_CODES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,"
            + "50,51,52,53,54,61,62,63,64,65,71,81,82,";

    private IdCardValidator() {
    }

    public static boolean isValidatedIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        String id = idCard.trim().toUpperCase(Locale.US);
        if (id.length() == 18) {
            return id.substring(0, 17).matches("\\d{17}")
                    && validProvince(id)
                    && validBirthday(id.substring(6, 14), "yyyyMMdd")
                    && id.charAt(17) == checkCode(id);
        }
        if (id.length() == 15) {
            return id.matches("\\d{15}")
                    && validProvince(id)
                    && validBirthday("19" + id.substring(6, 12), "yyyyMMdd");
        }
        return false;
    }

    /**
     * 隐藏出生日期等中间部分, e.g. 330102199001011234 → 330102********1234. Short text is returned
     * unchanged (null as "").
     */
    public static String replaceStr(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return "";
        }
        String id = idCard.trim();
        if (id.length() <= 10) {
            return id;
        }
        StringBuilder builder = new StringBuilder(id.substring(0, 6));
        for (int i = 6; i < id.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(id.substring(id.length() - 4)).toString();
    }

    private static boolean validProvince(String id) {
        return PROVINCE_CODES.contains("," + id.substring(0, 2) + ",");
    }

    /**
     * A real calendar date, not after today and not before 1900.
     */
    private static boolean validBirthday(String birthday, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            return !date.after(new Date()) && Integer.parseInt(birthday.substring(0, 4)) >= 1900;
        } catch (ParseException | NumberFormatException e) {
            return false;
        }
    }

    private static char checkCode(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }
}
