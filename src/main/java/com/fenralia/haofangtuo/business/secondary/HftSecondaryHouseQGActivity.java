/*
 * Shows a paged, filterable list of buy requests for the user's city, and lets the user open a
 * request, phone its agent or start a chat with the agent. onCreate binds the views and calls
 * initData, which sets up the filter bar (requesting its options), sets up the list and requests
 * the first page. The selected region, price, room type, area and house type codes are kept in
 * fields and sent with every list request, together with pageOffset. Each successful list response
 * is merged into the shared houseList according to loadMode and filterChanged. updateContentState
 * then shows one of two empty views or attaches the adapter, which reads houseList directly.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.customer.secondary.qg.HftHouseQGListBean;
import com.fenralia.haofangtuo.api.house.QGHouseListFilterBean;
import com.fenralia.haofangtuo.api.order.CustomerRequirementDetailInfo;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.wechat.WechatIdBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.listener.OnItemViewClickListener;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.HftConditionFilterView.ConditionItem;
import com.fenralia.haofangtuo.widget.HftConditionFilterView.GroupCategoryBuilder;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under this route path so ARouter navigation can open it; it implements the item-click
 * and filter-selection callbacks so the view holders and the filter bar report back to this
 * activity.
 */
@Route(path = "/view/hftHouseBuyListings")
@Instrumented
public class HftSecondaryHouseQGActivity extends BaseHftNoTitleActivity implements OnItemViewClickListener, HftConditionFilterView.OnGroupConditonSelectedListener{
    /**
     * Put in the centre of the title bar by initData.
     */
    private String defaultTitle = "房源求购";

    /**
     * Handed with pageObstructLayout to the filter view in setupFilterView.
     */
    ImageView pageShade;

    FrameLayout errorLayout;

    /**
     * Read once from the user info in initData and sent with both the filter-options request and
     * every list request.
     */
    private int cityId;
    //控件变量
    TextView titleCenterText;
    TextView titleRightText;
    IconFontTextView titleLeftText;
    RelativeLayout searchLayout ;
    SwipeRefreshRecyclerView listView;
    HftConditionFilterView filterView;
    ObstrctEventFrameLayout pageObstructLayout;

    //业务变量
    private int totalNum;
    /**
     * Each label starts with a default and is replaced by the section name from the filter
     * response; onGroupConditionSelected matches the selected group's title against these labels
     * to decide which code to update.
     */
    private String regionLabel = "区域";
    private String regionValue = "";
    /**
     * Starts at 0 and is sent as-is with every list request until a region is picked.
     */
    private int regionCode = 0;
    private String priceLabel = "售价";
    private String priceValue = "";
    private int priceCode = 0;
    private String roomTypeLabel = "户型";
    private int roomTypeCode = 0 ;
    private String roomTypeValue = "";
    private int houseTypeCode = 0;
    private String houseTypeLabel = "房屋类型";
    /**
     * A non-zero area or house-type code makes applyFilterData add that category with the code
     * preselected.
     */
    private int areaCode = 0 ;
    private String areaLabel = "面积";
    private String areaValue = "";

    /**
     * Row offset sent with the next list request: 0 for a refresh or a new filter, and the current
     * row count for load more.
     */
    private int pageOffset = 0;
    // 2: 刷新（从第一页加载），3: 加载更多
    private int loadMode = 2;
    /**
     * Set by a filter change so the next successful response replaces the rows even when loadMode
     * is still 3 from an earlier load more.
     */
    private boolean filterChanged = false;
    /**
     * The adapter reads this field for its count and rows, and click handlers index into it by
     * adapter position. The shown code only clears it and appends to it, and never reassigns it.
     */
    private ArrayList<HftHouseQGListBean> houseList = new ArrayList<>();
    /**
     * True only while the first-entry empty view is showing, so a tap on the empty view opens the
     * release screen instead of reloading.
     */
    private boolean showReleaseHint = false;
    /**
     * Set in initData and cleared by updateContentState after the first successful response, so
     * only an empty first result shows the publish-request empty view.
     */
    private boolean initialLoad=false;

    //视图
    private WantBuyAdapter adapter;

    /**
     * Layout for this screen; every view looked up in onCreate must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_list_with_filter_test;
    }

    /**
     * Registers with EventBus so onEvent can receive posts, binds the views, makes the left title
     * button close the screen and then starts all loading through initData. The registration is
     * undone in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Paired with endTraceActivity at the end, so the trace covers the whole of onCreate.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        titleLeftText = (IconFontTextView) findViewById(R.id.ablwf_title_left_tv);
        titleCenterText = (TextView) findViewById(R.id.ablwf_title_center_tv);
        titleRightText = (TextView) findViewById(R.id.ablwf_title_right_tv);
        pageShade = (ImageView) findViewById(R.id.ablwf_page_shade);
        errorLayout = (FrameLayout) findViewById(R.id.ablwf_page_data_error_fl);
        filterView = (HftConditionFilterView) findViewById(R.id.ablwf_filter_cfv);
        pageObstructLayout = (ObstrctEventFrameLayout) findViewById(R.id.ablwf_page_obstct_layout);
        listView = (SwipeRefreshRecyclerView) findViewById(R.id.list_with_filter_test);
        searchLayout=(RelativeLayout) findViewById(R.id.rl_esf_search);

        titleLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftSecondaryHouseQGActivity.class);
                finish();
            }
        });

        initData();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    void afterViews() {
    }

    /**
     * Configures the filter bar and the list before the first list request is sent. The filter
     * options and the first page are requested independently, so rows can arrive before the filter
     * bar is filled.
     */
    private void initData() {
        initialLoad=true;
        searchLayout.setVisibility(View.GONE);
        titleCenterText.setText(defaultTitle);
        // Must be set before setupFilterView and loadHouseList, since both requests send it.
        cityId = userInfo.getiCityID();
        setupFilterView();
        setupListView();
        loadHouseList();
    }

    /**
     * Requests the filter options for cityId. A null body or a failure leaves the filter bar
     * without categories and shows no message.
     */
    private void loadFilterData() {
        app.getHaofangtuoApi().QGFilter(cityId, new HttpCallback<QGHouseListFilterBean>() {
            @Override
            public void onSuccess(int code, String msg, QGHouseListFilterBean qgHouseListFilterBean, HttpResult result) {
                if (qgHouseListFilterBean != null) {
                    applyFilterData(qgHouseListFilterBean);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }
        });
    }

    /**
     * Builds the filter bar from the response. Region, price and room type each become a single
     * list category, while area and house type share one grouped category that is added only if at
     * least one of them has items. Each section name replaces its matching label so later
     * selections can be matched by title.
     */
    private void applyFilterData(QGHouseListFilterBean pdata) {
        FilterBean<BaseFilterItem> bean = new FilterBean<>();
        bean.setList(new ArrayList<BaseFilterItem>());
        bean.setsName("我关注的");
        pdata.setEsffollowed(bean);

        // Passing the current code and value lets a rebuilt filter bar show the earlier selection.
        FilterBean region = pdata.getRegion();
        if (region != null) {
            regionLabel = region.getsName();
            addListCategory(region, regionCode, regionValue);
        }

        FilterBean price = pdata.getEsfPrice();
        if (price != null) {
            priceLabel = price.getsName();
            addListCategory(price, priceCode, priceValue);
        }
        FilterBean roomType =  pdata.getEsfRoomType();
        if(roomType !=null){
            roomTypeLabel = roomType.getsName();
            addListCategory(roomType,roomTypeCode,roomTypeValue);

        }
        // Collects area and house type; addFilterGroup drops the group if neither of them added a
        // category.
        GroupCategoryBuilder builder = new GroupCategoryBuilder("更多", true);
        FilterBean<BaseFilterItem> acreage = pdata.getAcreage();
        if(acreage!=null){
            areaLabel= acreage.getsName();
            // A missing or empty item list adds no category, so the group may stay empty.
            if(acreage==null||acreage.getList()==null||acreage.getList().size()==0){

            }
            else{
                // A non-zero areaCode means an area was already chosen, so it is passed on as the
                // selection; otherwise the category is added with nothing selected.
                if(areaCode!=0){
                    builder.addCategory(acreage.getsName(), toConditionItems(acreage),areaCode, areaValue);
                }
                else{
                    builder.addCategory(acreage.getsName(), toConditionItems(acreage));
                }
            }
        }

        FilterBean<BaseFilterItem> type = pdata.getEsfHouseType();
        if (type != null) {
            houseTypeLabel = type.getsName();
            if(type==null||type.getList()==null||type.getList().size()==0){

            }
            else{
                if(houseTypeCode!=0){
                    builder.addCategory(type.getsName(),toConditionItems(type),houseTypeCode,houseTypeLabel);
                }
                else{
                    builder.addCategory(type.getsName(), toConditionItems(type));
                }
            }
        }
        addFilterGroup(builder);
    }

    /**
     * Adds the group only when it holds at least one category; a null builder is ignored.
     */
    protected void addFilterGroup(GroupCategoryBuilder builder) {
        if (builder == null) {
            return;
        }
        if (!builder.isCategoryEmpty()) {
            filterView.addMultiDoubleListCategroy(builder);
        }
    }

    /**
     * Maps each filter item to a ConditionItem of code and name, and adds them as one list
     * category under the bean's name with the given selection. It returns the items keyed by code.
     * A null bean adds nothing and returns null. If two items share a code, both appear in the
     * category, but the SparseArray keeps only the later one.
     */
    protected <I extends BaseFilterItem> SparseArray<I> addListCategory(FilterBean<I> bean,
                                                                        int selectedCode, String selectedValue) {
        if (bean == null) {
            return null;
        }

        SparseArray<I> sparseArray = new SparseArray<>();
        ArrayList<I> list = bean.getList();
        ArrayList<ConditionItem> items = new ArrayList();
        for (I item : list) {
            items.add(new ConditionItem(item.getiCodeID(), item.getsName()));
            sparseArray.put(item.getiCodeID(), item);
        }
        filterView.addListCategory(bean.getsName(), items, selectedCode, selectedValue, false);
        return sparseArray;
    }

    /**
     * Same mapping as addListCategory, but it only returns the items, for use in the grouped
     * category; it returns null for a null bean.
     */
    protected ArrayList<ConditionItem> toConditionItems(FilterBean<BaseFilterItem> bean) {
        if (bean == null) {
            return null;
        }
        ArrayList<BaseFilterItem> list = bean.getList();
        ArrayList<ConditionItem> items = new ArrayList<>();
        for (BaseFilterItem item : list) {
            items.add(new ConditionItem(item.getiCodeID(), item.getsName()));
        }
        return items;
    }

    /**
     * Called by the filter bar. The group title picks which code field takes the selected code,
     * checked in the order region, price, room type, area, house type, and the first match wins.
     * Example: a title equal to priceLabel with code 3 sets priceCode to 3, records price_id "3"
     * and reloads from row 0. A title matching no label changes no code but still reloads from the
     * first row.
     */
    @Override
    public void onGroupConditionSelected(String title, ConditionItem selectedItem, int position,
                                         String option, boolean singleLevel) {
        // A null item or empty title shows an alert and leaves the filters and the list unchanged.
        if (selectedItem == null || TextUtils.isEmpty(title)) {
            showAlert("条件信息错误！！！");
            return;
        }
        // At most one key is put, named after the matched group; the map is sent empty if no label
        // matched.
        HashMap<String, String> mHashMap = new HashMap<String,String>();
        // Set before loading so the next successful response clears the old rows. pageOffset is
        // reset here, so a filter chosen after a load more starts from the first row.
        filterChanged = true;
        pageOffset = 0;
        if (title.equals(regionLabel)) {
            regionCode = selectedItem.getCodeId();
            StatisHelper.recordEvent(this, "Zf_list_screen", "Zf_list_area");
            mHashMap.put("region_id",String.valueOf(regionCode));

        } else if (title.equals(priceLabel)) {
            priceCode = selectedItem.getCodeId();
            StatisHelper.recordEvent(this, "Zf_list_screen", "Zf_list_price");
            mHashMap.put("price_id",String.valueOf(priceCode));
        }else if (title.equals(roomTypeLabel)){
            roomTypeCode = selectedItem.getCodeId();
            StatisHelper.recordEvent(this, "Zf_list_screen", "Zf_list_housetype");
            mHashMap.put("room_type_id",String.valueOf(roomTypeCode));
        }
        else if (title.equals(areaLabel)){
            areaCode = selectedItem.getCodeId();
            StatisHelper.recordEvent(this, "Zf_list_screen", "Zf_area");
            mHashMap.put("area_id",String.valueOf(areaCode));
        }
        else if (title.equals(houseTypeLabel)){
            houseTypeCode = selectedItem.getCodeId();
            StatisHelper.recordEvent(this, "Zf_list_screen", "Zf_list_type");
            mHashMap.put("house_type_id",String.valueOf(houseTypeCode));
        }

        loadHouseList();
        StatisHelper.onEventWithParams("QBYY_CLICK_FYQGLB_FILTER",mHashMap);
    }


    /**
     * Shows the list spinner; onFinal of the list request hides it again.
     */
    private void showRefreshing() {
        listView.setRefreshing(true);
    }

    private void hideRefreshing() {
        listView.setRefreshing(false);
    }

    /**
     * Requests 20 rows starting at pageOffset, filtered by all five codes. On success it scrolls
     * to the top in refresh mode, clears houseList when a filter changed or in refresh mode and
     * otherwise appends, stores totalNum and updates the content state. Example: with 20 rows held
     * and totalNum 45, load more sends offset 20 and appends rows 20 to 39.
     */
    public void loadHouseList() {
        // Hides the blocking loading shown by setupFilterView, so only the list spinner shows
        // during the request.
        dismissLoading();
        showRefreshing();
        app.getHaofangtuoApi().getHouseQGList(cityId, 20, pageOffset, regionCode, priceCode, houseTypeCode, roomTypeCode,areaCode, new HttpCallback<ListBaseBean<HftHouseQGListBean>>() {
            @Override
            public void onSuccess(int code, String msg, ListBaseBean<HftHouseQGListBean> hftHouseListsBeen, HttpResult<ListBaseBean<HftHouseQGListBean>> result) {
                // A null body leaves houseList as it was but still updates the content state
                // below.
                if (hftHouseListsBeen != null) {
                    if (loadMode == 2) {
                        listView.scrollToPosition(0);
                    }
                    // filterChanged takes priority over loadMode: a filter picked after a load
                    // more leaves loadMode at 3, and this clear keeps the new results from being
                    // appended to the old rows.
                    if(filterChanged){
                        clearHouseList();
                        filterChanged = false;
                    }else if (loadMode == 2) {
                        clearHouseList();
                    }


                    // A null row list adds nothing, but totalNum is still updated below.
                    if (hftHouseListsBeen.getList() != null) {
                        houseList.addAll(hftHouseListsBeen.getList());
                    }
                    // totalNum drives both the check in onLoadMore and updateLoadMoreState.
                    totalNum = hftHouseListsBeen.getTotalNum();
                    StatisHelper.recordEvent(HftSecondaryHouseQGActivity.this,"Zf_list","Zf_list_visit");
                }
                updateContentState();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Code -1 takes the network-error path, marking the list and showing an alert; any
                // other code shows the server message.
                if(code==-1){
                    listView.showNetWorkErr(true);
                    showAlert("网络有点问题");
                }
                else{
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                hideRefreshing();
            }
        });
    }

    /**
     * Empties the list in place; the adapter keeps reading the same houseList field.
     */
    private void clearHouseList() {
        if (houseList == null) {
            return;
        }
        houseList.clear();
    }

    /**
     * Styles the filter bar, routes its selections to onGroupConditionSelected and links the shade
     * views. It shows the blocking loading if none is up, then requests the filter options.
     */
    public void setupFilterView() {
        filterView.setVisibility(View.VISIBLE);
        filterView.setTextColor(getResources().getColor(R.color.default_text_focus_color));
        filterView.setFocuseColor(getResources().getColor(R.color.default_text_focus_color));
        filterView.setOnGroupConditonSelectedListener(this);
        filterView.setSpecialConditionCode(0, -100);
        filterView.setPageShapeView(pageShade, pageObstructLayout);
        if (!isLoading()) {
            showDefaultLoading();
        }
        loadFilterData();
    }

    /**
     * Enables pull to refresh and load more and offsets the refresh spinner by 50dp. It wires the
     * refresh and load-more callbacks, which each set pageOffset and loadMode before requesting,
     * and the empty-view tap.
     */
    public void setupListView() {
        listView.setRefreshable(true);
        listView.setIsLoadMore(true);
        listView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 50.0F));
        listView.setRefreshing(true);
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first row in refresh mode, so the response replaces
                // houseList.
                pageOffset = 0;
                loadMode = 2;
                loadHouseList();
            }

            @Override
            public void onLoadMore() {
                // The next page starts after the rows already held. Example: with 40 rows held and
                // totalNum 52 it requests from offset 40. With totalNum 40 it does not request,
                // turns load more off and shows an alert.
                pageOffset = houseList.size();
                loadMode = 3;
                if (totalNum > pageOffset) {
                    StatisHelper.onEventPa("QBYY_CLICK_FYQGLB_REFRESH");
                    loadHouseList();
                } else {
                    updateLoadMoreState();
                    showAlert("暂无更多数据");
                }
            }
        });
        listView.setOnEmptyClickListener(new SwipeRefreshRecyclerView.OnEmptyClickListener() {
            @Override
            public void onEmptyClicked() {
                // The first-entry empty view opens the release-request screen; the filtered empty
                // view retries with the current pageOffset and loadMode.
                if (showReleaseHint) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/releaseRequestStepOne").navigation();
                } else {
                    loadHouseList();
                }
            }
        });
    }

    /**
     * Keeps load more on while totalNum exceeds the rows held (for example 45 total with 40 held)
     * and turns it off once totalNum is equal or smaller. onCompleted is called in every case.
     */
    private void updateLoadMoreState() {
        if (totalNum <= houseList.size()) {
            listView.setIsLoadMore(false);
        } else if (totalNum > houseList.size()) {
            listView.setIsLoadMore(true);
        } else if (pageOffset == 0) {
            listView.setIsLoadMore(true);
        }
        listView.onCompleted();
    }

    /**
     * Runs after each successful list response. An empty list on the first response shows the
     * publish-request view and sets showReleaseHint; a later empty list shows the no-results view.
     * With rows, it hides the empty view, attaches the adapter once and updates the load-more
     * state. initialLoad is cleared in both the first-response and non-empty cases.
     */
    private void updateContentState() {
        if (houseList == null || houseList.size() == 0) {
            //求购页面显示两种空页面（情况：第一次进入和筛选后无数据）
            //initialLoad 是否第一次进入
            if(initialLoad==true){
            listView.showEmptyViewMsgCanJump(true, "无求购信息", Html.fromHtml("快去个人中心<font color='#ff0000'><u>发布求购</u></font>信息"), R.drawable.city_no_result);
            initialLoad=false;
            showReleaseHint = true;

            }else {
                listView.showEmptyViewMsg(true, "无筛选结果", "您可以尝试更换筛选条件", R.drawable.shaixuan_no_result);
                showReleaseHint = false;
            }
        } else {
            listView.showEmptyView(false);
            if (adapter == null) {
                // Created on the first non-empty result; later results reuse it, since it reads
                // houseList directly.
                adapter = new WantBuyAdapter(this);
                adapter.setItemClickListener( this);
                listView.setAdapter(adapter);
            }
            updateLoadMoreState();
            initialLoad=false;
            showReleaseHint=false;
        }
    }

    /**
     * The clicked view's id picks the action. The chat button starts a chat. The phone button
     * dials the agent and records a phone count. Any other view, such as the row itself, opens the
     * request detail and records a look count.
     */
    @Override
    public void onItemViewClick(View view, int position) {
        switch (view.getId()) {
            case R.id.item_hft_want_bug_im_tv:
                startWeChatChat(position);
                break;
            case R.id.item_hft_want_bug_take_phone_tv:
                StatisHelper.onEventPa("QBYY_CLICK_FYQGLB_BDDH");
                HashMap<String, String> mHashMap = new HashMap<String, String>();
                // The row's want-buy id travels with the call as an extra.
                mHashMap.put("want_buy_id", String.valueOf(houseList.get(position).getWantBuyId()));
                callPhoneWithExtras(houseList.get(position).getAgentCall(),mHashMap);
                recordPhoneCount(position);
                break;
            default:
                // The row branch acts only when houseList has rows.
                if (houseList != null && houseList.size() > 0) {
                    StatisHelper.onEventPa("QBYY_CLICK_FYQGLB_QGLB");
                    // The detail screen gets the want-buy id, a fixed action value, a referer tag
                    // and a preview object that carries only the agent id.
                    CustomerRequirementDetailInfo preview_requirement_info = new CustomerRequirementDetailInfo();
                    preview_requirement_info.setAgentID(houseList.get(position).getAgentId());
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/view/requireDetail")
                            .withInt("want_by_id", houseList.get(position).getWantBuyId())
                            .withInt("action", 2)
                            .withParcelable("preview_requirement_info", preview_requirement_info)
                            .withString("referer_m", "qglb")
                            .navigation();
                    recordLookCount(position);
                }
                break;
        }
    }

    /**
     * Looks up the agent's chat id while the blocking loading is shown. A non-empty id records an
     * IM count and opens the chat screen; an empty id shows the not-registered warning. position
     * is captured, so the callback reads houseList at that index when the response arrives.
     */
    private void startWeChatChat(final int position) {
        showDefaultLoading();
        app.getHaofangtuoApi().getWeChatId(houseList.get(position).getAgentId(), "hft", new HttpCallback<WechatIdBean>() {
            @Override
            public void onSuccess(int code, String msg, WechatIdBean bean, HttpResult result) {
                dismissLoading();
                if (!TextUtils.isEmpty(bean.getWechatId())) {
                    app.getHaofangtuoApi().addImCount(houseList.get(position).getWantBuyId(), bean.getWechatId());
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/view/chatDetail")
                            .withString("referer_m", "qglb")
                            .withString("chatId", bean.getWechatId())
                            .withString("type", "4")
                            .navigation();
                } else {
                    showAlert(getString(R.string.warning_not_register_app));
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
            }
        });
    }

    /**
     * Sends the look count for the row's want-buy id; no callback is given, so the result is not
     * checked here.
     */
    private void recordLookCount(int position) {
        app.getHaofangtuoApi().addLookCount(
                houseList.get(position).getWantBuyId());
    }

    /**
     * Sends the phone count for the row's want-buy id, also without a callback.
     */
    private void recordPhoneCount(int position) {
        app.getHaofangtuoApi().addPhoneCount(
                houseList.get(position).getWantBuyId());
    }

    /**
     * Receives String posts on EventBus; only the exact string "delete" closes the screen, and any
     * other string is ignored.
     */
    @Subscribe
    public void onEvent(final String code) {
        if ("delete".equals(code)) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    ////////////////////////////
    ////房源求购列表适配器和viewholder
    ////////////////////////////

    public class WantBuyAdapter extends RecyclerView.Adapter {

        /**
         * Set through setItemClickListener; inflateItemView passes it to each new holder, so it
         * must be set before the first holder is created, as updateContentState does before
         * setAdapter.
         */
        private OnItemViewClickListener itemClickListener;
        private Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because every holder comes from inflateItemView.
            bindItemView((WantBuyViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItemView(parent, viewType);
        }

        public WantBuyAdapter(Context context) {
            this.context = context;
        }

        public WantBuyViewHolder inflateItemView(ViewGroup parent, int viewType) {
            // With a null parent, the layout params of the item layout's root are not applied.
            final View itemView = LayoutInflater.from(context).inflate(R.layout.item_hft_house_want_bug_list, null);
            return new WantBuyViewHolder(itemView, itemClickListener);
        }

        /**
         * Fills each text field from the row at position and shows the undetail string for any
         * empty or null value. A null row leaves a recycled holder's previous text in place.
         */
        public void bindItemView(WantBuyViewHolder holder, int position) {
            final HftHouseQGListBean item = houseList.get(position);
            if (item != null) {
                holder.titleView.setText(TextUtils.isEmpty(item.getTitle()) ?
                        getString(R.string.undetail) : item.getTitle());

                holder.nameView.setText(TextUtils.isEmpty(item.getAgentName()) ?
                        getString(R.string.undetail) : item.getAgentName());

                holder.phoneView.setText(TextUtils.isEmpty(item.getAgentTel()) ?
                        getString(R.string.undetail) : item.getAgentTel());

                holder.publishTimeView.setText(TextUtils.isEmpty(item.getPublishTime()) ?
                        getString(R.string.undetail) : item.getPublishTime());

                holder.requirementView.setText(TextUtils.isEmpty(item.getRequirement()) ?
                        getString(R.string.undetail) : item.getRequirement());
            }
        }

        @Override
        public int getItemCount() {
            // Counts houseList directly, so the count follows every clear and append.
            return houseList.size();
        }

        public void setItemClickListener(OnItemViewClickListener clickListener) {
            this.itemClickListener = clickListener;
        }
    }

    /**
     * Looks up the row's text fields and its two buttons. Clicks on the row, the chat button and
     * the phone button all go to one listener with the holder's adapter position, and
     * onItemViewClick tells them apart by view id.
     */
    @Instrumented
    public class WantBuyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView nameView;
        TextView phoneView;
        TextView publishTimeView;
        TextView requirementView;
        IconFontTextView imButton;
        IconFontTextView takePhoneButton;

        private OnItemViewClickListener clickListener;

        public WantBuyViewHolder(View itemView, OnItemViewClickListener clickListener) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_hft_want_bug_title_tv);
            nameView = (TextView) itemView.findViewById(R.id.item_hft_want_bug_name_tv);
            phoneView = (TextView) itemView.findViewById(R.id.item_hft_want_bug_phone_tv);
            publishTimeView = (TextView) itemView.findViewById(R.id.item_hft_want_bug_publish_time_tv);
            requirementView = (TextView) itemView.findViewById(R.id.item_hft_want_bug_requirement_tv);
            imButton = (IconFontTextView) itemView.findViewById(R.id.item_hft_want_bug_im_tv);
            takePhoneButton = (IconFontTextView) itemView.findViewById(R.id.item_hft_want_bug_take_phone_tv);
            this.clickListener = clickListener;
            itemView.setOnClickListener(this);
            imButton.setOnClickListener(this);
            takePhoneButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, HftSecondaryHouseQGActivity.class);
            // A click is traced first and then dropped when no listener was given.
            if (clickListener != null) {
                clickListener.onItemViewClick(v, getAdapterPosition());
            }
        }
    }
}
