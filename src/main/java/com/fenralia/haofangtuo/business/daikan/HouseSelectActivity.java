/*
 * Lists the collected houses twenty at a time with pull-to-refresh and load-more, and lets the
 * user tick several of them to pass on to the SMS page. The rows list feeds both the adapter and
 * the paging offset, and checked holds the ticked house ids as strings, which onRightClick passes
 * on unchanged. When another activity started this one for a result and customerId is 0, a tap
 * returns that house's loupan id, name and address instead of ticking it.
 */
package com.fenralia.haofangtuo.business.daikan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.melbetor.android.library.widget.ObstrctEventFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 带看选房：从收藏的房源中勾选要带客户看的房源，确定后向客户手机发送带看确认短信；被其他页面以取结果方式打开时单选一套返回楼盘。
 */
public class HouseSelectActivity extends BaseHftActivity {
    TextView rightTv, titleBackTv, titlePageLabelTv, leftTv, titleRightTv, titleCenterTv;
    LinearLayout emptyView;
    ImageView pageShade;
    Button deleteBtn;
    ObstrctEventFrameLayout obstructLayout;
    SwipeRefreshRecyclerView recyclerView;
    String customerName, mobile;
    int customerId;

    /**
     * Loaded houses in display order; its size is also the offset for the next page.
     */
    private final List<MainPageHouseInfo> rows = new ArrayList<>();
    /**
     * Ticked house ids as strings; because they are keyed by id, ticks survive a refresh that
     * reloads or reorders the rows.
     */
    private final ArrayList<String> checked = new ArrayList<>();

    void setUpViews() {
        titlePageLabelTv.setText("选择房源");
        rightTv.setText("确定");
        titleCenterTv.setText(TextUtils.isEmpty(customerName) ? "" : "带看客户：" + customerName);
        deleteBtn.setVisibility(View.GONE);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                final MainPageHouseInfo h = rows.get(position);
                // Kept as a String so it compares equal to the entries in checked.
                final String id = String.valueOf(h.getHouseId());
                ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText((checked.contains(id) ? "✔ " : "") + h.getName());
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(h.getRegion() + " " + h.getAddress());
                holder.itemView.setOnClickListener(v -> {
                    // Pick mode: started for a result with customerId still 0. The house's loupan
                    // fields go back as the result and the page closes without touching the
                    // selection.
                    if (getCallingActivity() != null && customerId == 0) {
                        setResult(RESULT_OK, new Intent().putExtra("loupan_id", h.getLoupanId()).putExtra("loupan_name", h.getName()).putExtra("loupan_address", h.getAddress()));
                        finish();
                        return;
                    }
                    // Toggles the tick: remove returns false when the id was absent, and only then
                    // is it added.
                    if (!checked.remove(id)) checked.add(id);
                    // The clear button shows while at least one house is ticked.
                    deleteBtn.setVisibility(checked.isEmpty() ? View.GONE : View.VISIBLE);
                    recyclerView.notifyDataSetChanged();
                });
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
    }

    void setUpData() {
        showLoading();
        load(false);
    }

    private void load(final boolean more) {
        // A refresh asks from offset 0; load-more asks from the number of rows already held, e.g.
        // 20 after the first page, with 20 per page.
        app.getHaofangtuoApi().getMainPageCollectedHouses(more ? rows.size() : 0, 20, new HttpCallback<MainPageHouseData>() {
            @Override
            public void onSuccess(int code, String msg, MainPageHouseData d, HttpResult raw) {
                // Rows are cleared only on a successful refresh, so a failed refresh leaves the
                // old list on screen.
                if (!more) rows.clear();
                if (d != null && d.getList() != null) rows.addAll(d.getList());
                // Load-more stays on while fewer rows than total are held, e.g. 40 of 45 allows
                // another page and 45 of 45 stops; a null body turns it off.
                recyclerView.setIsLoadMore(d != null && rows.size() < d.getTotal());
                recyclerView.notifyDataSetChanged();
                if (rows.isEmpty()) showEmptyView();
                else hideEmptyView();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() {
                dismissLoading();
                recyclerView.onCompleted();
            }
        });
    }

    /**
     * Passes the ticked ids with the customer's name, id and mobile to the commonSMS page and
     * closes this one; with nothing ticked it only warns.
     */
    protected void onRightClick() {
        if (checked.isEmpty()) {
            showAlert("请选择房源");
            return;
        }
        PaRouter.buildRouter("commonSMS", this).putString("customerName", customerName).putInt("customer_id", customerId).putString("mobile", mobile).putStringArrayList("houseIDs", checked).start();
        finish();
    }

    /**
     * Clears every tick and hides the clear button; the loaded rows stay.
     */
    void onDeleteClick() {
        checked.clear();
        deleteBtn.setVisibility(View.GONE);
        recyclerView.notifyDataSetChanged();
    }

    /**
     * Retry from the empty view repeats the first load with its loading dialog.
     */
    void onEmptyViewClick() { setUpData(); }
    void onTitleLeftClick() { finish(); }
    protected void onBackClick() { finish(); }
    public void showEmptyView() { emptyView.setVisibility(View.VISIBLE); }
    public void hideEmptyView() { emptyView.setVisibility(View.GONE); }

    public void showMessages(int a, String[] b) { showAlert(TextUtils.join("\n", b)); }
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showLoading() { showDefaultLoading(); }
}
