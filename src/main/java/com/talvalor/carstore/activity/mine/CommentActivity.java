/*
 * One post with its comments. The post comes from CommentApi ("uid" and "id" extras); tapping the
 * comment icon opens the comment box, and a sent comment is added to the list. The box closes
 * with the keyboard (KeyBoardEventBus). The like button toggles the like as the feed does.
 */
package com.talvalor.carstore.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvalor.carstore.R;
import com.talvalor.carstore.adapter.HalfCommentAdapter;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.entity.CommentBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.view.colleagueView.MultiImageView;
import com.talvalor.viewlibrary.keybord.IkeyBoardCallback;
import com.talvalor.viewlibrary.keybord.KeyBoardEventBus;
import com.talvalor.viewlibrary.utils.ToastUtils;
import com.talvalor.viewlibrary.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends BaseWithBackActivity implements IkeyBoardCallback {

    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.multi_image_view)
    MultiImageView mMultiImageView;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.lv_comment)
    ListView lv_comment;
    @BindView(R.id.send_bord)
    LinearLayout sendBord;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.comment_num)
    TextView comment_num;
    @BindView(R.id.tv_like_num)
    TextView tv_like_num;
    @BindView(R.id.rb_like_hand)
    ImageView rb_like_hand;

    /**
     * The uid and id come from the launching intent, and id is 0 when that extra is missing. Both
     * are sent with every load, comment and like request.
     */
    String uid;
    int id;
    /**
     * Holds the post from the last successful load. It stays null until then, which is why like()
     * checks it before touching it.
     */
    CommentBean.DataBean data;
    /**
     * The comment rows are owned here and shared by reference with the adapter, so every change to
     * them must be followed by notifyDataSetChanged.
     */
    List<CommentBean.DataBean.CommentsBean> list;
    HalfCommentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_comment);
        setTitle("详情");
        // Registers for the keyboard show and hide callbacks; onDestroy undoes this.
        KeyBoardEventBus.getDefault().register(this);
        uid = getIntent().getStringExtra("uid");
        id = getIntent().getIntExtra("id", 0);

        // The list and adapter are built before load() runs, so that showPost can fill them in
        // place.
        list = new ArrayList<>();
        adapter = new HalfCommentAdapter(this, list);
        lv_comment.setAdapter(adapter);

        // Opens the send bar and focuses the input before asking for the keyboard, so that the
        // keyboard opens for this field.
        ll_comment.setOnClickListener(v -> {
            sendBord.setVisibility(View.VISIBLE);
            etSendmessage.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etSendmessage, InputMethodManager.SHOW_FORCED);
        });
        btnSend.setOnClickListener(v -> send());
        ll_like.setOnClickListener(v -> like());
        load();
    }

    @SuppressLint("CheckResult")
    private void load() {
        // Fetches the post. On a non-success code or null data nothing changes and data keeps its
        // old value; a network error only shows a toast.
        Network.getInstance().mCommentApi().getData(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode()) && bean.getData() != null) {
                        data = bean.getData();
                        showPost();
                    }
                }, throwable -> ToastUtils.noNet());
    }

    private void showPost() {
        // The avatar is cropped to a circle and falls back to the default head if loading fails.
        // The stored path is relative and gets the server prefix.
        Glide.with(context).load("http://www.carrental.example/" + data.getHead())
                .apply(new RequestOptions().circleCrop().error(ViewUtils.getDrawable(R.drawable.head_default)))
                .into(img_head);
        name.setText(data.getUsername());
        content.setText(data.getContent());
        time.setText(data.getCreate_time());
        List<String> imgs = data.getImage();
        // The image grid is shown only when the post has at least one picture; otherwise it is
        // removed from the layout.
        if (imgs != null && imgs.size() > 0) {
            mMultiImageView.setVisibility(View.VISIBLE);
            mMultiImageView.setUrls(imgs);
            // Preview entries are built in the same order as imgs, so the tapped position opens
            // the matching picture with its full server path.
            List<LocalMedia> medias = new ArrayList<>();
            for (String img : imgs) {
                LocalMedia media = new LocalMedia();
                media.setPath("http://www.carrental.example/" + img);
                medias.add(media);
            }
            mMultiImageView.setOnItemClickListener((view, position) -> PictureSelector.create(this)
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(position, medias));
        } else {
            mMultiImageView.setVisibility(View.GONE);
        }
        // Clearing first stops a repeated showPost from doubling the rows. A null comments list
        // leaves the list empty and the count at 0.
        list.clear();
        if (data.getComments() != null) {
            list.addAll(data.getComments());
        }
        adapter.notifyDataSetChanged();
        comment_num.setText(String.valueOf(list.size()));
        showLike();
    }

    private void showLike() {
        // Runs after each load and after each local toggle, so the like view always matches data.
        tv_like_num.setText(data.getLike() + "");
        if (data.isLiked()) {
            rb_like_hand.setImageResource(R.drawable.group_liked);
            tv_like_num.setTextColor(ViewUtils.getColor(R.color.themeColor));
        } else {
            rb_like_hand.setImageResource(R.drawable.group_like);
            tv_like_num.setTextColor(ViewUtils.getColor(R.color.Color8));
        }
    }

    @SuppressLint("CheckResult")
    private void send() {
        // The success handler reuses this copy for the new row instead of reading the field again.
        String text = etSendmessage.getText().toString();
        // An empty field stops here with a toast and sends no request. Text made only of spaces is
        // not treated as empty.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }
        Network.getInstance().commonApi().getData(uid, id, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (Network.isSuccess(bean.getCode())) {
                        // On success the row is built locally instead of reloading the post. Only
                        // uid, username and text are set, taken from the stored login.
                        CommentBean.DataBean.CommentsBean comment = new CommentBean.DataBean.CommentsBean();
                        comment.setUid(SPUtils.getUid());
                        comment.setUsername(SPUtils.getName());
                        comment.setCommon(text);
                        list.add(comment);
                        adapter.notifyDataSetChanged();
                        comment_num.setText(String.valueOf(list.size()));
                        // The field is cleared and the bar hidden only on success, so a failed
                        // send keeps the typed text for another try.
                        etSendmessage.setText("");
                        hideSoftInput();
                        sendBord.setVisibility(View.GONE);
                    } else {
                        ToastUtils.showToast(bean.getMessage());
                    }
                }, throwable -> ToastUtils.noNet());
    }

    @SuppressLint("CheckResult")
    private void like() {
        // Before the first successful load there is no post to toggle.
        if (data == null) {
            return;
        }
        // Toggled locally first; 1 sends a like, 2 takes it back, as in the feed.
        int count = Integer.parseInt(data.getLike());
        // The like count is stored as a string and parsed here. For example, 5 while liked becomes
        // 4 unliked, and 5 while unliked becomes 6 liked.
        data.setLike(String.valueOf(data.isLiked() ? count - 1 : count + 1));
        data.setLiked(!data.isLiked());
        showLike();
        // isLiked is read after the flip, so the request carries the new state.
        Network.getInstance().likeApi().getData(uid, id, data.isLiked() ? 1 : 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                }, throwable -> ToastUtils.noNet());
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSendmessage.getWindowToken(), 0);
    }

    @Override
    public void onKeyBoardShow() {

    }

    @Override
    public void onKeyBoardHidden() {
        // Closing the keyboard by any means also closes the send bar, which keeps the two in step.
        sendBord.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate.
        KeyBoardEventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
