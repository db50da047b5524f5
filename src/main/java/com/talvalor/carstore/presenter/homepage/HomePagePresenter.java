/*
 * Sits between the home page view and the network. loadData makes one request on the io scheduler
 * and hands each section to the view on the main thread. A failed request shows the no-network
 * toast. A reply whose code is not success is dropped, and the view is not told.
 */
package com.talvalor.carstore.presenter.homepage;

import android.annotation.SuppressLint;

import com.talvalor.carstore.entity.HomePageBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the home page (HomePageApi) and hands each section to the view.
 */
public class HomePagePresenter {
    /**
     * Set once in the constructor and called on every successful load.
     */
    private HomePageData view;

    public HomePagePresenter(HomePageData view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    public void loadData() {
        Network.getInstance().homePageApi().getData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode())) {
                        HomePageBean.DataBean data = bean.getData();
                        view.loadBanner(data.getBanner());
                        view.loadHotCar(data.getHotCar());
                        view.loadNewCar(data.getNewCar());
                        view.loadPlay(data.getActivity());
                        // The phone number is handed over last, after the four lists.
                        view.loadTel(data.getTel());
                    }
                }, throwable -> ToastUtils.noNet());
    }
}
