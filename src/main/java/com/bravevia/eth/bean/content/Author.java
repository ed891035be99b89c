/*
 * Serializable author profile that Gson fills through the SerializedName keys, with getters and
 * setters for most fields. Gender and relation have getters only, and identity is a public field
 * holding a nested flag for official members.
 */
package com.bravevia.eth.bean.content;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Author implements Serializable {

    @SerializedName("id")
    protected String id;
    @SerializedName("avatar")
    protected String avatar;
    @SerializedName("name")
    protected String name;
    @SerializedName("nickname")
    protected String nickname;
    @SerializedName("portrait")
    protected String portrait;
    @SerializedName("gender")
    protected int gender;
    /**
     * Gson builds Author through its no-argument constructor, so this initializer runs and
     * relation stays 4 when the JSON has no relation key.
     */
    @SerializedName("relation")
    protected int relation = 4;
    /**
     * 身份信息
     */
    public Identity identity;


    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPortrait() {
        return portrait;
    }

    public final void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public final int getRelation() {
        return relation;
    }

    public final int getGender() {
        return gender;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getNickname() {
        return nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "Author{" +
                "id=" + id +
                " avatar=" + avatar +
                ", name='" + name + '\'' +
                ", portrait='" + portrait + '\'' +
                ", relation=" + relation +
                ", gender=" + gender +
                ", identity=" + identity +
                '}';
    }


    /**
     * 作者的身份信息
     */
    public final static class Identity implements Serializable {
        /**
         * 系统官方人员
         */
        @SerializedName("official_member")
        public boolean officialMember;
    }
}
