// Stand-in for the EasyPay payment library (not the real library), written from its callers.
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed();

    void cancel();
}
