/*
 * Shows the signed-in user's saved addresses in a list and opens the add-address screen. onCreate
 * binds an empty shared list to LocationAdapter, then loadData fetches the addresses off the main
 * thread and refills that same list in place on the main thread. The activity registers on RxBus
 * so that an "addressUpdate" string posted elsewhere triggers update, which reloads the list;
 * onDestroy unregisters. The "go" intent extra decides the flag passed to the adapter.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.talvalor.carstore.R;
import com.talvalor.carstore.adapter.LocationAdapter;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.AddressBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseWithBackActivity {

    @BindView(R.id.my_list)
    ListView myList;
    @BindView(R.id.addLocation)
    TextView addLocation;
    LocationAdapter adapter;
    /**
     * Backing list held by the adapter; it is cleared and refilled rather than replaced, so the
     * adapter always sees the same instance.
     */
    List<AddressBean.DataBean> list;
    String type;
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_location);
        setTitle("常用地址");
        // This registration must be matched by the unregister in onDestroy, otherwise the bus
        // keeps a reference to the finished activity.
        RxBus.getDefault().register(this);
        type = getIntent().getStringExtra("go");
        list = new ArrayList<>();
        adapter = new LocationAdapter(list, this);
        myList.setAdapter(adapter);
        loadData();
        // Only the exact extra "select" sets true; a missing extra (null) or any other value sets
        // false.
        if (TextUtils.equals(type, "select")) {
            adapter.setGo(true);
        } else {
            adapter.setGo(false);
        }
        addLocation.setOnClickListener(v ->
            addLocation()
        );
    }

    @SuppressLint("CheckResult")
    public void loadData() {
        Network.getInstance()
                .myAddressApi()
                .getData(SPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // On a non-success code the list is left as it was and no message is shown.
                    if (Network.isSuccess(bean.getCode())) {
                        // Clearing before addAll keeps a reload triggered by update from
                        // duplicating rows.
                        list.clear();
                        list.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    ToastUtils.noNet();
                });
    }
    @Subscribe
    public void update(String content) {
        // Any other string posted on the bus is ignored.
        if (TextUtils.equals(content, "addressUpdate")) {
            loadData();
        }
    }


    //添加地址，进入传0
    private void addLocation() {
        Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
        intent.putExtra("type", "0");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }
}
