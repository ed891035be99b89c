/*
 * Holds one saved item with id, type, title and link. Only title is public; the other fields show
 * outside this class only through toString.
 */
package com.bravevia.eth.user.model;

import java.io.Serializable;

/**
 * 用户收藏实体类
 */
@SuppressWarnings("WeakerAccess")
public final class UserFavorites implements Serializable {

    private long id;
    private int type;
    public String title;
    private String href;

    @Override
    public final String toString() {
        return "UserFavorites{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", href='" + href + '\'' +
                '}';
    }
}
