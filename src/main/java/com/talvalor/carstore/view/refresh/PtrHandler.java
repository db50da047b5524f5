package com.talvalor.carstore.view.refresh;

import android.view.View;

/**
 * The app's pull-to-refresh handler, passed the app's PtrFrameLayout (see PtrFrameLayout.setPtrHandler).
 */
public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
