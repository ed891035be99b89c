/*
 * Class with no fields or methods.
 */
package com.bravevia.eth.shopcart.model;

public class CartEntry {
}
