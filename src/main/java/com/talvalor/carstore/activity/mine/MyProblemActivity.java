/*
 * Help centre: the help topics from HelpApi in a list; a tap opens ProblemDetailActivity with the
 * topic's type and title.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.HelpBaseBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyProblemActivity extends BaseWithBackActivity {

    @BindView(R.id.problem_list)
    ListView problemList;
    /**
     * The adapter holds only the titles, while list holds the full items in the same order, so a
     * row's position indexes both.
     */
    ArrayAdapter<String> adapter;
    List<HelpBaseBean.DataBean> list;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_problem);
        setTitle("常见问题");

        list = new ArrayList<>();
        // Each title fills the tv_problem text view inside the item_problem row layout.
        adapter = new ArrayAdapter<>(this, R.layout.item_problem, R.id.tv_problem);
        problemList.setAdapter(adapter);
        // Until the load succeeds the list is empty, so there are no rows to tap.
        problemList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ProblemDetailActivity.class);
            intent.putExtra("type", list.get(position).getType());
            intent.putExtra("title", list.get(position).getTitle());
            startActivity(intent);
        });

        // Topics are loaded once each time the screen is created. On a bad code or null data the
        // list stays empty, and a network error only shows a toast.
        Network.getInstance().helpApi().getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode()) && bean.getData() != null) {
                        // Items and titles are appended together in one pass, which keeps both
                        // collections aligned; adapter.add refreshes the list view by itself.
                        list.addAll(bean.getData());
                        for (HelpBaseBean.DataBean item : bean.getData()) {
                            adapter.add(item.getTitle());
                        }
                    }
                }, throwable -> ToastUtils.noNet());
    }
}
