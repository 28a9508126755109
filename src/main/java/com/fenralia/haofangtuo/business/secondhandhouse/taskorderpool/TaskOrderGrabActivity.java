/*
 * Hosts the task order grab list: a search field, an optional tab strip and a ViewPager of
 * TaskOrderGrabFragment pages. onCreate wires the search field to open a separate search screen
 * and then requests filter options. Only a successful response builds the pager, with two tabs
 * when the job source is 1 and one tab otherwise. Search results from onActivityResult are pushed
 * to each attached page, and clearing the field resets their filters. Leaving posts a home-list
 * refresh event when refreshOnExit is set.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean.TaskOrderFilterBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/robTaskListViewController")
@Instrumented
public class TaskOrderGrabActivity extends BaseHftTitleActivity {

    IconEditText searchEditText;
    RelativeLayout hwSearchLayout;
    PagerSlidingTabStrip tabStrip;
    ViewPager viewPager;
    LinearLayout filterLayout;
    LinearLayout headViewLayout;
    private TaskOrderPagerAdapter pagerAdapter;
    /**
     * Set to the fragment most recently created by the adapter; no other member here reads it.
     */
    private TaskOrderGrabFragment grabFragment;
    /**
     * Public and never set to true in this class. When true, both back paths post
     * "esf_homepagetdlist_refresh" on the default EventBus before finishing.
     */
    public boolean refreshOnExit = false;
    /**
     * True while the filter layout carries its 44dp top padding. It lets showHead and hideHead
     * change the padding only on a real transition.
     */
    private boolean paddingReset = true;
    /**
     * Latest search selection; estateId becomes 0 when the result carries no estate.
     */
    private int estateId;
    private String keyword = "";
    private int cityId;
    /**
     * Passed to every page the adapter creates. setupPager runs only after this is stored, so
     * pages never get a stale value from before the response.
     */
    private TaskOrderFilterBean filterBean;
    TextView titleBackTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        // The search field's icons are set from string resources, which suggests an icon font.
        searchEditText.getLeftIcon().setText(R.string.ic_search_new);
        searchEditText.getRightIcon().setText(R.string.ic_edit_delete);
        cityId = userInfo.getiCityID();
        // 搜索框
        searchEditText.getEditext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                StatisHelper.onEventPa("ESF_CLICK_ESFRWDCLB_SS");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/newSearch")
                            .withString("entrypage", "taskorderlist20170505")
                            .withInt("cityid", cityId)
                            .navigation(TaskOrderGrabActivity.this, 101);
                }
                return true;
            }
        });

        // Clearing the text also resets the filters of every attached page.
        searchEditText.setOnRightIconClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, TaskOrderGrabActivity.class);
                searchEditText.setText("");
                refreshFragments();
            }
        });

        // Hidden until the filter response decides whether a second tab exists.
        tabStrip.setVisibility(View.GONE);
        getListParamBuilder();
        // Focus moves to the pager, away from the search field.
        viewPager.setFocusable(true);
        viewPager.setFocusableInTouchMode(true);
        viewPager.requestFocus();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.esf_task_order_pool);
    }

    private void initViews() {
        titleBackTv = (TextView) findViewById(R.id.title_back_tv);
        headViewLayout = (LinearLayout) findViewById(R.id.task_order_head_view_lly);
        searchEditText = (IconEditText) findViewById(R.id.iet_hw_search);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.grab_task_order_tabs);
        filterLayout = (LinearLayout) findViewById(R.id.task_order_filter_lly);
        viewPager = (ViewPager) findViewById(R.id.grab_task_order_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, TaskOrderGrabActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_ESFRWDCLB_TAB");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, TaskOrderGrabActivity.class);
                    onBackClick();
                }
            });
        }
    }

    /**
     * 列表页筛选参数
     */
     void getListParamBuilder() {
        showDefaultLoading();
        app.getHaofangtuoApi().getEsfTaskOrderFilter(2, new HttpCallback<TaskOrderFilterBean>() {
            @Override
            public void onSuccess(int code, String msg, TaskOrderFilterBean data, HttpResult result) {
                if (data != null) {
                    filterBean = data;
                    setupPager(data.getJobSource());
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
               showToast(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * 设置ViewPager
     */
    private void setupPager(int jobSource) {
        // A job source of 1 shows both tabs; any other value shows only the first. The single-tab
        // flag is set before setAdapter because the pager reads getCount then, and
        // tabStrip.setViewPager needs the adapter already attached.
        pagerAdapter = new TaskOrderPagerAdapter(getSupportFragmentManager());
        if (jobSource == 1) {
            tabStrip.setVisibility(View.VISIBLE);
            pagerAdapter.setSingleTab(false);
        } else {
            tabStrip.setVisibility(View.GONE);
            pagerAdapter.setSingleTab(true);
        }
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll shows the header again and resets scroll tracking in the page at that
                // position. For a page already added, instantiateItem returns the existing
                // fragment rather than a new one.
                showHead();
                TaskOrderGrabFragment fragment = (TaskOrderGrabFragment) viewPager.getAdapter().instantiateItem(viewPager, position);
                fragment.taskListView.resetScrollData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                CrashTrail.getInstance().onPageSelectedEnter(position, TaskOrderGrabActivity.class);
            }
        });
    }

    /**
     * Titles and page count both come from the array that singleTab selects. The flag must not
     * change after the adapter is attached, or the count and titles would disagree with the pages
     * already built.
     */
    public class TaskOrderPagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles = {
                "抢任务单",
                "抢房源线索",
        };
        private String[] singleTabTitles = {
                "抢任务单",
        };

        private boolean singleTab = false;

        TaskOrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (singleTab) {
                return singleTabTitles[position];
            } else {
                return tabTitles[position];
            }
        }

        @Override
        public int getCount() {
            if (singleTab) {
                return singleTabTitles.length;
            } else {
                return tabTitles.length;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // The page index becomes the fragment's position argument; FragmentPagerAdapter calls
            // this only when no fragment exists yet for that position.
            grabFragment = TaskOrderGrabFragment.newInstance(position, filterBean);
            return grabFragment;
        }

        public void setSingleTab(boolean singleTab) {
            this.singleTab = singleTab;
        }
    }

    /**
     * Walks viewPager.getChildCount(), the number of page views currently attached, not the
     * adapter count. For each index, instantiateItem fetches the existing fragment.
     */
    private void refreshFragments() {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            TaskOrderGrabFragment fragment = (TaskOrderGrabFragment) viewPager.getAdapter().instantiateItem(viewPager, i);
            fragment.resetFilters();
        }
    }

    /**
     * Puts back the 44dp top padding, converted to pixels by DensityUtil, only if hideHead removed
     * it. The header is shown either way.
     */
    public void showHead() {
        if (!paddingReset) {
            filterLayout.setPadding(0, DensityUtil.dip2px(this, 44.0F), 0, 0);
            paddingReset = true;
        }
        headViewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Removes the filter padding once, on the first hide after a show; repeated calls only keep
     * the header gone.
     */
    public void hideHead() {
        headViewLayout.setVisibility(View.GONE);
        if (paddingReset) {
            filterLayout.setPadding(0, 0, 0, 0);
            paddingReset = false;
        }
    }

    /**
     * Any result carrying data is treated as a search result, whatever its request or result code,
     * and must hold a "build_data" parcelable. The estate id (0 when absent) and keyword go to
     * each attached page. An empty keyword leaves the field text unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {// 新搜索页返回结果
            SearchResultData resultData = data.getParcelableExtra("build_data");
            HousingEstateBean estate = resultData.getData();
            if (estate != null) {
                estateId = estate.getId();
            } else {
                estateId = 0;
            }
            keyword = resultData.getKeyword();
            if (!TextUtils.isEmpty(keyword)) {
                searchEditText.setText(keyword);
            }
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                TaskOrderGrabFragment fragment = (TaskOrderGrabFragment) viewPager.getAdapter().instantiateItem(viewPager, i);
                fragment.setCategoryAndKeyword(estateId, keyword);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_grab_task_order;
    }

    /**
     * Posts the refresh event only when refreshOnExit is set, then always finishes.
     */
    @Override
    protected void onBackClick() {
        if (refreshOnExit) {
            EventActionBean bean = new EventActionBean("esf_homepagetdlist_refresh");
            EventBus.getDefault().post(bean);
        }
        finish();
    }

    /**
     * The back key is intercepted only when refreshOnExit is true; otherwise the base class
     * handles it as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && refreshOnExit) {
            EventActionBean bean = new EventActionBean("esf_homepagetdlist_refresh");
            EventBus.getDefault().post(bean);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
