/*
 * Shows the answers for one help-center topic. The topic type and title come from the starting
 * intent, the list starts empty, and a network request for that type fills it once the response
 * arrives. The adapter and the request share the same list object, so adding to that list and
 * notifying the adapter is what makes rows appear.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.adapter.ProblemDetailAdapter;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.HelpBaseBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:帮助中心的问题详情
 */
public class ProblemDetailActivity extends BaseWithBackActivity {
    @BindView(R.id.problem_detail)
    ListView problemDetail;

    ProblemDetailAdapter adapter;
    List<HelpBaseBean.DataBean> list;

    /**
     * Topic id sent to the server; it defaults to 0 when the intent has no "type" extra.
     */
    int type;

    private String title;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_problem_detail);
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");

        // Appending "" yields a String even when the extra is absent, in which case the title
        // reads null.
        setTitle(title + "");

        list = new ArrayList<>();

        adapter = new ProblemDetailAdapter(this, list);
        problemDetail.setAdapter(adapter);

        // The request runs on an io thread and the result is delivered on the main thread, which
        // the list and adapter updates require.
        Network.getInstance().helpDetailApi().getData(type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            // A non-success code leaves the list empty without any message; only a transport error
            // shows the no-network toast.
            if (Network.isSuccess(bean.getCode())) {
                list.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }
        }, e -> {
            ToastUtils.noNet();
        });
    }
}
