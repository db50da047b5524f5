/*
 * Single-method callback for requesting more data, taking no arguments.
 */
package com.talvalor.carstore.view.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
