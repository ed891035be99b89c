/*
 * Saves and restores lists as JSON files named "list_" plus the key in the app cache directory;
 * saveList overwrites that file and loadList parses it back into a List of the given item class.
 * Failures are absorbed: loading gives null and saving only logs a warning. The system may remove
 * files in the cache directory, so callers treat null as no cache.
 */
package com.bravevia.eth.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 列表数据的本地缓存：以JSON文件保存在应用缓存目录下，一个key一个文件
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    /**
     * 读出缓存的列表；没有缓存、读取失败或未给出条目类型时返回null
     */
    public static <T> List<T> loadList(Context context, String key, Class<T> itemClass) {
        File file = cacheFile(context, key);
        if (itemClass == null || !file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                // getParameterized rebuilds List<itemClass> at runtime, since T is erased; Gson's
                // syntax errors are RuntimeExceptions and land in the catch below.
                return new Gson().fromJson(StreamUtils.readAll(in), TypeToken.getParameterized(List.class, itemClass).getType());
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static void saveList(Context context, String key, List<?> items) {
        try {
            // FileOutputStream without append truncates, so each save replaces the previous list.
            OutputStream out = new FileOutputStream(cacheFile(context, key));
            try {
                out.write(new Gson().toJson(items).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtil.warn("CacheUtil-save-error:" + key);
        }
    }

    private static File cacheFile(Context context, String key) {
        return new File(context.getCacheDir(), "list_" + key);
    }
}
