/*
 * Lists one month's rent house verifications for date in pages of 20 and opens the survey detail
 * when a row is tapped. The title is dateFormat when set and the raw date otherwise. The swipe
 * listener, the setup and the error-page retry all go through the public onRefresh and onLoadMore,
 * which call load for a fresh page or for more. onShow and onHide wrap the base loading dialog.
 * load replaces or appends rows, sets load-more from the server's total and toggles the list's
 * empty view; a failure only shows errorPage.
 */
package com.fenralia.haofangtuo.business.verificaition;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.verificaition.bean.ZfVerificationListData;
import com.fenralia.haofangtuo.business.verificaition.bean.ZfVerificationListItemInfo;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 某月的租房验房记录：按月份（date）分页列出房源、地址、状态与业主经纪人，点开看实勘详情。
 */
public class ZFVerificationsOfMonthActivity extends BaseHftActivity {
    TextView titleBack, titlePageLabelTv, rightTv;
    SwipeRefreshRecyclerView recyclerView;
    View errorPage;
    String date, dateFormat;
    App appComponent;

    private final List<ZfVerificationListItemInfo> rows = new ArrayList<>();

    void setupViews() {
        titlePageLabelTv.setText(TextUtils.isEmpty(dateFormat) ? date : dateFormat);
        rightTv.setVisibility(View.GONE);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final ZfVerificationListItemInfo v = rows.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(v.getLoupanName() + "  " + v.getStatusName());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(v.getAddress() + "\n业主 " + v.getOwnerName() + " " + v.getOwnerTel() + "  " + v.getPublishTime());
                // The listener is set on every bind and captures that row's item, so a recycled
                // view always opens the row it currently shows.
                holder.itemView.setOnClickListener(x -> PaRouter.buildRouter("rentShikanDetail", ZFVerificationsOfMonthActivity.this).putString("surveyId", v.getSurveyID()).start());
            }

            @Override
            public int getItemCount() { return rows.size(); }
        });
        recyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() { ZFVerificationsOfMonthActivity.this.onRefresh(); }

            @Override
            public void onLoadMore() { ZFVerificationsOfMonthActivity.this.onLoadMore(); }
        });
        // The dialog is shown only for this first load; pull refresh and load-more rely on the
        // list's own indicators.
        onShow();
        onRefresh();
    }

    private void load(final boolean more) {
        // rows.size() is sent as the start for more, and 0 for fresh. For example, after 20 rows
        // of a 30-row month, load-more sends 20 and gets 10; with 30 held, load-more is turned
        // off.
        app.getHaofangtuoApi().getZfVerificationsOfMonth(date, more ? rows.size() : 0, 20, new HttpCallback<ZfVerificationListData>() {
            @Override
            public void onSuccess(int code, String msg, ZfVerificationListData d, HttpResult raw) {
                // Hiding the error page first means a successful reload clears a failure shown
                // earlier.
                errorPage.setVisibility(View.GONE);
                if (!more) rows.clear();
                if (d != null && d.getaList() != null) rows.addAll(d.getaList());
                // This reply type carries its total in getiTotal; a null reply stops load-more.
                recyclerView.setIsLoadMore(d != null && rows.size() < d.getiTotal());
                recyclerView.notifyDataSetChanged();
                if (rows.isEmpty()) onEmptyData();
                else recyclerView.showEmptyView(false);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { errorPage.setVisibility(View.VISIBLE); }

            @Override
            public void onFinal() {
                onHide();
                recyclerView.onCompleted();
            }
        });
    }

    /**
     * Retry shows the dialog and reloads from the first page, replacing the rows on success.
     */
    void onErrorRetry() { onShow(); onRefresh(); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void onRefresh() { load(false); }
    public void onLoadMore() { load(true); }
    public void onShow() { showDefaultLoading(); }
    public void onHide() { dismissLoading(); }
    public void onEmptyData() { recyclerView.showEmptyView(true); }

}
