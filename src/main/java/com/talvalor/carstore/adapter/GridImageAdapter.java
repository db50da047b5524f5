/*
 * The caller hands in its own list through setList and calls notifyDataSetChanged after changing
 * it. Both the item count and the view types are derived from that list's size and from selectMax.
 * Taps go either to the add listener passed to the constructor or to the optional item listener.
 */
package com.talvalor.carstore.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.talvalor.carstore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of chosen pictures followed by an "add" cell while fewer than selectMax are chosen.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * This value is used until setSelectMax is called; MyIdeaActivity sets it to 4.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // The list is kept by reference, not copied, so the caller's later changes appear after a
        // notify.
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add cell until the cap is reached. With selectMax 4, 2 pictures
        // give 3 items and 4 pictures give 4 items with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot right after the last picture is the add cell. When the list is full, that
        // position is never requested.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Both cell types use the same item layout; only the binding step tells them apart.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(android.R.drawable.ic_input_add);
            holder.image.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            Glide.with(context).load(list.get(position).getPath()).into(holder.image);
            holder.image.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so the index is still correct even
                    // if the holder was bound at another position.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.fiv);
        }
    }
}
