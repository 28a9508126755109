/*
 * Screen where the user gives the building, unit and room of a second-hand house address,
 * prefilled from parcelable beans passed in the route extras. onCreate binds the views and
 * listeners, enables inputs according to choiceType, then restores earlier input from the beans.
 * Two checkboxes mark parts of the address as absent by writing the name "-1" into the beans and
 * disabling the matching inputs, and checking either one unchecks the other. On publish,
 * submitAddress moves the text into the beans and validates it, then verifyDuplicateHouse asks the
 * server for a duplicate check and, on success, returns the three beans as the activity result.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.ReturnSecondHandHouseBuildingNumberBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.HaofangCheckBox;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * des: 二手房推房添加详细地址
 *
 */
@Route(path = "/view/publish_detail_address")
@Instrumented
public class EsfPushAddressActivity extends BaseHftTitleActivity {

    /**
     * 0:有楼幢 1:无楼幢，有单元 2：无楼幢，无单元
     */

    @Autowired(name = "choice_type")
    int choiceType = -1;

    /**
     * 楼栋输入 input
     */
    private EditText buildNoEt;

    /**
     * 无栋号无单元号 checkbox
     */
    private HaofangCheckBox buildCheckBox;

    /**
     * 单元输入 input
     */
    private EditText unitNoEt;

    /**
     * 室号输入 input
     */
    private EditText roomNoEt;

    /**
     * 无单元无室号 checkbox
     */
    private HaofangCheckBox noBuildingCheckBox;

    /**
     * 楼栋
     */
    @Autowired(name = "build_data")
    ReturnSecondHandHouseBuildingNumberBean buildData;

    /**
     * 单元
     */
    @Autowired(name = "unit_data")
    ReturnSecondHandHouseBuildingNumberBean unitData;

    /**
     * 室号
     */
    @Autowired(name = "room_data")
    ReturnSecondHandHouseBuildingNumberBean roomData;

    /**
     * 是否已有楼盘 1:已有
     */
    @Autowired(name = "loupan_is_haved")
    int loupanIsHaved;

    /**
     * 楼盘是否被用户修改
     */
    @Autowired(name = "loupan_is_user_changed")
    boolean loupanIsUserChanged;

    /**
     * 房主号码
     */

    @Autowired(name = "owner_phone")
    String ownerPhone;

    /**
     * Defaults to -1 when the extra is absent, and is sent as a decimal string, for example "-1",
     * as the first argument of the duplicate-house check.
     */
    @Autowired(name = "building_number_choice_position_xiaoqu")
    int buildingNumberChoicePosition = -1;

    /**
     * 发布任务类型
     */
    @Autowired(name = "seconderHandHousePublishJobType")
    int publishJobType;

    /**
     * 发布按钮
     */
    private Button publishButton;

    @Override
    protected String getTitleText() {
        return getString(R.string.choice_detail_address);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_push_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Views and listeners must be set up before the restore step, because the restore step
        // uses the views and its setChecked(true) calls rely on these listeners to write "-1" into
        // the beans and disable the inputs.
        getListParamBuilder();
        fillFromBuildingData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * 初始化控件及监听
     */
    private void getListParamBuilder() {
        buildNoEt = (EditText) findViewById(R.id.build_no_et);
        buildCheckBox = (HaofangCheckBox) findViewById(R.id.buildding_cb);
        unitNoEt = (EditText) findViewById(R.id.uint_no_et);
        roomNoEt = (EditText) findViewById(R.id.room_no_et);
        noBuildingCheckBox = (HaofangCheckBox) findViewById(R.id.buildding_nucb);
        publishButton = (Button) findViewById(R.id.address_publish_btn);

        // Each touch listener returns false so the touch still reaches the EditText and focuses
        // it; the listener only logs an analytics event.
        buildNoEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                StatisHelper.onEventPa("ESF_CLICK_DZXZ_LD");
                return false;
            }
        });
        unitNoEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                StatisHelper.onEventPa("ESF_CLICK_DZXZ_DY");
                return false;
            }
        });
        roomNoEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                StatisHelper.onEventPa("ESF_CLICK_DZXZ_SH");
                return false;
            }
        });

        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfPushAddressActivity.class);
                submitAddress();
            }
        });

        buildCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StatisHelper.onEventPa("ESF_CLICK_JTDZ_DD");
                // Creates empty beans on demand so setAutoCheck can write to them without null
                // checks, since route extras may leave them null.
                if (buildData == null) {
                    buildData = new ReturnSecondHandHouseBuildingNumberBean();
                }
                if (unitData == null) {
                    unitData = new ReturnSecondHandHouseBuildingNumberBean();
                }
                setAutoCheck(isChecked);

            }
        });

        noBuildingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                StatisHelper.onEventPa("ESF_CLICK_JTDZ_BS");
                // Same guarantee for updateUnitInputs, which writes to the unit and room beans.
                if (unitData == null) {
                    unitData = new ReturnSecondHandHouseBuildingNumberBean();
                }
                if (roomData == null) {
                    roomData = new ReturnSecondHandHouseBuildingNumberBean();
                }
                updateUnitInputs(isChecked);
            }
        });

        // The default of -1, or any other value, matches no case, so every input stays enabled and
        // nothing takes focus.
        switch (choiceType) {
            case 0://有楼幢

                buildNoEt.requestFocus();
                break;
            case 1://无楼幢有单元

                // Type 1 locks the building input and its checkbox; type 2 also locks the unit
                // input and the no-room checkbox, leaving only the room field.
                buildCheckBox.setEnabled(false);
                buildNoEt.setEnabled(false);
                unitNoEt.requestFocus();

                break;
            case 2://无楼幢无单元

                buildCheckBox.setEnabled(false);
                noBuildingCheckBox.setEnabled(false);
                buildNoEt.setEnabled(false);
                unitNoEt.setEnabled(false);
                roomNoEt.requestFocus();

                break;
        }

    }

    /**
     * 恢复上次输入地址
     */
    private void fillFromBuildingData() {

        // A house that already exists (1) and that the user did not change gets no restore, so the
        // fields start empty.
        if (loupanIsHaved == 1 && !loupanIsUserChanged) {
            return;
        }

        //楼栋
        if (buildData != null) {

            // An empty building name ends the whole restore, so the unit and room are not refilled
            // even if their beans hold names.
            if (TextUtils.isEmpty(buildData.getName())) {
                return;
            } else if (buildData.getName().equals("-1")) {
                // Checking the box runs setAutoCheck(true) through the listener, which also sets
                // the unit bean's name to "-1" and clears the unit field.
                buildCheckBox.setChecked(true);
            } else {
                buildNoEt.setText(buildData.getName());
            }

        }
        //单元
        if (unitData != null) {
            if (TextUtils.isEmpty(unitData.getName())) {
                unitNoEt.setText(null);
            } else if (!unitData.getName().equals("-1")) {
                unitNoEt.setText(unitData.getName());
            }
        }

        //室号
        if (roomData != null) {
            if (TextUtils.isEmpty(roomData.getName())) {
                // An empty room name returns and leaves the room field blank.
                return;
            } else if (roomData.getName().equals("-1")) {
                noBuildingCheckBox.setChecked(true);
            } else {
                roomNoEt.setText(roomData.getName());
            }
        }
    }

    /**
     * 勾选无栋号时取消无室号勾选，栋号、单元号置为"-1"并禁用输入；取消勾选时恢复输入
     */
    private void setAutoCheck(boolean isChecked) {
        // Requires buildData and unitData to be non-null, which the checkbox listener ensures
        // before calling.
        if (isChecked) {
            noBuildingCheckBox.setChecked(false);
            buildData.setName("-1");
            buildNoEt.setEnabled(false);
            buildNoEt.setHint("无栋号");
            buildNoEt.setText(null);
            unitData.setName("-1");
            unitNoEt.setHint("无单元号");
            unitNoEt.setEnabled(false);
            unitNoEt.setText(null);
        } else {
            // Unchecking resets the names to "" rather than to their earlier values, so the user
            // must type the building again before publishing.
            buildData.setName("");
            unitData.setName("");
            buildNoEt.setHint("请输入栋号");
            buildNoEt.setText(null);
            unitNoEt.setHint("请输入单元号");
            unitNoEt.setText(null);
            unitNoEt.setEnabled(true);
            buildNoEt.setEnabled(true);
        }
    }

    /**
     * 勾选无室号时取消无栋号勾选，单元号、室号置为"-1"并禁用输入；取消勾选时恢复输入
     */
    private void updateUnitInputs(boolean isChecked) {
        // Requires unitData and roomData to be non-null, which the checkbox listener ensures
        // before calling.
        if (isChecked) {
            buildCheckBox.setChecked(false);
            roomData.setName("-1");
            unitData.setName("-1");
            unitNoEt.setHint("无单元号");
            roomNoEt.setHint("无室号");
            roomNoEt.setText(null);
            unitNoEt.setText(null);
            unitNoEt.setEnabled(false);
            roomNoEt.setEnabled(false);
        } else {
            buildCheckBox.setEnabled(true);
            unitData.setName("");
            roomData.setName("");
            unitNoEt.setHint("请输入单元号");
            roomNoEt.setHint("请输入室号");
            roomNoEt.setText(null);
            unitNoEt.setText(null);
            unitNoEt.setEnabled(true);
            roomNoEt.setEnabled(true);
        }
    }

    //提交详细地址数据
    private void submitAddress() {
        StatisHelper.onEventPa("ESF_CLICK_JTDZ_WC");
        // The building is resolved in this order: typed text wins, then a checked no-building box
        // (its bean already holds "-1"), then a locked input for choiceType 1 or 2; anything else
        // stops with an alert.
        if (!TextUtils.isEmpty(buildNoEt.getText().toString())) {
            if (buildData == null) {
                buildData = new ReturnSecondHandHouseBuildingNumberBean();
            }
            buildData.setName(buildNoEt.getText().toString());
        } else if (buildCheckBox.isChecked()) {//无栋号

        } else if (choiceType == 1 || choiceType == 2) {//楼栋输入已禁用：保留已选楼栋，没有则为无楼幢
            // Example: with choiceType 2 and no building extra, a new bean is created and named
            // "-1"; a name that came from the extras is kept.
            if (buildData == null) {
                buildData = new ReturnSecondHandHouseBuildingNumberBean();
            }
            if (TextUtils.isEmpty(buildData.getName())) {
                buildData.setName("-1");
            }
        } else {
            // Both branches show the same alert and return, so an empty building input is rejected
            // whatever the bean holds.
            if (buildData != null && TextUtils.isEmpty(buildData.getName())) {
                showAlert("请输入楼栋");
                return;
            } else {
                showAlert("请输入楼栋");
                return;
            }
        }
        // The unit is never required. An empty field stores "", which also replaces a "-1" that
        // either checkbox wrote earlier.
        if (unitData == null) {
            unitData = new ReturnSecondHandHouseBuildingNumberBean();
        }
        if (!TextUtils.isEmpty(unitNoEt.getText().toString())) {
            unitData.setName(unitNoEt.getText().toString());
        } else {
            unitData.setName("");
        }
        // The room follows the building's rules but has no choiceType fallback, so it must be
        // typed or marked absent.
        if (!TextUtils.isEmpty(roomNoEt.getText().toString())) {
            if (roomData == null) {
                roomData = new ReturnSecondHandHouseBuildingNumberBean();
            }
            roomData.setName(roomNoEt.getText().toString());
        } else if (noBuildingCheckBox.isChecked()) {//无室号

        } else {
            if (roomData != null && TextUtils.isEmpty(roomData.getName())) {
                showAlert("请输入室号");
                return;
            } else {
                showAlert("请输入室号");
                return;
            }
        }

        // This is reached only when both the building and the room are given either as text or
        // through a checked box, or the choice type disables the building input.
        verifyDuplicateHouse(publishJobType);
    }

    /**
     * 检查房源是否重复，通过后带回地址数据并关闭页面
     */
    private void verifyDuplicateHouse(int jobType) {
        // The loading indicator is dismissed in both callbacks below, on success and on failure.
        showDefaultLoading();
        // By this point all three beans are non-null: each accepted branch above either creates
        // its bean or relies on the one the checkbox listener created, so the getName calls cannot
        // hit a null bean.
        app.getHaofangtuoApi().checkDulplicateHouse(String.valueOf(buildingNumberChoicePosition), buildData.getName(), unitData.getName(), roomData.getName(), ownerPhone, jobType, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel result, HttpResult object) {
                handleSuccess(code, msg, result, object);
            }

            // Returns the beans under the same keys the screen reads them from, so the caller can
            // read them back with its own keys and pass them in again later.
            public void handleSuccess(int code, String msg, BaseModel result, HttpResult object) {
                dismissLoading();
                Intent intent = new Intent();
                intent.putExtra("build_data", buildData);
                intent.putExtra("room_data", roomData);
                intent.putExtra("unit_data", unitData);
                // RESULT_OK is set only after the server accepts the address; a failure leaves the
                // screen open with the input intact.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                dismissLoading();
                // Shows the server's message, and the user can press publish again to retry.
                showAlert(msg);
            }
        });
    }

}
