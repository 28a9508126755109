/*
 * Shows a paged list of dynamics for one loupanId. onCreate binds the views, configures the
 * SwipeRefreshRecyclerView, then requests the first page at offset 0. Pull-to-refresh resets
 * offset to 0 so that the next success clears the list, while load-more uses the current list size
 * as offset and appends. total and offset are shared between the request callback and the swipe
 * listener. The callback's onFinal stops the spinner and redraws through updateView. The adapter
 * reads dynamicList directly, so any change to it must be followed by updateView.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.newhouse.NewHouseDynamicBean;
import com.fenralia.haofangtuo.api.newhouse.NewHouseDynamicListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

/**
 * 楼盘动态列表
 */

@Route(path = "/view/newHouseDynamic",name = "楼盘动态页面")
@Instrumented
public class NewHouseDynamicActivity extends BaseHftTitleActivity {
    @Override
    protected String getTitleText() {
        return "楼盘动态";
    }

    //空状态布局
    LinearLayout emptyView;
    //整个listView
    SwipeRefreshRecyclerView listView;
    //楼盘动态列表list
    private ArrayList<NewHouseDynamicBean> dynamicList = new ArrayList<>();
    /**
     * Count reported by the latest successful response; onLoadMore compares it with the list size
     * to decide whether another page exists.
     */
    private int total;//总的条数
    /**
     * Set to 0 by onRefresh and to the list size by onLoadMore. The callbacks read this field, not
     * loadDynamics' parameter, to decide whether to clear the list.
     */
    private int offset;//偏移量：已加载的条数
    //楼盘id
    @Autowired(name = "loupanId")
    int loupanId;

    /**
     * Created on the first non-empty updateView and reused afterwards.
     */
    private DynamicAdapter adapter;


    void initViews() {
        listView = (SwipeRefreshRecyclerView) findViewById(R.id.loupan_dynamic_list);
        emptyView = (LinearLayout) findViewById(R.id.common_empty_view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // Views must be looked up first, since setupList configures listView straight away.
        initViews();//初始化view
        getListParamBuilder();//initdata

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // The unset default 0 is not recorded.
        if (loupanId > 0) {
            StatisHelper.recordPageParameter("loupan_id", String.valueOf(loupanId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * 1.初始化RecyclerView
     * 2.加载数据
     */
    void getListParamBuilder(){
        setupList();
        // On first creation offset is still 0, so the success handler treats this as a fresh load.
        loadDynamics(offset);
    }

    /**
     * 加载数据
     * @param offset
     */
    void loadDynamics(int offset){
        showLoading();
        // The offset argument is sent with the request; the callbacks below consult the field
        // instead.
        app.getHaofangtuoApi().getNewHouseDynamic(loupanId, offset, new HttpCallback<NewHouseDynamicListBean>() {
            @Override
            public void onSuccess(int code, String msg, NewHouseDynamicListBean data, HttpResult httpResult) {
                total = data.getiTotal();
                // An offset of 0 marks a first load or refresh, so the old items are discarded
                // before the new page is added.
                if (NewHouseDynamicActivity.this.offset == 0) {
                    listView.scrollToPosition(0);
                    listView.setmIsRefreshing(true);
                    dynamicList.clear();
                }
                // A null page list still updates total but adds nothing.
                if (data.getaList() != null) {
                    dynamicList.addAll(data.getaList());
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // After a failed first load or refresh, offset becomes the number of items still
                // held, for example 20. Those items remain, because nothing cleared them.
                if (NewHouseDynamicActivity.this.offset == 0) {
                    NewHouseDynamicActivity.this.offset = dynamicList.size();
                }
                if (!TextUtils.isEmpty(msg)) showToast(msg);
            }

            @Override
            public void onFinal() {
                // Stops the spinner set by showLoading and rebuilds the visible state from
                // dynamicList.
                refreshLoading();
                updateView();
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void setupList() {
        // Runs once from onCreate. A second call would add another SpaceItemDecoration and double
        // the gaps.
        int spacePixel= getResources().getDimensionPixelOffset(R.dimen.dp14);
        listView.getRecyclerView().addItemDecoration(new SpaceItemDecoration(spacePixel));
        listView.setRefreshable(true);
        listView.setIsLoadMore(true);
        listView.setProgressViewOffset(false, 0, DensityUtil.dp2px(this, 50.0F));
        listView.setRefreshing(true);

        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener(){
            @Override
            public void onLoadMore() {
                // Example: with 20 items held and total 25, offset becomes 20 and more are
                // requested. With 25 held, the no-more toast shows and load-more is switched off.
                offset = dynamicList.size();//当前的条数作为偏移量
                if (total > offset) {//是否还有下一页
                    loadDynamics(offset);
                } else {
                    showToast(getResources().getString(R.string.no_more_data));
                    updateLoadMore();
                }
                // Logged on every load-more gesture, including when no page is left.
                StatisHelper.onEventPa("XF_LOAD_LPDTLIST");
            }

            @Override
            public void onRefresh() {
                // Resetting to 0 makes the success handler scroll to the top and clear the list.
                offset = 0;
                loadDynamics(offset);
            }
        });
    }

    /**
     * Enables load-more while total exceeds the held count. For example, total 25 with 20 items
     * gives true, then onCompleted ends the current load-more state.
     */
    void updateLoadMore() {
        if (total <= dynamicList.size()) {
            listView.setIsLoadMore( false);
        } else if ((total > dynamicList.size())) {
            listView.setIsLoadMore( true);
        } else if (offset == 0) {
            listView.setIsLoadMore( true);
        }
        listView.onCompleted();
    }
    public void showLoading(){
        listView.setRefreshing(true);
    }

    void refreshLoading(){
        listView.setRefreshing(false);
    }

    void updateView(){
        // An empty result hides the list and shows the empty view; updateLoadMore is then skipped.
        if(dynamicList==null || dynamicList.size()==0){
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }else{
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The first non-empty result attaches the adapter; later ones only notify it that
            // dynamicList changed.
            if(adapter==null){
                adapter = new DynamicAdapter();
                listView.setAdapter(adapter);
            }else{
                listView.notifyDataSetChanged();
            }
            updateLoadMore();
        }

    }

    public class DynamicAdapter extends RecyclerView.Adapter{
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            DynamicViewHolder holder = (DynamicViewHolder) viewHolder;
            bindItemViewHolder(holder,position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = createItemViewHolder(parent,viewType);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            // Counts straight from dynamicList, which the request callbacks mutate.
            return dynamicList.size();
        }

        public DynamicViewHolder createItemViewHolder(ViewGroup parent,int type){
            View view = LayoutInflater.from(NewHouseDynamicActivity.this).inflate(R.layout.item_new_house_dynamic, null);
            DynamicViewHolder h = new DynamicViewHolder(view);
            return h;
        }
        public void bindItemViewHolder(DynamicViewHolder holder,int position){
            NewHouseDynamicBean bean = dynamicList.get(position);
            // Null entries are not bound.
            if(bean!=null){
                holder.titleView.setText(bean.getsTitle());
                holder.contentView.setText(bean.getsContent());
                holder.publishTimeView.setText("发布时间："+bean.getsPublishTime());
            }
        }
    }


    /**
     * 添加间距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels, taken from the dp14 dimension.
         */
        private int spacing;
        public SpaceItemDecoration(int pixel){
            spacing = pixel;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item except adapter position 0 gets top spacing, so gaps appear only between
            // items.
            int index = parent.getChildAdapterPosition(view);
            if(index!=0){
                outRect.top = spacing;
            }
        }
    }

    public class DynamicViewHolder extends RecyclerView.ViewHolder{
        public DynamicViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_tv);
            contentView = (TextView) itemView.findViewById(R.id.content_tv);
            publishTimeView = (TextView) itemView.findViewById(R.id.publish_time_tv);
        }
        TextView titleView;
        TextView contentView;
        TextView publishTimeView;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_house_loupan_dynamic;
    }
}
