/*
 * Shows a paged list of module orders, either a receive list (type 100) or a dispatch list (type
 * 101), narrowed by one module-type filter. On create it fetches the default modules for the
 * user's city and turns them into a single filter category whose first entry becomes the selected
 * module type. Then it loads the first page of 10 rows. The refresh, load-more, filter, accept and
 * activity-result paths all share pageOffset, total and the two lists. After each list request,
 * onFinal redraws the adapter, the empty view and the load-more flag, and each row's button either
 * opens acceptor selection or confirms acceptance of a case.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.api.pub.FilterBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DefaultModuleBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DispatchListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ModuleTypeFilterBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReceiveListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.HftConditionFilterView.ConditionItem;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.categroybar.CategoryBar;
import com.fenralia.haofangtuo.widget.categroybar.FilterMode;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/view/esfModuleOrderListViewController")
@Instrumented
public class ModuleDispatchActivity extends BaseHftTitleActivity implements HftConditionFilterView.OnEmptyDataSelectedListener, HftConditionFilterView.OnGroupConditonSelectedListener, CategoryBar.FiterModeCallback {
    @Autowired(name = "city_id")
    int cityId;
    /**
     * Selects the list: 100 loads receive orders and 101 loads dispatch orders. Any other value
     * gives an empty title and makes loadListByType send no request.
     */
    @Autowired(name = "_moduleListType")
    int moduleListType;
    @Autowired(name = "order_no")
    int orderNo;
    SwipeRefreshRecyclerView recyclerView;
    HftConditionFilterView conditionFilterView;
    ObstrctEventFrameLayout obstructLayout;
    ImageView shadeImage;
    /**
     * Start row of the next page request, moved in steps of 10 to match the page size sent to the
     * API; a failed later page moves it back by 10.
     */
    private int pageOffset = 0;
    /**
     * Created at field time so onCreate can attach it before any data arrives; while both lists
     * are empty it reports zero rows.
     */
    private ListAdapter2 adapter = new ListAdapter2();
    /**
     * On a first-page success each list is replaced by the server's list, and on later pages the
     * new rows are appended.
     */
    private List<DispatchListBean.DataBean.ListBean> dispatchList = new ArrayList<>();
    private List<ReceiveListBean.DataBean.ListBean> receiveList = new ArrayList<>();

    /**
     * Only read by refreshEmptyState, where it chooses between the no-filter-result and
     * no-search-result messages.
     */
    private String keyword = "";// 输入的搜索词

    /**
     * Module type sent with every list request; it stays 0 until a default module list supplies a
     * first entry, and refreshEmptyState reads 0 as no filter chosen.
     */
    private int moduleTypeId = 0;
    /**
     * Label of the filter category; onGroupConditionSelected updates moduleTypeId only when the
     * selected category's name equals this value, so applyModuleFilter keeps the two in step.
     */
    private String moduleTypeName = "居间";

    /**
     * Row count reported by the last successful page; set only when that page has a non-null list.
     */
    private int total;
    /**
     * Passed with the filter category and handed back unchanged as code and description in
     * onGroupConditionSelected.
     */
    private int specialConditionCode = -1000;
    private String groupKey = "";

    /**
     * Must run before the rest of onCreate, because every later step dereferences these four
     * fields.
     */
    private void initViews() {
        conditionFilterView = (HftConditionFilterView) findViewById(R.id.module_dispatch_filter_cfv);
        obstructLayout = (ObstrctEventFrameLayout) findViewById(R.id.ablwf_page_obstct_layout);
        recyclerView = (SwipeRefreshRecyclerView) findViewById(R.id.module_dispatch_list_view);
        shadeImage = (ImageView) findViewById(R.id.ablwf_page_shade);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        conditionFilterView.setTextColor(getResources().getColor(R.color.default_text_focus_color));
        conditionFilterView.setFocuseColor(getResources().getColor(R.color.default_text_focus_color));
        conditionFilterView.setSpecialConditionCode(0, -100);
        conditionFilterView.setPageShapeView(shadeImage, obstructLayout);
        conditionFilterView.setOnGroupConditonSelectedListener(this);
        conditionFilterView.setOnEmptyDataSelectedListener(this);

        // Attached before any data exists; getItemCount returns 0 until a page arrives.
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshable(true);
        recyclerView.setIsLoadMore(true);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dp2px(this, 24.0F));
        // Shows the spinner while the default modules are fetched; the failure path clears it, and
        // so does refreshEmptyState when both lists stay empty.
        recyclerView.setRefreshing(true);
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at row 0, so the next success replaces the list instead
                // of appending.
                pageOffset = 0;
                loadListByType(moduleListType);
            }

            @Override
            public void onLoadMore() {
                // The offset is advanced before the check. With total 25: 10 and 20 each request a
                // page, but 30 is not below 25, so updateLoadMore turns load-more off and no
                // request is sent.
                pageOffset += 10;
                if (total > pageOffset) {
                    loadListByType(moduleListType);
                } else {
                    updateLoadMore();
                }
            }
        });
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        // 100 maps to the receive title and 101 to the dispatch title; every other type gets an
        // empty title.
        return moduleListType == 100 ? getString(R.string.title_module_receive) : moduleListType == 101 ? getString(R.string.title_module_dispatch) : "";
    }

    /**
     * Types other than 100 and 101 send no request, so no callback runs and no loading state
     * changes.
     */
    public void loadListByType(int type) {
        switch (type) {
            case 100:
                loadReceiveList();
                break;
            case 101:
                loadDispatchList();
                break;
        }
    }

    @Override
    public FilterMode setFiterMode() {
        return FilterMode.ENTER;
    }


    /**
     * Uses the logged-in user's city from userInfo, not the cityId extra. On success it builds the
     * filter only when data is non-null, but it reloads in both cases, so a null result still
     * loads with moduleTypeId 0. A failure stops the spinner, shows the message and loads no list.
     */
    void getListParamBuilder() {
        showDefaultLoading();
        app.getHaofangtuoApi().getDefaultModule(userInfo.getiCityID(), new HttpCallback<DefaultModuleBean.DataBean>() {

            @Override
            public void onSuccess(int code, String msg, DefaultModuleBean.DataBean data, HttpResult response) {
                dismissLoading();
                if (data != null) {
                    applyModuleFilter(buildModuleFilter(data));
                }
                reload();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                recyclerView.setRefreshing(false);
                recyclerView.onCompleted();
                showAlert(msg);
            }
        });
    }

    /**
     * Copies each module's id and value into a BaseFilterItem, in server order. The module list
     * must be non-null, and the category name is left for applyModuleFilter to set.
     */
    public ModuleTypeFilterBean buildModuleFilter(DefaultModuleBean.DataBean data) {
        ModuleTypeFilterBean filterBean = new ModuleTypeFilterBean();
        FilterBean<BaseFilterItem> module_type = new FilterBean<>();
        ArrayList<BaseFilterItem> list = new ArrayList<>();
        for (int i = 0; i < data.getModule_list().size(); i++) {
            BaseFilterItem baseFilterItem = new BaseFilterItem();
            baseFilterItem.setId(data.getModule_list().get(i).getId());
            baseFilterItem.setValue(data.getModule_list().get(i).getValue());
            list.add(baseFilterItem);
        }
        module_type.setList(list);
        filterBean.setModule_type(module_type);
        return filterBean;
    }

    /**
     * Clearing the view first keeps just one category after repeated calls. For a list [(3, "A"),
     * (5, "B")], moduleTypeId becomes 3 and both moduleTypeName and the category name become "A".
     * An empty list keeps the current id and name.
     */
    void applyModuleFilter(ModuleTypeFilterBean moduleFilter) {
        conditionFilterView.removeAllViewsInLayout();
        FilterBean<BaseFilterItem> type = moduleFilter.getModule_type();
        if (type != null) {
            if (type.getList() != null && type.getList().size() > 0) {
                moduleTypeId = type.getList().get(0).getId();
                moduleTypeName = type.getList().get(0).getValue();
                type.setsName(moduleTypeName);
            }
            addFilterCategory(type, specialConditionCode, groupKey);
        }
    }


    /**
     * Restarts the current list type at row 0; it runs after the default modules load and after
     * any activity result.
     */
    private void reload() {
        pageOffset = 0;
        loadListByType(moduleListType);
    }

    /**
     * Turns each item into a ConditionItem for display and indexes the items by id. With a
     * duplicate id, both items are shown but the array keeps the later one. A null bean returns
     * null, and the bean's list must be non-null.
     */
    protected <I extends BaseFilterItem> SparseArray<I> addFilterCategory(FilterBean<I> filterBean, int code, String description) {
        if (filterBean == null) {
            return null;
        }

        SparseArray<I> itemSparseArray = new SparseArray<I>();
        ArrayList<I> itemArrayList = filterBean.getList();
        ArrayList<ConditionItem> list = new ArrayList<HftConditionFilterView.ConditionItem>();

        for (I item : itemArrayList) {
            list.add(new ConditionItem(item.getId(), item.getValue()));
            itemSparseArray.put(item.getId(), item);
        }

        conditionFilterView.addListCategory(filterBean.getsName(), list, code, description, false);
        return itemSparseArray;
    }

    @Override
    public void onGroupConditionSelected(String categoryName, ConditionItem conditionItem, int code, String description, boolean checked) {
        if (categoryName.equals(moduleTypeName)) {
            moduleTypeId = conditionItem.getCodeId();
        }
        pageOffset = 0;
        dispatchList.clear();
        showDefaultLoading();
        if (moduleListType == 101) {
            loadDispatchList();
        } else {
            loadReceiveList();
        }
    }


    /**
     * Requests 10 rows starting at pageOffset for moduleTypeId. The success callback only updates
     * the data and total; the adapter and load-more state change later in onFinal through
     * refreshEmptyState. data must be non-null, and a null list leaves both the list and total
     * unchanged.
     */
    void loadDispatchList() {
        app.getHaofangtuoApi().getDispatchList(moduleTypeId, pageOffset, 10, new HttpCallback<DispatchListBean.DataBean>() {
            @Override
            public void onSuccess(int code, String msg, DispatchListBean.DataBean data, HttpResult response) {
                recyclerView.showNetWorkErr(false);
                if (data.getList() != null) {
                    total = data.getTotal();
                    // pageOffset is read when the response arrives, so a first page replaces
                    // dispatchList and a later page appends to it.
                    if (pageOffset == 0) {
                        dispatchList = data.getList();
                    } else {
                        dispatchList.addAll(data.getList());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                // Undoes the load-more advance so the next scroll asks for the same page again.
                // Example: 10 becomes 20, the request fails, the offset goes back to 10, and the
                // next onLoadMore requests 20 again.
                if (pageOffset > 0) {
                    pageOffset = pageOffset - 10;
                }
                // Code -1 shows the recycler's network-error view as well as the alert; other
                // codes show only the server message.
                if (code == -1) {
                    recyclerView.showNetWorkErr(true);
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                refreshEmptyState();
                dismissLoading();
                recyclerView.onCompleted();
            }
        });
    }

    /**
     * Follows the same paging, rollback and error rules as loadDispatchList but fills receiveList.
     */
    void loadReceiveList() {
        app.getHaofangtuoApi().getReceiveList(moduleTypeId, pageOffset, 10, new HttpCallback<ReceiveListBean.DataBean>() {

            @Override
            public void onSuccess(int code, String msg, ReceiveListBean.DataBean data, HttpResult response) {
                recyclerView.showNetWorkErr(false);
                if (data.getList() != null) {
                    total = data.getTotal();
                    if (pageOffset == 0) {
                        receiveList = data.getList();
                    } else {
                        receiveList.addAll(data.getList());
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                if (pageOffset > 0) {
                    pageOffset = pageOffset - 10;
                }
                if (code == -1) {
                    recyclerView.showNetWorkErr(true);
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                refreshEmptyState();
                dismissLoading();
                recyclerView.onCompleted();
            }
        });
    }


    @Override
    public void onEmptyDataSelected() {

    }

    /**
     * The empty view appears only when both lists are empty, whatever the current type. With
     * moduleTypeId 0 it shows the plain empty message. Otherwise it shows the filter message when
     * keyword is empty and the search message when it is not. When rows exist, it hides the empty
     * view, redraws the adapter and updates load-more.
     */
    void refreshEmptyState() {
        if ((dispatchList == null || dispatchList.size() == 0) && (receiveList == null || receiveList.size() == 0)) {
            recyclerView.setRefreshing(false);
            if (moduleTypeId == 0) {
                recyclerView.showEmptyViewMsg(true, "这里空空如也~", "", R.drawable.search_no_result);
            } else {
                if (TextUtils.isEmpty(keyword)) {
                    recyclerView.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试", R.drawable.shaixuan_no_result);
                } else {
                    recyclerView.showEmptyViewMsg(true, "无搜索结果", "您可以换个搜索条件试试", R.drawable.search_no_result);
                }
            }
        } else {
            recyclerView.showEmptyView(false);
            if (adapter == null) {
                adapter = new ListAdapter2();
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            updateLoadMore();
        }
    }

    /**
     * Load-more stays on while total exceeds pageOffset. Example: total 8 at offset 0 keeps it on;
     * the next scroll moves to 10, and 8 <= 10 turns it off.
     */
    void updateLoadMore() {
        if (total <= pageOffset) {
            recyclerView.setIsLoadMore(false);
        } else if (total > pageOffset) {
            recyclerView.setIsLoadMore(true);
        } else if (pageOffset == 0) {
            recyclerView.setIsLoadMore(true);
        }
        recyclerView.onCompleted();
    }

    /**
     * There is one view type. Rows come from dispatchList when moduleListType is 101 and from
     * receiveList otherwise, and getItemCount makes the same choice so positions always index that
     * list.
     */
    class ListAdapter2 extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        public ItemViewHolder createItemView(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // passed only for layout params.
            View view = LayoutInflater.from(ModuleDispatchActivity.this).inflate(R.layout.item_dispatch_receive_list, parent, false);
            return new ItemViewHolder(view);
        }

        public void bindItem(ItemViewHolder holder, int position) {
            // When both lists are empty, the row is left as it was.
            if ((dispatchList == null || dispatchList.size() == 0) && (receiveList == null || receiveList.size() == 0)) {
                return;
            } else {
                if (moduleListType == 101) {
                    bindDispatchItem(holder, dispatchList.get(position));
                } else {
                    bindReceiveItem(holder, receiveList.get(position));
                }
            }
        }

        @Override
        public int getItemCount() {
            if (moduleListType == 101) {
                return dispatchList == null ? 0 : dispatchList.size();
            } else {
                return receiveList == null ? 0 : receiveList.size();

            }
        }
    }

    /**
     * Holds the six views of one row; dispatch and receive rows both use it.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView orderNoView;
        private TextView stageNameView;
        private TextView timeView;
        private TextView addressView;
        private TextView actionButton;

        public ItemViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.item_sign_reservation_container);
            orderNoView = (TextView) view.findViewById(R.id.item_sign_reservation_order_no);
            stageNameView = (TextView) view.findViewById(R.id.item_sign_reservation_no);
            timeView = (TextView) view.findViewById(R.id.item_sign_reservation_create_time);
            addressView = (TextView) view.findViewById(R.id.item_sign_reservation_address_name);
            actionButton = (TextView) view.findViewById(R.id.item_sign_reservation_tv_button);
        }
    }

    /**
     * The container click only records the click. The button is set or cleared on every bind
     * because holders are reused, so a reused row would otherwise keep another order's text and
     * listener.
     */
    private void bindDispatchItem(final ItemViewHolder viewHolder, final DispatchListBean.DataBean.ListBean dispatchBean) {
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModuleDispatchActivity.class);
            }
        });

        viewHolder.orderNoView.setText(dispatchBean.getOrder_no());
        viewHolder.stageNameView.setText(dispatchBean.getStage_name());
        viewHolder.timeView.setText(dispatchBean.getOpen_time());
        viewHolder.addressView.setText(dispatchBean.getAddress());
        // The button text and listener are set only when the flag is 1, and cleared otherwise.
        if (1 == dispatchBean.getOperate_button().getCan_dispatch()) {
            // ActionClickListener compares against this exact text to pick the dispatch branch.
            viewHolder.actionButton.setText("派单");
            viewHolder.actionButton.setOnClickListener(new ActionClickListener(viewHolder, dispatchBean));
        } else {
            viewHolder.actionButton.setText("");
            viewHolder.actionButton.setOnClickListener(null);
        }
    }

    /**
     * Only one bean is set, depending on the constructor, and onClick chooses its branch by the
     * button's current text. "接单" reads receiveBean and "派单" reads dispatchBean, so the text and
     * the bean must match.
     */
    @Instrumented
    class ActionClickListener implements View.OnClickListener {
        private ItemViewHolder viewHolder;
        private DispatchListBean.DataBean.ListBean dispatchBean;
        private ReceiveListBean.DataBean.ListBean receiveBean;

        protected ActionClickListener(ItemViewHolder viewHolder, DispatchListBean.DataBean.ListBean dispatchBean) {
            this.viewHolder = viewHolder;
            this.dispatchBean = dispatchBean;
        }

        protected ActionClickListener(ItemViewHolder viewHolder, ReceiveListBean.DataBean.ListBean receiveBean) {
            this.viewHolder = viewHolder;
            this.receiveBean = receiveBean;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, ModuleDispatchActivity.class);
            HashMap<String, String> pamas = new HashMap<>();
            // The dialer icon id does nothing, and any other view id only records the click.
            switch (v.getId()) {
                case R.id.item_sign_reservation_dialer_icon:
                    break;
                case R.id.item_sign_reservation_tv_button:
                    if ("接单".equals(viewHolder.actionButton.getText())) {
                        pamas.put("order_id", receiveBean.getOrder_no());
                        // Logs the click event with the order number as order_id before the
                        // confirmation dialog opens.
                        StatisHelper.onEventWithParams("ESF_CLICK_MKJDLIST_JD", pamas);
                        showAcceptDialog(receiveBean);
                    } else if ("派单".equals(viewHolder.actionButton.getText())) {
                        pamas.put("order_id", dispatchBean.getOrder_no());
                        StatisHelper.onEventWithParams("ESF_CLICK_MKJDLIST_PD", pamas);

                        // Request code 100 makes onActivityResult run when the selection screen
                        // returns, which reloads the list.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/ACCEPTOR_SELECTION_NEW")
                                .withString("referer_m", "bkpd")
                                .withInt("module_type", dispatchBean.getStage_type())
                                .withString("stage_type", dispatchBean.getStage_name())
                                .withString("order_no", dispatchBean.getOrder_no())
                                .navigation(ModuleDispatchActivity.this, 100);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_module_dispatch;
    }

    /**
     * Also moves the spinner to 50dp, where onCreate used 24dp, before restarting the list at row
     * 0 with loading shown.
     */
    private void refreshAfterAccept() {
        recyclerView.showEmptyView(false);
        recyclerView.setProgressViewOffset(false, 0, DensityUtil.dp2px(this, 50.0F));
        pageOffset = 0;
        showDefaultLoading();
        loadListByType(moduleListType);
    }

    /**
     * Confirm sends acceptCase with the order number, stage type, a fixed 1 and three empty
     * strings. Code 0 shows success and reloads; any other code only shows the server message. The
     * dialog is hidden in onFailure and in onFinal, and Cancel only hides it.
     */
    private void showAcceptDialog(final ReceiveListBean.DataBean.ListBean receiveBean) {
        showDialogCancelableDefault("是否确定接单？", "", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModuleDispatchActivity.class);
                app.getHaofangtuoApi().acceptCase(receiveBean.getOrder_no(), receiveBean.getStage_type(), 1, "", "", "", new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel data, HttpResult response) {
                        if (code == 0) {
                            showAlert("接单成功");
                            refreshAfterAccept();
                        } else {
                            showAlert(msg);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showAlert(msg);
                        hideConfirmDialog();
                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();
                        hideConfirmDialog();
                    }


                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModuleDispatchActivity.class);
                hideConfirmDialog();
            }
        });
    }

    /**
     * Mirrors bindDispatchItem, but uses the can_receive flag and the "接单" text that
     * ActionClickListener checks for.
     */
    private void bindReceiveItem(final ItemViewHolder viewHolder, final ReceiveListBean.DataBean.ListBean receiveBean) {
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModuleDispatchActivity.class);
            }
        });

        viewHolder.orderNoView.setText(receiveBean.getOrder_no());
        viewHolder.stageNameView.setText(receiveBean.getStage_name());
        viewHolder.timeView.setText(receiveBean.getOpen_time());
        viewHolder.addressView.setText(receiveBean.getAddress());
        if (1 == receiveBean.getOperate_button().getCan_receive()) {
            viewHolder.actionButton.setText("接单");
            viewHolder.actionButton.setOnClickListener(new ActionClickListener(viewHolder, receiveBean));
        } else {
            viewHolder.actionButton.setText("");
            viewHolder.actionButton.setOnClickListener(null);
        }
    }
}
