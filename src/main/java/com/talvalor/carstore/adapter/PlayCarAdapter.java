/*
 * Binds a list of ActivityBean items into RecyclerView rows of play_car_item. Each row gets a
 * Glide-loaded image with a rounded transform, a title, and one tag chip per dash-separated label.
 * The constructor keeps the context and list by reference, and each bind reads the list at that
 * moment. Tapping a row opens PlayCarDetailActivity with the bean's id as a string extra.
 */
package com.talvalor.carstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.car.PlayCarDetailActivity;
import com.talvalor.carstore.entity.ActivityBean;
import com.talvalor.carstore.view.glide.GlideRoundTransform;
import com.talvalor.viewlibrary.utils.ViewUtils;

import java.util.List;

public class PlayCarAdapter extends RecyclerView.Adapter<PlayCarAdapter.MyViewHolder> {

    Context mContext;
    List<ActivityBean> mList;

    public PlayCarAdapter(Context mContext, List<ActivityBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.play_car_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // i is the adapter position, so mList must still hold at least i+1 items when the
        // RecyclerView binds that row.
        ActivityBean bean = mList.get(i);
        Glide.with(mContext)
                .load("http://www.carstore.example/" + bean.getImage())
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(5)))
                .into(myViewHolder.carImage);

        myViewHolder.title.setText(bean.getTitle());
        // Labels come as one string joined by '-': "SUV-7 seats" yields two chips. The empty piece
        // from "a--b" is skipped by the isEmpty check below, and String.split already drops
        // trailing empty pieces.
        String[] leb = bean.getLeb().split("-");
        // recycled holders still carry the tags of the previous item
        myViewHolder.tagLL.removeAllViews();
        for (int j = 0; j < leb.length; j++) {
            if (!TextUtils.isEmpty(leb[j])) {
                View view = ViewUtils.getView(R.layout.play_tag_item);
                TextView tv = view.findViewById(R.id.carTag);
                tv.setText(leb[j]);
                myViewHolder.tagLL.addView(view);
            }
        }
        // The listener is replaced on every bind and captures this position's bean, so a recycled
        // holder opens the item it currently shows.
        myViewHolder.itemView.setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, PlayCarDetailActivity.class);
            intent.putExtra("id", String.valueOf(bean.getId()));
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows and never reaches
        // onBindViewHolder.
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView carImage;
        TextView title;
        LinearLayout tagLL;

        public MyViewHolder(View itemView) {
            super(itemView);
            carImage = itemView.findViewById(R.id.car_image);
            title = itemView.findViewById(R.id.title);
            tagLL = itemView.findViewById(R.id.tagLL);
        }
    }

}
