/*
 * Checks a phone string after trimming: it must be non-null and be "1" followed by ten more
 * digits, so "13812345678" passes.
 */
package com.bravevia.eth.util;

import java.util.regex.Pattern;

/**
 * 手机号校验：1开头的11位数字
 */
public final class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PhoneValidator() {
    }

    public static boolean isValid(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
