/*
 * Text label shown only for authors whose identity marks them as official members; for everyone
 * else it is hidden.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bravevia.eth.R;
import com.bravevia.eth.bean.content.Author;

/**
 * 用户身份标记：官方认证用户显示“官方”，其他用户隐藏
 */
public class IdentityView extends AppCompatTextView {

    public IdentityView(Context context) {
        super(context);
    }

    public IdentityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IdentityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup(Author author) {
        // A null author or null identity counts as not official, so the label is hidden instead of
        // failing.
        boolean official = author != null && author.identity != null && author.identity.officialMember;
        setText(R.string.identity_official);
        // GONE also frees the label's space in the layout.
        setVisibility(official ? VISIBLE : GONE);
    }
}
