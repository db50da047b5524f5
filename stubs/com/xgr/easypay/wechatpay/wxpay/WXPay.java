// Stand-in for the EasyPay payment library (not the real library), written from its callers.
// No payment service here: the order is answered unpaid (failed), never paid.
package com.xgr.easypay.wechatpay.wxpay;

import android.app.Activity;

import com.xgr.easypay.PayWay;
import com.xgr.easypay.callback.IPayCallback;

public class WXPay implements PayWay<WXPayInfoImpli> {
    public static WXPay getInstance(Activity activity, String appId) {
        return new WXPay();
    }

    @Override
    public void pay(Activity activity, WXPayInfoImpli info, IPayCallback callback) {
        callback.failed();
    }
}
