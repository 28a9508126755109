/*
 * Turns the pager's getItem requests into calls to the subclass's createFragment, so a subclass
 * only has to build its pages.
 */
package com.fenralia.haofangtuo.business.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 分页适配器：子类只需按位置创建页面 Fragment，页面由 FragmentPagerAdapter 保留复用。
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Must return a fresh page for the given zero-based position; getCount is not implemented
     * here, so subclasses must supply it too.
     */
    protected abstract Fragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }
}
