/*
 * String pair set only through the constructor; the class exposes no getters or setters for either
 * value.
 */
package com.bravevia.eth.model2;

public final class KeyValue {

    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
