package com.bravevia.eth.g.model;

import com.google.gson.annotations.SerializedName;
import com.bravevia.eth.model2.ContactInfo;

/**
 * 收货信息
 */
public final class ShippingInfo {
    /** 联系人信息 */
    @SerializedName("postal") public ContactInfo postal;
    /** 快递编码 */
    @SerializedName("ship_code") public String shipCode;
    /** 快递名称 */
    @SerializedName("ship_name") public String shipName;
    /** 包裹编号 */
    @SerializedName("pack_id") public String packId;
}
