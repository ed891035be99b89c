package com.bravevia.eth.model.helper;

import android.content.Context;
import android.text.Html;

import com.google.common.base.Strings;
import com.bravevia.eth.R;

public final class PriceFormatter {

    public static CharSequence formatPrice(Context c, String quantity, String realPayYuan, String mtPriceYuan) {
        // Modified when the paid total differs from unit price times quantity by half a cent or
        // more. E.g. quantity 2, price 10.00 and paid 18.00 differ by 2.00. Any empty input means
        // not modified. The amounts come grouped by thousands ("1,200.00"), so the commas go first.
        boolean modified = !(Strings.isNullOrEmpty(quantity) || Strings.isNullOrEmpty(realPayYuan) || Strings.isNullOrEmpty(mtPriceYuan)) &&
                        Math.abs(Double.valueOf(realPayYuan.replace(",", "")) - Double.valueOf(mtPriceYuan.replace(",", "")) * Integer.valueOf(quantity)) >= 0.005;
        return modified ? Html.fromHtml(c.getString(R.string.goods_item_price_modified_craftsmen, quantity, realPayYuan))
                : Html.fromHtml(c.getString(R.string.goods_item_price_real_pay, quantity, realPayYuan));
    }

}
