/*
 * Shows an activity with four paged tabs of equity tasks for one job, opening on the tab that
 * matches the incoming task state and sending an analytics event when the user changes tab.
 * onCreate binds the pager and tab strip, hands jobId to an EquityTabAdapter, links the strip to
 * the pager and picks the first tab, and only then registers the page listener. showOwnerDialog
 * keeps a single owner-phone popup and refreshes its owner list on later calls.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/view/esfPropertyRightTaskListVC") @Instrumented
public class EquityMissonListActivity extends BaseHftTitleActivity{

    /**
     * Incoming task state. selectTabForState maps it to a tab, and 0 or any value it does not list
     * opens the first tab.
     */
    @Autowired(name = "_taskState")
    int taskState = 0 ;
    @Autowired(name = "_jobID")
    int jobId = 0;


    ViewPager viewPager;
    PagerSlidingTabStrip tabStrip;

    private EquityTabAdapter pagerAdapter;
    private OwnerPhonePopupWindow ownerDialog;
    /**
     * Titles in pager order. Positions 0 to 3 here are the same positions used by
     * selectTabForState and by the analytics switch.
     */
    private String[] tabTitles = {"待提交", "驳回", "审核中", "审核通过"};
    /**
     * Looks up the pager and tab strip. The rest of onCreate dereferences both, so this must run
     * before them.
     */
    void getListParamBuilder() {
        viewPager = (ViewPager) findViewById(R.id.survey_psts_pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.equity_psts_tabs);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
        getListParamBuilder();

        pagerAdapter = new EquityTabAdapter(getSupportFragmentManager(),jobId);
        pagerAdapter.setPageTitles(tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // Runs after setAdapter so setCurrentItem has pages to move to. It also runs before the
        // listener is added, so this first selection sends no analytics event.
        selectTabForState();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, EquityMissonListActivity.class);
                HashMap<String, String> statisParams = new HashMap<String, String>();
                // Each tab position gets its own click_tab value. An unexpected position still
                // sends the event, but with an empty parameter map.
                switch (position) {
                    case 0:
                        statisParams.put("click_tab", "dtj");

                        break;
                    case 1:
                        statisParams.put("click_tab", "bh");

                        break;
                    case 2:
                        statisParams.put("click_tab", "shz");

                        break;
                    case 3:
                        statisParams.put("click_tab", "shtg");

                        break;

                    default:
                        break;
                }
                StatisHelper.onEventWithParams("ESF_CLICK_CQRWLBY_TAB", statisParams);

            }

        });
		ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_activity_equity_list_title);
    }

    /**
     * Maps taskState to a tab index: 2 gives 0, 4 gives 1, 3 gives 2 and 5 gives 3, so the state
     * order differs from the tab order. For example, taskState 4 opens tab 1, the second title.
     */
    private void selectTabForState(){
        switch (taskState){
            case 2:
                viewPager.setCurrentItem(0);
                break;

            case 3:
                viewPager.setCurrentItem(2);
                break;

            case 4:
                viewPager.setCurrentItem(1);

                break;
            case 5:
                viewPager.setCurrentItem(3);
                break;

            default:
                viewPager.setCurrentItem(0);
                break;
        }
    }
    /**
     * 业主电话弹框
     */
    protected void showOwnerDialog(ArrayList<OwnerBean> owners) {
        // The popup is built once, taking its job_id analytics parameter from jobId at that
        // moment. Later calls only swap in the new owners.
        if (null == ownerDialog) {
            HashMap<String, String> statisParams = new HashMap<String, String>();
            statisParams.put("job_id", String.valueOf(jobId));

            ownerDialog = new OwnerPhonePopupWindow(app, true, this,
                    owners, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					CrashTrail.getInstance().onClickEventEnter(v, EquityMissonListActivity.class);
					// Any click inside the popup dismisses it.
					ownerDialog.dismiss();
                    switch (v.getId()) {
                        default:break;
                    }
                }
            }, "", null, statisParams);

        } else {
            ownerDialog.setOwners(owners);
        }

        // Avoids calling show3 again while the popup is already visible.
        if (!ownerDialog.isShowing()) {
            ownerDialog.show3();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equity_mission;
    }
}
