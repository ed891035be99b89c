/*
 * Turns raw text into a display Spannable. It undoes one level of HTML entity escaping, adds spans
 * for matches of the mention pattern and then the link pattern, and finally replaces emoji through
 * EmojiParser at the keyboard's emoji size. Null or empty input returns null, not an empty
 * Spannable.
 */
package com.bravevia.eth.util.text;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.TextUtils;

import com.bravevia.eth.ui.emoji.EmojiParser;
import com.bravevia.eth.util.KeyboardUtil;

public final class HtmlTextHelper extends LinkSpanBase {
    /**
     * Built eagerly when the class loads; the static buildSpannable never uses it.
     */
    private static HtmlTextHelper instance = new HtmlTextHelper();

    public static HtmlTextHelper getInstance() {
        return instance;
    }

    public static Spannable buildSpannable(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        if (!TextUtils.isEmpty(text)) {
            // "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" and not "<". Only one level
            // of escaping is undone.
            text = text.replace("&lt;", "<")
                    .replace("&gt;", ">")
                    .replace("&quot;", "\"")
                    .replace("&amp;", "&");
        }
        // The mention spans go on before the link spans, and both are applied before emoji parsing
        // sees the text.
        Spannable str = LinkSpanBase.applySpans(
                LinkSpanBase.applySpans(toSpannable(text), LinkSpanBase.mentionPattern, new LinkSpanBase$2(context)),
                LinkSpanBase.linkPattern, new LinkSpanBase$3(context));
        Resources resources = context.getResources();
        return EmojiParser.parse(resources, str, (int) KeyboardUtil.getEmojiSize(resources));
    }
}
