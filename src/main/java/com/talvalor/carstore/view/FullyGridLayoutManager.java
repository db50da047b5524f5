/*
 * Replaces auto-measure with its own pass. onMeasure measures each adapter item at the size of one
 * grid cell, sums the tallest item of each row (or the widest of each column when horizontal), and
 * reports that sum plus padding. An EXACTLY spec from the parent still wins, so the full size only
 * applies where the parent leaves that axis open, as a scroll view does.
 */
package com.talvalor.carstore.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A GridLayoutManager that measures every item, so a RecyclerView inside a scroll view takes the
 * full height (or width) of all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * Returning false makes RecyclerView call this class's onMeasure instead of measuring on its
     * own.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int span = getSpanCount();
        // One cell's share of the cross axis. A width of 1080 with no padding and 3 spans gives
        // 360 per column.
        int cell = (vertical ? widthSize - getPaddingLeft() - getPaddingRight() : heightSize - getPaddingTop() - getPaddingBottom()) / span;
        int total = 0;
        int lineMax = 0;
        // Items get no limit along the scroll axis, so each reports its natural length.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            int across;
            if (vertical) {
                child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, cell - p.leftMargin - p.rightMargin), View.MeasureSpec.EXACTLY),
                        ViewGroup.getChildMeasureSpec(unspecified, p.topMargin + p.bottomMargin, p.height));
                across = child.getMeasuredHeight() + p.topMargin + p.bottomMargin;
            } else {
                child.measure(ViewGroup.getChildMeasureSpec(unspecified, p.leftMargin + p.rightMargin, p.width),
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, cell - p.topMargin - p.bottomMargin), View.MeasureSpec.EXACTLY));
                across = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            }
            // Each view goes back to the recycler right after it is measured, so the later layout
            // can reuse it.
            recycler.recycleView(child);
            lineMax = Math.max(lineMax, across);
            // A line closes after every span-th item or at the last item. With 7 items in 3 spans
            // the lines are 0-2, 3-5 and 6, so total is the sum of three maxima.
            if (i % span == span - 1 || i == state.getItemCount() - 1) {
                total += lineMax;
                lineMax = 0;
            }
        }
        // The cross axis keeps the spec's size, while the scroll axis takes the measured sum plus
        // padding.
        int width = vertical ? widthSize : total + getPaddingLeft() + getPaddingRight();
        int height = vertical ? total + getPaddingTop() + getPaddingBottom() : heightSize;
        if (View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }
}
