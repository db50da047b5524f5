// Stand-in for the EasyPay payment library (not the real library), written from its callers.
// A payment service the stand-in EasyPay hands an order to.
package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;

public interface PayWay<T> {
    void pay(Activity activity, T info, IPayCallback callback);
}
