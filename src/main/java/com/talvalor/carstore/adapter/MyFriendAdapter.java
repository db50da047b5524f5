/*
 * Shows the user's followed friends in a RecyclerView with name, region and a round avatar.
 * Tapping a row opens MySendActivity for that friend's id. Tapping the delete area calls
 * addAttention, which sends the follow request with 0 as its last argument; on a success code it
 * drops the friend from the shared list and redraws. Errors show the no-network toast and print
 * the stack trace.
 */
package com.talvalor.carstore.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.mine.MySendActivity;
import com.talvalor.carstore.entity.FriendBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;
import com.talvalor.viewlibrary.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyFriendAdapter extends RecyclerView.Adapter<MyFriendAdapter.MyFriendHodel> {
    /**
     * The list is used as given and edited on unfollow. getItemCount calls size on it, so it must
     * not be null.
     */
    private List<FriendBean.DataBean> mLis;
    private Context mContext;

    public MyFriendAdapter(List<FriendBean.DataBean> lis, Context context) {
        this.mLis = lis;
        this.mContext = context;
    }

    @NonNull
    @Override
    public MyFriendHodel onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.friend_item, null);
        return new MyFriendHodel(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyFriendHodel myFriendHodel, int i) {
        myFriendHodel.tv_name.setText(mLis.get(i).getUsername());
        // Joins province, city and region with hyphens, for example "P-C-R".
        myFriendHodel.tv_address.setText(mLis.get(i).getProvince() + "-" + mLis.get(i).getCity() + "-" + mLis.get(i).getRegion());
        // The avatar URL is a fixed host prefix plus the relative head path. The image crossfades
        // in, is cropped to a circle, and falls back to the default head both while loading and on
        // error.
        Glide.with(mContext)
                .load("http://www.carhire.example/" + mLis.get(i).getHead())
                .transition(new DrawableTransitionOptions().crossFade())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.head_default).error(ViewUtils.getDrawable(R.drawable.head_default)))
                .into(myFriendHodel.mImageView);
        myFriendHodel.ll_friend.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, MySendActivity.class);
            // The friend's numeric id is sent as a String extra named "uid".
            intent.putExtra("uid",String.valueOf(mLis.get(i).getId()));
            mContext.startActivity(intent);
        });
        myFriendHodel.rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAttention(SPUtils.getUid(),String.valueOf(mLis.get(i).getId()),i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLis.size();
    }

    class MyFriendHodel extends RecyclerView.ViewHolder {
        private TextView tv_address;
        private TextView tv_name;
        private ImageView mImageView;
        private LinearLayout ll_friend;
        private RelativeLayout rl_delete;

        public MyFriendHodel(@NonNull View itemView) {
            super(itemView);
            tv_address = itemView.findViewById(R.id.tv_adress);
            tv_name = itemView.findViewById(R.id.tv_name);
            mImageView = itemView.findViewById(R.id.user_img);
            ll_friend = itemView.findViewById(R.id.ll_friend);
            rl_delete = itemView.findViewById(R.id.rl_delete);
        }
    }

    @SuppressLint("CheckResult")
    private void addAttention(String uid, String friendUid, int i) {
        // The friend is looked up now, while i still matches the tapped row; the request then runs
        // on an io thread and its result is handled on the main thread.
        FriendBean.DataBean friend = mLis.get(i);
        // Sends the user's uid, the friend's uid and 0; only a success code from the server
        // changes the list.
        Network.getInstance().mAttentionApi().getData(uid, friendUid, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    if (Network.isSuccess(baseBean.getCode())) {
                        ToastUtils.showToast("取消关注成功");
                        // Removes the tapped friend, not an index that an earlier removal may
                        // have moved.
                        mLis.remove(friend);
                        this.notifyDataSetChanged();
                    }
                }, throwable -> {
                    ToastUtils.noNet();
                    throwable.printStackTrace();
                });
    }
}
