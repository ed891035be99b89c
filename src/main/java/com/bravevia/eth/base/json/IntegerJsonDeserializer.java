/*
 * Gson deserializer for Integer that swallows read errors. getAsInt truncates a number such as 3.7
 * to 3 and parses a string such as "12". A value it cannot read, such as the string "1.5", an
 * object or a JSON null element, is logged and becomes 0.
 */
package com.bravevia.eth.base.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.bravevia.eth.util.LogUtil;

import java.lang.reflect.Type;

public final class IntegerJsonDeserializer implements JsonDeserializer<Integer> {

    @Override
    public final Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return readInteger(json);
    }

    private static Integer readInteger(JsonElement json) throws JsonParseException {
        try {
            return json.getAsInt();
        } catch (Exception e) {
            LogUtil.error("IntegerJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
            return 0;
        }
    }
}
