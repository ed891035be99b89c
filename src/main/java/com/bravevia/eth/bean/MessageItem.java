package com.bravevia.eth.bean;

import java.io.Serializable;

/**
 * One private message: who sent it, its text and when.
 */
public class MessageItem implements Serializable {
    public UserInfo sender;
    public String content;
    public String pubDate;
}
