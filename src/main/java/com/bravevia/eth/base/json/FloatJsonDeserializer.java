/*
 * Gson deserializer for Float that swallows read errors. Numbers and numeric strings such as
 * "1.25" become floats; anything getAsFloat rejects, such as "abc", an object or a JSON null
 * element, is logged with its raw JSON and becomes 0.0F.
 */
package com.bravevia.eth.base.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.bravevia.eth.util.LogUtil;

import java.lang.reflect.Type;

public final class FloatJsonDeserializer implements JsonDeserializer<Float> {

    @Override
    public final Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return readFloat(json);
    }

    private static Float readFloat(JsonElement json) throws JsonParseException {
        try {
            return json.getAsFloat();
        } catch (Exception e) {
            LogUtil.error("FloatJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
            return 0.0F;
        }
    }
}
