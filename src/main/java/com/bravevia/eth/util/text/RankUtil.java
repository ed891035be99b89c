/*
 * Turns message text into a Spannable in which Linkify marks web addresses as clickable links.
 */
package com.bravevia.eth.util.text;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * 消息正文的格式化：网址转为可点击的链接
 */
public final class RankUtil {

    /**
     * parse is static, so the singleton holds no state.
     */
    private static final RankUtil INSTANCE = new RankUtil();

    private RankUtil() {
    }

    public static RankUtil getInstance() {
        return INSTANCE;
    }

    public static Spannable parse(Context context, String content) {
        // Null text gives an empty span instead of an exception.
        SpannableString span = new SpannableString(content == null ? "" : content);
        Linkify.addLinks(span, Linkify.WEB_URLS);
        return span;
    }
}
