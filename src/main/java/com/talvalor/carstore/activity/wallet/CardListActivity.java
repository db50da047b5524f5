/*
 * Shows the user's bank cards as rows inflated from card_item, fetched from the bank list API with
 * the stored user id. onCreate registers the activity on the default RxBus and onDestroy
 * unregisters it. While the activity is registered, a posted "bankUpdate" string reruns the fetch
 * and rebuilds every row. Tapping a row opens CardDetailActivity with that card as the "data"
 * extra, and addCard opens AddCardActivity.
 */
package com.talvalor.carstore.activity.wallet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.BankBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;
import com.talvalor.viewlibrary.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CardListActivity extends BaseWithBackActivity {

    @BindView(R.id.baseLL)
    LinearLayout baseLL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_card_list);
        // Registration happens before the first fetch, so a "bankUpdate" posted by a later screen
        // reaches this instance.
        RxBus.getDefault().register(this);
        setTitle("银行卡");
        initData();
    }

    /**
     * Every String posted on the bus arrives here. Only "bankUpdate" reloads the list;
     * GetCodeActivity posts it after a card is added. Other strings, such as "cardFinish", are
     * ignored.
     */
    @Subscribe
    public void updata(String str){
        if (TextUtils.equals(str,"bankUpdate")){
            initData();
        }
    }

    @SuppressLint("CheckResult")
    private void initData(){
        // The request runs on the io scheduler and its result is handled on the main thread,
        // because the callback touches views. A non-success code leaves the existing rows
        // unchanged. An error shows the no-network toast.
        Network.getInstance().bankListApi()
                .getData(SPUtils.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result->{
                    if (Network.isSuccess(result.getCode())){
                        List<BankBean> list = result.getData();
                        // Clearing first means a reload replaces the old rows instead of adding
                        // the new cards after them.
                        baseLL.removeAllViews();
                        for (BankBean bean:list){
                            View view = ViewUtils.getView(R.layout.card_item);
                            FrameLayout bankBase = view.findViewById(R.id.bankBase);
                            ImageView bankImage = view.findViewById(R.id.bankImage);
                            TextView name = view.findViewById(R.id.bankName);
                            TextView type = view.findViewById(R.id.bankType);
                            TextView num = view.findViewById(R.id.bankNum);

                            String bankName = bean.getBank_name();
                            setImageByType(bankBase,bankImage,bankName);
                            name.setText(bankName);
                            type.setText(bean.getBank_type());
                            String bankNumber = bean.getBank_number();
                            // only the last four digits of the card number are shown
                            num.setText(bankNumber.substring(bankNumber.length()-4,bankNumber.length()));
                            // Each lambda captures its own loop bean, so a row always opens the
                            // card it displays.
                            view.setOnClickListener(v -> goCardDetail(bean));
                            baseLL.addView(view);
                        }
                    }
                },e->{
                    ToastUtils.noNet();
                    e.printStackTrace();
                });
    }

    public void goCardDetail(BankBean bean){
        Intent intent = new Intent(this,CardDetailActivity.class);
        intent.putExtra("data",bean);
        startActivity(intent);
    }


    /**
     * The View parameter gives this method the signature Android requires for an XML onClick
     * handler.
     */
    public void addCard(View view){
        startActivity(new Intent(this,AddCardActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering "bankUpdate" to a destroyed activity and
        // from keeping a reference to it.
        RxBus.getDefault().unregister(this);
    }
}
