/*
 * Collects share settings through chained setters and sends them in build. build checks that
 * WeChat is installed, registers the app id, wraps the link, title, description and optional
 * thumbnail in a web page message, and sends it to the chosen scene. Only failures are reported
 * from here, always through onMain, so the callback runs on the main thread; success and cancel
 * are not called by this class.
 */
package com.talvalor.carstore.wxapi.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web link to WeChat through the OpenSDK:
 * Auth.withWX(activity).setAction(..).shareToSession()/shareToTimeline().shareLink...(..).build(callback).
 * Without WeChat installed the callback hears onFailed.
 */
public class Auth {
    // No WeChat app id is set yet: a placeholder until the shop's registered id is filled in.
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private final Activity activity;
    /**
     * Only used to tag the transaction string.
     */
    private int action;
    /**
     * The scene is the chat session unless shareToTimeline is called.
     */
    private int scene = SendMessageToWX.Req.WXSceneSession;
    private String url;
    private String title;
    private String description;
    private Bitmap image;

    private Auth(Activity activity) {
        this.activity = activity;
    }

    public static Auth withWX(Activity activity) {
        return new Auth(activity);
    }

    public Auth setAction(int action) {
        this.action = action;
        return this;
    }

    public Auth shareToSession() {
        scene = SendMessageToWX.Req.WXSceneSession;
        return this;
    }

    public Auth shareToTimeline() {
        scene = SendMessageToWX.Req.WXSceneTimeline;
        return this;
    }

    public Auth shareLinkUrl(String url) {
        this.url = url;
        return this;
    }

    public Auth shareLinkTitle(String title) {
        this.title = title;
        return this;
    }

    public Auth shareLinkDescription(String description) {
        this.description = description;
        return this;
    }

    public Auth shareLinkImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public void build(AuthCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            // Returns before registering, so nothing is sent.
            onMain(() -> callback.onFailed("未安装微信"));
            return;
        }
        api.registerApp(WX_APP_ID);
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        // The thumbnail is forced to 120 by 120 pixels, so a 240 by 120 image is squashed
        // horizontally.
        if (image != null) {
            // WeChat takes only a small thumbnail.
            message.setThumbImage(Bitmap.createScaledBitmap(image, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Action 3 gives webpage3_ followed by the millisecond clock, so repeated shares get
        // distinct transactions.
        req.transaction = "webpage" + action + "_" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // Only a refused send is reported; an accepted one produces no callback here.
        if (!api.sendReq(req)) {
            onMain(() -> callback.onFailed("分享请求未能发出"));
        }
    }

    private static void onMain(Runnable r) {
        // When already on the main thread the callback runs at once; otherwise it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
