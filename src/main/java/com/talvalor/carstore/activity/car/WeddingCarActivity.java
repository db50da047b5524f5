/*
 * Shows a web page in a WebView whose URL carries the stored user id. onCreate inflates the
 * layout, binds the view field, passes the view and URL to WebViewUtils.init, and then hands the
 * view to the base class's setWebView.
 */
package com.talvalor.carstore.activity.car;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvalor.carstore.R;
import com.talvalor.carstore.base.BaseWebActivity;
import com.talvalor.carstore.utils.SPUtils;
import com.talvalor.carstore.utils.WebViewUtils;

public class WeddingCarActivity extends BaseWebActivity {

    @BindView(R.id.myWeb)
    WebView myWeb;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; myWeb stays null before this call.
        ButterKnife.bind(this);

        String url = "https://app.carshop.example/#/weddingCar?uid=" + SPUtils.getUid() + "&type=mobile";

        WebViewUtils.init(this, myWeb, url);

        setWebView(myWeb);
    }


}
