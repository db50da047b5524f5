/*
 * Shows the user's rental orders for one status tab, fixed by the type given at construction. Type
 * 1 rows show pay and delete buttons, type 2 shows only pay, and types 3 and 4 show neither, each
 * with its own status label and colour. Pay opens OrderDetailActivity with the type and order id.
 * Delete asks for confirmation, calls the delete API and removes the order locally on success.
 * Every row also shows the car name, image, daily price and order number.
 */
package com.talvalor.carstore.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.mine.OrderDetailActivity;
import com.talvalor.carstore.entity.MyOrderBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.DialogUtils;
import com.talvalor.viewlibrary.utils.DisplayUtil;
import com.talvalor.viewlibrary.utils.ToastUtils;
import com.talvalor.viewlibrary.utils.ViewUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * T is only nominal: getItemId and getView cast each element to MyOrderBean.DataBean, so the list
 * must hold those or binding throws ClassCastException.
 */
public class MyOrderAdapter<T> extends BaseAdapter {

    Context context;
    List<T> list;
    /*
     * 1.待付款
     * 2.进行中
     * 3.已完成
     * 4.已结束
     * */
    int type;

    public MyOrderAdapter(Context context, List<T> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
        // Row ids are order ids rather than positions, so an id stays with its order when others
        // are removed.
        return ((MyOrderBean.DataBean) list.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyOrderBean.DataBean item = (MyOrderBean.DataBean) list.get(position);
        // The switch edits these params in place. Types 3 and 4 leave them as they were, since pay
        // is hidden there.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.pay.getLayoutParams();

        switch (type) {
            case 1:
                // Type 1 gives pay a 77dp right margin while delete is shown, and type 2 sets it
                // to 0 with delete hidden. Both put pay 144dp from the top, converted to pixels
                // for the current screen.
                layoutParams.setMargins(0, DisplayUtil.dip2px(context, 144), DisplayUtil.dip2px(context, 77), 0);
                holder.pay.setVisibility(View.VISIBLE);
                holder.delete.setVisibility(View.VISIBLE);
                holder.status.setTextColor(ViewUtils.getColor(R.color.themeColor));
                holder.status.setText("待付款");
                holder.pay.setOnClickListener(view -> {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    // The type extra is an int here, so the receiver must read it with an int
                    // getter, not as a String.
                    intent.putExtra("type", 1);
                    intent.putExtra("id", item.getId());
                    context.startActivity(intent);
                });
                holder.delete.setOnClickListener(view -> {
                    DialogUtils.showChekDialog(context, "确认删除吗？", new String[]{"取消", "确认"}, new DialogUtils.DialogCallBack() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onButtonClicked(Dialog dialog, int which, Object tag) {
                            // Only the second button, index 1, deletes; index 0 does nothing here.
                            if (which == 1) {
                                // The delete call takes only the order id. It runs on an io thread
                                // and delivers its result on the main thread, where the list and
                                // adapter can be touched.
                                Network.getInstance().deleteOrderApi().getData(item.getId())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(baseBean -> {
                                            if (Network.isSuccess(baseBean.getCode())) {
                                                // Removes the captured order, not the position
                                                // captured at bind time, which may be stale.
                                                list.remove(item);
                                                notifyDataSetChanged();
                                            }
                                        }, throwable -> {
                                            ToastUtils.noNet();
                                        });
                            }
                        }

                        @Override
                        public void onCancelDialog(Dialog dialog, Object tag) {

                        }
                    });

                });

                break;
            case 2:
                holder.pay.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0, DisplayUtil.dip2px(context, 144), 0, 0);
                holder.delete.setVisibility(View.GONE);
                holder.status.setTextColor(ViewUtils.getColor(R.color.Color3));
                holder.status.setText("进行中");
                holder.pay.setOnClickListener(view -> {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("id", item.getId());
                    context.startActivity(intent);
                });
                break;
            case 3:
                holder.pay.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
                holder.status.setTextColor(ViewUtils.getColor(R.color.Color3));
                holder.status.setText("已完成");
                break;
            case 4:
                holder.pay.setVisibility(View.GONE);
                holder.delete.setVisibility(View.GONE);
                holder.status.setTextColor(ViewUtils.getColor(R.color.Color3));
                holder.status.setText("已结束");
                // A type outside 1 to 4 matches no case, leaving a recycled row's buttons, status
                // and listeners as they were last bound.
                break;
        }

        holder.carName.setText(item.getCar_name());
        // The car image path is appended to a fixed host prefix, with no placeholder or transform.
        Glide.with(context).load("http://www.carhire.example/" + item.getCar_image()).into(holder.carImage);
        // For example, a price of 300 shows as "￥300元/天".
        holder.carPrice.setText("￥" + item.getZ_price() + "元/天");
        holder.tvOrder.setText("订单编号    " + item.getOrder_num());
        return convertView;
    }

    class ViewHolder {
        TextView pay;
        TextView delete;
        TextView status;
        ImageView carImage;
        TextView carName;
        TextView tvOrder;
        TextView carPrice;

        public ViewHolder(View view) {
            pay = view.findViewById(R.id.pay);
            delete = view.findViewById(R.id.delete);
            status = view.findViewById(R.id.status);
            carImage = view.findViewById(R.id.carImage);
            carName = view.findViewById(R.id.carName);
            tvOrder = view.findViewById(R.id.tvOrder);
            carPrice = view.findViewById(R.id.carPrice);
        }
    }
}
