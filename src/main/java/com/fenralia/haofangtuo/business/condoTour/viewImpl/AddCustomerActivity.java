/*
 * Lets the user pick customers to add to a tour line. It pages through the customer list from the
 * server, hides customers already signed up for the line, supports keyword search, and returns the
 * checked customers to the caller as an activity result. Requests go from here to
 * AddCustomerPresenter, then AddCustomerModel, then the API; replies come back through
 * showCustomers, showSearchResults or the error methods, and each of these ends in
 * refreshListView. The adapter is given customerList, searchResultList, checkedCustomers and
 * checkedCustomerIds, and this class only changes those lists in place and never reassigns them.
 * onCreate must build the presenter, through getListParamBuilder, before the first loadData.
 */
package com.fenralia.haofangtuo.business.condoTour.viewImpl;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.condoTour.adapter.AddCustomerAdapter;
import com.fenralia.haofangtuo.business.condoTour.bean.AddCustomerData;
import com.fenralia.haofangtuo.business.condoTour.bean.CondoTourCustomerInfo;
import com.fenralia.haofangtuo.business.condoTour.presenter.AddCustomerPresenter;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.permission.ViewAnimationHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

@Route(path= "/view/AddCustomer", name="看房团模块添加客户页面")
@Instrumented
public class AddCustomerActivity extends BaseHftTitleActivity {

    TextView titleNotice;
    View emptyView;
    IconFontTextView emptyIcon;
    TextView emptyContentLine1;
    TextView emptyContentLine2;
    SwipeRefreshRecyclerView recyclerView;
    TextView confirmButton;
    IconEditText searchInput;

    private AddCustomerPresenter presenter;
    private AddCustomerAdapter adapter;

    /**
     * Set from the "line_id" extra by the router injector and stays 0 if no extra is given.
     * onResume records it for analytics only when it is positive.
     */
    @Autowired(name= "line_id")
    int lineId;
    /**
     * Current search text. Null or empty selects the plain-list path both here and in
     * AddCustomerModel.
     */
    private String keyword;
    private ArrayList<CondoTourCustomerInfo> customerList = new ArrayList<>();
    private ArrayList<CondoTourCustomerInfo> searchResultList = new ArrayList<>();
    /**
     * True while the user has typed non-empty search text. It decides whether the confirm button
     * merges the selection or returns it.
     */
    private boolean isSearching = false;
    private ArrayList<CondoTourCustomerInfo> checkedCustomers = new ArrayList<>();
    private ArrayList<String> checkedCustomerIds = new ArrayList<>();
    /**
     * offset is the start index sent with the next request, and loadedCount counts the items
     * received since the last first-page reset. Example: with total 45 and two pages of 20
     * received, loadedCount is 40, so a load-more sends offset 40 and loads because 45 > 40; after
     * the last 5 arrive, loadedCount is 45 and the next load-more shows the no-more-data alert.
     */
    private int offset = 0;
    private int total = 0;
    private int loadedCount = 0;
    /**
     * Set while the code itself clears the search box, so the watcher does not start a reload or
     * change isSearching.
     */
    private boolean suppressTextWatcher = false;
    private View.OnClickListener emptyViewListener, confirmListener;

    void setupViews() {
    }

    /**
     * Replays the listener installed in onCreate. Both this and onConfirmClick require onCreate to
     * have run first, or the listener is still null.
     */
    void onEmptyViewClick() {
        emptyViewListener.onClick(emptyView);
    }

    void onConfirmClick() {
        confirmListener.onClick(confirmButton);
    }
    /**
     * Customers already signed up for this line. They are removed from both lists on every refresh
     * and block a confirm that includes any of them.
     */
    ArrayList<CondoTourCustomerInfo> signedUpCustomers = new ArrayList<>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
        // getExtras() and the list are not null-checked, so the caller must start this screen with
        // the "signup_customer_list" extra.
        signedUpCustomers = getIntent().getExtras().getParcelableArrayList("signup_customer_list");

        titleNotice = (TextView)findViewById(R.id.activity_condo_tour_add_customer_title_notice);
        emptyView = findViewById(R.id.activity_condo_tour_add_customer_empty_view);
        emptyIcon = (IconFontTextView)findViewById(R.id.condo_tour_empty_view_icon);
        emptyContentLine1 = (TextView)findViewById(R.id.condo_tour_empty_view_content1);
        emptyContentLine2 = (TextView)findViewById(R.id.condo_tour_empty_view_content2);
        recyclerView = (SwipeRefreshRecyclerView)findViewById(R.id.activity_condo_tour_add_customer_recyclerview);
        confirmButton = (TextView)findViewById(R.id.activity_condo_tour_add_customer_confirm);
        searchInput = (IconEditText)findViewById(R.id.activity_condo_tour_add_customer_input);

        //点击空视图重新获取数据
        emptyView.setOnClickListener(emptyViewListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddCustomerActivity.class);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                loadData();
            }
        });

        //选中客户点击确定事件
        confirmButton.setOnClickListener(confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddCustomerActivity.class);
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("line_id", String.valueOf(lineId));
                StatisHelper.onEventWithParams("QBYY_CLICK_TJKH_CONFIRM",paramsMap);
                //按钮点击动画
                ViewAnimationHelper.pulse(confirmButton);
                // The button label also acts as a mode flag. refreshListView sets this label only
                // when the filtered main list is empty, so a click then goes to the tour list
                // instead of confirming.
                if ("前往看房团列表".equals(confirmButton.getText().toString())){
                    //如果没有客户数据，需要前往看房团列表
                    StatisHelper.onEventWithParams("QBYY_CLICK_TJKH_GOTOLIST", paramsMap);
                    ARouter.getInstance().build("/view/watchHouseListView")
                            .withString("referer_m", "tjkh").navigation();
                } else{//如果有客户数据需要确定选中的客户是否执行退出activity
                    // In search mode, confirming merges the selection into the main list. Checked
                    // customers are removed from customerList and all of checkedCustomers are put
                    // back at the top, so each appears once and first. Example: customerList
                    // [A,B,C] with C and D checked becomes [A,B], then [C,D,A,B].
                    if (isSearching == true){//在搜索界面
                        //确定结果后，把勾选过的数据放到主列表中
                        ArrayList<CondoTourCustomerInfo> customersToDeleteArray = new ArrayList();
                        for (CondoTourCustomerInfo customerInfo : customerList){
                            if (checkedCustomerIds.contains(String.valueOf(customerInfo.getCustomerID()))){
                                customersToDeleteArray.add(customerInfo);
                            }
                        }
                        customerList.removeAll(customersToDeleteArray);
                        customerList.addAll(0, checkedCustomers);
                        // With the watcher suppressed, clearing the box still sets keyword to "",
                        // resets offset and shows the notice, but it skips the reload that would
                        // replace the merged list. isSearching is then reset here, and the empty
                        // keyword makes refreshListView render customerList.
                        suppressTextWatcher = true;
                        searchInput.setText("");
                        isSearching = false;
                        refreshListView();
                        suppressTextWatcher = false;
                        // Replaces the plain label that refreshListView just set with the number
                        // of checked customers.
                        updateConfirmButton(checkedCustomers.size());
                    } else{
                        //不是搜索界面
                        // 确定时判断选中的客户是否已报名该看房团，若有已报名的客户则提示，不能返回结果，否则返回选中的客户
                        boolean validateResult = validateNotReported();
                        // The selection is returned with result code 1 and the screen closes only
                        // when no checked customer is already signed up. Otherwise
                        // validateNotReported has already shown an alert and the screen stays
                        // open.
                        if (validateResult == true){
                            Intent intent = new Intent();
                            intent.putExtra("selected_customer", checkedCustomers);
                            setResult(1, intent);
                            AddCustomerActivity.this.finish();
                        }
                    }
                }
            }
        });

        //设置界面数据
        getListParamBuilder();
        // Must run after getListParamBuilder, because loadData uses the presenter that
        // setupRecyclerView creates.
        keyword = null;
        loadData();
        ActivityInfo.endTraceActivity(getClass().getName());
	}
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        if(lineId>0){
            StatisHelper.recordPageParameter("line_id",String.valueOf(lineId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Sets the title and search icons, wires the search listeners, hides the confirm button until
     * the first reply decides its state, and builds the adapter and presenter.
     */
    public void getListParamBuilder() {
        titlePageLabelTv.setText("添加客户");

        searchInput.getRightIcon().setText(R.string.ic_edit_delete);
        searchInput.getLeftIcon().setText(R.string.ic_search);

        showDefaultEmptyView();

        searchInput.getEditext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_UP:
                        StatisHelper.onEventPa("QBYY_CLICK_KFTXQ_TJKH_SS");
                        break;
                }
                // Returning false lets the edit text handle the touch as usual. The listener only
                // logs the tap for analytics.
                return false;
            }
        });
        searchInput.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s){
                // Every text change restarts from offset 0. Empty text shows the title notice and
                // goes back to the plain list, and non-empty text enters search mode. Each change
                // that is not suppressed fires a new request, so typing a word sends one request
                // per keystroke.
                keyword = s.toString();
                offset = 0;
                if (TextUtils.isEmpty(keyword)){//输入框关键字为空的时候
                    titleNotice.setVisibility(View.VISIBLE);
                } else{
                    titleNotice.setVisibility(View.GONE);
                }
                //如果搜索框内容发生变化，即获取搜索数据
                if (suppressTextWatcher == false) {
                    if (TextUtils.isEmpty(keyword)) {//输入框关键字为空的时候
                        isSearching = false;
                    } else {
                        isSearching = true;
                    }
                    loadData();
                }
            }
        });

        // Keeps the confirm button hidden and unclickable until refreshListView sets its state
        // from the first reply.
        setAutoCheck(false);
        setupRecyclerView();

    }

    /**
     * The adapter is created before the presenter, and both exist before loadData is called.
     * Pull-to-refresh clears offset and keyword to reload the first plain page, and load-more
     * continues from loadedCount.
     */
    public void setupRecyclerView() {
        adapter = new AddCustomerAdapter(this, customerList, checkedCustomers, searchResultList, checkedCustomerIds);
        presenter = new AddCustomerPresenter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);


        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 50.0F));
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                keyword = null;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Clearing keyword means load-more always pages the plain list, and showCustomers
                // appends the results to customerList even if search text is still in the box.
                offset = loadedCount;
                if (total > offset){//当list中数据总数小于服务器返回的总数的时候执行加载，反之不执行，当前无更多数据
                    keyword = null;
                    loadData();
                } else{
                    resetSwipeRefreshRecyclerView();
                    // resetSwipeRefreshRecyclerView runs first so the list's loading state is
                    // settled before the alert appears.
                    showAlert("暂无更多数据", new String[0]);
                }
            }
        });
    }

    /**
     * Shows the spinner and sends the current offset, keyword and lineId. The reply arrives later
     * through one of the show or error methods.
     */
    public void loadData() {
        Log.d("condo_dev", "##########添加客户 getDataList########");
        showLoading();
        //请求数据
        presenter.loadCustomers(this, offset, keyword, lineId);
    }

    /**
     * Chooses what to render from keyword rather than isSearching: an empty keyword renders
     * customerList, otherwise searchResultList. The chosen list is first stripped of signed-up
     * customers, and then emptiness decides visibility, empty-view text and the confirm button
     * state. A non-empty search result always shows the plain label, whatever is checked.
     */
    public void refreshListView(){
        hideLoading();
        Log.d("condo_dev", "##########添加客户 refreshListView########mIsSearchingStatus:" + isSearching);
        //绑定到Adapter
        if (TextUtils.isEmpty(keyword)) {//正常的客户列表于搜索的客户列表页面的区分
            if (customerList != null) {
                removeReportedCustomers(customerList);
            }
            if (customerList == null || customerList.size() == 0) {
                titleNotice.setText(R.string.condo_tour_add_customer_title_notice_with_no_data);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                showDefaultEmptyView();
                confirmButton.setText("前往看房团列表");
                setAutoCheck(true);
            } else {
                titleNotice.setText(R.string.condo_tour_add_customer_title_notice_with_data);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                confirmButton.setText("确定");
                setAutoCheck(true);
            }
        } else {
            if (searchResultList != null) {
                removeReportedCustomers(searchResultList);
            }
            if (searchResultList == null || searchResultList.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                showSearchEmptyView();
                setAutoCheck(false);
            } else {
                setAutoCheck(true);
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                updateConfirmButton(0);
            }
        }
        updateAdapter();//更新adapter
        resetSwipeRefreshRecyclerView();
    }

    public void updateAdapter(){
        if (adapter == null){
            adapter = new AddCustomerAdapter(this, customerList, checkedCustomers, searchResultList, checkedCustomerIds);
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Load-more stays on only while the server total exceeds customerList.size(), which is counted
     * after filtering. Example: total 45 with 45 received and 3 removed as signed up leaves size
     * 42, so load-more stays on, and onLoadMore, which compares against loadedCount 45, shows the
     * no-more-data alert.
     */
    void resetSwipeRefreshRecyclerView(){
        Log.d("condo_dev", "##########添加客户 resetSwipeRefreshRecyclerView########");
        if (total <= customerList.size()){
            recyclerView.setIsLoadMore(false);
        } else if (total > customerList.size()){
            recyclerView.setIsLoadMore(true);
        } else if (offset == 0){
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.notifyDataSetChanged();
        recyclerView.onCompleted();
        adapter.notifyDataSetChanged();
    }

    /**
     * Turns load-more off while a request runs. resetSwipeRefreshRecyclerView decides it again
     * once the reply has been rendered.
     */
    public void showLoading(){
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setIsLoadMore(false);
        recyclerView.setRefreshing(true);
    }

    void hideLoading(){
        recyclerView.setRefreshing(false);
    }

    /**
     * offset 0 means a fresh first page, so the list and loadedCount reset before appending, while
     * later pages append. loadedCount counts items as received, before filtering, so it matches
     * the server's offsets.
     */
    public void showCustomers(AddCustomerData data){
        if (offset == 0){
            customerList.clear();
            loadedCount = 0;
        }
        total = data.getTotal();
        loadedCount += data.getList().size();
        customerList.addAll(data.getList());
        refreshListView();
    }

    /**
     * A failed first page empties the list, so refreshListView shows the empty view. A failed
     * later page keeps the items already shown.
     */
    public void showError(int code, String msg){
        if (offset == 0){
            customerList.clear();
            loadedCount = 0;
        }
        showDefaultEmptyView();
        refreshListView();
    }

    /**
     * Search results are replaced rather than appended, because each keyword change requests from
     * offset 0.
     */
    public void showSearchResults(AddCustomerData data){
        searchResultList.clear();
        searchResultList.addAll(data.getList());
        refreshListView();
    }
    /**
     * Clears old results only for a first-page failure, then fills the empty view with the search
     * wording.
     */
    public void showSearchError(int code, String msg){
        if (offset == 0){
            searchResultList.clear();
        }
        showSearchEmptyView();
        refreshListView();
    }

    //默认空数据视图
    public void showDefaultEmptyView(){
        emptyContentLine1.setText(R.string.condo_tour_add_customer_errorpage_content1);
        emptyContentLine2.setText(R.string.condo_tour_add_customer_errorpage_content2);
    }
    //已搜索项空数据视图
    public void showSearchEmptyView(){
        // The typed keyword is embedded in the not-found message.
        emptyContentLine1.setText("没找到“" + keyword + "”相关用户.");
        emptyContentLine2.setText(R.string.condo_tour_add_customer_errorpage_content3);
    }

    //更新确定的提示
    public void updateConfirmButton(int number){
        Log.d("condo_dev", "@@mCheckedDataList.size()==>" + checkedCustomers.size());
        // 0 shows the plain label; otherwise the count follows in parentheses, so 3 gives the
        // label followed by "(3)".
        if (number == 0){
            confirmButton.setText("确定");
        } else{
            confirmButton.setText("确定(" + number + ")");
        }
    }
    /**
     * Sets the confirm button's state: true makes it clickable, visible and orange, and false
     * makes it unclickable, hidden and gray.
     */
    public void setAutoCheck(boolean isChecked){
        confirmButton.setClickable(isChecked);
        if (isChecked == true){
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setBackgroundColor(getResources().getColor(R.color.default_orange_color));
        } else{
            confirmButton.setVisibility(View.GONE);
            confirmButton.setBackgroundColor(getResources().getColor(R.color.gray_transparent));
        }
    }

    public boolean isSearchingMode(){//在搜索页面
        return isSearching;
    }

    /**
     * Compares every checked customer with every signed-up one by id and collects the names of
     * matches, separated by commas. Any match shows one alert and returns false. Example: with
     * A(1) and B(2) checked and 2 already signed up, the alert names B. An empty selection returns
     * true.
     */
    public boolean validateNotReported(){//判断选中的客户是否已报名该看房团，若有已报名的客户则提示，不能返回结果
        StringBuilder reportedNames = new StringBuilder();
        for (CondoTourCustomerInfo customerInfo : checkedCustomers){
            for (CondoTourCustomerInfo signedCustomerInfo : signedUpCustomers){
                if (customerInfo.getCustomerID() == signedCustomerInfo.getCustomerID()){
                    if (reportedNames.length() > 0){
                        reportedNames.append(",");
                    }
                    reportedNames.append(customerInfo.getName());
                }
            }
        }
        if (reportedNames.length() > 0){
            showAlert(reportedNames.toString() + "已报名该看房团", new String[0]);
            return false;
        }
        return true;
    }

    //从列表中移除已报名该看房团的客户
    public void removeReportedCustomers(ArrayList<CondoTourCustomerInfo> allCustomers){
        // Matches are collected first and removed afterwards with removeAll, because removing
        // inside the for-each would throw ConcurrentModificationException. The removal changes the
        // shared list in place, so filtered customers also disappear from the adapter's data.
        ArrayList<CondoTourCustomerInfo> removeCustomers = new ArrayList<>();
        for (CondoTourCustomerInfo signedUpCustomer : signedUpCustomers){
            int signedUpCustomerId = signedUpCustomer.getCustomerID();
            for (CondoTourCustomerInfo customer : allCustomers){
                if (signedUpCustomerId == customer.getCustomerID()){
                    removeCustomers.add(customer);
                }
            }
        }
        allCustomers.removeAll(removeCustomers);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_condo_tour_add_customer;
    }

	@Override
	protected String getTitleText() {
		return "添加客户";
	}
}
