/*
 * Supplies four pages to a ViewPager, each a MandateTaskFragment created with its page position
 * 0–3 and titled from the given titles list. Because destroyItem does nothing, fragments are not
 * removed when their page leaves the pager.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class MandateTaskPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private ArrayList<String> titles;
    public MandateTaskPagerAdapter(FragmentManager fm, Context context, ArrayList<String> titles) {
        super(fm);
        this.context = context;
        this.titles = titles;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return MandateTaskFragment.newInstance(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are intentionally not destroyed
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least four entries, because getCount always reports four pages and a
        // shorter list throws IndexOutOfBoundsException here.
        return titles.get(position);
    }

    @Override
    public int getCount() {
        return 4;
    }
}
