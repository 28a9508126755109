/*
 * Lets the user pick one collected house, then hands its id and the incoming jumpType to the
 * tradeSubscribeStepOne route. Collected houses load in pages of 20 into rows. A refresh restarts
 * at offset 0 and resets the selection; load-more appends from the current size. The selected
 * field holds an index into rows, drawn as a check mark, and the confirm button (onRightClick)
 * reads it, so the index must be cleared whenever rows is rebuilt.
 */
package com.fenralia.haofangtuo.business.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.main.bean.MainPageHouseData;
import com.fenralia.haofangtuo.business.main.bean.MainPageHouseInfo;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交预约选房：从收藏的房源中选一套，带着房源去成交预约第一步（jumpType 标明来源）。
 */
public class OrderHouseSelectActivity extends BaseHftActivity {
    TextView rightTv, titlePageLabelTv, titleBackTv, leftTv, centerTv;
    LinearLayout emptyView;
    SwipeRefreshRecyclerView recyclerView;
    Button deleteBtn;
    String jumpType;

    private final List<MainPageHouseInfo> rows = new ArrayList<>();
    /**
     * Index into rows of the chosen house, or -1 for none. onRightClick refuses to continue while
     * it is negative.
     */
    private int selected = -1;

    void setupViews() {
        titlePageLabelTv.setText("选择房源");
        rightTv.setText("确定");
        leftTv.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.GONE);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                MainPageHouseInfo h = rows.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText((position == selected ? "✔ " : "") + h.getName());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(h.getRegion() + " " + h.getAddress());
                // Tapping stores this row's index and redraws the whole list so the previous mark
                // disappears.
                holder.itemView.setOnClickListener(v -> { selected = position; recyclerView.notifyDataSetChanged(); });
            }

            @Override
            public int getItemCount() { return rows.size(); }
        });
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() { load(false); }

            @Override
            public void onLoadMore() { load(true); }
        });
        showLoadingOnUi();
        load(false);
    }

    private void load(final boolean more) {
        // Offset is 0 for a refresh and the current row count for load-more. With 20 rows loaded,
        // the next request asks for offset 20, size 20.
        app.getHaofangtuoApi().getMainPageCollectedHouses(more ? rows.size() : 0, 20, new HttpCallback<MainPageHouseData>() {
            @Override
            public void onSuccess(int code, String msg, MainPageHouseData data, HttpResult raw) {
                // Selection is reset on refresh because, once rows is rebuilt, the old index may
                // point at a different house or past the end.
                if (!more) {
                    rows.clear();
                    selected = -1;
                }
                if (data != null && data.getList() != null) rows.addAll(data.getList());
                // Load-more stays on while fewer rows are held than the server's total: 40 of 45
                // keeps it on, 45 of 45 turns it off, and a null body also turns it off.
                recyclerView.setIsLoadMore(data != null && rows.size() < data.getTotal());
                refreshUi();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() {
                hideLoadingOnUi();
                recyclerView.onCompleted();
            }
        });
    }

    public void refreshUi() {
        recyclerView.notifyDataSetChanged();
        if (rows.isEmpty()) showEmptyOnUi();
        else hideEmptyOnUi();
    }

    protected void onRightClick() {
        if (selected < 0) {
            showAlert("请选择房源");
            return;
        }
        // Passes the house id of the selected row and the jumpType this page received, then
        // closes, so back from step one skips this picker.
        PaRouter.buildRouter("tradeSubscribeStepOne", this).putInt("houseId", rows.get(selected).getHouseId()).putString("jumpType", jumpType).start();
        finish();
    }

    void onEmptyClick() { showLoadingOnUi(); load(false); }
    /**
     * Drops the selection and redraws, leaving the loaded rows untouched.
     */
    void onDeleteClick() { selected = -1; refreshUi(); }
    void onLeftClick() { finish(); }
    protected void onBackClick() { finish(); }
    public void showEmptyOnUi() { emptyView.setVisibility(View.VISIBLE); }
    public void hideEmptyOnUi() { emptyView.setVisibility(View.GONE); }

    public void hideLoadingOnUi() { dismissLoading(); }
    public void showLoadingOnUi() { showDefaultLoading(); }
}
