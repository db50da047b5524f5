// Stand-in for the EasyPay payment library (not the real library), written from its callers.
// No payment service here: the order is answered unpaid (failed), never paid.
package com.xgr.easypay.unionpay.unionpay;

import android.app.Activity;

import com.xgr.easypay.PayWay;
import com.xgr.easypay.callback.IPayCallback;

public class UnionPay implements PayWay<UnionPayInfoImpli> {
    @Override
    public void pay(Activity activity, UnionPayInfoImpli info, IPayCallback callback) {
        callback.failed();
    }
}
