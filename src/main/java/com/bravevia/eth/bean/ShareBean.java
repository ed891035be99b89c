package com.bravevia.eth.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A shared piece of content (an event, a blog): its text, cover images and extra fields.
 */
public class ShareBean implements Serializable {
    public String id;
    public String title;
    public String content;
    public List<CoverImage> images;
    public Map<String, Object> extra;

    /**
     * Identifies the item in the read-state lists.
     */
    public String getKey() {
        return "share_" + id;
    }

    public static class CoverImage implements Serializable {
        public String url;
    }
}
