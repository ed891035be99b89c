/*
 * Content kinds, each holding an Integer code from 1 to 5.
 */
package com.bravevia.eth.enums;

public enum  ContentType {

    Goods(1),
    Comment(2),
    Article(3),
    Blog(4),
    Question(5);

    public Integer code;

    ContentType(Integer code) {
        this.code = code;
    }
}
