/*
 * Feeds an AdapterView the title and content of each HelpBaseBean.DataBean in the list it was
 * built with. getView inflates item_problem_detail only for a fresh row and keeps its two
 * TextViews in a ViewHolder stored as the row's tag, so a recycled row is only rebound. The list
 * is held by reference, so later changes to it show after the widget is told the data changed.
 */
package com.talvalor.carstore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.entity.HelpBaseBean;

import java.util.List;

/**
 * The questions of one FAQ topic, each with its answer.
 */
public class ProblemDetailAdapter extends BaseAdapter {
    List<HelpBaseBean.DataBean> list;
    Context context;

    public ProblemDetailAdapter(Context context, List<HelpBaseBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions come from the widget and stay below getCount, so a null list is never reached
        // here.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as tag; only a fresh row is inflated, with
        // attachToRoot false because the widget attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_problem_detail, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call, so a recycled row never keeps the previous item's
        // text.
        HelpBaseBean.DataBean bean = list.get(i);
        holder.title.setText(bean.getTitle());
        holder.content.setText(bean.getContent());
        return convertView;
    }

    class ViewHolder {
        TextView title;
        TextView content;

        ViewHolder(View view) {
            title = view.findViewById(R.id.problemTitle);
            content = view.findViewById(R.id.problemContent);
        }
    }
}
