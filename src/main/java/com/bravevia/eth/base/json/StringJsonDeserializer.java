/*
 * Gson deserializer for String that swallows read errors. Primitives come back as their text, so
 * the number 5 becomes "5". Objects, arrays not holding exactly one element, and JSON null
 * elements are logged and give null.
 */
package com.bravevia.eth.base.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.bravevia.eth.util.LogUtil;

import java.lang.reflect.Type;

public final class StringJsonDeserializer implements JsonDeserializer<String> {

    @Override
    public final String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return readString(json);
    }

    private static String readString(JsonElement json) throws JsonParseException {
        try {
            return json.getAsString();
        } catch (Exception e) {
            LogUtil.error("StringJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
            return null;
        }
    }
}
