/*
 * Binds hot-car cards in a RecyclerView: a rounded image, a star rating, the name, the daily price
 * and tag chips parsed from a pipe-separated string. Tapping a card opens the car's detail screen
 * with its id as text. A null list is treated as empty.
 */
package com.talvalor.carstore.adapter;

import android.annotation.SuppressLint;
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
import com.talvalor.carstore.activity.car.CarDetailActivity;
import com.talvalor.carstore.entity.CarBean;
import com.talvalor.carstore.view.glide.GlideRoundTransform;
import com.talvalor.viewlibrary.ratingbar.RatingBar;
import com.talvalor.viewlibrary.utils.ViewUtils;

import java.util.List;

public class HotCarAdapter extends RecyclerView.Adapter<HotCarAdapter.MyViewHolder> {
    Context mContext;
    List<CarBean> mList;

    public HotCarAdapter(Context context, List<CarBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the item its layout params from the
        // RecyclerView without adding it twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_car_item, viewGroup,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
        CarBean bean = mList.get(i);
        // The image address is a fixed base plus the car's relative path, and GlideRoundTransform
        // rounds the corners with the argument 5.
        RequestOptions options = new RequestOptions();
        //图片
        Glide.with(mContext)
                .load("http://www.carrental.example/" + bean.getCar_image())
                .apply(options.transform(new GlideRoundTransform(5)))
                .into(viewHolder.carImage);
        //评分条
        viewHolder.carBar.setStarCount(bean.getCar_star());
        //名称
        viewHolder.carName.setText(bean.getCar_name());
        //价格
        viewHolder.carPrice.setText("¥" + bean.getCar_price() + "/天");
        //标签
        String tag = bean.getSpecial();
        // split takes a regular expression, so the pipe is escaped; "A|B||C" gives A, B, an empty
        // string and C, and the empty one is skipped below.
        String[] tags = tag.split("\\|");
        // A recycled holder still holds the previous car's tags.
        viewHolder.carTagLL.removeAllViews();
        for (int j = 0; j < tags.length; j++) {
            if (!TextUtils.isEmpty(tags[j])) {
                // Each non-empty tag gets its own chip inflated from a small layout.
                View view = ViewUtils.getView(R.layout.car_tag_item);
                TextView text = view.findViewById(R.id.tagText);
                text.setText(tags[j]);
                viewHolder.carTagLL.addView(view);
            }
        }

        // The listener captures the bound bean, so it opens the car that this holder currently
        // shows.
        viewHolder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CarDetailActivity.class);
            intent.putExtra("id", String.valueOf(bean.getId()));
            mContext.startActivity(intent);
        });

    }

    @Override
    public int getItemCount() {

        // A null list reports zero items instead of failing.
        return (mList == null) ? 0 : mList.size();
    }

    /**
     * Caches the card's subviews once per holder so that binding does not look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView carImage;
        TextView carName;
        TextView carPrice;
        LinearLayout carTagLL;
        RatingBar carBar;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            carImage = itemView.findViewById(R.id.car_image);
            carBar=itemView.findViewById(R.id.car_bar);
            carName = itemView.findViewById(R.id.carName);
            carPrice = itemView.findViewById(R.id.carPrice);
            carTagLL = itemView.findViewById(R.id.carTag);
        }
    }
}
