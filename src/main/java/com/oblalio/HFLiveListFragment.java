/*
 * Shows the live and playback room lists as two ViewPager pages kept in step with a TabBar.
 * onActivityCreated sets things up in a fixed order: read the arguments, find views and build the
 * tabs and pages, prepare the live SDK, attach listeners, then load the selected tab. A tab click
 * moves the pager, and a page change selects the matching tab and loads that page's first page
 * when its list is empty. Each load shows a waiting indicator, which BackListHelper cancels when
 * its result or failure arrives.
 */
package com.oblalio;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.jar.fragment.BaseFragment;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.widget.TabBar;
import com.pingan.live.adapter.LivePagerAdapter;
import com.pingan.live.views.support.LiveListSupport;
import com.pingan.livesdk.ZNLiveSDK;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播tab对应的Fragment。
 * <p>
 * 使用ViewPager和TabBar来做tab界面。
 * </p>
 */
public class HFLiveListFragment extends BaseFragment {

    /**宽高比*/
    private final float aspectRatio = 0.9f;

    /**
     * 直播tab之一：直播列表
     */
    private LiveListSupport popularPage = null;
    /**
     * 直播tab之一：回看
     */
    private BackListHelper backPage = null;

    /**
     * 包含2个直播列表的ViewPager
     */
    private ViewPager viewPager = null;
    /**
     * 包含2个直播列表ViewPager的适配器
     */
    private LivePagerAdapter pagerAdapter = null;
    /**
     * 包含2个直播列表ViewPager适配器的view数组
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * 直播结果布局
     */
    private LinearLayout resultLayout = null;
    /**回退*/
    private IconFontTextView backIcon = null;

    /**tab条*/
    private TabBar tabBar = null;
    /**直播用的tab id*/
    private int popularTabId = 0;
    /**回看用的tab id*/
    private int backTabId = 0;

    /**
     * 当前选择的tab id。
     */
    private int selectedTab = 0;

    /**
     * 是否只显示一个tab
     */
    private boolean singleTab;

    /**
     * 创建带标题参数的Fragment。
     *
     * @param title 标题
     * @return Fragment实例
     */
    public static HFLiveListFragment newInstance(String title) {
        // Only "title" is put in the arguments, so readArguments sees "single_tab" as false for
        // fragments made here.
        HFLiveListFragment fragment = new HFLiveListFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.live_fragment_live_list, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        CMGlobal.getInstance().getScreenSize();
        // popularPage is built in onActivityCreated, so a resume before that point skips it.
        if (popularPage != null) {
            popularPage.resume();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tabs and pages have to exist before the listeners and loadCurrentTab, which read tabBar,
        // popularPage and backPage.
        readArguments();
        initEmpty();

        bindViews();
        startLive();
        bindListeners();
        loadCurrentTab();
    }

    private void readArguments() {
        // getArguments() must not be null here; a missing "single_tab" key gives false.
        singleTab = getArguments().getBoolean("single_tab", false);
    }

    private void bindViews() {
        resultLayout = (LinearLayout) getView().findViewById(com.prirora.livesdk.R.id.live_result_layout);
        backIcon = (IconFontTextView) getView().findViewById(R.id.back_if);
        resultLayout.setVisibility(View.VISIBLE);
        initTabs();
        initPager();
    }

    /**
     * 添加直播列表和回看2个tab。
     */
    public void initTabs() {
        tabBar = (TabBar) getView().findViewById(com.prirora.livesdk.R.id.live_tabbar);
        // The ids returned by addTab are kept so clicks and page changes can be mapped back to
        // tabs.
        popularTabId = tabBar.addTab($(com.prirora.livesdk.R.string.live_popular));//直播
        backTabId = tabBar.addTab($(com.prirora.livesdk.R.string.live_back));//回看
    }

    /**
     * 初始化直播和回看2个页面。
     */
    private void initPager() {
        viewPager = (ViewPager) getView().findViewById(com.prirora.livesdk.R.id.live_viewpager);
        // The order pages are added sets their pager positions: live list at 0 and playback at 1,
        // which onTabClicked and onPageSelected rely on.
        popularPage = new LiveListSupport(getActivity(), this);
        pageViews.add(popularPage.initView());
        backPage = new BackListHelper(getActivity(), this);
        pageViews.add(backPage.initView());
        pagerAdapter = new LivePagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
    }

    public void startLive(){//启动sdk
        // Runs before loadCurrentTab, so the SDK is prepared before the first list request.
        ZNLiveSDK.getInstance().prepareLive();

    }
    /**
     * 绑定tab条和ViewPager上的监听事件。
     */
    private void bindListeners() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HFLiveListFragment.class);
                finish();
            }
        });
        tabBar.setOnTabListener(new TabBar.OnTabListener() {
            @Override
            public void onTabClicked(int tabId) {
                //选择不同的tab，则跳转页面
                if (popularTabId == tabId) {
                    // Any tab id other than the live tab's goes to page 1; the animated switch
                    // then fires onPageSelected.
                    viewPager.setCurrentItem(0, true);
                } else {
                    viewPager.setCurrentItem(1, true);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            /**
             * 当页面被选择时，切换tab条到相应tab。并且如果页面的列表是空的，
             * 则启动页面加载过程。
             *
             *@param position tab页面的索引位置
             */
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {//直播标签
                    HashMap<String, String> params = new HashMap<>();
                    params.put("click_tab", "zb");
                    StatisHelper.onEventWithParams("KNOWLEDGE_CLICK_ZB_TAB", params);

                    // Selecting the tab here keeps the bar in step when the user swipes instead of
                    // tapping.
                    tabBar.selectTab(popularTabId);
                    // Loads only when the page is empty, so going back to a filled page keeps its
                    // rows.
                    if (popularPage.isEmpty()) {
                        loadCurrentTab();
                    }
                } else if (position == 1) {//回看标签
                    HashMap<String, String> params = new HashMap<>();
                    params.put("click_tab", "hf");
                    StatisHelper.onEventWithParams("KNOWLEDGE_CLICK_ZB_TAB", params);

                    tabBar.selectTab(backTabId);
                    if (backPage.hasNoRooms()) {
                        loadCurrentTab();
                    }
                }
            }
        });
    }

    /**
     * 加载当前tab的房间列表。
     */
    private void loadCurrentTab() {
        // The waiting indicator goes up before the request is sent.
        addWaiting();//接口加上加载框
        // The current tab is read from the bar, so the tab must be selected first. E.g. a swipe to
        // page 1 calls selectTab(backTabId), this returns backTabId, and backPage loads page 1
        // with type "2".
        int currentTab = tabBar.getCurrentTabId();
        if (currentTab == popularTabId) {//直播列表刷新房间
            // Page 1 of the live list is requested with type "1".
            popularPage.getLiveHelper().getData(1, "1");
        } else if (currentTab == backTabId) {//回看列表刷新房间
            backPage.getPresenter().getData(1, "2");
        } else {
            currentTab = selectedTab;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initEmpty() {

    }

}
