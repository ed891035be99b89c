/*
 * Declares a final class with no fields or methods, so it carries no data.
 */
package com.bravevia.eth.auction.bean;

public final class AuctionEmpty {
}
