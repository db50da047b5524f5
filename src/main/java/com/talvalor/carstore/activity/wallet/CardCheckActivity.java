/*
 * Shows the card number from the "card" extra in readable groups, along with the bank name and
 * card type that BankInfoBean derives from it, and asks for a phone number. goGetCode forwards the
 * phone, number, bank name and type to GetCodeActivity once a phone is given and checkBankCard
 * accepts the number. Like AddCardActivity, it closes on a "cardFinish" bus event.
 */
package com.talvalor.carstore.activity.wallet;

import android.annotation.SuppressLint;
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
import com.talvalor.carstore.entity.BankInfoBean;
import com.talvalor.viewlibrary.utils.ToastUtils;

public class CardCheckActivity extends BaseWithBackActivity {

    @BindView(R.id.cardInfo)
    TextView cardInfo;
    @BindView(R.id.carNum)
    TextView carNum;
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    String card;
    BankInfoBean bankInfoBean;

    @Override
    @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_card_check);
        setTitle("验证银行卡信息");
        RxBus.getDefault().register(this);
        card = getIntent().getStringExtra("card");
        // Built once from the number; the same instance supplies the name and type shown here and
        // the ones sent onward.
        bankInfoBean = new BankInfoBean(card);
        cardInfo.setText(bankInfoBean.getBankName() + bankInfoBean.getCardType());
        // Inserts a space after every four-digit group that is not at the end. For example,
        // "6222021234567890" becomes "6222 0212 3456 7890", and a 19-digit number keeps its last
        // three digits as a short final group.
        carNum.setText(card.replaceAll("\\d{4}(?!$)", "$0 "));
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

    public void goGetCode(View view) {
        // The phone check runs first, so an empty phone gets its prompt even when the card check
        // would also fail. The phone text is sent untrimmed.
        if (!TextUtils.isEmpty(phoneNumber.getText().toString()) && checkBankCard(card)) {
            Intent intent = new Intent(this, GetCodeActivity.class);
            intent.putExtra("phone", phoneNumber.getText().toString());
            intent.putExtra("card", card);
            intent.putExtra("cardName", bankInfoBean.getBankName());
            intent.putExtra("cardType", bankInfoBean.getCardType());
            startActivity(intent);
        } else if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
            ToastUtils.showToast("请输入手机号");
        } else if (!checkBankCard(card)) {
            ToastUtils.showToast("银行卡信息有误");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister(this);
    }
}
