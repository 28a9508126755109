/*
 * Lets the user pick one district from a city's area list on the left and sub-areas of that
 * district on the right, then hands the choice back to the caller as an activity result. onCreate
 * reads the previous child picks from the intent and wires the confirm button. getListParamBuilder
 * reads the city from the user info, sets up both lists and starts loadAreas. When the request
 * ends, refreshAdapter preselects items and binds the district list. Binding the selected district
 * creates the sub-area list. The selected flags stored on the beans in areaList are the only
 * selection state; both adapters change them and getSelectedResult reads them on confirm.
 */
package com.fenralia.haofangtuo.business.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.BaseSelectionBean;
import com.fenralia.haofangtuo.api.pub.SelectionBean;
import com.fenralia.haofangtuo.api.user.AreaListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择主营区域/板块
 */

@Route(path = "/view/selectArea")
@Instrumented
public class AreaSeclectActivity extends BaseHftTitleActivity {

    /**
     * The left list shows the districts and the right list shows the sub-areas of the currently
     * selected district.
     */
    private RecyclerView leftRecycler;
    private SwipeRefreshRecyclerView rightRecycler;
    Button confirmButton;
    /**
     * Assigned only in confirmSelection, just before the result is returned.
     */
    private SelectionBean selectedResult;

    /**
     * Filled from the route extra "region_id". 0 means no district was given, and loadAreas then
     * replaces it with the district from the response.
     */
    @Autowired(name = "region_id")
    int regionId;

    int cityId;
    private ParentSelectionAdapter parentAdapter;
    private ChildSelectionAdapter childAdapter;
    /**
     * District beans from the server. Their selected flags, and those of their children, are
     * shared by both adapters and getSelectedResult.
     */
    private ArrayList<SelectionBean> areaList;

    /**
     * Earlier sub-area picks. preselectItems matches them to the loaded children by id only.
     */
    ArrayList<BaseSelectionBean> selectedAreas;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        //intent传参

        selectedAreas = getIntent().getExtras().getParcelableArrayList("area_selections_data");
        confirmButton = (Button) findViewById(R.id.area_search_btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, AreaSeclectActivity.class);
                confirmSelection();
            }
        });
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());


    }

    void getListParamBuilder() {
        cityId = userInfo.getiCityID();
        // A non-positive city id is treated as invalid data and shown to the user as an error
        // toast.
        if (cityId <= 0) {
            showToast(getString(R.string.warning_error_data));
            finishActivity();
        }
        leftRecycler = (RecyclerView) findViewById(R.id.multi_choice_recycleview_left);
        leftRecycler.setLayoutManager(new LinearLayoutManager(this));
        rightRecycler = (SwipeRefreshRecyclerView) findViewById(R.id.multi_choice_recycleview_right);
        rightRecycler.setRefreshable(false); // 取消下拉刷新
        rightRecycler.setIsLoadMore(false); // 取消上拉加载更多
        loadAreas();
    }

    void confirmSelection() {

        // If no district has a selected child, this is an empty SelectionBean, and it is still
        // returned with RESULT_OK.
        selectedResult = getSelectedResult();

        Intent data = new Intent();
        data.putExtra("area_selections_data", selectedResult);
        setResult(RESULT_OK, data);
        finish();
    }

    private void loadAreas() {
        showDefaultLoading();
        // onFinal runs refreshAdapter after both success and failure. On failure areaList keeps
        // its old value, which is null on first load.
        app.getHaofangtuoApi().getAreaByCity(cityId, new HttpCallback() {

            @Override
            public void onSuccess(int code, String message, Object data, HttpResult res) {
                handleSuccess(code, message, (AreaListBean) data, res);
            }

            public void handleSuccess(int code, String message, AreaListBean data, HttpResult res) {
                areaList = data.getList();
                // The server's store district is used only when the caller gave none. For example,
                // with region_id 0 and storeDistrictId 12, regionId becomes 12 and preselectItems
                // selects district 12.
                if (regionId == 0) {
                    regionId = data.getStoreDistrictId();
                }

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }

            @Override
            public void onFinal() {
                refreshAdapter();
                dismissLoading();
            }
        });
    }

    private void refreshAdapter() {
        // An empty or failed load leaves both lists without adapters.
        if (areaList == null || areaList.isEmpty()) {
            return;
        }
        // Flags must be set before binding, so that the first bind of the selected district builds
        // the sub-area list.
        preselectItems();

        // The adapter is created once; later refreshes only notify it.
        if (parentAdapter == null) {
            parentAdapter = new ParentSelectionAdapter(AreaSeclectActivity.this, areaList);
            leftRecycler.setAdapter(parentAdapter);
        }

        parentAdapter.notifyDataSetChanged();
    }

    /**
     * 选择已选结果
     */
    private void preselectItems() {
        for (SelectionBean parentSelectionBean : areaList) {
            // With no district id, only the first district is selected, the loop stops, and no
            // children are preselected.
            if (regionId == 0) { // 未指定区域时选中第一个区
                parentSelectionBean.setSelected(true);
                break;
            }
            // Each child whose id equals any id in selectedAreas is marked. For example, children
            // 5, 7 and 9 with picks 7 and 9 mark the last two.
            if (parentSelectionBean.getId() == regionId) { // 选中该区
                parentSelectionBean.setSelected(true);
                if (selectedAreas != null && !selectedAreas.isEmpty() && parentSelectionBean.getChildren() != null) {
                    for (BaseSelectionBean childBean : parentSelectionBean.getChildren()) {
                        for (BaseSelectionBean selectedBean : selectedAreas) {
                            if (childBean.getId() == selectedBean.getId()) {
                                childBean.setSelected(true);
                            }
                        }
                    }
                }
            }

        }


    }

    /**
     * 获取选中条目数
     *
     * @return count
     */
    private int countSelected(List<BaseSelectionBean> childBeanList) {
        // A null list counts as 0. The sub-area tap handler uses this count to enforce its limit
        // of two.
        int count = 0;
        if (childBeanList != null) {
            for (BaseSelectionBean bean : childBeanList) {
                if (bean.isSelected()) {
                    count++;
                }
            }
        }
        return count;

    }

    /**
     * 清除所有条目的选择
     */
    private void clearSelections() {
        // Resets every district and every child. Switching districts therefore drops sub-area
        // picks made under the previous one.
        for (SelectionBean parentSelectionBean : areaList) {
            parentSelectionBean.setSelected(false);
            clearChildSelections(parentSelectionBean);
        }
    }

    private void clearChildSelections(SelectionBean parentSelectionBean) {
        if (parentSelectionBean.getChildren() != null) {
            for (BaseSelectionBean childBean : parentSelectionBean.getChildren()) {
                childBean.setSelected(false);
            }
        }
    }

    /**
     * 获取选中后的结果集
     */
    public SelectionBean getSelectedResult() {
        // Walks every district and keeps the last selected one that has at least one selected
        // child. Null entries are skipped.
        SelectionBean selectedParent = new SelectionBean();
        if (areaList == null) {
            return selectedParent;
        }
        for (SelectionBean parentSelectionBean : areaList) {
            if (parentSelectionBean == null) {
                continue;
            }
            if (parentSelectionBean.isSelected()) { // 找出选中的父条目
                List<BaseSelectionBean> baseSelectionBeanList = parentSelectionBean.getChildren();
                if (baseSelectionBeanList != null) {
                    ArrayList<BaseSelectionBean> selectedChildBeanList = new ArrayList<>();
                    for (BaseSelectionBean bean : baseSelectionBeanList) { //找出该条目下面所有的选中子条目
                        if (bean.isSelected()) {
                            selectedChildBeanList.add(bean);
                        }
                    }
                    if (!selectedChildBeanList.isEmpty()) { // 若子条目数至少一个
                        // This changes the bean inside areaList itself, so its children list there
                        // is cut down to the selected ones. For example, children A, B and C with
                        // A and C picked become [A, C].
                        parentSelectionBean.setChildren(selectedChildBeanList);
                        selectedParent = parentSelectionBean;
                    }
                }
            }
        }
        return selectedParent;
    }


    /**
     * Shows the districts. Tapping one makes it the only selected district and points the sub-area
     * list at its children.
     */
    class ParentSelectionAdapter extends RecyclerView.Adapter<MultiChoiceViewHolder> {


        private Context context;
        private List<SelectionBean> items;

        public ParentSelectionAdapter(Context context, List<SelectionBean> items) {
            this.context = context;
            this.items = items;

        }

        @Override
        public MultiChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_multi_choice, null);
            return new MultiChoiceViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MultiChoiceViewHolder holder, int position) {

            final int pos = position;
            final SelectionBean item = items.get(pos);
            holder.contentText.setText(item.getName());
            if (item.isSelected()) {
                holder.contentText.setTextColor(context.getResources().getColor(R.color.main_blue_6281c2));
                holder.iconText.setVisibility(View.VISIBLE);
                // The child list is created once, on the first bind or tap of a selected district. Later
                // district switches reuse it through setItems instead of creating a new adapter.
                if (childAdapter == null) {
                    // The sub-area list is created once, on the first bind or tap of a selected
                    // district. Later district switches reuse it through setItems instead of
                    // creating a new adapter.
                    childAdapter = new ChildSelectionAdapter(context, items.get(pos).getChildren());
                    rightRecycler.setCustomAdapter(childAdapter);
                }
            } else {
                holder.contentText.setTextColor(context.getResources().getColor(R.color.text_black_555555));
                holder.iconText.setVisibility(View.GONE);
            }

            holder.itemRoot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AreaSeclectActivity.class);
                    // Tapping the district that is already selected does nothing.
                    if (!(item.isSelected())) {
                        clearSelections();
                        // The full rebind runs after this handler returns, so it already sees the
                        // new flag. The direct holder updates below make the tapped row change at
                        // once.
                        notifyDataSetChanged();
                        item.setSelected(!(item.isSelected()));
                        holder.contentText.setTextColor(context.getResources().getColor(R.color.main_blue_6281c2));
                        holder.iconText.setVisibility(View.VISIBLE);
                        if (childAdapter == null) {
                            childAdapter = new ChildSelectionAdapter(context, item.getChildren());
                            rightRecycler.setCustomAdapter(childAdapter);
                        } else {
                            childAdapter.setItems(item.getChildren());
                        }
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }

    /**
     * Shows the children of the selected district and toggles each child's selected flag on tap.
     */
    class ChildSelectionAdapter extends RecyclerView.Adapter<MultiChoiceViewHolder> {


        private Context context;
        private List<BaseSelectionBean> items;

        public ChildSelectionAdapter(Context context, List<BaseSelectionBean> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public MultiChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_multi_choice, null);
            return new MultiChoiceViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MultiChoiceViewHolder holder, int position) {
            final int pos = position;
            final BaseSelectionBean item = items.get(pos);
            holder.contentText.setText(item.getName());
            if (item.isSelected()) {
                holder.contentText.setTextColor(context.getResources().getColor(R.color.main_blue_6281c2));
                holder.iconText.setVisibility(View.VISIBLE);
            } else {
                holder.contentText.setTextColor(context.getResources().getColor(R.color.text_black_555555));
                holder.iconText.setVisibility(View.GONE);
            }

            holder.itemRoot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, AreaSeclectActivity.class);
                    // A new pick is refused once two children are selected, while deselecting is
                    // always allowed. For example, with A and B selected, tapping C shows the
                    // toast and tapping A clears A.
                    if (!(item.isSelected()) && countSelected(items) >= 2) {
                        showToast("最多只能选择两个主营板块");
                    } else {
                        item.setSelected(!(item.isSelected()));
                        if (item.isSelected()) {
                            holder.contentText.setTextColor(context.getResources().getColor(R.color.main_blue_6281c2));
                            holder.iconText.setVisibility(View.VISIBLE);
                        } else {
                            holder.contentText.setTextColor(context.getResources().getColor(R.color.text_black_555555));
                            holder.iconText.setVisibility(View.GONE);
                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Called by the district tap handler to show another district's children in the same
         * adapter.
         */
        public void setItems(List<BaseSelectionBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }
    }


    /**
     * Both adapters use this holder with the same row layout; selection is shown by text colour
     * and the icon's visibility.
     */
    class MultiChoiceViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;
        TextView tipsText;
        IconFontTextView iconText;
        View itemRoot;


        public MultiChoiceViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView.findViewById(R.id.item_muti_choice_root);
            contentText = (TextView) itemView.findViewById(R.id.item_muti_choice_tv_content);
            tipsText = (TextView) itemView.findViewById(R.id.item_muti_choice_tv_tips);
            iconText = (IconFontTextView) itemView.findViewById(R.id.item_muti_choice_tv_icon);

        }


    }

    @Override
    protected String getTitleText() {
        // The same title text as the class comment.
        return "选择主营区域/板块";
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that holds the confirm button and both lists looked up by id in this
        // class.
        return R.layout.activity_area_select;
    }


}
