/*
 * Acts as its own scroll listener. When scrolling stops at the last position, it sets loading,
 * shows the footer and calls onRefresh once. loading and canLoadMore stay as they are until
 * loadMoreComplete is called, so no second request starts in between. canLoadMore starts false, so
 * nothing loads until the owner's first loadMoreComplete(true).
 */
package com.talvalor.carstore.view.colleagueView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks its listener for the next page when the user scrolls to the bottom. After
 * each page the owner calls loadMoreComplete, saying whether more may be loaded.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private SwipeRefreshLayout refreshLayout;
    private TextView footer;
    private boolean canLoadMore;
    private boolean loading;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LinearLayout box = new LinearLayout(context);
        footer = new TextView(context);
        footer.setText("正在加载...");
        footer.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels, for example 36 px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setVisibility(GONE);
        // The text sits in a wrapper row, so hiding the text collapses the row while the footer
        // view itself stays in the list.
        box.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Added as not selectable and with no data. It counts in getCount, so its position is
        // always the last one.
        addFooterView(box, null, false);
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * While this layout is refreshing, reaching the bottom loads nothing.
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void loadMoreComplete(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        loading = false;
        footer.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && canLoadMore && !loading && listener != null
                && getLastVisiblePosition() == getCount() - 1
                && (refreshLayout == null || !refreshLayout.isRefreshing())) {
            loading = true;
            footer.setVisibility(VISIBLE);
            listener.onRefresh();
        }
    }

    /**
     * Left empty because only the idle state matters.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
