package com.bravevia.eth.ui.detail;

import java.io.File;

/**
 * The app's image cache folders; the application sets both paths at start.
 */
public final class CacheDirs {

    public static String customCacheDir;
    public static String collectionCacheDir;

    /**
     * Creates the collection folder when true, the custom folder when false.
     */
    public static void prepare(boolean collection) {
        File dir = new File(collection ? collectionCacheDir : customCacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
