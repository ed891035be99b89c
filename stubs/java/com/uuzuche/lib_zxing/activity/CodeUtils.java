// Stand-in for uuzuche lib_zxing's CodeUtils (not served by any registry): only the members the app calls.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

/**
 * The scan result keys and values, and decoding a code from an image file. No barcode decoder is
 * bundled here, so no code is ever found in an image.
 */
public final class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;

    private CodeUtils() {
    }

    public static void analyzeBitmap(String path, AnalyzeCallback analyzeCallback) {
        analyzeCallback.onAnalyzeFailed();
    }

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
