/*
 * Empty marker interface for presenters. Extending BaseView lets a presenter be passed wherever a
 * BaseView is expected.
 */
package com.bravevia.eth.base;

public interface BasePresenter extends BaseView {
}
