/*
 * Shows a fixed list of prebuilt views as pages: a page is added to the container when the pager
 * needs it and removed when it is dropped, and the view itself serves as the page key.
 */
package com.pingan.im.imlibrary.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表情面板的分页，每页一个表情网格
 */
public class EmotionsPagerAdapter extends PagerAdapter {
    private final List<View> views;

    public EmotionsPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The view must have no parent here; destroyItem removing it first keeps that true when a
        // page is built again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
