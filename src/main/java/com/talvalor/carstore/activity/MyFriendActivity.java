/*
 * The users the signed-in user follows. MyFriendAdapter opens a user's posts on a row tap and
 * unfollows through the row's delete button.
 */
package com.talvalor.carstore.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.adapter.MyFriendAdapter;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.FriendBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity extends BaseWithBackActivity {

    @BindView(R.id.friend_list)
    RecyclerView friendList;
    /**
     * The adapter gets this same list, so rows appear by adding to it and notifying the adapter,
     * never by replacing the list.
     */
    MyFriendAdapter adapter;
    List<FriendBean.DataBean> list;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_friend);
        setTitle("我的好友");

        list = new ArrayList<>();
        adapter = new MyFriendAdapter(list, this);
        // friendList must already be bound when setLayout returns, since it is used here with no
        // bind call of its own.
        friendList.setLayoutManager(new LinearLayoutManager(this));
        friendList.setAdapter(adapter);

        // Asks for the follow list of the stored uid; a network error only shows the no-network
        // toast and leaves the list empty.
        Network.getInstance().mMyFriendApi().getData(SPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode())) {
                        // A success with no data still notifies, so the list shows empty; a
                        // non-success code changes nothing and shows no message.
                        if (bean.getData() != null) {
                            list.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> ToastUtils.noNet());
    }
}
