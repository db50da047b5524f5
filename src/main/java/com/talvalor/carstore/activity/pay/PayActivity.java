/*
 * Hosts a web payment page and carries out the payment the page asks for. onCreate reads the
 * amounts and order code from the intent, builds the page URL from them and registers this
 * activity as the page's PayCallBack. pay then either settles the order from the balance in one
 * server call, or fetches payment data and hands it to the Alipay, WeChat or union-pay path; the
 * union-pay result comes back as a message to mHandler. On success the activity opens
 * PaySuccessActivity and finishes, and onDestroy always posts a "paySuccess" event.
 */
package com.talvalor.carstore.activity.pay;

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
import com.talvalor.carstore.base.BaseWebActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.LogUtils;
import com.talvalor.carstore.utils.PayCallBack;
import com.talvalor.carstore.utils.PayUtils;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.utils.StringUtils;
import com.talvalor.carstore.utils.WebViewUtils;
import com.talvalor.carstore.utils.lianlianpay.BaseHelper;
import com.talvalor.carstore.utils.lianlianpay.LPay;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PayActivity extends BaseWebActivity implements PayCallBack {
    @BindView(R.id.myWeb)
    WebView myWeb;
    /**
     * Union-pay client; it reports its outcome through mHandler rather than through a return
     * value.
     */
    LPay lPay = new LPay();
    String url;
    /**
     * Deposit, rent and violation amounts from the intent; every server call receives them as they
     * are, and on success they also decide the start value.
     */
    String d_pay;
    String z_pay;
    String y_pay;
    String price;
    String order;
    /**
     * Points used, sent to the server as a string; it defaults to 0 when the intent lacks
     * "jifen_value".
     */
    int jifen_value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);

        jifen_value = getIntent().getIntExtra("jifen_value", 0);
        d_pay = getIntent().getStringExtra("d_pay");
        z_pay = getIntent().getStringExtra("z_pay");
        y_pay = getIntent().getStringExtra("y_pay");
        price = getIntent().getStringExtra("price");
        order = getIntent().getStringExtra("order");

        // The price and order extras are concatenated into the query as they are; name and
        // describe are fixed texts.
        url = "https://app.rentalpay.example/#/my-payIndex?price=" + price + "&memberOrderCode=" + order + "&name=租车押金支付&describe=租车押金支付";
        // Passes this activity as the PayCallBack whose pay method starts a payment.
        WebViewUtils.init(this, myWeb, url, this);
    }

    /**
     * Called through PayCallBack. Type "3" settles from the balance directly, while every other
     * type first asks the server for payment parameters. Both requests send this.price, which is
     * the intent value, along with the d_pay, z_pay and y_pay fields.
     */
    @SuppressLint("CheckResult")
    @Override
    public void pay(String price, String type, String memberOrderCode, String name, String describe) {
        if (type.equals("3")) {
            Network.getInstance().payApi().getBalance(SPUtils.getUid(), memberOrderCode,
                    d_pay, z_pay, y_pay, this.price, String.valueOf(jifen_value)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                if (Network.isSuccess(bean.getCode())) {
                    String start;
                    // start tells the success screen what was paid, based on which amounts pass
                    // notPayBlank. All three passing gives "0"; otherwise the first passing one of
                    // d_pay, z_pay, y_pay wins, and none passing gives "0". For example, d_pay and
                    // z_pay passing with y_pay failing skips the first test and gives "1".
                    if (StringUtils.notPayBlank(d_pay) && StringUtils.notPayBlank(z_pay) && StringUtils.notPayBlank(y_pay)) {
                        start = "0"; // 付全款
                    } else if (StringUtils.notPayBlank(d_pay)) { // 押金
                        start = "1";
                    } else if (StringUtils.notPayBlank(z_pay)) {  // 租金
                        start = "2";
                    } else if (StringUtils.notPayBlank(y_pay)) { // 违章金
                        start = "3";
                    } else { // 全款
                        start = "0";
                    }

                    // The success screen is started before finish so it replaces this page; the
                    // balance path sends no separate paySuccess report.
                    pay_success_activity(this, this.price, start, memberOrderCode, false);
                    finish();
                } else {
                    ToastUtils.showToast(bean.getMessage());
                }
            }, e -> {
                ToastUtils.noNet();
                e.printStackTrace();
            });
        } else {
            Network.getInstance().payApi().getData(SPUtils.getUid(), type, memberOrderCode, name, describe,
                    this.price).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                if (Network.isSuccess(bean.getCode())) {
                    LogUtils.e("银联支付：" + bean.getData().toString());
                    // Types other than 1, 2 and 4 reach this point with a success code and do
                    // nothing.
                    switch (type) {
                        case "1": // 支付宝
                            PayUtils.INSTANCE.alipay(this, bean.getData(), memberOrderCode, this.price, d_pay, z_pay, y_pay, false, String.valueOf(jifen_value));
                            break;
                        case "2": // 微信
                            WXPayInfoImpli wxPayInfoImpli = JSON.parseObject(bean.getData(), WXPayInfoImpli.class);
                            wxPayInfoImpli.setPackageValue(JSON.parseObject(bean.getData()).getString("package")); // package是Java的关键字，不能直接改名字
                            PayUtils.INSTANCE.wxpay(this, wxPayInfoImpli, memberOrderCode, this.price, d_pay, z_pay, y_pay, false, String.valueOf(jifen_value));
                            break;
                        case "4": // 银联
                            // The literal 1 equals SDK_PAY_FLAG, the only message what value the
                            // handler acts on.
                            lPay.pay(bean.getData(), mHandler, 1, this, false);
                            break;
                    }
                } else if (bean.getCode().equals("303")) {
                    ToastUtils.showToast(bean.getMessage());
                }
            }, e -> {
                ToastUtils.noNet();
                e.printStackTrace();
            });
        }
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates it; because mHandler is
     * built during field initialisation, that is the thread constructing the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The cast runs before the switch, so it applies to every message.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        // optString returns an empty string for a missing key, so a reply without
                        // ret_code falls into the failure branch.
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        // 成功
                        if ("0000".equals(retCode)) {
                            String start;
                            if (StringUtils.notPayBlank(d_pay) && StringUtils.notPayBlank(z_pay) && StringUtils.notPayBlank(y_pay)) {
                                start = "0"; // 付全款
                            } else if (StringUtils.notPayBlank(d_pay)) { // 押金
                                start = "1";
                            } else if (StringUtils.notPayBlank(z_pay)) {  // 租金
                                start = "2";
                            } else if (StringUtils.notPayBlank(y_pay)) { // 违章金
                                start = "3";
                            } else { // 全款
                                start = "0";
                            }

                            pay_success_activity(PayActivity.this, price, start, order, false);
                            paySuccess("4", order, d_pay, z_pay, y_pay, price, String.valueOf(jifen_value));

                            finish();
                        }
                        // 处理中
                        else if ("2008".equals(retCode)) {
                            if ("PROCESSING".equalsIgnoreCase(objContent.optString("result_pay"))) {
                                LogUtils.e(objContent.optString("ret_msg") + "<=交易状态码=>" + retCode + "<=返回报文=>" + strRet);
                            }
                        }
                        // 失败
                        else {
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
     * Declared after createHandler but built at construction, before onCreate, so it already
     * exists when pay hands it to lPay.
     */
    private Handler mHandler = createHandler();
    /**
     * A compile-time constant, which is what lets it serve as a case label in handleMessage.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 回调服务器，通知已经支付了
     *
     * @param d_pay      押金支付金额
     * @param price      总支付金额
     * @param memberCode 订单号
     */

    @SuppressLint("CheckResult")
    public void paySuccess(String type, String memberCode, String d_pay, String z_pay, String y_pay, String price, String jifen_use) {
        // In this class only the union-pay success branch calls this. A failed report shows the
        // server message but does not undo the success screen already started.
        Network.getInstance().mPaySuccessApi().getData(SPUtils.getUid(), type, memberCode, d_pay, z_pay, y_pay, price,jifen_use)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(
                bean -> {
                    if (!Network.isSuccess(bean.getCode())) ToastUtils.showToast(bean.getMessage());
                }, e -> {
                    ToastUtils.noNet();
                });
    }

    /**
     * Every caller here passes huiyuan as false; state is stored under the key "start".
     */
    private void pay_success_activity(Activity mActivity, String money, String state,
                                      String code, boolean huiyuan) {
        Intent success = new Intent(mActivity, PaySuccessActivity.class);
        success.putExtra("huiyuan", huiyuan);
        success.putExtra("money", money);
        success.putExtra("start", state);
        success.putExtra("order", code);
        mActivity.startActivity(success);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posted on every destroy, whichever branch ran, so subscribers receive it whether or not
        // a payment completed.
        EventBus.getDefault().post("paySuccess");
    }
}
