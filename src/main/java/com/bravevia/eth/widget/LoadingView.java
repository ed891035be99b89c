package com.bravevia.eth.widget;

/**
 * 页面加载状态
 */
public class LoadingView {
}
