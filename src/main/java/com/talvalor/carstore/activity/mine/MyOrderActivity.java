/*
 * The user's orders in four pages of OrderFragment (types 1-4). The tab bar above the pager
 * switches pages, and the tab of the page shown is drawn in the theme colour.
 */
package com.talvalor.carstore.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.talvalor.carstore.R;
import com.talvalor.carstore.adapter.OrderPagerAdapter;
import com.talvalor.carstore.base.BaseWithBackActivity;
import com.talvalor.carstore.fragment.mine.OrderFragment;
import com.talvalor.viewlibrary.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseWithBackActivity {

    @BindView(R.id.tv_unpaid)
    TextView tvUnpaid;
    @BindView(R.id.tv_going)
    TextView tvGoing;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Holds the four tab labels in page order, so index i selects page i.
     */
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_my_order);
        setTitle("我的订单");

        List<Fragment> fragments = new ArrayList<>();
        // Order types run from 1 to 4 while pages run from 0 to 3, so page p shows type p+1.
        for (int i = 1; i <= 4; i++) {
            fragments.add(OrderFragment.newInstance(i));
        }
        String[] titles = {"待付款", "进行中", "已完成", "已结束"};
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // With 4 pages, a limit of 3 keeps every other page within range of whichever page is
        // shown.
        viewPager.setOffscreenPageLimit(3);

        tabs = new TextView[]{tvUnpaid, tvGoing, tvDone, tvOver};
        for (int i = 0; i < tabs.length; i++) {
            // Copied to a final local so that each click listener keeps its own index.
            final int position = i;
            tabs[i].setText(titles[i]);
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
        // Swipes and tab taps both end up here, so the highlight follows whichever page is shown.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // ViewPager does not report the first page as selected, so tab 0 is highlighted by hand.
        selectTab(0);
    }

    private void selectTab(int position) {
        // Exactly one tab gets themeColor and all the others get Color3.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ViewUtils.getColor(i == position ? R.color.themeColor : R.color.Color3));
        }
    }
}
