/*
 * Shows the payment-success screen in one of two layouts, chosen by the boolean "huiyuan" extra.
 * One path prints only the paid amount. The other prints the amount with a label picked from the
 * "start" extra. It then asks the server for the order named by the "order" extra and fills three
 * fee rows, each with a paid or unpaid status, and decides whether the authentication row shows.
 * Clicks go through onClick, which either closes the screen, opens the order list or opens
 * MainActivity.
 */
package com.talvalor.carstore.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvalor.carstore.MainActivity;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.mine.MyOrderActivity;
import com.talvalor.carstore.base.BaseActivity;
import com.talvalor.carstore.entity.PaySuccessBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.LoginUtils;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.pay_start)
    TextView tvStart;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_next_pay)
    TextView tvNextPay;
    @BindView(R.id.tv_pay_accomplish)
    TextView tvPayAccomplish;
    @BindView(R.id.rl_authentication)
    RelativeLayout rlAuthentication;
    @BindView(R.id.tD)
    TextView tD;
    @BindView(R.id.dStart)
    TextView dStart;
    @BindView(R.id.tZ)
    TextView tZ;
    @BindView(R.id.zStart)
    TextView zStart;
    @BindView(R.id.tY)
    TextView tY;
    @BindView(R.id.yStart)
    TextView yStart;
    /**
     * Amount text from the "money" extra; either layout shows it with 元 appended.
     */
    private String money;
    /**
     * Code from the "start" extra that picks the payment label in initData; only "1", "2" and "3"
     * produce a non-empty label.
     */
    private String start;
    /**
     * Order id sent with the detail request in initData.
     */
    private String order;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.tv_paytwo)
    TextView tv_paytwo;
    @BindView(R.id.tv_pay_accomplishTwo)
    TextView tv_pay_accomplishTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_pay_success);
        setTitle("支付成功");
        // The flag must be read before the branch below, because this is the only place the field
        // is set.
        huiyuan = getIntent().getBooleanExtra("huiyuan", false);
        money = getIntent().getStringExtra("money");
        start = getIntent().getStringExtra("start");
        order = getIntent().getStringExtra("order");
        // The huiyuan path hides ll_one and makes no network request, so the fee rows keep
        // whatever the layout defines.
        if (huiyuan) {
            ll_one.setVisibility(View.GONE);
            ll_two.setVisibility(View.VISIBLE);
            initDataHuiYuan();
        } else {
            ll_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.GONE);
            initData();
        }
    }

    private void initDataHuiYuan() {
        tv_paytwo.setText(money + "元");
    }

    @SuppressLint("CheckResult")
    private void initData() {
        tvPay.setText(money + "元");
        // Maps the code to a label. For example, "2" gives 租金, while "0" or any unknown code gives
        // an empty label.
        switch (start) {
            case "0":
                tvStart.setText("");
                break;
            case "1":
                tvStart.setText("订金");
                break;
            case "2":
                tvStart.setText("租金");
                break;
            case "3":
                tvStart.setText("押金");
                break;
            default:
                tvStart.setText("");
                break;
        }
        // Fetches the order detail on the io scheduler and handles the result on the main thread,
        // because setValue changes views.
        Network
                .getInstance()
                .mPaySuccessApi()
                .getDetialShow(order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A non-success code or null data leaves the detail rows untouched with no
                    // message; only a request error shows the no-network toast.
                    if (Network.isSuccess(bean.getCode())) {
                        if (bean.getData() != null) {
                            setValue(bean.getData());
                        }
                    }
                }, e -> ToastUtils.noNet());
    }

    @OnClick({R.id.tv_next_pay, R.id.tv_pay_accomplish, R.id.tv_pay_accomplishTwo})
    public void onClick(View view) {
        // tv_next_pay needs a logged-in user: an empty or null uid sends the user to login instead
        // of the order list. tv_pay_accomplish only closes this screen, while tv_pay_accomplishTwo
        // opens MainActivity and then closes.
        switch (view.getId()) {
            case R.id.tv_next_pay:
                if (TextUtils.isEmpty(SPUtils.getUid())) {
                    LoginUtils.needLogin(this);
                } else {
                    startActivity(new Intent(context, MyOrderActivity.class));
                }
                break;
            case R.id.tv_pay_accomplish:
                finish();
                break;
            case R.id.tv_pay_accomplishTwo:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Set in onCreate from the intent; it is false when the extra is absent.
     */
    private boolean huiyuan;

    /**
     * Fills each fee row with its price and status. A status of exactly 1 reads 已支付 in tvRed; any
     * other value reads 未支付 in Color3. For example, D status 1 with Z status 0 marks only the
     * first row as paid.
     */
    private void setValue(PaySuccessBean.DataBean dataBean) {
        tD.setText("订金：" + dataBean.getD_price());
        tZ.setText("租金：" + dataBean.getZ_price());
        tY.setText("押金：" + dataBean.getY_price());
        if (dataBean.getD_pay_status() == 1) {
            dStart.setText("已支付");
            dStart.setTextColor(getResources().getColor(R.color.tvRed));
        } else {
            dStart.setText("未支付");
            dStart.setTextColor(getResources().getColor(R.color.Color3));
        }
        if (dataBean.getZ_pay_status() == 1) {
            zStart.setText("已支付");
            zStart.setTextColor(getResources().getColor(R.color.tvRed));
        } else {
            zStart.setText("未支付");
            zStart.setTextColor(getResources().getColor(R.color.Color3));
        }
        if (dataBean.getY_pay_status() == 1) {
            yStart.setText("已支付");
            yStart.setTextColor(getResources().getColor(R.color.tvRed));
        } else {
            yStart.setText("未支付");
            yStart.setTextColor(getResources().getColor(R.color.Color3));
        }
        // The authentication row is hidden only when identify equals "2"; null or any other value
        // shows it.
        if (dataBean.getIdentify() != null) {
            if (dataBean.getIdentify().equals("2")) {
                rlAuthentication.setVisibility(View.GONE);
            } else {
                rlAuthentication.setVisibility(View.VISIBLE);
            }
        } else {
            rlAuthentication.setVisibility(View.VISIBLE);
        }
    }
}
