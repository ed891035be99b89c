/*
 * Gson deserializer for Double that swallows read errors. Values that can be read as numbers,
 * including numeric strings such as "2.5", become doubles; anything else, such as "abc", an object
 * or a JSON null element, is logged and becomes 0.0.
 */
package com.bravevia.eth.base.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.bravevia.eth.util.LogUtil;

import java.lang.reflect.Type;

public final class DoubleJsonDeserializer implements JsonDeserializer<Double> {
    @Override
    public final Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return readDouble(json);
    }

    private static Double readDouble(JsonElement json) throws JsonParseException {
        try {
            return json.getAsDouble();
        } catch (Exception e) {
            LogUtil.error("DoubleJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
            return 0.0;
        }
    }
}
