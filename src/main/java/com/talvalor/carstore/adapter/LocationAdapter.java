/*
 * Lists the user's saved addresses for MyAddressActivity, one row per address, with buttons to
 * edit, delete or make it the default. Edit opens AddAddressActivity with the address id. Delete
 * asks for confirmation, calls the delete API and removes the row from the shared list on success.
 * Set-default calls its API and has the activity reload everything through loadData. When
 * setGo(true) has been called before rows are bound, tapping a row posts that address on RxBus and
 * closes the activity.
 */
package com.talvalor.carstore.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.rxbus2.RxBus;
import com.talvalor.carstore.R;
import com.talvalor.carstore.activity.mine.AddAddressActivity;
import com.talvalor.carstore.activity.mine.MyAddressActivity;
import com.talvalor.carstore.entity.AddressBean;
import com.talvalor.carstore.network.Network;
import com.talvalor.carstore.utils.DialogUtils;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.viewlibrary.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    /**
     * Delete removes entries from this same list object, so the caller's list shrinks with it.
     */
    List<AddressBean.DataBean> list;
    MyAddressActivity context;
    /**
     * Read only while a row is bound, so setGo must be called before binding for the row taps to
     * take effect.
     */
    private boolean go;

    public LocationAdapter(List<AddressBean.DataBean> list, MyAddressActivity context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.location_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final capture makes each listener act on the address this row showed when it was bound.
        final AddressBean.DataBean item = list.get(i);
        holder.edit.setOnClickListener(view -> {
            Intent intent = new Intent(context, AddAddressActivity.class);
            // The type extra is the String "1", not an int, so the receiver must read it as a
            // String.
            intent.putExtra("type", "1");
            intent.putExtra("id", item.getId());
            context.startActivity(intent);
        });
        holder.delete.setOnClickListener(view -> {
            DialogUtils.showChekDialog(context, "确认删除吗？", new String[]{"取消", "确认"}, new DialogUtils.DialogCallBack() {
                @SuppressLint("CheckResult")
                @Override
                public void onButtonClicked(Dialog dialog, int position, Object tag) {
                    // Index 1 is the second label in the array, the confirming one; index 0 does
                    // nothing here.
                    if (position == 1) {
                        Network.getInstance().deleteAddressApi().getData(SPUtils.getUid(), item.getId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(baseBean -> {
                                    if (Network.isSuccess(baseBean.getCode())) {
                                        // Removes the captured item, not the index captured at
                                        // bind time, which an earlier removal may have moved.
                                        list.remove(item);
                                        notifyDataSetChanged();
                                    }
                                }, throwable -> {
                                    // Any error, not only a lost connection, shows the same
                                    // no-network toast.
                                    ToastUtils.noNet();
                                });
                    }
                }

                @Override
                public void onCancelDialog(Dialog dialog, Object tag) {

                }
            });

        });

        // Only def values 1 and 2 set the box, and the box has no listener here: default changes
        // go through changeDefault.
        if (item.getDef() == 1) {
            holder.checkBox.setChecked(true);
        } else if (item.getDef() == 2) {
            holder.checkBox.setChecked(false);
        }

        // The province is dropped when it equals the city: province P, city P, area A, address D
        // shows "P-A-D"; province Q, city P gives "Q-P-A-D".
        if (TextUtils.equals(item.getProvince(), item.getCity())) {
            holder.locationText.setText(item.getCity() + "-" + item.getArea() + "-" + item.getAddress());
        } else {
            holder.locationText.setText(item.getProvince() + "-" + item.getCity() + "-" + item.getArea() + "-" + item.getAddress());
        }

        holder.changeDefault.setOnClickListener(view -> {
            // The loading dialog is dismissed on both success and error; on success the activity
            // refetches the whole list instead of this adapter editing rows.
            Dialog loading = DialogUtils.showLoadingDialog(context);
            Network.getInstance().cdAddressApi().getData(SPUtils.getUid(), item.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseBean -> {
                        if (Network.isSuccess(baseBean.getCode())) {
                            context.loadData();
                        }
                        loading.dismiss();
                    }, throwable -> {
                        loading.dismiss();
                        ToastUtils.noNet();
                    });
        });
        if (go) {
            // Sends the address to whichever RxBus subscriber listens, then closes the address
            // screen.
            convertView.setOnClickListener((v)-> {
                    RxBus.getDefault().post(list.get(i));
                    context.finish();
            });
        }
        return convertView;
    }

    public void setGo(boolean go) {
        this.go = go;
    }

    /**
     * Holds the row's child views so a recycled row skips findViewById; one is stored as each
     * row's tag.
     */
    class ViewHolder {

        TextView edit;
        TextView delete;
        LinearLayout changeDefault;
        CheckBox checkBox;
        TextView locationText;

        public ViewHolder(View view) {
            edit = view.findViewById(R.id.edit_location);
            delete = view.findViewById(R.id.delete_location);
            changeDefault = view.findViewById(R.id.changeDefault);
            checkBox = view.findViewById(R.id.my_check_box);
            locationText = view.findViewById(R.id.location_text);
        }
    }
}
