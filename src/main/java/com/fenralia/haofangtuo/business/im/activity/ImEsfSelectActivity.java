/*
 * Lets the user pick up to a configured number of second-hand house listings and posts them over
 * EventBus for sending in IM. onCreate binds views and listeners, then initData resolves the city,
 * loads the selection limit and the filter dictionary, and opens the recommended tab. Both tabs
 * share one EsfRequestBean: condition panels, search results and city changes edit it, and
 * requestHouseList fills the paging and location fields before calling the recommended or the full
 * list endpoint. chooseList and houseList hold the loaded pages; currentList points at the one
 * shown and decides which endpoint a plain refresh or load-more uses.
 */
package com.fenralia.haofangtuo.business.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.house.OldHouseListFilterBean;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.base.BaseFilterListActivity;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.house.esf.bean.EsfHouseListBean;
import com.fenralia.haofangtuo.business.house.esf.bean.EsfHouseListItemBean;
import com.fenralia.haofangtuo.business.house.esf.bean.EsfRequestBean;
import com.fenralia.haofangtuo.business.im.bean.ImConfigBean;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.categroybar.CategoryBar;
import com.fenralia.haofangtuo.widget.categroybar.ConditionContainer;
import com.fenralia.haofangtuo.widget.categroybar.ConditionItemConverter;
import com.fenralia.haofangtuo.widget.categroybar.FilterMode;
import com.fenralia.haofangtuo.widget.categroybar.NewConditionItem;
import com.fenralia.haofangtuo.widget.categroybar.RegionContainer;
import com.fenralia.haofangtuo.widget.titlebar.TitleBar;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * IM 二手房房源选择.
 */

@Route(path = "/view/selectIMSecondHouse")
@Instrumented
public class ImEsfSelectActivity extends BaseHftNoTitleActivity implements View.OnClickListener, CategoryBar.FiterModeCallback {


    /**
     * Answers the CategoryBar callback registered in onCreate with null; the panel contents come
     * instead from setFilterData, built from the server's filter dictionary.
     */
    @Override
    public FilterMode setFiterMode() {
        return null;
    }

    /**
     * Both keys are rebuilt in initData from the user ID, so user 42 gives
     * "42_CURRENT_ALL_ESF_CITY_ID"; onActivityResult reads the chosen city from the picker's
     * result Intent under these names. Being static, they hold whichever instance ran initData
     * last.
     */
    private static String cityIdKey;       //保存的城市id的key
    private static String cityNameKey;     //保存的城市名的key


    /**
     * Adapter over the very list passed to its constructor, not a copy; the request callbacks pass
     * chooseList or houseList, and rows report checkbox changes back to the activity's selection.
     */
    public class HouseListAdapter extends RecyclerView.Adapter {

        private Context context;

        private ArrayList<EsfHouseListItemBean> houses = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHouse((HouseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        public HouseListAdapter(Context context, ArrayList<EsfHouseListItemBean> houses) {
            this.context = context;
            this.houses = houses;
        }


        public HouseViewHolder createItemView(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.activity_item_hft_im_select_house_list, null);
            return new HouseViewHolder(convertView);
        }


        /**
         * Fills a recycled row. Location shows as "name(location)" when a room location exists,
         * else just the community name; area and layout switch their visibility both ways, so a
         * reused row does not keep a previous house's fields.
         */
        public void bindHouse(HouseViewHolder holder, int position) {

            EsfHouseListItemBean house = houses.get(position);

            // A null item is skipped, leaving the row's views as they were.
            if (null == house) {
                return;
            }

            if (TextUtils.isEmpty(house.getRoomLocation())) {
                holder.locationText.setText(house.getXqName());
            } else {
                holder.locationText.setText(String.format("%s(%s)", house.getXqName(), house.getRoomLocation()));
            }

            // Each dot separator follows its field, so a missing area hides both the area text and
            // the dot next to it.
            if (TextUtils.isEmpty(house.getHousingArea())) {
                holder.pointOneText.setVisibility(View.GONE);
                holder.areaText.setVisibility(View.GONE);
            } else {
                holder.areaText.setVisibility(View.VISIBLE);
                holder.areaText.setText(house.getHousingArea());
                holder.pointOneText.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(house.getLayout())) {
                holder.pointTwoText.setVisibility(View.GONE);
                holder.houseTypeText.setVisibility(View.GONE);
            } else {
                holder.houseTypeText.setVisibility(View.VISIBLE);
                holder.houseTypeText.setText(house.getLayout());
                holder.pointTwoText.setVisibility(View.VISIBLE);
            }

            // Floor is shown as current/total, for example 5/18, and is only written when a
            // current floor exists.
            if (!TextUtils.isEmpty(house.getCurrentFloor())) {
                holder.floorText.setText(house.getCurrentFloor() + "/" + house.getTotalFloor());
            }
            // Prices are the value and unit joined as text, so 320 with 万 shows 320万.
            holder.totalPriceText.setText(house.getTotalPrice() + house.getTotalPriceUnit());
            holder.unitPriceText.setText(house.getUnitPrice() + house.getUnitPriceUnit());
            bindTags(house, holder.tagLabel);

            // The tag must be set before setChecked: setChecked fires onCheckedChanged when the
            // state changes, and that listener reads this tag to find the house, so a stale tag
            // from the row's previous position would select the wrong one.
            holder.checkBox.setTag(position);
            // Check state comes from the activity's selection, so it survives scrolling and
            // reloads. The listener fired here re-enters selectHouse or unselectHouse, whose
            // contains checks make it a no-op when the state already matches.
            holder.checkBox.setChecked(selectedHouses.contains(house));
        }

        /**
         * Hides the label view when the house has no tags, otherwise shows it and hands it the tag
         * list.
         */
        void bindTags(EsfHouseListItemBean house, com.fenralia.haofangtuo.widget.LabelView labelView) {
            if (house.getTags() == null || house.getTags
                    ().isEmpty()) {
                labelView.setVisibility(View.GONE);
            } else {
                labelView.setVisibility(View.VISIBLE);
                labelView.setLabelTagList(1000, house.getTags());
            }
        }

        @Override
        public int getItemCount() {
            return houses.size();
        }


        /**
         * Row holder: a tap on the row opens the house detail page, while toggling the checkbox
         * adds the house to or removes it from the activity's selection.
         */
        @Instrumented
        public class HouseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
            TextView locationText;
            TextView houseTypeText;
            TextView areaText;
            TextView floorText;
            TextView totalPriceText;
            TextView unitPriceText;
            TextView pointOneText;
            TextView pointTwoText;
            com.fenralia.haofangtuo.widget.LabelView tagLabel;
            CheckBox checkBox;
            LinearLayout itemLayout;

            public HouseViewHolder(View convertView) {
                super(convertView);
                locationText = (TextView) convertView.findViewById(R.id.item_hft_secondary_resource_location_tv);
                houseTypeText = (TextView) convertView.findViewById(R.id.item_hft_secondary_resource_house_type_tv);
                areaText = (TextView) convertView.findViewById(R.id.item_hft_secondary_resource_house_area_tv);
                floorText = (TextView) convertView.findViewById(R.id.item_hft_secondary_resource_house_floor_tv);
                totalPriceText = (TextView) convertView.findViewById(R.id.item_hft_second_house_total_price_tv);
                unitPriceText = (TextView) convertView.findViewById(R.id.item_hft_second_house_unit_price_tv);
                tagLabel = (com.fenralia.haofangtuo.widget.LabelView) convertView.findViewById(R.id.selling_points_label_LabelView);
                pointOneText = (TextView) convertView.findViewById(R.id.point1);
                pointTwoText = (TextView) convertView.findViewById(R.id.point2);
                checkBox = (CheckBox) convertView.findViewById(R.id.item_secondary_house_cb);
                checkBox.setOnCheckedChangeListener(this);
                itemLayout = (LinearLayout) convertView.findViewById(R.id.item_secondary_house_ll);
                itemLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {

                CrashTrail.getInstance().onClickEventEnter(v, ImEsfSelectActivity.class);

                // Opens detail for the house at this adapter position in currentList, passing its
                // house id as "_id"; nothing happens while no list is loaded.
                if (currentList != null && currentList.size() > 0) {
                    ARouter.getInstance().build("/view/esfDetailController").withInt("_id", currentList.get(getAdapterPosition()).getHouseId()).navigation();
                }
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position comes from the tag written in bindHouse, not getAdapterPosition,
                // and indexes this adapter's houses list.
                int position = (Integer) buttonView.getTag();
                if (isChecked) {
                    ImEsfSelectActivity.this.selectHouse(houses.get(position), buttonView);
                } else {
                    ImEsfSelectActivity.this.unselectHouse(houses.get(position));
                }
            }
        }
    }

    /**
     * Search keyword, filled from the "_kw" extra by the ARouter injector and sent as sKeyWord
     * with every list request; city changes, the region "all" choice and followed-community choice
     * clear it.
     */
    @Autowired(name = "_kw")
    String keyword = "";

    /**
     * Houses chosen for sending, in pick order; selectHouse caps it at maxSelect and
     * sendSelectedHouses posts it whole. It lives outside the adapters, so picks persist across
     * tab switches and page reloads.
     */
    ArrayList<EsfHouseListItemBean> selectedHouses = new ArrayList<>();
    private HouseListAdapter houseAdapter;

    /**
     * -1 means no city yet; initData replaces it with the user's city when userInfo is present,
     * and the city picker result overwrites it.
     */
    private int cityId = -1;
    private String cityName = "";

    /**
     * 1 or 2 for the endpoint last requested, 0 before any request; showRecommendTab and
     * showAllTab use it to ignore a tap on the tab already active.
     */
    private int requestType;


    private OldHouseListFilterBean filterBean;
    private EsfRequestBean request = new EsfRequestBean();
    /**
     * Item offset of the next page: 0 for a fresh load, currentList.size() for load-more.
     */
    private int offset = 0;
    /**
     * Nearby search radius, sent only while the request has the nearby condition.
     */
    private String radius = "3";
    /**
     * Community ids set aside when the recommended tab is requested, because that request goes out
     * with xqIds cleared; the all tab restores them when its request has none of its own.
     */
    private String savedXqIds;
    /**
     * A response with fewer items than this turns load-more off.
     */
    private int pageSize = 20;
    private int initialPage = 2;

    /**
     * Set by loadMore and cleared by every fresh load; while true, a response is appended to the
     * shown list instead of replacing the list and its adapter.
     */
    private boolean loadingMore = false;

    /**
     * currentList is compared by identity with chooseList to know which tab is shown, so these
     * must stay the same list objects and only be cleared and refilled.
     */
    private ArrayList<EsfHouseListItemBean> chooseList;        //楼盘今日推荐列表
    private ArrayList<EsfHouseListItemBean> houseList;        //楼盘全部列表
    private ArrayList<EsfHouseListItemBean> currentList;       //当前类型的楼盘列表

    /**
     * Last confirmed region tree, or the one just built by setFilterData; onOpen hands the panel a
     * clone of it.
     */
    private NewConditionItem regionItem;    //分区缓存

    /**
     * Same caching as regionItem, for the filter panel.
     */
    private NewConditionItem filterItem;    //筛选项缓存

    /**
     * Set after a city change so an empty first page says the city has no houses; cleared by a
     * non-empty page or a community search.
     */
    private boolean cityChanged = false;

    /**
     * initData sets it so an empty first load also reports the city as empty; cleared once that
     * message or any non-empty page is shown.
     */
    private boolean noHousesInCity = false;

    private int callFrom = 0;

    private BaseFilterListActivity.TabSelectListener filterListener;

    protected TitleBar titleBar;

    protected IconFontTextView gpsIcon;

    protected CategoryBar categoryBar;

    protected SwipeRefreshRecyclerView listView;

    protected RelativeLayout searchBar;

    protected IconEditText searchEdit;

    protected LinearLayout tabLayout;

    protected View tabBottomLine;

    protected RelativeLayout tabLayoutOne;

    protected RelativeLayout tabLayoutTwo;

    protected RelativeLayout recommendLayout;

    protected TextView tuijianNumber;
    protected TextView tabTextOne;
    protected TextView tabTextTwo;
    protected View tabFlagOne;
    protected View tabFlagTwo;

    private TextView recommendTab;
    private TextView recommendLine;
    private TextView allTab;
    private TextView allLine;
    private Button confirmButton;
    private TextView confirmTips;

    private IconFontTextView collectIcon;
    TextView shareIcon;

    /**
     * Runs at the end of onCreate, after every view is bound. The city must be known before
     * requestFilter and the first list request, and currentList must point at chooseList before
     * showRecommendTab issues the first load.
     */
    protected void initData() {

        noHousesInCity = true;

        // Registration is needed for onEvent to receive the "delete" string; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        titleBar.setTitle("选择房源");
        titleBar.setVisibility(View.GONE);
        titleBar.setRightIconVisibility(false);
        startLocation();
        cityIdKey = getUserID() + "_CURRENT_ALL_ESF_CITY_ID";
        cityNameKey = getUserID() + "_CURRENT_ALL_ESF_CITY_NAME";

        // Keeps a city already set and falls back to the logged-in user's city only while cityId
        // is still the -1 sentinel.
        if (cityId == -1 && userInfo != null) {
            cityId = userInfo.getiCityID();
            cityName = userInfo.getsCityName();
        }

        initGpsIcon();
        showCityName(cityName);

        // Both names refer to one list, so a no-argument requestHouseList treats the recommended
        // tab as current from the start.
        currentList = chooseList = new ArrayList<>();
        houseList = new ArrayList<>();

        // Clearing the search box resets the whole request, not only the keyword, and reloads the
        // current tab from offset 0.
        searchEdit.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CrashTrail.getInstance().onClickEventEnter(v, ImEsfSelectActivity.class);

                keyword = "";
                searchEdit.setText(keyword);
                //清空查询条件
                request = new EsfRequestBean();
                loadingMore = false;
                offset = 0;
                requestHouseList();
            }
        });


        // Fresh request for this screen, with no conditions set.
        request = new EsfRequestBean();

        // A keyword passed through "_kw" prefills the search box; requestHouseList sends it either
        // way.
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
        }

        // The limit and the filter dictionary are requested alongside the first list load; until
        // the config answers, maxSelect keeps its default of 5.
        requestImConfig();

        requestFilter();

        //默认是今日推荐
        showRecommendTab();
    }


    /**
     * Asks for a fix only when the app has no current location, showing a loading hint until the
     * answer arrives; a fix is stored on the app as longitude and latitude strings, which nearby
     * requests read back.
     */
    public void startLocation() {

        if (!app.isCurrLocationInit()) {
            showLoading(R.string.warning_locationing, "");
            // 进入页面时定位
            LocationHelper.getInstance(getApplicationContext()).requestLocation(this, new LocationHelper.LocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {

                    dismissLoading();

                    if (location != null) {
                        double lng = location.getLongitude();
                        double lat = location.getLatitude();
                        LogUtil.debug("geo_debug", "lng : " + lng + ", lat : " + lat);
                        app.setUserCurrLocation(String.valueOf(lng), String.valueOf(lat));
                    } else {
                        showToast(getString(R.string.error_location), 1);
                    }
                }
            });
        }
    }



    private void requestFilter() {
        // Loads the filter dictionary for the current cityId. A non-null result is kept in
        // filterBean, whose node ids applyCondition compares against, and rebuilds both panels
        // through setFilterData.
        app.getHaofangtuoApi().esfFilter(cityId, new HttpCallback<OldHouseListFilterBean>() {

            @Override
            public void onSuccess(int code, String msg, OldHouseListFilterBean data, HttpResult response) {
                if (data != null) {
                    filterBean = data;

                    setFilterData(filterBean);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }
        });
    }



    private void requestImConfig() {

        app.getHaofangtuoApi().imEsfConfig(new HttpCallback<ImConfigBean>() {
            @Override
            public void onSuccess(int code, String msg, ImConfigBean imConfigBean, HttpResult response) {

                if (null != imConfigBean) {
                    // Takes the server's limit only when positive: a returned 8 sets maxSelect to
                    // 8, while 0 or a negative value keeps the current limit.
                    maxSelect = imConfigBean.getChooseHouseNum() > 0 ? imConfigBean.getChooseHouseNum() : maxSelect;
                }


            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }
        });
    }



	/*
     * @param actionType 1：请求今日推荐
	 *                  2：请求全部列表
	 *                  不传：跟新刷新列表
	 */

    private void requestHouseList(int... actionType) {
        // Paging fields are copied from the activity on every call, so callers set offset and
        // loadingMore first; showRecommendTab and showAllTab check isRefreshing to skip taps while
        // a load runs.
        listView.setRefreshing(true);
        request.setCityId(cityId);
        request.setOffset(offset);
        request.setPageSize(pageSize);

        // Location and radius go out only with the nearby condition and are nulled otherwise, so
        // leaving nearby mode drops them from the next request.
        request.setLat(request.isNearbyCondition() ? app.getLaititude() : null);
        request.setLng(request.isNearbyCondition() ? app.getLongitude() : null);
        request.setRadius(request.isNearbyCondition() ? radius : null);

        request.setsKeyWord(keyword);
        // With no argument the varargs array is empty; the tab shown is found by comparing
        // currentList with chooseList.
        if (actionType == null || actionType.length == 0) {
            if (currentList == chooseList) {
                //current tab is 推荐看看
                requestChooseList();
            } else {
                //current tab is 全部
                requestAllList();
            }
        } else if (actionType[0] == 2) {
            // Switching to the all tab brings back the community ids saved when the recommended
            // tab was opened, unless the request already carries its own, such as "123" from a
            // search.
            loadingMore = false;
            if (TextUtils.isEmpty(request.getXqIds())) {
                request.setXqIds(savedXqIds);
            }
            requestAllList();
        } else if (actionType[0] == 1) {
            loadingMore = false;
            // The recommended list is requested without community ids; the current ones are saved
            // first so the all tab can restore them.
            savedXqIds = request.getXqIds();
            request.setXqIds("");
            requestChooseList();
        }
    }


    /**
     * 请求今日推荐房源推荐列表
     */
    private void requestChooseList() {
        // Recorded when the request is sent, not when it succeeds, so the tab guards see the new
        // tab at once.
        requestType = 1;

        app.getHaofangtuoApi().getHftSecondaryHouseChooseList(request, new HttpCallback<EsfHouseListBean>() {
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                listView.showNetWorkErr(true);
                showToast(msg);
            }

            public void onSuccess(int code, String msg, EsfHouseListBean entity, HttpResult response) {
                // A null list is treated as a network error and returns before either list or the
                // adapter is touched.
                if (null == entity.getList()) {
                    listView.showNetWorkErr(true);
                    return;
                }
                // Load-more appends to chooseList; a fresh load refills it, points currentList at
                // it and installs a new adapter on the list view.
                if (loadingMore) {
                    chooseList.addAll(entity.getList());
                } else {
                    chooseList.clear();
                    chooseList.addAll(entity.getList());
                    currentList = chooseList;
                    houseAdapter = new HouseListAdapter(ImEsfSelectActivity.this, currentList);
                    listView.setAdapter(houseAdapter);

                    // For an empty fresh page, the city message takes priority after a city change
                    // or on first load; otherwise the wording depends on whether a keyword is set.
                    if (entity.getList().isEmpty()) {
                        if (cityChanged || noHousesInCity) {
                            listView.showEmptyViewMsg(true, "该城市无楼盘", "您可以看看其他城市", R.drawable.city_no_result);
                            noHousesInCity = false;
                        } else {
                            if (TextUtils.isEmpty(keyword)) {
                                listView.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试", R.drawable.shaixuan_no_result);
                            } else {
                                listView.showEmptyViewMsg(true, "无搜索结果", "您可以换个搜索条件试试", R.drawable.search_no_result);
                            }
                        }
                    } else {
                        // A non-empty page shows the server's total, for example 共有128套房源, and
                        // clears both city flags.
                        showToast(String.format("共有%d套房源", entity.getTotal()));
                        listView.showEmptyView(false);
                        cityChanged = false;
                        noHousesInCity = false;
                    }

                }

                // Checked for appended pages too: a short page, for example 13 items with pageSize
                // 20, means no more data and turns load-more off.
                if (entity.getList().size() < pageSize) {
                    listView.setIsLoadMore(false);
                } else {
                    listView.setIsLoadMore(true);
                }
            }

            @Override
            public void onFinal() {
                // Ends the list's loading state when the call completes.
                listView.onCompleted();
            }
        });
    }


    /**
     * 请求全部房源列表
     */
    private void requestAllList() {
        // Mirrors requestChooseList but fills houseList from the full-list endpoint; the two
        // callbacks hold the same paging and empty-page rules.
        requestType = 2;

        app.getHaofangtuoApi().getHftSecondaryHouseList(request, new HttpCallback<EsfHouseListBean>() {
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                listView.showNetWorkErr(true);
                showToast(msg);
            }

            public void onSuccess(int code, String msg, EsfHouseListBean entity, HttpResult response) {

                if (null == entity.getList()) {
                    listView.showNetWorkErr(true);
                    return;
                }
                // Load-more appends to houseList; a fresh load refills it, points currentList at
                // it and installs a new adapter.
                if (loadingMore) {
                    houseList.addAll(entity.getList());
                } else {
                    houseList.clear();
                    houseList.addAll(entity.getList());
                    currentList = houseList;
                    houseAdapter = new HouseListAdapter(ImEsfSelectActivity.this, currentList);
                    listView.setAdapter(houseAdapter);

                    // Same message choice as the recommended list: city first, then filter or
                    // search wording by keyword.
                    if (entity.getList().isEmpty()) {
                        if (cityChanged || noHousesInCity) {
                            listView.showEmptyViewMsg(true, "该城市无楼盘", "您可以看看其他城市", R.drawable.city_no_result);
                            noHousesInCity = false;
                        } else {
                            if (TextUtils.isEmpty(keyword)) {
                                listView.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试", R.drawable.shaixuan_no_result);
                            } else {
                                listView.showEmptyViewMsg(true, "无搜索结果", "您可以换个搜索条件试试", R.drawable.search_no_result);
                            }

                        }
                    } else {
                        showToast(String.format("共有%d套房源", entity.getTotal()));
                        listView.showEmptyView(false);
                        cityChanged = false;
                        noHousesInCity = false;
                    }


                }

                // A page shorter than pageSize turns load-more off, otherwise it stays on.
                if (entity.getList().size() < pageSize) {
                    listView.setIsLoadMore(false);
                } else {
                    listView.setIsLoadMore(true);
                }
            }

            @Override
            public void onFinal() {
                listView.onCompleted();
            }
        });
    }


    /**
     * Closes this screen when the string "delete" is posted on the default EventBus.
     */
    @Subscribe
    public void onEvent(String event) {
        if ("delete".equals(event)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, pairing with the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


    /**
     * Next page of the shown tab: offset is the number of items already held, so after two full
     * pages of 20 the request asks from 40.
     */
    protected void loadMore() {
        loadingMore = true;
        offset = currentList.size();
        requestHouseList();
    }
    /**
     * Reloads the shown tab from its first page, replacing its list.
     */
    protected void refresh() {
        loadingMore = false;
        offset = 0;
        requestHouseList();
    }


    /**
     * Cancels both condition panels, stores second-hand house as type 3 and its name for this
     * user, and opens the community search with request code 101; onActivityResult handles that
     * result in its fallback branch.
     */
    protected void goSearch() {
        categoryBar.cancel(categoryBar.getFilterContainer());
        categoryBar.cancel(categoryBar.getRegionContainer());
        PreferenceHelper.getInstance(this).putInt(getUserID() + "_houseType", 3);
        PreferenceHelper.getInstance(this).putString(getUserID() + "_houseTypeName", "二手房");
        ARouter.getInstance().build("/view/communitySearchPage")
                .withString("entrypage", "activateesflist20170505")
                .withInt("cityid", cityId)
                .withString("referer_m", "xzfy").
                navigation(this, 101);
    }


    /**
     * Turns the confirmed panel tree into request fields and reloads from offset 0. filterBean
     * must already be loaded, since its node ids identify the region root and the filter groups;
     * each early return in the region branch issues its own reload.
     */
    protected void applyCondition(ConditionContainer container) {
        loadingMore = false;
        offset = 0;

        if (container == categoryBar.getRegionContainer()) {
            NewConditionItem regionItem = container.getConditionItem();

            NewConditionItem firstSelected = regionItem.firstSelectedSubItem();

            // When the first selected node reports empty, nothing is applied and no reload is
            // sent.
            if (firstSelected.isEmpty()) {
                return;
            }

            // Only a first node matching filterBean's region id is applied; any other node falls
            // through to the final reload with the request unchanged.
            if (firstSelected.id == filterBean.getRegion().getId()) {  //区域

                NewConditionItem area = firstSelected.firstSelectedSubItem();

                // Area id 0 clears area, blocks, keyword and community ids, so choosing all areas
                // also drops an earlier search result.
                if (area.id == 0) {    //全部
                    request.setNearbyCondition(false);
                    request.setAreaId(0);
                    request.setBlockIds("");
                    keyword = "";
                    searchEdit.setText(keyword);

                    request.setXqIds("");
                    requestHouseList();
                    return;
                } else if (area.id == filterBean.getMyFollowedVillage().getId()) {   //收藏的楼盘
                    request.setNearbyCondition(false);
                    request.setAreaId(0);
                    request.setBlockIds("");
                    if (null != area) {
                        List<NewConditionItem> communities = area.selectedSubItems();
                        StringBuilder idStr = new StringBuilder();
                        for (NewConditionItem item : communities) {
                            idStr.append(item.id);
                            idStr.append(",");
                        }
                        request.setXqIds(idStr.toString());
                        keyword = "";
                        searchEdit.setText(keyword);
                    } else {
                        request.setXqIds("");
                    }
                    requestHouseList();
                    return;
                } else {
                    // Nearby clears area and block filters; requestHouseList then adds the stored
                    // location and radius.
                    if (area.id == -100) {  //附近
                        request.setAreaId(0);
                        request.setBlockIds("");
                        request.setNearbyCondition(true);

                        requestHouseList();
                        return;
                    } else {
                        // A specific area sends its id and its selected blocks joined as "5,6,";
                        // this branch does not return, so the reload at the end of the method
                        // sends it.
                        request.setNearbyCondition(false);
                        request.setAreaId(area.id);

                        List<NewConditionItem> blocks = area.selectedSubItems();
                        if (null != blocks) {
                            StringBuilder idStr = new StringBuilder();
                            for (NewConditionItem item : blocks) {
                                idStr.append(item.id);
                                idStr.append(",");
                            }
                            request.setBlockIds(idStr.toString());
                        } else {
                            request.setBlockIds("");
                        }
                    }

                }

            }
        } else if (container == categoryBar.getFilterContainer()) {
            // Any filter choice turns nearby mode off. Each dictionary group is found by the id
            // filterBean gave it; single-choice groups send their first selected child or 0.
            request.setNearbyCondition(false);
            NewConditionItem selfResponse = container.getConditionItem();

            NewConditionItem itemPrice = selfResponse.subItemById(filterBean.getDict().getTotal_price().getId());
            NewConditionItem itemFirstSelected = itemPrice.firstSelectedSubItem();
            // Total price is only written when its group is non-empty, so otherwise the previous
            // price id stays in the request.
            if (!itemPrice.isEmpty()) {
                if (null != itemFirstSelected) {
                    request.setTotalPriceId(itemFirstSelected.id);
                } else {
                    request.setTotalPriceId(0);
                }
            }

            NewConditionItem itemPropType = selfResponse.subItemById(filterBean.getDict().getProp_type().getId());
            itemFirstSelected = itemPropType.firstSelectedSubItem();
            if (null != itemFirstSelected) {
                request.setProptypeId(itemFirstSelected.id);
            } else {
                request.setProptypeId(0);
            }

            // Layout allows several choices, joined like "2,3,", or an empty string when none is
            // chosen.
            NewConditionItem itemLayout = selfResponse.subItemById(filterBean.getDict().getLayout().getId());
            List<NewConditionItem> listItemLayout = itemLayout.selectedSubItems();
            if (null != listItemLayout) {
                StringBuilder idStr = new StringBuilder();
                for (NewConditionItem item : listItemLayout) {
                    idStr.append(item.id);
                    idStr.append(",");
                }
                request.setLayoutIds(idStr.toString());
            } else {
                request.setLayoutIds("");
            }

            NewConditionItem itemArea = selfResponse.subItemById(filterBean.getDict().getHousing_area().getId());
            itemFirstSelected = itemArea.firstSelectedSubItem();
            if (null != itemFirstSelected) {
                request.setHousingAreaId(itemFirstSelected.id);
            } else {
                request.setHousingAreaId(0);
            }

            NewConditionItem itemTime = selfResponse.subItemById(filterBean.getDict().getOnline_time().getId());
            itemFirstSelected = itemTime.firstSelectedSubItem();
            if (null != itemFirstSelected) {
                request.setOnlineTimeId(itemFirstSelected.id);
            } else {
                request.setOnlineTimeId(0);
            }

        }
        requestHouseList();

    }


    /**
     * Cancels both panels and opens the city picker with request code 10012, which is also passed
     * as "from"; onActivityResult reads the picked city.
     */
    protected void selectCity() {
        categoryBar.cancel(categoryBar.getFilterContainer());
        categoryBar.cancel(categoryBar.getRegionContainer());
        ARouter.getInstance().build("/view/homeCitySelect")
                .withInt("from", 10012)
                .navigation(this, 10012);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the city and search branches need a result Intent; without one, only the code-1000
        // check below runs.
        if (data != null) {
            if (requestCode == 10012) {
                loadingMore = false;
                offset = 0;
                // The picked city is read under the per-user keys from initData, with 1 as the id
                // when the extra is missing.
                cityId = data.getIntExtra(cityIdKey, 1);
                cityName = data.getStringExtra(cityNameKey);
                showCityName(cityName);

                keyword = "";
                searchEdit.setText(keyword);
                // The request is rebuilt empty and the dictionary reloaded, since requestFilter
                // asks by cityId and the old region tree belongs to the previous city.
                resetRequest(true, false);
                requestFilter();

                requestHouseList();
                // Marks the city change so the load just started reports an empty page as a city
                // without houses.
                cityChanged = true;
            } else {
                loadingMore = false;
                offset = 0;
                // Any other result with data is taken as a community-search result, so searchResult
                // is assumed to be non-null.
                SearchResultData searchResult = data.getParcelableExtra("data");
                String keyword = searchResult.getKeyword();
                HousingEstateBean bean = searchResult.getData();
                // A search replaces every condition with the chosen community id, or none when the
                // result has no community with a non-zero id, plus the returned keyword.
                resetRequest(true, true);
                if (bean != null && bean.getId() != 0) {
                    request.setXqIds(String.valueOf(bean.getId()));
                } else {
                    request.setXqIds("");
                }
                this.keyword = keyword;
                searchEdit.setText(keyword);
                requestHouseList();
                cityChanged = false;
            }
        }

        // Code 1000 comes back from the followed-communities page; the dictionary is reloaded
        // whether or not data came back.
        if (requestCode == 1000) {
            requestFilter();
        }
    }



    /**
     * Replaces the request with an empty one; callers set the fields they need afterwards.
     */
    private void resetRequest(boolean resetKeyword, boolean resetCondition) {
        request = new EsfRequestBean();

    }


    /**
     * Selection cap, 5 until requestImConfig returns a positive value; also shown as the
     * denominator on the confirm button.
     */
    private int maxSelect = 5;

    /**
     * Adds a house not yet chosen while under the cap, then updates the confirm count, for example
     * 确定（3/5）. At the cap, 5 of 5, it warns and unchecks the box; that uncheck calls
     * unselectHouse, which does nothing because the house was never added. Returns whether the
     * house was added.
     */
    private boolean selectHouse(EsfHouseListItemBean house, CompoundButton buttonView) {

        if (selectedHouses.contains(house)) {
            return false;
        }

        if (selectedHouses.size() == maxSelect) {
            showToast(String.format("每次最多选择%d个房源进行发送", maxSelect));
            buttonView.setChecked(false);
            return false;
        }

        selectedHouses.add(house);

        confirmButton.setText(String.format("确定（%d/%d）", selectedHouses.size(), maxSelect));

        return true;
    }


    /**
     * Removes a chosen house and refreshes the count, so 3/5 becomes 2/5; contains and remove
     * match by the bean's equals.
     */
    private void unselectHouse(EsfHouseListItemBean house) {
        if (selectedHouses.contains(house)) {
            selectedHouses.remove(house);
            confirmButton.setText(String.format("确定（%d/%d）", selectedHouses.size(), maxSelect));
        }
    }

    /**
     * Posts the selected list as the event's obj under the IM send action, then closes; an empty
     * selection is posted as well.
     */
    private void sendSelectedHouses() {
        IMEventActionBean event = new IMEventActionBean("ACTION_SEND_IM_ESF_HOUSE_MESSAGE");
        event.obj = selectedHouses;
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Ignored while the recommended endpoint was the last requested or a load is running.
     * Otherwise highlights the tab, hides the condition bar, shows the empty view until data
     * arrives and loads page one with action 1.
     */
    private void showRecommendTab() {
        if (requestType == 1) {
            return;
        }

        if (listView.isRefreshing()) {
            return;
        }

        recommendTab.setAlpha(1);
        recommendLine.setBackgroundResource(R.color.white);
        allTab.setAlpha(0.8f);
        allLine.setBackgroundResource(R.color.translucent);

        categoryBar.setVisibility(View.GONE);
        listView.showEmptyView(true);

        offset = 0;
        requestHouseList(1);
    }

    /**
     * Same guards as showRecommendTab; shows the condition bar and loads page one of the full list
     * with action 2, which restores saved community ids.
     */
    private void showAllTab() {
        if (requestType == 2) {
            return;
        }

        if (listView.isRefreshing()) {
            return;
        }

        recommendTab.setAlpha(0.8f);
        recommendLine.setBackgroundResource(R.color.translucent);
        allTab.setAlpha(1);
        allLine.setBackgroundResource(R.color.white);

        categoryBar.setVisibility(View.VISIBLE);
        listView.showEmptyView(true);

        offset = 0;
        requestHouseList(2);
    }


    /**
     * Binds views and listeners before initData, which needs titleBar, searchEdit, gpsIcon,
     * listView and the tab views to exist; the ActivityInfo calls bracket the whole setup for
     * tracing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        gpsIcon = (IconFontTextView) findViewById(R.id.city_gps_point);
        categoryBar = (CategoryBar) findViewById(R.id.ablwf_filter_cfv);
        categoryBar.setFilterCallback(this);

        listView = (SwipeRefreshRecyclerView) findViewById(R.id.common_list_view);

        searchBar = (RelativeLayout) findViewById(R.id.rl_newhouse_search);
        searchEdit = (IconEditText) findViewById(R.id.iet_newhouse_search);

        tabLayout = (LinearLayout) findViewById(R.id.biguiyuan_tab_ll);
        tabBottomLine = findViewById(R.id.tab_bottom_line);
        tabTextOne = (TextView) findViewById(R.id.activity_bgy_home_select_text1);
        tabTextTwo = (TextView) findViewById(R.id.activity_bgy_home_select_text2);
        tabFlagOne = findViewById(R.id.activity_bgy_home_select_flag1);
        tabFlagTwo = findViewById(R.id.activity_bgy_oversea_select_flag2);
        tabLayoutOne = (RelativeLayout) findViewById(R.id.activity_bgy_home_select_rl1);
        tabLayoutTwo = (RelativeLayout) findViewById(R.id.activity_bgy_home_select_rl2);


        recommendLayout = (RelativeLayout) findViewById(R.id.tuijian_layout);
        tuijianNumber = (TextView) findViewById(R.id.tuijian_number_tv);
        // This local row, tab_ll, holds the recommended and all tabs; the field tabLayout is a
        // different row, hidden by showTabLayout(false) below.
        LinearLayout tabLayout = (LinearLayout) findViewById(R.id.tab_ll);
        tabLayout.setVisibility(View.VISIBLE);
        recommendTab = (TextView) findViewById(R.id.recommend_tv);
        recommendLine = (TextView) findViewById(R.id.recommend_line);
        allTab = (TextView) findViewById(R.id.all_tv);
        allLine = (TextView) findViewById(R.id.all_line);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.recommend_rl).setOnClickListener(this);
        findViewById(R.id.all_rl).setOnClickListener(this);

        confirmTips = (TextView) findViewById(R.id.confirm_btn_tips);
        confirmTips.setVisibility(View.VISIBLE);


        // Tabs one and two only restyle themselves and notify filterListener when one is set;
        // their row starts hidden.
        tabLayoutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CrashTrail.getInstance().onClickEventEnter(v, ImEsfSelectActivity.class);
                selectTabOne();
                if (filterListener != null) {
                    filterListener.onTabSelected(1);
                }
            }
        });
        tabLayoutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CrashTrail.getInstance().onClickEventEnter(v, ImEsfSelectActivity.class);
                selectTabTwo();
                if (filterListener != null) {
                    filterListener.onTabSelected(2);
                }
            }
        });


        showTabLayout(false);
        showRecommendLayout(false);
        initSearchBar();
        initListView();
        initCategoryBar();
        initTitleBar();

        //初始化方法
        initData();

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Styles the back and city icons; the title share icon carries the city name, and tapping it
     * opens the city picker while the back icon closes the screen.
     */
    private void initTitleBar() {
        TextView backIconText = (TextView) findViewById(R.id.title_back_icon);
        backIconText.setBackgroundResource(R.drawable.title_selector);
        backIconText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        backIconText.setGravity(Gravity.CENTER);
        collectIcon = (IconFontTextView) findViewById(R.id.title_collect_icon);
        if (collectIcon != null) {
            collectIcon.setText(R.string.ic_location);
        }
        shareIcon = (TextView) findViewById(R.id.title_share_icon);
        if (shareIcon != null) {
            shareIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            shareIcon.setGravity(Gravity.CENTER);
            shareIcon.setTextSize(15);
            shareIcon.setBackgroundResource(R.drawable.title_selector);
        }

        titleBar.setIconListener(new TitleBar.TitleIconListener() {
            @Override
            public void OnClickListener(View v) {
                switch (v.getId()) {
                    case R.id.title_back_icon:
                        finish();
                        break;
                    case R.id.title_share_icon:
                        selectCity();
                        break;
                }
            }
        });
    }

    /**
     * The search box does not take typing here: every touch is consumed, and lifting the finger
     * opens the community search page.
     */
    private void initSearchBar() {

        searchEdit.getRightIcon().setText(R.string.ic_err_img);
        searchEdit.getLeftIcon().setText(R.string.ic_search_new);

        searchEdit.getEditext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    goSearch();
                }
                return true;
            }
        });
        searchEdit.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CrashTrail.getInstance().onClickEventEnter(v, ImEsfSelectActivity.class);
                clearSearch();
            }
        });
    }

    /**
     * Load-more starts off and is turned on only after a full page arrives; pull-to-refresh maps
     * to refresh and reaching the end maps to loadMore.
     */
    private void initListView() {
        listView.setIsLoadMore(false);
        listView.setRefreshable(true);
        listView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 24));
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void initCategoryBar() {
        categoryBar.setOnConfirmListener(new CategoryBar.ControllerListener() {
            @Override
            public void onConfirm(ConditionContainer container) {
                // Confirmed trees are cached before applying, so the next onOpen shows the user's
                // last confirmed choices.
                if (container == categoryBar.getRegionContainer()) {
                    regionItem = container.getConditionItem();
                } else if (container == categoryBar.getFilterContainer()) {
                    filterItem = container.getConditionItem();
                }
                applyCondition(container);
            }

            @Override
            public void onOpen(ConditionContainer container) {
                if (container == categoryBar.getRegionContainer()) {
                    if (regionItem == null) {
                        return;
                    }
                    // A clone is handed over, so edits in an open panel reach the cache only
                    // through onConfirm.
                    container.setConditionItem(regionItem.clone());
                } else if (container == categoryBar.getFilterContainer()) {
                    if (filterItem == null) {
                        return;
                    }
                    container.setConditionItem(filterItem.clone());
                }
            }

            @Override
            public void onCancel(ConditionContainer container) {
            }

            // The edit action in the region panel needs second-hand business authorisation, status
            // 10. Without it a dialog routes to general authorisation when approval status is 0 or
            // 2, to the second-hand authorisation page when its status is not 1, and otherwise
            // shows that authorisation is pending.
            @Override
            public void onSpecial(ConditionContainer container, int regionType) {

                if (regionType == RegionContainer.TYPE_EDIT) {
                    if (userInfo.getiEsfAuthStatus() != 10) {
                        showDialog("此操作需进行二手房业务认证",
                                "您还未认证通过,暂不能开展二手房业务", "去认证", "取消",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        CrashTrail.getInstance().onClickEventEnter(v, ImEsfSelectActivity.class);

                                        if (userInfo.getiApproveStatus() == 2
                                                || userInfo.getiApproveStatus() == 0) {
                                            ARouter.getInstance().build("/view/userAuthViewController")
                                                    .withString("referer_m", "xzfy")
                                                    .withInt("user_id", userInfo.getiUserID())
                                                    .navigation();
                                        } else {
                                            if (userInfo.getiEsfAuthStatus() != 1) {
                                                ARouter.getInstance().build("/view/oldHouseUserAuthViewController")
                                                        .withInt("_authStatus", userInfo.getiEsfAuthStatus()).navigation
                                                                ();
                                            } else {
                                                showToast("认证暂未通过");
                                            }
                                        }
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        CrashTrail.getInstance().onClickEventEnter(v, ImEsfSelectActivity.class);

                                        hideConfirmDialog();
                                    }
                                }
                        );
                    } else {
                        // Authorised users edit followed communities; the result returns with code
                        // 1000 and reloads the dictionary.
                        ARouter.getInstance().build("/view/myFocusCommunityController")
                                .withString("referer_m", "fylb")
                                .navigation(ImEsfSelectActivity.this, 1000);
                    }
                }
            }
        });
    }

    public void initGpsIcon() {
        gpsIcon.setText(R.string.ic_location);
    }

    /**
     * An empty name hides the location, city and collect icons; the name is still written to the
     * share icon, even when empty.
     */
    public void showCityName(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            gpsIcon.setVisibility(View.GONE);
            if (shareIcon != null) {
                shareIcon.setVisibility(View.GONE);
            }
            if (collectIcon != null) {
                collectIcon.setVisibility(View.GONE);

            }
        } else {
            gpsIcon.setVisibility(View.VISIBLE);
            if (shareIcon != null) {
                shareIcon.setVisibility(View.VISIBLE);
            }
            if (collectIcon != null) {
                collectIcon.setVisibility(View.VISIBLE);

            }
        }

        if (shareIcon != null) {
            shareIcon.setText(cityName);
        }
    }


    public void showTabLayout(boolean bool) {
        if (bool) {
            tabLayout.setVisibility(View.VISIBLE);
            tabBottomLine.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
            tabBottomLine.setVisibility(View.GONE);
        }
    }


    public void showRecommendLayout(boolean bool) {
        if (bool) {
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }
    }

    protected void selectTabOne() {
        tabTextOne.setTextColor(getResources().getColor(R.color.main_blue_6281c2));
        tabTextTwo.setTextColor(getResources().getColor(R.color.hint_text_color));
        tabFlagOne.setVisibility(View.VISIBLE);
        tabFlagTwo.setVisibility(View.GONE);
    }

    protected void selectTabTwo() {
        tabTextOne.setTextColor(getResources().getColor(R.color.hint_text_color));
        tabTextTwo.setTextColor(getResources().getColor(R.color.main_blue_6281c2));
        tabFlagOne.setVisibility(View.GONE);
        tabFlagTwo.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_filterlist;
    }

    protected void clearSearch() {

    }


    /**
     * Rebuilds both condition trees from the dictionary and replaces the caches, so a city change
     * or a return from followed communities resets the panels' choices.
     */
    public void setFilterData(OldHouseListFilterBean filterBean) {
        regionItem = ConditionItemConverter.getEsfRegionRoot(filterBean);
        categoryBar.getRegionContainer().setConditionItem(regionItem);

        filterItem = ConditionItemConverter.getSecondHouseFilterRoot(filterBean);
        categoryBar.getFilterContainer().setConditionItem(filterItem);
    }

    /**
     * Handles the two tab rows and the confirm button registered in onCreate.
     */
    @Override
    public void onClick(View v) {

        CrashTrail.getInstance().onClickEventEnter(v, this);

        switch (v.getId()) {
            case R.id.recommend_rl:
                showRecommendTab();
                break;
            case R.id.all_rl:
                showAllTab();
                break;

            case R.id.confirm_btn:
                sendSelectedHouses();
                break;

            default:
                break;
        }
    }
}
