/*
 * Checks a status code against ten fixed values: 1, 2, 5, 6, 7, 9, 10, 11, 12 and -4. Any other
 * code, such as 0, 3, 4 or 8, gives false.
 */
package com.bravevia.eth.enums;

public final class StatusUtils {
    /**
     * 判断是否为指定的状态码之一
     */
    public static boolean isValidStatus(int status) {
        return status == 1
                || status == -4
                || status == 2
                || status == 6
                || status == 7
                || status == 10
                || status == 9
                || status == 11
                || status == 5
                || status == 12;
    }
}
