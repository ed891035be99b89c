/*
 * Base class for compound widgets. Both constructors call init and then initView after the
 * FrameLayout constructor has run, and the class adds shortcuts for string resources.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 自定义组合控件的基类。两个构造方法都依次调用init和initView，代码创建时attrs为null。
 */
public class EthFrameLayout extends FrameLayout {

    /**
     * The hooks run inside the superclass constructor, before a subclass's field initializers. A
     * subclass field that has an initializer would be reset after the hook returns.
     */
    public EthFrameLayout(Context context) {
        super(context);
        init(null);
        initView(null);
    }

    public EthFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        initView(attrs);
    }

    protected void init(AttributeSet attrs) {
    }

    protected void initView(AttributeSet attrs) {
    }

    public String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    public String getString(@StringRes int resId, Object... args) {
        return getContext().getString(resId, args);
    }

    public String formatString(@StringRes int resId, Object... args) {
        // Gives the same result as getString with arguments.
        return getContext().getString(resId, args);
    }
}
