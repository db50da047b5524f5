/*
 * Shows three full-screen guide images in a swipeable pager and moves on to the main screen when
 * the last image is tapped. init builds the image views in page order, hands the list to the pager
 * adapter, and wires the tap on the third page to goHome.
 */
package com.talvalor.carstore.activity.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.talvalor.carstore.MainActivity;
import com.talvalor.carstore.R;
import com.talvalor.carstore.adapter.ViewPagerAdapter;
import com.talvalor.carstore.base.BaseActivity;
import com.talvalor.viewlibrary.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private ViewPager viewpager;// 对应的viewPager
    private List<View> views;// 用来存放引导页的view
    private ViewPagerAdapter vpAdapter;// 对应的适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        init();
    }


    private void init() {
        // 实例化ViewPager
        viewpager = findViewById(R.id.viewpager);
        // 装LIST<VIEW>
        views = new ArrayList<>();

        // Each page is a plain ImageView built in code rather than inflated from a layout, and the
        // order of the adds below is the order the pager shows them.
        ImageView one = new ImageView(this);
        one.setImageDrawable(ViewUtils.getDrawable(R.drawable.guide_one));
        ImageView two = new ImageView(this);
        two.setImageDrawable(ViewUtils.getDrawable(R.drawable.guide_two));
        ImageView three = new ImageView(this);
        three.setImageDrawable(ViewUtils.getDrawable(R.drawable.guide_three));

        // FIT_XY stretches each image to fill its whole page without keeping its aspect ratio.
        one.setScaleType(ImageView.ScaleType.FIT_XY);
        two.setScaleType(ImageView.ScaleType.FIT_XY);
        three.setScaleType(ImageView.ScaleType.FIT_XY);

        // 将要分页显示的View装入数组中
        views.add(one);
        views.add(two);
        views.add(three);

        // 实例化适配器
        vpAdapter = new ViewPagerAdapter(this, views);
        // 设置适配器
        viewpager.setAdapter(vpAdapter);

        // Only the last page navigates onward; the first two pages can only be swiped.
        three.setOnClickListener(v -> goHome());
    }

    public void goHome() {
        // 跳转
        Intent intent = new Intent(GuideActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing takes the guide off the back stack, so Back on the main screen does not reopen
        // it.
        finish();
    }
}
