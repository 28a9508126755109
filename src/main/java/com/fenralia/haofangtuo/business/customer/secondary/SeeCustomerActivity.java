/*
 * Loads one customer's viewing record by customerId and lists the houses they were shown, one
 * two-line row per house. loadData fetches into the customer field and refreshData turns that
 * field into the title and the rows, so refreshData may run only after a successful load. Tapping
 * a row opens the follow-up page for that house, and onRestart fetches again whenever the page
 * comes back to the front.
 */
package com.fenralia.haofangtuo.business.customer.secondary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.customer.secondary.SeeCustomerBean;
import com.fenralia.haofangtuo.api.customer.secondary.SeeCustomerHouseInfor;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带看客户详情：客户姓名电话与带看过的房源（楼盘、户型面积楼层、总价、最新进度），点房源查看并补写带看跟进。
 */
public class SeeCustomerActivity extends BaseHftActivity {
    TextView titleLabelView, titleBackTv, rightTv;
    ListView listView;
    int customerId;

    /**
     * Last successful response; null until the first load succeeds and replaced on every reload.
     */
    private SeeCustomerBean customer;

    void setupViews() {
        titleLabelView.setText("带看客户");
        rightTv.setVisibility(View.GONE);
        loadData();
    }

    public void loadData() {
        showProgress();
        app.getHaofangtuoApi().getSeeCustomer(customerId, new HttpCallback<SeeCustomerBean>() {
            @Override
            public void onSuccess(int code, String msg, SeeCustomerBean c, HttpResult raw) {
                // A success callback with no body shows the server message and leaves the previous
                // list on screen.
                if (c == null) {
                    showAlert(msg);
                    return;
                }
                customer = c;
                refreshData();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideProgress(); }
        });
    }

    public void refreshData() {
        // Replaces the fixed title with the customer's name, a space, then the mobile.
        titleLabelView.setText(customer.getCtr_name() + " " + customer.getCtr_mobile());
        // A null house list becomes an empty one, so the adapter shows no rows; the list is final
        // because the click listener reads it by position.
        final List<SeeCustomerHouseInfor> houses = customer.getHousings() == null ? new ArrayList<SeeCustomerHouseInfor>() : customer.getHousings();
        List<Map<String, String>> rows = new ArrayList<>();
        for (SeeCustomerHouseInfor h : houses) {
            Map<String, String> row = new HashMap<>();
            row.put("title", h.getLoupan_name() + "  " + h.getTotal_price());
            // First line: room info, space and floor; second line: current progress and follow
            // time.
            row.put("info", h.getRoom_info() + " " + h.getSpace() + " " + h.getFloor_info() + "\n" + h.getCurrent_process() + "  " + h.getFollow_time());
            rows.add(row);
        }
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2, new String[]{"title", "info"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // The tapped position indexes the same list the adapter was built from, so the house
        // passed on matches the row; follow_id is that house's id.
        listView.setOnItemClickListener((p, v, pos, id) -> PaRouter.buildRouter("seeFollowCustomerPage", this).putParcelable("house_infor", houses.get(pos))
                .putInt("follow_id", houses.get(pos).getId()).putString("customer_name", customer.getCtr_name()).putString("customer_mobile", customer.getCtr_mobile()).start());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadData();
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showProgress() { showDefaultLoading(); }
    public void hideProgress() { dismissLoading(); }
}
