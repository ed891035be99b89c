/*
 * Gson model of a user's two point totals, each 0 when its key is missing.
 */
package com.bravevia.eth.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * 用户积分信息
 */

public final class UserPoints {
    @SerializedName("rank_points")
    public Integer rankPoints = 0;
    @SerializedName("pay_points")
    public Integer payPoints = 0;
}
