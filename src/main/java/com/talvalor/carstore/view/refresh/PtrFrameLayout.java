/*
 * Lets app code supply its own PtrHandler type, whose callbacks receive this app-level layout
 * instead of the library's base type.
 */
package com.talvalor.carstore.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ultra-ptr pull-to-refresh layout, taking the app's PtrHandler.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Wraps the app handler in the library's interface; the inner call picks the library's
     * overload because of the argument's type. The frame the library passes in is ignored and this
     * layout is passed on instead, so handlers need no cast.
     */
    public void setPtrHandler(PtrHandler handler) {
        setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                return handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onRefreshBegin(PtrFrameLayout.this);
            }
        });
    }
}
