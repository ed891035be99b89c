/*
 * Serializable content record with counters and images, plus a nested Share payload and static
 * helpers. isValid accepts a record whose type is positive or whose href is non-empty. createShare
 * builds a Share from an id and a type only and leaves the other Share fields at their defaults.
 * isValidShare checks only that the Share exists and that its type is not negative.
 */
package com.bravevia.eth.bean.content;

import android.text.TextUtils;

import com.bravevia.eth.bean.MediaContent;

import java.io.Serializable;
import java.util.Arrays;

public final class About implements Serializable {

    private String id;
    private String title;
    private String content;
    private int type;
    private String href;
    private int viewCount;
    private int commentCount;
    private int transmitCount;

    public MediaContent.ImageInfo[] images;

    public final static class Share implements Serializable {
        public String id;
        public int type;
        public long commitTweetId;
        public String title;
        public String content;
        public long fromTweetId;

        @Override
        public final String toString() {
            return "Share{" +
                    "id=" + id +
                    ", type=" + type +
                    ", commitTweetId=" + commitTweetId +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", fromTweetId=" + fromTweetId +
                    '}';
        }
    }

    @Override
    public final String toString() {
        return "About{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", href='" + href + '\'' +
                ", viewCount=" + viewCount +
                ", commentCount=" + commentCount +
                ", transmitCount=" + transmitCount +
                ", images=" + Arrays.toString(images) +
                '}';
    }


    /**
     * about消息的合法性判断
     *
     * @param about about消息的数据
     * @return true-消息有效，false-无效消息
     */
    public static boolean isValid(About about) {
        // TextUtils.isEmpty treats null and "" alike, so a record with type 0 and no href is
        // rejected, while a record with type 3 passes whatever href holds.
        return about != null && (about.type > 0 || !TextUtils.isEmpty(about.href));
    }

    public static Share createShare(String tweetId, int tweetType) {
        Share share = new Share();
        share.id = tweetId;
        share.type = tweetType;
        return share;
    }

    public static boolean isValidShare(Share share) {
        // Unlike isValid, this accepts type 0; only a null share or a negative type fails.
        return share != null && share.type >= 0;
    }

}
