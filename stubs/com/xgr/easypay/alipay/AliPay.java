// Stand-in for the EasyPay payment library (not the real library), written from its callers.
// No payment service here: the order is answered unpaid (failed), never paid.
package com.xgr.easypay.alipay;

import android.app.Activity;

import com.xgr.easypay.PayWay;
import com.xgr.easypay.callback.IPayCallback;

public class AliPay implements PayWay<AlipayInfoImpli> {
    @Override
    public void pay(Activity activity, AlipayInfoImpli info, IPayCallback callback) {
        callback.failed();
    }
}
