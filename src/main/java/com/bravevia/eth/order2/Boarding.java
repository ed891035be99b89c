/*
 * Plain holder, not annotated for Gson, that pairs a BoardingInfo of counts, a flag and a
 * timestamp with a two-value status enum.
 */
package com.bravevia.eth.order2;

public final class Boarding {

    public static final class BoardingInfo {
        public int flag;
        public int boardedCount;
        public long timestamp;
        public int unboardCount;
    }

    public BoardingInfo info;

    public enum BoardStatus {
        BOARDED(1),
        UNBOARD(2);

        BoardStatus(Integer code) {
            this.code = code;
        }

        public Integer code;

    }
}
