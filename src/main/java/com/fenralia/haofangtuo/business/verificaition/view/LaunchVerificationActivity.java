/*
 * Collects a second-hand verification request. The user picks a building through a house picker
 * opened for a result, fills in building, unit, room, price and owner details, may request a
 * verification code for the owner's mobile, and ticks the protocol before launching. onLaunchClick
 * checks the inputs in a fixed order and shows only the first problem. It then sends the request
 * behind a loading dialog and, on success, opens the survey list and closes. When limitBean is
 * present, its monthly used and remaining counts are shown as a tip.
 */
package com.fenralia.haofangtuo.business.verificaition.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.api.newhouse.SignVerificationCodeResultBean;
import com.fenralia.haofangtuo.api.secondary.SecondaryShiKanLimitBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.IconTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.TimerButton;

/**
 * 发起二手房验房：选择房源（楼盘），填写楼栋单元室号、售价与业主信息（含短信验证码），同意协议后发起；显示本月可发起次数。
 */
public class LaunchVerificationActivity extends BaseHftActivity {
    TextView titlePageLabel, titleBackTv, rightTv, loupanAddressView, inputNoteView, noteContentView3, launchButton, loupanNameView, protocolSelectedView, noteContentView1, houseSelectView, tipsView, pageLabel;
    EditText houseNumEdit, ownerNameEdit, buildingNumEdit, housePriceEdit, ownerMobileEdit, ownerCodeEdit, unitNumEdit;
    Button protocolSelectButton;
    TimerButton authCodeButton;
    IconTextView plotInfoIcon;
    LinearLayout rootLayout;
    RelativeLayout ownerCodeLayout, protocolInfoLayout;
    ToggleButton ownerSexToggle;
    SecondaryShiKanLimitBean limitBean;
    App appComponent;

    private static final int PICK_HOUSE = 1;
    /**
     * 0 means no house has been picked; only a successful picker result sets it, and launching
     * checks it first.
     */
    private int loupanId;

    void setupViews() {
        titlePageLabel.setText("发起验房");
        rightTv.setVisibility(View.GONE);
        if (limitBean != null) tipsView.setText("本月已发起" + limitBean.getSurvey_count() + "次，剩余" + limitBean.getLast_count() + "次");
        // The protocol button's selected state is the agreement flag that onLaunchClick requires.
        protocolSelectButton.setOnClickListener(v -> protocolSelectButton.setSelected(!protocolSelectButton.isSelected()));
        authCodeButton.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onClick() {
                String mobile = ownerMobileEdit.getText().toString().trim();
                // The button is told it may start only when a mobile was entered; in the empty
                // case it shows an alert and sends nothing.
                authCodeButton.setIsCanStart(!TextUtils.isEmpty(mobile));
                if (TextUtils.isEmpty(mobile)) {
                    showAlert("请填写业主手机号");
                    return;
                }
                app.getHaofangtuoApi().getSignVerificationCode(mobile, app.getUserInfo().getiUserID(), new HttpCallback<SignVerificationCodeResultBean>() {
                    @Override
                    public void onSuccess(int code, String msg, SignVerificationCodeResultBean r, HttpResult raw) {
                        // Only isSuccess 1 counts as sent. Otherwise the button is reset and the
                        // reply's own message is shown, or the envelope's msg when the reply is
                        // null.
                        if (r == null || r.getIsSuccess() != 1) {
                            authCodeButton.reset();
                            showAlert(r == null ? msg : r.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        authCodeButton.reset();
                        showAlert(msg);
                    }
                });
            }

            @Override
            public void onFinish() { }

            @Override
            public void onTiming(int leftTime) { }
        });
    }

    /**
     * The owner's mobile typed so far is passed to the picker, and the result comes back in
     * onActivityResult under PICK_HOUSE.
     */
    void onHouseSelectClick() { PaRouter.buildRouter("houseSelectorList", this).putString("mobile", ownerMobileEdit.getText().toString().trim()).startActivityForResult(PICK_HOUSE); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, a cancelled pick or a missing intent leave the current
        // selection unchanged.
        if (requestCode == PICK_HOUSE && resultCode == RESULT_OK && data != null) {
            // A result without loupan_id yields 0, which onLaunchClick treats as no house picked.
            loupanId = data.getIntExtra("loupan_id", 0);
            loupanNameView.setText(data.getStringExtra("loupan_name"));
            loupanAddressView.setText(data.getStringExtra("loupan_address"));
            houseSelectView.setText(data.getStringExtra("loupan_name"));
        }
    }

    void onInfoClick() { showAlert(noteContentView1.getText().toString()); }

    void onLaunchClick() {
        String building = buildingNumEdit.getText().toString().trim(), unit = unitNumEdit.getText().toString().trim(), room = houseNumEdit.getText().toString().trim();
        String owner = ownerNameEdit.getText().toString().trim(), mobile = ownerMobileEdit.getText().toString().trim(), price = housePriceEdit.getText().toString().trim();
        // Unit and the verification code are optional, while building, room, owner, mobile and
        // price must be non-empty after trimming.
        if (loupanId == 0) showAlert("请选择房源");
        else if (TextUtils.isEmpty(building) || TextUtils.isEmpty(room) || TextUtils.isEmpty(owner) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(price)) showAlert("请填写完整的房源与业主信息");
        else if (!protocolSelectButton.isSelected()) showAlert("请先同意验房协议");
        else {
            onShow();
            // The sex toggle maps checked to 1 and unchecked to 2.
            app.getHaofangtuoApi().launchEsfVerification(loupanId, building, unit, room, price, owner, ownerSexToggle.isChecked() ? 1 : 2, mobile, ownerCodeEdit.getText().toString().trim(), new HttpCallback<BaseModel>() {
                @Override
                public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                    // Only code 0 counts as success. Any other code, even inside onSuccess, shows
                    // the server's message and keeps the form for editing.
                    if (code == 0) {
                        PaRouter.buildRouter("mySurveyViewController", LaunchVerificationActivity.this).start();
                        finish();
                    } else {
                        showAlert(msg);
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

                @Override
                public void onFinal() { onHide(); }
            });
        }
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void onShow() { showDefaultLoading(); }
    public void onHide() { dismissLoading(); }

}
