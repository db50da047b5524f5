/*
 * Wallet home screen. It shows the balance stored through SPUtils, and goMoney and goCard navigate
 * to the transaction list and the bank card list.
 */
package com.talvalor.carstore.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.utils.SPUtils;

public class WalletActivity extends BaseWithBackActivity {

    @BindView(R.id.tvBalance)
    TextView tvBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_wallet);
        setTitle("我的钱包");

        // TextUtils.isEmpty treats null and "" alike, so either one leaves the layout's default
        // text. Otherwise the balance is shown after a currency sign; for example, 120.5 displays
        // as ￥120.5.
        if (!TextUtils.isEmpty(SPUtils.getBalance())){
            tvBalance.setText("￥"+SPUtils.getBalance());
        }

    }

    /**
     * goMoney and goCard take a View so that they match the XML onClick handler signature; the
     * view is not read.
     */
    public void goMoney(View view){
        startActivity(new Intent(this,MoneyDetailActivity.class));
    }

    public void goCard(View view){
        startActivity(new Intent(this,CardListActivity.class));
    }
}
