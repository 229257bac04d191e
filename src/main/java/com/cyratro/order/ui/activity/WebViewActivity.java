/*
 * Opens a web page whose address and optional title come from the starting intent. An empty title
 * hides the toolbar; otherwise the toolbar shows a back icon and the title. A loading indicator is
 * shown until a page-finished callback arrives. When a stored token exists, the first request
 * carries it as a token header.
 */
package com.cyratro.order.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseActivity;
import com.cyratro.order.entity.TokenData;
import com.cyratro.order.util.SpHelper;
import com.tencent.smtt.sdk.WebSettings;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.wv_webview)
    com.tencent.smtt.sdk.WebView wvWebView;

    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("extra_advert_url");
        String title = intent.getStringExtra("extra_advert_title");
        if (TextUtils.isEmpty(title)) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            setLeftIcon(R.mipmap.ic_back_black);
            setTitleText(title);
        }
        showLoading(R.string.loading);
        wvWebView.getSettings().setJavaScriptEnabled(true);
        // no cache
        wvWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        TokenData tokenData = SpHelper.getObject("sp_token_data", TokenData.class);
        // Both the stored object and its token must be non-null for the header to be added;
        // otherwise the address loads with no extra headers.
        if (tokenData != null && tokenData.getToken() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("token", tokenData.getToken());
            wvWebView.loadUrl(url, map);
        } else {
            wvWebView.loadUrl(url);
        }
        wvWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String url) {
                // Links followed inside the page load in this same view through the plain loadUrl,
                // so the token header map goes only with the first load.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
                // Every finished page hides the loading indicator, while it is shown only once, in
                // initContent.
                hideLoading();
                super.onPageFinished(webView, url);
            }
        });
    }
}
