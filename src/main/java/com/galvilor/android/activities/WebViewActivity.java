package com.galvilor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.StringRes;

import com.galvilor.android.R;
import com.galvilor.android.base.BaseActivity;

/**
 * Shows one web page, with the title given by the caller until the page's own title arrives.
 */
public class WebViewActivity extends BaseActivity {

    private String mUrl;
    private int mTitleRes;

    public static void startActivity(Activity activity, String url, @StringRes int titleRes) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titleRes", titleRes);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void getBundleData(Bundle extras) {
        mUrl = extras.getString("url");
        mTitleRes = extras.getInt("titleRes");
    }

    @Override
    protected void initView() {
        setToolbarTitle(mTitleRes);
        WebView webView = findViewById(R.id.webView);
        // Links open inside this screen rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setToolbarTitle(title);
            }
        });
        webView.loadUrl(mUrl);
    }

    @Override
    protected void initData() {
    }
}
