/*
 * Final step of adding a bank card. The phone number, card number, card name and card type arrive
 * as intent extras, and the phone number is shown masked in the prompt. checkCode sends those
 * values with the typed SMS code to the add-bank API. On success the activity finishes itself and
 * posts "bankUpdate" and "cardFinish" on RxBus, so that listening screens such as CardListActivity
 * react.
 */
package com.talvalor.carstore.activity.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GetCodeActivity extends BaseWithBackActivity {
    /**
     * All four fields are filled once from the intent in onCreate and are sent unchanged by
     * checkCode.
     */
    String phoneNumber, card, cardName, cardType;

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.getCode)
    TextView getCode;
    @BindView(R.id.code)
    EditText code;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_get_code);
        setTitle("验证银行卡信息");
        phoneNumber = getIntent().getStringExtra("phone");
        card = getIntent().getStringExtra("card");
        cardName = getIntent().getStringExtra("cardName");
        cardType = getIntent().getStringExtra("cardType");
        getCode.setOnClickListener(v -> {
            getCode(phoneNumber, getCode);
        });

        // Masking keeps the first three and last four characters; for example, 13812345678 becomes
        // 138****5678. A number shorter than 11 characters leaves the layout's own prompt text.
        if (phoneNumber.length() >= 11) {
            phone.setText("请输入手机" + phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length()) + "收到的短信验证码");
        }
    }

    @SuppressLint("CheckResult")
    public void checkCode(View view) {
        // The request is sent only when the code field is non-empty; otherwise a toast asks for
        // the code.
        if (!TextUtils.isEmpty(code.getText().toString())) {
            Network.getInstance().addBankApi()
                    .getData(SPUtils.getUid(), phoneNumber, code.getText().toString().trim(), cardName, cardType, card)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (Network.isSuccess(result.getCode())) {
                            // A non-success code leaves this screen open with no message. On
                            // success, the two bus posts follow finish.
                            finish();
                            RxBus.getDefault().post("bankUpdate");
                            RxBus.getDefault().post("cardFinish");
                        }
                    }, e -> {
                        ToastUtils.noNet();
                    });
        } else {
            ToastUtils.showToast("请输入验证码");
        }

    }
}
