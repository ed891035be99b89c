/*
 * Fluent wrapper around one Bundle: each put stores a value and returns this, and the caller reads
 * the finished bundle field. Putting the same key again overwrites the earlier value.
 */
package com.bravevia.eth.util;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 链式构造Fragment参数
 */
public class BundleBuilder {

    public final Bundle bundle = new Bundle();

    public BundleBuilder put(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder put(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public BundleBuilder put(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    /**
     * A boxed Integer, Long or Boolean matches this overload before unboxing is tried, so it is
     * stored as Serializable rather than as a primitive.
     */
    public BundleBuilder put(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }
}
