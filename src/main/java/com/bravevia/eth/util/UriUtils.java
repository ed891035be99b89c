/*
 * Turns a picked image's Uri into a file path. File-scheme Uris give their path directly; any
 * other Uri is queried through the content resolver for the media DATA column.
 */
package com.bravevia.eth.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把选图返回的Uri转为文件路径
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * file类型直接取路径，content类型从媒体库查询；查不到时返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A null cursor and an empty result both yield null.
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            // Closing in finally releases the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            cursor.close();
        }
    }
}
