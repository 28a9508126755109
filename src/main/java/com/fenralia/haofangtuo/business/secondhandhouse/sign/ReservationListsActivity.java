/*
 * Shows reservation lists on four ViewPager pages bound to a sliding tab strip, set up by the
 * listType and tabStatus fields that the Autowired injector fills from Intent extras. onCreate
 * turns tabStatus into the starting page and a "click_tab" tracking tag, and turns listType into
 * the right-button state and an analytics event name. It then builds the pager. Every page
 * selection rewrites the tag in clickTabParams and reports statEventName with it, and onResume
 * reports the same pair once per activity instance. The inner adapter makes one
 * ReservationListsFragment per page and adds the counts the fragments report to the tab titles.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;

import java.util.HashMap;

@Route(path = "/view/reservationManagerController")
@Instrumented
public class ReservationListsActivity extends BaseHftTitleActivity {
    /**
     * Selects which list is shown: 101, 102 and 103 each get their own title and button setup. Any
     * other value, including the 0 left when no extra is given, is handled like 101.
     */
    @Autowired(name = "_listType")
    int listType;
    /**
     * Status code that chooses the first page: 1, 6, 4 and 5 open pages 0 to 3 in that order. Any
     * other value opens page 0 with no tag recorded.
     */
    @Autowired(name = "_tabStatus")
    int tabStatus;
    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;
    /**
     * Picked from listType in onCreate and sent on every tab selection and on the first resume.
     */
    private String statEventName;
    /**
     * Holds a single "click_tab" entry that is overwritten on each page change; if tabStatus
     * matched no case, it stays empty until a page is selected.
     */
    private HashMap<String, String> clickTabParams = new HashMap<>();
    /**
     * Resets with each new activity instance, so a recreated activity reports the resume event
     * again.
     */
    private boolean hasTrackedResume = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_reservation_lists;
    }

    /**
     * rightTv comes from the base class and may be null here, so the click listener is attached
     * only when it exists; each click is recorded by the crash trail and then handed to
     * onRightClick.
     */
    void initViews() {
        viewPager = (ViewPager) findViewById(R.id.sign_reservation_psts_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.sign_reservation_psts_tabs);
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ReservationListsActivity.class);
                    onRightClick();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        // Maps the requested tab status to the initial page and its tracking tag
        int tab = 0;
        // Example: tabStatus 6 gives tab 1 and tag "gjz"; tabStatus 2 matches nothing, so tab
        // stays 0 and clickTabParams stays empty.
        switch (tabStatus) {
            case 1:
                tab = 0;
                clickTabParams.put("click_tab", "djd");
                break;
            case 6:
                tab = 1;
                clickTabParams.put("click_tab", "gjz");
                break;
            case 4:
                tab = 2;
                clickTabParams.put("click_tab", "yqy");
                break;
            case 5:
                tab = 3;
                clickTabParams.put("click_tab", "yzz");
                break;
        }
        // Example: listType 102 hides the right button and uses "ESF_CLICK_YYPDLIST_TAB"; listType
        // 7 falls to default and gets the same setup as 101.
        switch (listType) {
            case 101:
                rightTv.setText(R.string.sign_reservation_my_list_launch);
                statEventName = "ESF_CLICK_WDYYDLIST_TAB";
                break;
            case 102:
                rightTv.setVisibility(View.GONE);
                statEventName = "ESF_CLICK_YYPDLIST_TAB";
                break;
            case 103:
                rightTv.setVisibility(View.GONE);
                statEventName = "ESF_CLICK_YYJDLIST_TAB";
                break;
            default:
                rightTv.setText(R.string.sign_reservation_my_list_launch);
                statEventName = "ESF_CLICK_WDYYDLIST_TAB";
        }
        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, ReservationListsActivity.class);
                // Uses the same page-to-tag mapping as the tabStatus switch, so the tag names the
                // page now shown; a position outside 0 to 3 would leave the previous tag in place.
                switch (position) {
                    case 0:
                        clickTabParams.put("click_tab", "djd");
                        break;
                    case 1:
                        clickTabParams.put("click_tab", "gjz");
                        break;
                    case 2:
                        clickTabParams.put("click_tab", "yqy");
                        break;
                    case 3:
                        clickTabParams.put("click_tab", "yzz");
                        break;
                }
                // Sent on every selection, so moving across pages reports one event per page.
                StatisHelper.onEventWithParams(statEventName, clickTabParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Built after listType is settled, because the adapter reads the outer listType each time
        // it makes titles or fragments.
        ReservationPagerAdapter adapter = new ReservationPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit of 4 covers all three other pages from any position, so every page's fragment is
        // created up front and stays attached, letting each one load and report its counts.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setCurrentItem(tab);
        tabStrip.setViewPager(viewPager);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // Reports statEventName with the initial tag only on the first resume, not when the user
        // comes back from another screen.
        if (!hasTrackedResume) {
            StatisHelper.onEventWithParams(statEventName, clickTabParams);
            hasTrackedResume = true;
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected String getTitleText() {
        // Uses the same mapping as onCreate: 101 and any unknown value share the "my list" title.
        if (listType == 101) {
            return getString(R.string.sign_reservation_my_list);
        } else if (listType == 102) {
            return getString(R.string.sign_reservation_dispatch_list);
        } else if (listType == 103) {
            return getString(R.string.sign_reservation_order_taker_list);
        } else {
            return getString(R.string.sign_reservation_my_list);
        }
    }

    @Override
    public void onRightClick() {
        // Records the click, then navigates through ARouter to "/view/tradeReserveViewController"
        // with referer_m "yyd". onCreate shows the right button only for listType 101 and unknown
        // values.
        StatisHelper.onEventPa("ESF_CLICK_MYORDER_FQQY");
        ARouter.getInstance()
                .build("/view/tradeReserveViewController")
                .withString("referer_m", "yyd")
                .navigation();
    }

    /**
     * Non-static inner class so it can read the activity's listType; it also receives tab counts
     * from the fragments it creates.
     */
    public class ReservationPagerAdapter extends FragmentPagerAdapter implements ReservationListsFragment.TabListNumListener {
        /**
         * The label arrays keep the bare tab texts. The title arrays start as copies and are
         * rebuilt from the labels on each count update, so suffixes never pile up. The receive and
         * dispatch sets differ only in their first entry.
         */
        private String[] receiveTabLabels = {"待接单", "跟进中", "已签约", "已终止"};
        private String[] dispatchTabLabels = {"待派单", "跟进中", "已签约", "已终止"};
        private String[] receiveTabTitles = {"待接单", "跟进中", "已签约", "已终止"};
        private String[] dispatchTabTitles = {"待派单", "跟进中", "已签约", "已终止"};

        ReservationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only listType 102 uses the dispatch titles; 101, 103 and any other value use the
            // receive titles.
            if (listType == 102) {
                return dispatchTabTitles[position];
            }
            return receiveTabTitles[position];
        }

        @Override
        public int getCount() {
            // Always 4 pages; both title arrays have that length.
            return receiveTabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already
            // attached to the FragmentManager, so the count listener is set only on fragments made
            // here. Each fragment is given its page position and the current listType.
            ReservationListsFragment fragment = ReservationListsFragment.newInstance(position, listType);
            fragment.setTabListNumListener(this);
            return fragment;
        }

        /**
         * Every page's fragment may call this, and each call rewrites all four titles from the
         * totals: index 0 undealt, 1 processing, 2 signed, 3 aborted. Example: mUndealTotal 3
         * turns receive title 0 into "待接单(3)". A null bean changes nothing.
         */
        @Override
        public void onTabListNumChanged(ReservationListsBean.TabListNumBean tabListNumListener) {
            if (tabListNumListener != null) {
                if (listType == 102) {
                    dispatchTabTitles[0] = dispatchTabLabels[0] + "(" + tabListNumListener.getmUndealTotal() + ")";
                    dispatchTabTitles[1] = dispatchTabLabels[1] + "(" + tabListNumListener.getmProcessingTotal() + ")";
                    dispatchTabTitles[2] = dispatchTabLabels[2] + "(" + tabListNumListener.getmSignedTotal() + ")";
                    dispatchTabTitles[3] = dispatchTabLabels[3] + "(" + tabListNumListener.getmAbortedTotal() + ")";
                } else {
                    receiveTabTitles[0] = receiveTabLabels[0] + "(" + tabListNumListener.getmUndealTotal() + ")";
                    receiveTabTitles[1] = receiveTabLabels[1] + "(" + tabListNumListener.getmProcessingTotal() + ")";
                    receiveTabTitles[2] = receiveTabLabels[2] + "(" + tabListNumListener.getmSignedTotal() + ")";
                    receiveTabTitles[3] = receiveTabLabels[3] + "(" + tabListNumListener.getmAbortedTotal() + ")";
                }
                // Tells the pager's observers that the data changed, so the titles can be read
                // again through getPageTitle.
                notifyDataSetChanged();
            }
        }
    }
}
