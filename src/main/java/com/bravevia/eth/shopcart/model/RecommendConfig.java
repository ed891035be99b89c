/*
 * Stores a recommendation type as an Integer alongside an enum that maps RECOMMEND to 0 and
 * SIMILAR to 1.
 */
package com.bravevia.eth.shopcart.model;

public class RecommendConfig {
    public Integer type;

    public enum RecommendType {

        RECOMMEND(0),
        SIMILAR(1);

        RecommendType(Integer code) {
            this.code = code;
        }

        public Integer code;
    }
}
