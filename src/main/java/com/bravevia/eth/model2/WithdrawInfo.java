/*
 * Holds the can_draw value as a primitive long, so a missing key reads as 0.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WithdrawInfo implements Serializable {

    @SerializedName("can_draw")
    public long canDraw;

}
