/*
 * Three holder classes with the same shape, each pairing an int code with an untyped payload. The
 * one-argument constructors leave payload null. Because they are separate types, code can tell the
 * boxes apart with instanceof even though their fields match.
 */
package com.bravevia.eth.model;

public final class Wrappers {
    public static final class FirstBox {
        public Object payload;
        public int code;

        public FirstBox(int code, Object payload) {
            this.payload = payload;
            this.code = code;
        }

        public FirstBox(int code) {
            this.code = code;
        }
    }

    public static final class SecondBox {
        public Object payload;
        public int code;

        public SecondBox(int code, Object payload) {
            this.payload = payload;
            this.code = code;
        }

        public SecondBox(int code) {
            this.code = code;
        }
    }

    public static final class ThirdBox {
        public Object payload;
        public int code;

        public ThirdBox(int code, Object payload) {
            this.payload = payload;
            this.code = code;
        }

        public ThirdBox(int code) {
            this.code = code;
        }
    }
}
