/*
 * Shows one review-state tab of house-description tasks as a paged list with pull-to-refresh and
 * load-more. The tab index is set by newInstance and read back from the arguments; loadData turns
 * it into the request type. Each successful response replaces or extends describeList, pushes the
 * three state counts to the host activity and recomputes totalCount. onFinal then redraws through
 * refreshViews, refreshAdapter and updateLoadMore. offset is the shared paging cursor: refresh and
 * onFragmentShow reset it to 0 so the next success clears the list, while load-more sets it to the
 * current list size.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.supplydescribelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfHouseDescDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.EsfHouseDescDetailListBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;

public class EsfSupplyDescribeListFragment extends BaseHftFragment {

    /**
     * mPosition
     */
    private int position;
    private SwipeRefreshRecyclerView recyclerView;
    /**
     * Start index sent with the request; 0 means the next successful response replaces the list
     * instead of appending to it.
     */
    private int offset = 0;
    private ArrayList<EsfHouseDescDetailListBean> describeList = new ArrayList<>();
    /**
     * Number of items counted for this tab; load-more stays enabled only while this exceeds
     * describeList.size().
     */
    private int totalCount = 0;
    private boolean loading = false;
    private View rootView;
    /**
     * Last response body; refreshAdapter does not create the adapter until this is non-null.
     */
    private EsfHouseDescDetailBean taskBean;

    private SupplyDescribeAdapter adapter;

    /**
     * Builds the fragment for tab 0, 1 or 2 and stores the index under the "mPosition" key that
     * onCreateView reads back.
     */
    public static EsfSupplyDescribeListFragment newInstance(int mPosition) {
        EsfSupplyDescribeListFragment fragment = new EsfSupplyDescribeListFragment();
        Bundle args = new Bundle();
        args.putInt("mPosition", mPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused. When the pager asks for the view again, the cached
        // root is first detached from its old parent, because a view can have only one parent, and
        // no new request is made on this path.
        if (null != this.rootView) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (null != parent) {
                parent.removeView(this.rootView);
            }

            return this.rootView;
        }

        this.rootView = inflater.inflate(R.layout.fragment_survey_mission, container, false);
        this.bindViews(this.rootView);
        // Must be read before loadData, which maps the position to the request type.
        this.position = getArguments().getInt("mPosition");
        this.setupRefresh();
        this.loadData();

        return this.rootView;
    }

    private void bindViews(View rootView) {

        recyclerView = (SwipeRefreshRecyclerView) rootView.findViewById(R.id.survey_swipe_refresh_recycler);

    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Resetting to page one makes the reload replace the list rather than append to it.
        offset = 0;
        loadData();
    }

    @Override
    public boolean isBackHandled() {

        return describeList.size() > 0;
    }

    private void setupRefresh() {

        this.recyclerView.setRefreshable(true);
        this.recyclerView.setIsLoadMore(true);
        this.recyclerView.setProgressViewOffset(false, 0, DensityUtil.dip2px(this.activity, 50.0F));
        this.recyclerView.setRefreshing(true);
        this.recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The next page starts after the rows already shown: with 20 rows loaded, offset
                // is 20. If totalCount is also 20, no request is made; the footer is closed and a
                // no-more-data toast is shown instead.
                offset = describeList.size();
                if (totalCount > offset) {
                    loadData();
                } else {
                    updateLoadMore();
                    activity.showToast("暂无更多数据");
                }
            }
        });
    }

    /**
     * 拉取当前页的任务列表
     */
    protected void loadData() {
        this.recyclerView.showEmptyView(false);
        // Positions outside 0..2 keep the default type 4, and the page size is fixed at 20.
        int type = 4;
        switch(position)
        {
            case 0:
                type = 4;//不通过
                break;
            case 1:
                type = 3;//审核中
                break;
            case 2:
                type = 5;//通过
                break;
        }

        this.app.getHaofangtuoApi().getHousedescList(offset,20,type, new HttpCallback<EsfHouseDescDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, EsfHouseDescDetailBean bean, HttpResult o) {
                stopRefresh();
                // Counts for all three tabs go to the host activity, which must be
                // SuppleSecondHandHouseDescribeListActivity for this cast to succeed.
                if(bean != null && bean.getTask() != null)
                 ((SuppleSecondHandHouseDescribeListActivity)activity).updateTabTitles(bean.getTask().getFail_total() ,bean.getTask().getAuditing_total(), bean.getTask().getPass_total());
                // Stored even when null, so a null body keeps refreshAdapter from creating the
                // adapter.
                taskBean = bean;

                if (null == bean || null == bean.getList()) {   //数据有问题
                    return;
                }

                // The total used for paging is the count for this tab's review state.
                int total = 0;
                if (null != bean.getTask()) {
                    total = position == 1 ? bean.getTask().getAuditing_total()
                            : position == 2 ? bean.getTask().getPass_total() : bean.getTask().getFail_total();
                }

                // The list is cleared only on success, so a failed refresh leaves the old rows on
                // screen.
                if(null != describeList && offset == 0){   //数据回退或者是首次加载第一页 就执行clear
                    describeList.clear();
                }
                describeList.addAll(bean.getList());

                // When the first page is short and disagrees with the reported total, the row
                // count wins. For example, total 7 with 5 rows gives totalCount 5 and load-more
                // ends. Total 25 with 20 rows keeps 25.
                if(offset == 0 && total < 20 && bean.getList().size() < 20 && (total != bean.getList().size()))  //首页不足一页且与总数不一致时，以实际条数为准
                {
                    totalCount = bean.getList().size();

                }else {
                    totalCount = total;
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                stopRefresh();
            }


            @Override
            public void onFinal() {
                // Rendering is left to onFinal so the empty view, the adapter and the load-more
                // state are updated in one place.
                refreshViews(); //最后统一刷新
            }

        });
    }

    /**
     * Clears the loading flag and hides the refresh spinner; both the success and failure
     * callbacks call it first.
     */
    void stopRefresh()
    {
        this.loading = false;
        this.recyclerView.setRefreshing(false);
    }

    /**
     * 刷新界面视图
     */
    private void refreshViews() {

        if (null == describeList || describeList.size() == 0 ) {

            this.recyclerView.showEmptyViewMsg(true, "无筛选结果", "", R.drawable.city_no_result);
        } else {
            this.recyclerView.showEmptyView(false);
        }

        this.refreshAdapter();
        this.updateLoadMore();

    }

    public void refreshAdapter() {

        // The adapter holds this same describeList instance, so later loads only need
        // notifyDataSetChanged. It is created on the first non-null response.
        if (null == this.adapter && null != taskBean) {
            this.adapter = new SupplyDescribeAdapter(this.activity, this.describeList, position);
            this.recyclerView.setAdapter(this.adapter);
        } else if (null != this.adapter) {
            this.adapter.notifyDataSetChanged();
        }
    }

    void updateLoadMore() {
        // Disables load-more once every counted item is in the list, then ends the footer's
        // loading state with onCompleted.
        if (this.totalCount <= this.describeList.size()) {
            this.recyclerView.setIsLoadMore(false);
        } else if (this.totalCount > this.describeList.size()) {
            this.recyclerView.setIsLoadMore(true);
        }
        else if(this.offset == 0)
        {
            this.recyclerView.setIsLoadMore(true);
        }

        this.recyclerView.onCompleted();
    }


}
