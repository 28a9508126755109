/*
 * Hosts three tabs of house-description tasks (rejected, under review, approved), one
 * EsfSupplyDescribeListFragment per index 0, 1 and 2, shown through a ViewPager with a sliding tab
 * strip. The fragments call updateTabTitles with per-state counts so the labels show totals.
 * onCreate picks the starting tab from the routed taskState, and the page listener reloads a tab
 * once swiping settles. The list adapter asks this activity to show the owner-phone popup, and a
 * successful return from the edit screen reloads the first tab.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.supplydescribelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/view/esfHouseDescTaskListVC")
@Instrumented
public class SuppleSecondHandHouseDescribeListActivity extends BaseHftTitleActivity {

    ViewPager viewPager;

    private ArrayList<BaseHftFragment> fragments = new ArrayList<>();

    private OwnerPhonePopupWindow filterPopup;

    private DescribePagerAdapter pagerAdapter;

    PagerSlidingTabStrip tabStrip;

    private List<String> tabTitles = new ArrayList<>();

    /**
     * A value of 3 opens the under-review tab, 4 the rejected tab, and any other value the
     * approved tab.
     */
    @Autowired(name = "_taskState")
    int taskState = 5;

    @Autowired(name = "_jobID")
    int jobId = 1;

    void initViews() {

        this.viewPager = (ViewPager) findViewById(R.id.decrible_list_viewpager);
        this.tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.second_spplementary_listsings_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ActivityInfo.startTraceActivity(this.getClass().getName());

        super.onCreate(savedInstanceState);

        this.initViews();
        this.createFragments();
        // Titles must exist before setupViewPager binds the tab strip, which reads them through
        // getPageTitle. pagerAdapter is still null here, so the strip is not refreshed yet.
        updateTabTitles(0, 0, 0);
        this.setupViewPager();

        // Runs after setupViewPager, so it overrides the page 0 set there. The codes match the
        // request types the fragments send: 3 for page 1, 4 for page 0.
        switch (this.taskState) {
            case 3:
                this.viewPager.setCurrentItem(1);
                break;
            case 4:
                this.viewPager.setCurrentItem(0);
                break;
            default:
                this.viewPager.setCurrentItem(2);
                break;
        }

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 768 is the one the list adapter uses to open the edit screen. Only the
        // fragment at index 0 reloads, and it reuses its current offset.
        if (resultCode == Activity.RESULT_OK && requestCode == 768) {
            ((EsfSupplyDescribeListFragment) SuppleSecondHandHouseDescribeListActivity.this.fragments.get(0)).loadData();
        }

    }

    /**
     * 设置viewPage的Tab页
     */
    protected void updateTabTitles(int fail, int auditing, int success) {
        // The list is rebuilt in place because the pager adapter reads it by index, and the strip
        // is refreshed only once the adapter exists. For example, counts 2, 5 and 9 give 驳回(2),
        // 审核中(5) and 审核通过(9).
        if (tabTitles.size() > 0) {
            tabTitles.clear();
        }
        tabTitles.add(String.format("驳回(%d)", fail));
        tabTitles.add(String.format("审核中(%d)", auditing));
        tabTitles.add(String.format("审核通过(%d)", success));
        if (pagerAdapter != null) {
            tabStrip.notifyDataSetChanged();
        }
    }

    private void createFragments() {

        // One fragment per tab; the loop index becomes the fragment's position and later the
        // adapter's listType.
        for (int i = 0; i < 3; i++) {
            this.fragments.add(EsfSupplyDescribeListFragment.newInstance(i));
        }
    }

    private void setupViewPager() {
        // Keeps one neighbouring page on each side alive, while onFragmentShow still reloads
        // whichever tab becomes the settled page.
        this.viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new DescribePagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setCurrentItem(0);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Last selected page. It stays -1 until onPageSelected fires, so idle events before
            // any selection reload nothing.
            int currentPage = -1;

            @Override
            public void onPageScrollStateChanged(int state) {

                // When scrolling settles, the selected fragment resets its offset and reloads.
                if (ViewPager.SCROLL_STATE_IDLE == state) {
                    if (currentPage >= 0) {
                        SuppleSecondHandHouseDescribeListActivity.this.fragments.get(currentPage).onFragmentShow();
                    }
                }

                if (ViewPager.SCROLL_STATE_IDLE != state) {
                    return;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, SuppleSecondHandHouseDescribeListActivity.class);
                currentPage = position;
                HashMap<String, String> map = new HashMap<>();
                // Maps the page index to the tab code reported with the analytics event; other
                // indexes send an empty map.
                switch (position) {
                    case 0:
                        map.put("click_tab", "bh");
                        break;
                    case 1:
                        map.put("click_tab", "shz");
                        break;
                    case 2:
                        map.put("click_tab", "shtg");
                        break;
                }
                StatisHelper.onEventWithParams("ESF_CLICK_FYMSRWLBY_TAB", map);
            }
        });

        this.tabStrip.setViewPager(this.viewPager);
    }


    /**
     * Creates the owner-phone popup once and afterwards only swaps in the new owner list, so
     * relaObj takes effect only on the first creation.
     */
    protected void showFilterPopup(ArrayList<OwnerBean> owners, final HashMap<String, String> relaObj) {

        if (null == filterPopup) {
            filterPopup = new OwnerPhonePopupWindow<OwnerBean>(this.app, true, this, owners, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SuppleSecondHandHouseDescribeListActivity.class);
                    // Any click inside the popup dismisses it first.
                    filterPopup.dismiss();
                    switch (v.getId()) {
                    }
                }
            }, "", null, relaObj);
        } else {
            filterPopup.setOwners(owners);
        }

        // Avoids showing the popup a second time while it is already visible.
        if (!filterPopup.isShowing()) {
            filterPopup.show3();
        }
    }


    private class DescribePagerAdapter extends FragmentPagerAdapter {

        public DescribePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance, so the page listener and onActivityResult reach the
            // same fragment by index.
            return SuppleSecondHandHouseDescribeListActivity.this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public int getCount() {
            // Fixed at three, matching the sizes of the fragment list and the title list.
            return 3;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplysecondhandhouse_describelist;
    }

}
