/*
 * Collects a car-hosting request of owner name, mobile, plate, brand, model, year, price, remark
 * and up to nine photos, then uploads them as one multipart request. Photos are chosen through
 * PictureSelector's gallery, launched with request code 188 from onAddPicClickListener, and come
 * back in onActivityResult, which replaces selectList and hands it to GridImageAdapter. submit
 * validates the fields in a fixed order, stopping at the first failure with a toast, and disables
 * the button while the upload runs so it cannot be sent twice.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvalor.carstore.R;
import com.talvalor.carstore.adapter.GridImageAdapter;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.utils.StringUtils;
import com.talvalor.carstore.view.FullyGridLayoutManager;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCarActivity extends BaseWithBackActivity {

    @BindView(R.id.car_recycler)
    RecyclerView myRecycler;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etCarPlate)
    EditText etCarPlate;
    @BindView(R.id.etCarBrand)
    EditText etCarBrand;
    @BindView(R.id.etCarType)
    EditText etCarType;
    @BindView(R.id.etCarYear)
    EditText etCarYear;
    @BindView(R.id.etCarPrice)
    EditText etCarPrice;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.submitButton)
    TextView submitButton;

    GridImageAdapter adapter;
    /**
     * Passed both to the adapter's limit and to the gallery's maxSelectNum, so the grid and the
     * picker agree on 9.
     */
    private int maxSelectNum = 9;
    /**
     * Used for both the grid columns and the picker's images per row.
     */
    private int spanCount = 4;
    /**
     * Replaced, not mutated, when a gallery result arrives; the item click listener reads the
     * field, so it always previews the current selection.
     */
    List<LocalMedia> selectList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_car);
        setTitle("车辆托管");
        selectList = new ArrayList<>();
        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        myRecycler.setLayoutManager(manager);
        adapter = new GridImageAdapter(context, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);

        myRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((position, v) -> {
            // Guards the preview when no photo has been chosen; position is an index into
            // selectList.
            if (selectList.size() > 0) {
                // 预览图片
                PictureSelector.create(MyCarActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
            }
        });
        submitButton.setOnClickListener(v ->
            submit()
        );
    }



    /**
     * The request code 188 must match the case in onActivityResult, or the chosen photos are never
     * shown.
     */
    GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        //进入相册
        PictureSelector.create(MyCarActivity.this)
                .openGallery(PictureMimeType.ofImage())// 图片
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .imageSpanCount(spanCount)// 每行显示个数
                .forResult(188);
    };


    @SuppressLint("CheckResult")
    private void submit() {
        if (StringUtils.isBlank(etName.getText().toString())) {
            ToastUtils.showToast("姓名不能为空");
            return;
        }
        if (StringUtils.isBlank(etMobile.getText().toString())) {
            ToastUtils.showToast("手机号不能为空");
            return;
        }
        // Requires exactly 11 digits: a 1, then one of 3 to 9, then nine more digits.
        // "13812345678" passes; "12812345678" or a 10-digit number fails.
        if (!etMobile.getText().toString().matches("^[1][3-9][0-9]{9}$")) {
            ToastUtils.showToast("手机号格式不正确");
            return;
        }
        if (StringUtils.isBlank(etCarPlate.getText().toString())) {
            ToastUtils.showToast("车牌号不能为空");
            return;
        }
        if (StringUtils.isBlank(etCarBrand.getText().toString())) {
            ToastUtils.showToast("车俩品牌不能为空");
            return;
        }
        if (StringUtils.isBlank(etCarType.getText().toString())) {
            ToastUtils.showToast("车俩款型不能为空");
            return;
        }
        if (StringUtils.isBlank(etCarYear.getText().toString())) {
            ToastUtils.showToast("车俩年限不能为空");
            return;
        }
        // Photos are checked between year and price, so toasts follow this sequence rather than
        // the order of fields on screen.
        if (selectList.size() <= 0) {
            ToastUtils.showToast("车俩图片不能为空");
            return;
        }
        if (StringUtils.isBlank(etCarPrice.getText().toString())) {
            ToastUtils.showToast("裸车价不能为空");
            return;
        }
        if (StringUtils.isBlank(etRemark.getText().toString())) {
            ToastUtils.showToast("备注不能为空");
            return;
        }
        // Disabled before the request and re-enabled only on failure or error, since success
        // closes the screen.
        submitButton.setEnabled(false);
        // Form text keyed by the field names the server receives alongside the images that
        // filesToMultipartBody adds.
        HashMap param = new HashMap<>();
        param.put("uid", SPUtils.getUid());
        param.put("username", etName.getText().toString());
        param.put("mobile", etMobile.getText().toString());
        param.put("plate", etCarPlate.getText().toString());
        param.put("brand", etCarBrand.getText().toString());
        param.put("typea", etCarType.getText().toString());
        param.put("cart_year", etCarYear.getText().toString());
        param.put("cart_price", etCarPrice.getText().toString());
        param.put("remarks", etRemark.getText().toString());
        Network.getInstance()
                .trusteeCar()
                .getData(Network.filesToMultipartBody(selectList, param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode())) {
                        finish();
                    } else {
                        submitButton.setEnabled(true);
                        ToastUtils.showToast(bean.getMessage());
                    }
                }, throwable -> {
                    submitButton.setEnabled(true);
                    ToastUtils.noNet();
                });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, so the earlier selection stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
