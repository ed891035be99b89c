/*
 * Scans the text once with a regular expression for bracketed codes of one to four characters and
 * replaces each code found in the EMOJIS table by its emoji, copying everything else unchanged.
 */
package com.bravevia.eth.ui.emoji;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the bracket codes that comments carry, e.g. "[微笑]", into emoji characters. Unknown codes
 * stay as written.
 */
public final class EmojiParser {

    /**
     * No brackets are allowed inside, so "[[赞]]" matches only the inner "[赞]" and becomes "[" +
     * emoji + "]"; "[abcde]" is too long to match at all.
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");
    private static final Map<String, String> EMOJIS = new HashMap<>();

    static {
        EMOJIS.put("[微笑]", "\uD83D\uDE42");
        EMOJIS.put("[大笑]", "\uD83D\uDE04");
        EMOJIS.put("[可爱]", "\uD83D\uDE0A");
        EMOJIS.put("[色]", "\uD83D\uDE0D");
        EMOJIS.put("[难过]", "\uD83D\uDE1E");
        EMOJIS.put("[流泪]", "\uD83D\uDE22");
        EMOJIS.put("[生气]", "\uD83D\uDE20");
        EMOJIS.put("[惊讶]", "\uD83D\uDE2E");
        EMOJIS.put("[赞]", "\uD83D\uDC4D");
        EMOJIS.put("[鼓掌]", "\uD83D\uDC4F");
        EMOJIS.put("[爱心]", "\u2764");
        EMOJIS.put("[玫瑰]", "\uD83C\uDF39");
    }

    public static CharSequence parse(Resources resources, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher = CODE.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String emoji = EMOJIS.get(matcher.group());
            // quoteReplacement keeps '$' and '\' in emoji or unmatched codes from being read as
            // group references.
            matcher.appendReplacement(out, Matcher.quoteReplacement(emoji != null ? emoji : matcher.group()));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
