/*
 * Builds a short tag string for a Product or an OrderLine from its sale type and its product type.
 * Sale type is checked first: the auction or board sale types pick their tag, and only other sale
 * types fall through to the type check, where 1 is in stock and 2 is custom. Any other combination
 * gives "". The two overloads differ only in their bracket style.
 */
package com.bravevia.eth.model.helper;

import android.content.Context;

import com.bravevia.eth.order2.OrderLine;
import com.bravevia.eth.enums.GoodsType;
import com.bravevia.eth.model.Product;

public final class TagUtil {

    private Context context;
    public TagUtil(Context context){
        this.context = context;

    }

    public static String getTagText(Product entry) {
        String tagText = "";
        if (isAuction(entry.saleType)) {
            tagText = "【拍品】";
        } else if (isBoard(entry.saleType)) {
            tagText = "【搭伙】";
        } else {
            if (isInStock(entry.getType())) {
                tagText = "【现货】";
            } else if (isCustom(entry.getType())) {
                tagText = "【定制】";
            }
        }
        return tagText;
    }

    public static String getTagText(OrderLine ol) {
        String tagText = "";
        if (isAuction(ol.saleType)) {
            tagText = "[拍品]";
        } else if (isBoard(ol.saleType)) {
            tagText = "[搭伙]";
        } else {
            if (isInStock(ol.type)) {
                tagText = "[现货]";
            } else if (isCustom(ol.type)) {
                tagText = "[定制]";
            }
        }
        return tagText;
    }

    public static boolean isInStock(Integer productType) {
        // Comparing an Integer with an int unboxes it, so a null type throws NullPointerException.
        return productType == 1;
    }

    public static boolean isAuction(Integer saleType) {
        return saleType.equals(GoodsType.AUCTION.code);
    }

    public static boolean isBoard(Integer saleType) {
        return saleType.equals(GoodsType.BOARD.code);
    }

    public static boolean isCustom(Integer productType) {
        return productType == 2;
    }

}
