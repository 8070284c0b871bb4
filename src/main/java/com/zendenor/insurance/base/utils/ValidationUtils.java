package com.zendenor.insurance.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks of the values typed into or returned for the insurance forms: plate number, owner
 * name, mobile number and dates.
 */
public class ValidationUtils {

    /**
     * 车牌号: province abbreviation, issuing-office letter, then 5 characters (normal plate, e.g.
     * 浙A12345) or 6 (new-energy plate, e.g. 粤BD12345). I and O are never used; the last place may
     * also be 挂/学/警/港/澳.
     */
    private static final Pattern CAR_NUM = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");

    /**
     * 姓名: Chinese characters, minority names joined by a middle dot (买买提·艾力), and company
     * owners with brackets (某某租赁有限公司（杭州）); 2 to 40 characters.
     */
    private static final Pattern LEGAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5][\\u4e00-\\u9fa5（）()]*([·•][\\u4e00-\\u9fa5]+)*$");

    /**
     * 手机号: 11 digits starting with 13–19.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 用户名(昵称): letters, digits, Chinese characters, _ and the middle dot.
     */
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9_\\u4e00-\\u9fa5·•]{2,20}$");

    private ValidationUtils() {
    }

    public static boolean validateCarNum(String carNum) {
        if (TextUtils.isEmpty(carNum)) {
            return false;
        }
        return CAR_NUM.matcher(carNum.trim().toUpperCase(Locale.US)).matches();
    }

    public static boolean isLegalName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String trimmed = name.trim();
        return trimmed.length() >= 2 && trimmed.length() <= 40 && LEGAL_NAME.matcher(trimmed).matches();
    }

    public static boolean validateMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        return MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 手机号中间四位显示为*, e.g. 13812345678 → 138****5678. Anything that is no mobile number is
     * returned unchanged (null as "").
     */
    public static String validateMobileReplace(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        if (!validateMobile(mobile)) {
            return mobile;
        }
        String trimmed = mobile.trim();
        return trimmed.substring(0, 3) + "****" + trimmed.substring(7);
    }

    /**
     * A user name that can be shown as is: 2 to 20 characters, and not just the phone number
     * (which is what an account without a chosen name carries).
     */
    public static boolean validateUserName(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return false;
        }
        String trimmed = userName.trim();
        return USER_NAME.matcher(trimmed).matches() && !validateMobile(trimmed);
    }

    /**
     * Whether the text is a real calendar date in the given pattern (2019-02-30 is not).
     */
    public static boolean isValidDate(String date, String pattern) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(pattern)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            format.parse(date.trim());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
