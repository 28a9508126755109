/*
 * Drives the customer home tab: a paged customer list that can be filtered, under a header of
 * three report pages with status counts. Filter trees are fetched first and installed into the
 * category bar, and only after that fetch succeeds does the first page of customers load. The
 * fields offset and loadingMore are shared by refresh, load-more and filter confirmation. Each
 * list response reads them again when it arrives, to decide whether to replace or append. The
 * report header is fetched on every resume or unhide: the first response builds the tab strip and
 * pager, and later ones only refresh the counts.
 */
package com.fenralia.haofangtuo.business.tab;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.customer.CustomerConditionRequset;
import com.fenralia.haofangtuo.api.customer.HftCustomerHomePageData;
import com.fenralia.haofangtuo.api.customer.HftCustomerListBean;
import com.fenralia.haofangtuo.api.customer.HftCustomerMainPageListData;
import com.fenralia.haofangtuo.api.customer.ReportStatusBean;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.FilterData;
import com.fenralia.haofangtuo.api.pub.FilterIntentionData;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.customer.customer.CustomerListAdapter;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.LazyViewPager;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.categroybar.CategoryBar;
import com.fenralia.haofangtuo.widget.categroybar.CategoryCheckable;
import com.fenralia.haofangtuo.widget.categroybar.ConditionContainer;
import com.fenralia.haofangtuo.widget.categroybar.FilterContainer;
import com.fenralia.haofangtuo.widget.categroybar.FilterMode;
import com.fenralia.haofangtuo.widget.categroybar.NewConditionItem;
import com.fenralia.haofangtuo.widget.categroybar.RangeConditionItem;
import com.fenralia.haofangtuo.widget.categroybar.SorterContainer;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutOnlyClickByArray;
import com.fenralia.haofangtuo.widget.slidingview.slidingbean.SlidingBean;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the category bar's filter-mode callback and the report tab strip's click listener;
 * onCreateView and setupReportTabs wire both to this instance.
 */
public class HftCustomerMainPageTabFragment extends BaseHftFragment implements CategoryBar.FiterModeCallback, SlidingTabLayoutOnlyClickByArray.OnTabClickListener {

    /**
     * Index of the first customer the next request asks for: 0 for a fresh list, the adapter's
     * item count for load-more.
     */
    private  int offset = 0;

    /**
     * Page size sent with every list request; a response shorter than this turns load-more off.
     */
    private int pageSize = 20;

    /**
     * Set before each request and read when its response arrives: true appends to customerList,
     * false replaces it and rebuilds the adapter.
     */
    private boolean loadingMore = false;

    //filter for customer list
    protected CategoryBar categoryBar;
    /**
     * Condition trees last installed or confirmed for the level and source tabs;
     * intentionCondition is set only from fetched filter data.
     */
    protected NewConditionItem levelCondition;
    protected NewConditionItem sourceCondition;
    protected NewConditionItem intentionCondition;
    /**
     * One request object reused for every call, so values set by applyCondition carry into later
     * refreshes and load-more pages until changed again.
     */
    private CustomerConditionRequset conditionRequest;



    //customer list
    private ArrayList<HftCustomerListBean> customerList;
    private SwipeRefreshRecyclerView customerRecyclerView;
    //customer list adapter
    private CustomerListAdapter customerAdapter;

    //search layout
    private LinearLayout searchLayout;

    //add Customer button
    private IconFontTextView addCustomerButton;

    /**
     * Collapsed when a filter opens; its vertical offset decides whether pull-to-refresh is
     * allowed.
     */
    private AppBarLayout appBarLayout;

    /**
     * Shown in place of the list when a fresh, non-appended response has no customers.
     */
    private NestedScrollView emptyView;

    private LinearLayout emptyLayout;

    //report status
    private SlidingTabLayoutOnlyClickByArray reportTabLayout;
    private LazyViewPager reportViewPager;
    private ArrayList<SlidingBean> reportTabs;
    private ReportPagerAdapter reportPagerAdapter;
    /**
     * Latest header data; the second-hand page's click handlers read their URLs from it at click
     * time.
     */
    private HftCustomerHomePageData homePageData;

    //报备展开高度
    private int expandedHeight;
    //报备合并高度
    private int collapsedHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so refresh events arrive for the whole
        // fragment lifetime.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean){
        // Only the customer_info_refresh action is handled; it reloads from the first page with
        // the current filters.
        if (eventActionBean != null && "customer_info_refresh".equals(eventActionBean.getAction())){
            refreshList();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_list_tab, container, false);
        ((BaseHftActivity) getActivity()).applyTitleBarColor((ViewGroup) view);

        // Pager heights are converted once: 225dp for the new-house page, which carries the status
        // grid, and 145dp for the other two pages (see onPageSelected).
        expandedHeight = DensityUtil.dpToPx(getActivity(),225);
        collapsedHeight = DensityUtil.dpToPx(getActivity(),145);

        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_layout);
        searchLayout = (LinearLayout) view.findViewById(R.id.ll_search_customer_mobile);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerMainPageTabFragment.class);

                StatisHelper.onEventPa("CUSTOMER_CLICK_HOME_SEARCH");
                // Opens the search screen with referer ss after logging the click.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/customerManagerSearch")
                        .withString("referer_m", "ss")
                        .navigation(HftCustomerMainPageTabFragment.this.getActivity());

            }
        });

        addCustomerButton = (IconFontTextView) view.findViewById(R.id.tv_add_customer);
        addCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerMainPageTabFragment.class);

                StatisHelper.onEventPa("CUSTOMER_CLICK_HOME_ADD");
                // Opens the add-customer screen with type 1, id -1 and referer tj; unlike the
                // search route it navigates without passing the activity.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/newCustomerAddCustomer")
                        .withString("referer_m", "tj")
                        .withInt("type", 1)
                        .withInt("id", -1)
                        .navigation();
            }
        });

        reportTabLayout = (SlidingTabLayoutOnlyClickByArray) view.findViewById(R.id.report_status_num_list_tablayout);
        reportViewPager = (LazyViewPager) view.findViewById(R.id.report_status_num_list_vp);

        emptyView = (NestedScrollView) view.findViewById(R.id.common_empty_view);
        emptyLayout = (LinearLayout) view.findViewById(R.id.have_no_customer_data_empty_layout);
        // Tapping the no-customer placeholder retries the first page.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftCustomerMainPageTabFragment.class);

                refreshList();
            }
        });

        //refresh view
        customerRecyclerView = (SwipeRefreshRecyclerView) view.findViewById(R.id.customer_list_view);

        categoryBar = (CategoryBar) view.findViewById(R.id.ablwf_filter_cfv);
        // Registers this fragment as the filter-mode callback; setFiterMode below returns null.
        categoryBar.setFilterCallback(this);

        // Order matters: views must be found before initRefresh and initFilterBar use them, and
        // conditionRequest must exist before the first list request, which happens inside
        // loadFilters' success callback.
        initRefresh();

        initFilterBar();

        customerList = new ArrayList<>();

        conditionRequest = new CustomerConditionRequset();
        conditionRequest.setPageSize(pageSize);

        // Starts the chain of filters then list; nothing requests the list directly from here.
        loadFilters();

        return view;
    }


    private void initRefresh(){
        // Load-more starts off and is turned on only after a full page arrives in
        // requestCustomerList.
        customerRecyclerView.setIsLoadMore(false);
        customerRecyclerView.setRefreshable(true);
        // Moves the refresh spinner's end position 24dp down.
        customerRecyclerView.setProgressViewOffset(false , 0 , DensityUtil.dpToPx(getActivity() , 24));
        customerRecyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onRefresh() {
                refreshList();
            }
        });
    }

    public void initFilterBar(){
        categoryBar.setFristTabText("客户等级");
        categoryBar.setSecondTabText("客户来源");
        categoryBar.setThreeTabText("购房意向");
        categoryBar.setSorterShow(true);

        // The level and source tabs get sorter containers and the intention tab a filter
        // container; the trees they show are installed later by applyFilterData.
        categoryBar.addFristContainer(new SorterContainer(getActivity()));
        categoryBar.addSecondContainer(new SorterContainer(getActivity()));
        categoryBar.addThreeContainer(new FilterContainer(getActivity()));

        categoryBar.setOnConfirmListener(new CategoryBar.ControllerListener() {

            @Override
            public void onConfirm(ConditionContainer container) {
                // Matches by container identity to store the confirmed tree for the level or
                // source tab, then applies it; other containers go straight to applyCondition.
                if(container == categoryBar.getRegionContainer()) {
                    levelCondition = container.getConditionItem();
                }else if (container == categoryBar.getFilterContainer()){
                    sourceCondition = container.getConditionItem();
                }
                applyCondition(container);
            }

            @Override
            public void onSpecial(ConditionContainer container, int tabId) {

            }

            @Override
            public void onOpen(ConditionContainer container) {
                // Collapses the app bar whenever a dropdown opens, which also disables
                // pull-to-refresh through the offset listener below.
                appBarLayout.setExpanded(false);
            }

            @Override
            public void onCancel(ConditionContainer container) {
            }
        });

        categoryBar.setTableChecklisener(new CategoryBar.OnTableClicklisener() {
            @Override
            public boolean onCheckedChanged(CategoryCheckable checkable, boolean isChecked) {
                // Any tab check change collapses the app bar the same way; false is handed back to
                // the category bar.
                appBarLayout.setExpanded(false);
                return false;
            }
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (customerRecyclerView == null){
                    return;
                }
                // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0);
                // any other offset, such as -40, turns it off.
                if (verticalOffset == 0) {
                    customerRecyclerView.setRefreshable(true);
                } else {
                    customerRecyclerView.setRefreshable(false);
                }
            }
        });
    }

    /**
     * Appends the next page: with 20 rows loaded the next request starts at offset 20. It reads
     * customerAdapter, which exists once a first-page response has been shown.
     */
    protected void loadMore(){
        loadingMore = true;
        offset = customerAdapter.getItemCount();
        requestCustomerList();
    }

    protected void applyCondition(ConditionContainer container){
        // Any filter change restarts from the first page and replaces the list.
        loadingMore = false;
        offset = 0;
        if (container == categoryBar.getRegionContainer()){
            //客户等级
            categoryBar.setFristTabText("客户等级");

            // The tab label was reset just above, so a cleared choice shows the default label
            // again.
            NewConditionItem parent = container.getConditionItem();
            // Radio-list tree: only the first selected child counts.
            NewConditionItem item = parent.firstSelectedSubItem();

            // With nothing selected, no request is made and conditionRequest keeps its previous
            // level.
            if (item.isEmpty()) {

                return;
            }

            // Id 0 is still sent as the level but leaves the default label and highlight
            // untouched; any other id puts its name on the tab.
            conditionRequest.setLevel(item.id);
            if(item.id != 0) {
                categoryBar.setFristTabText(item.name);
                categoryBar.setFristTabStyleHighLight(true);
            }

            requestCustomerList();

            // Logs the chosen level id under the shared filter event.
            HashMap<String , String> map = new HashMap<>();
            map.put("level" , String.valueOf(item.id));
            StatisHelper.onEventWithParams("CUSTOMER_CLICK_HOME_SX" ,  map);
        }else if (container == categoryBar.getFilterContainer()){
            //客户来源
            categoryBar.setSecondTabText("客户来源");

            // Same flow as the level branch, writing the source id instead.
            NewConditionItem parent = container.getConditionItem();
            NewConditionItem item = parent.firstSelectedSubItem();

            if (item.isEmpty()) {

                return;
            }

            conditionRequest.setSource(item.id);
            if(item.id != 0) {
                categoryBar.setSecondTabText(item.name);
                categoryBar.setSecondTabStyleHighLight(true);
            }

            requestCustomerList();

            HashMap<String , String> map = new HashMap<>();
            map.put("source" , String.valueOf(item.id));
            StatisHelper.onEventWithParams("CUSTOMER_CLICK_HOME_SX" ,  map);
        }else if (container == categoryBar.getSorterContainer()){
            //购房意向

            conditionRequest.clearRequireType();
            // All intention values are cleared before being rebuilt from the tree, so options
            // deselected since the last confirm are not sent again.
            conditionRequest.setMaxPrice(0);
            conditionRequest.setMinPrice(0);
            conditionRequest.clearLayout();

            boolean isSelected = false;
            NewConditionItem parent = container.getConditionItem();
            // Sub-item ids 0, 1 and 2 are the require-type, price and layout nodes built in
            // buildIntentionCondition.
            NewConditionItem requireTypes = parent.subItemById(0);
            List<NewConditionItem> types = requireTypes.selectedSubItems();
            if(!requireTypes.isEmpty() && types != null) {
                for (NewConditionItem condi : types) {
                    conditionRequest.addRequireType(condi.id);
                    isSelected = true;
                }
            }

            // The price node holds values scaled by 10, and dividing by 10 returns them to the
            // fetched scale. Example: bounds 300 to 5200 and a selection of 1000 to 5200 give a
            // minimum of 100 and a maximum of 0, since the upper end sits on its limit.
            RangeConditionItem price = (RangeConditionItem)parent.subItemById(1);

            if(!price.isEmpty()) {
                if(price.from > price.min)
                {
                    conditionRequest.setMinPrice(price.from/10);
                    isSelected = true;
                }else{
                    conditionRequest.setMinPrice(0);
                }

                if(price.to < price.max) {
                    conditionRequest.setMaxPrice(price.to/10);
                    isSelected = true;
                }else{
                    conditionRequest.setMaxPrice(0);
                }
            }

            NewConditionItem layout = parent.subItemById(2);
            List<NewConditionItem> layouts = layout.selectedSubItems();
            if(!layout.isEmpty() && layouts != null) {
                for (NewConditionItem condi : layouts) {
                    conditionRequest.addLayout(condi.id);
                    isSelected = true;
                }
            }

            // The third tab is highlighted only when at least one type, price bound or layout is
            // in effect.
            if(isSelected) {
                categoryBar.setThirdTabStyleHighLight(true);
            }

            // Unlike the first two branches, this one always requests, even with nothing selected.
            requestCustomerList();
            HashMap<String , String> map = new HashMap<>();
            // Logs the values as stored in the request, joined by its getListToString, not the raw
            // tree selections.
            map.put("require_type" , conditionRequest.getListToString(conditionRequest.getRequireType()));
            map.put("layout" , conditionRequest.getListToString(conditionRequest.getLayout()));
            map.put("min_price" , String.valueOf(conditionRequest.getMinPrice()));
            map.put("max_price" , String.valueOf(conditionRequest.getMaxPrice()));
            StatisHelper.onEventWithParams("CUSTOMER_CLICK_HOME_SX" ,  map);
        }
    }

    @Override
    public FilterMode setFiterMode() {
        return null;
    }

    /**
     * Fetches the report header data; a null body is ignored, and a failure only shows the
     * message.
     */
    private void loadPageInfo(){
        HaofangtuoApi.getInstance().getCustomerPageInfo(new HttpCallback<HftCustomerHomePageData>() {
            @Override
            public void onSuccess(int code, String msg, HftCustomerHomePageData hftCustomerHomePageData, HttpResult httpResult) {
                if (hftCustomerHomePageData != null){
                    homePageData = hftCustomerHomePageData;
                    setupReportTabs();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                ((BaseHftActivity)getActivity()).showToast(msg);
            }
        });
    }

    /**
     * Shows the activity's loading indicator until filter data arrives. On success it installs the
     * trees and then loads the first page; on failure it shows the message and loads no list.
     */
    private void loadFilters(){
        ((BaseHftActivity)getActivity()).showDefaultLoading();
        HaofangtuoApi.getInstance().getCustomerPageFilter(new HttpCallback<FilterData>() {
            @Override
            public void onSuccess(int code, String msg, FilterData filterData, HttpResult httpResult) {
                // Trees are installed before refreshList, so the dropdowns already hold their
                // options when the list shows.
                applyFilterData(filterData);
                ((BaseHftActivity)getActivity()).dismissLoading();
                refreshList();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                ((BaseHftActivity)getActivity()).dismissLoading();
                ((BaseHftActivity)getActivity()).showToast(msg);
            }
        });
    }

    /**
     * Reloads from offset 0 and replaces the list; called by pull-to-refresh, the empty view, the
     * refresh event and the filter load.
     */
    private void refreshList(){
        loadingMore = false;
        offset = 0;
        requestCustomerList();
    }

    /**
     * Each of the three trees is replaced only when its part of the data is present; a null data
     * leaves all containers as they were.
     */
    public void applyFilterData(FilterData data){
        if(data != null && data.getLevel() != null){
            levelCondition = buildLevelCondition(data.getLevel());
            categoryBar.getRegionContainer().setConditionItem(levelCondition);
        }

        if(data != null && data.getSource() != null){
            sourceCondition = buildSourceCondition(data.getSource());
            categoryBar.getFilterContainer().setConditionItem(sourceCondition);
        }

        if (data != null && data.getIntention() != null){
            intentionCondition = buildIntentionCondition(data.getIntention());
            categoryBar.getSorterContainer().setConditionItem(intentionCondition);
        }
    }

    public NewConditionItem buildLevelCondition(FilterBean<BaseFilterItem> bean){
        // Root id 0, handled as a radio list; each fetched option becomes a child with its value
        // as id and its label as name.
        NewConditionItem root = new NewConditionItem(null, 0, "filterRoot", true);
        root.processor = NewConditionItem.RADIO_LIST;

        if (bean != null && bean.getItem() !=null){
            for (BaseFilterItem item : bean.getItem()){
                new NewConditionItem(root, item.getVal(), item.getLabel());
            }
        }

        root.reset();
        return root;
    }

    /**
     * Same shape as buildLevelCondition, built from the source options.
     */
    public NewConditionItem buildSourceCondition(FilterBean<BaseFilterItem> bean){
        NewConditionItem root = new NewConditionItem(null, 0, "filterRoot", true);
        root.processor = NewConditionItem.RADIO_LIST;

        if (bean != null && bean.getItem() !=null){
            for (BaseFilterItem item : bean.getItem()){
                new NewConditionItem(root, item.getVal(), item.getLabel());
            }
        }
        root.reset();
        return root;
    }

    public NewConditionItem buildIntentionCondition(FilterIntentionData intentionData){
        // Unlike the other builders, this root gets no radio processor and no reset. Its children
        // use the fixed ids 0, 1 and 2 that applyCondition looks up, and any group whose data is
        // missing is simply not added.
        NewConditionItem root = new NewConditionItem(null, 0, "filterRoot", true);

        //购房意向 &&  房源户型 diff 多选

        if (null != intentionData && null != intentionData.getItem() && null != intentionData.getItem().getRequire_type() && null != intentionData.getItem().getRequire_type().getItem()){
            // The require-type group and the layout group below are built the same way, each with
            // canReset off and the DEFAULT processor.
            NewConditionItem requireCondition = new NewConditionItem(root, 0, intentionData.getItem().getRequire_type().getLabel(), true, 1);
            requireCondition.canReset = false;
            requireCondition.processor = NewConditionItem.DEFAULT;

            for (BaseFilterItem item : intentionData.getItem().getRequire_type().getItem()){
                new NewConditionItem(requireCondition, item.getVal(), item.getLabel());
            }
        }

        if (null != intentionData && null != intentionData.getItem() && null != intentionData.getItem().getPrice() ){
            // Price bounds are scaled by 10 and widened by one step at each end. Example: min 50,
            // max 500 and step 20 give a step of 200 and a range of 300 to 5200. A step of 0
            // becomes 10, and a max below the min is replaced by 100000 before widening.
            float pstep = intentionData.getItem().getPrice().getiStep() * 10;
            if(pstep == 0)
                pstep = 10;
            int pmax = intentionData.getItem().getPrice().getMax() * 10;
            int pmin = intentionData.getItem().getPrice().getMin() * 10;
            int step = (int)pstep;
            pmax = pmax < pmin ? 100000:pmax;
            pmin -= step;
            pmax += step;

            // Node id 1 is the price range that applyCondition casts back to RangeConditionItem.
            RangeConditionItem price = new RangeConditionItem(root, 1, intentionData.getItem().getPrice().getLabel(), pmin, pmax, step, pmin, pmax);
            price.rangeInfo = RangeConditionItem.PRICE_INFO;
        }

        // Layout group, id 2, built like the require-type group.
        if (null != intentionData && null != intentionData.getItem() && null != intentionData.getItem().getLayout() && null != intentionData.getItem().getLayout().getItem()){
            NewConditionItem requireCondition = new NewConditionItem(root, 2, intentionData.getItem().getLayout().getLabel(), true, 1);
            requireCondition.canReset = false;
            requireCondition.processor = NewConditionItem.DEFAULT;

            for (BaseFilterItem item : intentionData.getItem().getLayout().getItem()){
                new NewConditionItem(requireCondition, item.getVal(), item.getLabel());
            }
        }

        return  root;
    }

    private void requestCustomerList() {
        // Shows both the list spinner and the activity's loading dialog; onFinal dismisses the
        // dialog whatever the outcome.
        customerRecyclerView.setRefreshing(true);

        // Offset and page size are written just before each call because the request object is
        // shared and reused.
        conditionRequest.setOffset(offset);
        conditionRequest.setPageSize(pageSize);

        ((BaseHftActivity)getActivity()).showDefaultLoading();
        HaofangtuoApi.getInstance().getCustomerPageList(conditionRequest, new HttpCallback<HftCustomerMainPageListData>() {
            @Override
            public void onSuccess(int code, String msg, HftCustomerMainPageListData listData, HttpResult httpResult) {
                if (listData != null) {
                    // Load-more appends to the list the adapter already holds and logs the load;
                    // the empty-view toggle is skipped for appended pages.
                    if (loadingMore == true) {
                        customerList.addAll(listData.getList());
                        StatisHelper.onEventPa("CUSTOMER_LOAD_HOME_PULLDOWN");
                    } else {
                        // A fresh page clears the rows and installs a new adapter over the same
                        // list; with no rows, the empty view replaces the list.
                        customerList.clear();
                        customerList.addAll(listData.getList());
                        customerAdapter = new CustomerListAdapter((BaseHftActivity) getActivity(), customerList);
                        customerRecyclerView.setAdapter(customerAdapter);

                        if (listData.getList().size() == 0){
                            customerRecyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }else {
                            customerRecyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                    customerAdapter.notifyDataSetChanged();

                    // A short page means no more data: 20 rows keep load-more on, while 7 turn it
                    // off.
                    if (listData.getList().size() < pageSize){
                        customerRecyclerView.setIsLoadMore(false);
                    }else {
                        customerRecyclerView.setIsLoadMore(true);
                    }
                }
                // Called after every success, including a null body.
                customerRecyclerView.onCompleted();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // On failure the list keeps its rows; only the spinner stops and the network error
                // shows.
                customerRecyclerView.setRefreshing(false);
                customerRecyclerView.showNetWorkErr(true);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                ((BaseHftActivity)getActivity()).dismissLoading();
            }
        });
    }

    private void setupReportTabs(){
        // The pager is built on the first header response only; later responses only refresh the
        // counts.
        if (reportPagerAdapter == null){
            // Titles follow pager positions 0, 1 and 2, the same values as the tab ids set in
            // initReportTabs.
            String[] titles = new String[] {"新房报备" , "二手房报备" , "海外报备"};
            reportTabLayout.setCustomTabView(R.layout.customer_home_page_report_click_tab_idicator, android.R.id.text1 , -1 , R.id.bottom_line);
            reportTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.white));
            reportTabLayout.setDistributeEvenly(true);
            reportTabLayout.setOnTabClickListener(this);

            initReportTabs();
            reportTabLayout.setItems(reportTabs);
            reportPagerAdapter = new ReportPagerAdapter(titles);
            // One layout-params object is captured and reused on each page change.
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) reportViewPager.getLayoutParams();
            reportViewPager.setAdapter(reportPagerAdapter);
            reportViewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0, the new-house page with the status grid, gets the expanded height;
                    // the others get the collapsed height.
                    if (position == 0){
                        params.height = expandedHeight;
                    }else {
                        params.height = collapsedHeight;
                    }
                    reportViewPager.setLayoutParams(params);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Consuming every touch stops swiping, so pages change only through tab clicks.
            reportViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }else {
            reportPagerAdapter.refreshStatusCounts();
        }
    }

    /**
     * Tab ids 0 to 2 double as pager positions in onTabClickListener, so this order must match the
     * adapter's pages.
     */
    private void initReportTabs() {

        reportTabs = new ArrayList<>();
        SlidingBean tab1 = new SlidingBean();
        tab1.setId(0);
        tab1.setItemName("新房报备");
        tab1.setTag(0);
        reportTabs.add(tab1);
        SlidingBean tab2 = new SlidingBean();
        tab2.setId(1);
        tab2.setItemName("二手房报备");
        tab2.setTag(1);
        reportTabs.add(tab2);
        SlidingBean tab3 = new SlidingBean();
        tab3.setId(2);
        tab3.setItemName("海外报备");
        tab3.setTag(2);
        reportTabs.add(tab3);
    }


    @Override
    public void onTabClickListener(SlidingBean slidingBean) {
        // Switches the pager to the clicked tab's id, which is its page index.
        reportViewPager.setCurrentItem(slidingBean.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Header counts are fetched on every resume, and also in onHiddenChanged when the fragment
        // is shown again, since show and hide do not call onResume.
        loadPageInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            loadPageInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds three pages inflated once in the constructor and handed out by position;
     * instantiateItem only attaches them, so a page is never rebuilt.
     */
    public class ReportPagerAdapter extends PagerAdapter{

        /**
         * Fixed order: new house, second-hand, overseas.
         */
        private final ArrayList<View> pageViews;

        private String[] pageTitles;

        /**
         * Grid and count views are kept so refreshStatusCounts can update them after construction.
         */
        private RecyclerView statusRecyclerView;

        private TextView esfCountView , hwCountView;

        private ReportStatusAdapter statusAdapter;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return addPage(container , position);
        }

        public ReportPagerAdapter(String[] titles){

            pageTitles = titles;

            LayoutInflater inflater = LayoutInflater.from(getActivity());

            final View newHouse = inflater.inflate(R.layout.item_viewpage_customer_home_page_report, null);
            statusRecyclerView = (RecyclerView) newHouse.findViewById(R.id.recyclerview_report_status);
            Button reportNewHouseButton = (Button) newHouse.findViewById(R.id.report_house_btn);
            reportNewHouseButton.setText("报备新房");
            // Four columns; ReportStatusAdapter hides the divider after every fourth cell to
            // match.
            statusRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            reportNewHouseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftCustomerMainPageTabFragment.class);

                    StatisHelper.onEventPa("CUSTOMER_CLICK_HOME_XFBB");
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/reportCustomer")
                            .withString("referer_m" , "xfbb")
                            .navigation();
                }
            });

            final View esf = inflater.inflate(R.layout.item_viewpage_customer_home_page_esf_report, null);
            LinearLayout overallEsfNumContainer = (LinearLayout) esf.findViewById(R.id.ll_esf_all_status_num);
            overallEsfNumContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftCustomerMainPageTabFragment.class);

                    StatisHelper.onEventPa("CUSTOMER_CLICK_HOME_ESFREPORTLIST");
                    // The URL is read from homePageData at click time, so the newest header
                    // response is used.
                    UrlNavigator.openUrl(getActivity() , homePageData.getEsfReportListUrl() , 100);
                }
            });
            esfCountView = (TextView) esf.findViewById(R.id.tv_status_num);

            Button reportEsfButton = (Button) esf.findViewById(R.id.report_house_btn);
            reportEsfButton.setText("报备二手房");
            reportEsfButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftCustomerMainPageTabFragment.class);

                    StatisHelper.onEventPa("CUSTOMER_CLICK_HOME_ESFBB");
                    UrlNavigator.openUrl(getActivity() , homePageData.getEsfReportIntentionEditUrl() , 100);
                }
            });

            final View hw = inflater.inflate(R.layout.item_viewpage_customer_home_page_haiwai_report, null);
            LinearLayout overallHwNumContainer = (LinearLayout) hw.findViewById(R.id.ll_hw_all_status_num);
            overallHwNumContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftCustomerMainPageTabFragment.class);

                    StatisHelper.onEventPa("CUSTOMER_CLICK_HOME_HWREPORTLIST");
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/router_path_hwreport_list")
                    .withString("referer_m" , "hwbb")
                    .navigation();
                }
            });
            hwCountView = (TextView) hw.findViewById(R.id.hw_status_num_tv);

            Button reportHwButton = (Button) hw.findViewById(R.id.hw_report_house_btn);
            reportHwButton.setText("报备海外");
            reportHwButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftCustomerMainPageTabFragment.class);

                    StatisHelper.onEventPa("CUSTOMER_CLICK_HOME_HWBB");
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/overReportCustomerStepOne")
                            .withString("referer_m" , "hwbb")
                            .navigation();
                }
            });

            // Fills the counts right away; the adapter is only built from a success callback, so
            // homePageData is already set.
            refreshStatusCounts();

            pageViews = new ArrayList<>();
            pageViews.add(newHouse);
            pageViews.add(esf);
            pageViews.add(hw);

        }

        private void refreshStatusCounts(){
            // The second-hand and overseas counts are updated only when the new-house status list
            // is non-empty; otherwise all three keep their previous values.
            if (homePageData != null &&
                    homePageData.getXfStatusCount() != null &&
                    homePageData.getXfStatusCount().size() > 0){

                if (statusRecyclerView != null && esfCountView != null && hwCountView != null) {
                    // The status adapter is created once; later calls copy the new list into it.
                    if (statusAdapter == null) {
                        statusAdapter = new ReportStatusAdapter((BaseHftActivity) getActivity(),
                                homePageData.getXfStatusCount());
                        statusRecyclerView.setAdapter(statusAdapter);
                    } else {
                        statusAdapter.updateStatuses(homePageData.getXfStatusCount());
                    }

                    esfCountView.setText(String.valueOf(homePageData.getEsfCount()));
                    hwCountView.setText(String.valueOf(homePageData.getHwCount()));
                }
            }

        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        /**
         * Adds the prebuilt view and returns it as the page key, which isViewFromObject compares
         * by identity.
         */
        public View addPage(ViewGroup container, int position){
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view but keeps it in pageViews, so the same instance is attached again
            // later.
            container.removeView(pageViews.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * Binds the new-house status list to the grid; each cell opens the report list filtered by its
     * status.
     */
    public class ReportStatusAdapter extends RecyclerView.Adapter{

        private BaseHftActivity activity;

        /**
         * Kept as the list passed in, not a copy; updateStatuses refills this same list.
         */
        private ArrayList<ReportStatusBean> statuses;

        public ReportStatusAdapter(BaseHftActivity activity , ArrayList<ReportStatusBean> statuses){
            this.activity = activity;
            this.statuses = statuses;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createHolder(viewGroup , viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindHolder((ReportStatusViewHolder)viewHolder , position);
        }

        public ReportStatusViewHolder createHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_report_status, null , false);
            return new ReportStatusViewHolder(view);
        }

        public void bindHolder(ReportStatusViewHolder viewHolder, int position) {
            final ReportStatusBean bean = statuses.get(position);
            viewHolder.statusName.setText(bean.getStatusName());
            viewHolder.statusNum.setText(bean.getStatusCount());
            // Positions 3, 7, 11 and so on are the last cells of each four-column row, so their
            // divider is hidden.
            if ((position+1) % 4 == 0){
                viewHolder.statusLine.setVisibility(View.GONE);
            }else {
                viewHolder.statusLine.setVisibility(View.VISIBLE);
            }
            viewHolder.statusContainer.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftCustomerMainPageTabFragment.class);

                    HashMap<String , String> map = new HashMap<>();
                    map.put("tab_title" , String.valueOf(bean.getStatusName()));
                    StatisHelper.onEventWithParams("CUSTOMER_CLICK_HOME_XFBBTAB" ,  map);

                    // Opens the new-house report list with the cell's status and referer xfbblb.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/newHouseReportList")
                            .withInt("report_status" , bean.getStatus())
                            .withString("referer_m" , "xfbblb")
                            .navigation(HftCustomerMainPageTabFragment.this.getActivity());
                }
            });

        }

        @Override
        public int getItemCount() {
            return statuses.size();
        }

        /**
         * Clears and refills the current list instead of replacing the reference, then redraws all
         * cells.
         */
        public void updateStatuses(ArrayList<ReportStatusBean> newStatuses) {
            if (statuses != null) {
                statuses.clear();
                statuses.addAll(newStatuses);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the four views of one status cell, looked up once per inflated item.
     */
    class ReportStatusViewHolder extends RecyclerView.ViewHolder {


        TextView statusNum , statusName;
        View statusLine;
        LinearLayout statusContainer;

        public ReportStatusViewHolder(View itemView) {
            super(itemView);
            statusNum = (TextView)itemView.findViewById(R.id.tv_status_num);
            statusName = (TextView)itemView.findViewById(R.id.tv_status_name);
            statusLine = itemView.findViewById(R.id.tv_status_line);
            statusContainer = (LinearLayout)itemView.findViewById(R.id.ll_status_num);
        }
    }



}
