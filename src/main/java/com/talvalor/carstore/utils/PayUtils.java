/*
 * Runs UnionPay, WeChat Pay and Alipay requests through EasyPay from the single INSTANCE of this
 * enum. On a WeChat or Alipay success it works out a start code from which payment amounts are
 * non-blank and opens PaySuccessActivity with the price and order. It then reports the payment to
 * the server through paySuccess and finishes the paying Activity. A UnionPay success, and every
 * failure or cancel, only shows a toast. paySuccess runs asynchronously, so the finish does not
 * wait for the server's reply.
 */
package com.talvalor.carstore.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import com.xgr.easypay.EasyPay;
import com.xgr.easypay.alipay.AliPay;
import com.xgr.easypay.alipay.AlipayInfoImpli;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.easypay.unionpay.unionpay.Mode;
import com.xgr.easypay.unionpay.unionpay.UnionPay;
import com.xgr.easypay.unionpay.unionpay.UnionPayInfoImpli;
import com.xgr.easypay.wechatpay.wxpay.WXPay;
import com.xgr.easypay.wechatpay.wxpay.WXPayInfoImpli;
import com.talvalor.carstore.activity.pay.PaySuccessActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public enum  PayUtils {

    /**
     * The only instance; callers reach every method through PayUtils.INSTANCE.
     */
    INSTANCE;
    PayUtils(){

    }
    public void unionpay(final Activity activity, String orderInfo, final String order, final String price, final String d_pay, final String z_pay){
        UnionPay unionPay = new UnionPay();
        UnionPayInfoImpli unionPayInfoImpli = new UnionPayInfoImpli();
        // orderInfo is used as the UnionPay transaction number for the request.
        unionPayInfoImpli.setTn(orderInfo);
        unionPayInfoImpli.setMode(Mode.TEST);
        EasyPay.pay(unionPay, activity, unionPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                ToastUtils.showToast("支付成功");

            }

            @Override
            public void failed() {
                ToastUtils.showToast("支付失败");
            }

            @Override
            public void cancel() {
                ToastUtils.showToast( "支付取消");
            }
        });
    }
    public void wxpay(final Activity activity, WXPayInfoImpli wxPayInfoImpli , final String order, final String price, final String d_pay, final String z_pay, final String y_pay, final boolean huiyuan, final String integral){
        // The caller builds the whole WXPayInfoImpli, and this method only adds the handling of
        // the result.
        EasyPay.pay(WXPay.getInstance(activity, "YOUR_WX_APP_ID"), activity, wxPayInfoImpli, new IPayCallback() {
            @SuppressLint("CheckResult")
            @Override
            public void success() {
                // The start code is "0" when d_pay, z_pay and y_pay are all non-blank. Otherwise
                // it is "1", "2" or "3" for the first non-blank one, checked in that order, and
                // "0" again when all are blank. For example, d_pay blank, z_pay "20" and y_pay "5"
                // give "2".
                String start="0";
                if (StringUtils.notPayBlank(d_pay)&&StringUtils.notPayBlank(z_pay)&&StringUtils.notPayBlank(y_pay)){
                    start="0";
                }else if (StringUtils.notPayBlank(d_pay)){
                    start="1";
                }else if(StringUtils.notPayBlank(z_pay)){
                    start="2";
                }else if(StringUtils.notPayBlank(y_pay)){
                    start="3";
                }
                // The success screen starts before finish(), and the server report carries type
                // "2" for WeChat.
                pay_success_activity(activity,price,start,order,huiyuan);
                paySuccess("2",order,d_pay,z_pay,y_pay,price,integral);
                activity.finish();
            }

            @Override
            public void failed() {

                ToastUtils.showToast("支付失败");
            }

            @Override
            public void cancel() {
                ToastUtils.showToast( "支付取消");
            }
        });
    }

    public void alipay(final Activity activity, final String orderInfo, final String order, final String price, final String d_pay, final String z_pay, final String y_pay, final boolean huiyuan, final String integral){
        AliPay aliPay = new AliPay();
        AlipayInfoImpli alipayInfoImpli = new AlipayInfoImpli();
        // The orderInfo string is passed straight into the Alipay request.
        alipayInfoImpli.setOrderInfo(orderInfo);
        EasyPay.pay(aliPay, activity, alipayInfoImpli, new IPayCallback() {
            @SuppressLint("CheckResult")
            @Override
            public void success() {
                // Uses the same start-code rule as wxpay, so the success screen gets the same
                // value for the same amounts.
                String start="0";
                if (StringUtils.notPayBlank(d_pay)&&StringUtils.notPayBlank(z_pay)&&StringUtils.notPayBlank(y_pay)){
                    start="0";
                }else if (StringUtils.notPayBlank(d_pay)){
                    start="1";
                }else if(StringUtils.notPayBlank(z_pay)){
                    start="2";
                }else if(StringUtils.notPayBlank(y_pay)){
                    start="3";
                }
                pay_success_activity(activity,price,start,order,huiyuan);
                // Same order as wxpay: receipt screen first, then the server report with type "1"
                // for Alipay, then finish.
                paySuccess("1",order,d_pay,z_pay,y_pay,price,integral);
                activity.finish();
            }

            @Override
            public void failed() {
                ToastUtils.showToast("支付失败");
            }

            @Override
            public void cancel() {
                ToastUtils.showToast("支付取消");
            }
        });
    }

    // type: 1 支付宝, 2 微信
    @SuppressLint("CheckResult")
    public void paySuccess(String type,String order,String dPay,String zPay,String yPay,String price,String integral){
        // Sends the stored uid with the order and amounts on an IO thread and handles the reply on
        // the main thread. A non-success code shows the server's message, and any error shows the
        // no-network toast. Nothing is returned to the caller.
        Network.getInstance().mPaySuccessApi().getData(SPUtils.getUid(),type,order,dPay,zPay,yPay,price,integral)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (!Network.isSuccess(bean.getCode())) ToastUtils.showToast(bean.getMessage());
                },throwable -> {
                    ToastUtils.noNet();
                });
    }

    /**
     * Starts the receipt screen with the amount, the start code, the order and the huiyuan flag as
     * extras.
     */
    private void pay_success_activity(Activity activity,String money,String start,String order,boolean huiyuan){
        Intent intent=new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("huiyuan",huiyuan);
        intent.putExtra("money",money);
        intent.putExtra("start",start);
        intent.putExtra("order",order);
        activity.startActivity(intent);
    }
}
