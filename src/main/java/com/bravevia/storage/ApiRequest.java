package com.bravevia.storage;

import com.alibaba.sdk.android.a.b_2;
import com.alibaba.sdk.android.a.e.n;
import com.alibaba.sdk.android.a.e.o;
import com.alibaba.sdk.android.a.f_2;

public final class ApiRequest extends RequestBase {
    public String name;
    public String value;
    public String extra;

    public final o execute() {
        // Returns null on exception
        n request = new n(name, value, extra);
        try {
            // Only b_2 and f_2 failures become a null result, and only b_2 prints a stack trace.
            return client.a(request);
        } catch (b_2 e) {
            e.printStackTrace();
        } catch (f_2 ignored) {
            // ignored
        }
        return null;
    }
}
