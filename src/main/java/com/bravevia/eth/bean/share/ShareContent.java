package com.bravevia.eth.bean.share;

import java.io.Serializable;

/**
 * What a share dialog sends: texts, links and icons of one shared item.
 */
public class ShareContent implements Serializable {
    public String title;
    public String summary;
    public String description;
    public String text;
    public String imageUrl;
    public String url;
    public int appIcon;
    public int defaultIcon;

    /**
     * Texts for targets that take a separate title and description.
     */
    public static class Extra implements Serializable {
        public String title;
        public String description;
    }
}
