/*
 * Static helpers that mask card numbers to the last four digits, wrap TextUtils.isEmpty, and
 * format Calendar values or "yyyy-MM-dd HH:mm:ss" strings as full timestamps, dates or relative
 * Chinese phrases. The relative forms go through friendly, which buckets the age in seconds. Each
 * call builds its own SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.bravevia.eth.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 卡号打码、空串判断和时间显示（如“3分钟前”）
 */
public final class AccountMasker {

    private static final String FULL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private AccountMasker() {
    }

    /**
     * 只显示卡号后四位，如“**** **** **** 1234”
     */
    public static String mask(String cardNo) {
        // Null or up to four characters come back unchanged; longer input always gets three masked
        // groups whatever its length, e.g. "6222020200112233" gives "**** **** **** 2233".
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * “yyyy-MM-dd HH:mm:ss”格式的时间
     */
    public static String formatCalendar(Calendar calendar) {
        return new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 相对现在的友好时间
     */
    public static String formatTime(Calendar calendar) {
        return friendly(calendar.getTime());
    }

    /**
     * 把“yyyy-MM-dd HH:mm:ss”格式的时间转为友好时间，无法解析时原样返回
     */
    public static String toFriendlyTime(String time) {
        // Null or empty input returns "" before any parsing.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return friendly(new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 把“yyyy-MM-dd HH:mm:ss”格式的时间转为“yyyy-MM-dd”，无法解析时原样返回
     */
    public static String formatDate(String time) {
        try {
            Date date = new SimpleDateFormat(FULL_PATTERN, Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    private static String friendly(Date date) {
        // Age in whole seconds, truncated; a future time gives a negative value and falls into the
        // first branch.
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        }
        if (diff < 3600) {
            // Integer division floors: 150 s gives 2, so "2分钟前".
            return diff / 60 + "分钟前";
        }
        if (diff < 86400) {
            return diff / 3600 + "小时前";
        }
        // From 86400 up to 172799 s, that is one day to just under two.
        if (diff < 2 * 86400) {
            return "昨天";
        }
        if (diff < 30 * 86400) {
            // Two to 29 days, e.g. 432000 s gives "5天前".
            return diff / 86400 + "天前";
        }
        // Thirty days or older shows only the calendar date.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
