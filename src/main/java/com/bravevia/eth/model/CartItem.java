/*
 * Serializable record pairing a Product with three plain String fields.
 */
package com.bravevia.eth.model;

import java.io.Serializable;

public final class CartItem implements Serializable, Cloneable {

    public Product product;

    public String note;

    public String extra;

    public String label;
}
