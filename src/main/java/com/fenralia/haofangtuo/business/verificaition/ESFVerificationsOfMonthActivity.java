/*
 * Lists one month's second-hand house verifications in pages of 20 for the month in date. The
 * title is dateFormat when set and the raw date otherwise. setupViews wires the two-line adapter
 * over rows and the pull and load-more hooks, then loads the first page behind a dialog. load
 * replaces or appends rows, sets whether more pages remain, and then shows either the list's empty
 * view or the content. A failure shows errorView, and retry reloads from the start.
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

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.verificaition.bean.MyLaunchingVerificationInfo;
import com.fenralia.haofangtuo.business.verificaition.bean.MyLaunchingVerificationsData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 某月的二手房验房记录：按月份（date）分页列出楼盘、地址、业主与验房状态。
 */
public class ESFVerificationsOfMonthActivity extends BaseHftActivity {
    TextView backButton, titlePageLabelTv, rightTv;
    SwipeRefreshRecyclerView recyclerView;
    View errorView;
    String dateFormat, date;

    private final List<MyLaunchingVerificationInfo> rows = new ArrayList<>();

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
                MyLaunchingVerificationInfo v = rows.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(v.getLoupanName() + "  " + v.getSurveyStateContent());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(v.getAddress() + "\n业主 " + v.getOwnerName() + " " + v.getOwnerMobile() + "  " + v.getCreateTime());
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
        showLoading();
        load(false);
    }

    private void load(final boolean more) {
        // The start is rows.size() for more and 0 for fresh, with a page size of 20. With a total
        // of 45, pages start at 0, 20 and 40; after the third reply 45 rows are held, so load-more
        // is switched off.
        app.getHaofangtuoApi().getEsfVerificationsOfMonth(date, more ? rows.size() : 0, 20, new HttpCallback<MyLaunchingVerificationsData>() {
            @Override
            public void onSuccess(int code, String msg, MyLaunchingVerificationsData d, HttpResult raw) {
                if (!more) rows.clear();
                if (d != null && d.getList() != null) rows.addAll(d.getList());
                // A null reply turns load-more off, as there is no total to compare against.
                recyclerView.setIsLoadMore(d != null && rows.size() < d.getTotal());
                recyclerView.notifyDataSetChanged();
                // Both branches hide errorView, so a successful reload clears an earlier failure.
                if (rows.isEmpty()) showEmptyView();
                else showContent();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showError(); }

            @Override
            public void onFinal() {
                // The loading dialog and the list's refresh state are ended in one place,
                // whichever callback ran before.
                hideLoading();
                recyclerView.onCompleted();
            }
        });
    }

    /**
     * Retry shows the dialog and reloads from the first page, which replaces stale rows on
     * success.
     */
    void onRetry() { showLoading(); load(false); }
    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void showEmptyView() { errorView.setVisibility(View.GONE); recyclerView.showEmptyView(true); }
    public void showContent() { errorView.setVisibility(View.GONE); recyclerView.showEmptyView(false); }
    public void showError() { errorView.setVisibility(View.VISIBLE); }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showConfirmDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showToast(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showLoading() { showDefaultLoading(); }
    public void hideLoading() { dismissLoading(); }
}
