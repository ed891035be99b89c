/*
 * Holds the OSS client; setClient must run before a subclass such as ApiRequest calls execute.
 */
package com.bravevia.storage;

import com.alibaba.sdk.android.oss.OSS;

public class RequestBase {
    protected OSS client;

    public final void setClient(OSS client) {
        this.client = client;
    }
}
