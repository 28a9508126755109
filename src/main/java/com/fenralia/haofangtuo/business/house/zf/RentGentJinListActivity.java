/*
 * Pages through the follow-up records of one rental, showing each record's remark above its
 * creation time. load(p) requests 20 records for page p: page 1 replaces the shared rows list and
 * later pages append to it. page is updated only after a success, so a failed load-more asks for
 * the same next page again. Pull-to-refresh requests page 1 and load-more requests page + 1.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.secondhandhouse.FollowUpBean;
import com.fenralia.haofangtuo.api.secondhandhouse.FollowUpListBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 租房跟进记录：分页列出该房源（HouseId）的跟进时间与内容，无记录时显示空页。
 */
public class RentGentJinListActivity extends BaseHftActivity {
    TextView rightTextView, titlePageLabelTv, titleBackTv;
    SwipeRefreshRecyclerView listView;
    LinearLayout noDataLayout;
    int houseId;

    /**
     * Backs the adapter and is changed only in load's success handler.
     */
    private final List<FollowUpBean> rows = new ArrayList<>();
    /**
     * The last page that loaded successfully. It starts at 1 and is set from the request's page,
     * not incremented in advance.
     */
    private int page = 1;

    void initViews() {
        titlePageLabelTv.setText("跟进记录");
        rightTextView.setVisibility(View.GONE);
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(rows.get(position).getRemark());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(rows.get(position).getCreate_time());
            }

            @Override
            public int getItemCount() { return rows.size(); }
        });
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() { load(1); }

            @Override
            public void onLoadMore() { load(page + 1); }
        });
        showDefaultLoading();
        load(1);
    }

    private void load(final int p) {
        app.getHaofangtuoApi().getZfFollowUpList(houseId, 20, p, new HttpCallback<FollowUpListBean>() {
            @Override
            public void onSuccess(int code, String msg, FollowUpListBean d, HttpResult raw) {
                // Clearing only on page 1 lets a refresh replace the list while load-more appends
                // to it.
                if (p == 1) rows.clear();
                page = p;
                if (d != null && d.getList() != null) rows.addAll(d.getList());
                // Load-more stays enabled while fewer rows are held than the server total. For
                // example, with a total of 45, pages 1 and 2 hold 40 rows, so page 3 is still
                // offered. A null body turns load-more off.
                listView.setIsLoadMore(d != null && rows.size() < d.getTotal());
                listView.notifyDataSetChanged();
                // The empty layout is shown when no rows remain and hidden otherwise, so it
                // matches the list after every successful load.
                if (rows.isEmpty()) onEmptyData();
                else noDataLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() {
                // Runs after success or failure, closing both the first-load dialog and the
                // refresh or load-more indicator.
                onDataLoaded();
                listView.onCompleted();
            }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void onDataLoaded() { dismissLoading(); }
    public void onEmptyData() { noDataLayout.setVisibility(View.VISIBLE); }

    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showToast(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
