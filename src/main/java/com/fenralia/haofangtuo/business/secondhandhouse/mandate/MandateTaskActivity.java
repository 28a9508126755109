/*
 * Lists delegation tasks in four tabs hosted by a ViewPager with a sliding tab strip. Setup fills
 * the titles with zero counts, attaches the pager adapter and a listener that logs which tab was
 * selected, keeps all pages alive and picks the first tab from taskState. updateTabTitles later
 * rewrites the same title list with real counts and refreshes the adapter. showOwnerDialog lazily
 * builds a reusable owner-phone popup and refreshes its owner list on later calls.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.TaskInfoBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path = "/view/esfDelegationTaskListVC")
@Instrumented
public class MandateTaskActivity extends BaseHftTitleActivity {

    private PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    TabLayout tabLayout;
    private MandateTaskPagerAdapter pagerAdapter;
    /**
     * Index i is the title of tab i. The same list is handed to the pager adapter, so
     * updateTabTitles edits it in place.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();

    @Autowired(name = "_taskState")
    int taskState;
    @Autowired(name = "_jobID")
    String jobId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mandate_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.mandate_list_title);
    }

    /**
     * The adapter must be set on the pager before tabStrip.setViewPager, and the tab order here
     * fixes the index mapping used by the switches below.
     */
    private void getListParamBuilder() {
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.mandate_psts_tabs);
        viewPager = (ViewPager) findViewById(R.id.mandate_view_pager);

        tabTitles.add(0, "待提交(0)");
        tabTitles.add(1, "驳回(0)");
        tabTitles.add(2, "审核中(0)");
        tabTitles.add(3, "审核通过(0)");
        pagerAdapter = new MandateTaskPagerAdapter(getSupportFragmentManager(), MandateTaskActivity.this, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int lastPosition = 0;

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, MandateTaskActivity.class);
                HashMap<String, String> param = new HashMap<String, String>();
                // Positions outside 0 to 3 still log the event, with an empty parameter map.
                switch (position) {//tab切换时，统计所在位置
                    case 0:
                        param.put("click_tab", "dtj");
                        break;
                    case 1:
                        param.put("click_tab", "bh");
                        break;
                    case 2:
                        param.put("click_tab", "shz");
                        break;
                    case 3:
                        param.put("click_tab", "shtg");
                        break;
                }
                StatisHelper.onEventWithParams("ESF_CLICK_WTRWLBY_TAB", param);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:

                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        break;
                }
            }
        });
        // A limit of 4 is at least the three other tabs, so every tab page stays alive while
        // switching.
        viewPager.setOffscreenPageLimit(4);
        tabStrip.setViewPager(viewPager);
        // State codes map to tab indexes as 2 to 0, 4 to 1, 3 to 2 and 5 to 3; any other value
        // leaves the pager on the first tab.
        switch (taskState) {
            case 2://待提交
                viewPager.setCurrentItem(0);
                break;
            case 3://审核中
                viewPager.setCurrentItem(2);
                break;
            case 4://驳回
                viewPager.setCurrentItem(1);
                break;
            case 5://审核通过
                viewPager.setCurrentItem(3);
                break;
        }
    }



    /**
     * Example: totals of 5, 2, 0 and 7 give the titles "待提交(5)", "驳回(2)", "审核中(0)" and "审核通过(7)".
     * The adapter is then given the list and told to redraw.
     */
    public void updateTabTitles(TaskInfoBean taskInfoBean) {
        tabTitles.set(0, "待提交(" + taskInfoBean.getWaitCommitTotal() + ")");
        tabTitles.set(1, "驳回(" + taskInfoBean.getFailTotal() + ")");
        tabTitles.set(2, "审核中(" + taskInfoBean.getAuditingTotal() + ")");
        tabTitles.set(3, "审核通过(" + taskInfoBean.getPassTotal() + ")");
        pagerAdapter.setTitles(tabTitles);
        pagerAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private OwnerPhonePopupWindow ownerDialog;


    /**
     * Same pattern as in the details screen: build once, replace the owners on later calls, and
     * show only if not already visible.
     */
    protected void showOwnerDialog(ArrayList<OwnerBean> owners) {
        if (ownerDialog == null) {
            HashMap<String, String> param = new HashMap<>();
            // jobId is a String here, so a missing "_jobID" extra is sent as the text "null".
            param.put("job_id", String.valueOf(jobId));
            ownerDialog = new OwnerPhonePopupWindow(app, true, MandateTaskActivity.this, owners, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MandateTaskActivity.class);
                    ownerDialog.dismiss();
                    switch (v.getId()) {

                        case R.id.tv_cancel:
                            break;
                        default:
                            break;
                    }
                }
            }, "", null, param);

        } else {
            ownerDialog.setOwners(owners);
        }

        if (!ownerDialog.isShowing()) {
            ownerDialog.show3();
        }
    }

}
