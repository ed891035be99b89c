/*
 * Strips HTML to plain text; null gives "".
 */
package com.bravevia.eth.util;

import android.text.Html;

/**
 * HTML转换
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /**
     * 去掉标签后的纯文本
     */
    public static String toPlainText(String html) {
        // trim drops leading and trailing whitespace, including line breaks that block tags add.
        return html == null ? "" : Html.fromHtml(html).toString().trim();
    }
}
