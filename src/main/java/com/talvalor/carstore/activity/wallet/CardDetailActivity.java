/*
 * Shows one saved bank card, passed as a parcelable BankBean in the "data" extra, and offers an
 * unbind action from the title bar's right button. Choosing it sends the card id to the server. On
 * a success code, the screen posts "bankUpdate" on RxBus, shows a toast and closes, so listeners
 * of that tag can refresh. A failure code does nothing visible, and a request error shows the
 * no-network toast.
 */
package com.talvalor.carstore.activity.wallet;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.BankBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.view.dialog.ActionSheetDialog;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CardDetailActivity extends BaseWithBackActivity {

    @BindView(R.id.bankImage)
    ImageView bankImage;
    @BindView(R.id.bankName)
    TextView bankName;
    @BindView(R.id.bankType)
    TextView bankType;
    @BindView(R.id.bankNum)
    TextView bankNum;
    @BindView(R.id.bankBase)
    FrameLayout bankBase;
    BankBean item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_card_detail);
        setTitle("银行卡详情");
        item = getIntent().getParcelableExtra("data");
        setRightImage(R.drawable.manage_icon);
        // The action sheet is built on each tap, and its single item starts the request. item is
        // read inside the lambda, after onCreate has already set it.
        getRightButton().setOnClickListener(v -> new ActionSheetDialog(context)
                .builder()
                .addSheetItem("解除绑定", which -> {
                    Network
                            .getInstance()
                            .reliveBankApi()
                            .getData(item.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                if (Network.isSuccess(bean.getCode()))
                                    success();
                            }, e -> ToastUtils.noNet());
                })
                .show());
        String name = item.getBank_name();
        // The card's image and background are picked from the bank name.
        setImageByType(bankBase, bankImage, name);
        bankName.setText(name);
        bankType.setText(item.getBank_type());
        String num = item.getBank_number();
        // Shows only the last four characters; for example, "6222021234567890" displays "7890".
        bankNum.setText(num.substring(num.length() - 4, num.length()));
    }

    private void success() {
        // Posted before finish, so listeners hear of the removal even though this screen closes
        // right after.
        RxBus.getDefault().post("bankUpdate");
        ToastUtils.showToast("解除成功");
        finish();
    }
}
