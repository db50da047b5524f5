// Stand-in for the EasyPay payment library (not the real library), written from its callers.
package com.xgr.easypay.alipay;

public class AlipayInfoImpli {
    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
