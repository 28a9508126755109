/*
 * Fetches the description texts of a second-hand house by houseId and fills seven text views with
 * them. initViews shows the edit label only when the intent's can_update extra is 1, then starts
 * the first load. Editing opens the description editor by jobId with request code 9523, and a
 * RESULT_OK for that code runs refreshData again, so the texts are fetched anew after an edit.
 */
package com.fenralia.haofangtuo.business.house.esf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.house.esf.bean.DescribeBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 二手房房源描述：标题、卖点、户型介绍、税费说明、小区介绍、交通出行与出售原因；有编辑权限（can_update）时可去修改描述。
 */
public class ESFHouseDescribeActivity extends BaseHftActivity {
    TextView titlePageLabelTv, rightTv, titleBackTv, trafficTv, plotTv, taxExplainTv, sellPointTv, titleTv, sellMotiveTv, houseTypeTv;
    int jobId, houseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == ESFHouseDescribeActivity.class) {
            startActivity(new Intent(getIntent()).setClass(this, ESFHouseDescribeActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void initViews() {
        titlePageLabelTv.setText("房源描述");
        rightTv.setText("编辑");
        // A missing extra counts as 0, so the edit label stays hidden unless the caller passes 1.
        rightTv.setVisibility(getIntent().getIntExtra("can_update", 0) == 1 ? View.VISIBLE : View.GONE);
        refreshData();
    }

    public void refreshData() {
        showDefaultLoading();
        // The fetch is keyed by houseId and the edit route by jobId, so the page needs both fields
        // set.
        app.getHaofangtuoApi().getSecondHouseDescribeEntity(houseId, new HttpCallback<DescribeBean>() {
            @Override
            public void onSuccess(int code, String msg, DescribeBean d, HttpResult raw) {
                // An empty body shows an alert and leaves the views as they were.
                if (d == null) {
                    showEmptyState();
                    return;
                }
                hideEmptyState();
                titleTv.setText(d.getTitle());
                sellPointTv.setText(d.getCorePoint());
                houseTypeTv.setText(d.getApartIntr());
                taxExplainTv.setText(d.getTaxState());
                plotTv.setText(d.getCommunityIntr());
                trafficTv.setText(d.getTrafficTravel());
                sellMotiveTv.setText(d.getSellMotive());
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showErrorState(); }

            @Override
            public void onFinal() { dismissProgress(); }
        });
    }

    /**
     * Request code 9523 must match the check in onActivityResult; _editType is always 2 from this
     * page.
     */
    protected void onRightClick() { ARouter.getInstance().build("/view/oldHouseAddDescriptionVC").withInt("_jobID", jobId).withInt("_editType", 2).navigation(this, 9523); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or any other request code does not reload.
        if (requestCode == 9523 && resultCode == RESULT_OK) refreshData();
    }

    protected void onBackClick() { finish(); }
    public void showEmptyState() { showAlert("暂无房源描述"); }
    public void hideEmptyState() { }
    public void showErrorState() { showAlert(getString(R.string.internet_net_err)); }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void dismissProgress() { dismissLoading(); }
}
