/*
 * Formats millisecond timestamps and Date objects with fixed SimpleDateFormat patterns, and turns
 * a second count into a day/hour/minute string whose unit labels come from Android string
 * resources. The millisecond formatters treat 0 as absent and return an empty string, while the
 * Date-based ones return null for a null Date. Each date formatting call creates its own
 * SimpleDateFormat in the device's default locale and time zone.
 */
package com.bravevia.eth.common.date;

import android.content.Context;

import com.google.common.base.Strings;
import com.bravevia.eth.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * 日期和时间工具类
 */
public abstract class TimeUtils {


    private static final int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * date - > yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long currentTimeStamp) {
        // Only 0 counts as missing; negative values still format as dates before 1970.
        if (currentTimeStamp == 0) {
            return "";
        }
        Date date = new Date(currentTimeStamp);
        return formatDate(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * date -> dd日HH点
     */
    public static String formatDayHour(long currentTimeStamp) {
        if (currentTimeStamp == 0) {
            return "";
        }
        Date date = new Date(currentTimeStamp);
        return formatDate(date, "dd日HH点");
    }

    private static String formatDate(Date date, String formater) {
        if (date == null) {
            return null;
        }
        // SimpleDateFormat is not thread-safe, so a fresh instance per call keeps concurrent
        // callers apart.
        return new SimpleDateFormat(formater).format(date);
    }

    public static String formatMonthDayTime(Date date) {
        return formatDate(date, "MM-dd HH:mm");
    }

    public static String formatMonthDayTimeSeconds(long millis) {
        if (millis == 0) {
            return "";
        }
        return new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(millis));

    }

    public static String formatHour(Date tm) {
        if (tm == null) {
            return null;
        }
        return new SimpleDateFormat("HH").format(tm);
    }

    public static String formatElapsed(Context context, long timeInSeconds) {
        // The sign is dropped and leftover seconds are ignored. Example: 90061 gives days 1, hours
        // 25-24=1, minutes 1501-60-1440=1; because days is positive the result is 01 plus the day
        // label and 01 plus the hour label, with minutes left out.
        long secondsLong = Math.abs(timeInSeconds);
        long ms_days = TimeUnit.SECONDS.toDays(secondsLong);
        long ms_hours = TimeUnit.SECONDS.toHours(secondsLong);
        ms_hours = ms_hours - ms_days * 24;
        long ms_min = TimeUnit.SECONDS.toMinutes(secondsLong);
        ms_min = ms_min - ms_hours * 60 - ms_days * 24 * 60;
        String returnString = "";

        if (ms_days > 0) {
            returnString += String.format("%02d", ms_days) + context.getString(R.string.base_day);
        }

        if (ms_hours > 0) {
            returnString += String.format("%02d", ms_hours) + context.getString(R.string.base_hour);
        }

        // Once days appear, minutes are omitted even when non-zero.
        if (ms_days > 0) {
            return returnString;
        }

        if (ms_min > 0) {
            returnString += String.format("%02d", ms_min) + context.getString(R.string.base_minute);
        }

        // Under one minute, including 0, nothing was appended, so a fixed literal is returned
        // instead of a resource string.
        if (Strings.isNullOrEmpty(returnString)) {
            returnString = "01分";
        }


        return returnString;
    }
}
