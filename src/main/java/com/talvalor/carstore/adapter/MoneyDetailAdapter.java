/*
 * Renders payment detail records as list rows grouped by date: a row shows a date header only when
 * its date differs from the row above. Each row also gets an icon chosen by record type, the order
 * name and number, its creation time and its price. Records that share a date must be adjacent in
 * the list to share one header.
 */
package com.talvalor.carstore.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.entity.PayDetailBean;

import java.util.List;

public class MoneyDetailAdapter extends BaseAdapter {
    List<PayDetailBean> list;
    Context context;

    public MoneyDetailAdapter(Context context, List<PayDetailBean> list) {
        this.list = list;
        this.context = context;
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.money_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PayDetailBean bean = list.get(i);
        // The first row always shows its date, and later rows compare with the previous row. Dates
        // A, A, B give headers on rows 0 and 2 and hide row 1's, and GONE also frees its space.
        if (i == 0) {
            holder.data.setVisibility(View.VISIBLE);
            holder.data.setText(bean.getData());
        } else {
            if (!TextUtils.equals(bean.getData(), list.get(i - 1).getData())) {
                holder.data.setVisibility(View.VISIBLE);
                holder.data.setText(bean.getData());
            } else {
                holder.data.setVisibility(View.GONE);
            }
        }
        getImageByType(holder.payImage, bean.getType());
        holder.payName.setText(bean.getOrdername());
        holder.payOrder.setText("(订单" + bean.getOrdernum() + ")");
        holder.payTime.setText(bean.getCreate_time());
        // Appends ".00" to the price as given, so a price of 120 shows as "￥120.00".
        holder.payPrice.setText("￥" + bean.getPrice() + ".00");
        return convertView;
    }

    /**
     * Types 1 and 2 share one icon. Any type outside 1 to 4 leaves the image view as it was.
     */
    private void getImageByType(ImageView imageView, int i) {
        switch (i) {
            case 1:
            case 2:
                imageView.setImageResource(R.drawable.money_icon);
                break;
            case 3:
                imageView.setImageResource(R.drawable.cash_icon);
                break;
            case 4:
                imageView.setImageResource(R.drawable.b_money_icon);
                break;
        }
    }

    class ViewHolder {
        TextView data;
        ImageView payImage;
        TextView payName;
        TextView payOrder;
        TextView payTime;
        TextView payPrice;

        public ViewHolder(View view) {
            data = view.findViewById(R.id.data);
            payImage = view.findViewById(R.id.payImage);
            payName = view.findViewById(R.id.payName);
            payOrder = view.findViewById(R.id.payOrder);
            payTime = view.findViewById(R.id.payTime);
            payPrice = view.findViewById(R.id.payPrice);
        }
    }
}
