/*
 * Lists the rent houses recommended to customers, page by page, in a swipe-refresh list whose rows
 * live in the rows field and are drawn as two-line items. initViews sets up the adapter and the
 * pull and load-more hooks, then loads the first page behind a loading dialog. load either
 * replaces rows for a fresh load or appends to them for more. A successful reply shows the main
 * body, sets the total count and decides whether more pages remain; a failure swaps in the error
 * page, whose button reloads from the start.
 */
package com.fenralia.haofangtuo.business.uc.pubrequirementView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.recommend.bean.CustomerRentHouseData;
import com.fenralia.haofangtuo.business.recommend.bean.CustomerRentHouseInfo;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推荐：推荐给客户的租房总数与列表（楼盘、地址、描述、状态），加载失败显示错误页；可去提建议。
 */
public class MyRecommendsActivity extends BaseHftActivity {
    TextView backView, titlePageLabelTv, rightTv, suggestView, summaryNumberView, dealNumberView, onShelfNumberView, backButtonView;
    SwipeRefreshRecyclerView listView;
    RelativeLayout errorPageLayout;
    LinearLayout mainBodyLayout;

    private final List<CustomerRentHouseInfo> rows = new ArrayList<>();

    void initViews() {
        titlePageLabelTv.setText("我的推荐");
        rightTv.setVisibility(View.GONE);
        // The adapter reads rows directly, so every change to rows must be followed by a notify,
        // which refreshContent does.
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                CustomerRentHouseInfo h = rows.get(position);
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(h.getLoupanName() + "  " + h.getStatusName());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(h.getAddress() + "\n" + h.getDesc());
            }

            @Override
            public int getItemCount() { return rows.size(); }
        });
        listView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() { load(false); }

            @Override
            public void onLoadMore() { load(true); }
        });
        showLoading();
        load(false);
    }

    private void load(final boolean more) {
        // A further page sends the number of rows already held, and a fresh load sends 0; no page
        // size is passed here. For example, with a total of 35 and a first reply of 20 rows,
        // load-more sends 20; after the next 15 rows arrive, 35 are held and no more is offered.
        app.getHaofangtuoApi().getMyRecommends(more ? rows.size() : 0, new HttpCallback<CustomerRentHouseData>() {
            @Override
            public void onSuccess(int code, String msg, CustomerRentHouseData data, HttpResult raw) {
                errorPageLayout.setVisibility(View.GONE);
                mainBodyLayout.setVisibility(View.VISIBLE);
                // Clearing only on a fresh load lets pull-to-refresh replace the list while
                // load-more appends to it.
                if (!more) rows.clear();
                if (data != null && data.getList() != null) rows.addAll(data.getList());
                // With no data the count falls back to the rows already held; otherwise the
                // server's total is shown, which can exceed the rows loaded so far.
                summaryNumberView.setText(String.valueOf(data == null ? rows.size() : data.getTotal()));
                // Load-more stays on only while fewer rows are held than the server's total, and a
                // null reply turns it off.
                listView.setIsLoadMore(data != null && rows.size() < data.getTotal());
                refreshContent();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Failure only swaps the visible layouts; rows and the list keep what they had.
                errorPageLayout.setVisibility(View.VISIBLE);
                mainBodyLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinal() {
                // The loading dialog and the list's refresh or load-more state are ended in this
                // one place rather than in each outcome.
                hideLoading();
                listView.onCompleted();
            }
        });
    }

    /**
     * Error-page retry shows the dialog and reloads from the first page, while a pull refresh
     * relies on the list's own indicator instead.
     */
    void onButtonClicked() { showLoading(); load(false); }
    void onSuggestClicked() { ARouter.getInstance().build("/view/wannaSayVC").navigation(); }
    void onBackClicked() { finish(); }
    void onTitleBackTapped() { finish(); }
    protected void onRightClick() { }
    public void refreshContent() {
        listView.notifyDataSetChanged();
        // The empty view follows rows, so a successful reply with no items shows it instead of a
        // blank list.
        listView.showEmptyView(rows.isEmpty());
    }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showDialog(String title, String message, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showConfirmDialog(title, message, listenerYes, listenerNo); }
    public void showDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showDialog(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) { showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable); }
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showLoading() { showDefaultLoading(); }
    public void hideLoading() { dismissLoading(); }
}
