/*
 * Shows the "my collections" screen as three swipeable pages (new and overseas homes, second-hand
 * homes, articles) with a tab strip above them. onCreate builds the fragment list, attaches a
 * pager adapter that serves those fragments, binds the tab strip, then jumps to the page chosen by
 * tabType. The adapter and the page listener share the fragments list, and the adapter writes back
 * the instances the FragmentManager actually attaches. Tab taps are reported as an analytics
 * event, and the page the pager settles on is told it is shown.
 */
package com.fenralia.haofangtuo.business.collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.collection.fragment.ArticleCollectFragment;
import com.fenralia.haofangtuo.business.collection.fragment.NewOverseasCollectFragment;
import com.fenralia.haofangtuo.business.secondhandhouse.SecondHouseMyCollectFragment;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.fenralia.haofangtuo.widget.ViewPagerWithScrollCtr;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *房源收藏Activity，包含文章收藏
 */
@Route(path = "/view/myCollectionManagerController", name = "我的收藏")
@Instrumented
public class MyCollectActivity extends BaseHftTitleActivity {
    ViewPagerWithScrollCtr viewPager;
    PagerSlidingTabStrip tabStrip;

    @Autowired(name = "_TabType")
    int tabType = 1;//新房海外为1，二手房为2，文章为3

    private ArrayList<BaseHftFragment> fragments = new ArrayList<>();
    /**
     * Indexed by page position, so the order must match the fragments added in addFragments.
     */
    private String[] titles = {"新房海外", "二手房", "文章"};

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_my_collection_title);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        viewPager = (ViewPagerWithScrollCtr) findViewById(R.id.my_collect_viewpager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // Sends MEMBER_CLICK_COLLECT_TAB with click_tab set to xf, esf or wz for positions 0 to 2;
        // any other position sends the event with empty params.
        tabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                HashMap<String, String> params = new HashMap<>();
                switch (position) {
                    case 0:
                        params.put("click_tab", "xf");
                        break;
                    case 1:
                        params.put("click_tab", "esf");
                        break;
                    case 2:
                        params.put("click_tab", "wz");
                        break;
                    default:
                        break;
                }
                StatisHelper.onEventWithParams("MEMBER_CLICK_COLLECT_TAB", params);
            }
        });
        // The adapter's getCount reads fragments, so they are added before the pager is set up,
        // and the tab strip is bound only once the pager has its adapter.
        addFragments();
        setupViewPager();
        bindTabStrip();

        // For example, tabType 2 opens the second-hand page at index 1; unknown values stay on the
        // page 0 set in setupViewPager.
        switch (tabType) {
            case 1:
                viewPager.setCurrentItem(0);
                break;
            case 2:
                viewPager.setCurrentItem(1);
                break;
            case 3:
                viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void bindTabStrip() {
        tabStrip.setViewPager(viewPager);
    }

    void setupViewPager() {
        //viewpgaer的初始化
        final FragmentManager fm = getSupportFragmentManager();
        // With three pages, a limit of 2 keeps every page alive whichever one is selected, so no
        // list is torn down and rebuilt while swiping.
        viewPager.setOffscreenPageLimit(2);
        TabPagerAdapter adapter = new TabPagerAdapter(fm);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Stays -1 until the first onPageSelected, so an idle state before any selection
            // notifies nothing.
            private int selectedPage = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, MyCollectActivity.class);
                selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The shown fragment is notified only once scrolling
                // settles, not on every selection during a swipe.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (selectedPage >= 0) {
                        BaseHftFragment fragment = fragments.get(selectedPage);
                        if (!fragment.isBackHandled()) {
                            fragment.onFragmentShow();
                        }
                    }
                }
            }
        });
    }

    private void addFragments() {
        fragments.add(new NewOverseasCollectFragment());
        fragments.add(new SecondHouseMyCollectFragment());
        fragments.add(new ArticleCollectFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position); // fragments也放在activity中管理了
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter can return a fragment the FragmentManager already holds, for
            // example after recreation, instead of the one from getItem; storing it back keeps
            // fragments pointing at the attached instance that onFragmentShow must reach.
            BaseHftFragment fragment = (BaseHftFragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
