/*
 * Serializable reply kept in Comment.reply, with a numeric id, an Author object, text and
 * publication time; toString prints every field, showing null references as null.
 */
package com.bravevia.eth.bean.comment;

import com.bravevia.eth.bean.content.Author;

import java.io.Serializable;

public final class Reply implements Serializable {

    private long id;
    public Author author;
    public String content;
    private String pubDate;

    @Override
    public final String toString() {
        return "Reply{" +
                "id=" + id +
                ", author=" + author +
                ", content='" + content + '\'' +
                ", pubDate='" + pubDate + '\'' +
                '}';
    }

}
