/*
 * Gson deserializer that builds a MediaContent.ImageInfo from the thumb, href, h and w members of
 * a JSON object. Each member is converted through the context, so any other deserializers
 * registered with it also apply. Input that is not an object, an info that fails isValid, or an
 * exception during conversion all give null instead of an error. Only the exception case is
 * logged, at warn level.
 */
package com.bravevia.eth.base.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.bravevia.eth.bean.MediaContent;
import com.bravevia.eth.util.LogUtil;

import java.lang.reflect.Type;

public final class ImageJsonDeserializer implements JsonDeserializer<MediaContent.ImageInfo> {

    @Override
    public final MediaContent.ImageInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return readImage(json, context);
    }

    private static MediaContent.ImageInfo readImage(JsonElement json, JsonDeserializationContext context) throws JsonParseException {
        try {
            if (json instanceof JsonObject) {
                MediaContent.ImageInfo imageInfo = new MediaContent.ImageInfo();
                JsonObject jsonObject = json.getAsJsonObject();
                // A missing key makes get return null, and the context turns a null element into
                // null rather than throwing.
                imageInfo.thumb = context.deserialize(jsonObject.get("thumb"), String.class);
                imageInfo.href = context.deserialize(jsonObject.get("href"), String.class);
                imageInfo.height = context.deserialize(jsonObject.get("h"), int.class);
                imageInfo.width = context.deserialize(jsonObject.get("w"), int.class);
                // Rejected entries come back as null, so callers must handle a null image.
                return MediaContent.ImageInfo.isValid(imageInfo) ? imageInfo : null;
            } else {
                return null;
            }
        } catch (Exception e) {
            LogUtil.warn("ImageJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
            return null;
        }
    }
}
