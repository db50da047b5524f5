/*
 * Exposes methods that page JavaScript can call on a WebView, and each one acts on the host
 * Activity given at construction. The navigation methods start the car detail, order detail or
 * login screens and pass the page's values as Intent extras. onBack and callback finish the host,
 * and onCall opens the dialer. The two share methods load a thumbnail and hand a link to the
 * WeChat share builder. onGoPay only forwards to the PayCallBack given to the two-argument
 * constructor, so the screen that built the bridge carries out the payment.
 */
package com.talvalor.carstore.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.rxbus2.RxBus;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.car.CarDetailActivity;
import com.talvalor.carstore.activity.mine.LoginActivity;
import com.talvalor.carstore.activity.mine.OrderDetailActivity;
import com.talvalor.carstore.entity.NameBean;
import com.talvalor.carstore.wxapi.utils.Auth;
import com.talvalor.carstore.wxapi.utils.AuthCallback;
import com.talvalor.viewlibrary.utils.ToastUtils;

public class JSBridge {
    /**
     * Null when the bridge is built with the one-argument constructor; onGoPay checks for null and
     * then ignores the call.
     */
    PayCallBack callBack;

    /**
     * The host screen, used as the Context for every Intent and finished by onBack and callback.
     */
    Activity activity;

    JSBridge(Activity activity) {
        this.activity = activity;
    }

    JSBridge(Activity activity, PayCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void onBack() {
        // Closes the whole host screen; this method does not go back in the WebView's history.
        activity.finish();
    }

    @JavascriptInterface
    public void onGo(String id) {
        Intent intent = new Intent(activity, CarDetailActivity.class);
        // The page's id goes through as a string extra with no check, so an empty or null id
        // reaches CarDetailActivity unchanged.
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void onPay(String carId, String startTime, String endTime) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // Type 5, the car id, and the chosen start and end times go to OrderDetailActivity as the
        // page's own strings, without parsing.
        intent.putExtra("type", 5);
        intent.putExtra("car_id", carId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void notLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void callback(String msg) {
        // Posts the message on the default RxBus before finishing, so any subscriber receives the
        // page's result wrapped in a NameBean.
        RxBus.getDefault().post(new NameBean(msg));
        activity.finish();
    }

    @JavascriptInterface
    public void onGoPay(String carId, String start, String end, String total, String pay_type) {
        if (callBack!=null){
            callBack.pay(carId, start, end,total,pay_type);
        }
    }
    @JavascriptInterface
    public void onCall(String phone,String type){//type 为 "1" 时拨打传入的号码，否则拨打本地保存的电话
        Intent intent=new Intent();
        if (type!=null&&type.equals("1")){
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still
            // places the call. For any type other than "1", including null, the number comes from
            // SPUtils.getTel(), which gives plain "tel:" if no number was saved.
            intent.setData(Uri.parse("tel:"+phone));
        }else{
            intent.setData(Uri.parse("tel:"+SPUtils.getTel()));
        }
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    @JavascriptInterface
    public void openFriend(String title,String msg,String imageUrl,String webUrl){
        Bitmap bmp ;
        try {
            // JavascriptInterface methods run on a WebView background thread, which lets this
            // blocking Glide get() wait for the download. Any failure to load falls back to the
            // launcher icon, so a thumbnail is always set.
            bmp = Glide.with(activity).asBitmap().load(imageUrl).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        }
        // Targets a single chat through shareToSession; the callback only shows a toast for
        // success, cancel or failure.
        Auth.withWX(activity)
                .setAction(133)
                .shareToSession()
                .shareLinkUrl(webUrl)//url
                .shareLinkTitle(title)//标题
                .shareLinkDescription(msg)//描述
                .shareLinkImage(bmp)//缩略图

                .build(new AuthCallback() {
                    @Override
                    public void onSuccessForShare() {
                        super.onSuccessForShare();
                        ToastUtils.showToast("分享成功");
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        ToastUtils.showToast("分享取消");
                    }

                    @Override
                    public void onFailed(String cause) {
                        super.onFailed(cause);
                        ToastUtils.showToast("分享失败");
                    }
                });
    }
    @JavascriptInterface
    public void openCircle(String title,String msg,String imageUrl,String webUrl){
        Bitmap bmp ;
        try {
            bmp = Glide.with(activity).asBitmap().load(imageUrl).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            bmp = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
        }
        Auth.withWX(activity)
                .setAction(133)
                .shareToTimeline()
                .shareLinkUrl(webUrl)//url
                .shareLinkTitle(title)//标题
                .shareLinkDescription(msg)//描述
                .shareLinkImage(bmp)//缩略图

                .build(new AuthCallback() {
                    @Override
                    public void onSuccessForShare() {
                        super.onSuccessForShare();
                        ToastUtils.showToast("分享成功");
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        ToastUtils.showToast("分享取消");
                    }

                    @Override
                    public void onFailed(String cause) {
                        super.onFailed(cause);
                        ToastUtils.showToast("分享失败");
                    }
                });
    }
}
