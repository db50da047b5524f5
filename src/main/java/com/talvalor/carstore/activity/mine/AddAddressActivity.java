/*
 * Adds ("type" "0") or edits ("type" "1", int "id") an address. When editing, the stored address
 * is read back with GetAreaApi to fill the form. Saving posts "addressUpdate" on RxBus so the
 * address list reloads, then closes the screen.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.AddressItem;
import com.talvalor.carstore.entity.BaseBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.utils.StringUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddAddressActivity extends BaseWithBackActivity {

    @BindView(R.id.et_province)
    EditText etProvince;
    @BindView(R.id.et_city)
    EditText etCity;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * "1" selects edit mode; any other value, including null when no extra was passed, means
     * adding a new address.
     */
    String type;
    /**
     * Defaults to 0 when absent; only the edit paths, the detail request and editAddresssApi, send
     * it.
     */
    int id;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_add_address);
        type = getIntent().getStringExtra("type");
        id = getIntent().getIntExtra("id", 0);
        // TextUtils.equals accepts a null type, so a missing extra falls through to add mode
        // without an exception.
        if (TextUtils.equals(type, "1")) {
            setTitle("编辑地址");
            // Fills the form asynchronously; if the user saves before the reply arrives, the
            // still-empty fields fail validation and nothing is sent.
            Network.getInstance().getAreaApi().getDetail(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        if (Network.isSuccess(bean.getCode()) && bean.getData() != null) {
                            AddressItem item = bean.getData();
                            etProvince.setText(item.getProvince());
                            etCity.setText(item.getCity());
                            etArea.setText(item.getArea());
                            etAddress.setText(item.getAddress());
                            // Only def 1 checks the box; any other value leaves it unchecked,
                            // matching the 1 or 2 that save sends back.
                            cbDefault.setChecked(item.getDef() == 1);
                        }
                    }, throwable -> ToastUtils.noNet());
        } else {
            setTitle("添加地址");
        }
        tvSave.setOnClickListener(v -> save());
    }

    @SuppressLint("CheckResult")
    private void save() {
        // Every field is trimmed before checking and sending, so surrounding spaces never reach
        // the server.
        String province = etProvince.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String area = etArea.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // Province, city and area are checked as one group with one message before the street
        // address; the first failing check returns, so each tap shows at most one toast.
        if (StringUtils.isBlank(province) || StringUtils.isBlank(city) || StringUtils.isBlank(area)) {
            ToastUtils.showToast("请填写所在地区");
            return;
        }
        if (StringUtils.isBlank(address)) {
            ToastUtils.showToast("请填写详细地址");
            return;
        }
        // def 1 is the default address, 2 any other, as the address list reads it.
        int def = cbDefault.isChecked() ? 1 : 2;
        // Edit mode calls editAddresssApi with the id, add mode calls addAddressApi without it;
        // both send the uid and def. Example: type "1", id 7, box unchecked gives editAddresssApi
        // with id 7 and def 2.
        Observable<BaseBean> request = TextUtils.equals(type, "1")
                ? Network.getInstance().editAddresssApi().getData(SPUtils.getUid(), id, province, city, area, address, def)
                : Network.getInstance().addAddressApi().getData(SPUtils.getUid(), province, city, area, address, def);
        // Disabled before the request is sent so repeated taps cannot submit twice; both the
        // result and the error handler turn it back on.
        tvSave.setEnabled(false);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    tvSave.setEnabled(true);
                    // The server's message is shown whatever the code, so a rejected save still
                    // tells the user why.
                    ToastUtils.showToast(bean.getMessage());
                    if (Network.isSuccess(bean.getCode())) {
                        // Posted before finish so the address list reloads; on failure the screen
                        // stays open with the entered values for correction.
                        RxBus.getDefault().post("addressUpdate");
                        finish();
                    }
                }, throwable -> {
                    tvSave.setEnabled(true);
                    ToastUtils.noNet();
                });
    }
}
