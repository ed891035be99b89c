package com.bravevia.storage;

import com.alibaba.sdk.android.a.c_2;

public class RequestBase {
    protected c_2 client;

    /**
     * Subclasses call client directly, so this must be set before any request runs.
     */
    public final void setClient(c_2 client) {
        this.client = client;
    }
}
