/*
 * Final class with no members.
 */
package com.bravevia.eth.shopcart.model;

public final class CartConstants {
}
