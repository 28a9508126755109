/*
 * Shows a paged list of deal cases for one city, with status, filter and sort tabs and a case
 * search launcher. Setup happens in the overridden isAutoCheckEnabled, which fetches the filter
 * options first. Only that request's success callback fills the category bar and triggers the
 * first page load through resetAndLoad. Every load sends the shared conditionRequest for cityId,
 * and offset together with loadingMore decide whether results replace the list or are appended.
 * Tab confirmations, returns from city selection or search, and EventBus refresh events each edit
 * the request or city and reload; the activity registers with EventBus during setup and
 * unregisters in onDestroy.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.api.secondhandhouse.KWBean;
import com.fenralia.haofangtuo.base.BaseFilterListActivity;
import com.fenralia.haofangtuo.business.customer.CustomerTally;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.categroybar.ConditionContainer;
import com.fenralia.haofangtuo.widget.categroybar.ConditionItemConverter;
import com.fenralia.haofangtuo.widget.categroybar.DateSelectConditionItem;
import com.fenralia.haofangtuo.widget.categroybar.FilterMode;
import com.fenralia.haofangtuo.widget.categroybar.NewConditionItem;
import com.fenralia.haofangtuo.widget.categroybar.SorterContainer;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 二手房交易-案件
 */
@Route(path = "/view/esfDealCaseListViewController")
@Instrumented
public class DealCaseListActivity extends BaseFilterListActivity {

    /**
     * Filter options from the server, null until the first options request succeeds; read by
     * initRefresh, onConditionConfirmed and the search launch.
     */
    private DealCaseFilterBean filterBean;
    /**
     * Request object reused across loads: loadDealCases rewrites its offset and page size each
     * time, while keyword, status, sort, filter and date values persist until changed or until a
     * search result replaces the whole object.
     */
    private DealCaseConditionRequset conditionRequest;
    /**
     * Index of the first row to fetch: 0 for a fresh first page, otherwise the number of rows
     * already held by the adapter.
     */
    private int offset = 0;
    /**
     * Rows per page; a returned page shorter than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * Current search text, empty when no search is active; a fresh load that returns nothing uses
     * it to choose between the filter and search empty messages.
     */
    private String keyword = "";
    private DealCaseAdapter adapter;
    /**
     * Backing list handed to the adapter: cleared and refilled on a fresh load, appended to on
     * load-more.
     */
    private ArrayList<DealCaseListBean> dealCaseList;
    /**
     * Set true only by recordPageStats and reset to false by every path that restarts at offset 0;
     * the success callback appends when it is true and replaces otherwise.
     */
    private boolean loadingMore = false;
    /**
     * Set true only during setup, so an empty first result shows the filter empty state with the
     * city image; any fresh load that is handled clears it.
     */
    private boolean filterChanged = false;
    /**
     * One-based position in the server search list that picks the search field shown in the bar; 5
     * by default and replaced by the value the search screen returns.
     */
    private int searchType=5;
    /**
     * City sent with every list request; starts as the user's city and changes only when city
     * selection returns a city.
     */
    private int cityId = 0;
    private String cityName = "";

    /**
     * Builds the screen state: registers for events, configures the title and search views,
     * creates the request with the page size and starts the filter-options request that leads to
     * the first load.
     */
    @Override
    protected void isAutoCheckEnabled() {
        filterChanged = true;
        tag = "ajgllb";

        // Registration is required for the @Subscribe handlers below to receive refresh and close
        // events; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        pageLabel.setText("成交案件");
        titleBar.setRightIconVisibility(false);
        setTitleBarVisible(true);
        setTabLayoutVisible(false);
        recommendLayout.setVisibility(View.GONE);
        dealCaseList = new ArrayList<>();
        conditionRequest = new DealCaseConditionRequset();
        conditionRequest.setPageSize(String.valueOf(pageSize));

        cityId = userInfo.getiCityID();
        cityName = userInfo.getsCityName();

        titleLayout.setVisibility(View.VISIBLE);
        rightText.setText(cityName);
        // The city text and location icon stay hidden until a fresh load reports isHeadManage ==
        // 1.
        rightText.setVisibility(View.GONE);
        locationIcon.setVisibility(View.GONE);

        showDefaultLoading();

        // Fetches the filter options; no list request is made until this call succeeds.
        initTitleBar();
    }

    /**
     * Opens city selection with the current city; the chosen city comes back through
     * onActivityResult.
     */
    @Override
    protected void onRightTextClick() {

        // 10000: city selection request code
        ARouter.getInstance().build("/view/esfCitySelectOpenHouse")
                .withInt("cityId", cityId)
                .withInt("from", 10000)
                .navigation(this, 10000);
    }

    @Override
    public void initSearchBar() {
        super.initSearchBar();

        searchLeftTitle.setVisibility(View.VISIBLE);
        searchLeftIcon.setVisibility(View.VISIBLE);
        searchLeftTitle.setText("案件编号");
        searchLeftIcon.setText("");

        searchEdit.getLeftIcon().setVisibility(View.GONE);
        searchLeftIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        searchEdit.setHint("请输入案件编号");
        // Clearing the search removes the keyword from the request and reloads from the first
        // page.
        searchEdit.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DealCaseListActivity.class);
                keyword = "";
                conditionRequest.setKw(null);
                searchEdit.setText("");
                resetAndLoad();
            }
        });

        // Tapping the search-type label or its icon opens the search screen through
        // getListParamBuilder.
        searchLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DealCaseListActivity.class);
                getListParamBuilder();
            }
        });

        searchLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DealCaseListActivity.class);
                getListParamBuilder();
            }
        });
    }

    /**
     * Filter Container init
     */
    @Override
    public void initCategoryBar() {

        // The containers are set up before the base setup runs; their condition trees are filled
        // later by applyFilterData once the options arrive.
        categoryBar.setFristTabText("交易中");
        categoryBar.addFristContainer(new SorterContainer(this));
        categoryBar.getFilterContainer().getConditionItem();
        categoryBar.setSorterShow(true);
        categoryBar.setThreeTabText("默认排序");
        categoryBar.setIsnoCity(false);
        super.initCategoryBar();
    }

    private void initTitleBar() {

        app.getHaofangtuoApi().getDealCaseOptionListFilter(new HttpCallback<DealCaseFilterBean>() {
            @Override
            public void onSuccess(int code, String msg, DealCaseFilterBean result, HttpResult response) {
                // filterBean must be stored before initRefresh and applyFilterData read it, and
                // the list loads only after the containers hold their trees.
                filterBean = result;
                initRefresh();
                applyFilterData(filterBean);
                dismissLoading();
                resetAndLoad();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // On failure no list request is made; only the message is shown.
                dismissLoading();
                showAlert(msg);
            }
        });
    }

    /**
     * Maps searchType to its one-based entry in the search list and uses that entry's text as
     * label and hint; for example, searchType 5 reads index 4, and a value of 0 or below is reset
     * to 5 first. The local keyword shadows the field, so the search text itself is not changed.
     */
    private void initRefresh() {

        if (searchType <= 0) {

            searchType = 5;
        }
        BaseFilterItem item = filterBean.getSearchList().get(searchType - 1);

        String keyword = item.getValue();
        searchLeftTitle.setText(keyword);
        searchEdit.setHint("请输入" + keyword);
    }

    /**
     * Builds the three tab trees: statuses for the first tab and sort options for the third go
     * through sorterRootCreate, and the filter tab gets the tree from buildFilterItems.
     */
    public void applyFilterData(DealCaseFilterBean hftFilterBean) {

        regionItem = ConditionItemConverter.sorterRootCreate(hftFilterBean.getOrderStatus());
        categoryBar.getRegionContainer().setConditionItem(regionItem);

        filterItem = buildFilterItems(hftFilterBean.getFilters());
        categoryBar.getFilterContainer().setConditionItem(filterItem);

        sorterItem = ConditionItemConverter.sorterRootCreate(hftFilterBean.getSort());
        categoryBar.getSorterContainer().setConditionItem(sorterItem);
    }

    /**
     * Builds a root with up to three groups (mine, tag, creation time), each added only when its
     * option list is present; a child joins its parent through the NewConditionItem constructor,
     * and group ids come from the server so onConditionConfirmed can find them again with
     * subItemById.
     */
    public NewConditionItem buildFilterItems(DealCaseFilterBean.FiltersBean filters) {

        NewConditionItem rootItem = new NewConditionItem(null, 0, "filterRoot", true);

        if (filters != null && filters.getMine().getList() != null) {

            final NewConditionItem mineItem = new NewConditionItem(rootItem, filters.getMine().getId(),
                    filters.getMine().getValue(), true, 1);
            mineItem.canReset = false;
            mineItem.processor = NewConditionItem.DEFAULT;
            for (BaseFilterItem item : filters.getMine().getList()) {

                new NewConditionItem(mineItem, item.getId(), item.getValue());
            }
        }

        if (filters != null && filters.getTag().getList() != null) {

            final NewConditionItem tagItem = new NewConditionItem(rootItem, filters.getTag().getId(),
                    filters.getTag().getValue(), true, 1);
            tagItem.canReset = false;
            tagItem.processor = NewConditionItem.DEFAULT;
            for (BaseFilterItem item : filters.getTag().getList()) {

                new NewConditionItem(tagItem, item.getId(), item.getValue());
            }
        }

        // The creation-time group uses an uncheckable radio list and gets an extra date-range
        // child with id 9999, which onConditionConfirmed looks up to read a custom range.
        if (filters != null && filters.getCreateTime().getList() != null) {

            final NewConditionItem dealDateItem = new NewConditionItem(rootItem, filters.getCreateTime().getId(),
                    filters.getCreateTime().getValue(), true, 1);
            dealDateItem.canReset = false;
            dealDateItem.processor = NewConditionItem.RADIO_LIST_UNCHECKABLE;

            for (BaseFilterItem item : filters.getCreateTime().getList()) {

                new NewConditionItem(dealDateItem, item.getId(), item.getValue());
            }
            // 自定义时间
            new DateSelectConditionItem(dealDateItem,
                    9999, "自定义时间:", 0L, 0L);
        }

        return rootItem;
    }

    /**
     * Loads the next page: offset becomes the adapter's row count, so 20 rows shown gives offset
     * 20, and loadingMore makes the callback append. It needs an adapter, which only a fresh load
     * creates.
     */
    @Override
    protected void recordPageStats() {

        loadingMore = true;
        offset = adapter.getItemCount();
        loadDealCases();
    }

    /**
     * Reloads from the first page with the current conditions.
     */
    @Override
    protected void registerUpgradeReceiver() {
        resetAndLoad();
    }

    /**
     * Logs the click, closes the open filter and status panels, stores two per-user preference
     * values, then opens the search screen with the current search type, city, search options and
     * keyword; the result returns with request code 2.
     */
    @Override
    protected void getListParamBuilder() {

        StatisHelper.onEventPa("ESF_CLICK_CJAJ_LIST_SEARCH");

        categoryBar.cancel(categoryBar.getFilterContainer());
        categoryBar.cancel(categoryBar.getRegionContainer());

        PreferenceHelper.getInstance(this).putInt(getUserID() + "_houseType", 2);
        PreferenceHelper.getInstance(this).putString(getUserID() + "_houseTypeName", "新房");

        // 2: case search request code
        ARouter.getInstance().build("/view/case_list_search")
                .withString("referer_m", "ajgllb")
                .withInt("ENTERFLAG", searchType)
                .withInt("cityid", userInfo.getiCityID())
                .withInt("area_type", 9)
                .withParcelableArrayList("KW_Data_bean", filterBean.getSearchList())
                .withString("key_word", keyword)
                .navigation(this, 2);
    }

    /**
     * Each confirm restarts paging at offset 0. The status and sort tabs copy the first selected
     * item's id into the request and rename the tab, returning without a reload when that item is
     * empty; the filter tab rebuilds the whole filter object.
     */
    @Override
    protected void onConditionConfirmed(ConditionContainer q) {

        loadingMore = false;
        offset = 0;

        if (q == categoryBar.getRegionContainer()) {

            final NewConditionItem item = q.getConditionItem().firstSelectedSubItem();
            if (item.isEmpty()) return;

            conditionRequest.setOrderStatus(item.id);
            categoryBar.setFristTabText(item.name);

            loadDealCases();

            final HashMap<String, String> statsInfo = new HashMap<String, String>();
            statsInfo.put("order_status", String.valueOf(item.id));
            StatisHelper.onEventWithParams("ESF_CLICK_CJAJ_LISTSTATUS_FILTER", statsInfo);

        } else if( q == categoryBar.getSorterContainer()){

            final NewConditionItem item = q.getConditionItem().firstSelectedSubItem();
            if (item.isEmpty()) return;

            conditionRequest.setSort(item.id);
            categoryBar.setThreeTabText(item.name);
            loadDealCases();

            final HashMap<String, String> statsInfo = new HashMap<>();
            statsInfo.put("sortID", String.valueOf(item.id));
            StatisHelper.onEventWithParams("ESF_CLICK_CJAJ_LISTSORT_FILTER", statsInfo);

        } else if (q == categoryBar.getFilterContainer() ){

            // The old filter is detached first; the new one is attached just before the reload.
            conditionRequest.setFilterBean(null);

            DealCaseFitlerRequset filter = new DealCaseFitlerRequset();

            final NewConditionItem qItem = q.getConditionItem();

            // mine.
            NewConditionItem mine = qItem.subItemById(filterBean.getFilters().getMine().getId());
            // An active mine group with nothing checked sends "0"; otherwise each checked id is
            // sent, so ids 3 and 5 add "3" and "5".
            if (!mine.isEmpty()) {

                List<NewConditionItem> list = mine.selectedSubItems();
                if (list.size() == 0) {

                    filter.addMine("0");
                } else {

                    for (NewConditionItem item : list) {

                        filter.addMine(item.id + "");
                    }
                }
            }

            // tag.
            NewConditionItem tag = qItem.subItemById(filterBean.getFilters().getTag().getId());
            List<NewConditionItem> list = tag.selectedSubItems();
            // Each selected tag id is added; "0" is sent only when the selected list is null.
            if (!tag.isEmpty()) {

                if (list != null) {

                    for (NewConditionItem item : list) {

                        filter.addTag(item.id + "");
                    }
                } else {

                    filter.addTag("0");
                }
            }

            // 创建日期
            NewConditionItem createDate = qItem.subItemById(filterBean.getFilters().getCreateTime().getId());
            NewConditionItem dateTime = createDate.firstSelectedSubItem();
            // A non-empty custom range wins: it goes into dateTime and no creation-time id is
            // added. Otherwise dateTime is cleared and the first selected preset id is sent, or
            // "0" when none is selected.
            if (!createDate.isEmpty() && createDate.subItemById(9999) != null) {

                // 自定义时间:
                String customTime = ((DateSelectConditionItem)createDate.subItemById(9999)).getInfo();
                if (!TextUtils.isEmpty(customTime)) {
                    conditionRequest.setDateTime(customTime);
                } else {

                    conditionRequest.setDateTime("");
                    if (dateTime != null) {

                        filter.addCreateTime(String.valueOf(dateTime.id));
                    } else {

                        filter.addCreateTime("0");
                    }
                }
            }

            conditionRequest.setFilterBean(filter);
            loadDealCases();

            final HashMap<String, String> statsInfo = new HashMap<>();
            statsInfo.put("filter", JSON.toJSONString(filter));
            statsInfo.put("date_time", conditionRequest.getDateTime());
            StatisHelper.onEventWithParams("ESF_CLICK_CJAJ_LIST_SORT", statsInfo);
        }
    }

    /**
     * Start of every fresh load: clearing loadingMore and offset makes the callback replace the
     * list instead of appending.
     */
    private void resetAndLoad() {

        loadingMore = false;
        offset = 0;
        loadDealCases();
    }

    /**
     * Sends conditionRequest with the current offset and pageSize for cityId. A fresh load shows
     * or hides the city switcher from isHeadManage, builds a new adapter and click listener, and
     * shows an empty state when nothing comes back; load-more only appends. After either kind, a
     * page shorter than pageSize, for example 7 rows when 10 were asked for, turns off further
     * loading.
     */
    private void loadDealCases() {

        showDefaultLoading();

        listView.setRefreshing(true);
        conditionRequest.setOffset(String.valueOf(offset));
        conditionRequest.setPageSize(String.valueOf(pageSize));

        app.getHaofangtuoApi().getDealCaseList(cityId, conditionRequest, new HttpCallback<ListBaseBean<DealCaseListBean>>() {
            @Override
            public void onSuccess(int code, String msg, ListBaseBean<DealCaseListBean> result, HttpResult<ListBaseBean<DealCaseListBean>> response) {

                if (loadingMore) {

                    dealCaseList.addAll(result.getList());
                } else {

                    if (result.getIsHeadManage() == 1) {

                        rightText.setVisibility(View.VISIBLE);
                        locationIcon.setVisibility(View.VISIBLE);
                    } else {

                        rightText.setVisibility(View.GONE);
                        locationIcon.setVisibility(View.GONE);
                    }
                    dealCaseList.clear();
                    dealCaseList.addAll(result.getList());
                    adapter = new DealCaseAdapter(DealCaseListActivity.this, dealCaseList);
                    adapter.setOnItemClickListener(new DealCaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Opens the detail screen for the tapped row, passing its order
                            // number.
                            if (dealCaseList.size() <= 0)
                                return;

                            DealCaseListBean bean = dealCaseList.get(position);
                            if (bean != null) {
                                ARouter.getInstance().build("/view/esfDealCaseDetailHomeViewController")
                                        .withString("referer_m", "ajgllb")
                                        .withString("order_no", bean.getOrderNo())
                                        .navigation();
                            }
                        }
                    });
                    listView.setAdapter(adapter);
                    if (result.getList().size() == 0) {
                        if (filterChanged) {

                            listView.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试", R.drawable.city_no_result);
                            filterChanged = false;
                        } else {

                            if (TextUtils.isEmpty(keyword)) {

                                listView.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试", R.drawable.shaixuan_no_result);
                            } else {

                                listView.showEmptyViewMsg(true, "无搜索结果", "您可以换个搜索条件试试", R.drawable.search_no_result);
                            }

                        }
                    } else {

                        listView.showEmptyView(false);
                        filterChanged = false;
                    }
                }
                adapter.notifyDataSetChanged();
                if (result.getList().size() < pageSize) {

                    listView.setIsLoadMore(false);
                } else {

                    listView.setIsLoadMore(true);
                }
                listView.onCompleted();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

                // Failure stops the refresh spinner and shows the network error view; the list,
                // offset and loadingMore are left as they were.
                listView.setRefreshing(false);
                listView.showNetWorkErr(true);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Hides the loading dialog shown at the start of loadDealCases.
                dismissLoading();
            }
        });
    }

    @Subscribe
    public void onEvent(CustomerTally tally) {
        // Closes this screen when the posted tally's first value is 3.
        if (tally.getFirst() == 3) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(EventActionBean bean) {

        // EditRiskWarningActivity posts this action after a successful save, so the list reloads
        // from page one.
        if ("deal_case_list_refresh".equals(bean.getAction())) {
            resetAndLoad();
        }
    }

    @Subscribe
    public void onEvent(String msg) {

        // A plain string event "delete" closes this screen.
        if ("delete".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored.
        if (data != null) {
            // back from city selection
            if (requestCode == 10000) {
                loadingMore = false;
                offset = 0;

                // A missing city extra keeps the previous city, but the keyword is still cleared
                // and the filter options are fetched again, which ends in a fresh load.
                final CityBean cityBean = data.getParcelableExtra("city");
                if (cityBean != null) {

                    cityId = cityBean.getiCodeID();
                    cityName = cityBean.getsName();
                }
                keyword = "";
                conditionRequest.setKw(null);
                searchEdit.setText(keyword);
                rightText.setText(cityName);
                showDefaultLoading();
                initTitleBar();

            // back from case search
            } else if (requestCode == 2) {
                loadingMore = false;
                offset = 0;
                SearchResultData resultData = data.getParcelableExtra("data");
                // The search type is read from the "cityid" extra, keeping the current type when
                // that extra is absent; kwId is 0 when the result carries no data item.
                searchType = data.getIntExtra("cityid", searchType);
                String keywordNo = resultData.getKeyword();
                int kwId = resultData.getData()!=null?resultData.getData().getId():0;
                keyword = keywordNo;
                searchEdit.setText(keyword);
                // A new request replaces the old one, so earlier status, sort, filter and date
                // choices are dropped and only the keyword entry is set.
                conditionRequest = new DealCaseConditionRequset();
                KWBean kwBean = new KWBean();
                kwBean.setId(searchType);
                // Search type 3 sends the matched item's id as the value, for example id 42 gives
                // "42"; every other type sends the typed keyword.
                if(searchType == 3){
                    kwBean.setValue(String.valueOf(kwId));
                }else {
                    kwBean.setValue(keyword);
                }
                conditionRequest.setKw(kwBean);

                clearConditions();
                // The category bar is cleared and the label and hint are updated for the returned
                // search type before the first page reloads.
                initRefresh();
                isNewVersion(getResources().getString(R.string.unlimit));
                resetAndLoad();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made during setup.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public FilterMode setFiterMode() {
        return FilterMode.ENTER;
    }
}
