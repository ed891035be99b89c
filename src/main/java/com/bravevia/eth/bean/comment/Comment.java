/*
 * Holds one comment as a serializable data object: author, text, publication time, counters and
 * flags, plus arrays of quoted entries (Refer) and replies (Reply), all of which toString prints.
 */
package com.bravevia.eth.bean.comment;

import com.bravevia.eth.bean.content.Author;

import java.io.Serializable;
import java.util.Arrays;

public final class Comment implements Serializable {

    private String id;
    public Author author;
    public String content;
    public String pubDate;
    private int appClient;
    private long vote;
    private int voteState;
    public boolean best;
    public Refer[] refer;
    public Reply[] reply;

    @Override
    public final String toString() {
        // Arrays.toString prints "null" for a missing refer or reply array rather than throwing,
        // so toString works on partly filled comments.
        return "Comment{" +
                "id=" + id +
                ", author=" + author +
                ", content='" + content + '\'' +
                ", pubDate='" + pubDate + '\'' +
                ", appClient=" + appClient +
                ", vote=" + vote +
                ", voteState=" + voteState +
                ", best=" + best +
                ", refer=" + Arrays.toString(refer) +
                ", reply=" + Arrays.toString(reply) +
                '}';
    }
}
