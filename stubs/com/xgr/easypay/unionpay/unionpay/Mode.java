// Stand-in for the EasyPay payment library (not the real library), written from its callers.
package com.xgr.easypay.unionpay.unionpay;

public enum Mode {
    TEST
}
