/*
 * Collects a bank card number and a name, then passes the trimmed number to CardCheckActivity.
 * While alive, it stays registered on RxBus, so a "cardFinish" string event closes it.
 */
package com.talvalor.carstore.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.viewlibrary.utils.ToastUtils;

public class AddCardActivity extends BaseWithBackActivity {

    @BindView(R.id.cardName)
    TextView cardName;
    @BindView(R.id.cardNum)
    EditText cardNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_add_card);
        setTitle("添加银行卡");
        // Registration here matches the unregister in onDestroy, so update receives the close
        // event for the screen's whole lifetime.
        RxBus.getDefault().register(this);
    }

    public void goCheck(View view) {
        // Both fields must be non-empty to continue. When both are empty, only the card-number
        // prompt shows, because that branch is tested first. Only the trimmed number is forwarded;
        // the name is checked but not passed on.
        if (!TextUtils.isEmpty(cardNum.getText().toString()) && !TextUtils.isEmpty(cardName.getText().toString())) {
            Intent intent = new Intent(this, CardCheckActivity.class);
            intent.putExtra("card", cardNum.getText().toString().trim());
            startActivity(intent);
        } else if (TextUtils.isEmpty(cardNum.getText().toString())) {
            ToastUtils.showToast("请输入卡号");
        } else if (TextUtils.isEmpty(cardName.getText().toString())) {
            ToastUtils.showToast("请输入姓名");
        }
    }


    /**
     * 收到 cardFinish 事件时关闭页面
     */
    @Subscribe
    public void update(String tag) {
        if (TextUtils.equals(tag, "cardFinish")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to the destroyed activity.
        RxBus.getDefault().unregister(this);
    }
}
