/*
 * Shows one rental order and drives its payment. The type extra picks a mode: type 5 builds a new
 * booking from preOrder data with times and an address the user picks, and other types load a
 * saved order by id. Loading fills the views, then click sets the amount due (paySum) and the
 * per-item amounts (d_pay, z_pay, y_pay), which the all-items checkbox and the time pickers
 * recompute. goPay validates, may deduct points, places the order for type 5 and opens PayActivity
 * with those amounts. getup_back, reached through EventBus or a failed order call, undoes the
 * points deduction.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.pay.PayActivity;
import com.talvalor.carstore.activity.pay.PaySuccessActivity;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.AddressBean;
import com.talvalor.carstore.entity.OrderDetail;
import com.talvalor.carstore.entity.PreOrderBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.LoginUtils;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.utils.StringUtils;
import com.talvalor.viewlibrary.picktime.bean.DateType;
import com.talvalor.viewlibrary.utils.ToastUtils;
import com.talvalor.viewlibrary.utils.time.TimeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers with EventBus in onCreate before the login check and with RxBus after it; onDestroy
 * unregisters both.
 */
public class OrderDetailActivity extends BaseWithBackActivity {


    /**
     * The d, z and y views hold the deposit, rent and security-deposit rows, as the tD_start,
     * tZ_start and tY_start labels set in showOrderDetail show; the _start variants show whether
     * each item is paid.
     */
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.carImage)
    ImageView carImage;
    @BindView(R.id.carName)
    TextView carName;
    @BindView(R.id.carPrice)
    TextView carPrice;
    @BindView(R.id.getStart)
    LinearLayout getStart;
    @BindView(R.id.getEnd)
    LinearLayout getEnd;
    @BindView(R.id.sTimeM)
    TextView sTimeM;
    @BindView(R.id.sTimeS)
    TextView sTimeS;
    @BindView(R.id.eTimeM)
    TextView eTimeM;
    @BindView(R.id.eTimeS)
    TextView eTimeS;
    @BindView(R.id.interval)
    TextView interval;
    @BindView(R.id.cityRent)
    TextView cityRent;
    @BindView(R.id.cityBack)
    TextView cityBack;
    @BindView(R.id.dPrice)
    TextView dPrice;
    @BindView(R.id.zPrice)
    TextView zPrice;
    @BindView(R.id.yPrice)
    TextView yPrice;
    @BindView(R.id.allPrice)
    TextView allPrice;
    @BindView(R.id.needPay)
    TextView needPay;
    @BindView(R.id.dPrice_start)
    TextView dPrice_start;
    @BindView(R.id.zPrice_start)
    TextView zPrice_start;
    @BindView(R.id.yPrice_start)
    TextView yPrice_start;
    @BindView(R.id.tD_start)
    TextView tD_start;
    @BindView(R.id.tZ_start)
    TextView tZ_start;
    @BindView(R.id.tY_start)
    TextView tY_start;
    @BindView(R.id.tD)
    TextView tD;
    @BindView(R.id.tZ)
    TextView tZ;
    @BindView(R.id.tY)
    TextView tY;
    @BindView(R.id.allCheck)
    CheckBox allCheck;
    @BindView(R.id.lD)
    FrameLayout lD;
    @BindView(R.id.lZ)
    FrameLayout lZ;
    @BindView(R.id.lY)
    FrameLayout lY;
    @BindView(R.id.pay_select)
    LinearLayout paySelect;
    @BindView(R.id.detailText)
    TextView detailText;
    @BindView(R.id.goPay)
    TextView goPay;
    @BindView(R.id.show_message)
    TextView showMessage;
    @BindView(R.id.show_pay)
    LinearLayout showPay;
    @BindView(R.id.lD_start)
    FrameLayout lD_start;
    @BindView(R.id.lZ_start)
    FrameLayout lZ_start;
    @BindView(R.id.lY_start)
    FrameLayout lY_start;
    @BindView(R.id.cbo_protocol)
    CheckBox cbo_protocol;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.lGetCode)
    LinearLayout lGetCode;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.allMessage)
    LinearLayout allMessage;
    @BindView(R.id.select_all)
    LinearLayout selectAll;

    /**
     * Saved order id from the intent, used only by showOrderDetail; it is 0 when the extra is
     * absent.
     */
    long id;
    /**
     * Mode from the intent, -1 when absent. Types 1 to 4 show a saved order in different states
     * and 5 books a new one; any other value matches no switch case, so only showOrderDetail runs.
     */
    int type;
    /**
     * Picked times are stored as yyyy-MM-dd HH:mm strings; the intent values are used as given,
     * and goPay also rejects the literal text null.
     */
    String startTime, endTime, carId;
    int sub = 1, code;
    /**
     * Zero means no address is chosen yet; goPay refuses a type 5 booking until showCarDetail or
     * getData sets a non-zero id.
     */
    int addressId = 0;
    /**
     * Recomputed from startTime and endTime by TimeUtil.when; the checkbox listener and goPay
     * treat 0 or less as too short a period.
     */
    private int day = 0;//租车天数

    /**
     * Set only by showOrderDetail; it stays null until that call succeeds, which the type 1
     * checkbox listener checks.
     */
    private OrderDetail mOrderDetail;
    /**
     * Set only by showCarDetail for type 5; the time pickers and the checkbox skip price updates
     * while it is null.
     */
    private PreOrderBean mPreOrderBean;
    /**
     * Amount due as an integer followed by .00, e.g. 600.00; goPay and getup_back strip and
     * re-append the suffix to do integer arithmetic.
     */
    String paySum;
    /**
     * Per-item amounts passed to PayActivity and to the points-payment call.
     */
    private String d_pay;
    private String z_pay;
    private String y_pay;
    /**
     * Set by goPay when points reduce the amount and reset to 0 by getup_back.
     */
    private int jifen_value = 0;//积分抵扣金额
    /**
     * Assigned only for type 5, so the order-placing callback can open it after a successful call.
     */
    private Intent payIntent;//下单成功后打开的支付页

    /**
     * Every caller passes all three amounts, using 0 for items that are not being paid now.
     */
    private void setPay(String d_pay, String z_pay, String y_pay) {
        this.d_pay = d_pay;
        this.z_pay = z_pay;
        this.y_pay = y_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_order_detail);
        // Registered before the login check, so the early finish below still pairs with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("订单详情");
        // Without a stored uid the user is sent to login, and the screen closes before any intent
        // data or network call is used.
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            LoginUtils.needLogin(this);
            finish();
            return;
        }
        // RxBus delivers address beans to getData.
        RxBus.getDefault().register(this);
        id = getIntent().getLongExtra("id", 0);
        carId = getIntent().getStringExtra("car_id");
        type = getIntent().getIntExtra("type", -1);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        // Each case sets the status label and which rows and notices show; only types 1 and 5
        // enable the all-items checkbox and give it a listener.
        switch (type) {
            case 1:
                lD_start.setVisibility(View.GONE);
                lZ_start.setVisibility(View.GONE);
                lY_start.setVisibility(View.GONE);
                allCheck.setEnabled(true);
                status.setText("待预定");
                paySelect.setVisibility(View.VISIBLE);
                showMessage.setVisibility(View.VISIBLE);
                showPay.setVisibility(View.VISIBLE);
                showMessage.setText("申请免押金请联系客服");
                allMessage.setVisibility(View.GONE);
                selectAll.setVisibility(View.GONE);
                lD.setVisibility(View.VISIBLE);
                lZ.setVisibility(View.GONE);
                lY.setVisibility(View.GONE);
                // Checked means paying every item at once: the amounts become the deposit, rent
                // times interval and the security deposit, while paySum is the rent total only,
                // e.g. 200 a day over 3 days gives 600.00. Unchecked falls back to the deposit
                // alone.
                allCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        lZ.setVisibility(View.VISIBLE);
                        lY.setVisibility(View.VISIBLE);
                        if (mOrderDetail != null && mOrderDetail.getInterval() > 0) {
                            setPay(String.valueOf(mOrderDetail.getD_price()), String.valueOf(mOrderDetail.getZ_price() * mOrderDetail.getInterval()), String.valueOf(mOrderDetail.getY_price()));
                            paySum = mOrderDetail.getZ_price() * mOrderDetail.getInterval() + ".00";
                            needPay.setText("当前需支付总金额￥" + paySum);
                            allPrice.setText("总金额￥" + (mOrderDetail.getZ_price() * mOrderDetail.getInterval()) + ".00");
                        }
                    } else {
                        lZ.setVisibility(View.GONE);
                        lY.setVisibility(View.GONE);
                        if (mOrderDetail != null) {
                            paySum = mOrderDetail.getD_price() + ".00";
                            needPay.setText("当前需支付定金￥" + paySum);
                            setPay(String.valueOf(mOrderDetail.getD_price()), "0", "0");
                            // The total is shown only for a positive interval; otherwise it reads
                            // 0.00.
                            if (mOrderDetail.getInterval() > 0)
                                allPrice.setText("总金额￥" + (mOrderDetail.getZ_price() * mOrderDetail.getInterval()) + ".00");
                            else
                                allPrice.setText("总金额￥0.00");
                        }
                    }
                });
                break;
            // Ongoing order: the per-item paid-status rows show and the checkbox stays disabled,
            // so click picks the next unpaid item.
            case 2:
                lD_start.setVisibility(View.VISIBLE);
                lZ_start.setVisibility(View.VISIBLE);
                lY_start.setVisibility(View.VISIBLE);
                allCheck.setEnabled(false);
                status.setText("进行中");
                showMessage.setVisibility(View.VISIBLE);
                showMessage.setText("申请免押金请联系客服");
                paySelect.setVisibility(View.GONE);
                showPay.setVisibility(View.VISIBLE);
                allMessage.setVisibility(View.GONE);
                selectAll.setVisibility(View.GONE);
                break;
            // Types 3 and 4 hide the pay section and show the refund notice instead.
            case 3:
                lD_start.setVisibility(View.GONE);
                lZ_start.setVisibility(View.GONE);
                lY_start.setVisibility(View.GONE);
                allCheck.setEnabled(false);
                status.setText("已完成");
                paySelect.setVisibility(View.GONE);
                showMessage.setVisibility(View.VISIBLE);
                showPay.setVisibility(View.GONE);
                showMessage.setText("定金和押金将在还车后一个月内退回");
                allMessage.setVisibility(View.GONE);
                selectAll.setVisibility(View.GONE);
                break;
            case 4:
                lD_start.setVisibility(View.GONE);
                lZ_start.setVisibility(View.GONE);
                lY_start.setVisibility(View.GONE);
                allCheck.setEnabled(false);
                status.setText("已结束");
                paySelect.setVisibility(View.GONE);
                showMessage.setVisibility(View.VISIBLE);
                showPay.setVisibility(View.GONE);
                showMessage.setText("定金和押金将在还车后一个月内退回");
                allMessage.setVisibility(View.GONE);
                selectAll.setVisibility(View.GONE);
                break;
            // New booking: prices come from mPreOrderBean, and the day count comes from the picked
            // times rather than a stored interval.
            case 5:
                lD_start.setVisibility(View.GONE);
                lZ_start.setVisibility(View.GONE);
                lY_start.setVisibility(View.GONE);
                allCheck.setEnabled(true);
                status.setText("待预定");
                paySelect.setVisibility(View.VISIBLE);
                showMessage.setVisibility(View.GONE);
                showPay.setVisibility(View.VISIBLE);
                selectAll.setVisibility(View.GONE);
                detailText.setText("全国30公里以内免费送车上门\n取车时携带本人身份证、驾驶证\n派车前，修改取消订单需要提前72小时，否则承担相应的付费；\n派车后，取消用车，无法退还本金");
                lD.setVisibility(View.VISIBLE);
                lZ.setVisibility(View.GONE);
                lY.setVisibility(View.GONE);
                // Same as the type 1 listener but based on day. Checking with no valid period
                // still shows the rows but only raises a toast, so the amounts stay as they were.
                allCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        lZ.setVisibility(View.VISIBLE);
                        lY.setVisibility(View.VISIBLE);
                        if (mPreOrderBean != null && day > 0) {
                            setPay(String.valueOf(mPreOrderBean.getD_price()), String.valueOf(mPreOrderBean.getZ_price() * day), String.valueOf(mPreOrderBean.getY_price()));
                            paySum = mPreOrderBean.getZ_price() * day + ".00";
                            needPay.setText("当前需支付总金额￥" + paySum);
                            allPrice.setText("总金额￥" + (mPreOrderBean.getZ_price() * day) + ".00");
                        } else if (day <= 0) {
                            ToastUtils.showToast("租车时间不能小于24小时", 5000);
                        } else {
                            ToastUtils.showToast("请完善时间信息", 5000);
                        }
                    } else {
                        lZ.setVisibility(View.GONE);
                        lY.setVisibility(View.GONE);
                        if (mPreOrderBean != null) {
                            setPay(String.valueOf(mPreOrderBean.getD_price()), "0", "0");
                            paySum = mPreOrderBean.getD_price() + ".00";
                            needPay.setText("当前需支付定金￥" + paySum);
                            if (day > 0)
                                allPrice.setText("总金额￥" + (mPreOrderBean.getZ_price() * day) + ".00");
                            else
                                allPrice.setText("总金额￥0.00");
                        }
                    }
                });
                allMessage.setVisibility(View.VISIBLE);
                break;
        }
        // Runs after the switch, so the listeners and visibility are in place before any data
        // arrives.
        iniData();
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void iniData() {
        // Type 5 fetches booking data and makes the address and times editable; other types only
        // load the saved order.
        if (type == 5) {
            showCarDetail();
            address.setOnClickListener(view -> {
                Intent intent = new Intent(context, MyAddressActivity.class);
                intent.putExtra("go", "select");
                startActivity(intent);
            });
            // After a start time is picked, the day count and total are redone only if an end time
            // already exists. If the all-items box is checked, the amounts and paySum follow the
            // new day count too.
            getStart.setOnClickListener(view -> TimeUtil.timeDialog(context, DateType.TYPE_YMDHM, date -> {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//取时间
                startTime = dateFormat.format(date);
                // Splits the formatted time at the space into its date and time parts for the two
                // labels.
                String[] ss = startTime.split("\\s+");
                if (ss.length > 1) {
                    sTimeM.setText(ss[0]);
                    sTimeS.setText(ss[1]);
                }
                if (!TextUtils.isEmpty(endTime)) {
                    day = TimeUtil.when(startTime, endTime);
                    interval.setText(day + "天");
                    if (mPreOrderBean != null && day > 0) {
                        if (allCheck.isChecked()) {
                            // Only a checked box changes the amounts; the total line follows the
                            // new day count either way.
                            setPay(String.valueOf(mPreOrderBean.getD_price()), String.valueOf(mPreOrderBean.getZ_price() * day), String.valueOf(mPreOrderBean.getY_price()));
                            paySum = mPreOrderBean.getZ_price() * day + ".00";
                            needPay.setText("当前需支付总金额￥" + paySum);
                        }
                        allPrice.setText("总金额￥" + (mPreOrderBean.getZ_price() * day) + ".00");
                    } else
                        allPrice.setText("总金额￥0.00");
                }
            }));
            // Mirrors the start picker and recomputes from the same pair once a start time is set.
            getEnd.setOnClickListener(view -> TimeUtil.timeDialog(context, DateType.TYPE_YMDHM, date -> {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//取时间
                endTime = dateFormat.format(date);
                String[] ss = endTime.split("\\s+");
                if (ss.length > 1) {
                    eTimeM.setText(ss[0]);
                    eTimeS.setText(ss[1]);
                }
                if (!TextUtils.isEmpty(startTime)) {
                    day = TimeUtil.when(startTime, endTime);
                    interval.setText(day + "天");
                    if (mPreOrderBean != null && day > 0) {
                        allPrice.setText("总金额￥" + (mPreOrderBean.getZ_price() * day) + ".00");
                        if (allCheck.isChecked()) {
                            setPay(String.valueOf(mPreOrderBean.getD_price()), String.valueOf(mPreOrderBean.getZ_price() * day), String.valueOf(mPreOrderBean.getY_price()));
                            paySum = mPreOrderBean.getZ_price() * day + ".00";
                            needPay.setText("当前需支付总金额￥" + paySum);
                        }
                    } else
                        allPrice.setText("总金额￥0.00");
                }
            }));
        } else
            showOrderDetail();

    }

    /**
     * RxBus subscriber for an address bean: it fills the address and both city labels and records
     * the id that goPay checks. When province equals city, the province is left out of the address
     * text.
     */
    @Subscribe //注册事件，作为订阅者
    public void getData(AddressBean.DataBean bean) {
        if (TextUtils.equals(bean.getProvince(), bean.getCity()))
            address.setText(bean.getCity() + "-" + bean.getArea() + "-" + bean.getAddress());
        else
            address.setText(bean.getProvince() + "-" + bean.getCity() + "-" + bean.getArea() + "-" + bean.getAddress());
        cityRent.setText(bean.getCity() + "-" + bean.getArea());
        cityBack.setText(bean.getCity() + "-" + bean.getArea());
        addressId = bean.getId();

    }

    /**
     * Loads booking data for carId on an io thread and fills the views on the main thread. A
     * non-success code leaves the screen as it is; a failed call shows the no-network toast.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showCarDetail() {
        Network.getInstance().preOrder().getData(SPUtils.getUid(), carId).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode())) {
                        mPreOrderBean = bean.getData();
                        userName.setText(mPreOrderBean.getUsername());
                        mobile.setText(mPreOrderBean.getMobile());
                        // An address id of 0 from the response leaves the address fields empty
                        // until one arrives through getData.
                        addressId = mPreOrderBean.getAddressId();
                        if (addressId != 0) {
                            if (TextUtils.equals(mPreOrderBean.getProvince(), mPreOrderBean.getCity()))
                                address.setText(mPreOrderBean.getCity() + "-" + mPreOrderBean.getArea() + "-" + mPreOrderBean.getAddress());
                            else
                                address.setText(mPreOrderBean.getProvince() + "-" + mPreOrderBean.getCity() + "-" + mPreOrderBean.getArea() + "-" + mPreOrderBean.getAddress());
                            cityRent.setText(mPreOrderBean.getCity() + "-" + mPreOrderBean.getArea());
                            cityBack.setText(mPreOrderBean.getCity() + "-" + mPreOrderBean.getArea());
                        }
                        order.setText("订单编号 " + mPreOrderBean.getOrder_num());
                        // The image path from the response is appended to a fixed base URL.
                        Glide.with(context).load("http://www.carstore.example/" + mPreOrderBean.getCar_image()).into(carImage);
                        carName.setText(mPreOrderBean.getCar_name());
                        carPrice.setText("￥" + (mPreOrderBean.getZ_price()) + "/天");
                        // Times from the intent fill the labels only when both are present.
                        if (startTime != null && endTime != null) {
                            String[] ss = startTime.split("\\s+");
                            if (ss.length > 1) {
                                sTimeM.setText(ss[0]);
                                sTimeS.setText(ss[1]);
                            }
                            String[] ss1 = endTime.split("\\s+");
                            if (ss1.length > 1) {
                                eTimeM.setText(ss1[0]);
                                eTimeS.setText(ss1[1]);
                            }
                        }
                        // Sets the starting day count from the intent times, which gives the first
                        // total below.
                        day = TimeUtil.when(startTime, endTime);
                        interval.setText(day + "天");
                        dPrice.setText(mPreOrderBean.getD_price() + ".00");
                        zPrice.setText(mPreOrderBean.getZ_price() + ".00");
                        yPrice.setText(mPreOrderBean.getY_price() + ".00");
                        tv_jifen.setText("共" + mPreOrderBean.getIntegral() + "积分");
                        if (day > 0)
                            allPrice.setText("总金额￥" + (mPreOrderBean.getZ_price() * day) + ".00");
                        else
                            allPrice.setText("总金额￥0.00");
                        // Starts with the deposit alone as the amount due, matching the unchecked
                        // box.
                        click(mPreOrderBean);
                        // The points balance from this response caps the deduction in goPay.
                        goPay.setOnClickListener(view -> {//申请下单
                            goPay(mPreOrderBean.getIntegral());
                        });
                    }

                }, e -> {
                    ToastUtils.noNet();
                    e.printStackTrace();
                });
    }

    /**
     * Loads the saved order by id and fills the views and paid-status labels, then lets click
     * choose what is due.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void showOrderDetail() {
        Network.getInstance().orderDetail().getData(id).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode())) {
                        mOrderDetail = bean.getData();
                        userName.setText(mOrderDetail.getUsername());
                        mobile.setText(mOrderDetail.getMobile());
                        if (TextUtils.equals(mOrderDetail.getProvince(), mOrderDetail.getCity()))
                            address.setText(mOrderDetail.getCity() + "-" + mOrderDetail.getArea() + "-" + mOrderDetail.getAddress());
                        else
                            address.setText(mOrderDetail.getProvince() + "-" + mOrderDetail.getCity() + "-" + mOrderDetail.getArea() + "-" + mOrderDetail.getAddress());
                        order.setText("订单编号 " + mOrderDetail.getOrder_num());
                        Glide.with(context).load("http://www.carstore.example/" + mOrderDetail.getCar_image()).into(carImage);
                        carName.setText(mOrderDetail.getCar_name());
                        carPrice.setText("￥" + (mOrderDetail.getZ_price()) + "/天");
                        if (mOrderDetail.getStart_time() != null && mOrderDetail.getEnd_time() != null) {
                            String[] ss = mOrderDetail.getStart_time().split("\\s+");
                            if (ss.length > 1) {
                                sTimeM.setText(ss[0]);
                                sTimeS.setText(ss[1]);
                            }
                            String[] ss1 = mOrderDetail.getEnd_time().split("\\s+");
                            if (ss1.length > 1) {
                                eTimeM.setText(ss1[0]);
                                eTimeS.setText(ss1[1]);
                            }
                        }
                        // Saved orders use the response's interval as the day count rather than
                        // recomputing it from the times.
                        interval.setText(mOrderDetail.getInterval() + "天");
                        cityRent.setText(mOrderDetail.getCity() + "-" + mOrderDetail.getArea());
                        cityBack.setText(mOrderDetail.getCity() + "-" + mOrderDetail.getArea());
                        dPrice.setText(mOrderDetail.getD_price() + ".00");
                        zPrice.setText(mOrderDetail.getZ_price() + ".00");
                        yPrice.setText(mOrderDetail.getY_price() + ".00");
                        tv_jifen.setText("共" + mOrderDetail.getIntegral() + "积分");
                        if (mOrderDetail.getInterval() > 0)
                            allPrice.setText("总金额￥" + (mOrderDetail.getZ_price() * mOrderDetail.getInterval()) + ".00");
                        else
                            allPrice.setText("总金额￥0.00");
                        // Status 0 shows as unpaid in grey; any other value shows as paid in red.
                        if (mOrderDetail.getD_pay_status() == 0) {
                            dPrice_start.setText("未支付");
                            dPrice_start.setTextColor(Color.parseColor("#4c4c4c"));
                        } else {
                            dPrice_start.setText("已支付");
                            dPrice_start.setTextColor(Color.parseColor("#f10000"));
                        }
                        if (mOrderDetail.getZ_pay_status() == 0) {
                            zPrice_start.setText("未支付");
                            zPrice_start.setTextColor(Color.parseColor("#4c4c4c"));
                        } else {
                            zPrice_start.setText("已支付");
                            zPrice_start.setTextColor(Color.parseColor("#f10000"));
                        }
                        if (mOrderDetail.getY_pay_status() == 0) {
                            yPrice_start.setText("未支付");
                            yPrice_start.setTextColor(Color.parseColor("#4c4c4c"));
                        } else {
                            yPrice_start.setText("已支付");
                            yPrice_start.setTextColor(Color.parseColor("#f10000"));
                        }
                        tD_start.setText("定金：" + mOrderDetail.getD_price() + "元");
                        tZ_start.setText("租金：" + mOrderDetail.getZ_price() + "元");
                        tY_start.setText("押金：" + mOrderDetail.getY_price() + "元");
                        click(mOrderDetail);
                        goPay.setOnClickListener(view -> {//申请下单
                            goPay(mOrderDetail.getIntegral());
                        });
                    }
                }, e -> {
                    ToastUtils.noNet();
                    e.printStackTrace();
                });
    }

    /**
     * Checks run in order: for type 5 the times, the day count and the address, then the protocol
     * box for every type. With points entered, a value above the balance or above paySum stops; an
     * equal value pays fully by points; a smaller one reduces paySum and one item. Type 5 then
     * places the order and leaves PayActivity to its callback; other types open PayActivity at
     * once.
     */
    @SuppressLint("CheckResult")
    private void goPay(int integral) {
        if (type == 5) {
            // Blank or literal null times, a period of 0 days or less, or no address each stop
            // with a toast.
            if (StringUtils.isBlank(startTime) || StringUtils.isBlank(endTime) || startTime.equals("null") || endTime.equals("null")) {
                ToastUtils.showToast("请完善时间信息", 5000);
                return;
            } else if (day <= 0) {
                ToastUtils.showToast("租车时间不能小于24小时", 5000);
                return;
            } else if (addressId == 0) {
                ToastUtils.showToast("请完善地址信息", 5000);
                return;
            }
        }
        if (!cbo_protocol.isChecked()) {
            ToastUtils.showToast("请勾选协议");
            return;
        }
        // An empty points field skips the deduction and pays the full paySum.
        if (StringUtils.notBlank(et_code.getText().toString())) {
            int jifen = Integer.parseInt(et_code.getText().toString());
            if (jifen > integral) {
                ToastUtils.showToast("积分不足");
                return;
            }
            //积分抵扣
            paySum = paySum.replace(".00", "");
            // With 500 due and 100 points, 400.00 is left to pay and jifen_value keeps 100 so
            // getup_back can add it back.
            if (jifen < Integer.parseInt(paySum)) {
                int newMoney = Integer.parseInt(paySum);
                newMoney = newMoney - jifen;
                paySum = String.valueOf(newMoney) + ".00";
                jifen_value = jifen;
                // When all three items pass notPayBlank, no item is reduced; otherwise the first
                // of d_pay, z_pay and y_pay that passes both checks takes the points off.
                if (StringUtils.notPayBlank(d_pay) && StringUtils.notPayBlank(z_pay) && StringUtils.notPayBlank(y_pay)) {

                } else {
                    if (StringUtils.notBlank(d_pay) && StringUtils.notPayBlank(d_pay)) {
                        d_pay = String.valueOf(Integer.parseInt(d_pay) - jifen);
                    } else if (StringUtils.notBlank(z_pay) && StringUtils.notPayBlank(z_pay)) {
                        z_pay = String.valueOf(Integer.parseInt(z_pay) - jifen);
                    } else if (StringUtils.notBlank(y_pay) && StringUtils.notPayBlank(y_pay)) {
                        y_pay = String.valueOf(Integer.parseInt(y_pay) - jifen);
                    }
                }
                if (type == 5) {
                    // The order number sent is read back from the order view with its label text
                    // removed.
                    Network.getInstance().payOrder().getData(SPUtils.getUid(), carId, startTime, endTime, order.getText().toString().replace("订单编号 ", ""), addressId).
                            subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                ToastUtils.showToast(bean.getMessage());
                                // The payment screen opens only for a placed order; else the points
                                // deduction is undone as when the payment screen closes.
                                if (Network.isSuccess(bean.getCode())) startActivity(payIntent);
                                else getup_back("paySuccess");
                            }, e -> {
                                ToastUtils.noNet();
                                getup_back("paySuccess");
                            });
                }
            } else if (jifen > Integer.parseInt(paySum)) {
                ToastUtils.showToast("积分大于支付金额");
                return;
            } else if (jifen == Integer.parseInt(paySum)) {
                //积分支付
                getIntegralPay(order.getText().toString().replace("订单编号 ", ""), d_pay, z_pay, y_pay, String.valueOf(jifen), carId, startTime, endTime, addressId);
                // Returns so that PayActivity is not opened after a payment made fully by points.
                return;
            }
        } else {
            // Without points, type 5 still places the order first, and its callback opens the
            // payIntent built below.
            if (type == 5) {
                Network.getInstance().payOrder().getData(SPUtils.getUid(), carId, startTime, endTime, order.getText().toString().replace("订单编号 ", ""), addressId).
                        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bean -> {
                            ToastUtils.showToast(bean.getMessage());
                            if (Network.isSuccess(bean.getCode())) startActivity(payIntent);
                            else getup_back("paySuccess");
                        }, e -> {
                            ToastUtils.noNet();
                            getup_back("paySuccess");
                        });
            }
        }
        // Built after the branches, so it carries the amounts after any deduction; price drops the
        // .00 suffix and order drops the label text.
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("d_pay", d_pay);
        intent.putExtra("z_pay", z_pay);
        intent.putExtra("y_pay", y_pay);
        intent.putExtra("jifen_value", jifen_value);
        intent.putExtra("price", paySum.replace(".00", ""));
        intent.putExtra("order", order.getText().toString().replace("订单编号 ", ""));
        // The order call's callback runs on the main thread after this method returns, so
        // payIntent is already set when it fires.
        if (type == 5) payIntent = intent;
        else startActivity(intent);
    }

    /**
     * Resets a new booking to deposit-only as the amount due.
     */
    @SuppressLint("SetTextI18n")
    private void click(PreOrderBean bean) {
        paySum = bean.getD_price() + ".00";
        needPay.setText("当前需支付定金￥" + paySum);
        setPay(String.valueOf(bean.getD_price()), "0", "0");
    }

    /**
     * With the box unchecked, picks the first unpaid stage in the order deposit, rent, security
     * deposit, makes it the amount due and shows the rows up to that stage; with all three paid
     * the pay section hides. Rent due is the rent total minus the deposit, e.g. 200 a day over 3
     * days with a 100 deposit gives 500.00, while z_pay carries the full 600.
     */
    @SuppressLint("SetTextI18n")
    private void click(OrderDetail detail) {
        if (!allCheck.isChecked()) {
            if (detail.getD_pay_status() == 0) {
                paySum = detail.getD_price() + ".00";
                needPay.setText("当前需支付定金￥" + paySum);
                lD.setVisibility(View.VISIBLE);
                lZ.setVisibility(View.GONE);
                lY.setVisibility(View.GONE);
                setPay(String.valueOf(detail.getD_price()), "0", "0");
            } else if (detail.getZ_pay_status() == 0) {
                paySum = detail.getZ_price() * detail.getInterval() - detail.getD_price() + ".00";
                needPay.setText("当前需支付租金￥" + paySum);
                lD.setVisibility(View.VISIBLE);
                lZ.setVisibility(View.VISIBLE);
                lY.setVisibility(View.GONE);
                setPay("0", String.valueOf(detail.getZ_price() * detail.getInterval()), "0");
            } else if (detail.getY_pay_status() == 0) {
                paySum = detail.getY_price() + ".00";
                needPay.setText("当前需支付押金￥" + paySum);
                lD.setVisibility(View.VISIBLE);
                lZ.setVisibility(View.VISIBLE);
                lY.setVisibility(View.VISIBLE);
                setPay("0", "0", String.valueOf(detail.getY_price()));
            } else {
                showPay.setVisibility(View.GONE);
            }
        }
    }

    /**
     * EventBus subscriber, also called directly when placing the order fails. For paySuccess it
     * adds jifen_value back to paySum and to an item chosen by the same tests goPay used, then
     * resets jifen_value, so a second call adds nothing.
     */
    @org.greenrobot.eventbus.Subscribe
    public void getup_back(String message) {
        if (message.equals("paySuccess")) {
            //更新paySum值
            int newMoney = Integer.parseInt(paySum.replace(".00", ""));
            newMoney = newMoney + jifen_value;
            paySum = String.valueOf(newMoney) + ".00";
            //退回扣减过积分的那一项
            if (!(StringUtils.notPayBlank(d_pay) && StringUtils.notPayBlank(z_pay) && StringUtils.notPayBlank(y_pay))) {
                if (StringUtils.notBlank(d_pay) && StringUtils.notPayBlank(d_pay)) {
                    d_pay = String.valueOf(Integer.parseInt(d_pay) + jifen_value);
                } else if (StringUtils.notBlank(z_pay) && StringUtils.notPayBlank(z_pay)) {
                    z_pay = String.valueOf(Integer.parseInt(z_pay) + jifen_value);
                } else if (StringUtils.notBlank(y_pay) && StringUtils.notPayBlank(y_pay)) {
                    y_pay = String.valueOf(Integer.parseInt(y_pay) + jifen_value);
                }
            }
            jifen_value = 0;
        }
    }

    /**
     * Pays the order fully with points. On success it opens PaySuccessActivity with money 0 and a
     * start code: 0 when all three amounts pass notPayBlank or none does, else 1, 2 or 3 for the
     * first of deposit, rent and security deposit that passes. It then closes this screen; a
     * failure code shows the response message and keeps the screen open.
     */
    @SuppressLint("CheckResult")
    private void getIntegralPay(String orderNum, String defaultPrice, String originalPrice, String originalGoldPrice, String orderPriceIntegral, String carId, String startTime, String endTime, int addressId) {
        Network.getInstance().mPaySuccessApi().getIntegralPay(SPUtils.getUid(), orderNum, defaultPrice, originalPrice, originalGoldPrice, orderPriceIntegral, carId, startTime, endTime, addressId).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Any non-success code leaves this screen open and all amounts unchanged.
                    if (Network.isSuccess(bean.getCode())) {
                        String start;
                        if (StringUtils.notPayBlank(defaultPrice) && StringUtils.notPayBlank(originalPrice) && StringUtils.notPayBlank(originalGoldPrice)) {
                            start = "0";
                        } else if (StringUtils.notPayBlank(defaultPrice)) {
                            start = "1";
                        } else if (StringUtils.notPayBlank(originalPrice)) {
                            start = "2";
                        } else if (StringUtils.notPayBlank(originalGoldPrice)) {
                            start = "3";
                        } else {
                            start = "0";
                        }
                        //跳转结果页面
                        Intent intent = new Intent(this, PaySuccessActivity.class);
                        intent.putExtra("huiyuan", false);
                        intent.putExtra("money", "0");
                        intent.putExtra("start", start);
                        intent.putExtra("order", orderNum);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtils.showToast(bean.getMessage());
                    }
                }, e -> {
                    ToastUtils.noNet();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //一定要调用反注册方法，否则内存泄露
        RxBus.getDefault().unregister(this);
    }
}
