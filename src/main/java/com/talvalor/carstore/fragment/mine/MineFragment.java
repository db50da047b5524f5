/*
 * Builds the profile screen: it binds the header views, shows the stored name, avatar and identity
 * state, and wires each entry and shortcut to another screen. All profile values come from
 * SPUtils. The cached uid decides whether a tap opens its screen or goes through
 * LoginUtils.needLogin instead. An RxBus event carrying the string "update" re-reads the uid and
 * redraws the header, so other screens can refresh this one by posting it. onCreateView must run
 * before any handler, since it binds the views, registers on the bus and builds the list;
 * onDestroyView undoes the binding and the registration.
 */
package com.talvalor.carstore.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.squareup.picasso.Picasso;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.MyFriendActivity;
import com.talvalor.carstore.activity.ServerActivity;
import com.talvalor.carstore.activity.identity.CheckIdentityActivity;
import com.talvalor.carstore.activity.mine.AboutUsActivity;
import com.talvalor.carstore.activity.mine.EditPersonActivity;
import com.talvalor.carstore.activity.mine.LoginActivity;
import com.talvalor.carstore.activity.mine.MemberActivity;
import com.talvalor.carstore.activity.mine.MyAddressActivity;
import com.talvalor.carstore.activity.mine.MyCarActivity;
import com.talvalor.carstore.activity.mine.MyCodeActivity;
import com.talvalor.carstore.activity.mine.MyGetActivity;
import com.talvalor.carstore.activity.mine.MyIdeaActivity;
import com.talvalor.carstore.activity.mine.MyOrderActivity;
import com.talvalor.carstore.activity.mine.MyProblemActivity;
import com.talvalor.carstore.activity.mine.MySendActivity;
import com.talvalor.carstore.activity.wallet.WalletActivity;
import com.talvalor.carstore.base.BaseFragment;
import com.talvalor.carstore.utils.ActivityStack;
import com.talvalor.carstore.utils.CircleTransform;
import com.talvalor.carstore.utils.LoginUtils;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.view.fastlayout.DetailLayout;
import com.talvalor.viewlibrary.utils.ViewUtils;

public class MineFragment extends BaseFragment {

    @BindView(R.id.detail)
    LinearLayout detail;
    @BindView(R.id.wallet)
    LinearLayout wallet;
    @BindView(R.id.identify)
    FrameLayout identify;
    @BindView(R.id.edit_person)
    TextView editPerson;
    @BindView(R.id.member)
    LinearLayout member;
    @BindView(R.id.login_go)
    TextView loginGo;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.textIdentify)
    TextView textIdentify;

    Unbinder unbinder;
    /**
     * Cached login id. An empty or null value counts as logged out for the wallet, identity,
     * member, profile and list-row taps, and it can lag the stored value until the next update
     * event.
     */
    String uid;

    /**
     * Takes no arguments; all state comes from SPUtils when the view is built.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The uid is read here and again on each update event (a login posts one); the login
        // checks in the click handlers see that value.
        uid = SPUtils.getUid();
        // Registers this fragment for @Subscribe methods such as update; onDestroyView unregisters
        // it, so the pair runs once per created view.
        RxBus.getDefault().register(this);
        // initView must follow the binding above, since it writes to the bound header views and
        // the detail container.
        initView();
        initClick();
        return view;
    }

    /**
     * The profile editor is reachable from both the edit label and the avatar; both go through
     * goEditPerson and its login check.
     */
    private void initClick() {
        wallet.setOnClickListener(view -> goWallet());

        identify.setOnClickListener(view -> goIdentify());

        editPerson.setOnClickListener(view -> goEditPerson());

        member.setOnClickListener(view -> goMember());

        loginGo.setOnClickListener(view -> goLogin());

        headImg.setOnClickListener(view -> goEditPerson());
    }

    /**
     * Reads the uid straight from SPUtils rather than the cached field, and does nothing once a
     * uid is stored, so tapping the name label while logged in has no effect.
     */
    private void goLogin() {
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Opens identity checking only for a logged-in user whose stored state is "0" (unverified) or
     * "3" (failed); "1" (in review), "2" (verified) or any other value makes the tap do nothing.
     */
    private void goIdentify() {
        if (TextUtils.isEmpty(uid)) {
            LoginUtils.needLogin(context);
        } else {
            if (TextUtils.equals(SPUtils.getIdentify(), "0") || TextUtils.equals(SPUtils.getIdentify(), "3")) {
                startActivity(new Intent(context, CheckIdentityActivity.class));
            }
        }
    }

    private void goWallet() {
        if (TextUtils.isEmpty(uid)) {
            LoginUtils.needLogin(context);
        } else {
            startActivity(new Intent(context, WalletActivity.class));
        }
    }

    private void goMember() {
        if (TextUtils.isEmpty(uid)) {
            LoginUtils.needLogin(context);
        } else {
            startActivity(new Intent(context, MemberActivity.class));
        }
    }

    public void goEditPerson() {
        if (TextUtils.isEmpty(uid)) {
            LoginUtils.needLogin(context);
        } else {
            startActivity(new Intent(context, EditPersonActivity.class));
        }
    }

    /**
     * Bus handler that ignores any string other than "update". It refreshes the cached uid first,
     * so the click handlers and the logout visibility agree with the store, and then redraws the
     * header.
     */
    @Subscribe
    public void update(String s) {//更新个人资料
        if (TextUtils.equals("update", s)) {
            uid = SPUtils.getUid();
            logout.setVisibility(TextUtils.isEmpty(uid) ? View.GONE : View.VISIBLE);
            updateInfo();
        }
    }

    /**
     * Redraws the header from SPUtils. An empty name leaves the label's current text. An identity
     * value outside "0" to "3", such as the empty string written on logout, leaves the previous
     * badge text and background untouched.
     */
    private void updateInfo() {
        if (!TextUtils.isEmpty(SPUtils.getName())) {
            loginGo.setText(SPUtils.getName());
        }
        // States "0", "1" and "3" share the unverified background; only "2" gets the verified one.
        if (TextUtils.equals(SPUtils.getIdentify(), "0")) {
            textIdentify.setText("未认证");
            identify.setBackground(ViewUtils.getDrawable(R.drawable.unverified));
        } else if (TextUtils.equals(SPUtils.getIdentify(), "1")) {
            textIdentify.setText("认证中");
            identify.setBackground(ViewUtils.getDrawable(R.drawable.unverified));
        } else if (TextUtils.equals(SPUtils.getIdentify(), "2")) {
            textIdentify.setText("已认证");
            identify.setBackground(ViewUtils.getDrawable(R.drawable.verified));
        } else if (TextUtils.equals(SPUtils.getIdentify(), "3")) {
            textIdentify.setText("认证失败");
            identify.setBackground(ViewUtils.getDrawable(R.drawable.unverified));
        }
        // The avatar URL is the server base address followed by the stored head path. Glide crops
        // the image to a circle, Picasso applies CircleTransform, and both requests show
        // head_default while loading and on error.
        Glide.with(context)
                .load("http://www.app-server.example/" + SPUtils.getHead())
                .apply(new RequestOptions().
                        circleCrop().
                        placeholder(R.drawable.head_default).
                        error(ViewUtils.getDrawable(R.drawable.head_default)))
                .into(headImg);
        Picasso.with(context)
                .load("http://www.app-server.example/" + SPUtils.getHead())
                .placeholder(R.drawable.head_default)
                .error(R.drawable.head_default)
                .transform(new CircleTransform())
                .into(headImg);
    }

    /**
     * Draws the header, then fills the detail container with one row per entry through
     * DetailLayout's chained addItem calls. Each row's callback receives the row view and attaches
     * a click listener that checks the cached uid first.
     */
    private void initView() {
        updateInfo();
        new DetailLayout(detail)
                .addItem("我的订单", "查看订单", 0, view -> view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(uid)) {
                        LoginUtils.needLogin(context);
                    } else {
                        startActivity(new Intent(context, MyOrderActivity.class));
                    }
                }))
                .addItem("我的发布", "查看发布", 0, view -> view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(uid)) {
                        LoginUtils.needLogin(context);
                    } else {
                        // The posts screen gets the uid as an extra, read from SPUtils at tap time
                        // rather than from the cached field.
                        Intent intent = new Intent(context, MySendActivity.class);
                        intent.putExtra("uid", SPUtils.getUid());
                        startActivity(intent);
                    }
                }))
                .addItem("我的积分", "积分查询", 0, view -> view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(uid)) {
                        LoginUtils.needLogin(context);
                    } else {
                        startActivity(new Intent(context, MyCodeActivity.class));
                    }
                }))
                .addItem("我的客服", "联系客服", 1, view -> view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(uid)) {
                        LoginUtils.needLogin(context);
                    } else {
                        startActivity(new Intent(context, ServerActivity.class));
                    }
                }))
                .addItem("常用地址", "地址设置", 0, view -> view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(uid)) {
                        LoginUtils.needLogin(context);
                    } else {
                        startActivity(new Intent(context, MyAddressActivity.class));
                    }
                }))
                .addItem("车辆托管", "托管服务", 1, view -> view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(uid)) {
                        LoginUtils.needLogin(context);
                    } else {
                        startActivity(new Intent(context, MyCarActivity.class));
                    }
                }))
                .addItem("我的好友", "查看好友", 0, view -> view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(uid)) {
                        LoginUtils.needLogin(context);
                    } else {
                        startActivity(new Intent(context, MyFriendActivity.class));
                    }
                }))
                .addItem("我的收藏", "收藏管理", 0, view -> view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(uid)) {
                        LoginUtils.needLogin(context);
                    } else {
                        startActivity(new Intent(context, MyGetActivity.class));
                    }
                }))
                .addItem("常见问题", "问题咨询", 1, view -> view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(uid)) {
                        LoginUtils.needLogin(context);
                    } else {
                        startActivity(new Intent(context, MyProblemActivity.class));
                    }
                }))
                .addItem("意见反馈", "", 0, view -> view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(uid)) {
                        LoginUtils.needLogin(context);
                    } else {
                        startActivity(new Intent(context, MyIdeaActivity.class));
                    }
                }))
                .addItem("关于我们", "", 1, view -> view.setOnClickListener(v -> {
                    if (TextUtils.isEmpty(uid)) {
                        LoginUtils.needLogin(context);
                    } else {
                        startActivity(new Intent(context, AboutUsActivity.class));
                    }
                }));

        // Visibility is set when the view is built and again on each update event, from the
        // stored uid.
        if (TextUtils.isEmpty(SPUtils.getUid())) {
            logout.setVisibility(View.GONE);
        } else {
            logout.setVisibility(View.VISIBLE);
        }

        // Logout opens the login screen and blanks the stored uid, name, head, integral, identify
        // and balance, so the next view build or update reads a logged-out state. It then finishes
        // the activities tracked by ActivityStack.
        logout.setOnClickListener(view -> {
            startActivity(new Intent(context, LoginActivity.class));
            SPUtils.setUid("");
            SPUtils.setName("");
            SPUtils.setHead("");
            SPUtils.setIntegral("");
            SPUtils.setIdentify("");
            SPUtils.setBalance("");
            ActivityStack.getInstance().finishAllActivity();
        });
    }


    /**
     * Unbinding nulls the view fields, and unregistering stops further update events from reaching
     * this instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxBus.getDefault().unregister(this);
    }
}
