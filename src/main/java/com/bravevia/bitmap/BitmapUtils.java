/*
 * Two static helpers: decode a drawable resource into a Bitmap, and append the current epoch
 * milliseconds to a string.
 */
package com.bravevia.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.IdRes;

public final class BitmapUtils {

    public static Bitmap loadBitmap(Context context, @IdRes int id) {
        // decodeResource returns null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    public static String withTimestamp(String mainPart) {
        return mainPart + System.currentTimeMillis();
    }

}
