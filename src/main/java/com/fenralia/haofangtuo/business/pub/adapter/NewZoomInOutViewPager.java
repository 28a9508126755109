/*
 * Extends the zoomable image pager so that each page selection reports a one-based position and
 * the image count to an optional listener. After the parent's setData runs, it adds a page-change
 * callback that reads the listener field at the moment each page is selected. The listener can
 * therefore be registered before or after setData. getCount reads the page count from the current
 * adapter.
 */
package com.fenralia.haofangtuo.business.pub.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.fenralia.haofangtuo.widget.ZoomInOrZoomOutViewPager;

import java.util.ArrayList;

public class NewZoomInOutViewPager extends ZoomInOrZoomOutViewPager {
    private OnPagerIndexChangeListener indexChangeListener;
    public NewZoomInOutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewZoomInOutViewPager(Context context) {
        super(context);
    }
    @Override
    public void setData(final ArrayList<String> images, int startIndex, PhotoViewAttacher.OnPhotoTapListener cb, TextView textIndex) {
        super.setData(images, startIndex, cb, textIndex);
        // The callback captures the images list, so the total it reports is that list's size at
        // selection time.
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, NewZoomInOutViewPager.class);
                // The listener is optional. It is looked up on each selection rather than
                // captured, so one registered after setData still gets later page changes.
                if(indexChangeListener != null) {
                    // The pager position starts at zero, so one is added. For example, position 0
                    // of 5 images reports (1, 5), and the last page reports (5, 5).
                    indexChangeListener.onPagerIndexChanged(position + 1, images.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
        });
    }
    public interface OnPagerIndexChangeListener{
        void onPagerIndexChanged(int now, int total);
    }
    public void setOnPagerIndexChangeListener(OnPagerIndexChangeListener listener) {
        indexChangeListener = listener;
    }
    /**
     * Returns 0 while no adapter is attached, so callers can use this before data is set.
     */
    public int getCount() {
        if(getAdapter() != null)
            return getAdapter().getCount();
        return 0;
    }
}
