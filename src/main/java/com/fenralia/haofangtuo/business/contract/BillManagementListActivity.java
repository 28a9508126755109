/*
 * Fetches the bill list for contractId through the app's API, flattens each bill into a two-line
 * row, and shows the rows through a SimpleAdapter. When no rows arrive, the empty layout is shown
 * instead. The loading view shown before the request is dismissed in onFinal.
 */
package com.fenralia.haofangtuo.business.contract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.contract.BillManagementBean;
import com.fenralia.haofangtuo.api.contract.BillManagementListBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单管理：列出一份合同（contract_id）的各期账单，无账单时显示空页。
 */
public class BillManagementListActivity extends BaseHftActivity {
    TextView rightTv, titlePageLabelTv, titleBackTv;
    LinearLayout emptyLayout;
    ListView listView;
    int contractId;

    void initViews() {
        titlePageLabelTv.setText("账单管理");
        rightTv.setVisibility(View.GONE);
        showProgress();
        app.getHaofangtuoApi().getBillList(contractId, new HttpCallback<BillManagementListBean>() {
            @Override
            public void onSuccess(int code, String msg, BillManagementListBean data, HttpResult raw) {
                // Each row is a map keyed by title and info, the same keys the adapter maps onto
                // text1 and text2.
                List<Map<String, String>> rows = new ArrayList<>();
                // A null response or a null list yields no rows, and therefore the empty view.
                if (data != null && data.getList() != null) {
                    for (BillManagementBean b : data.getList()) {
                        Map<String, String> row = new HashMap<>();
                        // Title is step then total price; for example, step 2 and total 3500 give
                        // "2  3500元".
                        row.put("title", b.getOrder_step() + "  " + b.getCount_price() + "元");
                        // The paid-at part is appended only when the pay time is non-empty;
                        // otherwise the line ends at the service fee.
                        row.put("info", b.getStart_date() + " ~ " + b.getEnd_date() + "  租金" + b.getPrice() + " 押金" + b.getDeposit_price() + " 服务费" + b.getFyc_price()
                                + (TextUtils.isEmpty(b.getPay_time()) ? "" : "  支付于 " + b.getPay_time()));
                        rows.add(row);
                    }
                }
                listView.setAdapter(new SimpleAdapter(BillManagementListActivity.this, rows, android.R.layout.simple_list_item_2,
                        new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
                if (rows.isEmpty()) showEmptyView();
                else hideEmptyView();
            }

            // A failed load shows the message and switches to the empty layout, hiding the list
            // area.
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                showEmptyView();
            }

            // Dismisses the loading view started before the request.
            @Override
            public void onFinal() { hideProgress(); }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showConfirmDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    /**
     * Joins the messages with newlines into one alert.
     */
    public void showToast(String[] a) { showAlert(TextUtils.join("\n", a)); }
    public void hideProgress() { dismissLoading(); }
    public void showEmptyView() { emptyLayout.setVisibility(View.VISIBLE); listView.setVisibility(View.GONE); }
    public void hideEmptyView() { emptyLayout.setVisibility(View.GONE); listView.setVisibility(View.VISIBLE); }
    public void showProgress() { showDefaultLoading(); }
}
