package com.talvalor.carstore.view.refresh;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    /**
     * True when the content is scrolled to its top, so pulling down may start a refresh.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
