// Stand-in for the LianLian payment SDK (not the real SDK; neutral package of this project) that
// utils/lianlianpay/LPay hands orders to. No payment service here: every order is answered unpaid,
// as a message `what` on the caller's Handler whose obj is the JSON reply (ret_code, ret_msg).
package lianlianpay.sdk;

import android.app.Activity;
import android.os.Handler;

public final class PaymentService {
    public static final String UNPAID = "{\"ret_code\":\"9999\",\"ret_msg\":\"支付失败\"}";

    private PaymentService() {
    }

    public static void pay(String order, Handler handler, int what, Activity activity, boolean testEnv) {
        handler.obtainMessage(what, UNPAID).sendToTarget();
    }
}
