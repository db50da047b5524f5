package com.talvalor.carstore.utils.lianlianpay;

import android.app.Activity;
import android.os.Handler;

import lianlianpay.sdk.PaymentService;

/**
 * 连连支付: hands the server's order to the payment SDK, which answers through handler's message
 * `what` with its JSON reply string as obj (read with BaseHelper.string2JSON).
 */
public class LPay {

    public void pay(String order, Handler handler, int what, Activity activity, boolean testEnv) {
        PaymentService.pay(order, handler, what, activity, testEnv);
    }
}
