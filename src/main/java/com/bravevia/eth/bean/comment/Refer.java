/*
 * Serializable quoted fragment kept in Comment.refer, where the quoted author is a plain string
 * rather than an Author object.
 */
package com.bravevia.eth.bean.comment;

import java.io.Serializable;

public final class Refer implements Serializable {

    public String author;
    public String content;
    private String pubDate;

    @Override
    public final String toString() {
        return "Refer{" +
                "author='" + author + '\'' +
                ", content='" + content + '\'' +
                ", pubDate='" + pubDate + '\'' +
                '}';
    }
}
