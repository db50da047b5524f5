/*
 * Main screen: a container over a bottom bar of three tabs (home, find, mine). Each tab's fragment
 * is added the first time it is chosen and then shown or hidden. With a stored uid it loads the
 * user's info into SPUtils and posts "update" on the RxBus, which refreshes the mine tab.
 */
package com.talvalor.carstore;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.talvalor.carstore.activity.car.CarListActivity;
import com.talvalor.carstore.base.BaseActivity;
import com.talvalor.carstore.entity.NameBean;
import com.talvalor.carstore.entity.UserBean;
import com.talvalor.carstore.fragment.find.FindFragment;
import com.talvalor.carstore.fragment.homepage.HomepageFragment;
import com.talvalor.carstore.fragment.mine.MineFragment;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements HomepageFragment.OnFragmentInteractionListener {

    private static final String[] TAGS = {"home", "find", "mine"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_main);
        RxBus.getDefault().register(this);
        RadioGroup tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.tab_home) {
                showTab(0);
            } else if (checkedId == R.id.tab_find) {
                showTab(1);
            } else if (checkedId == R.id.tab_mine) {
                showTab(2);
            }
        });
        showTab(0);
        loadInfo();
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_container, newTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Runs at once, so a quick second tap already finds the fragment added by the first.
        transaction.commitNow();
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return FindFragment.newInstance();
            case 2:
                return MineFragment.newInstance();
            default:
                return HomepageFragment.newInstance();
        }
    }

    @SuppressLint("CheckResult")
    private void loadInfo() {
        String uid = SPUtils.getUid();
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        Network.getInstance().getInfoApi().getInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode())) {
                        UserBean user = bean.getData();
                        SPUtils.setName(user.getUsername());
                        SPUtils.setHead(user.getHead());
                        SPUtils.setIntegral(user.getIntegral());
                        SPUtils.setIdentify(user.getIdentify());
                        SPUtils.setBalance(user.getBalance());
                        RxBus.getDefault().post("update");
                    }
                }, throwable -> ToastUtils.noNet());
    }

    /**
     * The profile page reports a saved edit through the bridge's callback; reload the info so the
     * mine tab shows it.
     */
    @Subscribe
    public void nameChanged(NameBean bean) {
        loadInfo();
    }

    @Override
    public void onFragmentInteraction() {
        startActivity(new Intent(this, CarListActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }
}
