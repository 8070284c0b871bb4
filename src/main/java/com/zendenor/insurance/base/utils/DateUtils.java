/*
 * Formats, parses and shifts dates with SimpleDateFormat in Locale.CHINA and Calendar in the
 * device's default time zone. Null or empty input gives "" or null instead of an exception. Each
 * call builds its own formatter, so no SimpleDateFormat instance is shared between threads. The
 * today and yesterday bounds come from dayBegin and dayEnd, which move the current moment by whole
 * days and then set the time of day.
 */
package com.zendenor.insurance.base.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具: formatting, parsing and the day/month arithmetic of the quote and statistics screens.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 当前时间
     */
    public static Date getNow() {
        return new Date();
    }

    /**
     * 当前时间按格式输出, e.g. gainCurrentDate("yyyy-MM-dd HH:mm:ss").
     */
    public static String gainCurrentDate(String pattern) {
        return formatDateTime(getNow(), pattern);
    }

    /**
     * 日期按格式输出; a null date gives "".
     */
    public static String formatDateTime(Date date, String pattern) {
        if (date == null || TextUtils.isEmpty(pattern)) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按格式解析日期; unpadded parts are accepted ("2018-3-5" with yyyy-MM-dd). Text that does not
     * parse gives null.
     */
    public static Date parseDate(String date, String pattern) {
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            // The text is trimmed so surrounding spaces do not fail the parse. The formatter stays
            // lenient, so an impossible day such as the 30th of February rolls over into March
            // instead of giving null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * day 天之后的同一时刻 (negative: before).
     */
    public static Date getDateAfter(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding days through Calendar keeps the wall-clock time, so across a daylight-saving
        // change the result is not exactly 24 hours per day away.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * 开始日期不晚于结束日期
     */
    public static boolean compareDate(Date beginDate, Date endDate) {
        if (beginDate == null || endDate == null) {
            return false;
        }
        // Equal dates count as in order, since a date is not after itself.
        return !beginDate.after(endDate);
    }

    /**
     * 今天 00:00:00
     */
    public static Date getDayBegin() {
        return dayBegin(0);
    }

    /**
     * 今天 23:59:59
     */
    public static Date getDayEnd() {
        return dayEnd(0);
    }

    /**
     * 昨天 00:00:00
     */
    public static Date getYesterdayBegin() {
        return dayBegin(-1);
    }

    /**
     * 昨天 23:59:59
     */
    public static Date getYesterdayEnd() {
        return dayEnd(-1);
    }

    /**
     * 日期(yyyy-MM-dd)加上 month 个月, e.g. addMonth("2018-01-31", 1) → "2018-02-28". Text that
     * does not parse is returned unchanged.
     */
    public static String addMonth(String date, int month) {
        Date parsed = parseDate(date, "yyyy-MM-dd");
        if (parsed == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        // Calendar clamps to the last day of the target month, so the 31st of March minus one
        // month gives the end of February.
        calendar.add(Calendar.MONTH, month);
        return formatDateTime(calendar.getTime(), "yyyy-MM-dd");
    }

    private static Date dayBegin(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        // The day is shifted before the time of day is set. A call just after midnight with offset
        // -1 therefore still lands on the previous calendar day.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static Date dayEnd(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // Millisecond 999 puts the end on the last instant of the day, so dayBegin to dayEnd
        // covers the whole day with no gap before the next dayBegin.
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
}
