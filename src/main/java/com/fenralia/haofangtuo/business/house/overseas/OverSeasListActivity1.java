/*
 * Shows a paged list of overseas property projects that the user narrows by country, by city,
 * property-type and total-price filter groups, and by a search keyword. The query lives in fields:
 * country, city, type and price ids, the keyword and the paging offset. Each entry point (filter
 * callback, country picker result, search result, pull-to-refresh, load-more, clear icon) updates
 * those fields and then calls loadHouseList, which sends them to the API and hands the reply to
 * showHouseList. loadFilter fetches the filter groups for the current country, and applyFilter
 * rebuilds the filter bar from them, keeping each group's label so onGroupConditionSelected can
 * map a tapped group back to its id field. The inner adapter reads houseList directly, so any
 * replacement or clearing of that list must be followed by notifyDataSetChanged or setAdapter.
 */
package com.fenralia.haofangtuo.business.house.overseas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.foreignloupan.OverseasLouPanBean;
import com.fenralia.haofangtuo.api.hw.HwLouPanFilterBean;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.api.entity.pub.PriceFilterItem;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.customer.CustomerTally;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path, so other screens open it by path and pass extras
 * through the router.
 */
@Route(name = "海外房产列表", path = "/view/hftForeignHouseList")
@Instrumented
public class OverSeasListActivity1 extends BaseHftTitleActivity implements HftConditionFilterView.OnEmptyDataSelectedListener, HftConditionFilterView.OnGroupConditonSelectedListener {
    IconFontTextView backButton;
    TextView titleTextView;
    HftConditionFilterView filterView;
    RelativeLayout searchLayout;
    SwipeRefreshRecyclerView listView;
    /**
     * Stays null until the first non-empty result reaches showHouseList, so every notify call
     * checks it first.
     */
    private HouseListAdapter listAdapter;
    // 列表总条数
    private int totalCount;
    RelativeLayout countryLayout;
    ObstrctEventFrameLayout shadeLayout;
    IconEditText searchView;
    TextView countryTextView;
    IconFontTextView gpsIcon;
    ImageView shadeView;
    private String title = "海外房产";
    /**
     * Passed to addListCategory as each group's preselected condition. Only clearFilters assigns
     * them, and it resets them to the same starting value, so each rebuild of the filter bar uses
     * that value.
     */
    private int cityConditionCode = -1000,
            propTypeConditionCode = -1000, priceConditionCode = -1000;
    // 国家id、城市id、物业类型id、价格id，用于请求列表数据
    private int countryId, cityId, propTypeId, priceId;
    // 筛选分组名字
    private String cityLabel = "城市", propTypeLabel = "类型", priceLabel = "总价";
    // 筛选分组的已选值
    private String cityConditionValue = "", propTypeValue = "", priceValue = "";
    /**
     * Map each filter item's code id to its item, and are rebuilt each time applyFilter receives
     * the matching group.
     */
    private SparseArray<BaseFilterItem> propTypeItems;
    private SparseArray<PriceFilterItem> priceItems;
    // 国家名字、搜索关键字
    private String countryName, keyword = "";
    // 列表偏移量、列表数据、当前选择的国家；countryChanged 和 initialLoad 用来区分是城市无楼盘还是筛选/搜索无结果
    private int offset = 0;
    /**
     * Replaced by the reply's list when a page is loaded at offset 0 and appended to at any other
     * offset. The adapter's item count is its size.
     */
    private List<OverseasLouPanBean> houseList = new ArrayList<OverseasLouPanBean>();
    private CountryBean countryBean;
    /**
     * Both flags are cleared once a non-empty page is shown. The empty branch clears only
     * countryChanged, so until the first non-empty page arrives, every empty result still shows
     * the no-projects-in-city message.
     */
    private boolean countryChanged = false, initialLoad = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The trace start here is matched by endTraceActivity at the end of onCreate, after
        // initView has fired the first requests.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        listView = (SwipeRefreshRecyclerView) findViewById(R.id.overseas_list_view);
        countryLayout = (RelativeLayout) findViewById(R.id.country_select_rl);
        shadeLayout = (ObstrctEventFrameLayout) findViewById(R.id.ablwf_page_obstct_layout);
        titleTextView = (TextView) findViewById(R.id.overseas_title_center_tv);
        searchView = (IconEditText) findViewById(R.id.iet_hw_search);
        countryTextView = (TextView) findViewById(R.id.country_tv);
        shadeView = (ImageView) findViewById(R.id.ablwf_page_shade);
        gpsIcon = (IconFontTextView) findViewById(R.id.country_gps_point);

        backButton = (IconFontTextView) findViewById(R.id.overseas_title_left_tv);
        filterView = (HftConditionFilterView) findViewById(R.id.overseas_filter_cfv);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_hw_search);
        // A search result comes back through onActivityResult and is handled by its non-country
        // branch.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OverSeasListActivity1.class);
                openSearchPage();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OverSeasListActivity1.class);
                finish();
            }
        });

        // 跳转到国家列表
        countryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OverSeasListActivity1.class);
                // The analytics event is sent before the picker opens. The picked country returns
                // under request code 10030.
                StatisHelper.onEventPa("QBYY_CLICK_LIST_GJDW");
                openCountrySelect();
            }
        });
        // initView dereferences every view field looked up above, so it has to run after them.
        initView();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    TextView titleRightTv;

    void initViews() {
    }

    /**
     * Repeats the actions of the back and search click listeners set in onCreate. Any other view
     * is ignored.
     */
    void onHeaderViewClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == searchLayout) {
            openSearchPage();
        }
    }

    private void initView() {
        // Set so that an empty first result shows the city-level empty message rather than the
        // filter or search one.
        initialLoad = true;
        // Lets the two @Subscribe onEvent methods close this page. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 控制显示国家选择
        countryLayout.setVisibility(View.VISIBLE);
        // The saved country is read under keys prefixed by getPrefKeyPrefix. With nothing saved,
        // the id is 0 and the name is the "unlimited" string, the same pair onActivityResult sets
        // after a search.
        countryId = PreferenceHelper.getInstance(this).getInt(this.getPrefKeyPrefix() + "_CURRENT_OVERSEA_COUNTRY_ID", 0);
        countryName = PreferenceHelper.getInstance(this).getString(this.getPrefKeyPrefix() + "_CURRENT_OVERSEA_COUNTRY_NAME", this.getResources().getString(R.string.unlimit));
        // countryBean carries the current selection to the country picker in openCountrySelect.
        countryBean = new CountryBean();
        countryBean.setiCodeID(countryId);
        countryBean.setsName(countryName);

        countryTextView.setText(countryName);
        // 设置筛选栏样式和监听
        filterView.setTextColor(getResources().getColor(R.color.default_text_focus_color));
        filterView.setFocuseColor(getResources().getColor(R.color.default_text_focus_color));
        filterView.setSpecialConditionCode(0, -100);
        filterView.setPageShapeView(shadeView, shadeLayout);
        // This activity receives both group selections and taps on groups that have no data.
        filterView.setOnGroupConditonSelectedListener(this);
        filterView.setOnEmptyDataSelectedListener(this);
        // 设置下拉刷新和加载更多
        listView.setRefreshable(true);
        listView.setIsLoadMore(true);
        listView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 24F));
        // The indicator starts before the first request. It is stopped by onCompleted in
        // updateLoadMore and onFinal, or by setRefreshing(false) when the list is empty.
        listView.setRefreshing(true);
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the offset to 0 makes onSuccess replace houseList instead of appending
                // to it.
                offset = 0;
                loadHouseList();
            }

            @Override
            public void onLoadMore() {
                // The next page starts at the number of rows already loaded. With totalCount 45:
                // 20 rows request offset 20, 40 rows request offset 40, and at 45 rows the check
                // fails and updateLoadMore turns load-more off.
                offset = houseList.size();
                if (totalCount > offset) {
                    StatisHelper.onEventPa("QBYY_CLICK_LIST_REFRESH");
                    loadHouseList();
                } else {
                    updateLoadMore();
                }
            }
        });

        searchView.getRightIcon().setText(R.string.ic_edit_delete);
        searchView.getLeftIcon().setText(R.string.ic_search_new);
        searchView.setHint(getString(R.string.search_hw_house_hint_tip));
        // Returning true consumes every touch, so the edit text does not take input here and
        // tapping it only opens the search page on ACTION_UP. The analytics event fires for each
        // touch event, down and up alike.
        searchView.getEditext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                StatisHelper.onEventPa("QBYY_CLICK_LIST_SS");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    openSearchPage();
                }
                return true;
            }
        });
        // Clears the filters and the keyword but keeps the selected country. clearFilters also
        // sets the offset to 0, so the reload replaces the list.
        searchView.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OverSeasListActivity1.class);
                searchView.setText("");
                // 清空所有筛选条件和关键字
                clearFilters(false);
                loadHouseList();
            }
        });
        // loadFilter and the list load in initKeyword are separate requests, and their replies may
        // arrive in either order.
        loadFilter();
        //初始化关键字
        initKeyword();
    }

    /**
     * Resets every filter selection and id, plus the offset, but never the country. Pass true when
     * a keyword has just been set by a search result and must be kept.
     */
    private void clearFilters(boolean isSetSearchOption) {
        // 清空所有筛选条件，isSetSearchOption 为 false 时同时清空关键字
        filterView.clearHistory();
        cityConditionCode = -1000;
        propTypeConditionCode = -1000;
        priceConditionCode = -1000;

        cityConditionValue = "";
        propTypeValue = "";
        priceValue = "";

        // 0 is the value these ids hold before any selection, so the next request carries no city,
        // type or price choice.
        cityId = 0;
        priceId = 0;
        propTypeId = 0;

        if (!isSetSearchOption) {
            keyword = "";
            searchView.setText("");
        }
        offset = 0;

    }

    private void initKeyword() {
        // 读取其他页面传入的搜索关键字
        Intent intent = getIntent();
        // The keyword comes from a SearchResultData parcelable under "data". Without it, keyword
        // stays "" and the title stays at its default.
        SearchResultData keywordData = intent.getParcelableExtra("data");
        if (keywordData != null) {
            keyword = keywordData.getKeyword();
            // 有关键字时标题显示关键字，否则为默认的海外房产
            if (!TextUtils.isEmpty(keyword)) {
                title = keyword;
            }
        }
        // 将顶部的页面title设置成判定过的文字
        titleTextView.setText(title);
        // 加载列表
        loadHouseList();
    }

    void openCountrySelect() {
        // Request code 10030 is what onActivityResult checks to tell a country result from a
        // search result.
        ARouter.getInstance().build("/view/countrySelect")
                .withParcelable("country", countryBean)
                .withInt("REQUEST_CODE", 10030)
                .withString("referer_m", "gjlb")
                .navigation(this, 10030);
    }

    protected void openSearchPage() {

        // The house type and its name are saved under prefixed keys before the search page opens.
        // The current keyword is passed along, and the result returns under request code 300.
        PreferenceHelper.getInstance(this).putInt(this.getPrefKeyPrefix() + "_houseType", 5);//存储房产类别
        PreferenceHelper.getInstance(this).putString(this.getPrefKeyPrefix() + "_houseTypeName", "海外");//存储房产类别名称
        ARouter.getInstance().build("/view/houseSearch") //跳转到搜索页面
                .withString("referer_m", "ss")
                .withInt("ENTERFLAG", 5)
                .withInt("cityid", 0)
                .withString("key_word", keyword)
                .navigation(this, 300);
        StatisHelper.onEventPa("CLICK_SS");
    }

    /**
     * 根据总条数和已加载条数判断是否还能加载更多
     */
    private void updateLoadMore() {
        // Load-more stays on while the server total exceeds the loaded count: 20 of 45 keeps it
        // on, 45 of 45 turns it off. onCompleted then ends the running refresh or load indicator.
        if (totalCount <= houseList.size()) {
            listView.setIsLoadMore(false);
        } else if (totalCount > houseList.size()) {
            listView.setIsLoadMore(true);
        } else if (offset == 0) {
            listView.setIsLoadMore(true);
        }
        listView.onCompleted();
    }

    private void loadHouseList() {

        // Requests a page of 20 rows with the current filter fields. onSuccess reads the offset
        // field when the reply arrives, not the value that was sent.
        app.getHaofangtuoApi().getHwLouPanList(offset, 20, countryId, cityId, propTypeId, priceId, keyword, new HttpCallback<ListBaseBean<OverseasLouPanBean>>() {
            @Override
            public void onSuccess(int statusCode, String sMsg, ListBaseBean<OverseasLouPanBean> data, HttpResult<ListBaseBean<OverseasLouPanBean>> headers) {
                // 关闭网络异常展示
                dismissLoading();
                listView.showNetWorkErr(false);
                // 偏移为0时替换列表数据，否则追加到后面
                if (data.getList() != null) {
                    totalCount = data.getTotalnum();
                    if (offset == 0) {
                        // The list object from the reply becomes houseList itself, and later pages
                        // are added to that object.
                        houseList = data.getList();
                    } else {
                        houseList.addAll(data.getList());
                    }
                }
                // 展示数据
                showHouseList();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                // A code of -1 is handled as a network failure and also shows the list's network
                // error view. Any other code shows only the server's message.
                if (code == -1) {
                    listView.showNetWorkErr(true);
                    showAlert("网络有点问题", new String[0]);
                } else {
                    showAlert(msg, new String[0]);
                }
            }

            @Override
            public void onFinal() {
                // Stops the refresh or load-more indicator started by the list view.
                listView.onCompleted();
            }
        });
    }

    private void showHouseList() {

        // The empty view is chosen in this order: country change or first load, then no keyword
        // (filter message), then keyword present (search message).
        if (houseList == null || houseList.size() == 0) {
            listView.setRefreshing(false);
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }

            // 数据为空：刚进入或切换国家时提示该城市无楼盘；否则按有无关键字提示无筛选结果或无搜索结果
            if (countryChanged || initialLoad) {
                listView.showEmptyViewMsg(true, "该城市无楼盘", "您可以看看其他城市",
                        R.drawable.city_no_result);
                countryChanged = false;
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
            // The adapter is created and attached on the first non-empty result. After that it is
            // only notified, because it reads houseList itself.
            if (listAdapter == null) {
                listAdapter = new HouseListAdapter(this);
                listView.setAdapter(listAdapter);
            } else {
                listAdapter.notifyDataSetChanged();
            }
            // Load-more is re-evaluated only when rows exist. The empty branch stops the indicator
            // with setRefreshing(false) instead.
            updateLoadMore();
            countryChanged = false;
            initialLoad = false;
        }
    }

    /**
     * 加载城市、物业类型、总价筛选条件，切换国家或搜索后也会重新加载
     */
    private void loadFilter() {
        //加载过滤条件
        app.getHaofangtuoApi().hwFilter(countryId, new HttpCallback<HwLouPanFilterBean>() {
            @Override
            public void onSuccess(int statusCode, String sMsg,
                                  HwLouPanFilterBean data, HttpResult headers) {
                // A null reply leaves the filter bar as it was.
                if (data != null) {
                    applyFilter(data);
                }
            }

            // A failure is ignored, so the bar keeps whatever groups it showed before.
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }
        });
    }

    private void applyFilter(HwLouPanFilterBean data) {
        // All group views are removed before rebuilding. A group missing from the reply is not
        // re-added, and its label field keeps the previous value.
        filterView.removeAllViewsInLayout();
        // 城市添加分类，
        FilterBean cBean = data.getaCitys();
        if (cBean != null) {
            // The label is kept because onGroupConditionSelected identifies the tapped group by
            // comparing it with this name.
            cityLabel = cBean.getsName();
            // The map returned for cities is not stored. Only the type and price maps are kept.
            addFilterCategory(cBean, cityConditionCode, cityConditionValue);
        }
        // 物业类型添加分类
        FilterBean ptBean = data.getaPropTypes();
        if (ptBean != null) {
            propTypeLabel = ptBean.getsName();
            propTypeItems = addFilterCategory(ptBean, propTypeConditionCode,
                    propTypeValue);
        }
        //价格分类
        FilterBean prBean = data.getaPriceRanges();
        if (prBean != null) {
            priceLabel = prBean.getsName();
            priceItems = addFilterCategory(prBean, priceConditionCode,
                    priceValue);
        }
    }

    /**
     * 添加筛选项
     *
     * @return key: filter id, value: filter item
     */
    protected <I extends BaseFilterItem> SparseArray<I> addFilterCategory(
            FilterBean<I> filter, int conditionCode, String valueName) {
        if (filter == null)
            return null;
        // Keyed by each item's code id. A duplicate id keeps the last item, because put overwrites
        // the earlier entry.
        SparseArray<I> i = new SparseArray<I>();

        // 显示列表筛选项
        ArrayList<I> items = filter.getList();
        ArrayList<HftConditionFilterView.ConditionItem> conditionItems = new ArrayList<HftConditionFilterView.ConditionItem>();
        for (I item : items) {
            conditionItems.add(new HftConditionFilterView.ConditionItem(item
                    .getiCodeID(), item.getsName()));
            i.put(item.getiCodeID(), item);
        }
        // The group is registered under filter.getsName(), the same string applyFilter stores as
        // that group's label.
        this.filterView.addListCategory(filter.getsName(), conditionItems,
                conditionCode, valueName, false);
        return i;
    }

    /**
     * 筛选条件选中时回调
     */
    @Override
    public void onGroupConditionSelected(String group,
                                         HftConditionFilterView.ConditionItem conditionItem, int position, String category, boolean isClick) {
        // A missing item or group name only shows an alert. No field changes and no request is
        // made.
        if (conditionItem == null || TextUtils.isEmpty(group)) {
            showAlert("条件信息错误！！！", new String[0]);
            return;
        }
        // Groups are matched by label, and any group that is neither the city nor the type label
        // is treated as price. Picking a city also resets the title to the default, replacing a
        // keyword title, although the keyword itself is still sent.
        if (group.equals(cityLabel)) {
            cityId = conditionItem.getCodeId();
            title = "海外房产";
            titleTextView.setText(title);
        } else if (group.equals(propTypeLabel)) {
            propTypeId = conditionItem.getCodeId();
        } else {
            priceId = conditionItem.getCodeId();
        }
        // The offset and the list are reset and the adapter notified, so the old rows disappear at
        // once and the reply replaces rather than appends.
        offset = 0;
        houseList.clear();
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        // Each analytics parameter is added only when a country id above 0 is set. Otherwise the
        // event carries an empty map.
        HashMap<String, String> map = new HashMap<String, String>();
        if (countryId > 0) {
            map.put("country_id", String.valueOf(countryId));
        }
        if (countryId > 0) {
            map.put("city_id", String.valueOf(cityId));
        }
        if (countryId > 0) {
            map.put("prop_type", String.valueOf(propTypeId));
        }
        if (countryId > 0) {
            map.put("price_id", String.valueOf(priceId));
        }

        StatisHelper.onEventWithParams("QBYY_CLICK_LIST_TAB", map);
        // The loading dialog is closed by dismissLoading in both onSuccess and onFailure of
        // loadHouseList.
        showDefaultLoading(new String[]{});
        loadHouseList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SearchResultData searchResultData;
        // A result without an intent changes nothing.
        if (data != null) {
            // 10030 is the country picker's request code. Any other request code that returns data
            // is read as a search result.
            if (requestCode == 10030) {
                // The picked country replaces countryBean, so the next picker launch shows it as
                // selected.
                countryBean = data.getParcelableExtra("country");
                countryId = countryBean.getiCodeID();
                countryTextView.setText(countryBean.getsName());
                // clearFilters(false) also drops the keyword. Filter groups are then reloaded
                // because they depend on the country.
                clearFilters(false);
                loadFilter();
                loadHouseList();
                // Makes an empty reply show the no-projects-in-city message rather than the filter
                // one.
                countryChanged = true;
            } else {
                searchResultData = data.getParcelableExtra("data");
                // The keyword from the search page also fills the search box.
                keyword = searchResultData.getKeyword();
                searchView.setText(keyword);

                // 将当前国家重置为不限
                countryId = 0;
                countryName = this.getResources().getString(R.string.unlimit);
                countryBean.setiCodeID(countryId);
                countryName = this.getResources().getString(R.string.unlimit);
                countryTextView.setText(this.getResources().getString(R.string.unlimit));
                // true keeps the keyword set just above while resetting the filters and the
                // offset.
                clearFilters(true);
                // 重新加载筛选条件和列表
                loadFilter();
                loadHouseList();
            }
        }
    }

    @Subscribe
    public void onEvent(String delete) {
        // Closes the page when the string event "delete" is posted on EventBus. Any other string
        // is ignored.
        if ("delete".equals(delete)) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(CustomerTally tally) {
        // Closes the page when a CustomerTally event with getFirst() equal to 3 is posted.
        if (tally.getFirst() == 3) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 筛选项无数据时提示先选择国家
     */
    @Override
    public void onEmptyDataSelected() {
        // The filter bar calls this when a group has no items, and the page prompts the user to
        // pick a country first.
        showAlert(getResources().getString(R.string.hft_country_selector_first), new String[0]);
    }

    @Override
    protected String getTitleText() {
        // Returns an empty title because the page shows its own title in titleTextView.
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.over_seas_list_activity1;
    }

    @Override
    protected int getTitleLayoutId() {
        return R.layout.customer_title_oversea_list;
    }

    /**
     * Reads the outer houseList field on every call, so it follows a replaced list as long as it
     * is notified.
     */
    public class HouseListAdapter extends RecyclerView.Adapter {
        private Context context;

        public HouseListAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                          int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            // The cast holds because createItemViewHolder returns only HouseViewHolder.
            bindItem((HouseViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return houseList.size();
        }

        public HouseViewHolder createItemViewHolder(ViewGroup parent,
                                                    int viewType) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_overseas_house_list1, null);
            return new HouseViewHolder(view);
        }

        public void bindItem(HouseViewHolder vh, final int position) {
            final OverseasLouPanBean house = houseList.get(position);
            if (house == null) {
                return;
            }
            // The tag view is shown only when getTagId() is non-zero.
            if (house.getTagId() != 0) {
                vh.tagView.setVisibility(View.VISIBLE);
            } else {
                vh.tagView.setVisibility(View.GONE);
            }
            // 楼盘图片
            ImageLoader.loadImage(vh.houseImageView, house.getImage(), R.drawable.default_img);
            // 标签内容
            vh.tagTextView.setText(house.getTagContent());
            // 楼盘名称
            vh.houseNameView.setText(house.getHouseName());
            // 国家
            vh.countryNameView.setText(house.getCountryName());
            // 城市
            vh.cityNameView.setText(house.getCityName());
            vh.areaView.setText(house.getArea());
            //物业类型
            vh.propTypeView.setText(house.getProptype());
            //产权性质
            vh.propertyView.setText(house.getProperty());
            //价格
            if (TextUtils.isEmpty(house.getRmbPriceId()) || "0".equals(house.getRmbPriceId())) {
                vh.rmbPriceUnitView.setVisibility(View.GONE);
                vh.priceUnitView.setVisibility(View.GONE);
                vh.priceView.setText(context.getResources().getString(R.string.no_sail));
            } else {
                vh.rmbPriceUnitView.setVisibility(View.VISIBLE);
                vh.rmbPriceUnitView.setText(house.getRmbPriceUnit());
                vh.priceUnitView.setVisibility(View.VISIBLE);
                vh.priceView.setText(house.getRmbPriceId());
            }

            // 最后一项不显示底部分割线
            if (position < houseList.size() - 1) {
                vh.bottomLineView.setVisibility(View.VISIBLE);
            } else {
                vh.bottomLineView.setVisibility(View.GONE);
            }

            // Listeners are set again on each bind and capture this row's house, so a recycled
            // holder always opens the project it currently shows.
            vh.reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, OverSeasListActivity1.class);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("loupan_id", String.valueOf(house.getHouseId()));
                    StatisHelper.onEventWithParams("QBYY_CLICK_BBKH", map);
                    // Opens the report-customer flow with this project's country, city and project
                    // id and name.
                    ARouter.getInstance().build("/view/overReportCustomerStepOne")
                            .withInt("countryid", house.getCountryId())
                            .withString("country", house.getCountryName())
                            .withInt("cityid", house.getCityId())
                            .withString("city", house.getCityName())
                            .withInt("key_loupan_id", house.getHouseId())
                            .withString("key_loupan_name", house.getHouseName())
                            .withString("referer_m", "bb")
                            .navigation();
                }
            });

            vh.infoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, OverSeasListActivity1.class);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("loupan_id", String.valueOf(house.getHouseId()));
                    StatisHelper.onEventWithParams("QBYY_CLICK_LIST_FCLB", map);
                    // Opens the project detail page by its id.
                    ARouter.getInstance().build("/view/overseaHouseDetail")
                            .withString("referer_m", "hwxq")
                            .withInt("loupanId", house.getHouseId())
                            .navigation();
                }
            });
        }

        /**
         * Each field is looked up once by id when the holder is created and reused on every bind.
         */
        class HouseViewHolder extends RecyclerView.ViewHolder {
            TextView tagView;
            TextView tagTextView;
            TextView houseNameView;
            TextView countryNameView;
            TextView cityNameView;
            ImageView houseImageView;
            TextView areaView;
            TextView propTypeView;
            TextView propertyView;
            TextView rmbPriceUnitView;
            TextView priceUnitView;
            TextView priceView;
            View reportLayout;
            RelativeLayout infoLayout;
            TextView reportButton;
            View bottomLineView;

            public HouseViewHolder(View itemView) {
                super(itemView);
                tagView = (TextView) itemView.findViewById(R.id.item_house_list_pa_auth_tv);
                tagTextView = (TextView) itemView.findViewById(R.id.item_house_list_pa_auth_tv);
                houseNameView = (TextView) itemView.findViewById(R.id.item_house_list_title_tv);
                countryNameView = (TextView) itemView.findViewById(R.id.item_house_list_area_tv);
                cityNameView = (TextView) itemView.findViewById(R.id.item_house_list_comm_tv);
                houseImageView = (ImageView) itemView.findViewById(R.id.item_house_list_iv);
                areaView = (TextView) itemView.findViewById(R.id.item_house_list_zzhz_tv);
                propTypeView = (TextView) itemView.findViewById(R.id.item_house_list_house_type_tv);
                propertyView = (TextView) itemView.findViewById(R.id.item_hw_chanquan);
                rmbPriceUnitView = (TextView) itemView.findViewById(R.id.item_house_list_price_unit_tv);
                priceUnitView = (TextView) itemView.findViewById(R.id.item_hw_yue);
                priceView = (TextView) itemView.findViewById(R.id.item_house_list_price_tv);
                reportLayout = itemView.findViewById(R.id.item_overseas_house_report_customer_layout);
                infoLayout = (RelativeLayout) itemView.findViewById(R.id.item_overs_house_info_layout);
                reportButton = (TextView) itemView.findViewById(R.id.item_overseas_report_customer);
                bottomLineView = itemView.findViewById(R.id.item_overseas_house_bottom_line);
            }
        }

    }

}
