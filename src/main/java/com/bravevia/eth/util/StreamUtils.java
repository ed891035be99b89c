/*
 * Reads an input stream to its end into memory and decodes it as UTF-8.
 */
package com.bravevia.eth.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 流读取
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * 按UTF-8读出流的全部内容，不关闭流
     */
    public static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at the end of the stream, and each pass copies only the n bytes it
        // filled.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
