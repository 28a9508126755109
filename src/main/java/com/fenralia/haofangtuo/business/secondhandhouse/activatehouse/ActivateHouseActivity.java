/*
 * Shows a paged list of houses awaiting activation, filtered by a region/sub-region menu, a search
 * keyword and an estate id. onCreate wires the views and calls getListParamBuilder, which fetches
 * the filter options. Its callback sets the default region codes through applyRegionFilter and
 * then starts the first page load. loadActivateHouseList keeps activateHouseList, pageOffset and
 * totalCount, which the inner adapter and the load-more logic share. Results from the detail
 * screen (request 100) remove the opened row, and results from the search screen (request 101) set
 * keyword and estateId and reload; phone taps fetch owner numbers into a popup.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.activatehouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.fenralia.haofangtuo.api.secondhandhouse.MobileBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.ActivateHouseListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.ActivateHouseListEntity;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.dialog.OwnerPhonePopupWindow;
import com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool.bean.TaskOrderFilterBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 激活房源列表
 */
@Route(path = "/view/activeHouseViewController")
@Instrumented
public class ActivateHouseActivity extends BaseHftTitleActivity implements HftConditionFilterView.OnEmptyDataSelectedListener,
        HftConditionFilterView.OnGroupConditonSelectedListener {
    
    /**
     * initViews binds this and the following view fields; onCreate calls it right after
     * super.onCreate and before any of them is configured.
     */
    SwipeRefreshRecyclerView refreshRecyclerView;
    /**
     * Created the first time refreshListView sees a non-empty list; later loads only notify it.
     */
    private ActivateHouseListAdapter listAdapter;
    HftConditionFilterView conditionFilterView;
    IconEditText searchEditText;
    ObstrctEventFrameLayout obstructLayout;
    ImageView shadeView;
    RelativeLayout searchLayout;
    /**
     * Reused while showing, so a second phone result replaces the owner list instead of opening a
     * new popup.
     */
    private OwnerPhonePopupWindow ownerDialog;
    
    /**
     * Read from userInfo in onCreate and passed to the search screen as "cityid".
     */
    private int cityId;
    /** 特殊条件标示符 */
    private int specialCode = -1000;
    /** 区域类型 */
    private String regionTypeName = "主营板块";
    /**
     * Passed as the category's extra-info tag; not reassigned anywhere in this class.
     */
    private String selectedName = "";
    /** 区域编码 */
    private int regionCode = 0;
    /** 板块编码 */
    private int childCode = 0;
    /**
     * Server-reported total, compared with pageOffset to decide whether more pages exist.
     */
    private int totalCount;
    /**
     * Server offset in steps of the fixed page size 20; reset to 0 on refresh, filter change and
     * search, and stepped back when a request fails.
     */
    private int pageOffset = 0;
    
    /**
     * Set from the search result and cleared by the edit box's right icon.
     */
    private String keyword = "";
    /**
     * Shared with the adapter, which reads this field directly; the first page replaces the
     * reference and later pages are appended.
     */
    private List<ActivateHouseListBean> activateHouseList = new ArrayList<ActivateHouseListBean>();
    /**
     * Row of the last opened detail screen; onActivityResult uses it to remove that row.
     */
    private int selectedPosition = 0;
    /** 小区id */
    private int estateId = 0;
    
    void initViews() {
        refreshRecyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.activate_house_list_view);
        searchEditText = (IconEditText) findViewById(R.id.iet_hw_search);
        obstructLayout = (ObstrctEventFrameLayout) findViewById(R.id.ablwf_page_obstct_layout);
        shadeView = (ImageView) findViewById(R.id.ablwf_page_shade);
        conditionFilterView = (HftConditionFilterView) findViewById(R.id.activate_house_filter_cfv);
        
        // Title-bar views come from the base class and may be null; each click is recorded with
        // CrashTrail before it is forwarded.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ActivateHouseActivity.class);
                    onRightClick();
                }
            });
        }
        
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ActivateHouseActivity.class);
                    onBackClick();
                }
            });
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // startTraceActivity here and endTraceActivity at the end bracket the whole of onCreate.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        searchEditText.getLeftIcon().setText(R.string.ic_search_new);
        searchEditText.getRightIcon().setText(R.string.ic_edit_delete);
        cityId = userInfo.getiCityID();
        
        // Returning true consumes every touch, so the field never starts editing; lifting the
        // finger instead opens the search screen with request code 101, which onActivityResult
        // handles.
        searchEditText.getEditext().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    StatisHelper.onEventPa("ESF_CLICK_JHFYLBY_SEARCH");
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/newSearch").withString("referer_m", "ss").withString("entrypage", "activatehouselist20170505").withInt("cityid", cityId).navigation(ActivateHouseActivity.this, 101);
                }
                return true;
            }
        });
        
        // Clearing drops both the keyword and the estate restriction but keeps the region codes,
        // then reloads from the first page.
        searchEditText.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ActivateHouseActivity.class);
                searchEditText.setText("");
                keyword = "";
                estateId = 0;
                resetAndReload();
            }
        });
        
        conditionFilterView.setTextColor(getResources().getColor(R.color.default_text_focus_color));
        conditionFilterView.setFocuseColor(getResources().getColor(R.color.default_text_focus_color));
        conditionFilterView.setSpecialConditionCode(0, -100);
        conditionFilterView.setPageShapeView(shadeView, obstructLayout);
        conditionFilterView.setOnGroupConditonSelectedListener(this);
        conditionFilterView.setOnEmptyDataSelectedListener(this);
        
        refreshRecyclerView.setRefreshable(true);
        refreshRecyclerView.setIsLoadMore(true);
        refreshRecyclerView.setProgressViewOffset(false, 0, DensityUtil.dp2px(this, 24.0F));
        // Shows the refresh spinner at once, because the first list load waits for the filter
        // request.
        refreshRecyclerView.setRefreshing(true);
        refreshRecyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always restarts from the first page.
                pageOffset = 0;
                loadActivateHouseList();
            }
            
            @Override
            public void onLoadMore() {
                // The offset advances before the check. With totalCount 45, pages at 0, 20 and 40
                // load; the next step to 60 is not below 45, so no request is sent and
                // updateLoadMoreState turns load-more off.
                pageOffset = pageOffset + 20;
                if (totalCount > pageOffset) {
                    loadActivateHouseList();
                } else {
                    updateLoadMoreState();
                }
            }
        });
        
        // The list is not loaded here; loading starts from this request's callbacks so the first
        // query uses the region defaults set by applyRegionFilter.
        getListParamBuilder();
        // Gives initial focus to the filter view rather than the search field.
        conditionFilterView.setFocusable(true);
        conditionFilterView.setFocusableInTouchMode(true);
        conditionFilterView.requestFocus();
        
        ActivityInfo.endTraceActivity(getClass().getName());
    }
    
    @Override
    protected String getTitleText() {
        return getString(R.string.title_activate_house);
    }
    
    /**
     * 获取筛选条件
     */
    void getListParamBuilder() {
        // The loading indicator stays up until loadActivateHouseList's onFinal dismisses it.
        showDefaultLoading();
        app.getHaofangtuoApi().getEsfTaskOrderFilter(1, new HttpCallback<TaskOrderFilterBean>() {
            @Override
            public void onSuccess(int code, String msg, TaskOrderFilterBean data, HttpResult httpResult) {
                if (data != null) {
                    applyRegionFilter(data);
                }
                // Success and failure both go on to load the list; after a failure, or with null
                // data, regionCode and childCode keep their initial 0.
                resetAndReload();
            }
            
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showToast(msg);
                resetAndReload();
            }
        });
    }
    
    /**
     * 重置状态和重新加载
     */
    private void resetAndReload() {
        // Shared by search clearing, the search result and the filter request to restart paging at
        // offset 0.
        pageOffset = 0;
        loadActivateHouseList();
    }

    /**
     * 获取激活房源资源列表
     */
    void loadActivateHouseList() {
        // The page size 20 must match the step used in onLoadMore and in the failure rollback.
        app.getHaofangtuoApi().getActivateHouseList(regionCode, childCode, keyword, estateId, pageOffset, 20, new HttpCallback<ActivateHouseListEntity>() {
            @Override
            public void onFinal() {
                // onFinal renders whatever activateHouseList now holds, then closes the loading
                // and refresh states.
                refreshListView();
                dismissLoading();
                refreshRecyclerView.onCompleted();
            }
            
            @Override
            public void onSuccess(int code, String msg, ActivateHouseListEntity data, HttpResult httpResult) {
                refreshRecyclerView.showNetWorkErr(false);
                // Null data or a null list leaves the previous list and totalCount unchanged.
                if (data != null && data.getList() != null) {
                    totalCount = data.getTotal();
                    // Only offset 0 replaces the list; the adapter sees the new reference because
                    // it reads the field.
                    if (pageOffset == 0) {
                        activateHouseList = data.getList();
                    } else {
                        activateHouseList.addAll(data.getList());
                    }
                }
            }
            
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                // Rolls the offset back so the next load-more retries the same page: a failed
                // request at 40 returns to 20, and the next onLoadMore goes to 40 again.
                if (pageOffset > 0) {
                    pageOffset = pageOffset - 20;
                }
                // Code -1 is treated as a network problem and shows the network error view; any
                // other code shows the server's message.
                if (code == -1) {
                    refreshRecyclerView.showNetWorkErr(true);
                    showToast("网络有点问题");
                } else {
                    showToast(msg);
                }
            }
        });
    }
    
    /**
     * 更新列表数据
     */
    void refreshListView() {
        // The empty message is chosen in order: regionCode 0 gives the generic message; otherwise
        // an empty keyword means the filter found nothing; otherwise the search found nothing. For
        // example, region 5 with no keyword shows the filter message.
        if (activateHouseList == null || activateHouseList.size() == 0) {
            refreshRecyclerView.setRefreshing(false);
            if (regionCode == 0) {
                refreshRecyclerView.showEmptyViewMsg(true, "这里空空如也~", "", R.drawable.search_no_result);
            } else if (TextUtils.isEmpty(keyword)) {
                refreshRecyclerView.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试", R.drawable.shaixuan_no_result);
            } else {
                refreshRecyclerView.showEmptyViewMsg(true, "无搜索结果", "您可以换个搜索条件试试", R.drawable.search_no_result);
            }
        } else {
            refreshRecyclerView.showEmptyView(false);
            if (listAdapter == null) {
                listAdapter = new ActivateHouseListAdapter(this);
                refreshRecyclerView.setAdapter(listAdapter);
                listAdapter.setOnItemActionListener(new OnItemActionListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Opens the detail screen with request code 100 and records the row, so
                        // the result can remove it.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/activeHouseDetailVC").withInt("leads_id", activateHouseList.get(position).getJobId()).withString("referer_m", "sqjh").navigation(ActivateHouseActivity.this, 100);
                        selectedPosition = position;
                    }
                    
                    @Override
                    public void onPhoneClick(ActivateHouseListBean item) {
                        requestOwnerPhone(item.getJobId());
                    }
                });
            } else {
                listAdapter.notifyDataSetChanged();
            }
            // Re-evaluated after each non-empty render so the footer reflects the latest
            // totalCount and pageOffset.
            updateLoadMoreState();
        }
    }
    
    /**
     * 获取业主电话，有则弹窗显示
     */
    void requestOwnerPhone(int jobId) {
        // This job_id map is not sent with getMobile; it is handed to the popup as its post map.
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("job_id", String.valueOf(jobId));
        app.getHaofangtuoApi().getMobile(2, 1, jobId, userInfo.getiCityID(), new HttpCallback<MobileBean>() {
            @Override
            public void onFinal() {
                
            }
            
            @Override
            public void onSuccess(int code, String msg, MobileBean data, HttpResult httpResult) {
                // When data is non-null, its owner list is assumed non-null; an empty list gives
                // the "owner has no phone" toast.
                if (data != null && data.getList().size() > 0) {
                    showOwnerDialog(data.getList(), params);
                } else {
                    showToast("业主没有上传电话");
                }
            }
            
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }
        });
    }

    /**
     * 弹出业主电话列表弹框
     */
    private void showOwnerDialog(ArrayList<OwnerBean> owners, HashMap<String, String> postMap) {
        // A new popup, with this house's post map, is created for each call while none is showing;
        // otherwise only its owner list is replaced.
        if (ownerDialog == null || !ownerDialog.isShowing()) {
            // The popup's own click listener only dismisses it.
            ownerDialog = new OwnerPhonePopupWindow<>(app, true, ActivateHouseActivity.this, owners, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ActivateHouseActivity.class);
                    ownerDialog.dismiss();
                    v.getId();
                }
            }, "", null, postMap);
        } else {
            ownerDialog.setOwners(owners);
        }
        // Shows the popup only when it is not already visible, whether it was just built or only
        // had its owners replaced.
        if (!ownerDialog.isShowing()) {
            ownerDialog.show3();
        }
    }
    
    /**
     * 判断是否有更多
     */
    void updateLoadMoreState() {
        // With totalCount 45, an offset of 40 keeps load-more on and 60 turns it off; onCompleted
        // ends the load-more state either way.
        if (totalCount <= pageOffset) {
            refreshRecyclerView.setIsLoadMore(false);
        } else if (totalCount > pageOffset) {
            refreshRecyclerView.setIsLoadMore(true);
        } else if (pageOffset == 0) {
            refreshRecyclerView.setIsLoadMore(true);
        }
        refreshRecyclerView.onCompleted();
    }
    
    void applyRegionFilter(TaskOrderFilterBean filter) {
        // Removes earlier filter views so repeated calls do not stack menus.
        conditionFilterView.removeAllViewsInLayout();
        FilterBean<GroupFilterItem> regionFilter = filter.getRegionType();
        // Without a region filter, the menu stays empty and the codes keep their current values.
        if (regionFilter == null)
            return;
        
        if (regionFilter.getList() != null && regionFilter.getList().size() > 0) {
            // Defaults to the first group and its first child; groups [3: children 31, 32] give
            // regionCode 3 and childCode 31. A first group with no children leaves childCode
            // unchanged.
            regionCode = regionFilter.getList().get(0).getiCodeID();
            // The bean's name and regionTypeName end up equal either way, which
            // onGroupConditionSelected relies on when it compares extraInfo.
            if (!TextUtils.isEmpty(regionFilter.getsName())) {
                regionTypeName = regionFilter.getsName();
                regionFilter.setsName(regionTypeName);
            } else {
                regionFilter.setsName(regionTypeName);
            }
            if (regionFilter.getList().get(0).getChildren() != null && regionFilter.getList().get(0).getChildren().size() > 0) {
                childCode = regionFilter.getList().get(0).getChildren().get(0).getiCodeID();
            }
        }
        addFilterCategory(regionFilter, specialCode, specialCode, selectedName);
    }
    
    /**
     * 添加筛选菜单
     */
    protected void addFilterCategory(FilterBean<GroupFilterItem> baseFilterItems, int selectedCode, int defaultCode, String extraInfoTag) {
        if (baseFilterItems == null) {
            return;
        }
        // Adds a two-level radio list, with groups as regions and children as sub-regions, titled
        // with the bean's name.
        conditionFilterView.addRadioDoubleListCategory(baseFilterItems.getsName(), buildGroupConditions(baseFilterItems), selectedCode, defaultCode, extraInfoTag, false);
    }
    
    /**
     * 构造区域板块类型数据
     */
    public ArrayList<HftConditionFilterView.GroupCondition> buildGroupConditions(FilterBean<GroupFilterItem> regionFilter) {
        // Requires regionFilter.getList() to be non-null. Each group becomes a GroupCondition, and
        // a group without children gets an empty child list rather than null.
        ArrayList<HftConditionFilterView.GroupCondition> groupConditions = new ArrayList<>();
        for (GroupFilterItem groupBean : regionFilter.getList()) {
            HftConditionFilterView.GroupCondition groupCondition = new HftConditionFilterView.GroupCondition(groupBean.getiCodeID(), groupBean.getsName());
            ArrayList<HftConditionFilterView.ConditionItem> childConditions = new ArrayList<>();
            List<BaseFilterItem> items = groupBean.getChildren();
            if (items != null && items.size() != 0) {
                for (BaseFilterItem item : items) {
                    childConditions.add(new HftConditionFilterView.ConditionItem(item.getiCodeID(), item.getsName()));
                }
            }
            groupCondition.setChildren(childConditions);
            groupConditions.add(groupCondition);
        }
        return groupConditions;
    }
    
    @Override
    public void onGroupConditionSelected(String extraInfo, HftConditionFilterView.ConditionItem conditionItem, int groupId, String categoryTag, boolean categoryChanged) {
        // A null item or an empty category tag is rejected with a toast and no reload.
        if (conditionItem == null || TextUtils.isEmpty(extraInfo)) {
            showToast("条件信息错误！！！");
            return;
        }
        // Only the region category updates the codes: the group id becomes regionCode and the
        // item's code becomes childCode. Any accepted selection still reloads from the first page.
        if (extraInfo.equals(regionTypeName)) {
            regionCode = groupId;
            childCode = conditionItem.getCodeId();
        }
        pageOffset = 0;
        // Clearing first means a failed reload shows the empty view instead of stale rows.
        activateHouseList.clear();
        showDefaultLoading();
        loadActivateHouseList();
    }
    
    @Override
    public void onEmptyDataSelected() {
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, such as after backing out, changes nothing.
        if (data != null) {
            switch (requestCode) {
                case 100:
                    // If the detail screen returns the id of the opened row, that row is removed.
                    // Later rows are rebound because each apply button's tag holds the position
                    // set at bind time. For example, removing row 2 of 5 rebinds rows 2 to 4.
                    // Removing the last row rebinds the whole list.
                    int jobId = data.getIntExtra("leads_id", 0);
                    if (jobId == activateHouseList.get(selectedPosition).getJobId()) {
                        activateHouseList.remove(selectedPosition);
                        refreshRecyclerView.notifyItemRemoved(selectedPosition);
                        if (selectedPosition != activateHouseList.size()) {
                            refreshRecyclerView.notifyItemRangeChanged(selectedPosition, activateHouseList.size() - selectedPosition);
                        } else {
                            refreshRecyclerView.notifyItemRangeChanged(0, activateHouseList.size());
                        }
                    }
                    break;
                case 101:
                    if (data != null) {
                        // The search result supplies an optional estate, which sets estateId or
                        // falls back to 0, and a keyword, which always replaces the current one;
                        // the edit box is updated only when the keyword is non-empty.
                        SearchResultData searchResultData = (SearchResultData) data.getParcelableExtra("build_data");
                        HousingEstateBean estateBean = searchResultData.getData();
                        if (estateBean != null) {
                            estateId = estateBean.getId();
                        } else {
                            estateId = 0;
                        }
                        keyword = searchResultData.getKeyword();
                        if (!TextUtils.isEmpty(keyword)) {
                            searchEditText.setText(keyword);
                        }
                        resetAndReload();
                    }
                    break;
            }
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_activate_house;
    }
    
    @Instrumented
    public class ActivateHouseListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private Context context;
        private OnItemActionListener itemClickListener = null;
        
        public ActivateHouseListAdapter(Context context) {
            this.context = context;
        }
        
        @Override
        public ActivateHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }
        
        public ActivateHouseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row's root layout params come from the
            // RecyclerView's defaults.
            View itemView = LayoutInflater.from(ActivateHouseActivity.this).inflate(R.layout.item_esf_activate_house_list, null);
            return new ActivateHouseViewHolder(itemView);
        }
        
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemView((ActivateHouseViewHolder) holder, position);
        }
        
        /**
         * The apply button carries its position as a tag and reports it through onItemClick after
         * logging an event with the task id. The phone icon carries the bean and is routed to this
         * adapter's onClick. itemClickListener is set in refreshListView right after construction.
         */
        public void bindItemView(ActivateHouseViewHolder viewHolder, int position) {
            final ActivateHouseListBean bean = activateHouseList.get(position);
            if (bean != null) {
                viewHolder.communityNameView.setText(bean.getName());
                viewHolder.areaView.setText(bean.getSpace());
                viewHolder.addressView.setText(bean.getAddress());
                // Price text is the value and unit joined with no separator.
                viewHolder.priceView.setText(bean.getPriceValue() + bean.getPriceUnit());
                viewHolder.applyButton.setTag(position);
                viewHolder.applyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ActivateHouseActivity.class);
                        HashMap<String, String> paramMap = new HashMap<>();
                        paramMap.put("task_id", String.valueOf(bean.getJobId()));
                        StatisHelper.onEventWithParams("ESF_CLICK_JHFYLBY_SQJH", paramMap);
                        itemClickListener.onItemClick((Integer) v.getTag());
                    }
                });
                viewHolder.phoneView.setTag(bean);
                viewHolder.phoneView.setOnClickListener(this);
            }
        }
        
        public void setOnItemActionListener(OnItemActionListener listener) {
            itemClickListener = listener;
        }
        
        @Override
        public int getItemCount() {
            return activateHouseList.size();
        }
        
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, ActivateHouseActivity.class);
            if (null != itemClickListener) {
                switch (v.getId()) {
                    case R.id.owner_phone_tv:
                        StatisHelper.onEventPa("ESF_CLICK_JHFYLBY_BDDH");
                        itemClickListener.onPhoneClick((ActivateHouseListBean) v.getTag());
                        break;
                }
            }
        }
        
        /**
         * Caches the row's views once per inflated item.
         */
        class ActivateHouseViewHolder extends RecyclerView.ViewHolder {
            TextView communityNameView;
            TextView addressView;
            TextView areaView;
            TextView priceView;
            TextView applyButton;
            IconFontTextView phoneView;
            
            public ActivateHouseViewHolder(View convertView) {
                super(convertView);
                communityNameView = (TextView) convertView.findViewById(R.id.community_name_tv);
                addressView = (TextView) convertView.findViewById(R.id.house_address_tv);
                areaView = (TextView) convertView.findViewById(R.id.house_area_tv);
                priceView = (TextView) convertView.findViewById(R.id.community_price_tv);
                applyButton = (TextView) convertView.findViewById(R.id.apply_activate_tv);
                phoneView = (IconFontTextView) convertView.findViewById(R.id.owner_phone_tv);
            }
        }
    }
    
    /**
     * Row callbacks implemented in refreshListView: onItemClick opens the detail screen for a
     * position, and onPhoneClick fetches that house's owner numbers.
     */
    public interface OnItemActionListener {
        void onItemClick(int pos);
        
        void onPhoneClick(ActivateHouseListBean item);
    }
}
