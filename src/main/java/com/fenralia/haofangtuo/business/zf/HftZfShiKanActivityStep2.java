/*
 * Collects the full rental survey and posts it to the server. All choices and typed values gather
 * in the single `data` bean. On open, initListeners pre-fills the form, preferring
 * `rejectDetailData` over `shikanInfoFromOther`, and selects outcome 1. The outcome buttons,
 * pickers and onQiandaoClick each write into `data` as they are used, and onSubmitClick copies the
 * text fields in last. Submission needs onQiandaoClick to have succeeded first, and for outcome 1
 * it also needs room number, area and price.
 */
package com.fenralia.haofangtuo.business.zf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.newhouse.SignVerificationCodeResultBean;
import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.fenralia.haofangtuo.api.zf.ZfShiKanPubDataBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.TimerButton;

/**
 * 租房实勘第二步：核对房源并签到定位，填写楼栋单元室号、面积、租金、户型装修朝向楼层、业主信息与验证码、备注后提交实勘结果。
 */
public class HftZfShiKanActivityStep2 extends BaseHftActivity {
    TextView rightTv, titlePageLabelTv, titleBackTv, protocolSelectedTv, reasonKantanTv, xiaoquNameTv, houseTypePicsTitleTv, houseOrientationDescTv, moreTv, otherReasonTv, hftFloorTv, icon3Tv, houseIsTrueTv, agentNameTv, houseTypeDescTv, qiandaoResultTv, icon2Tv, houseIsFalseTv, notHaveHouseTv, qiandaoBtn, inputNoteView, xiaoquAddressTv, more1Tv, tipTv, icon4Tv, houseZhuangxiuDescTv, icon1Tv, iv_right, iv_back, tv_not_have_house, house_is_false, tv_entrust_qiandao, tv_entrust_otherreason, house_is_true;
    Button submitBtn, protocolSelectedLv, btn_submit;
    EditText rentShihaoEt, rentAreaEt, rentPriceEt, commentEt, ownerCodeEt, rentDanyuanEt, rentLoudongEt, ownerNameEt, ownerMobileNumEt, recordEt;
    RelativeLayout llProtocolInfo, ownerCodeRl;
    ScrollView scrollView;
    CompseSquaredUpView propertyPicsList, indoorPicView, mandatePicView, plotTypePicView, producePicView, adjustmentPicView, idcardPicView;
    LinearLayout otherContextLly, content2Lly, protocolLayout, rootView, reasonRly;
    TimerButton getAuthCodeBtn;
    ToggleButton ownerSexSelect;
    ShikanInfoFromOther shikanInfoFromOther;
    /**
     * When present, this pre-fills the form and supplies the survey and house ids; it takes
     * precedence over shikanInfoFromOther.
     */
    ZfShiKanPubDataBean rejectDetailData;

    /**
     * The stored code is the list index plus one, so reordering an array changes the code sent for
     * each label.
     */
    private static final String[] HOUSE_TYPES = {"一室", "二室", "三室", "四室", "五室及以上"}, DECORATIONS = {"毛坯", "简装", "精装", "豪装"},
            TOWARDS = {"东", "南", "西", "北", "南北"};
    /**
     * A single request object for the whole screen; it is never replaced, so values set by earlier
     * clicks survive until submit.
     */
    private final ZfShiKanPubDataBean data = new ZfShiKanPubDataBean();

    void initListeners() {
        titlePageLabelTv.setText("租房实勘");
        rightTv.setVisibility(View.GONE);
        ZfShiKanPubDataBean from = rejectDetailData;
        if (from != null) {
            // The door plate goes into the rentLoudongEt field; the unit and room fields are left
            // empty on this path.
            rentLoudongEt.setText(from.getDoor_plate());
            rentAreaEt.setText(from.getSpace());
            rentPriceEt.setText(from.getPrice());
            ownerNameEt.setText(from.getOwner_name());
            ownerMobileNumEt.setText(from.getOwner_phone());
            commentEt.setText(from.getComment());
            xiaoquNameTv.setText(from.getLoupan_name());
            xiaoquAddressTv.setText(from.getLoupan_address());
            // Copying the ids makes the submission target the same survey and house as the
            // pre-fill source.
            data.setSurvey_id(from.getSurvey_id());
            data.setHouse_id(from.getHouse_id());
        } else if (shikanInfoFromOther != null) {
            xiaoquNameTv.setText(shikanInfoFromOther.getVillageName());
            xiaoquAddressTv.setText(shikanInfoFromOther.getVillageAddress());
            rentLoudongEt.setText(shikanInfoFromOther.getLouDong());
            rentDanyuanEt.setText(shikanInfoFromOther.getDanYuan());
            rentShihaoEt.setText(shikanInfoFromOther.getShiHao());
            ownerNameEt.setText(shikanInfoFromOther.getOwnerName());
            ownerMobileNumEt.setText(shikanInfoFromOther.getOwnerPhone());
            agentNameTv.setText(shikanInfoFromOther.getAgentName());
            data.setSurvey_id(shikanInfoFromOther.getSurveyId());
            data.setHouse_id(shikanInfoFromOther.getHouseId());
        }
        getAuthCodeBtn.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onClick() {
                String mobile = ownerMobileNumEt.getText().toString().trim();
                // Starting is allowed only when a mobile number is present, so an empty field
                // shows the alert instead of requesting a code.
                getAuthCodeBtn.setIsCanStart(!TextUtils.isEmpty(mobile));
                if (TextUtils.isEmpty(mobile)) showAlert("请填写业主手机号");
                else sendOwnerCode(mobile);
            }

            @Override
            public void onFinish() { }

            @Override
            public void onTiming(int leftTime) { }
        });
        // Outcome 1 is selected by default, so the detail section shows and the reason section
        // hides on first display.
        onHouseIsTrueClick();
    }

    private void sendOwnerCode(String mobile) {
        // The request carries the owner's mobile number together with the current user's id.
        app.getHaofangtuoApi().getSignVerificationCode(mobile, app.getUserInfo().getiUserID(), new HttpCallback<SignVerificationCodeResultBean>() {
            @Override
            public void onSuccess(int code, String msg, SignVerificationCodeResultBean r, HttpResult raw) {
                // A failure can arrive inside a successful response: a null body or an isSuccess
                // other than 1 resets the timer button so the user can ask for a code again.
                if (r == null || r.getIsSuccess() != 1) {
                    getAuthCodeBtn.reset();
                    showAlert(r == null ? msg : r.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                getAuthCodeBtn.reset();
                showAlert(msg);
            }
        });
    }

    /**
     * Records the outcome code, highlights only the chosen button, and swaps the detail section
     * for the reason section whenever the outcome is not 1.
     */
    private void selectSurveyResult(int result, TextView chosen) {
        data.setSurvey_result(result);
        for (TextView t : new TextView[]{houseIsTrueTv, houseIsFalseTv, notHaveHouseTv, otherReasonTv}) t.setSelected(t == chosen);
        content2Lly.setVisibility(result == 1 ? View.VISIBLE : View.GONE);
        reasonRly.setVisibility(result == 1 ? View.GONE : View.VISIBLE);
    }

    void onHouseIsTrueClick() { selectSurveyResult(1, houseIsTrueTv); }
    void onHouseIsFalseClick() { selectSurveyResult(2, houseIsFalseTv); }
    void onNotHaveHouseClick() { selectSurveyResult(3, notHaveHouseTv); }
    void onOtherReasonClick() { selectSurveyResult(4, otherReasonTv); }

    void onPickerClick(View view) {
        int id = view.getId();
        // The clicked view's id selects the option list; any other id, such as a floor row, has no
        // list and gets a hint to enter the floor through the building, unit and room fields.
        final String[] items = id == R.id.layout_house_type ? HOUSE_TYPES : id == R.id.layout_zhuangxiu ? DECORATIONS : id == R.id.layout_orientation ? TOWARDS : null;
        if (items == null) {
            showAlert("请在楼栋、单元、室号中填写房屋所在楼层");
            return;
        }
        new AlertDialog.Builder(this).setItems(items, (d, which) -> {
            // The branch is chosen by array identity. The stored value is the index plus one: for
            // example, picking "三室" at index 2 stores room_num 3.
            if (items == HOUSE_TYPES) {
                data.setRoom_num(which + 1);
                houseTypeDescTv.setText(items[which]);
            } else if (items == DECORATIONS) {
                data.setDecoration(which + 1);
                houseZhuangxiuDescTv.setText(items[which]);
            } else {
                data.setToward(which + 1);
                houseOrientationDescTv.setText(items[which]);
            }
        }).show();
    }

    void onQiandaoClick() {
        // Without a location fix nothing is recorded, and the check in onSubmitClick keeps
        // blocking submission.
        if (!app.hasLocation()) {
            showAlert("未获取到当前位置，请稍后再试");
            return;
        }
        data.setHas_dingwei(1);
        data.setLat(app.getLatitude());
        data.setLng(app.getLongitude());
        qiandaoResultTv.setText("已签到");
    }

    /**
     * Every text field is copied on each attempt whatever the outcome, so `data` always reflects
     * the form as it stands at submit.
     */
    void onSubmitClick() {
        data.setSpace(rentAreaEt.getText().toString().trim());
        data.setPrice(rentPriceEt.getText().toString().trim());
        data.setDoor_plate(rentLoudongEt.getText().toString().trim());
        data.setUnit_no(rentDanyuanEt.getText().toString().trim());
        data.setDoor_number(rentShihaoEt.getText().toString().trim());
        data.setOwner_name(ownerNameEt.getText().toString().trim());
        data.setOwner_phone(ownerMobileNumEt.getText().toString().trim());
        // A checked toggle stores 1 and an unchecked one stores 2.
        data.setOwner_sex(ownerSexSelect.isChecked() ? 1 : 2);
        data.setComment(commentEt.getText().toString().trim());
        data.setSurvey_conclusion(recordEt.getText().toString().trim());
        // Only outcome 1 requires room number, area and price. For example, outcome 2 with an
        // empty area skips this check.
        if (data.getSurvey_result() == 1 && (TextUtils.isEmpty(data.getSpace()) || TextUtils.isEmpty(data.getPrice()) || TextUtils.isEmpty(data.getDoor_number()))) {
            showAlert("请填写室号、面积与租金");
            return;
        }
        // Holds for every outcome: has_dingwei is set to 1 only by a successful onQiandaoClick.
        if (data.getHas_dingwei() != 1) {
            showAlert("请先签到");
            return;
        }
        showLoading();
        // The owner's verification code travels as a separate argument rather than inside `data`,
        // and it may be empty.
        app.getHaofangtuoApi().submitZfShiKan(data, ownerCodeEt.getText().toString().trim(), new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel r, HttpResult raw) {
                // Only code 0 closes the screen; any other code leaves the form open with the
                // server's message.
                if (code == 0) finish();
                else showAlert(msg);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideLoading(); }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    /**
     * Loading simply runs the form setup, including the pre-fill and the default outcome.
     */
    public void loadData() { initListeners(); }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showDialog(String title, String message, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showConfirmDialog(title, message, listenerYes, listenerNo); }
    public void showDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showDialog(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable) { showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable); }
    /**
     * Several messages are shown as one alert, one message per line.
     */
    public void showToast(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showConfirmDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void showLoading() { showDefaultLoading(); }
    public void hideLoading() { dismissLoading(); }
}
