// Stand-in for the EasyPay payment library (not the real library), written from its callers.
// Parsed by fastjson from the server's order; keys without a setter here are skipped.
package com.xgr.easypay.wechatpay.wxpay;

public class WXPayInfoImpli {
    private String packageValue;

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }
}
