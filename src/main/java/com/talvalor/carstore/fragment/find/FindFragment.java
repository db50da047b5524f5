/*
 * Shows a paged feed of group posts in a load-more list with pull-to-refresh, and lets the user
 * comment on one entry through an input bar at the bottom. onCreateView binds the views, registers
 * for keyboard events and calls initView, which builds the adapter over the shared list field and
 * requests page 1. Each load call fetches one page on an IO thread and applies the result on the
 * main thread, replacing the list for page 1 and appending for later pages. Tapping comment on an
 * entry opens the input bar, and hiding the keyboard closes it again. All request subscriptions
 * live in one CompositeDisposable that onDestroyView clears before unbinding the views.
 */
package com.talvalor.carstore.fragment.find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.mine.NewSendActivity;
import com.talvalor.carstore.adapter.ColleagueGroupAdapter;
import com.talvalor.carstore.base.BaseFragment;
import com.talvalor.carstore.entity.GroupBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.LoginUtils;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.utils.StringUtils;
import com.talvalor.carstore.view.colleagueView.LoadMoreListView;
import com.talvalor.viewlibrary.keybord.IkeyBoardCallback;
import com.talvalor.viewlibrary.keybord.KeyBoardEventBus;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the adapter's comment-click listener and as the keyboard-event callback, so the
 * adapter calls commonClick and the keyboard bus calls onKeyBoardShow and onKeyBoardHidden here.
 */
public class FindFragment extends BaseFragment implements ColleagueGroupAdapter.OnCommonClickListener, IkeyBoardCallback {

    @BindView(R.id.talk)
    LoadMoreListView lvTalk;
    Unbinder unbinder;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.send_bord)
    LinearLayout sendBord;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.addNew)
    ImageView addNew;
    /**
     * Passed to groupAdapter once in initView and never reassigned; later loads change it in place
     * with clear and addAll and then call notifyDataSetChanged, rather than creating a new
     * adapter.
     */
    List<GroupBean> list;
    /**
     * Page number of the last load-more request. Pull-to-refresh sets it back to 1.
     */
    int page = 1;
    ColleagueGroupAdapter groupAdapter;
    /**
     * Read once in initView and sent with every page and comment request; an empty value makes the
     * add button start the login flow instead of NewSendActivity.
     */
    String uid;
    /**
     * Holds every request this fragment starts so onDestroyView can cancel them together; clear
     * rather than dispose keeps the container usable when the view is created again.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    public static FindFragment newInstance() {
        return new FindFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        KeyBoardEventBus.getDefault().register(this);
        initView();

        return view;

    }

    private void initView() {
        list = new ArrayList<>();
        groupAdapter = new ColleagueGroupAdapter(context, list);
        groupAdapter.setHend(true);
        groupAdapter.setCommentClick(this);
        lvTalk.setAdapter(groupAdapter);
        // Called with false before any data exists; after each successful response it gets whether
        // the list now holds any items.
        lvTalk.loadMoreComplete(false);

        uid = SPUtils.getUid();
        refresh.setColorSchemeResources(R.color.themeColor);
        // The first load of each view starts again at page 1.
        load(page = 1);
        // Pull-to-refresh resets page to 1 so the response replaces the list instead of appending
        // to it.
        refresh.setOnRefreshListener(() -> load(page = 1));
        // Load-more raises page before asking, e.g. after pages 1 and 2 have loaded the next call
        // requests page 3.
        lvTalk.setOnRefreshListener(() -> {
            page++;
            load(page);
        });
        addNew.setOnClickListener(view -> {
            if (TextUtils.isEmpty(uid)) LoginUtils.needLogin(context);
            else {
                Intent intent = new Intent(context, NewSendActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The subscription is disposed in onDestroyView, so a response that arrives later never
     * touches the unbound views.
     */
    @SuppressLint("CheckResult")
    private void load(int page) {
        // The page parameter hides the field, so the callback below picks append or replace from
        // the page this call requested, even if the field changes before the reply arrives.
        disposables.add(Network.getInstance().findApi().getData(uid, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    if (Network.isSuccess(baseBean.getCode())) {
                        // Pages after 1 append. Page 1 replaces the list.
                        if (page > 1) {
                            list.addAll(baseBean.getData());
                            groupAdapter.notifyDataSetChanged();
                        } else {
                            list.clear();
                            list.addAll(baseBean.getData());
                            groupAdapter.notifyDataSetChanged();
                        }
                    }
                    // Runs whether or not the call succeeded, so a failed code still stops the
                    // refresh spinner and re-enables load-more when earlier items exist.
                    refresh.setRefreshing(false);
                    lvTalk.loadMoreComplete(list.size() > 0);
                }, e -> {
                    // A network error only shows a toast and stops the refresh spinner; the list
                    // and the load-more state stay as they were.
                    ToastUtils.noNet();
                    refresh.setRefreshing(false);
                }));
    }

    /**
     * Toggles the input method and then asks to show it for the given view; commonClick calls this
     * after focusing the input field so the keyboard targets that field.
     */
    private void showSoftInput(Context mContext, View view) {

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //软键盘可关闭
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        //强制显示软键盘
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hides the keyboard of the window holding the view, found through the view's window token;
     * commonClick calls it just before a comment is sent.
     */
    private void hideSoftInput(Context mContext, View view) {

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        //强制隐藏软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before unbind sets the bound view fields to null.
        disposables.clear();
        unbinder.unbind();
        // Registration happens in onCreateView and removal here, so a view recreated from the
        // back stack gets keyboard events again.
        KeyBoardEventBus.getDefault().unregister(this);
    }

    /**
     * Called by the adapter when the user taps comment on an entry: shows and focuses the input
     * bar, raises the keyboard, scrolls the list, then rebinds the send button to post against
     * this entry.
     */
    @SuppressLint("CheckResult")
    @Override
    public void commonClick(GroupBean talk, View view) {
        sendBord.setVisibility(View.VISIBLE);
        etSendmessage.requestFocus();
        showSoftInput(context, etSendmessage);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[] location1 = new int[2];
        sendBord.getLocationOnScreen(location1);
        // Distance from the bottom of the tapped view to the top of the input bar, both in screen
        // coordinates; e.g. a view at y=900 with height 120 and a bar at y=800 gives 220, so the
        // list scrolls by 220 px.
        int offset = (location[1] + view.getMeasuredHeight()) - location1[1];
        lvTalk.smoothScrollBy(offset, 1);

        // The listener is replaced on each call, so a send always goes to the entry tapped last.
        btnSend.setOnClickListener(v -> {
            // Blank or whitespace-only input only shows a toast and sends nothing.
            if (StringUtils.isBlank(etSendmessage.getText().toString().trim())) {
                ToastUtils.showToast("请输入评论内容");
            } else {
                // The local copy is built before the request from the saved user name and the
                // untrimmed text.
                GroupBean.CommonBean commonBean = new GroupBean.CommonBean();
                commonBean.setUsername(SPUtils.getName());
                commonBean.setCommon(etSendmessage.getText().toString());
                hideSoftInput(context, etSendmessage);
                // The text is read here, before any clearing, so the request carries the same text
                // as commonBean.
                disposables.add(Network.getInstance().commonApi().getData(uid, talk.getId(),
                        etSendmessage.getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseBean -> {
                            // The comment is added locally and the input cleared only on success, so
                            // after a failure the text stays for another try.
                            if (Network.isSuccess(baseBean.getCode())) {
                                // Adds to the comment list of the tapped entry object itself and
                                // notifies the adapter, without reloading the page.
                                talk.getCommon().add(commonBean);
                                groupAdapter.notifyDataSetChanged();
                                etSendmessage.setText("");
                            }
                        }, e -> {
                            ToastUtils.noNet();
                        }));
            }
        });
    }


    /**
     * Nothing to do on show; commonClick has already made the input bar visible.
     */
    @Override
    public void onKeyBoardShow() {

    }

    @Override
    public void onKeyBoardHidden() {
        // Any hiding of the keyboard also hides the input bar, so the bar is visible only while a
        // comment is being typed.
        sendBord.setVisibility(View.GONE);
    }
}
