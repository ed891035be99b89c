/*
 * Reads a whole text file from the app's assets folder into a String.
 */
package com.bravevia.eth.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets下的文本文件
 */
public class AssetFileReader {

    /**
     * 读取失败时返回空串
     */
    public String readAsset(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            try {
                return StreamUtils.readAll(in);
            } finally {
                // Closing in finally releases the stream even when reading throws.
                in.close();
            }
        } catch (IOException e) {
            // Covers failures to open, read or close, including a missing file.
            return "";
        }
    }
}
