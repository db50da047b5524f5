/*
 * Shows one tab of the user's orders, where the order type from the arguments is passed to both
 * the request and the adapter. onCreate reads the type. onCreateView binds the views and calls
 * initData, which wires the adapter and the refresh handler and starts the first load. A pull on
 * the refresh header reloads the list. Each successful load refills the shared list in place,
 * notifies the adapter and switches between the list and the empty view.
 */
package com.talvalor.carstore.fragment.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.mine.OrderDetailActivity;
import com.talvalor.carstore.adapter.MyOrderAdapter;
import com.talvalor.carstore.base.BaseFragment;
import com.talvalor.carstore.entity.MyOrderBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.view.loadmore.ListViewFinal;
import com.talvalor.carstore.view.refresh.PtrClassicFrameLayout;
import com.talvalor.carstore.view.refresh.PtrDefaultHandler;
import com.talvalor.carstore.view.refresh.PtrFrameLayout;
import com.talvalor.carstore.view.refresh.PtrHandler;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {

    /**
     * Bundle key for the order type set by newInstance.
     */
    private static final String PARAM = "param";

    @BindView(R.id.lv)
    ListViewFinal lv;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    Unbinder unbinder;
    MyOrderAdapter adapter;
    /**
     * Handed to the adapter in initData. loadData clears and refills this same instance rather
     * than replacing it, so the adapter keeps seeing it.
     */
    List<MyOrderBean.DataBean> list;
    /**
     * Collects load subscriptions; clear() in onDestroyView disposes them but leaves the container
     * usable for the next view.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The order type from the arguments; stays 0 when no arguments are set.
     */
    private int type;

    public static OrderFragment newInstance(int param1) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public OrderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt(PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        list = new ArrayList<>();
        adapter = new MyOrderAdapter(context, list, type);
        lv.setAdapter(adapter);

        ptr.setLastUpdateTimeRelateObject(this);
        ptr.disableWhenHorizontalMove(true);
        ptr.setEnabledNextPtrAtOnce(true);
        // A refresh starts only when PtrDefaultHandler reports that the content can be pulled
        // down, and each one reloads through loadData.
        ptr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, final View v, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, v, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });

        lv.setOnItemClickListener((adapterView, view, i, id) -> {
            // Types 0 and 4 open nothing. For the other types the tap sends the type and the row
            // id the adapter reports for that position (a long), not the list index i.
            if (type != 4 && type != 0) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        // Initial load, so the list fills without a pull.
        loadData();
    }

    /**
     * The subscription is disposed in onDestroyView, so a late reply never touches unbound views.
     */
    @SuppressLint("CheckResult")
    private void loadData() {
        disposables.add(Network.getInstance()
                .myOrderApi()
                .getData(SPUtils.getUid(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // A reply whose code isn't a success leaves the list and visibility as they
                    // were.
                    if (Network.isSuccess(bean.getCode())) {
                        list.clear();
                        // A null data array counts as empty: the list is cleared and the empty
                        // view shown. For example, 0 orders hides ptr and shows llEmpty.
                        if (bean.getData() != null) {
                            list.addAll(bean.getData());
                        }
                        adapter.notifyDataSetChanged();
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            ptr.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);
                        } else {
                            ptr.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                    // Runs on any reply, success or not, and on the error path too, so the
                    // header always closes.
                    ptr.refreshComplete();
                }, e -> {
                    // Any error only shows the no-network toast; the current list stays as it was.
                    ToastUtils.noNet();
                    ptr.refreshComplete();
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending loads are disposed ahead of unbinding, before the view fields become null.
        disposables.clear();
        unbinder.unbind();
    }
}
