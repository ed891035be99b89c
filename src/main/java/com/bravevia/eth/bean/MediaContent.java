package com.bravevia.eth.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Media attached to a piece of content.
 */
public final class MediaContent {

    /**
     * One image: its thumbnail, the full picture and its size.
     */
    public static class ImageInfo implements Serializable {
        public String thumb;
        public String href;
        public int width;
        public int height;

        /**
         * An image is usable when it has a thumbnail or a full picture.
         */
        public static boolean isValid(ImageInfo imageInfo) {
            return imageInfo != null && (!TextUtils.isEmpty(imageInfo.thumb) || !TextUtils.isEmpty(imageInfo.href));
        }
    }
}
