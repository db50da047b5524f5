/*
 * Shows the user's points: the stored total at the top and a list of point records fetched from
 * the server, with a second tab holding a scrollable rules view. goCodeDetail and goCodeRule
 * switch tabs by toggling an underline view and a content view together, so exactly one pair is
 * visible. Unlike the other screens here it calls setContentView and ButterKnife.bind itself, and
 * back simply finishes the activity.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvalor.carstore.R;
import com.talvalor.carstore.adapter.MyCodeAdapter;
import com.talvalor.carstore.base.BaseActivity;
import com.talvalor.carstore.entity.IntegralBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyCodeActivity extends BaseActivity {

    @BindView(R.id.line_detail)
    View lineDetail;
    @BindView(R.id.line_rule)
    View lineRule;
    @BindView(R.id.show_detail)
    ListView showDetail;
    @BindView(R.id.show_rule)
    ScrollView showRule;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;

    MyCodeAdapter adpter;
    List<IntegralBean.DataBean> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_code);
        // Binding must follow setContentView, or the views cannot be found, and must precede
        // initData, which uses them.
        ButterKnife.bind(this);

        initData();
    }

    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    @SuppressLint("CheckResult")
    private void initData() {
        list = new ArrayList<>();
        adpter = new MyCodeAdapter(list, context);
        showDetail.setAdapter(adpter);
        // Taken from local storage, not from the response, so the total shown is not refreshed by
        // this request.
        tvIntegral.setText(SPUtils.getIntegral());
        disposable = Network.getInstance().integralApi().getData(SPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode())) {
                       // addAll without clearing is correct only because initData runs once, from
                       // onCreate.
                       list.addAll(bean.getData());
                       adpter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    ToastUtils.noNet();
                });
    }

    /**
     * The single View parameter matches the signature an android:onClick attribute requires; the
     * same holds for goCodeRule and back.
     */
    public void goCodeDetail(View v) {
        lineDetail.setVisibility(View.VISIBLE);
        lineRule.setVisibility(View.GONE);
        showDetail.setVisibility(View.VISIBLE);
        showRule.setVisibility(View.GONE);

    }
    public void goCodeRule(View v) {
        lineDetail.setVisibility(View.GONE);
        lineRule.setVisibility(View.VISIBLE);
        showDetail.setVisibility(View.GONE);
        showRule.setVisibility(View.VISIBLE);
    }
    public void back(View v) {
        finish();
    }
}
