/*
 * Runs the second step of a second-hand house survey. initViews prefills the form from
 * shikanInfoFromOther and sets up the picture limits and the owner SMS code button. The picker and
 * result handlers fill one SecondaryShikanPubDataBean, onActivityResult stores uploaded pictures,
 * and onSubmitClicked copies the text fields into it, checks them and posts it. Location sign-in
 * must happen before submit, because the latitude it stores is what the submit check looks for.
 * The bean from step one is reused when given, though initViews then selects the true result.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.newhouse.SignVerificationCodeResultBean;
import com.fenralia.haofangtuo.api.secondary.PubPicLimitData;
import com.fenralia.haofangtuo.api.secondary.PublishHouseImageBean;
import com.fenralia.haofangtuo.api.secondary.SecondaryShikanPubDataBean;
import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.widget.IconTextView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.ACGridView;
import com.melbetor.android.library.widget.TimerButton;

import java.util.stream.IntStream;

/**
 * 二手房实勘第二步：签到定位，填写楼栋单元室号、面积、售价、建成年代、房源标题与描述、业主信息与短信验证码，勾选协议后提交实勘结果。
 */
public class HftSecondaryShiKanActivityStep2 extends BaseHftActivity {
    TextView rightTv, titlePageLabelTv, titleBackTv, floorTv, icon1Tv, plotNameTv, nameXuantianTv, notHaveHouseTv, houseTypeDescTv, phoneXuantianTv, fangyuanDescTv, sensitiveWordTv, icon3Tv, houseStatusDescTv, qiandaoBtn, more1Tv, xiaoquAddressTv, inputNoteTv, titleSensitiveWordTv, moreTv, titleDescCountTv, houseIsFalseTv, icon2Tv, otherReasonTv, agentNameTv, uploadImageTitleTv, qiandaoResultTv, fangyuanDescCountTv, houseIsTureTv;
    EditText rentAreaEt, shihaoEt, loudongEt, sailPriceEt, verificationCodeEt, recordEt, ownerMobileEt, jgYearEt, danyuanEt, ownerNameEt, titleDescEt;
    Button submitBtn;
    ACGridView labelGv;
    LinearLayout houseInfoLly, otherContextLly, reasonRly, verificationCodeLly, content2Lly, rootLly;
    ToggleButton sexSelectTb;
    TimerButton authCodeBtn;
    CheckBox codeIsRightCb, protocolSelectedCb;
    ScrollView scrollView;
    IconTextView addPicItv;
    RelativeLayout protocolInfoRl;
    SecondaryShikanPubDataBean shikanPubDataBean;
    ShikanInfoFromOther shikanInfoFromOther;

    private static final String[] ROOMS = {"1室", "2室", "3室", "4室", "5室"}, HALLS = {"0厅", "1厅", "2厅", "3厅"}, KINDS = {"住宅", "公寓", "别墅"},
            DECORATIONS = {"毛坯", "简装", "精装", "豪装"}, TOWARDS = {"东", "南", "西", "北", "南北"};
    private static final int TOP_FLOOR = 60;
    private SecondaryShikanPubDataBean data;
    private final PublishHouseImageBean images = new PublishHouseImageBean();

    void initViews() {
        titlePageLabelTv.setText("二手房实勘");
        rightTv.setVisibility(View.GONE);
        // Reusing step one's bean keeps anything it already set; without one a fresh bean is used,
        // so later setters never hit null.
        data = shikanPubDataBean == null ? new SecondaryShikanPubDataBean() : shikanPubDataBean;
        if (shikanInfoFromOther != null) {
            plotNameTv.setText(shikanInfoFromOther.getVillageName());
            xiaoquAddressTv.setText(shikanInfoFromOther.getVillageAddress());
            loudongEt.setText(shikanInfoFromOther.getLouDong());
            danyuanEt.setText(shikanInfoFromOther.getDanYuan());
            shihaoEt.setText(shikanInfoFromOther.getShiHao());
            ownerNameEt.setText(shikanInfoFromOther.getOwnerName());
            ownerMobileEt.setText(shikanInfoFromOther.getOwnerPhone());
            agentNameTv.setText(shikanInfoFromOther.getAgentName());
            data.setHouse_id(shikanInfoFromOther.getHouseId());
            // The survey id arrives as a string and is stored as an int; an empty id leaves the
            // bean's value unchanged.
            if (!TextUtils.isEmpty(shikanInfoFromOther.getSurveyId())) data.setSurvey_id(Integer.parseInt(shikanInfoFromOther.getSurveyId()));
        }
        // Checked means gender 1; onSubmitClicked writes 2 for unchecked.
        sexSelectTb.setChecked(data.getOwner_gender() == 1);
        PubPicLimitData picLimit = new PubPicLimitData(); // the survey's picture limits, as SurveySupplementActivity's defaults
        picLimit.setiIndoorLowerBound(5);
        picLimit.setiIndoorUpperBound(30);
        picLimit.setiRoomTypeLowerBound(1);
        picLimit.setiRoomTypeUpperBound(3);
        picLimit.setiCommunityLowerBound(3);
        picLimit.setiCommunityUpperBound(9);
        picLimit.setiPropertyUpperBound(1);
        // The upload screen receives these limits inside images when onUploadImageClicked opens
        // it.
        images.setmPubPicLimitData(picLimit);
        authCodeBtn.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onClick() {
                String mobile = ownerMobileEt.getText().toString().trim();
                // An empty number tells the timer button not to start its countdown, and an alert
                // then asks for the number.
                authCodeBtn.setIsCanStart(!TextUtils.isEmpty(mobile));
                if (TextUtils.isEmpty(mobile)) {
                    showAlert("请填写业主手机号");
                    return;
                }
                // The code request carries the owner's number and the signed-in user's id.
                app.getHaofangtuoApi().getSignVerificationCode(mobile, app.getUserInfo().getiUserID(), new HttpCallback<SignVerificationCodeResultBean>() {
                    @Override
                    public void onSuccess(int code, String msg, SignVerificationCodeResultBean r, HttpResult raw) {
                        // A null body, or isSuccess other than 1, counts as failure: the countdown
                        // is reset so the user can ask again.
                        if (r == null || r.getIsSuccess() != 1) {
                            authCodeBtn.reset();
                            showAlert(r == null ? msg : r.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        authCodeBtn.reset();
                        showAlert(msg);
                    }
                });
            }

            @Override
            public void onFinish() { }

            @Override
            public void onTiming(int leftTime) { }
        });
        // Starts with the true result selected, which shows the house-details section.
        onHouseIsTureClicked();
    }

    /**
     * Stores the result code and highlights only the chosen option; 1 shows the details section
     * and hides the reason row, while 2 to 4 do the opposite.
     */
    private void setResult(int result, TextView chosen) {
        data.setSurvey_result(result);
        for (TextView t : new TextView[]{houseIsTureTv, houseIsFalseTv, notHaveHouseTv, otherReasonTv}) t.setSelected(t == chosen);
        content2Lly.setVisibility(result == 1 ? View.VISIBLE : View.GONE);
        reasonRly.setVisibility(result == 1 ? View.GONE : View.VISIBLE);
    }

    void onHouseIsTureClicked() { setResult(1, houseIsTureTv); }
    void onHouseIsFalseClicked() { setResult(2, houseIsFalseTv); }
    void onNotHaveHouseClicked() { setResult(3, notHaveHouseTv); }
    void onOtherReasonClicked() { setResult(4, otherReasonTv); }
    void onProtocolClicked() { protocolSelectedCb.setChecked(!protocolSelectedCb.isChecked()); }

    /**
     * Shows a plain list dialog; the listener gets the tapped index, which callers chain into the
     * next pick.
     */
    private void pick(String[] items, DialogInterface.OnClickListener picked) { new AlertDialog.Builder(this).setItems(items, picked).show(); }

    void onItemClicked(View view) {
        int id = view.getId();
        if (id == R.id.layout_house_type) {
            // Rooms are stored as index + 1 because the list starts at 1室, and halls as the index
            // because it starts at 0厅; picking 2室 then 1厅 stores 2 and 1.
            pick(ROOMS, (d, room) -> pick(HALLS, (d2, hall) -> {
                data.setRoom_num(room + 1);
                data.setHall_num(hall);
                houseTypeDescTv.setText(ROOMS[room] + HALLS[hall]);
            }));
        } else if (id == R.id.layout_house_status_wrap) {
            // Three dialogs in a row ask for type, decoration and facing; nothing is saved unless
            // the last one is picked.
            pick(KINDS, (d, kind) -> pick(DECORATIONS, (d2, decoration) -> pick(TOWARDS, (d3, toward) -> {
                // Each code is the list index + 1, so 住宅, 毛坯 and 东 are all 1.
                data.setHouse_type(kind + 1);
                data.setDecoration(decoration + 1);
                data.setToward(toward + 1);
                houseStatusDescTv.setText(KINDS[kind] + " " + DECORATIONS[decoration] + " " + TOWARDS[toward]);
            })));
        } else if (id == R.id.hft_floor_wrap) {
            // The total-floor list starts at the chosen floor, so the total can never be below it.
            // Picking 第5层 gives floor 4, the second list runs from 共5层 to 共60层, and picking its
            // third entry gives more 2 and a total of 4 + 1 + 2 = 7.
            pick(IntStream.rangeClosed(1, TOP_FLOOR).mapToObj(f -> "第" + f + "层").toArray(String[]::new), (d, floor) ->
                    pick(IntStream.rangeClosed(floor + 1, TOP_FLOOR).mapToObj(f -> "共" + f + "层").toArray(String[]::new), (d2, more) -> {
                        data.setCurrent_floor(floor + 1);
                        data.setTotal_floor(floor + 1 + more);
                        floorTv.setText(data.getCurrent_floor() + "/" + data.getTotal_floor() + "层");
                    }));
        } else {
            // Any other row only requests focus for itself.
            view.requestFocus();
        }
    }

    void onUploadImageClicked() {
        // onActivityResult checks for request code 2001; images goes along so the upload screen
        // starts from the pictures already chosen and the limits set in initViews.
        ARouter.getInstance().build("/view/publishHouseUploadImg").withInt("extraUploadType", 1).withParcelable("extraUploadBean", images).navigation(this, 2001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Results for other request codes, or uploads not ending in RESULT_OK, are ignored and the
        // current pictures stay.
        if (resultCode == RESULT_OK && requestCode == 2001) {
            PublishHouseImageBean extraData = result.getParcelableExtra("extraUploadBean");
            if (extraData != null) {
                // Pictures are kept both in images, for reopening the upload screen, and in data,
                // for submission; group photos become survey_pics.
                images.setIndoor_pics(extraData.getIndoor_pics());
                images.setHouse_pics(extraData.getHouse_pics());
                images.setPlot_pics(extraData.getPlot_pics());
                images.setGroup_photo_pics(extraData.getGroup_photo_pics());
                data.setIndoor_pics(extraData.getIndoor_pics());
                data.setHouse_pics(extraData.getHouse_pics());
                data.setPlot_pics(extraData.getPlot_pics());
                data.setSurvey_pics(extraData.getGroup_photo_pics());
                int count = 0;
                // Counts pictures across the four lists, treating a null list as 0; 3 indoor and 2
                // plot pictures show "5张".
                for (java.util.List<?> pics : new java.util.List<?>[]{data.getIndoor_pics(), data.getHouse_pics(), data.getPlot_pics(), data.getSurvey_pics()}) count += pics == null ? 0 : pics.size();
                uploadImageTitleTv.setText(count + "张");
            }
        }
    }

    void onQiandaoClicked() {
        // Sign-in needs a known location; without one nothing is stored, and the submit check will
        // still ask for sign-in.
        if (!app.hasLocation()) {
            showAlert("未获取到当前位置，请稍后再试");
            return;
        }
        data.setLat(app.getLatitude());
        data.setLng(app.getLongitude());
        qiandaoResultTv.setText("已签到");
    }

    void onSubmitClicked() {
        // All fields are copied into data before any check, so a rejected submit still leaves the
        // latest input in the bean.
        data.setDoor_plate(loudongEt.getText().toString().trim());
        data.setUnit_no(danyuanEt.getText().toString().trim());
        data.setDoor_number(shihaoEt.getText().toString().trim());
        data.setSpace(rentAreaEt.getText().toString().trim());
        data.setTotal_price(sailPriceEt.getText().toString().trim());
        data.setBuilding_year(jgYearEt.getText().toString().trim());
        data.setTitle(titleDescEt.getText().toString().trim());
        data.setDescription(recordEt.getText().toString().trim());
        data.setOwner_name(ownerNameEt.getText().toString().trim());
        data.setOwner_phone(ownerMobileEt.getText().toString().trim());
        data.setOwner_gender(sexSelectTb.isChecked() ? 1 : 2);
        data.setAuth_code(verificationCodeEt.getText().toString().trim());
        data.setAccept_agreement(protocolSelectedCb.isChecked() ? 1 : 0);
        // Room number, area and price are required only for the true result; other results skip
        // this check.
        if (data.getSurvey_result() == 1 && (TextUtils.isEmpty(data.getDoor_number()) || TextUtils.isEmpty(data.getSpace()) || TextUtils.isEmpty(data.getTotal_price()))) {
            showAlert("请填写室号、面积与售价");
        } else if (TextUtils.isEmpty(data.getLat())) {
            // An empty latitude means onQiandaoClicked has not stored a location yet.
            showAlert("请先签到");
        } else if (!protocolSelectedCb.isChecked()) {
            // The agreement box must be ticked, even though its state was already written to
            // accept_agreement above.
            showAlert("请先同意实勘协议");
        } else {
            showDefaultLoading();
            app.getHaofangtuoApi().submitSecondaryShiKan(data, new HttpCallback<BaseModel>() {
                @Override
                public void onSuccess(int code, String msg, BaseModel r, HttpResult raw) {
                    // Only code 0 closes the screen; any other code keeps the form open and shows
                    // the server's message.
                    if (code == 0) finish();
                    else showAlert(msg);
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

                // onFinal clears the loading indicator after either outcome, by way of
                // onDataLoaded.
                @Override
                public void onFinal() { onDataLoaded(); }
            });
        }
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }
    public void onDataLoaded() { dismissLoading(); }

    /**
     * Joins the messages one per line into a single alert.
     */
    public void showMessages(int a, String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    /**
     * Shows a titled dialog whose OK button runs the given listener.
     */
    public void showAlert(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showLoading() { showDefaultLoading(); }
}
