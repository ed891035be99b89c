/*
 * Groups a seller's works in the cart. hasPurchasableItem returns true at the first work with
 * stock above zero, and false for a null or empty list.
 */
package com.bravevia.eth.cart.model;

import java.util.List;

/**
 * 购物车中的卖家，works为该卖家在购物车中的作品
 */
public final class CartArtist {

    public String id;
    public String artistName;
    public String avatar;
    public Boolean selected;
    public List<CartWork> works;

    public CartArtist() {
    }

    /**
     * 至少有一件作品可购买
     */
    public boolean hasPurchasableItem() {
        if (works == null) {
            return false;
        }
        for (CartWork work : works) {
            if (work.isPurchasable()) {
                return true;
            }
        }
        return false;
    }
}
