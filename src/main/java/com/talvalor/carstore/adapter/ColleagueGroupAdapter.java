/*
 * Fills a list of group posts, each row showing avatar, name, time, text, an optional image grid,
 * and like and comment counts, with actions for like, comment, avatar tap and a corner button. The
 * corner button has two modes, chosen by showDelete: a delete menu on the current user's own
 * posts, or a follow heart that is toggled through addAttention. Actions that need an account
 * first check the stored user id and send the user to login when it is empty. Network calls run on
 * the io scheduler and deliver on the main thread, where the list data and views are updated.
 */
package com.talvalor.carstore.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.mine.CommentActivity;
import com.talvalor.carstore.activity.mine.MySendActivity;
import com.talvalor.carstore.entity.GroupBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.DialogUtils;
import com.talvalor.carstore.utils.LoginUtils;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.utils.StringUtils;
import com.talvalor.carstore.view.MyListView;
import com.talvalor.carstore.view.colleagueView.ExpandTextView;
import com.talvalor.carstore.view.colleagueView.MultiImageView;
import com.talvalor.carstore.view.dialog.ActionSheetDialog;
import com.talvalor.viewlibrary.utils.ToastUtils;
import com.talvalor.viewlibrary.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ColleagueGroupAdapter extends BaseAdapter {

    /**
     * Kept as an Activity because the image preview and the dialogs are opened from it.
     */
    private Activity mContext;
    /**
     * The caller's list, held by reference, so a delete removes the post from the caller's list as
     * well.
     */
    List<GroupBean> mList;
    /**
     * True turns the corner button into a delete menu and false into a follow toggle; getView
     * reads it, so a change applies only to rows bound after it.
     */
    private boolean showDelete = false;
    /**
     * When false, tapping an avatar does nothing beyond the login check.
     */
    private boolean isHend = true;
    private OnCommonClickListener commentClick;


    public boolean isHend() {
        return isHend;
    }

    public void setHend(boolean hend) {
        isHend = hend;
    }



    public ColleagueGroupAdapter(Activity context, List<GroupBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        final ViewHolder holder;
        // Standard row recycling: the layout is inflated once and its holder cached in the tag, so
        // every view below must be set on each bind or a reused row keeps the previous post's
        // state.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_colleague_group, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final GroupBean bean = mList.get(i);
        // The like, comment and delete handlers use this id as it was at bind time, while the
        // avatar tap and addAttention read the stored id again when they run.
        final String uid = SPUtils.getUid();

        // A null or empty image list hides the grid entirely.
        if (bean.getImage() != null && bean.getImage().size() > 0) {
            holder.mMultiImageView.setVisibility(View.VISIBLE);
            List<String> imgs = bean.getImage();
            holder.mMultiImageView.setUrls(imgs);
            // The preview list turns each relative image path into a full address with the same
            // base as the avatar; with two images, tapping the second opens the preview at index
            // 1.
            final List<LocalMedia> list = new ArrayList<>();
            for (int j = 0; j < imgs.size(); j++) {
                LocalMedia local = new LocalMedia();
                local.setPath("http://www.carrental.example/" + imgs.get(j));
                list.add(local);
            }
            holder.mMultiImageView.setOnItemClickListener((v, position) -> PictureSelector.create(mContext)
                    .themeStyle(R.style.picture_default_style)
                    .openExternalPreview(position, list));
        } else {
            holder.mMultiImageView.setVisibility(View.GONE);
        }
        holder.mContent.setText(bean.getContent());
        //头像
        RequestOptions options_head = new RequestOptions();
        // The avatar is cropped to a circle, falls back to the default head image when loading
        // fails, and caches both the source and the transformed image on disk.
        Glide.with(mContext).load("http://www.carrental.example/" + bean.getHead())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options_head.error(R.drawable.head_default)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.head);

        holder.time.setText(bean.getCreate_time());
        holder.name.setText(bean.getUsername());
        // The counts are joined with an empty string to become text; the like count is stored as a
        // string in the bean.
        holder.likeTv.setText(bean.getLike() + "");
        holder.comment_num.setText(bean.getCommentsNum() + "");
        // Icon and text colour are both set in each branch so a recycled row cannot keep the other
        // state.
        if (!bean.isLiked()) {
            holder.likeImg.setImageResource(R.drawable.group_like);
            holder.likeTv.setTextColor(ViewUtils.getColor(R.color.Color8));
        } else {
            holder.likeImg.setImageResource(R.drawable.group_liked);
            holder.likeTv.setTextColor(ViewUtils.getColor(R.color.themeColor));
        }

        if (showDelete) {
            // The post's numeric uid is turned into text and both sides are trimmed before
            // comparing, so only the current user's posts show the button.
            if (SPUtils.getUid().trim().equals(String.valueOf(mList.get(i).getUid()).trim())) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }
            holder.delete.setImageResource(R.drawable.down_icon);
            //删除事件
            holder.delete.setOnClickListener(v -> new ActionSheetDialog(mContext).builder().addSheetItem("删除",
                    ActionSheetDialog.SheetItemColor.Red, which ->
                            DialogUtils.showChekDialog(mContext, "确认删除吗？",
                                    new String[]{"取消", "确认"}, new DialogUtils.DialogCallBack() {
                                        @Override
                                        public void onButtonClicked(Dialog dialog, int position, Object tag) {
                                            switch (position) {
                                                case 0:
                                                    break;
                                                default:
                                                    if (TextUtils.isEmpty(uid)) {
                                                        LoginUtils.needLogin(mContext);
                                                    } else {
                                                        Network.getInstance()
                                                                .findDeleteApi()
                                                                .getData(uid, bean.getId())
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(baseBean -> {
                                                                    // The row is removed only when the server reports
                                                                    // success; on a network error only a toast is shown
                                                                    // and the list is left as it was.
                                                                    if (Network.isSuccess(baseBean.getCode())) {
                                                                        // Removes the bound bean itself rather than index i,
                                                                        // so the right post goes even if positions shifted
                                                                        // while the request ran.
                                                                        mList.remove(bean);
                                                                        notifyDataSetChanged();
                                                                    }
                                                                }, e -> ToastUtils.noNet());
                                                    }
                                                    break;
                                            }
                                        }

                                        @Override
                                        public void onCancelDialog(Dialog dialog, Object tag) {

                                        }
                                    })
                    )
                    .show());
        } else {
            // An is_gz of 0 means not followed and shows the add heart; any other value shows the
            // remove heart.
            if (mList.get(i).getIs_gz() == 0) {
                holder.delete.setImageResource(R.drawable.add_heart);
            } else {
                holder.delete.setImageResource(R.drawable.delete_heart);
            }
            //关注
            holder.delete.setOnClickListener(v -> {
                if (TextUtils.isEmpty(uid)) {
                    LoginUtils.needLogin(mContext);
                } else {
                    // The tapped row's own is_gz decides between follow and unfollow.
                    if (mList.get(i).getIs_gz() == 0) {
                        // The current state is passed in, and addAttention sends the opposite
                        // action.
                        addAttention(holder, i, 0);
                    } else {
                        addAttention(holder, i, 1);
                    }
                }
            });
        }
        //点赞事件
        holder.like.setOnClickListener(v -> {
            if (TextUtils.isEmpty(uid)) {
                LoginUtils.needLogin(mContext);
            } else {
                // The like toggles at once on screen and in the bean before the request is sent;
                // the server reply is ignored, and an error only shows a toast without undoing the
                // change.
                if (bean.isLiked()) {
                    holder.likeImg.setImageResource(R.drawable.group_like);
                    holder.likeTv.setTextColor(ViewUtils.getColor(R.color.Color8));
                    // The count string must parse as an integer; for example "5" becomes "4" here,
                    // and "5" becomes "6" in the like branch.
                    bean.setLike(String.valueOf(Integer.parseInt(bean.getLike()) - 1));
                    bean.setLiked(false);
                    notifyDataSetChanged();
                } else {
                    holder.likeImg.setImageResource(R.drawable.group_liked);
                    holder.likeTv.setText("2");
                    holder.likeTv.setTextColor(ViewUtils.getColor(R.color.themeColor));
                    bean.setLike(String.valueOf(Integer.parseInt(bean.getLike()) + 1));
                    bean.setLiked(true);
                    notifyDataSetChanged();
                }
                // Sent after the local flip, so isLiked is the new state: 1 after liking, 2 after
                // unliking.
                Network.getInstance().likeApi().getData(uid, bean.getId(), bean.isLiked() ? 1 : 2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(baseBean -> {
                        }, e -> ToastUtils.noNet());
            }
        });
        //评论事件
        holder.comment.setOnClickListener(v -> {
            if (TextUtils.isEmpty(uid)) {
                LoginUtils.needLogin(mContext);
            } else {
                // The comment screen receives the current user id and the id of the tapped post.
                Intent intent = new Intent(mContext, CommentActivity.class);
                intent.putExtra("uid", SPUtils.getUid());
                intent.putExtra("id", mList.get(i).getId());
                mContext.startActivity(intent);
            }
        });
        //头像点击事件
        holder.head.setOnClickListener(v -> {
            // Reads the stored id again at tap time instead of using the id captured at bind.
            if (StringUtils.isBlank(SPUtils.getUid())) {
                LoginUtils.needLogin(mContext);
            } else {
                if (!isHend()) {
                    return;
                } else {
                    // Opens the author's post list, passing their uid as text.
                    Intent intent = new Intent(mContext, MySendActivity.class);
                    intent.putExtra("uid", String.valueOf(bean.getUid()));
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    public void setCommentClick(OnCommonClickListener commentClick) {
        this.commentClick = commentClick;
    }

    /**
     * Caches the row's subviews so that recycled rows skip findViewById.
     */
    private static class ViewHolder {
        private TextView comment_num;
        private ExpandTextView mContent;
        private MultiImageView mMultiImageView;
        private LinearLayout comment;
        private LinearLayout like;
        private ImageView likeImg;
        private TextView likeTv;
        private ImageView delete;
        private MyListView myListView;
        private ImageView head;
        private TextView name;
        private TextView time;


        public ViewHolder(View view) {
            comment_num = view.findViewById(R.id.comment_num);
            mContent = view.findViewById(R.id.content);
            mMultiImageView = view.findViewById(R.id.multi_image_view);
            comment = view.findViewById(R.id.ll_comment);
            like = view.findViewById(R.id.ll_like);
            likeImg = view.findViewById(R.id.rb_like_hand);
            likeTv = view.findViewById(R.id.tv_like_num);
            delete = view.findViewById(R.id.delete);
            myListView = view.findViewById(R.id.lv_comment);
            head = view.findViewById(R.id.img_head);
            name = view.findViewById(R.id.name);
            time = view.findViewById(R.id.time);
        }
    }

    /*
        添加关注
     */
    @SuppressLint("CheckResult")
    private void addAttention(ViewHolder holder, int position, int isGz) {
        // The third argument is the opposite of the current state: 1 to follow when isGz is 0, and
        // 0 to unfollow otherwise.
        Network.getInstance().mAttentionApi()
                .getData(SPUtils.getUid(), String.valueOf(mList.get(position).getUid()), isGz == 0 ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attentionBean -> {
                    if (Network.isSuccess(attentionBean.getCode())) {
                        if (isGz == 0) {
                            mList.get(position).setIs_gz(1);
                            holder.delete.setImageResource(R.drawable.delete_heart);
                            ToastUtils.showToast("关注成功");
                        } else {
                            mList.get(position).setIs_gz(0);
                            holder.delete.setImageResource(R.drawable.add_heart);
                            ToastUtils.showToast("取消关注成功");
                        }

                    }
                }, e -> {
                    ToastUtils.noNet();
                    e.printStackTrace();
                });
    }

    /**
     * Callback shape that hands over the tapped post and the view that was clicked.
     */
    public interface OnCommonClickListener {
        void commonClick(GroupBean item, View v);
    }
}
