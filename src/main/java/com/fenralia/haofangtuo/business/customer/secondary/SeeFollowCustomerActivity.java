/*
 * Shows one customer and one viewed house, then sends the follow-up text typed here to
 * saveSeeFollow under followId. The fields customerName, customerMobile, followDesc, followId and
 * houseInfo must be filled before initViews runs, since it only copies them into the views.
 * onCommitClick checks the text, posts it and closes the page once the server accepts it.
 */
package com.fenralia.haofangtuo.business.customer.secondary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.customer.secondary.SeeCustomerHouseInfor;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 带看跟进：显示客户与带看房源（楼盘、户型、楼层、总价），填写本次跟进内容后提交。
 */
public class SeeFollowCustomerActivity extends BaseHftActivity {
    TextView backTv, titlePageLabelTv, rightTv, ctrNumberTv, houseFloorTv, telephoneTv, customerNameTv, houseTypeTv, housePriceTv, houseNameTv;
    Button commitBtn;
    EditText followEt;
    String followDesc, customerMobile, customerName;
    int followId;
    SeeCustomerHouseInfor houseInfo;

    void initViews() {
        titlePageLabelTv.setText("带看跟进");
        rightTv.setVisibility(View.GONE);
        customerNameTv.setText(customerName);
        telephoneTv.setText(customerMobile);
        followEt.setText(followDesc);
        // Without house info the four house fields and the count keep their layout text.
        if (houseInfo != null) {
            houseNameTv.setText(houseInfo.getLoupan_name());
            houseTypeTv.setText(houseInfo.getRoom_info() + " " + houseInfo.getSpace());
            houseFloorTv.setText(houseInfo.getFloor_info());
            housePriceTv.setText(houseInfo.getTotal_price());
            // Shows how many entries the house's tracks list holds; a null list shows "0".
            ctrNumberTv.setText(houseInfo.getTracks() == null ? "0" : String.valueOf(houseInfo.getTracks().size()));
        }
    }

    void onCommitClick() {
        String text = followEt.getText().toString().trim();
        // The trimmed text is checked, so spaces only are refused before any request is made.
        if (TextUtils.isEmpty(text)) {
            showAlert("请填写跟进内容");
            return;
        }
        showLoading();
        app.getHaofangtuoApi().saveSeeFollow(followId, text, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData data, HttpResult raw) {
                // Only code 0 counts as saved and closes the page; any other code keeps the typed
                // text and shows the server message.
                if (code == 0) finish();
                else showAlert(msg);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    /**
     * Joins b with line breaks into one alert.
     */
    public void showMessages(int a, String[] b) { showAlert(TextUtils.join("\n", b)); }
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showLoading() { showDefaultLoading(); }
}
