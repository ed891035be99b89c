package com.bravevia.storage;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.ServiceException;

public final class ApiRequest extends RequestBase {
    public String name;
    public String value;
    public String extra;

    public final PutObjectResult execute() {
        // Returns null on exception
        PutObjectRequest request = new PutObjectRequest(name, value, extra);
        try {
            // Only ClientException and ServiceException failures become a null result, and only ClientException prints a stack trace.
            return client.putObject(request);
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException ignored) {
            // ignored
        }
        return null;
    }
}
