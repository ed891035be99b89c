/*
 * Splits a millisecond count into days, hours, minutes and seconds by integer division and returns
 * only the largest units, labeled in Chinese.
 */
package com.bravevia.eth.common.date;

public final class DurationUtils {

    /**
     * @param millis 以毫秒为单位的时间
     * @return 时间, 格式为 X 天 X 小时 X 分钟 X 秒
     */
    public static String formatMillisDuration(long millis) {

        // Example: 90061000 ms gives d=1, h=1, m=1, s=1, so the result shows days, hours and
        // minutes and leaves seconds out.
        long d = millis / (1000 * 60 * 60 * 24);
        long dr = millis % (1000 * 60 * 60 * 24);
        long h = dr / (1000 * 60 * 60);
        long hr = dr % (1000 * 60 * 60);
        long m = hr / (1000 * 60);
        long s = hr % (1000 * 60) / 1000;


        String duration = "";

        if (d > 0) {
            duration = d + " 天 " + h + " 小时 " + m + " 分钟 ";
        } else if (h > 0) {
            duration = h + " 小时 " + m + " 分钟 ";
        } else if (m > 0) {
            duration = m + " 分钟 ";
        } else {
            // Reached for anything under a minute, including negatives: -1500 gives s = -1.
            duration = s + " 秒 ";
        }

        return duration;
    }


}
