// Stand-in for the EasyPay payment library (not the real library), written from its callers.
// Hands the order to the chosen payment service; every service of this stand-in answers unpaid.
package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;

public final class EasyPay {
    private EasyPay() {
    }

    public static <T> void pay(PayWay<T> payWay, Activity activity, T info, IPayCallback callback) {
        payWay.pay(activity, info, callback);
    }
}
