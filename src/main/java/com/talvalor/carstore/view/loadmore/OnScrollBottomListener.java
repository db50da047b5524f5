/*
 * Package-private callback with one method for a scroll-reached-bottom event.
 */
package com.talvalor.carstore.view.loadmore;

interface OnScrollBottomListener {
    void onScorllBootom();
}
