/*
 * Callback that receives a DetailLayout row before it is attached.
 */
package com.talvalor.carstore.view.fastlayout;

import android.view.View;

public interface GetView {
    void getView(View view);
}
