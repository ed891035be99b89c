/*
 * Serializable bank card entry mapped by Gson; selected is a boxed Boolean, so callers must check
 * it for null before unboxing when the JSON has no selected key.
 */
package com.bravevia.eth.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BankCard implements Serializable {

    @SerializedName("bank_card_id")
    public String bankCardId;
    @SerializedName("bank_name")
    public String bankName;
    @SerializedName("bank_letter")
    public String bankLetter;
    @SerializedName("name")
    public String name;
    @SerializedName("card_no")
    public String cardNo;
    @SerializedName("selected")
    public Boolean selected;

}
