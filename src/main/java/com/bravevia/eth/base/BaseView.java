/*
 * Empty marker interface shared by the views and presenters in this package.
 */
package com.bravevia.eth.base;

public interface BaseView {
}
