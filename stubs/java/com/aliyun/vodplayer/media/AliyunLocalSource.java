// Stand-in for the Aliyun VOD player's AliyunLocalSource (not served by any registry): only the members the app calls.
package com.aliyun.vodplayer.media;

/**
 * A video given by its URL or file path.
 */
public class AliyunLocalSource {
    private final String source;

    private AliyunLocalSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public static class AliyunLocalSourceBuilder {
        private String source;

        public void setSource(String source) {
            this.source = source;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(source);
        }
    }
}
