/*
 * Drives paging from a footer row under the list. A settled scroll that shows the last position
 * and a tap on the footer both lead to startLoad, and the mode decides which of the two counts.
 * The loading and hasLoadMore flags are shared state, and loadMore runs only while both allow it.
 * Callers must answer each page with onLoadMoreComplete, or no further page is asked for.
 */
package com.talvalor.carstore.view.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a load-more footer. Once a load-more listener is set, reaching the bottom
 * (SCROLL mode) or tapping "加载更多" (CLICK mode) asks it for the next page while more exist;
 * the footer then reads "加载中..." until onLoadMoreComplete, and "没有更多了" when none are left.
 */
public class ListViewFinal extends ListView implements OnScrollBottomListener {
    private OnLoadMoreListener onLoadMoreListener;
    private LoadMoreMode loadMoreMode = LoadMoreMode.SCROLL;
    private LinearLayout footerBox;
    private TextView footer;
    /**
     * Starts true, so the first bottom reach loads; only setHasLoadMore clears it.
     */
    private boolean hasLoadMore = true;
    /**
     * Set in startLoad and cleared only by onLoadMoreComplete; while it is true, scrolls and taps
     * are ignored.
     */
    private boolean loading;

    public ListViewFinal(Context context) {
        super(context);
        init(context);
    }

    public ListViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        footerBox = new LinearLayout(context);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        // This is 12 dp in pixels, truncated: density 2.0 gives 24, and density 1.5 gives 18.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setVisibility(GONE);
        footer.setOnClickListener(v -> {
            if (loadMoreMode == LoadMoreMode.CLICK) {
                startLoad();
            }
        });
        footerBox.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once the footer is added it counts in getCount, so this fires when the footer
                // row itself is visible after scrolling stops.
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
                    onScorllBootom();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onScorllBootom() {
        if (loadMoreMode == LoadMoreMode.SCROLL) {
            startLoad();
        }
    }

    private void startLoad() {
        if (onLoadMoreListener != null && hasLoadMore && !loading) {
            // The flag and the loading text are set before calling out, so an onLoadMoreComplete
            // made synchronously inside loadMore still leaves the final text and a cleared flag.
            loading = true;
            footer.setText("加载中...");
            onLoadMoreListener.loadMore();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        // The footer is added only for the first listener, so setting another listener later swaps
        // it without adding a second footer. The false argument keeps the footer row unselectable.
        if (this.onLoadMoreListener == null) {
            addFooterView(footerBox, null, false);
        }
        this.onLoadMoreListener = onLoadMoreListener;
        footer.setVisibility(VISIBLE);
        showFooterText();
    }

    public void setLoadMoreMode(LoadMoreMode loadMoreMode) {
        this.loadMoreMode = loadMoreMode;
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
        showFooterText();
    }

    public void onLoadMoreComplete() {
        loading = false;
        showFooterText();
    }

    private void showFooterText() {
        footer.setText(hasLoadMore ? "加载更多" : "没有更多了");
    }
}
