/*
 * A screen that lists new-house projects for one city. It offers a two-panel category bar for
 * region and filters, a keyword search, and a city picker. On setup, isAutoCheckEnabled resolves
 * the city and then calls loadFilterData, which fetches that city's filter options and then the
 * first list page through loadHouseList. Every change of region, filter, search result or city
 * clears the paging state and calls loadHouseList again. The shared fields filterResult, tagIds,
 * keyword and cityId make up the query. The flags isLoadingMore, isCityChanged and isFirstLoad
 * tell the list callback whether to append results and which empty message to show.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.newhouse.NewHouseFilterResult;
import com.fenralia.haofangtuo.api.xf.LouPanFilterBean;
import com.fenralia.haofangtuo.base.BaseFilterListActivityNew;
import com.fenralia.haofangtuo.business.customer.CustomerTally;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.city.CityChangeListener;
import com.fenralia.haofangtuo.common.city.CityInfo;
import com.fenralia.haofangtuo.common.city.CityType;
import com.fenralia.haofangtuo.common.city.store.CityCacheManager;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.categroybar.CategoryBar;
import com.fenralia.haofangtuo.widget.categroybar.ConditionContainer;
import com.fenralia.haofangtuo.widget.categroybar.FilterMode;
import com.fenralia.haofangtuo.widget.categroybar.NewConditionItem;
import com.fenralia.haofangtuo.widget.categroybar.RangeConditionItem;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/view/internalNewHouseList")
@Instrumented
public class NewHouseFilterListActivity extends BaseFilterListActivityNew implements CityChangeListener {
    /**
     * Holds the current selection that every list request reads. It is swapped for a fresh
     * NewHouseFilterResult whenever filters are cleared, and it is never left null after
     * isAutoCheckEnabled runs.
     */
    @Autowired(name = "filterResult")
    NewHouseFilterResult filterResult;


    /**
     * A value of -1 means no city was passed in, so initCity fills it from the cache or the user
     * profile. A value of 0 is sent after a keyword search and marks the category bar as having no
     * city.
     */
    @Autowired(name = "city_id")
    int cityId = -1;

    @Autowired(name = "city_name")
    String cityName = "";
    /**
     * The request code and result-extra keys for the city picker, which onActivityResult uses to
     * recognise and read its reply.
     */
    private int cityRequestCode;
    private String cityIdKey, cityNameKey;
    private CityInfo currentCity;

    /**
     * The city that the current filter options belong to. onActivityResult compares it with the
     * picked city to decide whether the selected conditions must be wiped.
     */
    private int lastCityId = -1;

    /**
     * The item offset of the next page: 0 for a fresh list, or the adapter's item count when
     * loading more.
     */
    private int pageOffset = 0;
    private int pageSize = 20;
    private ArrayList<HftNewHouseListBean> houseList;
    private NewHouseListAdapter houseListAdapter;
    /**
     * The selected tag ids joined with commas, for example "4,7", or "" when none is selected.
     */
    private String tagIds;
    /**
     * Sent as the search radius only when the nearby condition is on.
     */
    private String distance = "3";
    private String keyword = "";
    /**
     * Set to true only by recordPageStats. It makes the list callback append to houseList instead
     * of replacing it.
     */
    private boolean isLoadingMore = false;
    /**
     * These two flags make an empty first page show the city-has-no-projects message instead of
     * the filter or search message. Both are cleared once a non-empty first page arrives.
     */
    private boolean isCityChanged = false;
    private boolean isFirstLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Registers for city changes and is paired with removeListener in onDestroy.
        CityCacheManager.getInstance(this).addListener(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhouse_filterlist;
    }

    @Override
    protected void initHeader() {
        titleText = (TextView) findViewById(R.id.title_pagelabel_tv);
        rightText = (TextView) findViewById(R.id.right_tv);
        rightIcon = (IconFontTextView) findViewById(R.id.title_back_tv);
        titleIcon = (IconFontTextView) findViewById(R.id.city_gps_point);
        categoryBar = (CategoryBar) findViewById(R.id.ablwf_filter_cfv);
        categoryBar.setFilterCallback(this);
        listView = (SwipeRefreshRecyclerView) findViewById(R.id.common_list_view);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_newhouse_search);
        searchEdit = (IconEditText) findViewById(R.id.iet_newhouse_search);
        searchBgLayout = (LinearLayout) findViewById(R.id.biguiyuan_tab_ll);
        searchLine = findViewById(R.id.tab_bottom_line);
        tab1Text = (TextView) findViewById(R.id.activity_bgy_home_select_text1);
        tab2Text = (TextView) findViewById(R.id.activity_bgy_home_select_text2);
        tab1Flag = findViewById(R.id.activity_bgy_home_select_flag1);
        tab2Flag = findViewById(R.id.activity_bgy_oversea_select_flag2);
        tab1Layout = (RelativeLayout) findViewById(R.id.activity_bgy_home_select_rl1);
        tab2Layout = (RelativeLayout) findViewById(R.id.activity_bgy_home_select_rl2);

    }

    @Override
    public void onCityChanged(CityType type, CityInfo cityInfo) {
        // Only changes of type XF are applied here. This updates the city fields but starts no
        // reload.
        if (type == CityType.XF) {
            cityId = cityInfo.getCityId();
            cityName = cityInfo.getCityName();
        }
    }

    /**
     * Runs the main setup. The steps are ordered: the city is resolved before lastCityId and the
     * category bar use it, and filterResult is made non-null before loadFilterData leads to
     * loadHouseList reading it. EventBus registration here is undone in onDestroy.
     */
    @Override
    protected void isAutoCheckEnabled() {
        isFirstLoad = true;
        EventBus.getDefault().register(this);
        initRefresh();
        initCity();
        // Records the resolved city, so a later pick of the same city keeps the current
        // conditions.
        lastCityId = cityId;
        isNewVersion(cityName);
        houseList = new ArrayList<>();
        searchEdit.setHint(getString(R.string.search_xf_house_hint_tip));
        // The clear icon drops the keyword, filters and tags, then reloads from offset 0. It does
        // not reset the category bar's selections.
        searchEdit.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseFilterListActivity.class);
                StatisHelper.onEventPa("XF_LIST_SEARCH_DELETE");
                keyword = "";
                searchEdit.setText("");
                filterResult = new NewHouseFilterResult();
                tagIds = "";
                resetPaging();
            }
        });
        // A filter passed in through the launch extras keeps its single tag id as the starting
        // tagIds string.
        if (filterResult == null) {
            filterResult = new NewHouseFilterResult();
        } else {
            tagIds = String.valueOf(filterResult.getiTagId());
        }
        // This loading view is dismissed in either callback of loadFilterData.
        showDefaultLoading(new String[0]);
        loadFilterData();
    }

    private void initRefresh() {
        titleText.setText("国内新盘");
        rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseFilterListActivity.class);
                NewHouseFilterListActivity.this.finish();
            }
        });
    }

    /**
     * Falls back in order: launch extras, then the cached current city, then the user profile.
     */
    private void initCity() {
        // Request code and result keys for the city picker, used whether or not a city was passed
        // in.
        cityRequestCode = 10000;
        cityIdKey = "CURRENT_CITY_ID";
        cityNameKey = "CURRENT_CITY_NAME";
        // Both a name and a positive id are needed to keep the passed-in city. For example,
        // city_id 12 with an empty name still falls back.
        if (TextUtils.isEmpty(cityName) || cityId <= 0) {
            currentCity = CityCacheManager.getInstance(getApplicationContext()).getCurrentCity();
            if (currentCity != null) {
                cityId = currentCity.getCityId();
                cityName = currentCity.getCityName();
            }
            // The profile is used only if the id is still -1. If the cache gave no city and the
            // extra was 0, the id stays 0.
            if (cityId == -1 && userInfo != null) {
                cityId = userInfo.getiCityID();
                cityName = userInfo.getsCityName();
            }
        }
    }

    @Override
    protected void onRightTextClick() {
        HashMap<String, String> param = new HashMap<>();
        param.put("city_id", String.valueOf(cityId));
        StatisHelper.onEventWithParams("XF_CLICK_LIST_CHOOSECITY", param);
        // Closes both open condition panels before leaving the screen.
        categoryBar.cancel(categoryBar.getFilterContainer());
        categoryBar.cancel(categoryBar.getRegionContainer());
        // The picker's reply arrives in onActivityResult under cityRequestCode.
        ARouter.getInstance().build("/view/homeCitySelect").withInt("cityId", cityId).withInt("from", cityRequestCode).withString("referer_m", "csxz").navigation(this, cityRequestCode);
    }

    private void loadFilterData() {
        // The filter options depend on cityId. On success the options are applied first, then the
        // first list page is requested. On failure no list is loaded.
        app.getHaofangtuoApi().getNewlouPanFilter(cityId, new HttpCallback<LouPanFilterBean>() {
            @Override
            public void onSuccess(int code, String msg, LouPanFilterBean filterBean, HttpResult httpResult) {
                applyFilterBean(filterBean);
                dismissLoading();
                resetPaging();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg, new String[0]);
            }
        });
    }

    /**
     * Loads the next page. With 40 items already shown, the request asks for offset 40 and the
     * results are appended.
     */
    @Override
    protected void recordPageStats() {
        StatisHelper.onEventPa("XF_LOAD_LIST_LOADMORE");
        isLoadingMore = true;
        pageOffset = houseListAdapter.getItemCount();
        loadHouseList();
    }

    @Override
    protected void registerUpgradeReceiver() {
        // Reloads from the first page.
        resetPaging();
    }

    @Override
    protected void getListParamBuilder() {
        StatisHelper.onEventPa("XF_CLICK_LIST_SEARCH");
        categoryBar.cancel(categoryBar.getFilterContainer());
        categoryBar.cancel(categoryBar.getRegionContainer());
        // Stores the house type and its display name per user id in preferences before opening the
        // search screen.
        PreferenceHelper.getInstance(this).putInt((getUserID() + "_houseType"), 2);
        PreferenceHelper.getInstance(this).putString((getUserID() + "_houseTypeName"), "新房");
        // Uses request code 200. The result goes to the branch of onActivityResult that does not
        // handle the city picker, which sets cityId to 0.
        ARouter.getInstance().build("/view/houseSearch").withInt("ENTERFLAG", 2).withInt("cityid", 0).withString("key_word", keyword).withString("referer_m", "ss").navigation(this, 200);
    }

    @Override
    protected void onConditionConfirmed(ConditionContainer currentContainer) {
        isLoadingMore = false;
        pageOffset = 0;
        if (currentContainer == categoryBar.getRegionContainer()) {
            NewConditionItem regionItem = currentContainer.getConditionItem().firstSelectedSubItem();
            // Nothing is selected, so the list is not reloaded.
            if (regionItem.isEmpty())
                return;
            // An id of 0 at this level is the branch that holds districts and blocks. For other
            // ids nothing is stored, and control falls through to the reload at the end.
            if (regionItem.id == 0) {
                NewConditionItem districtConditionItem = regionItem.firstSelectedSubItem();
                filterResult.setNearbyCondition(false);
                // Unlimited clears both region and block. It reloads, logs only these two ids, and
                // returns early.
                if (districtConditionItem.id == 0) { /** 不限 **/
                    filterResult.setiRegionId(0);
                    filterResult.setiBlockID(0);
                    categoryBar.setFristTabText(districtConditionItem.name);
                    loadHouseList();
                    HashMap<String, String> param = new HashMap<>();
                    param.put("region_id", "0");
                    param.put("block_id", "0");
                    StatisHelper.onEventWithParams("XF_CLICK_LIST_FILTER", param);
                    return;
                } else if (districtConditionItem.id == -100) { /** 附近 **/
                    filterResult.setiRegionId(0);
                    filterResult.setiBlockID(0);
                    filterResult.setNearbyCondition(true);
                    categoryBar.setFristTabText(districtConditionItem.name);
                    loadHouseList();
                    HashMap<String, String> param = new HashMap<>();
                    param.put("latitude", app.getLaititude());
                    param.put("longitude", app.getLongitude());
                    StatisHelper.onEventWithParams("XF_CLICK_LIST_FILTER", param);
                    return;
                } else {
                    // A concrete district is stored, and its block is read next.
                    filterResult.setiRegionId(districtConditionItem.id);
                }
                NewConditionItem blockConditionItem = districtConditionItem.firstSelectedSubItem();
                boolean isOk = false;
                // A block id of 0 is stored and shown, but does not highlight the tab. A missing
                // block does highlight it.
                if (blockConditionItem != null) {
                    filterResult.setiBlockID(blockConditionItem.id);
                    categoryBar.setFristTabText(blockConditionItem.name);
                    if (blockConditionItem.id != 0) {
                        isOk = true;
                    }
                } else {
                    isOk = true;
                }
                if (isOk) {
                    categoryBar.setFristTabStyleHighLight(true);
                }
            } else {
                int subwayLineId = regionItem.id;
            }
        } else if (currentContainer == categoryBar.getFilterContainer()) {
            boolean hasCondition = false;
            NewConditionItem filterConditionItem = currentContainer.getConditionItem();
            // The sub-items are read by fixed ids: 0 price, 1 layout, 2 discount, 3 tags, 4 house
            // type and 5 developer. Item 0 is cast to a range.
            RangeConditionItem priceItem = (RangeConditionItem) filterConditionItem.subItemById(0);
            if (!priceItem.isEmpty()) {
                // An end left at its limit is sent as 0. For example, with min 0, max 1000 and a
                // picked range of 200 to 1000, minPrice becomes 200 and maxPrice becomes 0.
                if (priceItem.from > priceItem.min) {
                    filterResult.setMinPrice(priceItem.from);
                    hasCondition = true;
                } else {
                    filterResult.setMinPrice(0);
                }
                if (priceItem.to < priceItem.max) {
                    filterResult.setMaxPrice(priceItem.to);
                    hasCondition = true;
                } else {
                    filterResult.setMaxPrice(0);
                }
            } else {
                filterResult.setMinPrice(0);
                filterResult.setMaxPrice(0);
            }
            NewConditionItem layoutItem = filterConditionItem.subItemById(1).firstSelectedSubItem();
            if (layoutItem != null) {
                filterResult.setiLayoutType(layoutItem.id);
                hasCondition = true;
            } else {
                filterResult.setiLayoutType(0);
            }
            NewConditionItem youhuiItem = filterConditionItem.subItemById(2).firstSelectedSubItem();
            if (youhuiItem != null) {
                filterResult.setiYouhuiType(youhuiItem.id);
                hasCondition = true;
            } else {
                filterResult.setiYouhuiType(0);
            }
            NewConditionItem tagItem = filterConditionItem.subItemById(3);
            // Each selected tag adds "id,". For example, tags 4 and 7 give "4,7," and the trailing
            // comma is trimmed below to "4,7".
            StringBuilder ids = new StringBuilder();
            for (NewConditionItem item : tagItem.subItems) {
                if (item != null && item.selected) {
                    ids.append(item.id).append(",");
                }
            }
            if (!TextUtils.isEmpty(ids.toString())) {
                tagIds = ids.substring(0, ids.length() - 1);
                hasCondition = true;
            } else {
                tagIds = "";
            }
            NewConditionItem houseTypeItem = filterConditionItem.subItemById(4).firstSelectedSubItem();
            if (houseTypeItem != null) {
                filterResult.setiHouseType(houseTypeItem.id);
                hasCondition = true;
            } else {
                filterResult.setiHouseType(0);
            }
            NewConditionItem devItem = filterConditionItem.subItemById(5).firstSelectedSubItem();//开发商
            if (devItem != null) {
                filterResult.setDevId(devItem.id);
                hasCondition = true;
            } else {
                filterResult.setDevId(0);
            }
            // The filter tab is highlighted only if at least one filter differs from its default.
            if (hasCondition) {
                categoryBar.setSecondTabStyleHighLight(true);
            }
        }
        // Both panel paths that do not return early end here. They reload and log the stored
        // values.
        loadHouseList();
        HashMap<String, String> param = new HashMap<>();
        param.put("region_id", String.valueOf(filterResult.getiRegionId()));
        param.put("block_id", String.valueOf(filterResult.getiBlockID()));
        param.put("house_type", String.valueOf(filterResult.getiHouseType()));
        param.put("layout_type", String.valueOf(filterResult.getiLayoutType()));
        param.put("discount_type", String.valueOf(filterResult.getiYouhuiType()));
        param.put("tag_id", String.valueOf(filterResult.getiTagId()));
        param.put("min_price", String.valueOf(filterResult.getMinPrice()));
        param.put("max_price", String.valueOf(filterResult.getMaxPrice()));
        param.put("dev_id", String.valueOf(filterResult.getDevId()));
        StatisHelper.onEventWithParams("XF_CLICK_LIST_FILTER", param);
    }

    /**
     * Starts a fresh list: the next response replaces the current items and rebuilds the adapter.
     */
    private void resetPaging() {
        isLoadingMore = false;
        pageOffset = 0;
        loadHouseList();
    }

    private void loadHouseList() {
        // The spinner is stopped in the failure callback here, and by listView.onCompleted on
        // success.
        listView.setRefreshing(true);
        // Latitude, longitude and distance are sent only when the nearby condition is set;
        // otherwise they are null.
        app.getHaofangtuoApi().getBrandLouPanListNew(0, cityId, pageOffset, pageSize, filterResult.getiRegionId(), filterResult.getiBlockID(),
                filterResult.getiHouseType(), filterResult.getiLayoutType(), filterResult.getiYouhuiType(), tagIds, 0,
                filterResult.isNearbyCondition() ? app.getLaititude() : null,
                filterResult.isNearbyCondition() ? app.getLongitude() : null,
                filterResult.isNearbyCondition() ? distance : null,
                keyword, 0,
                filterResult.getMinPrice(), filterResult.getMaxPrice(), filterResult.getDevId(),
                new HttpCallback<ListBaseBean<HftNewHouseListBean>>() {
                    @Override
                    public void onSuccess(int code, String msg, ListBaseBean<HftNewHouseListBean> bean, HttpResult<ListBaseBean<HftNewHouseListBean>> httpResult) {
                        // When loading more, items are appended to the existing adapter. Otherwise
                        // the list is refilled and a new adapter is set.
                        if (isLoadingMore) {
                            houseList.addAll(bean.getList());
                        } else {
                            houseList.clear();
                            houseList.addAll(bean.getList());
                            houseListAdapter = new NewHouseListAdapter(NewHouseFilterListActivity.this, houseList,false);
                            listView.setAdapter(houseListAdapter);
                            // An empty first page shows the city message after a city change or
                            // the first load. Otherwise it shows the filter message when the
                            // keyword is empty, or the search message when it is not.
                            if (bean.getList().size() == 0) {
                                if (isCityChanged || isFirstLoad) {
                                    listView.showEmptyViewMsg(true, "该城市无楼盘", "您可以看看其他城市",R.drawable.city_no_result);
                                    isFirstLoad = false;
                                } else {
                                    if (TextUtils.isEmpty(keyword))
                                        listView.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试",R.drawable.shaixuan_no_result);
                                    else
                                        listView.showEmptyViewMsg(true, "无搜索结果", "您可以换个搜索条件试试",R.drawable.search_no_result);
                                }
                            } else {
                                listView.showEmptyView(false);
                                isCityChanged = false;
                                isFirstLoad = false;
                            }
                        }
                        // The category bar is told whether the response carries a city, based on
                        // whether its city id is 0.
                        if (bean.getCityId() == 0) {
                            categoryBar.setIsnoCity(true);
                        } else {
                            categoryBar.setIsnoCity(false);
                        }
                        houseListAdapter.notifyDataSetChanged();
                        // A page shorter than pageSize ends load-more. For example, 13 results out
                        // of 20 turns it off, while a full 20 keeps it on.
                        if (bean.getList().size() < pageSize) {
                            listView.setIsLoadMore(false);
                        } else {
                            listView.setIsLoadMore(true);
                        }
                        listView.onCompleted();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        listView.setRefreshing(false);
                        listView.showNetWorkErr(true);
                    }
                });
    }


    @Override
    public FilterMode setFiterMode() {
        return FilterMode.ENTER;
    }

    @Override
    protected void hideDownloadDialog() {
        StatisHelper.onEventPa("PUBLIC_CLICK_DELETE");
    }

    /**
     * Closes the screen when a CustomerTally posted on EventBus has getFirst() equal to 3.
     */
    @Subscribe
    public void onEvent(CustomerTally tally) {
        if (tally.getFirst() == 3) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(String str) {
        if ("delete".equals(str)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies that carry no data are ignored, so cancelling a picker changes nothing.
        if (data != null) {
            if (requestCode == cityRequestCode) {
                isLoadingMore = false;
                pageOffset = 0;
                // If the picker returns no id, the city id defaults to 1.
                cityId = data.getIntExtra(cityIdKey, 1);
                cityName = data.getStringExtra(cityNameKey);
                keyword = "";
                searchEdit.setText(keyword);
                isNewVersion(cityName);
                if (cityId == 0) {
                    categoryBar.setIsnoCity(true);
                } else {
                    categoryBar.setIsnoCity(false);
                }
                showDefaultLoading(new String[0]);
                isCityChanged = true;
                // Conditions are wiped only when the city really changed. Picking the same city
                // keeps them and just reloads its options.
                if (lastCityId != cityId) {
                    lastCityId = cityId;
                    clearConditions();
                    categoryBar.getRegionContainer().getConditionItem().reset();
                    categoryBar.getFilterContainer().getConditionItem().reset();
                    categoryBar.setFristTabText("区域");
                    categoryBar.setFristTabStyleHighLight(false);
                    categoryBar.setSecondTabStyleHighLight(false);
                    filterResult = new NewHouseFilterResult();
                    tagIds = "";
                }
                // The filter options are reloaded for the new city, and the list reloads when that
                // request succeeds.
                loadFilterData();
            } else {
                // Any other request code with data, such as the search screen's 200, is read as a
                // search result that carries a keyword.
                isLoadingMore = false;
                pageOffset = 0;
                SearchResultData result = data.getParcelableExtra("data");
                keyword = result.getKeyword();
                searchEdit.setText(keyword);
                // A keyword search runs with city 0 and with all filters cleared.
                cityId = 0;
                filterResult = new NewHouseFilterResult();
                tagIds = "";
                isCityChanged = false;
                clearConditions();
                isNewVersion(getResources().getString(R.string.unlimit));
                resetPaging();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Undoes the city listener added in onCreate and the EventBus registration made in
        // isAutoCheckEnabled.
        CityCacheManager.getInstance(this).removeListener(this);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
