/*
 * Hosts a tabbed pager of house clue list fragments, one per review state, under a title bar whose
 * right button opens the publish page. The tab set depends on whether the user is an insurance
 * agent: four tabs for an agent, three otherwise. tabTitles and pageTypes are parallel arrays that
 * setupPager fills through initTabData before the adapter reads them. Each fragment reports task
 * counts back through a listener, which rebuilds the titles with counts and refreshes the strip.
 * The first tab shown is the one whose page type equals taskState, and every page change sends an
 * analytics event tagged by position.
 */
package com.fenralia.haofangtuo.business.house.esf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueListBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;

import java.util.HashMap;

/**
 * 类描述:房源线索管理
 */
@Route(path = "/view/houseClueManageListViewController", name = "房源线索列表")
@Instrumented
public class HouseClueListActivity extends BaseHftTitleActivity {
    /**
     * Filled from the `_jobID` extra and passed to every page fragment, so all tabs list the same
     * job.
     */
    @Autowired(name = "_jobID")
    int jobId;

    /**
     * Page type whose tab opens first; setupPager compares it with pageTypes, and if nothing
     * matches the pager stays on the first tab.
     */
    @Autowired(name = "_taskState")
    int taskState; // 当前展开的tab

    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;

    /**
     * Index i holds the title of the tab whose fragment lists pageTypes[i]; the array is replaced
     * rather than edited when counts arrive.
     */
    private String[] tabTitles;
    private int[] pageTypes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_houseclue_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.house_clue_manager) ;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position,HouseClueListActivity.class);
                HashMap<String, String> tag = new HashMap<String, String>();
                // The tag depends only on the position, not on which tab set is shown, so position
                // 0 gets the same value whether it is the agent's first tab or the reject tab;
                // positions above 3 send the event with an empty map.
                switch (position) {
                    case 0:
                        tag.put("click_tab", "bh");
                        break;
                    case 1:
                        tag.put("click_tab", "shz");
                        break;
                    case 2:
                        tag.put("click_tab", "shtg");
                        break;
                    case 3:
                        tag.put("click_tab", "dbc");
                        break;
                }
                StatisHelper.onEventWithParams("ESF_CLICK_FYXSGLLB_TAB", tag);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // setupPager uses both views found above, so it must follow the findViewById calls.
        setupPager();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void setupPager() {
        rightTv.setText("发布");
        // Must run before setAdapter and setViewPager, because getCount and getPageTitle read
        // tabTitles and getItem reads pageTypes.
        initTabData();
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Each page gets the activity's jobId and the page type at its position; for an
                // agent, position 1 gets type 4.
                HouseClueListFragment fragment = HouseClueListFragment.newInstance(jobId, pageTypes[position]);
                // FragmentPagerAdapter calls getItem only when no fragment is already attached for
                // that position, so a fragment restored by the FragmentManager has no listener;
                // the fragment checks for null before calling it.
                fragment.onMessage(new HouseClueListFragment.OnTaskUpdateListener() {
                    @Override
                    public void onTaskUpdated(ClueListBean.ClueListTaskBean taskBean) {
                        if (taskBean != null) {
                            if (userInfo.isInsuranceAgent()) {
                                // Titles are rebuilt in the same order as initTabData, so each
                                // position keeps its page type; a failTotal of 2 gives the reject
                                // tab the text 驳回(2). A response from any page rewrites the counts
                                // on every tab.
                                tabTitles = new String[]{
                                        String.format("待补充(%d)", taskBean.getWaitCommitTotal()),
                                        String.format("驳回(%d)", taskBean.getFailTotal()),
                                        String.format("审核中(%d)", taskBean.getAuditingTotal()),
                                        String.format("审核通过(%d)", taskBean.getPassTotal())
                                };
                            } else {
                                tabTitles = new String[]{
                                        String.format("驳回(%d)", taskBean.getFailTotal()),
                                        String.format("审核中(%d)", taskBean.getAuditingTotal()),
                                        String.format("审核通过(%d)", taskBean.getPassTotal())
                                };
                            }
                            // Lets the strip redraw with the new titles; the tab count does not
                            // change because the same branch picks an array of the same length.
                            tabStrip.notifyDataSetChanged();
                        }
                    }
                });
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        tabStrip.setViewPager(viewPager);
        // Example: taskState 3 with the agent tabs matches index 2, the 审核中 tab. The page types
        // within one array are distinct, so at most one index matches.
        for (int i = 0; i < pageTypes.length; i++) {
            if (pageTypes[i] == taskState) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    // 初始化选项卡数据
    private void initTabData() {
        // The agent set adds a first tab of type 2; both sets keep types 4, 3 and 5 in the same
        // order.
        if (userInfo.isInsuranceAgent()) {
            tabTitles = new String[]{"待补充", "驳回", "审核中", "审核通过"};
            pageTypes = new int[]{2, 4, 3, 5};
        } else {
            tabTitles = new String[]{"驳回", "审核中", "审核通过"};
            pageTypes = new int[]{4, 3, 5};
        }
    }

    @Override
    public void onRightClick() {
        StatisHelper.onEventPa("ESF_CLICK_FYXSGLLB_FB");
        // Opens the publish page with referer fb and bean id 0.
        ARouter.getInstance().build("/view/publishOldHouse").withString("referer_m", "fb")
                .withInt("key_of_publish_bean_id", 0).navigation();
    }
}
