/*
 * Lists the user's income and expense records from the pay list API in a ListView backed by
 * MoneyDetailAdapter. Tapping an entry opens PayDetailActivity with that record as the "data"
 * extra. The subscription is kept in a field so that onDestroy can dispose it, which stops a late
 * response from reaching the callback.
 */
package com.talvalor.carstore.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.adapter.MoneyDetailAdapter;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.PayDetailBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MoneyDetailActivity extends BaseWithBackActivity {

    @BindView(R.id.money_list)
    ListView moneyList;
    /**
     * Holds the most recently fetched records. The click listener reads from this list by
     * position.
     */
    List<PayDetailBean> list;

    MoneyDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_money_detail);
        initData();
        setTitle("收支明细");
    }

    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the result callback from running after destroy, when it would otherwise
        // touch the released views.
        disposable.dispose();
    }

    @SuppressLint("CheckResult")
    private void initData(){
        // initData runs from onCreate, so this field is assigned before onDestroy can dispose it.
        disposable = Network.getInstance().payListApi()
                .getData(SPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (Network.isSuccess(result.getCode())){
                        list = result.getData();
                        adapter = new MoneyDetailAdapter(this,list);
                        moneyList.setAdapter(adapter);
                        // The position indexes list directly, which matches the rows because the
                        // adapter was built from that same list.
                        moneyList.setOnItemClickListener((parent, view, position, id) -> {
                            Intent intent = new Intent(MoneyDetailActivity.this,PayDetailActivity.class);
                            intent.putExtra("data",list.get(position));
                            startActivity(intent);
                        });
                    }
                },e->{
                    ToastUtils.noNet();
                });
    }
}
