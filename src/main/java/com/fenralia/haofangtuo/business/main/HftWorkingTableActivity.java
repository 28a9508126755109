/*
 * Shows a three-tab work screen in which each tab is a HftWorkingTableFragment for page types 1 to
 * 3. The tabs sit in a pager whose adapter reads the shared fragments list and tabTitles array by
 * position. onCreate builds the fragments, then sets up the pager, then binds the tab strip, and
 * finally jumps to the tab chosen by the injected tabType. A page listener remembers the last
 * selected position. When scrolling settles, it tells that fragment it is shown and logs an
 * analytics event. The activity also offers a popup listing owner phone numbers, built once and
 * reused while it stays open.
 */
package com.fenralia.haofangtuo.business.main;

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
import com.fenralia.haofangtuo.common.base.Refreshable;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.fenralia.haofangtuo.widget.ViewPagerWithScrollCtr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/view/working_table", name = "工作台页面")
@Instrumented
public class HftWorkingTableActivity extends BaseHftTitleActivity {
    /**
     * Filled from the "_TabType" extra by the generated injector. Values 1, 2 and 3 select tabs 0,
     * 1 and 2; any other value leaves the pager on tab 0.
     */
    @Autowired(name = "_TabType")
    int tabType = 1;//页面类型


    private ViewPagerWithScrollCtr viewPager;
    private PagerSlidingTabStrip tabStrip;
    /**
     * Index i holds the fragment for page type i+1 and lines up with tabTitles[i].
     */
    private ArrayList<BaseHftFragment> fragments = new ArrayList<>();

    private String[] tabTitles = {"进行中", "审核中", "审核驳回"};

    private HashMap<String, String> pageParams = new HashMap<String, String>();

    /**
     * Kept between calls so a second call made while the popup is open reuses it instead of
     * stacking another.
     */
    private OwnerPhonePopupWindow ownerPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        viewPager = (ViewPagerWithScrollCtr) findViewById(R.id.working_table_viewpager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.working_table_tabs);
        // Must run before initViewPager, because the adapter's getCount and getItem read this
        // list.
        addFragments();
        initViewPager();

        // Bound after the adapter is set, so the strip attaches to a pager that already has its
        // pages.
        bindTabStrip();

        // Example: tabType 2 selects item 1, the "审核中" tab. There is no default case, so other
        // values keep the item 0 set in initViewPager.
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
        }
        ActivityInfo.endTraceActivity(this.getClass().getName());

    }

    private void bindTabStrip() {
        tabStrip.setViewPager(viewPager);
    }

    private void initViewPager() {
        FragmentManager fm = getSupportFragmentManager();
        // With three pages, a limit of two keeps every fragment alive, so switching tabs does not
        // tear down their views.
        viewPager.setOffscreenPageLimit(2);
        WorkingTablePagerAdapter adapter = new WorkingTablePagerAdapter(fm);
        viewPager.setAdapter(adapter);

        // This runs before the listener is added, so it triggers no onPageSelected and
        // lastPosition stays -1.
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Stays -1 until the first onPageSelected, and idle events before then are ignored.
            int lastPosition = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:// 完成scroll
                        // Example: a swipe to the second tab calls onPageSelected(1), and the
                        // following idle state shows fragments.get(1) and picks "shz". The show
                        // call is skipped when the fragment's isBackHandled() returns true.
                        if (lastPosition >= 0) {
                            BaseHftFragment fragment = fragments.get(lastPosition);
                            if (!fragment.isBackHandled()) {
                                fragment.onFragmentShow();
                            }
                            // Any position other than 0 or 1 maps to "shbh".
                            String tabStr = "";
                            if (lastPosition == 0) {
                                tabStr = "jxz";
                            } else if (lastPosition == 1) {
                                tabStr = "shz";
                            } else {
                                tabStr = "shbh";
                            }
                            Map<String, String> paramsMap = new HashMap<>();
                            paramsMap.put("click_tab", tabStr);
                            StatisHelper.onEventPa("GZT_CLICK_ONGOING");
                        }

                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:// 正在滑动
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:// 滑动后惯性，跳转页面也会执行该行为
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, HftWorkingTableActivity.class);
                // Only the position is recorded here; the show and log work waits for the idle
                // state, once the page has settled.
                this.lastPosition = position;
            }
        });

    }

    private void addFragments() {
        fragments.add(HftWorkingTableFragment.newInstance(1));
        fragments.add(HftWorkingTableFragment.newInstance(2));
        fragments.add(HftWorkingTableFragment.newInstance(3));
    }

    /**
     * Reads fragments and tabTitles live by position. Both must keep the same length, or
     * getPageTitle indexes past tabTitles.
     */
    private class WorkingTablePagerAdapter extends FragmentPagerAdapter {

        WorkingTablePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int pos) {
            // Returns the prebuilt instance. FragmentPagerAdapter asks for it only when no
            // fragment is already attached for that position.
            return fragments.get(pos);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_working_table;
    }


    @Override
    protected String getTitleText() {
        return "工作台";
    }


    /**
     * 查看房东信息
     */
    protected void showOwnerPopup(ArrayList<OwnerBean> owners, int menu1id) {
        // A new popup, carrying this row's id, is built for each call while none is showing;
        // otherwise only the owner list is swapped.
        if (ownerPopup == null || !ownerPopup.isShowing()) {
            // The row id travels to the popup as a string, for example 42 becomes "42".
            HashMap<String, String> trackParams = new HashMap<>();
            trackParams.put("id", String.valueOf(menu1id));

            ownerPopup = new OwnerPhonePopupWindow<>(true,
                    this, owners, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftWorkingTableActivity.class);
                    // Any click inside the popup view dismisses the popup.
                    ownerPopup.dismiss();
                    v.getId();
                }
            }, trackParams);
            ownerPopup.setShowMobile(true);
            // The single-argument callback closes the popup. The two-argument one refreshes the
            // given Refreshable and leaves the popup open.
            ownerPopup.setListener(new OwnerPhonePopupWindow.OnPhoneSelectListener() {
                @Override
                public void onPhoneSelected(String phone) {
                    ownerPopup.dismiss();
                }

                @Override
                public void onPhoneSelected(String phone, Refreshable refreshable) {
                    if (refreshable != null) {
                        refreshable.refresh();
                    }
                }
            });
        } else {
            // 重置房东信息
            ownerPopup.setOwners(owners);
        }
        // A freshly built popup is always shown here. One that was already open only gets its
        // owners replaced.
        if (!ownerPopup.isShowing()) {
            ownerPopup.show3();
        }
    }
}
