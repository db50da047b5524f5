/*
 * BaseAdapter over a caller-owned list of CollectionBean items, recycling rows through a
 * ViewHolder kept in each row's tag. Each bind loads the car picture with Glide and fills in the
 * name and the daily price.
 */
package com.talvalor.carstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvalor.carstore.R;
import com.talvalor.carstore.entity.CollectionBean;

import java.util.List;

/**
 * Grid of the user's saved cars; MyGetActivity opens the tapped car's detail.
 */
public class MyGetAdapter extends BaseAdapter {
    List<CollectionBean> list;
    Context context;

    public MyGetAdapter(Context context, List<CollectionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself, which callers can cast back to CollectionBean.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_get, viewGroup, false);
            holder = new ViewHolder(convertView);
            // Tagging the row with its holder lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollectionBean bean = list.get(i);
        // The stored image path is relative and gets the server prefix. Glide replaces whatever
        // picture the recycled row was showing.
        Glide.with(context).load("http://www.carrental.example/" + bean.getCar_image()).into(holder.carImage);
        holder.carName.setText(bean.getCar_name());
        // The price reads as yuan per day; for example, a price of 200 is shown as ¥200/天.
        holder.carPrice.setText("¥" + bean.getCar_price() + "/天");
        return convertView;
    }

    class ViewHolder {
        ImageView carImage;
        TextView carName;
        TextView carPrice;

        ViewHolder(View view) {
            carImage = view.findViewById(R.id.getImage);
            carName = view.findViewById(R.id.getName);
            carPrice = view.findViewById(R.id.getPrice);
        }
    }
}
