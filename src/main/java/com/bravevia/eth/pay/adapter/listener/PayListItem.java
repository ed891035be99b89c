/*
 * Marker type with no methods; PaySuccessViewBinder takes a host of this type.
 */
package com.bravevia.eth.pay.adapter.listener;

public interface PayListItem {
}
