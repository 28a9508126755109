/*
 * Builds the tab items from a ViewPager adapter's page titles and keeps tab and pager in step both
 * ways: a page change selects the tab, and a tab tap moves the pager. titles keeps the bare
 * titles, so a tab's count suffix is found by cutting its title off the front of its current text.
 */
package com.fenralia.haofangtuo.widget.slidingview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.fenralia.haofangtuo.widget.slidingview.slidingbean.SlidingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab strip for a pager: one tab per page (the page titles), following the pager; a count can
 * be shown after a tab's title.
 */
public class SlidingTabLayoutByCustomerList extends SlidingTabLayoutByArray {

    private ViewPager viewPager;
    /**
     * Bare page titles, in the same order as items; setTextNum relies on each item name starting
     * with its title.
     */
    private final List<CharSequence> titles = new ArrayList<>();

    public SlidingTabLayoutByCustomerList(Context context) {
        super(context);
    }

    public SlidingTabLayoutByCustomerList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        List<SlidingBean> list = new ArrayList<>();
        titles.clear();
        // A pager without an adapter gives an empty strip.
        for (int i = 0; viewPager.getAdapter() != null && i < viewPager.getAdapter().getCount(); i++) {
            SlidingBean bean = new SlidingBean();
            bean.setId(i);
            bean.setItemName(String.valueOf(viewPager.getAdapter().getPageTitle(i)));
            titles.add(viewPager.getAdapter().getPageTitle(i));
            list.add(bean);
        }
        setItems(list);
        // Replaces the index that setItems kept, so the selected tab matches the pager's current
        // page.
        setSelected(viewPager.getCurrentItem());
        // A swipe only selects the tab; it does not go through onTabClicked, so the tab click
        // listener is not told.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelected(position);
            }
        });
    }

    @Override
    protected void onTabClicked(int position) {
        super.onTabClicked(position);
        // Moving the pager fires onPageSelected when the page changes, which selects the same tab
        // again.
        if (viewPager != null) viewPager.setCurrentItem(position);
    }

    /** Shows the text (a count such as "(3)") after the title of the tab at the index. */
    public void setTextNum(int index, String text) {
        // Indices outside the title list are ignored.
        if (index < 0 || index >= titles.size()) return;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Other tabs keep their current suffix: for title "New" and name "New(4)" the
            // substring is "(4)"; the full list then goes through updateTextNum.
            names.add(i == index ? text : items.get(i).getItemName().substring(titles.get(i).length()));
        }
        updateTextNum(names);
    }
}
