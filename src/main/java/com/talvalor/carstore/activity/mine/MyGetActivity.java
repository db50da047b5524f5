/*
 * Lists the user's saved cars in a grid and opens CarDetailActivity for the tapped one. The
 * collection request runs off the main thread; on a success code the response list becomes the
 * field list and a new MyGetAdapter is set, and the click listener later reads that same field to
 * get the tapped item's id.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import butterknife.BindView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.car.CarDetailActivity;
import com.talvalor.carstore.adapter.MyGetAdapter;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.CollectionBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyGetActivity extends BaseWithBackActivity {

    @BindView(R.id.my_grid)
    GridView myGrid;
    MyGetAdapter adapter;
    List<CollectionBean> list;
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_get);
        setTitle("我的收藏");
        Network.getInstance()
                .collectionApi()
                .getData(SPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode())) {
                        // The response list is used as returned, so the grid and the click handler
                        // share one list.
                        list = bean.getData();
                        adapter = new MyGetAdapter(this, list);
                        myGrid.setAdapter(adapter);
                    }
                }, throwable -> {
                    // Errors show a toast and print the stack trace; a non-success code shows
                    // nothing.
                    ToastUtils.noNet();
                    throwable.printStackTrace();
                });
        myGrid.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, CarDetailActivity.class);
            // The id is sent as a String extra named "id", converted with String.valueOf.
            intent.putExtra("id", String.valueOf(list.get(position).getId()));
            startActivity(intent);
        });
    }
}
