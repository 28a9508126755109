/*
 * Shows the estates the user follows in a pull-to-refresh list that loads 20 at a time. Tapping a
 * row opens that estate's detail; a long press asks for confirmation and then unfollows it. rows
 * is the one list shared by the adapter, load and remove, and every change to it is followed by
 * updateViewsOnMainThread. initViews uses the view fields, so they must be bound before it runs.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.myconcerneddistrict;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.secondhandhouse.AttentionXqBean;
import com.fenralia.haofangtuo.api.secondhandhouse.AttentionXqListBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的小区：分页列出关注的小区，点开看小区详情，长按取消关注；右上角去添加关注。
 */
public class EsfConcerneDistrictListActivity extends BaseHftActivity {
    TextView rightTv, titlePageLabelTv, titleBackTv;
    SwipeRefreshRecyclerView reviewsListView;
    View networkErrorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == EsfConcerneDistrictListActivity.class) {
            // Copying getIntent keeps the caller's extras. FLAG_ACTIVITY_FORWARD_RESULT passes any
            // expected result through to the subclass, and finish then closes this instance.
            startActivity(new Intent(getIntent()).setClass(this, EsfConcerneDistrictListActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    /**
     * The adapter's data: load replaces or extends it, and remove drops one entry.
     */
    private final List<AttentionXqListBean> rows = new ArrayList<>();

    void initViews() {
        titlePageLabelTv.setText("我关注的小区");
        rightTv.setText("添加");
        reviewsListView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row uses the platform's two-line item layout, with no custom view type.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The lambdas capture this bean rather than the position, so a row removed later
                // still unfollows the right estate.
                final AttentionXqListBean xq = rows.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(xq.getXqName());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(xq.getAddress());
                holder.itemView.setOnClickListener(v -> ARouter.getInstance().build("/view/estateDetail").withInt("id", xq.getXqId()).navigation());
                holder.itemView.setOnLongClickListener(v -> {
                    // Confirm hides the dialog before calling remove; cancel only hides the
                    // dialog.
                    showDialog("提示", "确定取消关注" + xq.getXqName() + "吗？", "确定", "取消", x -> { hideConfirmDialog(); remove(xq); }, x -> hideConfirmDialog());
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                });
            }

            @Override
            public int getItemCount() { return rows.size(); }
        });
        reviewsListView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() { load(false); }

            @Override
            public void onLoadMore() { load(true); }
        });
        // The spinner shown here is dismissed in load's onFinal, whether the request succeeds or
        // fails.
        showDefaultLoading();
        load(false);
    }

    private void load(final boolean more) {
        // For example, with 20 rows held and a total of 45, load more asks from offset 20 and ends
        // with 40 rows.
        app.getHaofangtuoApi().getAttentionXQ(more ? rows.size() : 0, 20, new HttpCallback<AttentionXqBean>() {
            @Override
            public void onSuccess(int code, String msg, AttentionXqBean d, HttpResult raw) {
                networkErrorView.setVisibility(View.GONE);
                // Rows are cleared only once a reply arrives, so old rows stay on screen during a
                // refresh and remain if it fails.
                if (!more) rows.clear();
                if (d != null && d.getList() != null) rows.addAll(d.getList());
                // Load more stays enabled only while fewer rows than total are held: 40 < 45 keeps
                // it on, 45 < 45 turns it off. A null reply turns it off.
                reviewsListView.setIsLoadMore(d != null && rows.size() < d.getTotal());
                updateViewsOnMainThread();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { networkErrorView.setVisibility(View.VISIBLE); }

            @Override
            public void onFinal() {
                // Runs after either outcome, ending both the spinner and the list's refresh or
                // load-more state.
                dismissLoading();
                reviewsListView.onCompleted();
            }
        });
    }

    private void remove(final AttentionXqListBean xq) {
        app.getHaofangtuoApi().deleteAttentXQ(xq.getXqId(), new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData data, HttpResult raw) {
                // A reply can arrive with a non-zero code; the returned message is then shown and
                // the row is kept.
                if (code == 0) {
                    // The row is dropped locally with no reload, so the offset for the next load
                    // more is one smaller.
                    rows.remove(xq);
                    updateViewsOnMainThread();
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }
        });
    }

    /**
     * Opens the second-hand home route with no extras.
     */
    void onRightViewClick(View view) { ARouter.getInstance().build("/view/esfHomeController").navigation(); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    /**
     * Call this after every change to rows. It redraws the list and shows the empty view when no
     * rows remain, for example after the last followed estate is removed.
     */
    public void updateViewsOnMainThread() {
        reviewsListView.notifyDataSetChanged();
        reviewsListView.showEmptyView(rows.isEmpty());
    }
}
