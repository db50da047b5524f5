/*
 * Supplies a fixed list of fragments to a ViewPager as pages, with optional tab titles matched to
 * the pages by position.
 */
package com.talvalor.carstore.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentsList;//承载Fragment的集合
    private String[] titles;
    private String mTask_id;

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        fragmentsList = fragments;
    }

    public OrderPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        fragmentsList = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Needs a fragment list, which only the two- and three-argument constructors set.
        return fragmentsList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentsList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps the FragmentPagerAdapter default, which reports every page as unchanged.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only the three-argument constructor sets titles, and it needs an entry for each page.
        return titles[position];
    }
}
