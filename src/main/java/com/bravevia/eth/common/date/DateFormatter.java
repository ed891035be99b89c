/*
 * Formats and parses dates by pattern under Locale.CHINA. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.bravevia.eth.common.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按模式格式化和解析日期
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析失败时返回时间起点（1970年），即视为早已过期
     */
    public static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return new Date(0);
        }
    }
}
