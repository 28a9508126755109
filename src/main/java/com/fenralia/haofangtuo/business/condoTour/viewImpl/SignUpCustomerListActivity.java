/*
 * Loads a line's sign-up list through SignUpCustomerPresenter and keeps the customers in a list
 * shared with SignUpCustomerAdapter. A running head count is shown in totalTv. setupViews must run
 * after the views and lineId are bound, since it creates the adapter and presenter and starts the
 * load; results return through showSignUpList or showError. Customers picked on the add screen
 * come back through onActivityResult and are appended. Confirming sends the whole list as JSON.
 */
package com.fenralia.haofangtuo.business.condoTour.viewImpl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.condoTour.adapter.SignUpCustomerAdapter;
import com.fenralia.haofangtuo.business.condoTour.bean.CondoTourCustomerInfo;
import com.fenralia.haofangtuo.business.condoTour.bean.CondoTourSignUpListInfo;
import com.fenralia.haofangtuo.business.condoTour.presenter.SignUpCustomerPresenter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;

/**
 * 看房团报名客户：显示线路、看房时间与报名状态，列出已报名客户与随行人数，可添加客户、调整人数、选择本人是否同行后确认报备。
 */
public class SignUpCustomerListActivity extends BaseHftActivity {
    TextView titleLabelTv, rightTv, titleBackTv, emptyContent2Tv, bottomConfirmTv, titleTv, content2Tv, totalTv, emptyIconTv, emptyContent1Tv, statusTv, totalContent3Tv, watchTimeTv;
    ListView customerListView;
    SwitchCompat bottomFloatSwitch;
    View line2View, noticeLayout, includeLayout, mainContentView, line3View, emptyView;
    int lineId;
    App appInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == SignUpCustomerListActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, SignUpCustomerListActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    private static final int ADD_CUSTOMER = 1;
    private SignUpCustomerPresenter presenter;
    private SignUpCustomerAdapter adapter;
    /**
     * The adapter holds these same list objects, so they are cleared and refilled in place, never
     * replaced, and refreshList must follow each change.
     */
    private final ArrayList<CondoTourCustomerInfo> customers = new ArrayList<>(), removed = new ArrayList<>();
    /**
     * listMode copies the loaded status, where 3 shows the reported label and locks the screen;
     * total is the running head count, changed only through changeTotalNumber.
     */
    private int listMode, total;

    void setupViews() {
        titleLabelTv.setText("报名客户");
        rightTv.setVisibility(View.GONE);
        adapter = new SignUpCustomerAdapter(this, customers, removed);
        customerListView.setAdapter(adapter);
        presenter = new SignUpCustomerPresenter(this);
        showDefaultLoading();
        presenter.loadSignUpCustomers(this, lineId);
    }

    public void showSignUpList(CondoTourSignUpListInfo data) {
        dismissLoading();
        titleTv.setText(data.getLineName());
        watchTimeTv.setText(data.getWatchTime());
        listMode = data.getStatus();
        statusTv.setText(listMode == 3 ? "已报备" : "报名中");
        customers.clear();
        if (data.getCustomerList() != null) customers.addAll(data.getCustomerList());
        total = data.getTotalNumber();
        bottomFloatSwitch.setChecked(data.getIncludeSelf() == 1);
        // Once the status is 3, the switch is frozen and the confirm button is hidden, so the list
        // cannot be confirmed again.
        bottomFloatSwitch.setEnabled(listMode != 3);
        bottomConfirmTv.setVisibility(listMode == 3 ? View.GONE : View.VISIBLE);
        // A zero delta only redraws totalTv with the total just stored.
        changeTotalNumber(0);
        refreshList();
    }

    public void showError(int code, String msg) {
        dismissLoading();
        showAlert(msg);
    }

    public void showConfirmed(int code, String msg) {
        dismissLoading();
        // Code 0 returns RESULT_OK to the caller and closes; any other code keeps the screen open
        // and shows the message.
        if (code == 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            showAlert(msg);
        }
    }

    public void showConfirmError(int code, String msg) { showError(code, msg); }

    /**
     * Adds delta, which may be negative, and redraws; for example, total 5 with delta 2 shows 7.
     */
    public void changeTotalNumber(int delta) {
        total += delta;
        totalTv.setText(String.valueOf(total));
    }

    public void onCustomerChanged() { bottomConfirmTv.setEnabled(true); }

    public void refreshList() {
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(customers.isEmpty() ? View.VISIBLE : View.GONE);
        mainContentView.setVisibility(customers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public int getListMode() { return listMode; }

    /**
     * Passes the current list to the add screen as signup_customer_list; the reply arrives in
     * onActivityResult with request code ADD_CUSTOMER.
     */
    void onContent2Click() { ARouter.getInstance().build("/view/AddCustomer").withInt("line_id", lineId).withParcelableArrayList("signup_customer_list", customers).navigation(this, ADD_CUSTOMER); }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, replies without data and replies lacking selected_customer.
        if (requestCode != ADD_CUSTOMER || data == null || data.getSerializableExtra("selected_customer") == null) return;
        for (CondoTourCustomerInfo c : (ArrayList<CondoTourCustomerInfo>) data.getSerializableExtra("selected_customer")) {
            // A count of 0 or less becomes one person, so adding customers with counts 0 and 3
            // raises total by 4.
            if (c.getNumber() <= 0) c.setNumber(1);
            customers.add(c);
            changeTotalNumber(c.getNumber());
        }
        onCustomerChanged();
        refreshList();
    }

    void onBottomConfirmClick() {
        showDefaultLoading();
        // Sends 1 or 0 for the switch, plus the full current list as fastjson text, including
        // entries added since loading.
        presenter.confirmReport(this, lineId, bottomFloatSwitch.isChecked() ? 1 : 0, JSON.toJSONString(customers));
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
}
