/*
 * Shows the car search page of the web app in a WebView, with the stored uid and type=mobile in
 * its address.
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

public class CarSearchActivity extends BaseWebActivity {

    @BindView(R.id.myWeb)
    WebView myWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        // Binding must follow setContentView, since myWeb lives in that layout and would otherwise
        // be null.
        ButterKnife.bind(this);
        String url = "https://app.carshop.example/#/carSearch?uid=" + SPUtils.getUid() + "&type=mobile";
        WebViewUtils.init(this, myWeb, url);
        setWebView(myWeb);
    }
}
