/*
 * Runs the form that publishes a second-hand house listing. On creation it binds views and click
 * handlers and fetches per-city publish limits, whose flags decide which inputs are required. The
 * user picks an estate through a search page (request code 8) and a building, unit and room
 * through a result with request code 1; each result fills the inherited houseData request object
 * and the on-screen labels, and a new estate wipes the previous building selection. After a
 * building pick the listing is checked for duplicates on the server. Tapping publish runs
 * validateInput, which copies the typed values into houseData, then sends it and opens the success
 * page.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseBaseBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseBuildingNumberBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHousePubLimitData;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.business.pub.util.UrlUtil;
import com.fenralia.haofangtuo.business.secondhandhouse.model.EsfPushSuccessBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PhoneUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 二手房源发布
 */

public class HftSecondhandHousePublishActivity extends BaseSecondhandHouseActivity {
    /**
     * Labels of the supplement rows (property right, house description, verification, proxy),
     * looked up in initViews.
     */
    TextView propertyRightStateTv;
    TextView houseDescribeStateTv;
    TextView verificationStateTv;
    TextView houseDescribeBrokerageTv;
    TextView propertyRightBrokerageTv;
    TextView verificationBrokerageTv;
    TextView supplementTip;
    TextView updateProxyBrokerageTv;
    TextView proxyStateTv;

    /**
     * Clickable supplement rows; verificationRly and propertyRightRly are routed to onIconClick in
     * bindListeners.
     */
    RelativeLayout verificationRly;
    RelativeLayout houseDescribeRly;
    RelativeLayout updateProxyRly;
    RelativeLayout propertyRightRly;

    /**
     * The esf section of the publish limits, set when loadPubLimit succeeds with a body;
     * validateInput reads the same section through pubLimitData instead.
     */
    private SecondHandHouseBaseBean esfLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be looked up before bindListeners, which null-checks each one. loadPubLimit
        // then starts the request for required-field flags, and bindEstateClick adds the estate
        // guard to the building text.
        initViews();
        bindListeners();
        initPage();
        loadPubLimit();

        //绑定楼栋号点击事件
        bindEstateClick();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secondhand_house_publish;
    }

    /**
     * Looks up every view by id and stores it, mostly into fields inherited from the base
     * activity. A lookup that finds no view leaves null, which bindListeners tolerates by skipping
     * that listener.
     */
    void initViews() {
        titlePageLabelTv = (TextView) findViewById(R.id.title_pagelabel_tv);
        propertyRightIconTv = (TextView) findViewById(R.id.supplement_building_property_right_icon);
        estateAddressTv = (TextView) findViewById(R.id.housing_estate_address_tv);
        rightTv = (TextView) findViewById(R.id.right_tv);
        roomAreaView = (PaBasicInputView) findViewById(R.id.room_area_lly);
        propertyRightQuestionTv = (TextView) findViewById(R.id.supplement_building_property_right_question_icon);
        verificationQuestionTv = (TextView) findViewById(R.id.supplement_verification_question_icon);
        buildingNumberView = (PaBasicInputView) findViewById(R.id.building_number_rly);
        ownerPhoneView = (PaBasicInputView) findViewById(R.id.homeowners_phone_lly);
        updateProxyIconTv = (TextView) findViewById(R.id.update_proxy_icon);
        updateProxyQuestionTv = (TextView) findViewById(R.id.update_proxy_question_icon);
        titleBackTv = (TextView) findViewById(R.id.title_back_tv);
        unitNumberView = (PaBasicInputView) findViewById(R.id.unit_number_rly);
        roomPriceView = (PaBasicInputView) findViewById(R.id.room_price_lly);
        roomNumberView = (PaBasicInputView) findViewById(R.id.room_number_rly);
        verificationIconTv = (TextView) findViewById(R.id.supplement_verification_icon);
        houseDescribeIconTv = (TextView) findViewById(R.id.supplement_house_describe_icon);
        houseDescribeQuestionTv = (TextView) findViewById(R.id.supplement_house_describe_question_icon);
        estateLayout = (LinearLayout) findViewById(R.id.housing_estate_lly);
        ownerNameView = (PaBasicInputView) findViewById(R.id.home_owners_lly);
        estateTv = (TextView) findViewById(R.id.housing_estate_tv);
        estateIconTv = (TextView) findViewById(R.id.housing_estate_icon);
        estateLabelTv = (TextView) findViewById(R.id.housing_estate_label);
        propertyRightStateTv = (TextView) findViewById(R.id.supplement_building_property_state_tv);
        houseDescribeStateTv = (TextView) findViewById(R.id.supplement_house_describe_state_tv);
        verificationStateTv = (TextView) findViewById(R.id.supplement_verification_state_tv);
        houseDescribeBrokerageTv = (TextView) findViewById(R.id.supplement_house_describe_brokerage_tv);
        propertyRightBrokerageTv = (TextView) findViewById(R.id.supplement_building_property_brokerage_tv);
        verificationBrokerageTv = (TextView) findViewById(R.id.supplement_verification_brokerage_tv);

        verificationRly = (RelativeLayout) findViewById(R.id.supplement_verification_rly);
        supplementTip = (TextView) findViewById(R.id.supplement_tip);

        proxyStateTv = (TextView) findViewById(R.id.supplement_proxy_state_tv);
        houseDescribeRly = (RelativeLayout) findViewById(R.id.supplement_house_describe_rly);

        updateProxyRly = (RelativeLayout) findViewById(R.id.update_proxy_rly);
        updateProxyBrokerageTv = (TextView) findViewById(R.id.update_proxy_brokerage_tv);

        propertyRightRly = (RelativeLayout) findViewById(R.id.supplement_building_property_right_rly);

        //发布
        findViewById(R.id.secondhand_house_publish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * Routes clicks: the right title action to onRightClick, the back text to onBack, and the
     * estate row, building/unit/room rows, two supplement rows and three question icons to
     * onIconClick, which switches on the view id. Each view is null-checked, so a layout without
     * it does not crash here.
     */
    private void bindListeners() {
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightClick();
                }
            });
        }

        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }

        if (estateLayout != null) {
            estateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIconClick(v);
                }
            });
        }

        if (buildingNumberView != null) {
            buildingNumberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIconClick(v);
                }
            });
        }

        if (unitNumberView != null) {
            unitNumberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIconClick(v);
                }
            });
        }

        if (roomNumberView != null) {
            roomNumberView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIconClick(v);
                }
            });
        }

        if (verificationRly != null) {
            verificationRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIconClick(v);
                }
            });
        }

        if (propertyRightRly != null) {
            propertyRightRly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIconClick(v);
                }
            });
        }

        if (verificationQuestionTv != null) {
            verificationQuestionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIconClick(v);
                }
            });
        }

        if (updateProxyQuestionTv != null) {
            updateProxyQuestionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIconClick(v);
                }
            });
        }

        if (propertyRightQuestionTv != null) {
            propertyRightQuestionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onIconClick(view);
                }
            });
        }

    }

    /**
     * 加载发布限制
     */
    private void loadPubLimit() {
        // The loading indicator stays up until onFinal, which runs after either branch.
        showLoading();

        // Asks for the limits of the current city; in the response, a fields.esf flag equal to 1
        // marks that field as required in validateInput.
        app.getApi().getSecondHandHousefPubLimit(app.getCityInfo().getiCityID(),
                new HttpCallback<SecondHandHousePubLimitData>() {
                    @Override
                    public void onSuccess(int code, String msg, SecondHandHousePubLimitData limitData,
                                          HttpResult responseMeta) {

                        // A null body leaves pubLimitData null, so a later publish tap shows a
                        // retry toast and calls this method again.
                        if (limitData != null) {
                            pubLimitData = limitData;
                            esfLimit = limitData.getFields().getEsf();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException bodyError) {
                        // Without limits the form cannot be validated, so the page shows the
                        // server message and closes.
                        showToast(msg);
                        finish();
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 判断是否有未保存的输入
     */
    public boolean hasUnsavedInput() {
        // Returns true when any of the estate, building, unit, room, area, price, owner name or
        // owner phone texts is non-empty. No trim is applied here, so whitespace-only text counts
        // as input: a price field holding only "  " gives true.
        boolean hasUnsavedInput = false;
        if (!TextUtils.isEmpty(estateTv.getText().toString())
                || !TextUtils.isEmpty(buildingNumberText.getText().toString())
                || !TextUtils.isEmpty(unitNumberText.getText().toString())
                || !TextUtils.isEmpty(roomNumberText.getText().toString())
                || !TextUtils.isEmpty(areaEdit.getText().toString())
                || !TextUtils.isEmpty(priceEdit.getText().toString())
                || !TextUtils.isEmpty(ownerNameEdit.getText().toString())
                || !TextUtils.isEmpty(ownerPhoneEdit.getText().toString())) {
            hasUnsavedInput = true;
        }

        return hasUnsavedInput;
    }

    @Override
    public void onBack() {
        // Confirm finishes the activity and cancel only hides the dialog; with nothing typed the
        // page closes directly.
        if (hasUnsavedInput()) {
            showDialog("是否确定返回？", "返回将不保留当前内容", "确定返回", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HftSecondhandHousePublishActivity.this.finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideConfirmDialog();
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * 绑定楼栋号点击事件
     */
    private void bindEstateClick() {
        //未选择小区时提示，否则进入楼栋选择
        buildingNumberText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the building row case in onIconClick, applied to the inner text
                // view, so a tap on the text also needs an estate first. The estate name text is
                // the signal, not estateId.
                if (TextUtils.isEmpty(estateTv.getText().toString())) {
                    showToast(getString(R.string.choice_estate));
                } else {
                    startBuildingNumberSearch(HftSecondhandHousePublishActivity.this);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled picker leaves the form
        // unchanged. Request code 8 matches the estate search launched in onIconClick and 1
        // carries building picks; any other code, such as 16 used for the success page, falls
        // through.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 8:
                    onEstateResult(data);
                    break;
                case 1:
                    onBuildingResult(data);
                    break;
            }
        }
    }

    /**
     * 小区选择返回操作
     */
    private void onEstateResult(Intent data) {
        // Expects the "data" extra to hold a SearchResultData. Whenever an intent comes back, even
        // one whose bean is null, the earlier building, unit and room are wiped at the end,
        // because they belonged to the previous estate.
        if (data != null) {
            SearchResultData searchResultData = data.getParcelableExtra("data");
            HousingEstateBean housingEstateBean = searchResultData.getData();

            if (housingEstateBean != null) {
                // The estate id is kept twice: as a string in houseData for requests and as the
                // int estateId, which onBuildingResult later copies back into houseData.
                houseData.setXq_id(String.valueOf(housingEstateBean.getId()));

                estateTv.setText(housingEstateBean.getCommunity_name().trim()); //小区名称设置
                estateAddressTv.setText(housingEstateBean.getAddress()); //地址设置
                estateAddressTv.setVisibility(View.VISIBLE);

                // estateId also feeds loadBuildingNumberInfo, so the building list matches the
                // newly chosen estate.
                estateId = housingEstateBean.getId();

                //刷新楼盘信息
                loadBuildingNumberInfo(estateId);
            }

            //清空上次楼盘选择的数据
            clearBuildingSelection();
        }
    }

    /**
     * 清空楼栋、单元、房号的选择
     */
    private void clearBuildingSelection() {
        // Positions of -1 and empty ids mean nothing is chosen. All three levels are reset
        // together with their houseData fields, labels and cached beans, so no stale unit or room
        // outlives its building. buildingList is left alone, since loadBuildingNumberInfo replaces
        // it.
        buildingPosition = -1;
        buildingId = "";
        houseData.setBuild_no("");
        houseData.setBuild_id("");
        buildingNumberText.setText("");
        unitPosition = -1;
        unitId = "";
        houseData.setUnit_no("");
        houseData.setUnit_id("");
        unitNumberText.setText("");
        roomPosition = -1;
        houseData.setRoom_no("");
        roomNumberText.setText("");
        buildingData = null;
        roomData = null;
        unitData = null;
    }

    /**
     * 获取小区楼盘信息
     */
    private void loadBuildingNumberInfo(int housingEstateId) {
        showLoading();
        // Inside this callback the parameter named houseData is the response bean and shadows the
        // form's houseData field, so nothing here writes to the request object.
        app.getApi().getBuildingNumberInfo(housingEstateId,
                new HttpCallback<SecondHandHouseBuildingNumberBean>() {
                    @Override
                    public void onSuccess(int code, String msg, SecondHandHouseBuildingNumberBean houseData,
                                          HttpResult responseMeta) {
                        if (houseData != null) {
                            // Replaces the building list and the framework switch; a null body
                            // keeps the old values.
                            buildingList = houseData.getBuild();
                            frameworkSwitch = houseData.getLoupan_framework_switch();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException bodyError) {
                        // Failure only shows the message: the page stays open and the building
                        // list keeps its previous value.
                        showToast(msg);
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 楼栋选择返回操作
     */
    private void onBuildingResult(Intent data) {
        if (data != null) {
            // The label is built from up to three names, each skipped when empty or "-1", and
            // joined with "-". Example: building "3", unit "2" and room "101" give "3栋-2单元-101号";
            // building "-1" with the same unit and room gives "2单元-101号". The raw names, "-1"
            // included, still go into houseData.
            String houseNumStr = "";

            // The default -1 marks no position when the extra is absent.
            buildingPosition = data.getIntExtra("choice_position", -1);
            buildingData = data.getParcelableExtra("build_data");
            unitData = data.getParcelableExtra("unit_data");
            roomData = data.getParcelableExtra("room_data");

            // A null building bean leaves buildingId and the build fields of houseData as they
            // were.
            if (buildingData != null) {
                buildingId = buildingData.getId();
                houseData.setBuild_no(buildingData.getName());
                houseData.setBuild_id(buildingId);
                if (!TextUtils.isEmpty(buildingData.getName()) && !buildingData.getName().equals("-1")) {
                    houseNumStr = buildingData.getName() + "栋";
                } else {
                    houseNumStr = "";
                }
            }

            if (unitData != null) {
                unitId = unitData.getId();
                houseData.setUnit_no(unitData.getName());
                houseData.setUnit_id(unitData.getId());
                if (!TextUtils.isEmpty(unitData.getName()) && !unitData.getName().equals("-1")) {
                    if (TextUtils.isEmpty(houseNumStr)) {
                        houseNumStr += unitData.getName() + "单元";
                    } else {
                        houseNumStr += "-" + unitData.getName() + "单元";
                    }
                }
            } else {
                // With no unit picked, the unit fields are cleared, so an earlier unit is not sent
                // with the new building.
                unitId = "";
                houseData.setUnit_no("");
                houseData.setUnit_id("");
            }

            if (roomData != null) {
                houseData.setRoom_no(roomData.getName());
                if (!TextUtils.isEmpty(roomData.getName()) && !roomData.getName().equals("-1")) {
                    if (TextUtils.isEmpty(houseNumStr)) {
                        houseNumStr += roomData.getName() + "号";
                    } else {
                        houseNumStr += "-" + roomData.getName() + "号";
                    }
                }
            } else {
                // Same for the room: no room bean means an empty room number.
                houseData.setRoom_no("");
            }

            //设置楼栋相关信息显示
            buildingNumberText.setText(houseNumStr);

            // Re-sets the estate id from estateId before the duplicate check, which reads it back
            // from houseData.
            houseData.setXq_id(String.valueOf(estateId));
            // Type 0 is passed and the callback does nothing, so a duplicate only shows the server
            // message; the selection stays either way.
            checkDuplicateHouse(0, new DoneCallback() {
                @Override
                public void onDone() {
                    //查重通过之后操作
                }
            });
        }
    }

    /**
     * 查重完成回调接口
     */
    interface DoneCallback {
        /**
         * Run only when the duplicate check succeeds; a failure never reaches it.
         */
        void onDone();
    }

    /**
     * 房源查重
     */
    private void checkDuplicateHouse(int delegationType, DoneCallback finishCallback) {
        // Sends the estate id, the building, unit and room numbers and the trimmed owner phone
        // text. The phone is empty when the building is picked before the phone is typed.
        String cell_id = houseData.getXq_id();
        String broker_phone = ownerPhoneEdit.getText().toString().trim();

        showLoading();

        app.getApi().checkDulplicateHouse(cell_id, houseData.getBuild_no(),
                houseData.getUnit_no(), houseData.getRoom_no(), broker_phone, delegationType, new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel data, HttpResult meta) {
                        // No onFinal is overridden here, so each branch hides the loading
                        // indicator itself. finishCallback must be non-null, since it is called on
                        // success.
                        dismissLoading();
                        //执行回调
                        finishCallback.onDone();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException bodyError) {
                        dismissLoading();
                        showToast(msg);
                    }

                });
    }

    /**
     * 处理楼盘、楼栋选择图标点击
     */
    void onIconClick(View v) {
        // Each clicked view is matched by its id. Estate and building clicks open pickers, and
        // each question icon opens its help page.
        switch (v.getId()) {
            case R.id.housing_estate_lly: //楼盘选择
                // Request code 8 ties this search to the case 8 branch in onActivityResult;
                // isStartForResult asks the page to return its pick.
                ARouter.getInstance().build("/view/searchEstatePage")
                        .withInt("pagetype", 4)
                        .withBoolean("isStartForResult", true)
                        .navigation(this, 8);
                break;

            case R.id.building_number_rly: //楼栋选择
                // A building can only be chosen after an estate, judged by its displayed name.
                if (TextUtils.isEmpty(estateTv.getText().toString())) {
                    showToast(getString(R.string.choice_estate));
                } else {
                    startBuildingNumberSearch(this);
                }
                break;

            case R.id.update_proxy_question_icon:
                // The help URLs come from the loaded limits, so these cases rely on loadPubLimit
                // having set pubLimitData.
                String show_trust_url = pubLimitData.getShow_trust_url();
                if (this != null)
                    UrlUtil.openUrl(this, show_trust_url + "", 6);
                break;

            case R.id.supplement_verification_question_icon:
                String show_survey_url = pubLimitData.getShow_survey_url();
                if (this != null)
                    UrlUtil.openUrl(this, show_survey_url + "", 6);
                break;
            case R.id.supplement_house_describe_question_icon:
                String show_housedesc_url = pubLimitData.getShow_housedesc_url();
                if (this != null)
                    UrlUtil.openUrl(this, show_housedesc_url + "", 6);
                break;
            case R.id.supplement_building_property_right_question_icon:
                String show_equity_url = pubLimitData.getShow_equity_url();
                if (this != null)
                    UrlUtil.openUrl(this, show_equity_url + "", 6);
                break;
        }
    }

    private boolean validateInput() {
        // A tap before the limits arrive starts a fresh load and stops here.
        if (pubLimitData == null) {
            showToast("发布约束加载中，请稍后重试");
            loadPubLimit();
            return false;
        }

        // Checks run in order and stop at the first failure, whose toast names that field; each
        // applies only when its limit flag equals 1. The unit check also needs showUnit, so
        // estates without units skip it.
        if (TextUtils.isEmpty(houseData.getXq_id())
                && pubLimitData.getFields().getEsf().getXq_id() == 1) {
            showToast("请选择小区");
            return false;
        } else if (TextUtils.isEmpty(houseData.getBuild_no())
                && pubLimitData.getFields().getEsf().getBuild_no() == 1) {
            showToast("请选择楼栋号");
            return false;
        } else if (showUnit && TextUtils.isEmpty(houseData.getUnit_no())
                && pubLimitData.getFields().getEsf().getUnit_no() == 1) {
            showToast("请选择单元号");
            return false;
        } else if (TextUtils.isEmpty(houseData.getRoom_no())
                && pubLimitData.getFields().getEsf().getRoom_no() == 1) {
            showToast("请选择室号");
            return false;
        }

        // From here on, each value is written into houseData as soon as it passes, so an early
        // return leaves earlier fields already updated. Optional empty values are stored as empty
        // strings.
        String input = areaEdit.getText().toString().trim();
        if (TextUtils.isEmpty(input) && pubLimitData.getFields().getEsf().getArea() == 1) {
            showToast("请输入面积");
            return false;
        } else {
            houseData.setArea(input);
        }

        input = priceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(input) && pubLimitData.getFields().getEsf().getPrice() == 1) {
            showToast("请输入价格");
            return false;
        } else {
            houseData.setPrice(input);
        }

        input = ownerNameEdit.getText().toString().trim();
        // The letters-and-Chinese rule applies only when the name is required; otherwise any text
        // is stored as typed.
        if (pubLimitData.getFields().getEsf().getOwner_name() == 1) {
            if (TextUtils.isEmpty(input)) {
                showToast("请输入业主姓名");
                return false;
            } else if (!PhoneUtils.isLetterOrChinese(input)) {
                showToast("业主姓名只能填写字母和汉字");
                return false;
            }
        }
        houseData.setOwner_name(input);

        input = ownerPhoneEdit.getText().toString().trim();
        // The phone format is checked only when the phone is required; isValidPhone defines the
        // accepted shape.
        if (pubLimitData.getFields().getEsf().getOwner_phone() == 1) {
            if (TextUtils.isEmpty(input)) {
                showToast("请输入业主电话");
                return false;
            } else if (!isValidPhone(input)) {
                showToast("业主电话以0、1开头，最长12位");
                return false;
            }
        }
        houseData.setOwner_phone(input);

        return true;
    }

    /**
     * 发布
     */
    void publish() {
        // Nothing is sent unless validation passed, and validation also fills houseData with the
        // typed values.
        if (validateInput()) {
            showLoading();
            // valid_code is set to "1" on every publish request.
            houseData.setValid_code("1");
            // The request carries the app token. The callback parameter named houseData is the
            // response bean and shadows the field.
            app.getApi().publishSecondHandHouse(app.getToken(), houseData, new HttpCallback<EsfPushSuccessBean>() {
                @Override
                public void onSuccess(int code, String msg, EsfPushSuccessBean houseData, HttpResult meta) {
                    if (houseData != null) {
                        // A body without a success part counts as failure; a null body shows
                        // nothing beyond hiding the loader.
                        if (houseData.getSuccess() == null) {
                            showToast("发布失败，返回数据出错！");
                            return;
                        }

                        showToast("发布成功");

                        // Hands the success payload to the success page, launched with request
                        // code 16, which onActivityResult does not handle.
                        ARouter.getInstance().build("/view/publish_esf_success")
                                .withParcelable("esf_push_success_bean_data", houseData.getSuccess())
                                .navigation(HftSecondhandHousePublishActivity.this, 16);
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException bodyError) {
                    showToast(msg);
                }

                @Override
                public void onFinal() {
                    // onFinal runs after success or failure, so the loader is hidden on both
                    // paths.
                    super.onFinal();
                    dismissLoading();
                }
            });
        }
    }

    /**
     * 手机号码格式检验
     */
    public boolean isValidPhone(String phone) {
        // Returns false for null or empty input. Otherwise the whole string must be 0 or 1
        // followed by 10 or 11 digits, so 11 or 12 characters in all: "13800000000" passes,
        // "1380000000" (10 characters) fails, and "23800000000" fails on its first digit.
        boolean isValid = false;
        if (!TextUtils.isEmpty(phone)) {
            try {
                Pattern regex = Pattern.compile("^[0-1]\\d{10,11}$");
                Matcher m1 = regex.matcher(phone);
                isValid = m1.matches();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isValid;
    }

    @Override
    public void onBackPressed() {
        // Hardware back goes through the same unsaved-input prompt as the title back button.
        onBack();
    }
}
