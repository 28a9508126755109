/*
 * Shows a paged list of housing projects for one zone code in one of two modes: listMode 0 calls
 * loadBrandList, which sends the city and every PrefectureFilterResult value, and listMode 1 calls
 * loadHwList, which sends only the zone code, paging and keyword. The blockTypes extra decides
 * whether one mode is fixed or tabs switch between both. Each fresh load resets pageOffset to 0
 * and builds a new adapter over houseList, while recordPageStats appends the next page. The city
 * is cached in preferences per user and zone code, and results from the city picker and search
 * pages reset state before reloading.
 */
package com.fenralia.haofangtuo.business.individualloupan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.xf.LouPanFilterBean;
import com.fenralia.haofangtuo.base.BaseFilterListActivity;
import com.fenralia.haofangtuo.business.customer.CustomerTally;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.categroybar.ConditionContainer;
import com.fenralia.haofangtuo.widget.categroybar.FilterMode;
import com.fenralia.haofangtuo.widget.categroybar.NewConditionItem;
import com.fenralia.haofangtuo.widget.categroybar.RangeConditionItem;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path= "/view/exclusiveHouseController")
@Instrumented
public class PrefectureLoupanListActivity extends BaseFilterListActivity {

    /**
     * -1 means no city is known yet. isAutoCheckEnabled then falls back to the user's city, and
     * loadBrandList replaces the value with the city the server returns.
     */
    protected int cityId = -1;
    /**
     * Zone code sent with both list requests, built into the city cache keys and passed on to the
     * search and city pages; stays 1 if the intent lacks it.
     */
    @Autowired(name = "_individualCode")
    int individualCode=1;
    /**
     * Only a value other than 1 changes the search layout: above 1 hides it, below 1 shows it, so
     * 0 shows it and 2 hides it.
     */
    @Autowired(name = "search")
    int searchMode = 1;
    /**
     * Comma-separated mode list: a single entry of "1" fixes mode 0, any other single entry fixes
     * mode 1, and two or more entries show the mode tabs.
     */
    @Autowired(name = "block")
    String blockTypes ="1,2";
    /**
     * Text placed in pageLabel during setup.
     */
    @Autowired(name = "name")
    String pageTitle="";

    /**
     * Rebuilt on every fresh load; recordPageStats reads its item count as the next page offset.
     */
    private LoupanListAdapter listAdapter;
    /**
     * Passed to each new adapter; load-more appends to it and a fresh load clears and refills it
     * before notifyDataSetChanged.
     */
    private ArrayList<HftNewHouseListBean> houseList;
    /**
     * Replaced with a fresh instance when filter data loads, when tab 1 is chosen and when a
     * search result arrives, which drops any earlier filter values.
     */
    private PrefectureFilterResult filterResult;
    private String cityName = "";
    private String keyword = "";
    private int listMode = 0;// 0：楼盘列表，1：海外房源
    /**
     * Start index sent to the server: 0 on fresh loads, the adapter's item count on load-more.
     */
    private int pageOffset = 0;
    /**
     * A returned page with fewer than this many items turns load-more off.
     */
    private int pageSize = 20;
    /**
     * Sent as 1 by loadBrandList until its first successful response, then as 0.
     */
    private boolean firstRequest = true;
    /**
     * Set to 10002 in setup and sent to the city picker; onActivityResult matches the literal
     * 10002 rather than this field.
     */
    protected int cityRequestCode;

    /**
     * Radius sent only while the nearby condition is set, together with the app's latitude and
     * longitude; null is sent otherwise.
     */
    private String nearbyRange = "3";
    /**
     * Built from the user id, fixed text and individualCode, so each user and zone keeps its own
     * city; onActivityResult also uses both keys as the extra names of the city picker's result.
     */
    private String cityIdCacheKey;
    private String cityNameCacheKey;
    /**
     * Set only by recordPageStats; while true a successful load appends instead of replacing.
     * Fresh loads and failures clear it.
     */
    private boolean isLoadingMore = false;
    /**
     * These four flags pick the empty-list message: the city message shows on the first load or
     * after a city change, until a fresh load returns items or a search result arrives.
     */
    private boolean brandCityChanged = false;
    private boolean hwCityChanged = false;
    private boolean brandFirstLoad = true;
    private boolean hwFirstLoad = true;


    /**
     * Loads the next page for the current mode, starting after the items already shown: with 40
     * items in the adapter the request asks from offset 40.
     */
    @Override
    protected void recordPageStats() {

        isLoadingMore = true;
        pageOffset = listAdapter.getItemCount();
        if (listMode == 1) {
            loadHwList();
        } else {
            loadBrandList();
        }
    }

    /**
     * Reloads the first page of the current mode.
     */
    @Override
    protected void registerUpgradeReceiver() {
        initTitleBar();
    }


    /**
     * Opens the search page for the current mode after storing a house type (8 for mode 1, 6 for
     * mode 0) and its name under user-scoped preference keys. Mode 0 first clears the filter and
     * region selections. Request codes 201 and 200 bring the result back to the else branch of
     * onActivityResult, where 200 also resets the city.
     */
    @Override
    protected void getListParamBuilder() {
        if(listMode==1){
            PreferenceHelper.getInstance(PrefectureLoupanListActivity.this).putInt(getUserID() + "_houseType",8);
            PreferenceHelper.getInstance(PrefectureLoupanListActivity.this).putString(getUserID() + "_houseTypeName", "示例地产海外专区");
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/houseSearch").withString("referer_m", "ss").withInt("ENTERFLAG",8)
                    .withInt("cityid", 0).withString("key_word", keyword)
                    .withInt("area_type", individualCode).withInt("block", listMode).navigation(PrefectureLoupanListActivity.this, 201);
            StatisHelper.onEventPa("CLICK_SS");
        }else{
            categoryBar.cancel(categoryBar.getFilterContainer());
            categoryBar.cancel(categoryBar.getRegionContainer());
            PreferenceHelper.getInstance(PrefectureLoupanListActivity.this).putInt(getUserID() + "_houseType", 6);
            PreferenceHelper.getInstance(PrefectureLoupanListActivity.this).putString(getUserID() + "_houseTypeName", "示例地产");
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/houseSearch").withString("referer_m", "ss").withInt("ENTERFLAG", 6)
                    .withInt("cityid", 0).withString("key_word", keyword)
                    .withInt("area_type", individualCode).withInt("block", listMode).navigation(PrefectureLoupanListActivity.this, 200);
            StatisHelper.onEventPa("CLICK_SS");

        }
    }

    /**
     * Drops the keyword from state and from the search box, then reloads the first page.
     */
    @Override
    protected void hideDownloadDialog() {
        keyword = "";
        searchEdit.setText(keyword);
        initTitleBar();
    }

    @Override
    public FilterMode setFiterMode() {
        return FilterMode.ENTER;
    }

    /**
     * Copies the confirmed selection into filterResult, then shows loading and reloads the first
     * page. Paging is reset first, even for an empty region selection that returns without
     * loading.
     */
    @Override
    protected void onConditionConfirmed(ConditionContainer container) {
        isLoadingMore = false;
        pageOffset = 0;
        NewConditionItem item;
        if (container == categoryBar.getRegionContainer()) {
            item = container.getConditionItem().firstSelectedSubItem();
            // Nothing chosen in the region bar: returns with paging reset but no reload.
            if (item.isEmpty()) {
                return;
            }
            if (item.id == 0) { // 区域
                // Top item 0 is the area list; its selected sub item chooses no restriction (0),
                // nearby (-100) or a region whose own selected sub item gives the block.
                NewConditionItem item_1 = item.firstSelectedSubItem();
                filterResult.setNearbyCondition(false);
                if (item_1.id == 0) { // 不限区域
                    showDefaultLoading();
                    filterResult.setiRegionID(0);
                    filterResult.setiBlockID(0);
                    // Loads directly and returns, skipping the shared reload at the end of the
                    // method.
                    loadBrandList();
                    return;
                } else if (item_1.id == -100) { // 周边
                    filterResult.setiRegionID(0);
                    filterResult.setiBlockID(0);
                    filterResult.setNearbyCondition(true);
                    showDefaultLoading();
                    loadBrandList();
                    return;
                } else { // 具体区域
                    filterResult.setiRegionID(item_1.id);
                    item_1 = item_1.firstSelectedSubItem();
                    if (item_1 != null) {
                        filterResult.setiBlockID(item_1.id);
                    }
                }
            } else {
                int lineId = item.id;

            }
        } else if (container == categoryBar.getFilterContainer()) {
            // Sub item 0 is a price range; a bound at its limit counts as unset and is sent as 0.
            // Example: with min 0 and max 1000, choosing 200 to 1000 gives minPrice 200 and
            // maxPrice 0.
            item = container.getConditionItem();
            RangeConditionItem rangeItem = (RangeConditionItem) item.subItemById(0);
            if (rangeItem.isEmpty()) {
                filterResult.setMinPrice(0);
                filterResult.setMaxPrice(0);
            } else {
                if (rangeItem.from > rangeItem.min) {
                    filterResult.setMinPrice(rangeItem.from);
                } else {
                    filterResult.setMinPrice(0);
                }
                if (rangeItem.to < rangeItem.max) {
                    filterResult.setMaxPrice(rangeItem.to);
                } else {
                    filterResult.setMaxPrice(0);
                }
            }

            // Sub items 1 to 4 each map to one field, and no selection writes 0, the unrestricted
            // value.
            NewConditionItem item_1 = item.subItemById(1).firstSelectedSubItem(); // 户型
            if (item_1 != null) {
                filterResult.setiLayoutType(item_1.id);
            } else {
                filterResult.setiLayoutType(0);
            }

            item_1 = item.subItemById(2).firstSelectedSubItem(); // 标签
            if (item_1 != null) {
                filterResult.setiTagId(item_1.id);
            } else {
                filterResult.setiTagId(0);
            }

            item_1 = item.subItemById(3).firstSelectedSubItem(); // 优惠
            if (item_1 != null) {
                filterResult.setiYouhuiType(item_1.id);
            } else {
                filterResult.setiYouhuiType(0);
            }

            item_1 = item.subItemById(4).firstSelectedSubItem(); // 房源类型
            if (item_1 != null) {
                filterResult.setiHouseType(item_1.id);
            } else {
                filterResult.setiHouseType(0);
            }
        }
        // Shared end for the filter bar and for a region path without an early return: show
        // loading, then reload from the first page.
        showDefaultLoading();
        initTitleBar();
    }

    @Override
    protected void isAutoCheckEnabled() {
        EventBus.getDefault().register(this);
        filterResult = new PrefectureFilterResult();
        houseList = new ArrayList<>();
        //init data and header
        if (null != getIntent()) {
            if(searchMode!=1){
                setSearchLayoutVisible(searchMode>1?false:true);
            }
            isNewVersion(cityName);
            // For example "1,2" gives two entries and shows the tabs, while "1" gives one entry
            // and fixes mode 0.
            String[] types = blockTypes.split(",");
            if(types.length<2){
                setTabLayoutVisible(false);
                if(types[0].equals("1")){
                    listMode=0;
                    searchEdit.setHint(getString(R.string.search_bgy_house_hint_tip));
                    setFilterBarVisible(true);
                    categoryBar.setVisibility(View.VISIBLE);
                }else{
                    listMode=1;
                    searchEdit.setHint(getString(R.string.search_hw_house_hint_tip));
                    setFilterBarVisible(false);
                    categoryBar.setVisibility(View.GONE);
                }
            }else{
                setTabLayoutVisible(true);
                // Tab 1 switches to mode 0 with a fresh filterResult and the filter bar shown; tab
                // 2 switches to mode 1, hides the bar and cancels its selections. Both clear the
                // keyword and reload the first page; other indexes do nothing.
                setTabSelectListener(new TabSelectListener() {
                    @Override
                    public void onTabSelected(int index) {
                        if(index==1){
                            searchEdit.setHint(getString(R.string.search_bgy_house_hint_tip));
                            filterResult = new PrefectureFilterResult();
                            categoryBar.setVisibility(View.VISIBLE);
                            listMode = 0;
                            keyword = "";
                            searchEdit.setText("");
                            isNewVersion(cityName);
                            showDefaultLoading();
                            initTitleBar();
                        }else if(index==2){
                            searchEdit.setHint(getString(R.string.search_hw_house_hint_tip));
                            isNewVersion("");
                            categoryBar.setVisibility(View.GONE);
                            listMode = 1;
                            categoryBar.cancel(categoryBar.getRegionContainer());
                            categoryBar.cancel(categoryBar.getFilterContainer());
                            keyword = "";
                            searchEdit.setText("");
                            showDefaultLoading();
                            initTitleBar();
                        }
                    }
                });
            }
            pageLabel.setText(pageTitle);
            cityRequestCode = 10002; // 城市选择页的请求码

            cityIdCacheKey = getUserID() + "_CURRENT_BRAND_ZONE_CITY_ID_" + individualCode;
            cityNameCacheKey = getUserID() + "_CURRENT_BRAND_ZONE_CITY_NAME_" + individualCode;
            //设置当前城市的id和名字
            cityId = PreferenceHelper.getInstance(PrefectureLoupanListActivity.this).getInt(cityIdCacheKey, -1);
            cityName = PreferenceHelper.getInstance(PrefectureLoupanListActivity.this).getString(cityNameCacheKey, "");
            // With no cached city for this user and zone, the user's own city is also written back
            // to the cache so later launches read it directly.
            if (cityId == -1 && userInfo != null) {
                cityId = userInfo.getiCityID();
                cityName = userInfo.getsCityName();
                PreferenceHelper.getInstance(PrefectureLoupanListActivity.this).putInt(cityIdCacheKey, cityId);
                PreferenceHelper.getInstance(PrefectureLoupanListActivity.this).putString(cityNameCacheKey, cityName);
            }
        }
        setLocationIcon();//设置定位图标
        loadFilterData();
    }


    /**
     * Clears the filter and region selections, then opens the city picker with the current city,
     * zone code and request code 10002; the chosen city comes back through onActivityResult.
     */
    @Override
    protected void onRightTextClick() {
        categoryBar.cancel(categoryBar.getFilterContainer());
        categoryBar.cancel(categoryBar.getRegionContainer());
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/homeCitySelect").withInt("cityId", cityId).withInt("brandType",individualCode).withInt("from", cityRequestCode).navigation(this, cityRequestCode);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the register call in isAutoCheckEnabled, so no events reach the activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows or hides the location icon and the right-side text together.
     */
    private void setFilterBarVisible(boolean isShow) {
        if (isShow) {
            locationIcon.setVisibility(View.VISIBLE);
            rightText.setVisibility(View.VISIBLE);
        } else {
            locationIcon.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
        }
    }

    /**
     * Filter values sent by loadBrandList. A 0 in an int field means no restriction, which is what
     * onConditionConfirmed writes when an option is unselected or a price bound sits at its limit;
     * isNearbyCondition adds the location arguments to the request.
     */
    class PrefectureFilterResult extends BaseModel {
        private int devId;
        private int iRegionID;
        private int iBlockID;
        private int minPrice;
        private int maxPrice;
        private int iHouseType;
        private int iLayoutType;
        private int iYouhuiType;
        private int iTagId;
        private boolean isNearbyCondition = false;

        public int getDevId() {
            return devId;
        }

        public void setDevId(int devId) {
            this.devId = devId;
        }

        public int getiRegionID() {
            return iRegionID;
        }

        public void setiRegionID(int iRegionID) {
            this.iRegionID = iRegionID;
        }

        public int getiBlockID() {
            return iBlockID;
        }

        public void setiBlockID(int iBlockID) {
            this.iBlockID = iBlockID;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }

        public int getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(int maxPrice) {
            this.maxPrice = maxPrice;
        }

        public int getiHouseType() {
            return iHouseType;
        }

        public void setiHouseType(int iHouseType) {
            this.iHouseType = iHouseType;
        }

        public int getiLayoutType() {
            return iLayoutType;
        }

        public void setiLayoutType(int iLayoutType) {
            this.iLayoutType = iLayoutType;
        }

        public int getiYouhuiType() {
            return iYouhuiType;
        }

        public void setiYouhuiType(int iYouhuiType) {
            this.iYouhuiType = iYouhuiType;
        }

        public int getiTagId() {
            return iTagId;
        }

        public void setiTagId(int iTagId) {
            this.iTagId = iTagId;
        }

        public boolean isNearbyCondition() {
            return isNearbyCondition;
        }

        public void setNearbyCondition(boolean isNearbyCondition) {
            this.isNearbyCondition = isNearbyCondition;
        }

    }


    /**
     * Starts a fresh load of the first page for the current mode: clearing isLoadingMore makes the
     * success callback replace the list and rebuild the adapter.
     */
    private void initTitleBar() {
        isLoadingMore = false;
        pageOffset = 0;
        if (listMode == 1) {
            loadHwList();
        } else {
            loadBrandList();
        }


    }

    /**
     * Fetches filter options for cityId. Success discards the current filter values, passes the
     * options to applyFilterBean and loads the first page; failure only hides the loading view,
     * leaving the list as it was.
     */
    private void loadFilterData() {
        showDefaultLoading();
        app.getHaofangtuoApi().getNewlouPanFilter(cityId, new HttpCallback<LouPanFilterBean>() {

            @Override
            public void onSuccess(int code, String message, LouPanFilterBean bean, HttpResult result) {
                filterResult = new PrefectureFilterResult();
                applyFilterBean(bean);
                initTitleBar();
            }

            @Override
            public void onFailure(int code, String error, PaHttpException e) {
                dismissLoading();
            }
        });

    }

    /**
     * Requests one page by zone code, offset, size and keyword; neither the city nor filterResult
     * is sent.
     */
    private void loadHwList() {
        app.getHaofangtuoApi().getBgyHwLouPanList(individualCode, pageOffset, pageSize,
                keyword, new HttpCallback<ListBaseBean<HftNewHouseListBean>>() {

                    @Override
                    public void onSuccess(int code, String message, ListBaseBean<HftNewHouseListBean> bean, HttpResult<ListBaseBean<HftNewHouseListBean>> result) {

                        listView.showNetWorkErr(false);
                        // Load-more appends; a fresh load clears the list, refills it and sets a
                        // new adapter.
                        if (isLoadingMore) {
                            houseList.addAll(bean.getList());
                        } else {
                            houseList.clear();
                            houseList.addAll(bean.getList());
                            listAdapter = new LoupanListAdapter(PrefectureLoupanListActivity.this, listMode, houseList, "");
                            listView.setAdapter(listAdapter);
                            if (bean.getList().size() == 0) {
                                // Empty fresh result: the city message on the first load or after
                                // a city change, otherwise the filter message when no keyword is
                                // set and the search message when one is.
                                if (hwCityChanged || hwFirstLoad) {
                                    listView.showEmptyViewMsg(true, "该城市无楼盘", "您可以看看其他城市",
                                            R.drawable.city_no_result);
                                } else {
                                    if (TextUtils.isEmpty(keyword)) {
                                        listView.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试",
                                                R.drawable.shaixuan_no_result);
                                    } else {
                                        listView.showEmptyViewMsg(true, "无搜索结果", "您可以换个搜索条件试试",
                                                R.drawable.search_no_result);
                                    }
                                }
                            } else {
                                listView.showEmptyView(false);
                                // Only a non-empty fresh result clears these flags, so repeated
                                // empty results after a city change keep showing the city message.
                                hwCityChanged = false;
                                hwFirstLoad = false;
                            }
                        }
                        listAdapter.notifyDataSetChanged();
                        // A short page means there is no more to fetch: with pageSize 20, a page
                        // of 13 turns load-more off, while a full 20 keeps it on.
                        if (bean.getList().size() < pageSize) {
                            listView.setIsLoadMore(false);
                        } else {
                            listView.setIsLoadMore(true);
                        }
                        listView.onCompleted();
                        dismissLoading();
                    }


                    @Override
                    public void onFailure(int code, String error, PaHttpException e) {

                        // Failure clears isLoadingMore so the next load replaces the list; code -1
                        // is shown as a network problem with the network-error view, and any other
                        // code shows the server's error text.
                        listView.onCompleted();
                        dismissLoading();
                        isLoadingMore = false;
                        if (code == -1) {
                            listView.showNetWorkErr(true);
                            showAlert("网络有点问题");
                        } else {
                            showAlert(error);
                        }
                    }
                });
    }

    /**
     * Requests one page for the city and every filterResult value. Latitude, longitude and
     * nearbyRange are sent only when the nearby condition is set, null otherwise; firstRequest
     * goes as 1 or 0, and one argument is fixed at 0.
     */
    private void loadBrandList() {
        app.getHaofangtuoApi().getBrandLouPanList(individualCode, cityId,
                pageOffset, pageSize, filterResult.getiRegionID(),
                filterResult.getiBlockID(), filterResult.getiHouseType(),
                filterResult.getiLayoutType(), filterResult.getiYouhuiType(),
                filterResult.getiTagId(), 0,
                filterResult.isNearbyCondition() ? app.getLaititude() : null,
                filterResult.isNearbyCondition() ? app.getLongitude() : null,
                filterResult.isNearbyCondition() ? nearbyRange : null,
                keyword, firstRequest ? 1 : 0,
                filterResult.getMinPrice(), filterResult.getMaxPrice(),
                filterResult.getDevId(), new HttpCallback<ListBaseBean<HftNewHouseListBean>>() {

                    @Override
                    public void onSuccess(int code, String message, ListBaseBean<HftNewHouseListBean> bean, HttpResult<ListBaseBean<HftNewHouseListBean>> result) {
                        listView.showNetWorkErr(false);
                        firstRequest = false;
                        if (isLoadingMore) {
                            houseList.addAll(bean.getList());
                        } else {
                            houseList.clear();
                            houseList.addAll(bean.getList());
                            listAdapter = new LoupanListAdapter(PrefectureLoupanListActivity.this, listMode, houseList, "");
                            listView.setAdapter(listAdapter);
                            if (bean.getList().size() == 0) {
                                if (brandCityChanged || brandFirstLoad) {
                                    listView.showEmptyViewMsg(true, "该城市无楼盘", "您可以看看其他城市",
                                            R.drawable.city_no_result);
                                } else {
                                    if (TextUtils.isEmpty(keyword)) {
                                        listView.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试",
                                                R.drawable.shaixuan_no_result);
                                    } else {
                                        listView.showEmptyViewMsg(true, "无搜索结果", "您可以换个搜索条件试试",
                                                R.drawable.search_no_result);
                                    }
                                }
                            } else {
                                listView.showEmptyView(false);
                                brandCityChanged = false;
                                brandFirstLoad = false;
                            }
                            // Fresh loads adopt the city id returned by the server; 0 marks no
                            // city, passing "不限" to isNewVersion and calling setIsnoCity(true),
                            // otherwise the cached cityName is passed. Load-more leaves cityId
                            // unchanged.
                            cityId = bean.getCityId();
                            if (cityId == 0) {
                                isNewVersion("不限");
                                categoryBar.setIsnoCity(true);
                            } else {
                                isNewVersion(cityName);
                                categoryBar.setIsnoCity(false);
                            }
                        }
                        listAdapter.notifyDataSetChanged();
                        if (bean.getList().size() < pageSize) {
                            listView.setIsLoadMore(false);
                        } else {
                            listView.setIsLoadMore(true);
                        }
                        listView.onCompleted();
                        dismissLoading();
                    }


                    @Override
                    public void onFailure(int code, String error, PaHttpException e) {
                        // Same failure handling as in loadHwList.
                        listView.onCompleted();
                        dismissLoading();
                        isLoadingMore = false;
                        if (code == -1) {
                            listView.showNetWorkErr(true);
                            showAlert("网络有点问题");
                        } else {
                            showAlert(error);
                        }
                    }

                });
    }

    /**
     * Closes the screen when a CustomerTally event reports getFirst() equal to 3.
     */
    @Subscribe
    public void onEvent(CustomerTally customerTally) {
        if (customerTally.getFirst() == 3) {
            finish();
        }
    }

    /**
     * Closes the screen when the string event "delete" is posted; other strings are ignored.
     */
    @Subscribe
    public void onEvent(String action) {
        if ("delete".equals(action)) {
            finish();
        }
    }

    /**
     * Handles returns from the city picker and the search page; a null data intent is ignored
     * whatever the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //切换城市的回调
        if (null != data) {
            // City picker result: reads the new city using the cache keys as extra names, with 1
            // as the default id, clears the keyword, marks both modes as city-changed so an empty
            // list shows the city message, and reloads filter data, which then reloads the list.
            if (requestCode == 10002) {
                cityId = data.getIntExtra(cityIdCacheKey, 1);
                cityName = data.getStringExtra(cityNameCacheKey);
                isNewVersion(cityName);
                if (cityId == 0) {
                    categoryBar.setIsnoCity(true);
                } else {
                    categoryBar.setIsnoCity(false);
                }
                keyword = "";
                searchEdit.setText("");
                categoryBar.setIsnoCity(false);
                brandCityChanged = true;
                hwCityChanged = true;
                loadFilterData();


            }else{
                // Search result (request 200 or 201): takes the keyword and drops filter values,
                // and for 200 also sets the city to 0 with the unlimited label. Clearing every
                // city and first-load flag makes an empty result show the filter or search
                // message. Reloads the first page, then calls clearConditions.
                SearchResultData searchResult = (SearchResultData) data.getParcelableExtra("data");
                keyword = searchResult.getKeyword();
                searchEdit.setText(keyword);
                filterResult = new PrefectureFilterResult();
                if(requestCode==200){
                    cityId=0;
                    cityName=getResources().getString(R.string.unlimit);
                    isNewVersion(cityName);
                }
                brandCityChanged = false;
                hwCityChanged =false;
                brandFirstLoad = false;
                hwFirstLoad = false;

                initTitleBar();
                clearConditions();
            }
        }
    }
}
