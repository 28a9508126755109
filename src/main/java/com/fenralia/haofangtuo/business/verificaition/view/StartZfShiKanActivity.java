/*
 * Collects a rental site-survey request and sends it. The plot comes back from a selector screen,
 * the expected time from a date picker chained to a time picker, and the rest from text fields.
 * loupanId and expectedTime stay 0 until chosen, and onLaunchClick treats 0 as "not set". A server
 * code of 0 closes the screen; anything else keeps it open with the server's message.
 */
package com.fenralia.haofangtuo.business.verificaition.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

import java.util.Calendar;
import java.util.Locale;

/**
 * 发起租房实勘：选择楼盘，填写楼栋单元室号、业主姓名电话与期望实勘时间后发起。
 */
public class StartZfShiKanActivity extends BaseHftActivity {
    TextView backTv, rightTv, titlePageLabelTv, loupanNameTv, expectedTimeTv, backView;
    EditText danyuanNumEt, loudongNumEt, ownerPhoneEt, ownerNameEt, houseNumEt;
    Button launchBtn;

    /**
     * Request code that marks the selector's result in onActivityResult.
     */
    private static final int PICK_LOUPAN = 1;
    /**
     * 0 means no plot chosen yet; it is also the fallback when the result lacks "loupan_id".
     */
    private int loupanId;
    /**
     * Seconds since the epoch; 0 means no time chosen yet.
     */
    private long expectedTime;

    void afterViews() {
        titlePageLabelTv.setText("发起租房实勘");
        rightTv.setVisibility(View.GONE);
    }

    /**
     * The selector's answer returns through onActivityResult under PICK_LOUPAN.
     */
    void onLaunchVerificationRowClick() { PaRouter.buildRouter("houseSelectorList", this).startActivityForResult(PICK_LOUPAN); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null intent leaves the earlier plot and label untouched.
        if (requestCode == PICK_LOUPAN && resultCode == RESULT_OK && data != null) {
            loupanId = data.getIntExtra("loupan_id", 0);
            loupanNameTv.setText(data.getStringExtra("loupan_name"));
        }
    }

    void onExpectedTimeClick() {
        final Calendar c = Calendar.getInstance();
        // Choosing a date opens the time dialog. It starts at the current hour with minute 0 in
        // 24-hour mode, and the date dialog starts at today.
        new DatePickerDialog(this, (dp, y, m, d) -> new TimePickerDialog(this, (tp, h, min) -> {
            // Seconds are zeroed. Leftover milliseconds from getInstance are discarded by the
            // division below.
            c.set(y, m, d, h, min, 0);
            expectedTime = c.getTimeInMillis() / 1000;
            // m is zero-based, so month index 0 displays as "01". Day, hour and minute are
            // zero-padded to two digits.
            expectedTimeTv.setText(String.format(Locale.CHINA, "%d-%02d-%02d %02d:%02d", y, m + 1, d, h, min));
        }, c.get(Calendar.HOUR_OF_DAY), 0, true).show(), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    void onLaunchClick() {
        String building = loudongNumEt.getText().toString().trim(), unit = danyuanNumEt.getText().toString().trim(), room = houseNumEt.getText().toString().trim();
        String owner = ownerNameEt.getText().toString().trim(), phone = ownerPhoneEt.getText().toString().trim();
        // Checks run in order: plot, then required text, then time. Only the first failing one is
        // shown. Unit is not required.
        if (loupanId == 0) showAlert("请选择楼盘");
        else if (TextUtils.isEmpty(building) || TextUtils.isEmpty(room) || TextUtils.isEmpty(owner) || TextUtils.isEmpty(phone)) showAlert("请填写完整的房源与业主信息");
        else if (expectedTime == 0) showAlert("请选择期望实勘时间");
        else {
            showDefaultLoading();
            // unit may be an empty string. expectedTime goes as whole seconds.
            app.getHaofangtuoApi().launchZfShiKan(loupanId, building, unit, room, owner, phone, expectedTime, new HttpCallback<BaseModel>() {
                @Override
                public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                    // Only code 0 counts as success; any other code leaves the form filled and
                    // shows msg.
                    if (code == 0) finish();
                    else showAlert(msg);
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) { showErrorView(); }

                @Override
                public void onFinal() { hideLoading(); }
            });
        }
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void showErrorView() { showAlert(getString(R.string.internet_net_err)); }

    public void showLoading(int a, boolean b, String[] textIds) { showDefaultLoading(textIds); }
    public void showToast(int a, String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void hideLoading() { dismissLoading(); }
}
