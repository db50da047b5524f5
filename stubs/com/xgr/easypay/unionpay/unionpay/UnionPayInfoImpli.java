// Stand-in for the EasyPay payment library (not the real library), written from its callers.
package com.xgr.easypay.unionpay.unionpay;

public class UnionPayInfoImpli {
    private String tn;
    private Mode mode;

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }
}
