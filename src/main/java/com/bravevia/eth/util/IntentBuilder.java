/*
 * Fluent wrapper around one Intent: setClass and each putExtra modify it and return this, and the
 * caller reads the intent field at the end. The context field must be assigned before setClass,
 * which uses it to build the component.
 */
package com.bravevia.eth.util;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 链式构造启动页面的Intent：先设置context，再setClass和putExtra，最后取intent
 */
public class IntentBuilder {

    public Context context;
    public final Intent intent = new Intent();

    public IntentBuilder setClass(Class<?> cls) {
        // Reads context at this call; assigning a different context later does not change the
        // component already set.
        intent.setClass(context, cls);
        return this;
    }

    public IntentBuilder putExtra(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder putExtra(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder putExtra(String key, long value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder putExtra(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder putExtra(String key, double value) {
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder putExtra(String key, Serializable value) {
        // Putting the same key again replaces the earlier value.
        intent.putExtra(key, value);
        return this;
    }

    public IntentBuilder putExtra(String key, Parcelable value) {
        intent.putExtra(key, value);
        return this;
    }
}
