/*
 * Cuts a summary of at most MAX_LENGTH characters from a start index.
 */
package com.bravevia.eth.util;

/**
 * 字符串截取
 */
public final class StringUtils {

    /** 摘要的最大长度 */
    private static final int MAX_LENGTH = 55;

    private StringUtils() {
    }

    /**
     * 从start起截取最多55个字符，截断时末尾加省略号
     */
    public static String substringCutOff(int start, String text) {
        // Example: 60 characters from start 0 give the first 55 plus an ellipsis; from start 5,
        // exactly 55 remain and are returned whole.
        if (text.length() - start <= MAX_LENGTH) {
            return text.substring(start);
        }
        return text.substring(start, start + MAX_LENGTH) + "…";
    }
}
