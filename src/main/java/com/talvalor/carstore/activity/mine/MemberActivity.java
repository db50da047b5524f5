/*
 * Shows the membership web page and carries out the payments it asks for. WebViewUtils.init gets
 * this activity as the PayCallBack, so the page calls pay. pay records the order number and
 * amount, then either pays from balance in one request or fetches a payment payload and hands it
 * to the Alipay, WeChat Pay or LPay helpers. LPay reports back through mHandler. A success there
 * opens PaySuccessActivity, reports the payment with paySuccess and closes the screen. The handler
 * reads order and price, so pay must set them before its message arrives.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.xgr.easypay.wechatpay.wxpay.WXPayInfoImpli;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.pay.PaySuccessActivity;
import com.talvalor.carstore.base.BaseWebActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.LogUtils;
import com.talvalor.carstore.utils.PayCallBack;
import com.talvalor.carstore.utils.PayUtils;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.utils.WebViewUtils;
import com.talvalor.carstore.utils.lianlianpay.BaseHelper;
import com.talvalor.carstore.utils.lianlianpay.LPay;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 会员
 */
public class MemberActivity extends BaseWebActivity implements PayCallBack {

    @BindView(R.id.myWeb)
    WebView myWeb;

    /**
     * Kept as a field for the activity's lifetime; its result comes back to mHandler as a Message
     * with what 1.
     */
    LPay lPay = new LPay();// 连连支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        // The page URL includes the stored uid.
        String url = "https://app.carstore.example/#/my-member?is_member=true&uid=" + SPUtils.getUid();
        WebViewUtils.init(this, myWeb, url, this);
        setWebView(myWeb);
    }

    /**
     * Saved by pay for mHandler, which has no other way to get the order and amount of the LPay
     * payment.
     */
    private String order;
    private String price;

    @SuppressLint("CheckResult")
    @Override
    public void pay(String money, String type, String orderNum, String pick_type, String address) {
        order = orderNum;
        price = money;

        // Type "3" needs no payload. One balance call settles it, and success finishes the
        // activity.
        if (type.equals("3")) {
            // 余额支付.
            Network.getInstance().payApi().getBalance(SPUtils.getUid(), orderNum, "", "", "", money, "0")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                if (Network.isSuccess(bean.getCode())) {
                    ToastUtils.showToast("支付成功！");
                    finish();
                } else {
                    ToastUtils.showToast(bean.getMessage());
                }
            }, throwable -> {
                ToastUtils.noNet();
                throwable.printStackTrace();
            });
        } else {
            // For other types the server returns the payment payload as a string in data, and the
            // switch hands it to the matching helper. On success an unlisted type does nothing.
            Network.getInstance().payApi().getData(SPUtils.getUid(), type, orderNum, pick_type, address, money).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean ->
            {
                if (Network.isSuccess(bean.getCode())) {

                    String wechat = bean.getData();
                    LogUtils.e("银联支付：" + bean.getData().toString());
                    switch (type) {
                        case "1":// 支付宝支付
                            PayUtils.INSTANCE.alipay(this, wechat, orderNum, money, "", "", "", true, "0");
                            break;
                        case "2":// 微信支付
                            WXPayInfoImpli wxPayInfoImpli = JSON.parseObject(wechat, WXPayInfoImpli.class);
                            // The package value is read from the raw JSON by key and set
                            // explicitly instead of relying on the bean mapping.
                            wxPayInfoImpli.setPackageValue(JSON.parseObject(wechat).getString("package"));
                            PayUtils.INSTANCE.wxpay(this, wxPayInfoImpli, orderNum, money, "", "", "", true, "0");
                            break;
                        case "4":// 连连支付.
                            // The 1 here is the message what that handleMessage checks.
                            lPay.pay(bean.getData(), mHandler, 1, this, false);
                            break;
                    }
                } else if (bean.getCode().equals("303")) {
                    ToastUtils.showToast(bean.getMessage());
                }
            }, throwable ->
            {
                ToastUtils.noNet();
                throwable.printStackTrace();
            });
        }
    }

    /**
     * Created when the activity is constructed, so the no-argument Handler attaches to the
     * constructing thread's Looper, which for an activity is the main thread.
     */
    private Handler mHandler = createHandler();

    @SuppressLint("HandlerLeak")
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj must be the LPay result string; it is parsed as JSON and branched on
                // ret_code.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        // Only this code leads to the success screen, the payment report and
                        // finishing. A "2008" reply only logs, and only when result_pay is
                        // PROCESSING.
                        if ("0000".equals(retCode)) {
                            // 验签成功。
                            pay_success_activity(MemberActivity.this, price, "0", order, true);
                            // Reports with pay type "4", matching the LPay case in pay, and with
                            // empty order type, station and pack fields.
                            paySuccess("4", order, "", "", "", price);
                            finish();
                        } else if ("2008".equals(retCode)) {
                            String result_pay = objContent.optString("result_pay");
                            // 银行处理中，看交易状态
                            if ("PROCESSING".equalsIgnoreCase(result_pay)) {
                                LogUtils.e(objContent.optString("ret_msg") + "<=交易状态码=>" + retCode + "<=返回报文=>" + strRet);
                            }
                        } else {
                            // 失败
                            LogUtils.e("失败" + retMsg + "<=交易状态码=>" + retCode + "<=返回报文=>" + strRet);
                            ToastUtils.showToast(retMsg);
                        }
                    }
                    break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Sends the payment report. A successful response is ignored, and any error shows the
     * no-network toast.
     */
    @SuppressLint("CheckResult")
    public void paySuccess(String paytype, String order_id, String order_type, String station_id, String ispack, String paymoney) {
        Network.getInstance()
                .mPaySuccessApi()
                .getData(SPUtils.getUid(), paytype, order_id, order_type, station_id, ispack, paymoney, "0")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean ->
        {
        }, throwable -> {
            ToastUtils.noNet();
        });
    }

    // 支付成功
    private void pay_success_activity(Activity context, String mRechargeMoney, String Order_type, String mOrder, boolean recharge) {
        // PaySuccessActivity reads these extras by key; the Order_type argument travels under
        // "start".
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("huiyuan", recharge);
        intent.putExtra("money", mRechargeMoney);
        intent.putExtra("start", Order_type);
        intent.putExtra("order", mOrder);
        context.startActivity(intent);
    }
}
