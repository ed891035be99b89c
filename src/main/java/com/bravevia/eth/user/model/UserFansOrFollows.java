/*
 * Extends the author data with a description and extra profile details. toString prints all of it,
 * including the inherited id, name, portrait, gender and relation.
 */
package com.bravevia.eth.user.model;

import com.bravevia.eth.bean.content.Author;

import java.io.Serializable;

/**
 * 用户粉丝、关注实体类
 */
@SuppressWarnings("WeakerAccess")
public final class UserFansOrFollows extends Author implements Serializable {

    public String description;
    public UserMoreInfo moreInfo;

    @Override
    public final String toString() {
        // description appears under the label desc and moreInfo under more, using UserMoreInfo's
        // own toString; a null moreInfo prints as null.
        return "UserFansOrFollows{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", portrait='" + portrait + '\'' +
                ", gender=" + gender +
                ", desc='" + description + '\'' +
                ", relation=" + relation +
                ", more=" + moreInfo +
                '}';
    }

    /**
     * Extra profile fields. joinDate and platform are private with no accessors here, so in this
     * code they appear only in toString.
     */
    public static final class UserMoreInfo implements Serializable {
        public String city;
        public String expertise;
        private String joinDate;
        private String platform;

        @Override
        public final String toString() {
            return "More{" +
                    "joinDate='" + joinDate + '\'' +
                    ", city='" + city + '\'' +
                    ", expertise='" + expertise + '\'' +
                    ", platform='" + platform + '\'' +
                    '}';
        }
    }
}
