/*
 * Abstract pager adapter for an endless carousel: with a positive size it reports
 * Integer.MAX_VALUE pages and maps each page to a data index by position modulo size, asking the
 * subclass's setView for the view. Data comes either as a list, which sets size, or as one object,
 * which leaves size at -1 and the count at 0 until setSize. openAutoLoop runs a background timer
 * that advances the pager given to setViewpager.
 */
package com.fenralia.haofangtuo.widget.secondhandhousebanner;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 滚动广告Adapter - 需要自定义item view
 */
public abstract class SecondHouseBannerPagerAdapter<T> extends PagerAdapter {

    private ViewPager viewpager;
    /**
     * Bumped by each openAutoLoop call; a loop thread stops once its own number is no longer the
     * latest, and volatile makes the new value visible to those threads.
     */
    private volatile int loopGeneration;
    public int size = -1;
    public Context mContext;
    public List<T> data;
    public T dataObject;

    public SecondHouseBannerPagerAdapter(Context mContext, List<T> data) {
        size = data.size();
        this.mContext = mContext;
        this.data = data;
    }

    public SecondHouseBannerPagerAdapter(Context mContext, T dataObject) {
        this.mContext = mContext;
        this.dataObject = dataObject;
    }

    public void setDataList(List<T> data) {
        this.data = data;
    }

    public void setDataObject(T data) {
        this.dataObject = data;
    }
    @Override
    public int getCount() {
        if (size > 0) {
            return Integer.MAX_VALUE;
        } else {
            return 0;
        }
    }

    public abstract View setView(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Page 81 with size 4 builds the view for data index 1.
        view = setView(position % size);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setViewpager(ViewPager v) {
        this.viewpager = v;
    }

    /**
     * 开启自动轮播播放
     */
    public void openAutoLoop() {
        // One-element array so the anonymous thread can hold a mutable flag; it turns false when a
        // newer loop is opened or the activity is finishing.
        final boolean[] isLooper = new boolean[1];
        final int generation = ++loopGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                isLooper[0] = true;
                while (isLooper[0]) {
                    try {
                        Thread.sleep(4000);
                        // 自动开启到下一张图,自定义4000时间
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked after each 4000 ms sleep: the loop ends when a newer loop was opened
                    // or the activity is finishing, so mContext has to be an Activity.
                    isLooper[0] = generation == loopGeneration && !((Activity) mContext).isFinishing();
                    if (!isLooper[0]) {
                        break;
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Posted to the UI thread because the pager is changed there;
                            // setViewpager has to be called before the first tick.
                            viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                        }
                    });
                }
            }
        }).start();
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every live page, so new
        // data shows at once.
        return POSITION_NONE;

    }
}
