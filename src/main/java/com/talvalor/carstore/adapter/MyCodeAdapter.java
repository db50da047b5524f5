/*
 * BaseAdapter over a caller-owned list of IntegralBean records. Rows are recycled through a
 * ViewHolder kept in each row's tag, so the three text views are looked up only once per row.
 */
package com.talvalor.carstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.entity.IntegralBean;

import java.util.List;

/**
 * The user's points records: what earned or spent them, when, and how many.
 */
public class MyCodeAdapter extends BaseAdapter {
    List<IntegralBean.DataBean> list;
    Context context;

    public MyCodeAdapter(List<IntegralBean.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_code, viewGroup, false);
            holder = new ViewHolder(convertView);
            // The holder is stored on the new row so that a recycled row can reuse its looked-up
            // views.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each bind overwrites all three fields, so nothing from the row's previous record
        // remains.
        IntegralBean.DataBean bean = list.get(i);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getCreate_time());
        holder.integral.setText(bean.getIntegral());
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView time;
        TextView integral;

        ViewHolder(View view) {
            title = view.findViewById(R.id.codeTitle);
            time = view.findViewById(R.id.codeTime);
            integral = view.findViewById(R.id.codeIntegral);
        }
    }
}
