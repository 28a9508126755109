/*
 * Builds the home tab screen. It first resolves the current city, then sends separate requests for
 * a launch image, a banner carousel, a work-table summary, a nearby-map preview, a headline ticker
 * and a paged list of cooperation houses, and binds each result into views looked up once in
 * initViews. Three fields decide which house page is requested and how it is merged into
 * houseList: cityId, selectedTagId and houseOffset. houseOffset goes back to 0 on pull-to-refresh,
 * a city change or a tag tap. A second, pinned copy of the cooperation title bar is repositioned
 * on every scroll, and reaching the bottom asks for the next page. Lifecycle callbacks pause and
 * resume the banner autoplay and the ticker, and the fragment registers as a city listener in
 * onCreate and unregisters in onDestroy.
 */
package com.fenralia.haofangtuo.business.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.common.livestream.statistics.DeviceUtil;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.BaseRespone;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.home.FilterLabelBean;
import com.fenralia.haofangtuo.api.home.HomeBroadCastBean;
import com.fenralia.haofangtuo.api.home.HomeCooperationHouseBean;
import com.fenralia.haofangtuo.api.mainpage.HomePageBannerBean;
import com.fenralia.haofangtuo.api.mainpage.HomeWorkingTableBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.newhouse.NewHouseFilterResult;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.image.ImageSaver;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.pub.fragment.ViewPagerFragment;
import com.fenralia.haofangtuo.business.pub.util.PhoneDialer;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.tab.adapter.HouseListAdapter;
import com.fenralia.haofangtuo.business.tab.adapter.SpacingItemDecoration;
import com.fenralia.haofangtuo.business.tab.adapter.WorkingTableAdapter;
import com.fenralia.haofangtuo.business.tab.nearby.NearbyBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseActivity;
import com.fenralia.haofangtuo.common.city.CityChangeListener;
import com.fenralia.haofangtuo.common.city.CityInfo;
import com.fenralia.haofangtuo.common.city.CityType;
import com.fenralia.haofangtuo.common.city.XFCityInfo;
import com.fenralia.haofangtuo.common.city.store.CityCacheManager;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.FullListView;
import com.fenralia.haofangtuo.widget.HeadlineView;
import com.fenralia.haofangtuo.widget.MsgNumTipView;
import com.fenralia.haofangtuo.widget.flowlayout.FlowLayout;
import com.fenralia.haofangtuo.widget.flowlayout.TagAdapter;
import com.fenralia.haofangtuo.widget.flowlayout.TagFlowLayout;
import com.fenralia.haofangtuo.widget.scrollview.HomeScrollview;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoadCallback;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.LogUtil;
import com.fenralia.util.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The fragment implements the refresh, click, city-change and scroll listener interfaces itself,
 * so one instance receives all of these events and they all share the same fields.
 */
@Instrumented
public class MainHomeTabFragment extends BaseHftFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
        , CityChangeListener, FullListView.OnFullScrollListener, HomeScrollview.OnScrollListener {

    private LinearLayout searchBarLayout;
    private LinearLayout decoderLayout;
    private FrameLayout adverLayout;
    private FrameLayout frgAdverLayout;
    private LinearLayout allApplicationsLayout;
    private HeadlineView headlineView;
    private LinearLayout workingTableLayout;
    private LinearLayout preferenceLayout;
    private ListView preferenceList;
    private FullListView cooperationList;
    private LinearLayout loupanCustomerOrderLayout;
    private LinearLayout footerLayout;

    /**
     * The title views come in pairs: an inline bar inside the scrolling content and a "top" twin
     * that onScroll pins. Both are updated together wherever labels or the city name change.
     */
    private LinearLayout cooperationTitleLayout;
    private LinearLayout topCooperationTitleLayout;
    private TagFlowLayout cooperationFilterFlow;
    private TagFlowLayout topCooperationFilterFlow;
    private TextView cooperationCityText;
    private TextView topCooperationCityText;

    private SwipeRefreshLayout swipeLayout;
    private FrameLayout mapScanLayout;
    private ImageView mapImageView;
    private TextView newHouseCountText;
    private IconFontTextView mapLocationIcon;
    private IconFontTextView nextIcon;
    /**
     * Created on the first filter-label response and then shared by both flow layouts, so a tag
     * list is built from the same data in both bars.
     */
    private TagAdapter<FilterLabelBean> filterAdapter;

    private LayoutInflater layoutInflater;
    /**
     * Created lazily the first time a launch image has to be downloaded.
     */
    private ImageSaver imageDownloader;

    /**
     * Stays null until showBanner has ads to show. Every showBanner call replaces it with a new
     * instance, so pause and resume always act on the most recent pager.
     */
    private ViewPagerFragment bannerPager;
    private LinearLayout cooperationMoreLayout;
    private LinearLayout topCooperationMoreLayout;
    private HouseListAdapter cooperationAdapter;
    private HomeScrollview homeScrollView;
    /**
     * Null means the banners have not been loaded yet. After loadBanners finishes it holds at
     * least one entry, because an absent or empty response is replaced by a single placeholder.
     */
    private List<HomePageBannerBean.AdsBean> adsList;
    /**
     * First entry of the launch-image response. Its image URL is later overwritten with the local
     * file path before it is stored in preferences.
     */
    private HomePageBannerBean.AdsBean launchAd;
    View placeholderView = null;
    /**
     * Holds every page fetched so far, in request order. It is cleared only when a response
     * arrives while houseOffset is 0.
     */
    List<HftNewHouseListBean> houseList = new ArrayList<>();

    private long lastRefreshTime = 0;
    /**
     * Time of the last accepted "all applications" click, used by the one-second debounce in that
     * listener.
     */
    private long lastAllApplicationsClickTime = 0;

    private BaiduMap baiduMap = null;
    /**
     * Stays null until the first successful nearby response. It is read by updateMapInfo, by
     * isNearbyEmpty and by the map-screen navigation in onClick.
     */
    private NearbyBean nearbyBean = null;

    /**
     * Starting values only. loadNearbyMap overwrites both with the response coordinates before it
     * builds the static map URL.
     */
    private String latitude = "116.43213";
    private String longitude = "38.76623";
    /**
     * Values 0 and -1 are treated as "no city" everywhere and replaced with the logged-in user's
     * city id.
     */
    private int cityId;
    /**
     * Total reported by the last house response. A value of 0 makes onScrollToBottom keep
     * requesting pages.
     */
    private int totalNum;
    /**
     * Offset sent with the next house request. After each successful response it is set to
     * houseList.size(); any reset to 0 makes the next response replace the list.
     */
    private int houseOffset = 0;

    /**
     * Set before a house request starts and cleared in its onFinal, so scroll-to-bottom cannot
     * start a second page request while one is running.
     */
    private boolean isLoading;
    /**
     * Updated on every scroll and checked before the auto-scroll banner analytics event is sent.
     */
    private boolean adVisible = true;

    /**
     * File name taken from the launch image URL. It is used both for the "already cached" check
     * and as the saved file's name.
     */
    private String imageName;
    private String cachedImagePath;

    /**
     * -1 means no tag is selected. It always changes together with selectedTagId, where 0 means no
     * tag filter is sent.
     */
    private int selectedTagPosition = -1;
    private int selectedTagId = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is removed again in onDestroy; without that, the cache manager would keep a
        // reference to a destroyed fragment.
        CityCacheManager.getInstance(getContext()).addListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is also kept in a field so bindWorkingTable can inflate rows later. Views
        // are looked up before initData runs, because the request callbacks write into them.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_home_tab, container, false);
        layoutInflater = inflater;
        activity.applyTitleBarColor(rootView);
        initViews(rootView);
        initData();
        return rootView;
    }

    //初始化页面
    private void initViews(View rootView) {
        // Pull-to-refresh calls onRefresh. The spinner is stopped in finishRefresh once the house
        // request has finished.
        swipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeResources(android.R.color.holo_green_dark);
        swipeLayout.setOnRefreshListener(this);

        searchBarLayout = (LinearLayout) rootView.findViewById(R.id.main_home_search_bar);

        cooperationList = (FullListView) rootView.findViewById(R.id.building_list);

        cooperationTitleLayout = (LinearLayout) rootView.findViewById(R.id.cooperation_title);
        topCooperationTitleLayout = (LinearLayout) rootView.findViewById(R.id.top_cooperation_title);
        // Both title bars include the same layout, so every lookup is made inside its own parent
        // to get two separate view instances.
        cooperationFilterFlow = (TagFlowLayout) cooperationTitleLayout.findViewById(R.id.id_search_flowlayout);
        topCooperationFilterFlow = (TagFlowLayout) topCooperationTitleLayout.findViewById(R.id.id_search_flowlayout);
        cooperationCityText = (TextView) cooperationTitleLayout.findViewById(R.id.cooperation_city_tv);
        topCooperationCityText = (TextView) topCooperationTitleLayout.findViewById(R.id.cooperation_city_tv);
        cooperationMoreLayout = (LinearLayout) cooperationTitleLayout.findViewById(R.id.cooperation_more_layout);
        topCooperationMoreLayout = (LinearLayout) topCooperationTitleLayout.findViewById(R.id.cooperation_more_layout);

        // With a tag selected, "see all" opens the house list filtered by that tag id; otherwise
        // it opens the unfiltered list.
        cooperationMoreLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MainHomeTabFragment.class);
                StatisHelper.onEventPa("HOME_CLICK_HZLP_CKQB");
                if (selectedTagId != 0) {
                    NewHouseFilterResult filterResult = new NewHouseFilterResult();
                    filterResult.setiTagId(selectedTagId);
                    openFilteredHouseList(filterResult);
                } else
                    openNewHouseList();
            }
        });

        // On the pinned copy the listener sits on the whole title bar, so a tap anywhere on it
        // navigates the same way as the inline "see all".
        topCooperationTitleLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MainHomeTabFragment.class);
                StatisHelper.onEventPa("HOME_CLICK_HZLP_CKQB");
                if (selectedTagId != 0) {
                    NewHouseFilterResult filterResult = new NewHouseFilterResult();
                    filterResult.setiTagId(selectedTagId);
                    openFilteredHouseList(filterResult);
                } else
                    openNewHouseList();
            }
        });

        footerLayout = (LinearLayout) rootView.findViewById(R.id.footer_wrapper);
        loupanCustomerOrderLayout = (LinearLayout) rootView.findViewById(R.id.ll_search_loupan_customer_order);
        loupanCustomerOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MainHomeTabFragment.class);
                StatisHelper.onEventPa("HOME_CLICK_SEARCH");
                ARouter.getInstance().build("/view/mainPageSearch").withString("referer_m", "ss").navigation(getActivity());
            }
        });

        allApplicationsLayout = (LinearLayout) rootView.findViewById(R.id.main_home_all_applications);
        allApplicationsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MainHomeTabFragment.class);
                StatisHelper.onEventPa("HOME_CLICK_ALLAPPLICATION");
                // Debounce: a click is ignored unless more than 1000 ms have passed since the last
                // accepted click. For example, if the last accepted click was at 5000, a click at
                // 5800 is dropped and one at 6001 goes through. The stored time moves only on
                // accepted clicks.
                long clickTime = Calendar.getInstance().getTimeInMillis();
                if (clickTime - lastAllApplicationsClickTime > 1000) {
                    lastAllApplicationsClickTime = clickTime;
                    //路由
                    ARouter.getInstance().build("/view/all_application").withString("referer_m", "qbyy").navigation();
                }
            }
        });

        decoderLayout = (LinearLayout) rootView.findViewById(R.id.main_home_decoder_ll);
        decoderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MainHomeTabFragment.class);
                StatisHelper.onEventPa("HOME_CLICK_QR");
                //路由
                ARouter.getInstance().build("/view/qrViewController").withString("referer_m", "sm").navigation();
            }
        });

        adverLayout = (FrameLayout) rootView.findViewById(R.id.main_adver_ll);
        frgAdverLayout = (FrameLayout) rootView.findViewById(R.id.main_frg_adver_fl);
        adverLayout.requestFocus();

        headlineView = (HeadlineView) rootView.findViewById(R.id.head_line_view);

        mapScanLayout = (FrameLayout) rootView.findViewById(R.id.map_scan_ll);
        // INVISIBLE rather than GONE keeps the preview's space in the layout, so its height can be
        // measured in startDelayedLoad and used for the map URL before the image arrives.
        mapScanLayout.setVisibility(View.INVISIBLE);
        mapScanLayout.setOnClickListener(this);
        mapImageView = (ImageView) rootView.findViewById(R.id.map_view_main);
        newHouseCountText = (TextView) rootView.findViewById(R.id.map_view_main_text);
        mapLocationIcon = (IconFontTextView) rootView.findViewById(R.id.map_view_main_icon);
        nextIcon = (IconFontTextView) rootView.findViewById(R.id.map_view_main_next);

        workingTableLayout = (LinearLayout) rootView.findViewById(R.id.ll_home_working_table);
        preferenceLayout = (LinearLayout) rootView.findViewById(R.id.ll_home_preference);
        preferenceList = (ListView) rootView.findViewById(R.id.lv_home_preference);

        homeScrollView = (HomeScrollview) rootView.findViewById(R.id.home_scroll_view);
        homeScrollView.setOnScrollListener(this);
        // Android lays out children again on every layout pass, which would undo the manual
        // layout() call in onScroll. Running onScroll after each pass puts the pinned title back
        // in place whenever content above it changes height.
        homeScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(homeScrollView.getScrollY());
            }
        });
    }

    private void initData() {
        // cityId must be resolved first, because the map and house requests started below read it.
        resolveCity();
        loadLaunchImage();
        loadBanners(cityId);
        loadWorkingTable();

        // The map is requested here only when no nearby response is held yet.
        if (isNearbyEmpty()) {
            loadNearbyMap();
        }

        setupCooperationAdapter();
        //延迟加载房源数据
        startDelayedLoad();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isCityChanged also stores the new city id, so the map reload below already uses it. The
        // headline list is refetched on every resume.
        if (isCityChanged()) {
            loadNearbyMap();
        }
        loadHorseData();
        // A tab hidden with hide() still gets onResume, so the banner restarts only when the
        // fragment is actually visible.
        if (!isHidden())
            resumeBannerPager();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // showBanner builds a new banner fragment from adsList, or starts a banner load if
            // adsList is still null.
            showBanner();
            loadHorseData();
            resumeBannerPager();
        } else {
            stopHeadline();
            pauseBannerPager();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopHeadline();
        pauseBannerPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (baiduMap != null) {
            baiduMap = null;
        }
        CityCacheManager.getInstance(getContext()).removeListener(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Autoplay and the ticker stay paused while refreshing. finishRefresh, which runs from the
        // house request's onFinal, turns both back on. Banners and headlines are not refetched
        // here.
        if (bannerPager != null)
            bannerPager.setAutoPlay(false);
        headlineView.pauseRunnable(true);
        // Resetting the offset makes the house request fetch the first page, and
        // bindCooperationHouses then clears the list before adding it.
        houseOffset = 0;
        loadNearbyMap();
        loadWorkingTable();
        loadCooperationHouses(false);
    }

    private void startDelayedLoad() {
        // After one second the first page is loaded only if two checks pass. First, the measured
        // heights of the map, work table, preference, search bar and title, plus the status bar
        // height and 150, must be less than the screen height. For example, sections totalling
        // 1500 plus a status bar of 60 plus 150 gives 1710, which is below a 1920 screen, so the
        // load goes ahead. Second, houseOffset must still be 0.
        Observable.just(1)
                .delay(1, TimeUnit.SECONDS).filter(new Predicate<Integer>() {
            @Override
            public boolean test(@NonNull Integer integer) throws Exception {
                // The fragment may have left its activity (activity is null) during the delay.
                if (activity == null) {
                    // Returning false drops the event, so no load happens after the fragment has
                    // lost its activity.
                    return false;
                }
                int resourceId = activity.getResources().getIdentifier(
                        "status_bar_height", "dimen", "android");
                int statusHeight = activity.getResources()
                        .getDimensionPixelSize(resourceId);

                LogUtil.log(BaseActivity.TAG, DeviceUtil.getScreenHeight(activity) + ",mMapScanLl===" + mapScanLayout.getMeasuredHeight() + ",mHomeWorkingTableLL==="
                        + workingTableLayout.getMeasuredHeight() + ",mHomePreferenceLL==" + preferenceLayout.getMeasuredHeight()
                        + ",mMainHomeSearchBar====" + searchBarLayout.getMeasuredHeight() + ", ===mCooperationTitleLayout==="
                        + cooperationTitleLayout.getMeasuredHeight());

                // This total is computed only for the log line; the return statement below
                // recomputes the same sum.
                int curentHight = mapScanLayout.getMeasuredHeight() + workingTableLayout.getMeasuredHeight() + preferenceLayout.getMeasuredHeight()
                        + searchBarLayout.getMeasuredHeight() + cooperationTitleLayout.getMeasuredHeight() + statusHeight + 150;
                LogUtil.log(BaseActivity.TAG, " curentHight :" + curentHight);

                return mapScanLayout.getMeasuredHeight() + workingTableLayout.getMeasuredHeight() + preferenceLayout.getMeasuredHeight()
                        + searchBarLayout.getMeasuredHeight() + cooperationTitleLayout.getMeasuredHeight() + statusHeight + 150
                        < DeviceUtil.getScreenHeight(activity);
            }
        }).filter(new Predicate<Integer>() {
            @Override
            public boolean test(@NonNull Integer integer) throws Exception {
                // A completed load sets houseOffset to the list size, so a non-zero value means
                // houses were already fetched and the delayed load is skipped.
                return houseOffset == 0;
            }
        }).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                LogUtil.log(BaseActivity.TAG, "Loader Data Rxjava");
                loadCooperationHouses(false);
            }
        });
    }

    private boolean isCityChanged() {
        // Order of choice: the cached current city id, or the current cityId if the cache holds no
        // city; then the user's city id if the result is 0 or -1. Because it stores the result, a
        // change is reported only once: the next call compares against the new value and returns
        // false.
        int s_cityId = cityId;
        if (CityCacheManager.getInstance(getContext()).getCurrentCity() != null)
            s_cityId = CityCacheManager.getInstance(getContext()).getCurrentCity().getCityId();
        if (s_cityId == 0 || s_cityId == -1)
            s_cityId = activity.userInfo.getiCityID();
        if (cityId == s_cityId)
            return false;
        cityId = s_cityId;
        return true;
    }

    private void loadWorkingTable() {
        // On failure the whole section is hidden. On success the data is bound only when the
        // status code is 0 and data is non-null; otherwise the section is left as it was.
        app.getHaofangtuoApi().getMainPageWorkingTable(new HttpCallback<HomeWorkingTableBean.DataBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, HomeWorkingTableBean.DataBean data, HttpResult<HomeWorkingTableBean.DataBean> response) {
                if (statusCode == 0 && data != null) {
                    bindWorkingTable(data);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg, PaHttpException e) {
                workingTableLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 首页工作台
     *
     * @param data 工作台数据
     */
    private void bindWorkingTable(HomeWorkingTableBean.DataBean data) {
        // A total of 0 hides the section and builds nothing.
        if (data.getTotal_num() == 0) {
            workingTableLayout.setVisibility(View.GONE);
            return;
        }

        workingTableLayout.setVisibility(View.VISIBLE);
        // The old content is removed first, so repeated refreshes replace the section instead of
        // stacking copies of it.
        workingTableLayout.removeAllViews();
        View childView = layoutInflater.inflate(R.layout.activity_hft_home_working_table, null);
        LinearLayout iconLayout = (LinearLayout) childView.findViewById(R.id.llyout_home_working_table_icon);
        RecyclerView recyclerview = (RecyclerView) childView.findViewById(R.id.recyclerview_home_working_table);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);

        iconLayout.removeAllViews();
        final List<HomeWorkingTableBean.DataBean.TabCountBean> listTabCountBean = data.getTab_count();
        // A null tab_count list simply produces no tab cells; the loop condition checks it on
        // every pass.
        for (int i = 0; listTabCountBean != null && i < listTabCountBean.size(); i++) {
            View linealayout = layoutInflater.inflate(R.layout.home_working_table, null);
            LinearLayout workingTablell = (LinearLayout) linealayout.findViewById(R.id.ll_home_working_table);
            TextView iconTv = (TextView) linealayout.findViewById(R.id.ift_working_table_icon);
            MsgNumTipView numTip = (MsgNumTipView) linealayout.findViewById(R.id.home_working_table_num);
            TextView titleTv = (TextView) linealayout.findViewById(R.id.tv_home_working_table_title);

            int taskTypeCnt = listTabCountBean.get(i).getCnt();
            final int taskType = listTabCountBean.get(i).getTask_type();//1，进行中 2，审核中 3，审核驳回
            String tabKey = "jxz";
            // Maps the task type to an analytics key, a title and an icon. Only type 1 gets the
            // custom colours. Any other type keeps the key "jxz" and the inflated defaults, with
            // no title or icon set.
            switch (taskType) {
                case 1:
                    tabKey = "jxz";
                    titleTv.setText("进行中");
                    titleTv.setTextColor(Color.parseColor("#6B98E9"));
                    iconTv.setText(getString(R.string.ic_jinnxingzhong));
                    iconTv.setTextColor(getResources().getColor(R.color.hft_color_primary));
                    break;
                case 2:
                    tabKey = "shz";
                    iconTv.setText(getString(R.string.ic_shouye_shenhezhong));
                    titleTv.setText("审核中");
                    break;
                case 3:
                    tabKey = "shth";
                    iconTv.setText(getString(R.string.ic_shouye_shenhebohui));
                    titleTv.setText("审核驳回");
                    break;
            }
            final String key = tabKey;
            // The badge is changed only for positive counts; zero or negative counts leave it as
            // inflated.
            if (taskTypeCnt > 0) {
                numTip.setVisibility(View.VISIBLE);
                numTip.setText(taskTypeCnt);
                numTip.setTextMaxType(true);
            }
            workingTablell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MainHomeTabFragment.class);
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("click_tab", key);
                    StatisHelper.onEventWithParams("HOME_CLICK_GZT", params);
                    // The task type is passed through as _TabType, so the work-table screen opens
                    // on the tab that was tapped.
                    ARouter.getInstance().build("/view/working_table").withString("referer_m", "gzt").withInt("_TabType", taskType).navigation();
                }
            });
            // Zero width with weight 1 makes the cells share the row equally; with three task
            // types, each cell gets a third of the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT,1);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            iconLayout.addView(linealayout,layoutParams);
        }


        workingTableLayout.addView(childView);
        // The horizontal list is set up only when items exist. The RecyclerView comes from a
        // freshly inflated layout, so item decorations do not pile up across refreshes.
        if (data.getList() != null && data.getList().size() > 0) {
            //设置布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerview.setLayoutManager(layoutManager);
            //设置Item间距
            recyclerview.addItemDecoration(new SpacingItemDecoration(36));
            //适配器
            recyclerview.setHasFixedSize(true);
            recyclerview.setAdapter(new WorkingTableAdapter(activity, data.getList(), app));
        }
    }

    /**
     * 首页头条数据的加载
     */
    public void loadHorseData() {
        // The ticker is replaced only when the result list is non-empty. Failures are ignored, so
        // the previous headlines keep showing.
        app.getHaofangtuoApi().getHorseData(new HttpCallback<HomeBroadCastBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString,
                                  HomeBroadCastBean data, HttpResult<HomeBroadCastBean> response) {
                if (data != null) {
                    if (data != null && data.getResult() != null && data.getResult().size() > 0) {
                        headlineView.setData(data.getResult());
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg, PaHttpException e) {

            }

            @Override
            public void onFinal() {
                super.onFinal();
            }
        });
    }

    private void stopHeadline() {
        // The null check covers calls made before onCreateView has assigned the view.
        if (headlineView != null)
            headlineView.stopRunnable();
    }

    private void resumeBannerPager() {
        // isAutoPlay is true only when showBanner found more than one ad or finishRefresh
        // re-enabled it, so a pager that has autoplay turned off is never started here.
        if (bannerPager != null && bannerPager.isAutoPlay()) {
            bannerPager.startAutoPlay();
        }
    }

    private void pauseBannerPager() {
        if (bannerPager != null && bannerPager.isAutoPlay()) {
            bannerPager.stopAutoPlay();
        }
    }

    private void loadCooperationHouses(final boolean showLoading) {
        // The loading dialog is used only for tag taps. Scroll, refresh and city-change loads pass
        // false.
        if (showLoading)
            activity.showDefaultLoading();
        isLoading = true;
        // Requests 5 houses starting at houseOffset, filtered by the current city and tag. A tag
        // id of 0 means no tag filter.
        app.getHaofangtuoApi().getCooperationHouseList(cityId, selectedTagId, houseOffset, 5, new HttpCallback<HomeCooperationHouseBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString,
                                  HomeCooperationHouseBean data,
                                  HttpResult<HomeCooperationHouseBean> response) {
                if (data != null) {
                    if (data.getList() != null) {
                        bindCooperationHouses(data);
                    }

                    // Filter labels and the city name are rebound only with the first page, so
                    // loading later pages does not rebuild the tag bars.
                    if (data.getFilterLabel() != null && houseOffset == 0) {
                        bindFilterLabels(data.getFilterLabel(), data.getCityName());
                    }
                    // The next offset is the number of houses held. For example, after a first
                    // page of 5 the next request starts at 5.
                    houseOffset = houseList.size();
                }
            }


            @Override
            public void onFailure(int errCode, String errMsg,
                                  PaHttpException e) {
                cooperationAdapter.setShowFooter(false);
            }

            @Override
            public void onFinal() {
                // Runs after the request ends and clears isLoading, the footer spinner and the
                // refresh state, so another page can be requested.
                super.onFinal();
                isLoading = false;
                footerLayout.setVisibility(View.GONE);
                finishRefresh();
                if (showLoading)
                    activity.dismissLoading();
            }
        });
    }

    private void finishRefresh() {
        // Runs after every house load, not only after pull-to-refresh. It re-enables the banner
        // autoplay flag and the ticker that onRefresh paused.
        if (bannerPager != null)
            bannerPager.setAutoPlay(true);
        headlineView.pauseRunnable(false);
        if (swipeLayout.isRefreshing())
            swipeLayout.setRefreshing(false);
    }

    /**
     * 绑定合作楼盘数据
     */
    private void bindCooperationHouses(HomeCooperationHouseBean data) {
        // totalNum is refreshed on every page so onScrollToBottom can tell whether more pages
        // remain.
        totalNum = data.getTotalNum();
        if (houseOffset == 0) {
            houseList.clear();
        }

        // A page is added only while the list is shorter than the total. With a total of 12 and 10
        // held, the next page is added; once 12 or more are held, further pages are ignored.
        if (totalNum > houseList.size())
            houseList.addAll(data.getList());

        cooperationAdapter.setHouses(houseList);

        // The footer flag is set once the list holds at least totalNum houses and cleared while
        // more remain.
        if (houseList.size() >= totalNum) {
            cooperationAdapter.setShowFooter(true);
        } else {
            cooperationAdapter.setShowFooter(false);
        }

        cooperationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onScroll(int y) {
        // The pinned bar's top is the larger of the scroll position and the inline title's top.
        // With the title at 800, a scroll of 300 places it over the inline title at 800; a scroll
        // of 1000 places it at 1000, the top of the visible area, so it stays pinned.
        int scrollY = y;
        scrollY = Math.max(scrollY, cooperationTitleLayout.getTop());
        topCooperationTitleLayout.layout(0, scrollY, topCooperationTitleLayout.getWidth(), scrollY + topCooperationTitleLayout.getHeight());
    }

    @Override
    public void onScrollToBottom() {
        // Loads the next page when the total is still unknown (0) or the offset is below it, and
        // no request is running. With a total of 12, an offset of 10 loads; an offset of 12 does
        // not.
        if ((totalNum == 0 || totalNum > houseOffset) && !isLoading) {
            footerLayout.setVisibility(View.VISIBLE);
            loadCooperationHouses(false);
        }
    }

    @Override
    public void onScrollDown() {
    }

    @Override
    public void onScrollDown(int y) {
    }

    @Override
    public void onScrollUp() {
    }

    @Override
    public void onScrollChanged(HomeScrollview scrollView, int x, int y, int oldx, int oldy) {
        // The check runs only once a banner pager and its ViewPager exist; until then adVisible
        // keeps its previous value.
        if (bannerPager != null && null != bannerPager.viewPager) {
            if (PhoneMaskUtil.isViewVisible(getActivity(), bannerPager.viewPager)) {
                adVisible = true;
            } else {
                adVisible = false;
            }
        }
    }

    public boolean isNearbyEmpty() {
        return nearbyBean == null;
    }

    private void loadNearbyMap() {
        // The nearby data is fetched with a blocking call on RxJava's single scheduler. A response
        // that is not OK is turned into an error, which the error consumer handles by hiding the
        // preview.
        Observable.create(new ObservableOnSubscribe<BaseRespone<NearbyBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseRespone<NearbyBean>> emitter) throws Exception {
                emitter.onNext(app.getHaofangtuoApi().getNearbyMpaDataWithSync(cityId));
            }
        }).subscribeOn(Schedulers.single()).map(new Function<BaseRespone<NearbyBean>, NearbyBean>() {
            @Override
            public NearbyBean apply(@NonNull BaseRespone<NearbyBean> response) throws Exception {
                if (!response.isOk()) {
                    throw new RuntimeException(response.msg);
                }
                // A null data value makes RxJava 2's map signal an error, so that case also ends
                // in the error consumer and hides the preview.
                return response.data;
            }
        }).map(new Function<NearbyBean, String>() {
            @Override
            public String apply(@NonNull NearbyBean bean) throws Exception {
                // nearbyBean and the coordinates are assigned on the background thread, before the
                // image is loaded, so updateMapInfo can read nearbyBean in the image callback.
                latitude = String.valueOf(bean.lat);
                longitude = String.valueOf(bean.lng);
                nearbyBean = bean;
                GeoBean geoBean = new GeoBean(longitude, latitude);
                int width = DeviceUtil.getScreenWidth(MainHomeTabFragment.this.getContext());
                int height = mapScanLayout.getHeight();

                // The image is sized to the screen width and the map layout's current height,
                // which INVISIBLE keeps above zero once the layout has been measured. 14 is passed
                // to buildStaticMapUrl as given.
                return LocationHelper
                        .getInstance((getActivity().getApplicationContext()))
                        .buildStaticMapUrl(width, height, geoBean, 14);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(final String url) throws Exception {
                ImageLoader.loadImage(mapImageView, url, false, new ImageLoadCallback() {
                    @Override
                    public void onSuccess(String uri, String path, Bitmap bitmap) {
                        // The preview becomes visible and clickable only after the image has
                        // loaded. A failed load hides it with GONE.
                        mapScanLayout.setVisibility(View.VISIBLE);
                        updateMapInfo();
                    }

                    @Override
                    public void onError() {
                        mapScanLayout.setVisibility(View.GONE);
                    }
                });
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mapScanLayout.setVisibility(View.GONE);
            }
        });
    }

    private void updateMapInfo() {
        newHouseCountText.setTextSize(14);
        mapLocationIcon.setTextColor(Color.parseColor("#ff0000"));
        // Reads nearbyBean, so this method must only run after loadNearbyMap has assigned it.
        newHouseCountText.setText(nearbyBean.getTotal() + "个新盘");
        // bringToFront raises the text and arrow above the map image inside the FrameLayout, so
        // they are drawn on top of it.
        newHouseCountText.bringToFront();
        nextIcon.bringToFront();
        mapLocationIcon.setText(R.string.ic_main_location);
    }

    private void setupCooperationAdapter() {
        // The adapter is kept across view re-creation and attached again to the new list view.
        if (cooperationAdapter == null)
            cooperationAdapter = new HouseListAdapter(activity);
        cooperationList.setAdapter(cooperationAdapter);
    }

    private void bindFilterLabels(final List<FilterLabelBean> list, final String cityName) {
        // The city label is updated on both title bars only when a non-empty name arrives;
        // otherwise the previous label stays.
        if (!TextUtils.isEmpty(cityName)) {
            cooperationCityText.setText(String.format(getResources().getString(R.string.str_city_name)
                    , cityName));
            topCooperationCityText.setText(String.format(getResources().getString(R.string.str_city_name)
                    , cityName));
        }
        // The adapter and its click handling are created on the first call only. Later calls just
        // swap the data below.
        if (filterAdapter == null) {
            filterAdapter = new TagAdapter<FilterLabelBean>(list) {
                TagViewHolder holder = null;

                @Override
                public View getView(final FlowLayout parent, final int position, final FilterLabelBean bean) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.item_home_select_layout, null);
                    holder = new TagViewHolder(view);
                    view.setTag(holder);
                    holder.tagText.setText(bean.getName());
                    holder.tagText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, MainHomeTabFragment.class);
                            HashMap<String, String> params = new HashMap<String, String>();
                            params.put("tag_id", String.valueOf(bean.getId()));
                            StatisHelper.onEventWithParams("HOME_CLICK_HZLP_KJSX", params);
                            // Tapping the selected tag again clears the filter (id 0, position
                            // -1). Tapping another tag moves the highlight to it, and tapping with
                            // nothing selected highlights the tapped tag. For example, tapping
                            // position 2 with id 7 stores 2 and 7, and tapping it again resets
                            // both values.
                            if (selectedTagPosition == position) {
                                selectedTagId = 0;
                                selectedTagPosition = -1;
                                ((TextView) parent.getChildAt(position).findViewById(R.id.tag_tv)).setSelected(false);
                            } else if (selectedTagPosition >= 0) {
                                ((TextView) parent.getChildAt(selectedTagPosition).findViewById(R.id.tag_tv)).setSelected(false);
                                ((TextView) parent.getChildAt(position).findViewById(R.id.tag_tv)).setSelected(true);
                                selectedTagPosition = position;
                                selectedTagId = bean.getId();
                            } else {
                                ((TextView) parent.getChildAt(position).findViewById(R.id.tag_tv)).setSelected(true);
                                selectedTagPosition = position;
                                selectedTagId = bean.getId();
                            }

                            // The offset is reset so the filtered request starts at page one, and
                            // the list is cleared when the response arrives.
                            houseOffset = 0;
                            loadCooperationHouses(true);


                        }
                    });
                    return view;
                }
            };
            cooperationFilterFlow.setAdapter(filterAdapter);
            topCooperationFilterFlow.setAdapter(filterAdapter);

        }

        // On every call the data is replaced and the adapter is assigned to both flow layouts
        // again before they are told to redraw.
        filterAdapter.setTagDatas(list);
        cooperationFilterFlow.setAdapter(filterAdapter);
        topCooperationFilterFlow.setAdapter(filterAdapter);
        filterAdapter.notifyDataChanged();
    }


    /**
     * Holds the tag's text view; getView stores it as the tag of the inflated view.
     */
    class TagViewHolder {
        TextView tagText;

        public TagViewHolder(View itemView) {
            tagText = (TextView) itemView.findViewById(R.id.tag_tv);
        }
    }

    public void loadBanners(final int cityId) {
        // The banner request is sent with 3 and the "hft_homeBanner" key; the cityId argument is
        // not part of it.
        app.getHaofangtuoApi().getBannerData(3, "hft_homeBanner", new HttpCallback<HomePageBannerBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString,
                                  HomePageBannerBean data, HttpResult<HomePageBannerBean> response) {
                if (data != null && data != null) {
                    adsList = data.getList();
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg,
                                  PaHttpException e) {

            }

            @Override
            public void onFinal() {
                super.onFinal();
                // An absent or empty list becomes a single placeholder entry, so showBanner still
                // builds a pager and the ad area does not stay empty.
                if (adsList == null || adsList.size() == 0) {
                    adsList = new ArrayList<HomePageBannerBean.AdsBean>();
                    HomePageBannerBean.AdsBean ads = new HomePageBannerBean.AdsBean();
                    ads.setImgUrl("");
                    adsList.add(ads);
                }
                showBanner();
            }
        });
    }

    /****
     * 展示广告轮播
     */
    private void showBanner() {
        // When nothing is loaded yet, this starts a load and builds nothing now; loadBanners'
        // onFinal calls showBanner again once adsList is set.
        if (adsList == null) {
            loadBanners(activity.userInfo.getiCityID());
        }
        // The check skips the fragment transaction when the activity is gone or finishing.
        if (adsList != null && activity != null && !activity.isFinishing()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (adsList != null && adsList.size() > 0) {
                ArrayList<String> bannerUrls = new ArrayList<String>();
                for (HomePageBannerBean.AdsBean ads : adsList) {
                    if (ads != null) {
                        bannerUrls.add(ads.getImgUrl());
                    }
                }

                // A new pager fragment is made on every call and replaces the old one in the
                // container; the bannerPager field then points to the new one.
                bannerPager = new ViewPagerFragment();
                bannerPager.setCardStyle(true);
                bannerPager.setScaleType(ImageView.ScaleType.FIT_XY);
                bannerPager.setCentered(true);
                bannerPager.onAttach(activity);
                bannerPager.setOnItemClickListener(new ViewPagerFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String data) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        if (adsList != null) {
                            // Analytics fields are filled only for positions inside adsList. Any
                            // exception from the lookup or the URL navigation below is caught and
                            // printed.
                            if (position < adsList.size()) {
                                params.put("autoid", String.valueOf(adsList.get(position).getAutoid()));
                                params.put("readid", adsList.get(position).getReadid());
                                params.put("index", String.valueOf(adsList.get(position).getIndex()));
                                params.put("jump_url", adsList.get(position).getJumpUrl());
                            }
                        }
                        StatisHelper.onEventWithParams("HOME_CLICK_BANNER", params);
                        try {
                            UrlNavigator.openUrl(activity, adsList.get(position).getJumpUrl(), 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                bannerPager.setOnPageSelectedListener(new ViewPagerFragment.OnPageSelectedListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // The auto-scroll event is recorded only while the banner was visible at
                        // the last scroll check.
                        if (adVisible) {
                            //广告有滚动事件时用户行为
                            HashMap<String, String> params = new HashMap<String, String>();
                            if (adsList != null) {
                                if (position < adsList.size()) {
                                    params.put("autoid", String.valueOf(adsList.get(position).getAutoid()));
                                    params.put("readid", adsList.get(position).getReadid());
                                    params.put("index", String.valueOf(adsList.get(position).getIndex()));
                                    params.put("jump_url", adsList.get(position).getJumpUrl());
                                }
                            }
                            StatisHelper.onEventWithParams("HOME_AUTO_BANNER", params);
                        }
                    }
                });
                bannerPager.setImageUrls(bannerUrls);
                // Autoplay is enabled only with more than one ad, so a single image or the
                // placeholder stays still.
                if (adsList.size() > 1) {
                    bannerPager.setAutoPlay(true);
                } else {
                    bannerPager.setAutoPlay(false);
                }
                // The first ad's show time, in seconds, sets the interval in milliseconds; for
                // example 5 becomes 5000. A show time of 0 or less keeps the pager's default.
                if (adsList.get(0).getShowTime() > 0) {
                    bannerPager.setInterval(adsList.get(0).getShowTime() * 1000);
                }
                transaction.replace(R.id.main_frg_adver_fl, bannerPager);
                adverLayout.setVisibility(View.VISIBLE);
            }
            try {
                // commitAllowingStateLoss avoids the IllegalStateException a normal commit throws
                // after the state has been saved; any other exception is dropped.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    private void openNewHouseList() {
        // greenChannel makes ARouter skip its interceptors for this navigation.
        ARouter.getInstance().build("/view/internalNewHouseList").withString("referer_m", "qblp").greenChannel().navigation();
    }

    private void openFilteredHouseList(NewHouseFilterResult filterResult) {
        ARouter.getInstance().build("/view/internalNewHouseList").withParcelable("filterResult", filterResult)
                .withString("referer_m", "kjbq").greenChannel().navigation();
    }


    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, MainHomeTabFragment.class);
        // Only the map preview is routed through this handler. It passes the held nearbyBean,
        // which may be null if the preview was shown without data.
        switch (v.getId()) {
            case R.id.map_scan_ll:
                StatisHelper.onEventPa("HOME_CLICK_FJFX");

                ARouter.getInstance().build("/view/mapRouteMainActivity").withString("referer_m", "fjfx").withObject("map_find_house_nearbycahe"
                        , (Object) nearbyBean).greenChannel().navigation();
                break;
        }
    }

    private void resolveCity() {
        String cityName = "";
        // The cached current city supplies both the name and the id. If the name is missing or
        // empty, the user's city is written into the cache as the XF city.
        CityInfo cityInfo = CityCacheManager.getInstance(getContext()).getCurrentCity();
        if (null != cityInfo) {
            cityName = cityInfo.getCityName();
            cityId = cityInfo.getCityId();
        }

        if (null == cityName || "".equals(cityName)) {
            XFCityInfo cityInfo1 = new XFCityInfo();
            cityInfo1.setCityId(activity.userInfo.getiCityID());
            cityInfo1.setCityName(activity.userInfo.getsCityName());
            CityCacheManager.getInstance(getContext()).setCurrentCity(CityType.XF, cityInfo1);

        }
        // An id of 0 or -1 falls back to the user's city id, including the case where the cache
        // held no city and cityId stayed 0.
        if (cityId == -1 || cityId == 0) {
            cityId = activity.userInfo.getiCityID();
        }

    }

    //    启动页数据
    private void loadLaunchImage() {
        // The request is sent with 1 and the "hft_start" key; only the first entry is used, and
        // only if its image URL is non-empty.
        app.getHaofangtuoApi().getBannerData(1, "hft_start", new HttpCallback<HomePageBannerBean>() {
            @Override
            public void onSuccess(int statusCode, String responseString, HomePageBannerBean data
                    , HttpResult<HomePageBannerBean> response) {
                if (data != null) {

                    ArrayList<HomePageBannerBean.AdsBean> adsBeans = data.getList();
                    if (null != adsBeans && adsBeans.size() > 0 && !TextUtils.isEmpty(adsBeans.get(0).getImgUrl())) {
                        launchAd = adsBeans.get(0);

                        long timestamp = Long.parseLong(PhoneDialer.currentTimestamp());

                        // An ad whose end time is earlier than the current timestamp is skipped,
                        // and nothing is downloaded.
                        if (timestamp > launchAd.getEndTime()) {
                            return;

                        } else {
                            String url = launchAd.getImgUrl();
                            // The file name is the text after the last '/' and before a following
                            // '?'. For example, ".../img/a.jpg?v=2" gives "a.jpg". Without a '?'
                            // after the last slash, the rest of the URL is used.
                            int nameIndex = url.lastIndexOf("/");
                            int versionIndex = url.indexOf("?");
                            if (versionIndex > nameIndex) {
                                imageName = url.substring(nameIndex + 1, versionIndex);
                            } else {
                                imageName = url.substring(nameIndex + 1);
                            }

                            //比较是否有缓存
                            String imgJsonStr = PreferenceHelper.getInstance(activity)
                                    .getString("hftLaunchImgKey");
                            if (!TextUtils.isEmpty(imgJsonStr)) {
                                HomePageBannerBean.AdsBean adsBean = JsonUtil.fromJson(imgJsonStr, HomePageBannerBean.AdsBean.class);
                                if (adsBean != null) {
                                    String cachedUrl = adsBean.getImgUrl();
                                    if (!TextUtils.isEmpty(cachedUrl) && !TextUtils.isEmpty(cachedUrl) && cachedUrl.contains(imageName)) {
                                        return;
                                    }
                                }
                            }
                            cacheLaunchImage(url);
                        }


                    }

                }
            }


            @Override
            public void onFailure(int errCode, String errMsg,
                                  PaHttpException e) {
            }

        });
    }

    private void cacheLaunchImage(String url) {

        // Downloads on the IO scheduler and saves the image under imageName. The preference is
        // written on the main thread afterwards.
        if (!TextUtils.isEmpty(url)) {
            if (imageDownloader == null)
                imageDownloader = new ImageSaver(getActivity());

            io.reactivex.Flowable.just(url).map(new Function<String, String>() {

                @Override
                public String apply(@NonNull String url) throws IOException {
                    return imageDownloader.saveToFile(getActivity(), url, imageName);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String path) {
                    if (!TextUtils.isEmpty(path)) {
                        // The ad is saved with its URL replaced by the local path; the next
                        // loadLaunchImage compares against this saved path.
                        launchAd.setImgUrl(path);
                        PreferenceHelper.getInstance(activity).putString("hftLaunchImgKey",
                                JsonUtil.toJson(launchAd));
                    }
                    //删除老的缓存图
                    if (!TextUtils.isEmpty(cachedImagePath)) {
                        File file = new File(cachedImagePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // Failures are only logged, and the preference stays unchanged, so the next
                    // loadLaunchImage tries the download again.
                    LogUtil.log(BaseActivity.TAG, "launch image cache failed: " + throwable);
                }
            });
        }

    }

    @Override
    public void onCityChanged(CityType cityType, CityInfo cityInfo) {
        // Only XF city changes reload the tab; other city types are ignored.
        if (cityType == CityType.XF) {
            // cityId is assigned before the reloads because both requests read it. The tag filter
            // and the offset are cleared so the new city starts unfiltered from page one.
            cityId = cityInfo.getCityId();
            selectedTagId = 0;
            selectedTagPosition = -1;
            /******获取附近的楼盘数据********/
            loadNearbyMap();
            houseOffset = 0;
            loadCooperationHouses(false);
        }
    }
}
