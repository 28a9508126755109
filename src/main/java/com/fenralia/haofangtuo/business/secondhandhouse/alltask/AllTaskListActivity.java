/*
 * Shows a paged, filterable list of second-hand house tasks for the user's city. On create it
 * first fetches the filter options. It seeds the status and commission ids from the first option
 * of each category, builds the filter bar, and only then loads the first page. Pull-to-refresh,
 * load-more, a filter pick, the search page result and the search box's clear icon each reset or
 * advance pageOffset and call loadTaskList. Responses land in taskList, which the inner adapter
 * reads directly, so refreshListView only has to choose between an empty message and notifying the
 * adapter. Tapping a row routes to the task detail page with that row's id and type.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.AllTaskListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.alltask.bean.AllTaskListEntity;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean.TaskOrderFilterBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.LabelView;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registered under this route path so other screens can open it through ARouter; it also receives
 * group picks and empty-data events from the filter bar.
 */
@Route(path = "/view/allTaskListViewController")
@Instrumented
public class AllTaskListActivity extends BaseHftTitleActivity  implements
        HftConditionFilterView.OnEmptyDataSelectedListener,
        HftConditionFilterView.OnGroupConditonSelectedListener{

    /**
     * Required by the filter bar's listener interface; an empty-data selection changes no state
     * here.
     */
    @Override
    public void onEmptyDataSelected() {
    }

    /**
     * Request code passed to the search page; onActivityResult matches it to pick up the chosen
     * keyword and estate.
     */
    private static final int SCAN_SEARCH_RESULT = 101;
    IconEditText searchView;
    RelativeLayout searchLayout;
    ImageView pageShadeView;
    HftConditionFilterView filterView;
    ObstrctEventFrameLayout obstructLayout;
    SwipeRefreshRecyclerView recyclerView;
    private TaskListAdapter adapter;

    /**
     * Default value handed to both filter categories, and to the status group's sub-category, when
     * they are added to the filter bar.
     */
    private int noFilterCode = -1000;
    /**
     * Serves both as the status category title and, in onGroupConditionSelected, as the key that
     * tells which category fired, so the two uses must stay equal.
     */
    private String statusFilterName = "状态";
    /**
     * Same double role as statusFilterName, for the commission category.
     */
    private String commissionFilterName = "分佣";
    private String emptyFilterTag = "";

    /**
     * These three ids are sent with every list request; when all are 0 or less, refreshListView
     * treats the list as unfiltered, and applyFilterOptions overwrites them with each category's
     * first option.
     */
    private int houseStatusId = 0;
    private int subStatusId = 0;
    private int commissionTypeId = 0;

    /**
     * Total reported by the server for the current query; it is compared with taskList.size() to
     * decide whether load-more stays enabled.
     */
    private int totalCount;
    /**
     * Offset sent with the list request: 0 makes the response replace taskList, and any other
     * value makes it append.
     */
    private int pageOffset = 0;
    private int cityId;

    /**
     * Search text returned by the search page; it is cleared together with housingEstateId by the
     * search box's delete icon.
     */
    private String keyword = "";

    /**
     * Shared with TaskListAdapter, which reads it by position. A page-zero response replaces the
     * reference, and the adapter still sees the new list because it reads the outer field each
     * time.
     */
    private List<AllTaskListBean> taskList = new ArrayList<AllTaskListBean>();
    private int housingEstateId = 0;

    /**
     * Binds the view fields; onCreate calls it right after super.onCreate and before any field is
     * used.
     */
    void initViews(){
        searchView = (IconEditText) findViewById(R.id.iet_hw_search);
        pageShadeView = (ImageView) findViewById(R.id.ablwf_page_shade);
        obstructLayout = (ObstrctEventFrameLayout) findViewById(R.id.ablwf_page_obstct_layout);
        recyclerView = (SwipeRefreshRecyclerView)findViewById(R.id.all_task_list_view);
        filterView = (HftConditionFilterView) findViewById(R.id.all_task_filter_cfv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();

        searchView.getLeftIcon().setText(R.string.ic_search_new);
        searchView.getRightIcon().setText(R.string.ic_edit_delete);

        // cityId comes from the base class's user info and is only passed on to the search page.
        cityId = userInfo.getiCityID();

        // 进入搜索页前处理过程
        searchView.getEditext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP, so one tap opens the search page once rather than on
                // every touch event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    StatisHelper.onEventPa("ESF_CLICK_QBRWLBY_SS");

                    // 进入搜索页
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/view/newSearch")
                            .withString("entrypage", "alltasklist20170505")
                            .withInt("cityid", cityId)
                            .withString("referer_m", "ss")
                            .navigation(AllTaskListActivity.this, SCAN_SEARCH_RESULT);
                }
                // Returning true consumes every touch, so the edit text itself is never typed
                // into; the keyword only arrives back through onActivityResult.
                return true;
            }
        });

        searchView.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CrashTrail.getInstance().onClickEventEnter(v, AllTaskListActivity.class);

                // Clears the box, keyword and estate id together, then reloads from page zero with
                // the loading dialog.
                searchView.setText("");
                keyword = "";
                housingEstateId = 0;
                reloadTaskList();
            }
        });

        // 筛选
        filterView.setTextColor(getResources().getColor(R.color.default_text_focus_color));
        filterView.setFocuseColor(getResources().getColor(R.color.default_text_focus_color));
        filterView.setSpecialConditionCode(0, -100);
        filterView.setPageShapeView(pageShadeView, obstructLayout);
        filterView.setOnGroupConditonSelectedListener(this);
        filterView.setOnEmptyDataSelectedListener(this);

        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dpToPx(this, 24));
        // The spinner is shown at once because getListParamBuilder below starts the first load.
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh re-requests page zero, so loadTaskList's success replaces taskList
                // instead of appending to it.
                pageOffset = 0;
                loadTaskList();
            }

            @Override
            public void onLoadMore() {
                // The next offset is the number of items already loaded. With 20 loaded and a
                // total of 35, it requests from 20; with 35 of 35, it only turns load-more off.
                pageOffset = taskList.size();
                if (totalCount > pageOffset) {
                    loadTaskList();
                } else {
                    updateLoadMoreState();
                }

                StatisHelper.onEventPa("ESF_CLICK_QBRWLBY_REFRESH");
            }
        });

        // init ui : filter view + list view + pull down
        getListParamBuilder();

        filterView.setFocusable(true);
        filterView.setFocusableInTouchMode(true);
        filterView.requestFocus();

        ActivityInfo.endTraceActivity(getClass().getName());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_all_task_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_all_task);
    }

    /**
     * If the filter request fails the list is never loaded; the loading dialog and refresh spinner
     * are closed and the error message is shown.
     */
    void getListParamBuilder(){

        showDefaultLoading();

        // The filter options are requested before any list request, so the first loadTaskList
        // already carries the default ids that applyFilterOptions seeds.
        app.getHaofangtuoApi().getEsfTaskOrderFilter(3,  new HttpCallback<TaskOrderFilterBean>() {
            @Override
            public void onSuccess(int code, String msg, TaskOrderFilterBean data, HttpResult result) {
                if (data != null) {
                    applyFilterOptions(data);
                }

                // The list loads even when data is null; in that case the ids stay 0 and no filter
                // category is added.
                loadTaskList();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                recyclerView.setRefreshing(false);
                showAlert(msg);
            }
        });
    }

    /**
     * Starts over from the first page with the loading dialog; taskList is replaced when the
     * response arrives, not before.
     */
    private void reloadTaskList() {
        pageOffset = 0;
        showDefaultLoading();
        loadTaskList();
    }

    void loadTaskList(){

        // Sends the current filters, search values and pageOffset. The callbacks read pageOffset
        // again on return, so changing it between request and response changes whether the result
        // replaces or appends.
        app.getHaofangtuoApi().getAllTaskList(keyword, housingEstateId, houseStatusId, subStatusId, commissionTypeId, pageOffset, new HttpCallback<AllTaskListEntity>() {
            @Override
            public void onSuccess(int code, String msg, AllTaskListEntity data, HttpResult result) {
                recyclerView.showNetWorkErr(false);
                // A null body or null list leaves taskList and totalCount untouched, but the view
                // is still refreshed.
                if (data != null && data.getList() != null) {
                    totalCount = data.getTotal();
                    if (pageOffset == 0) {
                        taskList = data.getList();
                    } else {
                        taskList.addAll(data.getList());
                    }
                }

                refreshListView();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Code -1 is treated as a network failure and also shows the network error view;
                // any other code only shows the server message.
                if (code == -1) {
                    recyclerView.showNetWorkErr(true);
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                dismissLoading();
                recyclerView.onCompleted();
            }
        });
    }

    void refreshListView() {
        // An empty list picks its message. With no filter id above 0 it shows the plain empty
        // state, even during a keyword search. Otherwise an empty keyword means no filter results
        // and a non-empty keyword means no search results.
        if (taskList == null || taskList.size() == 0) {
            recyclerView.setRefreshing(false);
            if (houseStatusId <= 0 && subStatusId <= 0 && commissionTypeId <= 0) {
                recyclerView.showEmptyViewMsg(true, "这里空空如也~", "", R.drawable.city_no_result);
            } else {
                if (TextUtils.isEmpty(keyword)) {
                    recyclerView.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试", R.drawable.shaixuan_no_result);
                } else {
                    recyclerView.showEmptyViewMsg(true, "无搜索结果", "您可以换个搜索条件试试", R.drawable.search_no_result);
                }
            }

            // Returns before updateLoadMoreState, so load-more keeps whatever state it last had.
            return;
        }

        recyclerView.showEmptyView(false);

        // The adapter is created on the first non-empty result only; later results just notify it,
        // since it reads taskList directly.
        if (adapter == null) {
            adapter = new TaskListAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnTaskClickListener() {
                @Override
                public void onItemClick(AllTaskListBean item) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/view/esfTaskDetailViewController")
                            .withInt("leads_id", item.getMainId())
                            .withInt("leads_type", item.getDataType())
                            .withString("referer_m", "qbrw")
                            .navigation();
                }
            });

        } else {
            adapter.notifyDataSetChanged();
        }

        updateLoadMoreState();
    }

    void updateLoadMoreState() {
        // Load-more stays on only while the server total exceeds the loaded count. For example, a
        // total of 35 with 20 loaded keeps it on, and 35 loaded turns it off.
        if (totalCount <= taskList.size()) {
            recyclerView.setIsLoadMore(false);
        } else if (totalCount > taskList.size()) {
            recyclerView.setIsLoadMore(true);
        } else if (pageOffset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.onCompleted();
    }

    /**
     * Rebuilds the filter bar from the server options. It seeds houseStatusId and subStatusId from
     * the first status group and that group's first child, and commissionTypeId from the first
     * commission option, so the first list request is filtered by these defaults.
     */
    void applyFilterOptions(TaskOrderFilterBean  data) {
        // Clears the existing categories so that a repeated call does not stack duplicate
        // categories.
        filterView.removeAllViewsInLayout();

        FilterBean<GroupFilterItem> filterStatus =  data.getHouseStatus();
        if (filterStatus != null) {
            filterStatus.setsName(statusFilterName);
            if (filterStatus.getList() != null && filterStatus.getList().size() > 0) {
                houseStatusId = filterStatus.getList().get(0).getiCodeID();

                if (filterStatus.getList().get(0).getChildren() != null &&
                        filterStatus.getList().get(0).getChildren().size() > 0) {

                    subStatusId = filterStatus.getList().get(0).getChildren().get(0).getiCodeID();
                }
            }

            addGroupFilter(filterStatus, noFilterCode, noFilterCode, emptyFilterTag);
        }

        FilterBean<BaseFilterItem> filterCommission =  data.getCommissionType();
        if (filterCommission != null) {
            filterCommission.setsName(commissionFilterName);
            if (filterCommission.getList() != null && filterCommission.getList().size() > 0) {
                commissionTypeId = filterCommission.getList().get(0).getiCodeID();
            }

            addSingleFilter(filterCommission, noFilterCode, emptyFilterTag);
        }

    }

    /**
     * Returns the items keyed by code id, or null when filter or its item list is null.
     */
    protected <I extends BaseFilterItem> SparseArray<I> addSingleFilter(FilterBean<I> filter, int defValue,
                                                                        String property) {

        if (filter == null || filter.getList() == null)
            return null;

        SparseArray<I> sparseArray = new SparseArray<>();
        ArrayList<I> list = filter.getList();
        ArrayList<HftConditionFilterView.ConditionItem> items = new ArrayList<HftConditionFilterView.ConditionItem>();
        for (I i : list) {
            items.add(new HftConditionFilterView.ConditionItem(i.getiCodeID(), i
                    .getsName()));
            // When two items share a code id, the map keeps the last one while the on-screen list
            // shows both.
            sparseArray.put(i.getiCodeID(), i);
        }

        filterView.addListCategory(filter.getsName(), items, defValue, property,
                false);

        return sparseArray;
    }

    /**
     * Turns each group into a GroupCondition carrying its children as ConditionItems; a group with
     * null or no children gets an empty child list rather than null. Iterating a null list would
     * throw, so callers check it first, as addGroupFilter does.
     */
    public ArrayList<HftConditionFilterView.GroupCondition> buildGroupConditions(
            FilterBean<GroupFilterItem> fitler) {
        ArrayList<HftConditionFilterView.GroupCondition> conditions = new ArrayList<HftConditionFilterView.GroupCondition>();
        for (GroupFilterItem i : fitler.getList()) {
            HftConditionFilterView.GroupCondition groupCondition = new HftConditionFilterView.GroupCondition(
                    i.getiCodeID(), i.getsName());

            ArrayList<HftConditionFilterView.ConditionItem> childrenCondition = new ArrayList<HftConditionFilterView.ConditionItem>();
            // 留意children是否为空

            List<BaseFilterItem> children = i.getChildren();

            if (children != null && children.size() != 0) {
                for (BaseFilterItem baseFilterItem : children) {
                    HftConditionFilterView.ConditionItem conditionItem = new HftConditionFilterView.ConditionItem(
                            baseFilterItem.getiCodeID(), baseFilterItem.getsName());
                    childrenCondition.add(conditionItem);
                }
            }
            groupCondition.setChildren(childrenCondition);

            conditions.add(groupCondition);
        }
        return conditions;
    }

    /**
     * Does nothing when the filter or its list is null; otherwise adds a two-level radio category
     * titled with the filter's name.
     */
    protected void addGroupFilter(FilterBean<GroupFilterItem> filter, int defValue,
                                  int defSubValue,  String property) {
        if (filter == null || filter.getList() == null)
            return;

        filterView.addRadioDoubleListCategory(filter.getsName(), buildGroupConditions(filter), defValue, defSubValue, property, false);
    }

    /**
     * Identifies the category by its title. The status category takes groupId as houseStatusId and
     * the child code as subStatusId; the commission category takes the child code as
     * commissionTypeId. Any other title changes no id but still reloads from page zero.
     */
    @Override
    public void onGroupConditionSelected(String groupName,
                                         HftConditionFilterView.ConditionItem childCondition, int groupId,
                                         String childTag, boolean conditionByUser) {

        // A missing child or group name only shows an alert and skips the reload.
        if (childCondition == null || TextUtils.isEmpty(groupName)) {
            showAlert("条件信息错误！！！");
            return;
        }

        if (groupName.equals(statusFilterName)) {
            subStatusId = childCondition.getCodeId();
            houseStatusId = groupId;

            HashMap<String, String> statisValMap = new HashMap<>();
            statisValMap.put("status", String.valueOf(subStatusId));
            statisValMap.put("sub_status", String.valueOf(houseStatusId));
            StatisHelper.recordEvent("ESF_CLICK_QBRWLBY_FILTER", statisValMap);

        } else if (groupName.equals(commissionFilterName)) {
            commissionTypeId = childCondition.getCodeId();

            HashMap<String, String> statisValMap = new HashMap<>();
            statisValMap.put("commission_type", String.valueOf(commissionTypeId));
            StatisHelper.recordEvent("ESF_CLICK_QBRWLBY_FILTER", statisValMap);
        }

        pageOffset = 0;
        // Empties the adapter's backing list at once, before the page-zero response replaces it.
        taskList.clear();
        showDefaultLoading();
        loadTaskList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result that comes back without an Intent is ignored.
        if (data == null)
            return;

        if (requestCode == SCAN_SEARCH_RESULT && data != null) {

            // The search page returns a SearchResultData under build_data; a null estate resets
            // housingEstateId to 0, so the list is searched by keyword alone.
            SearchResultData searchResult = data.getParcelableExtra("build_data");
            HousingEstateBean houseData = searchResult.getData();

            if (houseData != null) {
                housingEstateId = houseData.getId();
            } else {
                housingEstateId = 0;
            }

            keyword = searchResult.getKeyword();
            // An empty keyword leaves the box's previous text in place, even though the keyword
            // field is now empty.
            if (!TextUtils.isEmpty(keyword)) {
                searchView.setText(keyword);
            }

            reloadTaskList();
        }
    }

    /**
     * Callback for a row tap; it receives the bean stored on the clicked view.
     */
    public interface OnTaskClickListener {
        public void onItemClick(AllTaskListBean data);
    }

    /**
     * Reads the outer taskList for both its count and its rows, so it always reflects the
     * activity's current list.
     */
    @Instrumented
    public class TaskListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

        /**
         * Caches the row's views so bindItem does not look them up on each bind.
         */
        class TaskViewHolder extends RecyclerView.ViewHolder {
            TextView communityNameTv;
            TextView houseStatusTv;
            TextView houseAddressTv;
            TextView houseInfoTv;
            TextView housePriceTv;
            LinearLayout containerLayout;
            LabelView labelView;

            public TaskViewHolder(View itemView) {
                super(itemView);

                communityNameTv = (TextView) itemView.findViewById(R.id.community_name_tv);
                houseStatusTv = (TextView) itemView.findViewById(R.id.house_status_tv);

                houseAddressTv = (TextView) itemView.findViewById(R.id.house_address_tv);
                houseInfoTv = (TextView) itemView.findViewById(R.id.house_info_tv);
                housePriceTv = (TextView) itemView.findViewById(R.id.house_price_tv);
                containerLayout = (LinearLayout) itemView.findViewById(R.id.item_task_list_contain_lly);

                labelView = (LabelView) itemView.findViewById(R.id.label_LabelView);
            }
        }

        private Context context;

        private OnTaskClickListener itemClickListener = null;

        public TaskListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Each row view registers the adapter as its click listener. Inflating with a null parent
         * means the root layout params of the item layout are not applied.
         */
        public TaskViewHolder createItemView(ViewGroup parent, int viewType) {
            View contentView = LayoutInflater.from(AllTaskListActivity.this).inflate(R.layout.item_esf_all_task_list, null);
            contentView.setOnClickListener(this);
            TaskViewHolder holder = new TaskViewHolder(contentView);

            return holder;
        }

        /**
         * Fills a row from taskList at the given position; a null bean is skipped.
         */
        public void bindItem(TaskViewHolder holder, int position) {
            AllTaskListBean item = taskList.get(position);

            if (item != null) {

                // The commission is appended in parentheses when present: name A with commission
                // 2% shows A(2%).
                if (TextUtils.isEmpty(item.getCommission())) {
                    holder.communityNameTv.setText(item.getName());
                } else {
                    holder.communityNameTv.setText(item.getName() + "(" +  item.getCommission() +")");
                }

                // The sub-status is added in parentheses in the same way as the commission.
                if (TextUtils.isEmpty(item.getSubStatusDesc())) {
                    holder.houseStatusTv.setText(item.getStatusDesc());
                } else {
                    holder.houseStatusTv.setText(item.getStatusDesc() + "(" + item.getSubStatusDesc() + ")" );
                }

                holder.houseAddressTv.setText(item.getAddress());
                holder.housePriceTv.setText(item.getPriceValue() + item.getPriceUnit());

                // Joins space, layout and floor with a dot after each non-empty part, then drops
                // the final dot. For example, 89m2, an empty layout and 5F give 89m2·5F·, which is
                // shown as 89m2·5F.
                String infoStr = appendDot(item.getSpace()) + appendDot(item.getLayout()) + appendDot(item.getFloor());
                if (!TextUtils.isEmpty(infoStr) && infoStr.substring(infoStr.length() - 1).equals("·")) {
                    holder.houseInfoTv.setText(infoStr.substring(0, infoStr.length() -1));
                } else {
                    holder.houseInfoTv.setText(infoStr);
                }

                // onClick hands this tag to the listener when the clicked view has the container's
                // id.
                holder.containerLayout.setTag(item);

                // 标签
                bindLabels(item.getTag(), holder.labelView);
            }
        }

        /**
         * Hides the label view for a null or empty tag array; otherwise shows the labels in fixed
         * grey colours at 10f with two 16dp size values.
         */
        void bindLabels(String[] labelArray, LabelView labelView) {

            if (labelArray == null || labelArray.length == 0) {
                labelView.setVisibility(View.GONE);
                return;
            }

            labelView.setVisibility(View.VISIBLE);
            labelView.setLabelList(1000, labelArray, Color.parseColor("#F3F3F3"), Color.parseColor("#878787"), 10f,
                    DensityUtil.dpToPx(AllTaskListActivity.this, 16), DensityUtil.dpToPx(AllTaskListActivity.this, 16));
        }

        /**
         * Returns an empty string for null or empty input, so a missing part adds no separator.
         */
        String appendDot(String info) {
            if (TextUtils.isEmpty(info)) {
                return "";
            }

            return info + "·";
        }

        /**
         * to set onclick event
         */
        public void setOnItemClickListener(OnTaskClickListener listener) {
            this.itemClickListener = listener;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, AllTaskListActivity.class);
            // Only clicks on a view with the container id reach the listener, and the bean comes
            // from that view's tag.
            if (itemClickListener != null && v.getId() == R.id.item_task_list_contain_lly) {
                itemClickListener.onItemClick((AllTaskListBean) v.getTag());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((TaskViewHolder)holder, position);
        }

        @Override
        public int getItemCount() {
            return taskList.size();
        }
    }

}
