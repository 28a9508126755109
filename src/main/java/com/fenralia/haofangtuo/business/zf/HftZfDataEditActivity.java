/*
 * Loads a returned rental's saved data by houseId, fills the form, and lets the broker resubmit
 * building, unit, room and owner details. initViews fetches the data and onSuccess fills the
 * fields. The back-reason row is hidden when the reason is empty, and the owner block is hidden
 * unless is_delegate is 1. submitData requires building and room, saves, and on success returns
 * RESULT_OK to the caller. houseId must be set before initViews runs.
 */
package com.fenralia.haofangtuo.business.zf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.zf.ZfDataBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.IconTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.horizonlistview.HListView;

/**
 * 租房资料补全：查看被退回的原因与房源图片，补填楼栋单元室号、业主姓名电话与证件号后提交。
 */
public class HftZfDataEditActivity extends BaseHftActivity {
    TextView titlePageLabelTv, titleBackTv, rightTv, plotAddrTv, picsTitleTv, tagIconTv, reasonTv, ownerCertTypeTv, plotNameTv;
    EditText ownerAddressEt, ownerPhoneEt, shiEt, danyuanIdEt, ownerNameEt, certNumEt;
    IconTextView picsPreviousIcon, picsNextIcon;
    HListView picsList;
    LinearLayout ownerInfoLl;
    /**
     * The same id is used for getZfData and saveZfData, so both the fetch and the save target one
     * house.
     */
    String houseId;

    void initViews() {
        titlePageLabelTv.setText("补全资料");
        rightTv.setText("提交");
        showDefaultLoading();
        app.getHaofangtuoApi().getZfData(houseId, new HttpCallback<ZfDataBean>() {
            @Override
            public void onSuccess(int code, String msg, ZfDataBean d, HttpResult raw) {
                // A null body shows the server message and leaves the form blank.
                if (d == null) {
                    showAlert(msg);
                    return;
                }
                plotNameTv.setText(d.getLoupan_name());
                reasonTv.setText(d.getBack_reason());
                ((View) reasonTv.getParent()).setVisibility(TextUtils.isEmpty(d.getBack_reason()) ? View.GONE : View.VISIBLE);
                // The field named ownerAddressEt carries the building value (loudong); submitData
                // reads it back as loudong.
                ownerAddressEt.setText(d.getLoudong());
                danyuanIdEt.setText(d.getDanyuan());
                shiEt.setText(d.getFanghao());
                // Owner fields are filled only when landlord info is present; otherwise they stay
                // as they were.
                if (d.getLandlord_info() != null) {
                    ownerNameEt.setText(d.getLandlord_info().getLandlord_name());
                    ownerPhoneEt.setText(d.getLandlord_info().getLandlord_mobile());
                    certNumEt.setText(d.getLandlord_info().getCert_num());
                }
                // Only is_delegate 1 shows the owner block. Owner fields are still sent on submit
                // even while hidden.
                ownerInfoLl.setVisibility(d.getIs_delegate() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    void submitData() {
        String loudong = ownerAddressEt.getText().toString().trim(), danyuan = danyuanIdEt.getText().toString().trim(), shi = shiEt.getText().toString().trim();
        // Unit and all owner fields are optional here; only building and room block the save.
        if (TextUtils.isEmpty(loudong) || TextUtils.isEmpty(shi)) {
            showAlert("请填写楼栋和室号");
            return;
        }
        showDefaultLoading();
        // Owner name, phone and certificate number go as trimmed text, possibly empty.
        app.getHaofangtuoApi().saveZfData(houseId, loudong, danyuan, shi, ownerNameEt.getText().toString().trim(), ownerPhoneEt.getText().toString().trim(),
                certNumEt.getText().toString().trim(), new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                if (code == 0) {
                    // RESULT_OK tells the opening screen the save succeeded before this one
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { dismissLoading(); }
        });
    }

    protected void onRightClick() { submitData(); }
    protected void onBackClick() { finish(); }
    public void saveBitmap() { }

    /**
     * The dialog has only a positive button, which runs listener.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
}
