/*
 * Base for the screens that show a page of the shop's web host. The subclass hands over its
 * WebView through setWebView; Back then walks the page history before it closes the screen.
 */
package com.talvalor.carstore.base;

import android.annotation.SuppressLint;
import android.webkit.WebView;

@SuppressLint("Registered")
public class BaseWebActivity extends BaseActivity {
    private WebView webView;

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onBackPressed() {
        // PayActivity never hands over its WebView, so there Back just closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
