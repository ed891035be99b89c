/*
 * Turns a possibly null Integer into text, returning an empty string for null instead of "null".
 */
package com.bravevia.eth.common.format;

public final class NullSafeStrings {

    private static int defaultScale = 4;

    public static String toStringOrEmpty(Integer integerVal) {
        if (integerVal == null) {
            return "";
        }

        return integerVal.toString();
    }
}
