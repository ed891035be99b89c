/*
 * Loads an HTML string into the WebView and runs a callback when the page finishes loading.
 */
package com.bravevia.eth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 显示一段 HTML 内容的 WebView，加载完后执行给定的回调。
 */
public class OWebView extends WebView {

    public OWebView(Context context) {
        super(context);
    }

    public OWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadContent(String content, final Runnable finishCallback) {
        // Each call replaces the WebViewClient, so only the latest callback runs.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (finishCallback != null) {
                    finishCallback.run();
                }
            }
        });
        // Null content loads an empty page, and no base URL is given for relative links.
        loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "utf-8", null);
    }
}
