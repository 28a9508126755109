/*
 * Serves a fixed list of page views to a ViewPager, using each view itself as the page key.
 */
package com.pingan.live.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.jar.utils.ZNLog;

import java.util.ArrayList;
import java.util.List;

public class LivePagerAdapter extends PagerAdapter {

    private static final String TAG = "LivePagerAdapter";

    private List<View> mViewList = null;

    public LivePagerAdapter(List<View> viewlist) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        mViewList = viewlist == null ? new ArrayList<View>() : viewlist;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZNLog.e(TAG, "instantiateItem " + position);
        // The same view is added and returned, which is why isViewFromObject compares by identity.
        container.addView(mViewList.get(position));
        return mViewList.get(position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = mViewList.get(position);
        // Focus is released before removal so the container does not keep focus on a detached
        // child.
        if (view == container.findFocus()) {
            container.clearChildFocus(view);
        }
        container.removeView(view);
    }
}
