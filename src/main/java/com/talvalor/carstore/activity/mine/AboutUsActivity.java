/*
 * About us: the shop's name, introduction, phone and address from InfoApi.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AboutUsActivity extends BaseWithBackActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * The four text views must already be bound when setLayout returns, since the response handler
     * writes to them with no bind call here.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_about_us);
        setTitle("关于我们");

        // Takes no user id; the same shop info is fetched for every user.
        Network.getInstance().infoApi().getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // On a failure code or missing data the views keep their layout text and no
                    // message is shown; only a network error toasts.
                    if (Network.isSuccess(bean.getCode()) && bean.getData() != null) {
                        tvName.setText(bean.getData().getName());
                        tvContent.setText(bean.getData().getContent());
                        // The phone number and the address get a fixed label in front, while the
                        // name and introduction are shown bare.
                        tvTel.setText("联系电话：" + bean.getData().getTel());
                        tvAddress.setText("地址：" + bean.getData().getAddress());
                    }
                }, throwable -> ToastUtils.noNet());
    }
}
