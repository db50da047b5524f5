/*
 * Prepares a WebView for the app's web pages. Each init overload shows a wait dialog, registers a
 * JSBridge under the JavaScript name "bridge", enables JavaScript and DOM storage, and loads the
 * URL. When a page finishes loading, the page's JavaScript function mobileMethod is called with a
 * quoted string: the finished URL in three overloads and the caller's data in the fourth. The
 * dialog closes once progress passes 90. The overloads differ in their extras: a 1.5 second
 * fallback close, a PayCallBack wired into the bridge with caching off, or a chrome client that
 * hands file pickers to an OpenFileCallBack.
 */
package com.talvalor.carstore.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvalor.carstore.presenter.OpenFileCallBack;

import org.json.JSONObject;

public class WebViewUtils {
    /**
     * Created when the class loads, on that thread's Looper; the first init uses it to post the
     * fallback close of the dialog.
     */
    static Handler mHandler = new Handler();
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void init(Activity activity, WebView webView, String url){
        // The dialog is shown before loading starts and is closed by the chrome client's progress
        // check.
        final Dialog dialog = DialogUtils.showWaitDialog(webView.getContext());
        // Page scripts reach these methods as bridge.name(...); a bridge built without a
        // PayCallBack ignores onGoPay.
        webView.addJavascriptInterface(new JSBridge(activity),"bridge");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // File access stays on for the WebView, but file: pages may not read other files or other
        // origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // evaluateJavascript exists only from KitKat (API 19), so older versions run the
                // same call as a javascript: URL. The returned value is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // JSONObject.quote turns the URL into a JavaScript string literal with quotes
                    // and escapes, so a URL like a"b becomes "a\"b" and cannot break the call.
                    webView.evaluateJavascript("javascript:mobileMethod(" + JSONObject.quote(url) + ")", value -> {

                    });

                } else {

                    webView.loadUrl("javascript:mobileMethod(" + JSONObject.quote(url) + ")");
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress above 90, not 100, closes the dialog early; later calls dismiss an
                // already closed dialog with no effect.
                if (newProgress>90){
                    dialog.dismiss();
                }
            }

        });
        // Closes the dialog after 1500 ms even if progress never passes 90, for example when the
        // load stalls. The isShowing check skips the dismiss if the dialog is already closed.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        },1500);
        LogUtils.e("测试"+url);
        webView.loadUrl(url);
    }
    /**
     * 通过WebView进行支付
     * @param activity
     * @param webView
     * @param url
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void init(Activity activity, WebView webView, String url, final PayCallBack back){
        final Dialog dialog = DialogUtils.showWaitDialog(webView.getContext());
        // This bridge carries the PayCallBack, so the page's onGoPay reaches the caller.
        webView.addJavascriptInterface(new JSBridge(activity,back),"bridge");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // LOAD_NO_CACHE fetches the payment page from the network each time instead of using a
        // stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("javascript:mobileMethod(" + JSONObject.quote(url) + ")", value -> {

                    });

                } else {

                    webView.loadUrl("javascript:mobileMethod(" + JSONObject.quote(url) + ")");
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress>90){
                    dialog.dismiss();
                }
            }

        });
        // This overload posts no timed fallback, so the dialog closes only when progress passes
        // 90.
        webView.loadUrl(url);
    }
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void init(Activity activity, WebView webView, String url, final OpenFileCallBack back){
        final Dialog dialog = DialogUtils.showWaitDialog(webView.getContext());
        webView.addJavascriptInterface(new JSBridge(activity),"bridge");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("javascript:mobileMethod(" + JSONObject.quote(url) + ")", value -> {

                    });

                } else {

                    webView.loadUrl("javascript:mobileMethod(" + JSONObject.quote(url) + ")");
                }
            }
        });
        // MyWebChromeClick replaces the plain progress client, so the page's file inputs reach the
        // OpenFileCallBack.
        webView.setWebChromeClient(new MyWebChromeClick(back,dialog));
        webView.loadUrl(url);
    }
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public static void init(Activity activity, WebView webView, String url, final String data){
        final Dialog dialog = DialogUtils.showWaitDialog(webView.getContext());
        webView.addJavascriptInterface(new JSBridge(activity),"bridge");
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Passes the caller's data to mobileMethod instead of the finished URL, quoted
                    // the same way. The page gets the data again after every page finish.
                    webView.evaluateJavascript("javascript:mobileMethod(" + JSONObject.quote(data) + ")", value -> {

                    });

                } else {

                    webView.loadUrl("javascript:mobileMethod(" + JSONObject.quote(data) + ")");
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress>90){
                    dialog.dismiss();
                }
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Closes the wait dialog as the other clients do, and forwards file chooser requests to
     * openFileCallBack. It passes either the single-URI callback or the URI-array callback, with
     * null in the other slot.
     */
    static class MyWebChromeClick extends WebChromeClient{
        private OpenFileCallBack openFileCallBack;
        private Dialog dialog;

        public MyWebChromeClick(OpenFileCallBack openFileCallBack, Dialog dialog) {
            this.openFileCallBack = openFileCallBack;
            this.dialog = dialog;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress>90){
                dialog.dismiss();
            }
        }

        // 旧版 WebView 的文件选择回调，交给 openFileCallBack 处理
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // These openFileChooser overloads are not WebChromeClient overrides; older WebView
            // versions look them up by name, so their signatures must stay as they are.
            openFileCallBack.callBack(uploadMsg,null);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            // The raw ValueCallback matches the signature that older WebView calls, and it is
            // handed on as the single-URI callback.
            openFileCallBack.callBack(uploadMsg,null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileCallBack.callBack(uploadMsg,null);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells WebView that the app will answer through filePathCallback. The
            // OpenFileCallBack must therefore invoke it in the end, with null to cancel.
            openFileCallBack.callBack(null,filePathCallback);
            return true;
        }

    }
}
