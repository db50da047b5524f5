/*
 * Base screen for the app's activities. onCreate makes the status bar transparent, inflates a
 * shell holding a title bar and an empty content frame, looks up the shell's views and registers
 * the activity with ActivityStack. A subclass then calls setLayout to put its own layout into that
 * frame, bind ButterKnife views and run the initClick hook. The title-bar setters switch each side
 * slot between text and icon, one dialog field backs both dialog helpers, and getCode requests a
 * code for a phone number and then counts down on the given view.
 */
package com.talvalor.carstore.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvalor.carstore.MyApplication;
import com.talvalor.carstore.R;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.ActivityStack;
import com.talvalor.carstore.utils.DialogUtils;
import com.talvalor.viewlibrary.utils.DisplayUtil;
import com.talvalor.viewlibrary.utils.ToastUtils;
import com.talvalor.viewlibrary.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("Registered")
public class BaseActivity extends FragmentActivity {
    LinearLayout titleBase;
    TextView tvLeft;
    ImageView ivLeft;
    RelativeLayout rlLeft;
    TextView tvTitle;
    TextView tvRight;
    ImageView ivRight;
    RelativeLayout rlRight;
    protected Context context;
    FrameLayout contentLayout;
    private Unbinder unbinder;
    protected Dialog dialog;
    private ActivityStack activityStack = ActivityStack.getInstance();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and up the window lays out behind the status bar and the bar itself is
        // transparent, so the shell draws under it; older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_base);
        // initView has to follow setContentView because the lookups need the shell inflated; every
        // helper below dereferences these fields, so none may run before onCreate.
        initView();
        context = this;
        activityStack.addActivity(this);
    }


    protected void initView() {
        titleBase = findViewById(R.id.title_base);
        tvLeft = findViewById(R.id.tv_left);
        ivLeft = findViewById(R.id.iv_left);
        rlLeft = findViewById(R.id.rl_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        ivRight = findViewById(R.id.iv_right);
        rlRight = findViewById(R.id.rl_right);
        contentLayout = findViewById(R.id.content_layout);
    }

    protected void setTitle(String title) {
        if (titleBase.getVisibility() != View.VISIBLE) {
            titleBase.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(title);
    }

    public void setUnBinder(Unbinder unBinder) {
        this.unbinder = unBinder;
    }


    protected void setRightTextColor(int resId) {
        tvRight.setTextColor(getResources().getColor(resId));
    }

    //设置右部文字，超过2个字时加宽
    protected void setRightText(String mRight) {
        // Null hides the whole right slot. Text longer than two characters widens the slot to
        // 96dp, and nothing restores the old width, so shorter text set later keeps the wide slot.
        // Showing text hides the right icon, because the slot shows one or the other.
        if (mRight == null) {
            if (rlRight.getVisibility() == View.VISIBLE) {
                rlRight.setVisibility(View.GONE);
            }
        } else {
            if (mRight.length() > 2) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlRight.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(MyApplication.getInstance(), 96);
                rlRight.setLayoutParams(layoutParams);
            }
            if (rlRight.getVisibility() != View.VISIBLE) {
                rlRight.setVisibility(View.VISIBLE);
            }
            if (tvRight.getVisibility() != View.VISIBLE) {
                tvRight.setVisibility(View.VISIBLE);
            }
            if (ivRight.getVisibility() == View.VISIBLE) {
                ivRight.setVisibility(View.GONE);
            }
            tvRight.setText(mRight);
        }
    }

    //设置右部图标
    protected void setRightImage(int resId) {
        // The reverse of setRightText: it reveals the slot and the icon and hides the text, so
        // whichever of the two runs last decides what the slot shows.
        if (rlRight.getVisibility() != View.VISIBLE) {
            rlRight.setVisibility(View.VISIBLE);
        }
        if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setVisibility(View.GONE);
        }
        if (ivRight.getVisibility() != View.VISIBLE) {
            ivRight.setVisibility(View.VISIBLE);
        }
        ivRight.setImageDrawable(ViewUtils.getDrawable(resId));
    }

    /**
     * Works like setRightText without the widening: null hides the left slot, and any other value
     * replaces the icon with text.
     */
    protected void setLeftText(String mLeft) {
        if (mLeft == null) {
            if (rlLeft.getVisibility() == View.VISIBLE) {
                rlLeft.setVisibility(View.GONE);
            }
        } else {
            if (rlLeft.getVisibility() != View.VISIBLE) {
                rlLeft.setVisibility(View.VISIBLE);
            }
            if (tvLeft.getVisibility() != View.VISIBLE) {
                tvLeft.setVisibility(View.VISIBLE);
            }
            if (ivLeft.getVisibility() == View.VISIBLE) {
                ivLeft.setVisibility(View.GONE);
            }
            tvLeft.setText(mLeft);
        }
    }

    //设置左部图标
    protected void setLeftImage(int resId) {
        if (rlLeft.getVisibility() != View.VISIBLE) {
            rlLeft.setVisibility(View.VISIBLE);
        }
        if (tvLeft.getVisibility() == View.VISIBLE) {
            tvLeft.setVisibility(View.GONE);
        }
        if (ivLeft.getVisibility() != View.VISIBLE) {
            ivLeft.setVisibility(View.VISIBLE);
        }
        ivLeft.setImageDrawable(ViewUtils.getDrawable(resId));
    }

    protected View getRightButton() {
        // Callers attach their listener to the returned container rather than to the text or icon
        // inside it, so the whole slot becomes the tap target.
        rlRight.setClickable(true);
        return rlRight;
    }

    protected View getLeftButton() {
        rlLeft.setClickable(true);
        return rlLeft;
    }

    /**
     * 加载不同的布局
     */
    public void setLayout(int id) {
        LayoutInflater.from(this).inflate(id, contentLayout); // 加载布局
        // Binding after the inflate lets ButterKnife find views from the subclass layout, and the
        // kept Unbinder is released in onDestroy. A second setLayout call inflates another layout
        // into the same frame and overwrites the stored Unbinder.
        unbinder = ButterKnife.bind(this);              // 绑定控件
        initClick();
    }

    protected void initClick() {

    }

    public Dialog showAlertDialog(String title, String content, String[] items, DialogUtils.DialogCallBack callBack, boolean touchCancelable, boolean settingCancelable, Object requestCode) {
        // Only one dialog is tracked. While it is showing, this returns it unchanged, even if it
        // is a wait dialog; a new one is built only when none is showing.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtils.showCommonAlertDialog(this, title,
                    content, items,
                    callBack,
                    touchCancelable,
                    settingCancelable,
                    requestCode);
        }
        return dialog;
    }

    public Dialog showWaitDialog(String msg, boolean cancelable, Object requestCode) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtils.showCommenWaitDialog(this, msg, null, cancelable, requestCode);
        }
        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dismiss ensures that a showing dialog does not outlive the activity. The unbind is
        // skipped when neither setLayout nor setUnBinder supplied an Unbinder.
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @SuppressLint("CheckResult")
    protected void getCode(String phone, TextView tvGetCode) {
        Network.getInstance()
                .getMessageApi()
                .getCode(phone.trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {

                    // Only a success code starts the countdown. The server message is toasted in
                    // both cases, and a failed request shows the no-network toast instead.
                    if (Network.isSuccess(bean.getCode())) {
                        getCodeTime(tvGetCode);
                    }
                    ToastUtils.showToast(bean.getMessage());
                }, throwable -> ToastUtils.noNet());
    }

    /**
     * Seconds left. Every getCodeTime timer shares this one field, so starting a second countdown
     * resets the value for both.
     */
    private int time;
    private Timer codeTimer;

    private void getCodeTime(TextView getMessage) {
        Timer mTimer = new Timer();
        codeTimer = mTimer;
        time = 60;
        // Fires at once and then every 1000 ms, each tick on the UI thread. It shows 60s down to
        // 1s with the view unclickable. On the 61st tick, 60 seconds in, time is 0: the tick
        // cancels the timer and restores the original text and clickability.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    getMessage.setText(time + "s");
                    getMessage.setClickable(false);
                    if (time >= 1) {
                        time--;
                    } else {
                        mTimer.cancel();
                        getMessage.setText("获取验证码");
                        getMessage.setClickable(true);
                    }
                });
            }
        }, 0, 1000);
    }

    public FrameLayout getBaseView() {
        return contentLayout;
    }
}
