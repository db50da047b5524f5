/*
 * Displays one payment record, received as the Parcelable "data" extra from MoneyDetailActivity,
 * by filling six text views in onCreate. Nothing is fetched here.
 */
package com.talvalor.carstore.activity.wallet;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.PayDetailBean;

public class PayDetailActivity extends BaseWithBackActivity {
    PayDetailBean payDetailBean;

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.way)
    TextView way;
    @BindView(R.id.order)
    TextView order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_pay_detail);
        setTitle("交易记录");
        payDetailBean = getIntent().getParcelableExtra("data");
        // The price gets a currency sign and a fixed ".00" suffix, so a price of 35 displays as
        // ￥35.00.
        price.setText("￥"+payDetailBean.getPrice() + ".00");
        // A status of 1 shows the success text, and any other value shows the failure text.
        status.setText(payDetailBean.getStutic() == 1 ? "支付成功" : "支付失败");
        name.setText(payDetailBean.getOrdername());
        time.setText(payDetailBean.getCreate_time());
        way.setText(payDetailBean.getWay());
        order.setText(payDetailBean.getOrdernum());
    }
}
