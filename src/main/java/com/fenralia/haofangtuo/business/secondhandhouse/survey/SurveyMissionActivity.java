/*
 * Shows survey tasks in four tabs, one SurveyMissionFragment per task state, under a sliding tab
 * strip. The route extras _jobID and _taskState are injected into jobId and taskState. taskState
 * picks the opening tab, and jobId is parsed into each fragment. Each fragment can report a
 * TaskBean back through the adapter's onTaskSelected, which appends counts to the tab titles. Each
 * page switch is sent to StatisHelper as an analytics event.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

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
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;

import java.util.HashMap;

@Route(path = "/view/esfSurveyTaskListVC")
@Instrumented
public class SurveyMissionActivity extends BaseHftTitleActivity {


    /**
     * The "0" default holds only when injection does not run; a missing extra sets it to null,
     * which getItem handles.
     */
    @Autowired(name = "_jobID")
    String jobId = "0";

    @Autowired(name = "_taskState")
    int taskState;

    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;

    // Binds the tab strip and the pager views
    void getListParamBuilder(){
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.survey_psts_tabs);
        viewPager = (ViewPager) findViewById(R.id.survey_psts_pager);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Must run before the pager and strip are used below, since both fields stay null until it
        // runs.
        getListParamBuilder();
        rightTv.setVisibility(View.GONE);
        SurveyTabAdapter adapter = new SurveyTabAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);

        // A limit of 4 is at least the page count minus one (3), so all four fragments stay
        // attached once created instead of being destroyed when swiped away.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels){

            }
            @Override
            public void onPageSelected(int position){
                CrashTrail.getInstance().onPageSelectedEnter(position, SurveyMissionActivity.class);
                // Maps the page index to a short tab code for the event; the adapter has exactly
                // four pages, so each position hits a case.
                HashMap<String, String> map = new HashMap<>();
                switch(position){
                    case 0: map.put("click_tab", "dsk"); break;
                    case 1: map.put("click_tab", "bh"); break;
                    case 2: map.put("click_tab", "shz"); break;
                    case 3: map.put("click_tab", "shtg"); break;
                }

                StatisHelper.onEventWithParams("ESF_CLICK_SKRWLBY_TAB", map);
            }
            @Override
            public void onPageScrollStateChanged(int state){

            }
        });
        tabStrip.setViewPager(viewPager);

        // Open the tab that matches the requested task state
        switch(taskState) {
            // State codes are not in tab order: 2→0, 4→1, 3→2, 5→3. So taskState 3 opens the third
            // tab, and any other value, including the default 0, opens the first.
            case 2:
                viewPager.setCurrentItem(0);
                break;
            case 4:
                viewPager.setCurrentItem(1);
                break;
            case 3:
                viewPager.setCurrentItem(2);
                break;
            case 5:
                viewPager.setCurrentItem(3);
                break;
            default:
                viewPager.setCurrentItem(0);
        }

        tabStrip.setOnTabClickListener(new PagerSlidingTabStrip.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
            }
        });
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.hft_survey_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_survey_mission;
    }

    /**
     * Titles live in two arrays: originalTitles never changes, and pageTitles is rebuilt from it
     * on every count update so suffixes do not pile up.
     */
    public class SurveyTabAdapter extends FragmentPagerAdapter implements SurveyMissionFragment.OnTaskSelectedListener {

        public String [] originalTitles;
        public String [] pageTitles;
        SurveyTabAdapter(final FragmentManager fm) {
            super(fm);
            this.originalTitles = new String[]{"待实勘","驳回","审核中","审核通过"};
            this.pageTitles = new String[]{"待实勘","驳回","审核中","审核通过"};
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        /**
         * FragmentPagerAdapter calls this only for pages not yet in the FragmentManager. jobId
         * must be a decimal integer string, because Integer.valueOf throws NumberFormatException
         * otherwise; null is first reset to "0", giving job id 0.
         */
        @Override
        public Fragment getItem(int position) {
            if (jobId == null) {
                jobId = "0";
            }
            SurveyMissionFragment surveyMissionFragment = SurveyMissionFragment.newInstance(position, Integer.valueOf(jobId).intValue());
            // Each fragment gets this adapter as its listener so it can hand back TaskBean counts
            // through onTaskSelected.
            surveyMissionFragment.setTaskListener(this);

            return surveyMissionFragment;
        }

        @Override
        public void onTaskSelected(SurveyListItemBean.TaskBean bean) {
            if (bean != null) {
                // Example: counts 3, 1, 0 and 7 append "(3)", "(1)", "(0)" and "(7)" to the four
                // original titles; a null bean leaves the titles unchanged.
                pageTitles[0] = originalTitles[0] + "(" + bean.getmTobeCommitNo() + ")";
                pageTitles[1] = originalTitles[1] + "(" + bean.getmFailNo() + ")";
                pageTitles[2] = originalTitles[2] + "(" + bean.getmAuditingNo() + ")";
                pageTitles[3] = originalTitles[3] + "(" + bean.getmPassedNo() + ")";
                // Tells the adapter's observers to read getCount and getPageTitle again, so the
                // new titles can be shown.
                notifyDataSetChanged();
            }
        }
    }

}
