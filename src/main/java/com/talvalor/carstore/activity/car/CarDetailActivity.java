/*
 * Shows one car's detail page of the web app, with the stored uid, type=mobile and the Intent's
 * "id" extra in its address.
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

public class CarDetailActivity extends BaseWebActivity {

    @BindView(R.id.myWeb)
    WebView myWeb;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        ButterKnife.bind(this);
        // Read before the address is built, since the id is appended last, after "&id="; with no
        // extra it is null.
        id = getIntent().getStringExtra("id");
        String url = "https://app.carshop.example/#/carDetail?uid=" + SPUtils.getUid() + "&type=mobile&id=" + id;
        WebViewUtils.init(this, myWeb, url);
        setWebView(myWeb);
    }
}
