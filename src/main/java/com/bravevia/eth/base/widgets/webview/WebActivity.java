/*
 * Shows one web page whose url and title arrive as intent extras written by start. initView fills
 * the title bar, sets up the WebView and binds page progress to the progress bar, and initData
 * then loads the url. Back presses walk the WebView history first and close the screen only when
 * there is none. onDestroy releases the WebView before the activity finishes tearing down.
 */
package com.bravevia.eth.base.widgets.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.bravevia.eth.R;
import com.bravevia.eth.base.activities.BaseBackActivity;

/**
 * 网页页面：标题栏显示传入的标题，返回键先在网页内后退
 */
public class WebActivity extends BaseBackActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private CommonTitleBar titleBar;
    private WebView webView;
    private ProgressBar progressBar;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_layout);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        titleBar.getCenterTextView().setText(getIntent().getStringExtra(EXTRA_TITLE));
        // The debouncing listener ignores rapid repeat taps, and a tap goes through onBackPressed,
        // so it also steps back in page history first.
        titleBar.getLeftCustomView().setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onBackPressed();
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for pages that need scripts or localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows while loading and hides at 100; for example, 42 keeps it visible
                // and 100 hides it.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // With no url extra, nothing is loaded and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // webView is null until initView runs, so the check lets an early back press fall through
        // to normal activity handling.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
