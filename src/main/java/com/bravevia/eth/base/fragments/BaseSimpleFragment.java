package com.bravevia.eth.base.fragments;

/**
 * 最普通的Fragment
 */
public abstract class BaseSimpleFragment extends BaseFragment {

}
