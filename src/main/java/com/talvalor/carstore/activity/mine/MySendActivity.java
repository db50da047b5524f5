/*
 * Shows one user's posts in a paged, pull-to-refresh list, with a header that holds the background
 * image, avatar, name and a camera or follow button. The user id comes from the "uid" intent
 * extra. onCreate builds the header and adapter, then starts initUserinfo, which sets up the
 * header and follow state, and load(1), which fills the shared list. The page field carries the
 * next page to request between load calls. Tapping a post's comment action runs commonClick, which
 * opens the input bar and posts the comment. Picking a new background goes through the gallery
 * picker, onActivityResult and upLoadPhoto, which redraws iv_bg when the server accepts the image.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.talvalor.carstore.R;
import com.talvalor.carstore.adapter.ColleagueGroupAdapter;
import com.talvalor.carstore.base.BaseActivity;
import com.talvalor.carstore.entity.GroupBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.CircleTransform;
import com.talvalor.carstore.utils.LogUtils;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.view.colleagueView.LoadMoreListView;
import com.talvalor.viewlibrary.keybord.IkeyBoardCallback;
import com.talvalor.viewlibrary.keybord.KeyBoardEventBus;
import com.talvalor.viewlibrary.utils.ToastUtils;
import com.talvalor.viewlibrary.utils.ViewUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Receives the adapter's comment clicks and keyboard show/hide events. The keyboard registration
 * made in onCreate is undone in onDestroy.
 */
public class MySendActivity extends BaseActivity implements ColleagueGroupAdapter.OnCommonClickListener, IkeyBoardCallback {
    @BindView(R.id.talk)
    LoadMoreListView lvTalk;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    List<GroupBean> list;
    ColleagueGroupAdapter groupAdapter;
    @BindView(R.id.base)
    LinearLayout base;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.send_bord)
    LinearLayout sendBord;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Id of the user whose page is shown, read from the intent. Both load and initUserinfo send it
     * to the server.
     */
    String uid;
    /**
     * Avatar and name in the header. They are filled from the first post of page 1, not from the
     * user-info response.
     */
    ImageView head;
    TextView name;
    private ImageView camera, iv_bg;
    /**
     * Replaced by the picker result in onActivityResult; only its first item is uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, load advances it after a non-empty page, and
     * pull-to-refresh sets it back to 1.
     */
    int page = 1;
    /**
     * True while the camera view shows the add icon (is_gz 0), so the next tap sends a follow;
     * addAttention flips it after each successful request.
     */
    private boolean isgz = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_send);
        ButterKnife.bind(this);
        KeyBoardEventBus.getDefault().register(this);
        uid = getIntent().getStringExtra("uid");
        View headView = ViewUtils.getView(R.layout.head_view);
        ImageView back = headView.findViewById(R.id.back_img);
        camera = headView.findViewById(R.id.camera_img);
        iv_bg = headView.findViewById(R.id.iv_bg);
        // The background picker allows one image and uses request code 188, which onActivityResult
        // matches.
        iv_bg.setOnClickListener(v -> PictureSelector.create(MySendActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .forResult(188));
        head = headView.findViewById(R.id.headView123);
        name = headView.findViewById(R.id.userName);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        back.setOnClickListener(v -> finish());
        lvTalk.addHeaderView(headView);

        list = new ArrayList<>();
        // The adapter keeps this same list instance, so load changes the list in place and calls
        // notifyDataSetChanged instead of replacing it.
        groupAdapter = new ColleagueGroupAdapter(this, list);
        groupAdapter.setHend(false);
        groupAdapter.setCommentClick(this);
        groupAdapter.setShowDelete(true);
        lvTalk.setAdapter(groupAdapter);
        lvTalk.loadMoreComplete(false);
        lvTalk.setRefreshLayout(refresh);
        // Hidden and disabled until initUserinfo knows whether this is the viewer's own page.
        camera.setVisibility(View.GONE);
        iv_bg.setEnabled(false);
        // Sends the page owner's id and the viewer's stored id, so the server can report whether
        // the viewer follows this user.
        initUserinfo(uid, SPUtils.getUid());
        refresh.setColorSchemeResources(R.color.themeColor);
        load(page);
        // Resetting page to 1 makes load take its replace branch instead of appending.
        refresh.setOnRefreshListener(() -> {
            page = 1;
            load(page);
        });
        // Load-more asks for whatever page the last successful load left in the field.
        lvTalk.setOnRefreshListener(() -> {
            load(page);
        });
        String backgroundImg = SPUtils.getBackgroundImg();
    }

    @SuppressLint("CheckResult")
    private void initUserinfo(String uid, String suid) {
        // The request runs on the io scheduler and the result is handled on the main thread. The
        // header changes only when the code is a success, and any error shows the no-network
        // toast.
        Network.getInstance().mUserInfoApi().getData(uid, suid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            LogUtils.e("TAG:" + bean.getData().getBackgroundImage());
            if (Network.isSuccess(bean.getCode())) {
                // The server returns a relative path, so it is prefixed with the server base;
                // circle_bg is used both while loading and on failure.
                Glide.with(context).load("http://www.carshop-server.example/" + bean.getData().getBackgroundImage())
                        .apply(new RequestOptions().placeholder(R.drawable.circle_bg)
                                .error(ViewUtils.getDrawable(R.drawable.circle_bg))).into(iv_bg);
                // On one's own page the camera opens the composer and the background can be tapped
                // to replace it. On someone else's page the background is disabled and the same
                // view becomes the follow button.
                if (uid.equals(SPUtils.getUid())) {
                    camera.setVisibility(View.VISIBLE);
                    iv_bg.setEnabled(true);
                    camera.setImageResource(R.drawable.camera_icon);
                    camera.setOnClickListener(v -> startActivity(new Intent(this, NewSendActivity.class)));
                } else {
                    camera.setVisibility(View.VISIBLE);
                    iv_bg.setEnabled(false);
                    // is_gz 0 shows the add icon and sets isgz true. A tap then calls addAttention
                    // with 0, which sends 1 to the server.
                    if (bean.getData().getIs_gz() == 0) {
                        camera.setImageResource(R.drawable.send_gz_add);
                        isgz = true;
                    } else {
                        camera.setImageResource(R.drawable.send_gz_clean);
                        isgz = false;
                    }
                    // isgz is read at tap time, not captured, so the flip made by addAttention
                    // decides what the next tap sends.
                    camera.setOnClickListener(v -> {
                        if (isgz) {
                            addAttention(SPUtils.getUid(), uid, 0);
                        } else {
                            addAttention(SPUtils.getUid(), uid, 1);
                        }
                    });

                }
            }
        }, throwable -> ToastUtils.noNet());
    }

    @SuppressLint("CheckResult")
    private void load(int page) {
        // Runs on the io scheduler and delivers on the main thread, like initUserinfo. The page
        // parameter shadows the field, so this.page is used to write the field.
        Network.getInstance().findApi().getData(uid, page, 2)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode())) {
                        LogUtils.e("list是什么：" + page + "/////" + bean.getData().toString());
                        if (bean.getData().size() > 0) {
                            llEmpty.setVisibility(View.GONE);
                            // Example: load(1) returns 5 posts, so the field becomes 2 and the
                            // next load-more requests page 2.
                            this.page = page + 1;
                            // Later pages are appended. Page 1 replaces the list, which is why
                            // refresh stops on that branch, on an empty result or on a failure.
                            if (page > 1) {
                                list.addAll(bean.getData());
                                groupAdapter.notifyDataSetChanged();
                            } else {
                                list.clear();
                                list.addAll(bean.getData());
                                groupAdapter.notifyDataSetChanged();
                                refresh.setRefreshing(false);
                                try {
                                    // The avatar and name come from the first post of the fresh
                                    // list. Any exception here is only logged, so the list update
                                    // above still stands.
                                    if (list.size() > 0) {
                                        Picasso.with(context).load("http://www.carshop-server.example/" + list.get(0).getHead())
                                                .placeholder(R.drawable.head_default).error(R.drawable.head_default).transform(new CircleTransform()).into(head);
                                        LogUtils.e("头像图片》》》http://www.carshop-server.example/" + list.get(0).getHead());
                                        name.setText(list.get(0).getUsername());
                                    }
                                } catch (Exception e) {
                                    LogUtils.e("宝杀错：" + e.toString());
                                }
                            }
                        } else {
                            // An empty page leaves the field at the requested number, so the next
                            // load-more asks for it again. Example: load(3) returns nothing, so
                            // page stays 3.
                            this.page = page;
                            // Only an empty first page clears the list and shows the empty view;
                            // an empty later page keeps the posts already shown.
                            if (this.page == 1) {
                                llEmpty.setVisibility(View.VISIBLE);
                                list.clear();
                                groupAdapter.notifyDataSetChanged();
                            }

                            refresh.setRefreshing(false);
                        }
                    } else {
                        refresh.setRefreshing(false);
                    }
                    // Reached on every successful response, including non-success codes, with
                    // whether any posts are shown. The error branch below does not call it.
                    lvTalk.loadMoreComplete(list.size() > 0);
                }, throwable -> {
                    refresh.setRefreshing(false);
                    ToastUtils.noNet();
                });
    }

    /**
     * 显示软键盘
     */
    private void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard and then force-shows it for the given view.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the window token of the given view.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @SuppressLint("CheckResult")
    @Override
    public void commonClick(GroupBean bean, View view) {
        // Shows the input bar and opens the keyboard on it; onKeyBoardHidden hides the bar again.
        sendBord.setVisibility(View.VISIBLE);
        etSendmessage.requestFocus();
        showSoftInput(context, etSendmessage);
        int[] location = new int[2];
        // Screen positions of the tapped view and of the input bar, used for the scroll distance
        // below.
        view.getLocationOnScreen(location);

        int[] origin = new int[2];
        sendBord.getLocationOnScreen(origin);

        // 滚动列表，使被点击条目的底部对齐到输入框上方
        view.measure(0, 0);
        // Example: the tapped view's top is at y 800, its measured height is 200 and the bar is at
        // y 900, so the list scrolls 100 px over 1 ms.
        int scrolly = location[1] + view.getMeasuredHeight() - origin[1];
        lvTalk.smoothScrollBy(scrolly, 1);

        // The send listener is replaced on each commonClick, so a send always comments on the post
        // tapped last.
        btnSend.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etSendmessage.getText())) {
                ToastUtils.showToast("请输入评论内容");
            } else {
                // Sends the viewer's id, the post id and the typed text.
                Network.getInstance().commonApi().getData(SPUtils.getUid(), bean.getId(), etSendmessage.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (Network.isSuccess(result.getCode())) {
                        LogUtils.e("======");
                        // On success the comment is added locally to the post's comment list with
                        // the viewer's stored name, with no reload. The text is read before
                        // setText("") clears it, so those two steps must stay in that order.
                        GroupBean.CommonBean commonBean = new GroupBean.CommonBean();
                        commonBean.setUsername(SPUtils.getName());
                        commonBean.setCommon(etSendmessage.getText().toString());
                        bean.getCommon().add(commonBean);

                        groupAdapter.notifyDataSetChanged();
                        etSendmessage.setText("");
                        hideSoftInput(context, etSendmessage);
                    }
                }, throwable -> ToastUtils.noNet());
            }
        });
    }

    @Override
    public void onKeyBoardShow() {

    }

    @Override
    public void onKeyBoardHidden() {
        // Hiding the keyboard also hides the input bar that commonClick showed.
        sendBord.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyBoardEventBus.getDefault().unregister(this);
    }

    /**
     * 上传背景图片
     */
    private void upLoadPhoto(File file) {
        // The form sends the viewer's uid along with the file under the part name "image".
        Map<String, String> params = new HashMap<>();
        params.put("uid", SPUtils.getUid());
        LogUtils.e("uid>>>" + SPUtils.getUid());
        OkHttpUtils.post().addFile("image", file.getName(), file)
                .params(params)
                .url(System.getProperty("carstore.uploadUrl", "http://www.carshop-server.example/index.php/api/user/uploadsBackgroundImagePic2"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast("图片上传失败，请检查网络");
                // The dialog is dismissed on both the error and the response paths.
                dismissDialog();


            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("图片上传回调" + response);
                dismissDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws if "code", "message" or "data" is missing. The catch below
                    // turns that into the upload-failed toast. The code is compared as the string
                    // "200".
                    String code = jsonObject.getString("code");
                    String message = jsonObject.getString("message");
                    if (code.equals("200")) {
                        ToastUtils.showToast("上传成功");
                        // "data" holds the new image's relative path, loaded with a crossfade into
                        // the background view.
                        String data = jsonObject.getString("data");

                        Glide.with(context).load("http://www.carshop-server.example/" + data)
                                .transition(new DrawableTransitionOptions().crossFade())
                                .apply(new RequestOptions().error(ViewUtils.getDrawable(R.drawable.circle_bg)))
                                .into(iv_bg);

                    } else {
                        ToastUtils.showToast(message);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("图片上传失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; 188 is the request code of the background picker
        // set up in onCreate.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        Log.i("图片-----》", media.getPath());
                    }
                    LogUtils.e("上传图片：" + selectList.get(0).getPath());
                    // Only the first picked file is uploaded; the picker was limited to one image.
                    upLoadPhoto(new File(selectList.get(0).getPath()));
                    break;
            }
        }
    }

    /**
     * 将文件转换成Base64编码的字符串
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized by available(), and only the byte count returned by one read is
            // encoded. Failure to open or read the file returns null, and the stream is closed in
            // finally either way.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            base64 = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    @SuppressLint("CheckResult")
    private void addAttention(String uid, String suid, int isgz1) {
        // The flag is inverted for the server: 0 sends 1 and anything else sends 0. Example: isgz
        // is true, so the tap passes 0 and the server gets 1. On success isgz becomes false and
        // the clean icon is shown.
        Network.getInstance().mAttentionApi().getData(uid, suid, isgz1 == 0 ? 1 : 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            // The response code is turned into a string before the success check.
            if (Network.isSuccess(String.valueOf(bean.getCode()))) {
                if (isgz1 == 0) {
                    isgz = false;
                    camera.setImageResource(R.drawable.send_gz_clean);
                    ToastUtils.showToast("关注成功");
                } else {
                    isgz = true;
                    camera.setImageResource(R.drawable.send_gz_add);
                    ToastUtils.showToast("取消关注成功");
                }
            }
        }, throwable -> {
            ToastUtils.noNet();
            throwable.printStackTrace();
        });
    }


}
