/*
 * Shows one tab of a paged, filterable task-order list and lets the user grab orders from it
 * through a remote API. The tab index argument picks the mode: tab 0 sends grabType 2 and shows a
 * job-type filter and up to three grab buttons per row, while other tabs send grabType 1 and show
 * a single grab button. Data flows from onCreateView through applyFilters and reloadList into
 * requestTaskOrders, whose callback merges each page into taskOrders before showTaskOrders creates
 * or refreshes the adapter. The adapter reads taskOrders directly and routes button clicks through
 * OnOrderActionListener to grabOrder, which edits that same list after a confirmation dialog.
 * pageOffset and the filter ids are fragment state shared by all of these steps.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.PublicResultBean;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.pub.GroupFilterItem;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean.TaskOrderFilterBean;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean.TaskOrderListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean.TaskOrderListEntity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.HftConditionFilterView.ConditionItem;
import com.fenralia.haofangtuo.widget.HftConditionFilterView.GroupCondition;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the filter view's listener interfaces so that a filter choice updates the query
 * fields and reloads from the first page.
 */
public class TaskOrderGrabFragment extends BaseHftFragment
        implements HftConditionFilterView.OnEmptyDataSelectedListener, HftConditionFilterView.OnGroupConditonSelectedListener {

    /**
     * Host activity cast once in onCreateView and used for loading indicators, alerts and confirm
     * dialogs; a host of another type fails that cast with ClassCastException.
     */
    private TaskOrderGrabActivity activity11;
    /**
     * Tab index read from the arguments; 0 selects grabType 2, the job-type filter and the
     * three-button row layout, any other value selects grabType 1 and the single grab button.
     */
    private int position;
    private ImageView shadeView;
    private ObstrctEventFrameLayout obstructLayout;
    private HftConditionFilterView filterView;
    private TaskOrderGrabAdapter adapter;
    private TaskOrderFilterBean filterBean;
    /**
     * Passed to the filter view both as the code of the unlimited option and as the default value
     * code.
     */
    private int unlimitedCode = -1000;

    /**
     * Used as the region filter's display name and compared in onGroupConditionSelected to tell
     * which filter fired, so both uses must keep the same value.
     */
    private String regionTypeName = "主营板块";
    private String jobTypeName = "全部类型";
    /**
     * Passed to the filter view as the label of the unlimited option.
     */
    private String defaultSelection = "";

    /**
     * These three ids are sent with every list request; applyFilters overwrites them with the
     * first server-provided options, and showTaskOrders treats regionTypeId 1 with jobTypeId 0 as
     * the unfiltered state when choosing the empty-list message.
     */
    private int regionTypeId = 1;
    private int blockId = 0;
    private int jobTypeId = 0;

    /**
     * Set only through setCategoryAndKeyword and cleared by resetFilters; 0 until then.
     */
    private int categoryId;
    /**
     * Recomputed from position in onCreateView before any request is sent.
     */
    private int grabType = 1;
    /**
     * Server-reported total, updated only when a response carries a list; compared with pageOffset
     * to decide whether more pages exist.
     */
    private int totalCount;
    /**
     * Scratch counter that bindItem resets for every row before counting that row's visible
     * buttons.
     */
    private int visibleButtonCount = 0;
    /**
     * Start index of the page being requested; it moves in steps of 20 to match the page size sent
     * by requestTaskOrders, is reset to 0 on refresh or filter change, and is stepped back one
     * page on failure.
     */
    private int pageOffset = 0;
    /**
     * Backing list for the adapter; adapter positions and the tags on row buttons index straight
     * into it, so every removal must be followed by a matching notify call.
     */
    private List<TaskOrderListBean> taskOrders = Collections.synchronizedList(new ArrayList<TaskOrderListBean>());

    private String keyword = "";
    SwipeRefreshRecyclerView taskListView;

    /**
     * The argument keys written here must match the ones read in onCreateView.
     */
    public static TaskOrderGrabFragment newInstance(int position, TaskOrderFilterBean originalFilterBean) {
        TaskOrderGrabFragment fragment = new TaskOrderGrabFragment();
        Bundle args = new Bundle();
        args.putInt("mPosition", position);
        args.putSerializable("mFilterBean", originalFilterBean);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View view) {
        shadeView = (ImageView) view.findViewById(R.id.ablwf_page_shade);
        obstructLayout = (ObstrctEventFrameLayout) view.findViewById(R.id.ablwf_page_obstct_layout);
        filterView = (HftConditionFilterView) view.findViewById(R.id.task_order_filter_cfv);
        taskListView = (SwipeRefreshRecyclerView) view.findViewById(R.id.task_order_list_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here: views are bound before filterView is configured, position is read
        // before applyFilters because applyFilters checks it, and activity11 is assigned before
        // dip2px uses it as a context.
        View view = inflater.inflate(R.layout.fragment_esf_grab_task_order, container, false);
        bindViews(view);
        position = getArguments().getInt("mPosition");
        if (position == 0) {
            grabType = 2;
        } else {
            grabType = 1;
        }
        activity11 = ((TaskOrderGrabActivity) getActivity());
        filterView.setTextColor(getActivity().getResources().getColor(R.color.default_text_focus_color));
        filterView.setFocuseColor(getActivity().getResources().getColor(R.color.default_text_focus_color));
        filterView.setSpecialConditionCode(0, -100);
        filterView.setPageShapeView(shadeView, obstructLayout);
        filterView.setOnGroupConditonSelectedListener(this);
        filterView.setOnEmptyDataSelectedListener(this);
        taskListView.setRefreshable(true);
        taskListView.setIsLoadMore(true);
        // Shifts the refresh spinner down by 24dp.
        taskListView.setProgressViewOffset(false, 0, DensityUtil.dip2px(activity11,24f));
        // Shows the spinner for the first load; onFinal ends it through onCompleted.
        taskListView.setRefreshing(true);
        taskListView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh always restarts at the first page, which makes the callback
                // replace the list rather than append to it.
                pageOffset = 0;
                requestTaskOrders();
            }

            @Override
            public void onLoadMore() {
                // Moves the offset forward before deciding; with totalCount 35, the first
                // load-more gives offset 20 and a request (35 > 20), and the next gives offset 40
                // with no request, so updateLoadMoreState turns load-more off.
                pageOffset += 20;
                if (totalCount > pageOffset) {
                    requestTaskOrders();
                } else {
                    updateLoadMoreState();
                }
                StatisHelper.onEventPa("ESF_CLICK_ESFRWDCLB_REFRESH");
            }
        });
        // Forwards list scroll events so the activity can show or hide its header.
        taskListView.setOnScrollCallback(new SwipeRefreshRecyclerView.OnScrollCallback() {
            @Override
            public void showTopView(int position) {
                ((TaskOrderGrabActivity)getActivity()).showHead();
            }

            @Override
            public void hiddenTopView(int position) {
                ((TaskOrderGrabActivity)getActivity()).hideHead();
            }
        });
        // When no filter bean was passed, the default filter ids from the field declarations stay
        // in use.
        filterBean = (TaskOrderFilterBean) getArguments().getSerializable("mFilterBean");
        if (filterBean != null) {
            applyFilters(filterBean);
        }
        // This loading indicator is dismissed by the request callback's onFailure or onFinal.
        activity11.showDefaultLoading();
        reloadList();

        return view;
    }

    /**
     * Restarts paging from the first page with the current filter state.
     */
    private void reloadList() {
        pageOffset = 0;
        requestTaskOrders();
    }

    /**
     * Sends the current category, keyword, tab type, region, block, job type, offset and a fixed
     * page size of 20; the callback reads pageOffset when the response arrives to decide between
     * replacing and appending.
     */
    void requestTaskOrders() {
        app.getHaofangtuoApi().getEsfTaskOrderList(categoryId, keyword, grabType, regionTypeId,
                blockId, jobTypeId, pageOffset, 20, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object data, HttpResult responseInfo) {
                        handleTaskOrderList(code, msg, (TaskOrderListEntity) data, responseInfo);
                    }

                    // At offset 0 the list is replaced, otherwise the page is appended; a null
                    // entity or null list leaves taskOrders and totalCount unchanged, but
                    // showTaskOrders still runs so the empty view or indicators are refreshed.
                    public void handleTaskOrderList(int code, String s, TaskOrderListEntity data, HttpResult responseInfo) {
                        taskListView.showNetWorkErr(false);
                        if (data != null && data.getList() != null) {
                            totalCount = data.getTotal();
                            if (pageOffset == 0) {
                                taskOrders.clear();
                                taskOrders.addAll(data.getList());
                            } else {
                                taskOrders.addAll(data.getList());
                            }
                        }
                        showTaskOrders();
                    }

                    // Steps pageOffset back one page so the next load-more asks for the same page
                    // again; for example a failure at offset 40 returns it to 20, and the next
                    // load-more retries 40. The >= 20 guard keeps it from going negative. Code -1
                    // is treated as a network failure and also shows the list's network-error
                    // view.
                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        activity11.dismissLoading();
                        if (pageOffset >= 20) {
                            pageOffset -= 20;
                        }
                        if (code == -1) {
                            taskListView.showNetWorkErr(true);
                            activity11.showAlert("网络有点问题");
                        } else {
                            activity11.showAlert(msg);
                        }
                    }

                    @Override
                    public void onFinal() {
                        // Hides the loading dialog and ends the refresh or load-more indicator.
                        activity11.dismissLoading();
                        taskListView.onCompleted();
                    }
                });
    }

    /**
     * An empty list shows one of two empty-state messages, chosen by whether the region and
     * job-type ids still hold their default values. Otherwise the adapter is created once on the
     * first non-empty result and only notified afterwards, because it reads taskOrders live.
     */
    void showTaskOrders() {
        if (taskOrders == null || taskOrders.size() == 0) {
            taskListView.setRefreshing(false);
            if (regionTypeId == 1 && jobTypeId == 0 ) {
                taskListView.showEmptyViewMsg(true, "这里空空如也~", "", R.drawable.city_no_result);
            } else {
                taskListView.showEmptyViewMsg(true, "无搜索结果", "您可以换个搜索条件试试", R.drawable.search_no_result);
            }
        } else {
            taskListView.showEmptyView(false);
            if (adapter == null) {
                adapter = new TaskOrderGrabAdapter(getActivity());
                taskListView.setAdapter(adapter);
                // Connects row button clicks to grabOrder, passing the job id, the action code and
                // the row position.
                adapter.setOnOrderActionListener(new OnOrderActionListener() {
                    @Override
                    public void onOrderAction(int moduleId, int actionType, int position) {
                        grabOrder(moduleId, actionType, position);
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
            updateLoadMoreState();
        }
    }

    /**
     * Enables load-more only while the server total exceeds the current offset: with totalCount
     * 35, offset 20 keeps it on and offset 40 turns it off.
     */
    void updateLoadMoreState() {
        if (totalCount <= pageOffset) {
            taskListView.setIsLoadMore(false);
        } else if (totalCount > pageOffset) {
            taskListView.setIsLoadMore(true);
        } else if (pageOffset == 0) {
            taskListView.setIsLoadMore(true);
        }
        taskListView.onCompleted();
    }

    /**
     * Posts a grab request for the chosen job id. On success the server message is shown in a
     * confirm dialog, and the list is updated only when the user confirms.
     */
    void grabOrder(final int moduleId, final int actionType /* 1 survey， 2 commission， 3 equityBase，4 yislead */,
                                                        final int position) {
        activity11.showDefaultLoading();
        app.getHaofangtuoApi().getGrabTaskOrder(moduleId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult responseInfo) {
                handleGrabResult(code, msg, (PublicResultBean)data, responseInfo);
            }

            public void handleGrabResult(int code, String s, PublicResultBean data, HttpResult responseInfo) {
                activity11.showConfirm("抢单成功", data.getMsg(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity11.hideConfirmDialog();
                        // Action 4 comes from the single grab button of other tabs and always
                        // removes the row. For the other actions, a row that showed several
                        // buttons (buttonCount is recorded by bindItem) only has the grabbed job
                        // id zeroed, so the next bind hides that button; a row whose last button
                        // was grabbed is removed.
                        if (actionType == 4) {
                            taskOrders.remove(position);
                            taskListView.notifyItemRemoved(position);
                        } else {
                            if (taskOrders.get(position).getButtonCount() > 1) {
                                switch (actionType) {
                                    case 1:
                                        taskOrders.get(position).setSurveyJobId(0);
                                        break;
                                    case 2:
                                        taskOrders.get(position).setTrustJobId(0);
                                        break;
                                    case 3:
                                        taskOrders.get(position).setEquityJobId(0);
                                        break;
                                }
                            } else {
                                taskOrders.remove(position);
                                taskListView.notifyItemRemoved(position);
                            }
                        }
                        // Rebinds the rows from position to the end so their button tags match the
                        // shifted indexes; for example, removing position 2 from 5 rows leaves 4
                        // and rebinds positions 2 and 3, while removing the last row makes
                        // position equal the size and rebinds all rows instead.
                        if(position!= taskOrders.size()){
                            taskListView.notifyItemRangeChanged(position,taskOrders.size()-position);
                        } else {
                            taskListView.notifyItemRangeChanged(0,taskOrders.size());
                        }
                        ((TaskOrderGrabActivity)getActivity()).refreshOnExit = true;
                        StatisHelper.onEventPa("ESF_CLICK_ESFRWDCLB_QDCGQD");
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Code -1 gets a generic network alert. Code 192120 shows the server message and,
                // once confirmed, applies the same row update as a success but sends no analytics
                // event; any other code only shows the message.
                if (code == -1) {
                    activity11.showAlert("网络有点问题");
                } else if (code == 192120) {
                    activity11.showConfirm("", msg, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity11.hideConfirmDialog();
                            if (actionType == 4) {
                                taskOrders.remove(position);
                                taskListView.notifyItemRemoved(position);
                            } else {
                                if (taskOrders.get(position).getButtonCount() > 1) {
                                    switch (actionType) {
                                        case 1:
                                            taskOrders.get(position).setSurveyJobId(0);
                                            break;
                                        case 2:
                                            taskOrders.get(position).setTrustJobId(0);
                                            break;
                                        case 3:
                                            taskOrders.get(position).setEquityJobId(0);
                                            break;
                                    }
                                } else {
                                    taskOrders.remove(position);
                                    taskListView.notifyItemRemoved(position);
                                }
                            }
                            if(position!= taskOrders.size()){
                                taskListView.notifyItemRangeChanged(position,taskOrders.size()-position);
                            } else {
                                taskListView.notifyItemRangeChanged(0,taskOrders.size());
                            }
                            ((TaskOrderGrabActivity)getActivity()).refreshOnExit = true;
                        }
                    });
                } else {
                    activity11.showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                // Hides the loading dialog shown at the start of grabOrder.
                activity11.dismissLoading();
            }
        });
    }

    /**
     * Rebuilds the filter bar from the server-provided filter bean and seeds the query ids from
     * the first entries, so the first list request already uses those choices. The region filter
     * is added for every tab, the job-type filter only for tab 0.
     */
    void applyFilters(TaskOrderFilterBean filterBean) {
        // Clears earlier categories so a repeated call does not stack duplicate filters.
        filterView.removeAllViewsInLayout();

        FilterBean<GroupFilterItem> regionTypeFilter = filterBean.getRegionType();
        if (regionTypeFilter != null) {
            regionTypeFilter.setsName(regionTypeName);

            if ( regionTypeFilter.getList() != null && regionTypeFilter.getList().size() > 0) {
                // Takes the first region group's code, and its first child's code when it has
                // children; blockId keeps its previous value when there are no children.
                regionTypeId = regionTypeFilter.getList().get(0).getiCodeID();
                if (regionTypeFilter.getList().get(0).getChildren() != null && regionTypeFilter.getList().get(0).getChildren().size() > 0) {
                    blockId = regionTypeFilter.getList().get(0).getChildren().get(0).getiCodeID();
                }
            }

            // The unlimited code doubles as the default value code, and defaultSelection is the
            // unlimited option's label.
            addRegionFilter(regionTypeFilter, unlimitedCode, unlimitedCode, defaultSelection);
        }

        if (position == 0) {
            FilterBean<BaseFilterItem> jobTypeFilter = filterBean.getJobType();
            if (jobTypeFilter != null) {
                jobTypeFilter.setsName(jobTypeName);

                if (jobTypeFilter.getList() != null && jobTypeFilter.getList().size() > 0) {
                    jobTypeId = jobTypeFilter.getList().get(0).getiCodeID();
                }

                addCategoryFilter(jobTypeFilter, unlimitedCode, defaultSelection);
            }
        }
    }

    /**
     * 添加区域板块筛选（二级列表）
     */
    protected void addRegionFilter(FilterBean<GroupFilterItem> filterBean,
                                     int unLimitedCode, int defaultValueCode,
                                     String unLimitedCodeName) {
        if (filterBean == null)
            return;

        // Adds a two-level single-choice category built from the groups and their children.
        ArrayList<GroupCondition> regionConditionList = buildConditionGroups(filterBean);
        filterView.addRadioDoubleListCategory(filterBean.getsName(),
                regionConditionList, unLimitedCode, defaultValueCode,
                unLimitedCodeName, false);
    }

    /**
     * Maps each top-level entry to a group with its children as items; a group with null or empty
     * children gets an empty item list, never null. The bean's list must be non-null, because the
     * for-each loop dereferences it.
     */
    public ArrayList<GroupCondition> buildConditionGroups(FilterBean<GroupFilterItem> filterBean) {
        ArrayList<GroupCondition> groups = new ArrayList<GroupCondition>();
        for (GroupFilterItem option : filterBean.getList()) {
            GroupCondition conditionGroup = new GroupCondition(option.getiCodeID(), option.getsName());
            ArrayList<ConditionItem> items = new ArrayList<ConditionItem>();
            List<BaseFilterItem> children = option.getChildren();
            if (children != null && children.size() != 0) {
                for (BaseFilterItem child : children) {
                    items.add(new ConditionItem(child.getiCodeID(), child.getsName()));
                }
            }
            conditionGroup.setChildren(items);
            groups.add(conditionGroup);
        }
        return groups;
    }

    /**
     * 添加筛选条件的分类列表
     */
    protected <I extends BaseFilterItem> SparseArray<I> addCategoryFilter(
            FilterBean<I> filterBean, int unlimitedCode, String unlimitedCodeName) {
        if (filterBean == null)
            return null;

        // code -> item map, built together with the condition list
        SparseArray<I> filterMap = new SparseArray<I>();
        // Must be non-null, because the loop below iterates it without a check.
        ArrayList<I> list = filterBean.getList();

        ArrayList<ConditionItem> filterList = new ArrayList<ConditionItem>();
        for (I item : list) {
            filterList.add(new ConditionItem(item.getiCodeID(), item.getsName()));
            filterMap.put(item.getiCodeID(), item);
        }

        filterView.addListCategory(filterBean.getsName(), filterList, unlimitedCode, unlimitedCodeName, false);
        return filterMap;
    }


    /**
     * Routes a selection by filter name: for the region filter the group code becomes regionTypeId
     * and the child code becomes blockId, and for the job-type filter the item code becomes
     * jobTypeId. A name matching neither still reloads with unchanged ids. Each match sends an
     * analytics event, and every valid selection restarts paging at 0.
     */
    @Override
    public void onGroupConditionSelected(String name, ConditionItem subItem, int category, String title, boolean isEmpty) {
        if (subItem == null || TextUtils.isEmpty(name)) {
            activity11.showAlert("条件信息错误！！！");
            return;
        }
        if (name.equals(regionTypeName)) {
            this.regionTypeId = category;
            blockId = subItem.getCodeId();
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("region_type", String.valueOf(regionTypeId));
            eventMap.put("block_id", String.valueOf(blockId));
            StatisHelper.onEventWithParams("ESF_CLICK_ESFRWDCLB_FILTER", eventMap);
        } else if (name.equals(jobTypeName)) {
            jobTypeId = subItem.getCodeId();
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("task_type_id", String.valueOf(jobTypeId));
            StatisHelper.onEventWithParams("ESF_CLICK_ESFRWDCLB_FILTER", eventMap);
        }
        pageOffset = 0;
        activity11.showDefaultLoading();
        requestTaskOrders();
    }

    @Override
    public void onEmptyDataSelected() {

    }

    /**
     * Reloads only when the keyword or category actually changes, so repeated calls with the same
     * values send no request.
     */
    public void setCategoryAndKeyword(int categoryId, String keyword) {

        if (!this.keyword.equals(keyword) || this.categoryId != categoryId) {
            this.categoryId = categoryId;
            this.keyword = keyword;
            reloadList();
        }
    }

    /**
     * Clears only the keyword and category; the region, block and job-type choices stay as they
     * are for the reload.
     */
    public void resetFilters() {
        keyword = "";
        categoryId = 0;

        reloadList();
    }
    /**
     * Inner, non-static adapter so that it can read the fragment's taskOrders and tab position
     * directly.
     */
    @Instrumented
    public class TaskOrderGrabAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Set by showTaskOrders right after creation; clicks are ignored while it is null.
         */
        private OnOrderActionListener listener = null;
        private Context context;

        /**
         * Holds the row views once per inflated row so binding does not look them up again.
         */
        class TaskOrderGrabViewHolder extends RecyclerView.ViewHolder {
            TextView nameText, areaText,  spacerView,createTimeText,
                    priceText, surveyButton, commissionButton, maintenanceButton, grabButton, addressText;
            LinearLayout operateLayout;
            public TaskOrderGrabViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.community_name_tv);
                addressText = (TextView) itemView.findViewById(R.id.house_address_tv);
                areaText = (TextView) itemView.findViewById(R.id.house_area_tv);
                priceText = (TextView) itemView.findViewById(R.id.community_price_tv);
                spacerView = (TextView) itemView.findViewById(R.id.empty_tv);
                surveyButton = (TextView) itemView.findViewById(R.id.grab_survey_order_tv);
                commissionButton = (TextView) itemView.findViewById(R.id.grab_commission_order_tv);
                maintenanceButton = (TextView) itemView.findViewById(R.id.grab_property_maintenance_tv);
                grabButton = (TextView) itemView.findViewById(R.id.grab_tv);
                createTimeText = (TextView) itemView.findViewById(R.id.house_create_time_tv);
                operateLayout = (LinearLayout) itemView.findViewById(R.id.house_operate_lly);
            }
        }

        public TaskOrderGrabAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((TaskOrderGrabViewHolder) holder, position);
        }

        public TaskOrderGrabViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Inflates the row layout without a parent view.
            View view = LayoutInflater.from(context).inflate(R.layout.item_task_order_grab_list, null);
            return new TaskOrderGrabViewHolder(view);
        }

        /**
         * Builds the area line from the non-empty values of space, layout and floor, each followed
         * by a separator, then strips the trailing one: "89", "" and "5" give "89·5·", shown as
         * "89·5". On tab 0 a button is shown for each job id above 0, the spacer gets weight 4
         * minus the button count (two buttons give weight 2), and the count is stored on the bean
         * for grabOrder. Other tabs show one grab button with a spacer weight of 3 and store a
         * count of 1.
         */
        public void bindItem(final TaskOrderGrabViewHolder holder, final int position) {
            final TaskOrderListBean order = taskOrders.get(position);
            if (order != null) {
                holder.nameText.setText(order.getName());
                String area = appendSeparator(order.getSpace()) + appendSeparator(order.getLayout()) + appendSeparator(order.getFloor());
                if (!TextUtils.isEmpty(area) && area.substring(area.length() - 1).equals("·")) {
                    holder.areaText.setText(area.substring(0, area.length() - 1));
                } else {
                    holder.areaText.setText(area);
                }
                holder.priceText.setText(order.getPriceValue() + order.getPriceUnit());
                if (TaskOrderGrabFragment.this.position == 0) {
                    holder.addressText.setText(order.getAddress());
                    holder.addressText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(order.getCreateTime())) {
                        holder.createTimeText.setText("上架时间:" + order.getCreateTime());
                        holder.createTimeText.setVisibility(View.VISIBLE);
                    }
                    visibleButtonCount = 0;
                    if (order.getSurveyJobId() > 0) {
                        visibleButtonCount += 1;
                        holder.surveyButton.setVisibility(View.VISIBLE);
                        // The row position is stored as the tag so onClick can find the bean;
                        // grabOrder's range notify keeps these tags current after removals.
                        holder.surveyButton.setTag(position);
                        holder.surveyButton.setOnClickListener(this);
                    } else {
                        holder.surveyButton.setVisibility(View.GONE);
                    }

                    if (order.getTrustJobId() > 0) {
                        visibleButtonCount += 1;
                        holder.commissionButton.setVisibility(View.VISIBLE);
                        holder.commissionButton.setTag(position);
                        holder.commissionButton.setOnClickListener(this);
                    } else {
                        holder.commissionButton.setVisibility(View.GONE);
                    }

                    if (order.getEquityJobId() > 0) {
                        visibleButtonCount += 1;
                        holder.maintenanceButton.setVisibility(View.VISIBLE);
                        holder.maintenanceButton.setTag(position);
                        holder.maintenanceButton.setOnClickListener(this);
                    } else {
                        holder.maintenanceButton.setVisibility(View.GONE);
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.weight = (4 - visibleButtonCount);
                    holder.spacerView.setLayoutParams(params);
                    order.setButtonCount(visibleButtonCount);
                } else {
                    holder.addressText.setVisibility(View.GONE);
                    holder.createTimeText.setVisibility(View.GONE);
                    if (order.getYisileadsJobId() > 0) {
                        holder.operateLayout.setVisibility(View.VISIBLE);
                        holder.grabButton.setVisibility(View.VISIBLE);
                        holder.grabButton.setTag(position);
                        holder.grabButton.setOnClickListener(this);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.weight = 3;
                        holder.spacerView.setLayoutParams(params);
                        order.setButtonCount(1);
                    } else {
                        holder.operateLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Returns an empty string for null or empty input, otherwise the content followed by a
         * separator.
         */
        String appendSeparator(String content) {
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            return content + "·";
        }

        public void setOnOrderActionListener(OnOrderActionListener listener) {
            this.listener = listener;
        }

        /**
         * Reads the row position from the clicked view's tag, sends an analytics event with the
         * house id and the job id of that button, then passes the job id, the action code (4 grab,
         * 1 survey, 2 commission, 3 maintenance) and the position to the listener. Views with
         * other ids do nothing.
         */
        @Override
        public void onClick(View v) {

            CrashTrail.getInstance().onClickEventEnter(v, TaskOrderGrabFragment.class);
            if (listener != null) {
                // Unboxes the Integer tag set in bindItem.
                int clickedPosition = (int) v.getTag();
                switch (v.getId()) {
                    case R.id.grab_tv:
                        HashMap<String, String> map = new HashMap<>();
                        map.put("house_id", String.valueOf(taskOrders.get(clickedPosition).getId()));
                        map.put("task_id", String.valueOf(taskOrders.get(clickedPosition).getYisileadsJobId()));
                        StatisHelper.onEventWithParams("ESF_CLICK_ESFRWDCLB_QFYXSD", map);
                        listener.onOrderAction(taskOrders.get(clickedPosition).getYisileadsJobId(), 4, clickedPosition);
                        break;
                    case R.id.grab_survey_order_tv:
                        map = new HashMap<>();
                        map.put("house_id", String.valueOf(taskOrders.get(clickedPosition).getId()));
                        map.put("task_id", String.valueOf(taskOrders.get(clickedPosition).getSurveyJobId()));
                        StatisHelper.onEventWithParams("ESF_CLICK_ESFRWDCLB_QSKD", map);
                        listener.onOrderAction(taskOrders.get(clickedPosition).getSurveyJobId(), 1, clickedPosition);
                        break;
                    case R.id.grab_commission_order_tv:
                        map = new HashMap<>();
                        map.put("house_id", String.valueOf(taskOrders.get(clickedPosition).getId()));
                        map.put("task_id", String.valueOf(taskOrders.get(clickedPosition).getTrustJobId()));
                        StatisHelper.onEventWithParams("ESF_CLICK_ESFRWDCLB_QWTD", map);
                        listener.onOrderAction(taskOrders.get(clickedPosition).getTrustJobId(), 2, clickedPosition);
                        break;
                    case R.id.grab_property_maintenance_tv:
                        map = new HashMap<>();
                        map.put("house_id", String.valueOf(taskOrders.get(clickedPosition).getId()));
                        map.put("task_id", String.valueOf(taskOrders.get(clickedPosition).getEquityJobId()));
                        StatisHelper.onEventWithParams("ESF_CLICK_ESFRWDCLB_QCQWHD", map);
                        listener.onOrderAction(taskOrders.get(clickedPosition).getEquityJobId(), 3, clickedPosition);
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // Reports the live size of the shared list, so removals in grabOrder are reflected
            // immediately.
            return taskOrders.size();
        }
    }

    /**
     * moduleId carries the job id of the clicked button, and action carries the codes that
     * grabOrder switches on.
     */
    public interface OnOrderActionListener {
       void onOrderAction(int moduleId, int action, int itemPosition);
    }
}
