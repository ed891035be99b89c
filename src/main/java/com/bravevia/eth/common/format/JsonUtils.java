/*
 * Converts objects to and from JSON with Gson, mapping camelCase fields to
 * lower_case_with_underscores keys, so applyCount reads and writes apply_count.
 */
package com.bravevia.eth.common.format;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

public final class JsonUtils {
    public static String toJson(Object object) {
        return new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
            .toJson(object);
    }

    /**
     * Builds a new Gson each call; the caller must cast the raw Object result to cls.
     */
    public static Object fromJson(String json, Class cls) {
        return new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
            .fromJson(json, cls);
    }
}
