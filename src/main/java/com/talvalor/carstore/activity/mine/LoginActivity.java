/*
 * Logs a user in by phone number and verification code. onCreate wires the back icon, the
 * code-request text, the login button and the agreement link. goLogin checks both fields and sends
 * them to the login API off the main thread. On a success code it saves the returned uid, opens
 * MainActivity and closes this screen.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvalor.carstore.MainActivity;
import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseActivity;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.back_icon)
    ImageView backIcon;
    @BindView(R.id.loginBtn)
    TextView loginBtn;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.getMessage)
    TextView getMessage;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    int time;

    @Override
    @SuppressLint("CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        backIcon.setOnClickListener(v -> finish());

        // Only checks that the phone field is non-empty before requesting a code; the request
        // itself is left to getCode.
        getMessage.setOnClickListener(v ->
        {
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(etPhone.getText().toString())) {
                ToastUtils.showToast("请输入手机号");
            } else {
                //获取验证码

                getCode(phone, getMessage);
            }

        });

        loginBtn.setOnClickListener(v ->
        {
            goLogin();
        });

        tv_agreement.setOnClickListener(v -> {
            startActivity(new Intent(context, AgreementActivity.class));
        });

    }

    @SuppressLint("CheckResult")
    private void goLogin() {

        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Both fields are trimmed first, so whitespace-only input counts as empty and no request
        // is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }

        // The request runs on the IO scheduler and the result is handled on the main thread, where
        // the toasts and navigation must happen.
        Network.getInstance()
                .loginApi()
                .login(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean ->
                {
                    if (Network.isSuccess(bean.getCode())) {
                        Intent intent = new Intent(this, MainActivity.class);
                        // The uid is stored before MainActivity starts, so screens that read it
                        // through SPUtils see the new value.
                        SPUtils.setUid(bean.getData().getUid());
                        startActivity(intent);
                        finish();
                    }
                    // The server message is shown for both success and failure codes.
                    ToastUtils.showToast(bean.getMessage());
                }, throwable ->
                {
                    // Any error from the request, not only lost connectivity, ends in the
                    // no-network toast.
                    ToastUtils.noNet();
                });

    }
}
