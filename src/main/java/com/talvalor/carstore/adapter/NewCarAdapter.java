/*
 * Binds new-car entries into a RecyclerView, each showing the car image loaded with
 * GlideRoundTransform(5), its name and its daily price. Tapping an item opens CarDetailActivity
 * with that car's id as a String extra.
 */
package com.talvalor.carstore.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.car.CarDetailActivity;
import com.talvalor.carstore.entity.HotNewBean;
import com.talvalor.carstore.view.glide.GlideRoundTransform;

import java.util.List;

public class NewCarAdapter extends RecyclerView.Adapter<NewCarAdapter.MyViewHolder> {

    List<HotNewBean> mList;
    Context mContext;
    public NewCarAdapter(Context context, List<HotNewBean> list) {
        this.mContext = context;
        this.mList = list;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the item root layout params from the
        // RecyclerView without adding it to the parent here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_car_item,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Final capture makes the click open the car bound to this holder at this time.
        final HotNewBean hotNewBean = mList.get(i);
        Glide.with(mContext).load("http://www.carhire.example/"+hotNewBean.getCar_image())
                .apply(new RequestOptions().transform(new GlideRoundTransform(5)))
                .into(myViewHolder.carImage);
        myViewHolder.carName.setText(hotNewBean.getCar_name());
        // For example, a price of 200 shows as "¥200/天".
        myViewHolder.carPrice.setText("¥"+hotNewBean.getCar_price()+"/天");
        myViewHolder.itemView.setOnClickListener(v->
        {

            Intent intent =new Intent(mContext, CarDetailActivity.class);
            intent.putExtra("id",String.valueOf(hotNewBean.getId()));
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList == null?0:mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView carImage;
        TextView carName;
        TextView carPrice;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            carImage = itemView.findViewById(R.id.car_image);
            carName = itemView.findViewById(R.id.carName);
            carPrice = itemView.findViewById(R.id.carPrice);
        }
    }
}
