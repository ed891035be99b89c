/*
 * Small text helpers: copy plain text to the system clipboard, color a whole string, shorten large
 * counts to 万 units, prefix amounts with ¥, and compare strings while allowing null.
 */
package com.bravevia.eth.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 复制文字到剪贴板，以及列表里常用的文字格式
 */
public final class ClipboardHelper {

    /** 用户名和动作之间的分隔 */
    public static final String separator = " ";

    private ClipboardHelper() {
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip label is null; only the text is used.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * 整段着色的文字
     */
    public static CharSequence colorText(String text, int color) {
        // Null becomes "", which gives a zero-length span.
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 数量显示，一万及以上显示为“1.2万”，null显示为0
     */
    public static String formatCount(Number count) {
        if (count == null) {
            return "0";
        }
        long value = count.longValue();
        // Example: 12345 gives 1.2345, printed with one decimal as "1.2万"; 9999 stays "9999".
        if (value >= 10000) {
            return String.format("%.1f万", value / 10000.0);
        }
        return String.valueOf(value);
    }

    /**
     * 金额前加人民币符号
     */
    public static String format(String amount) {
        return "¥" + amount;
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls count as equal, and a null never equals a non-null.
        return TextUtils.equals(a, b);
    }
}
