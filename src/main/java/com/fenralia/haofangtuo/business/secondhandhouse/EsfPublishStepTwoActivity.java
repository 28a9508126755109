/*
 * Second step of publishing a second-hand house listing. The user picks a city, an estate and a
 * building, unit and room address, enters area and price, and uploads authorization pictures when
 * the clue report calls for them; the form is then posted. Every choice is written into the shared
 * publishBean, which submitPublish sends. The choices are made in other screens opened through
 * ARouter with request codes 1060, 8 and 1, and their results return through onActivityResult. The
 * limits from loadPubLimit decide which fields validateForm requires, and the estate data from
 * loadBuildingNumbers decides which address chooser opens.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.fenralia.haofangtuo.api.secondhandhouse.PublishHouseBaseBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReturnSecondHandHouseBuildingNumberBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseBuildingNumberBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHouseBuildingNumberBeanList;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHousePubLimitData;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueReportBean;
import com.fenralia.haofangtuo.business.pub.entity.SearchResultData;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.AddressTextHelper;
import com.fenralia.haofangtuo.business.secondhandhouse.model.EsfPushSuccessBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.widget.IosSwitchView;
import com.fenralia.haofangtuo.widget.PaSwitchLayout;
import com.fenralia.haofangtuo.widget.inputview.PaInputNumberView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectSingleView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.pingan.jar.utils.NumberUtil;

import java.util.ArrayList;

@Instrumented
@Route(path = "/view/esfPublishStepTwo")
public class EsfPublishStepTwoActivity extends BasePublicUploadImageActivity {

    /***
     * 地址选择数据状态
     */
    public int buildChoicePosition = -1; //楼栋选择号
    /**
     * Unit and room positions use the same -1 for nothing chosen as the building position, and
     * resetHouseNumber puts all three back to -1.
     */
    public int unitChoicePosition = -1;//单元选择号
    public int roomChoicePosition = -1;//房号选择号
    /**
     * Copied from the estate's building data by loadBuildingNumbers. openAddressChooser opens the
     * building chooser only when this is 1 and the detail address screen otherwise, including
     * while it is still 0 before any estate data has arrived.
     */
    protected int loupanFrameworkSwitch;
    /**
     * Building list of the chosen estate, handed to the building chooser; it stays null until
     * loadBuildingNumbers succeeds with data.
     */
    protected ArrayList<SecondHandHouseBuildingNumberBeanList> buildList;
    /**
     * Id of the chosen building, set by handleBuildingResult and cleared to an empty string by
     * resetHouseNumber.
     */
    public String buildId;
    /**
     * Unit id taken from the returned unit data, cleared the same way as buildId.
     */
    public String unitId;
    /**
     * Gates the unit check in validateForm: the unit number is required only when this is true and
     * the limits also mark it required.
     */
    protected boolean hasUnit = false;
    /**
     * Id of the chosen estate. It is 0 while none is chosen or after the city changes, is sent to
     * both address choosers, and is copied into xq_id by handleBuildingResult.
     */
    protected int estateId = 0;

    /**
     * This stays null until loadPubLimit succeeds. validateForm refuses to submit while it is
     * null and asks for the limits again.
     */
    protected SecondHandHousePubLimitData pubLimitData;
    /**
     * Request body for the publish call; the selectors, result handlers, switches and validateForm
     * all write into this one instance, and submitPublish sends it.
     */
    protected PublishHouseBaseBean publishBean = new PublishHouseBaseBean();

    //城市
    private PaSelectSingleView cityView;
    //小区
    private PaSelectSingleView communityNameView;
    //具体地址
    private PaSelectSingleView addressView;
    //面积
    private PaInputNumberView areaInput;
    //价格
    private PaInputNumberView priceInput;
    //授权证明
    private CompseSquaredUpView certificateImgView;
    private Button commitButton;
    /**
     * The car property layout is shown only while the parking switch is on; both switches write
     * their state into publishBean.
     */
    private PaSwitchLayout parkSwitchLayout;
    private PaSwitchLayout carSwitchLayout;
    private IosSwitchView parkSwitch;
    private IosSwitchView carSwitch;


    /***
     * 楼栋数据
     */
    ReturnSecondHandHouseBuildingNumberBean buildData = new ReturnSecondHandHouseBuildingNumberBean();
    /***
     * 单元数据
     */
    ReturnSecondHandHouseBuildingNumberBean unitData = new ReturnSecondHandHouseBuildingNumberBean();
    /***
     * 房号数据
     */
    ReturnSecondHandHouseBuildingNumberBean roomData = new ReturnSecondHandHouseBuildingNumberBean();

    /*
     * 获取认证传递信息
     */
    @Autowired(name = "owner_name")
    String ownerName;

    /**
     * Copied into publishBean by validateForm and passed on to both address choosers.
     */
    @Autowired(name = "owner_phone")
    String ownerPhone;

    /**
     * May be null. In that case the authorization box keeps its layout visibility,
     * getSquaredUpViews returns no box and validateForm asks for no authorization pictures.
     */
    @Autowired(name = "clueReportBean")
    ClueReportBean clueReportBean;


    @Override
    protected String getTitleText() {
        return getString(R.string.hft_main_secondary_house_publish);
    }

    /**
     * Trace calls bracket the whole creation. The views are bound only after the base onCreate has
     * run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        showLandscapeWarning();
        loadPubLimit();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * Binds every view that later steps use and restricts area and price to decimal number input,
     * then wires the switches, the button and the selectors. openCamera and setupSelectors
     * dereference these fields, so the lookups must come first.
     */
    private void showLandscapeWarning() {
        cityView = (PaSelectSingleView) findViewById(R.id.esf_publish_city_select);
        communityNameView = (PaSelectSingleView) findViewById(R.id.esf_publish_community_name);
        addressView = (PaSelectSingleView) findViewById(R.id.esf_publish_community_address);
        areaInput = (PaInputNumberView) findViewById(R.id.esf_house_area);
        areaInput.getInputNum().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceInput = (PaInputNumberView) findViewById(R.id.esf_house_price);
        priceInput.getInputNum().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        certificateImgView = (CompseSquaredUpView) findViewById(R.id.authorization_certificate_img);
        commitButton = (Button) findViewById(R.id.btn_esf_publish_commit);
        parkSwitchLayout = (PaSwitchLayout) findViewById(R.id.switchlayout_equity_park_ishas);
        carSwitchLayout = (PaSwitchLayout) findViewById(R.id.switchlayout_equity_car_ishas);
        openCamera();
        setupSelectors();
        loadPubLimit(); // 二手房发布约束
    }

    /**
     * 授权证明显示、车位开关及提交按钮
     */
    private void openCamera() {
        // An isAccredit of 0 shows the authorization picture box, which validateForm then requires
        // to be filled; any other value hides it. Without a clue report the visibility is left as
        // the layout sets it.
        if (clueReportBean != null) {
            if (clueReportBean.getIsAccredit() == 0) {
                certificateImgView.setVisibility(View.VISIBLE);
            } else {
                certificateImgView.setVisibility(View.GONE);
            }
        }
        parkSwitch = parkSwitchLayout.getSwitchView();
        parkSwitch.setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                // fromSwitchState turns the switch state into the carport value. Switching parking
                // on reveals the car property switch, and switching it off hides it again.
                if (publishBean != null)
                    publishBean.setCarport(AddressTextHelper.fromSwitchState(on));
                if (on) {
                    carSwitchLayout.setVisibility(View.VISIBLE);
                } else {
                    carSwitchLayout.setVisibility(View.GONE);
                }
            }
        });
        // The car property switch stays hidden until parking is switched on.
        carSwitchLayout.setVisibility(View.GONE);
        carSwitch = carSwitchLayout.getSwitchView();
        carSwitch.setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean on) {
                if (publishBean != null)
                    publishBean.setCarportProperty(AddressTextHelper.fromSwitchState(on));
            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfPublishStepTwoActivity.class);
                // Taps that ClickGuard treats as too fast are dropped, so a quick double tap does
                // not post the listing twice.
                if (!ClickGuard.isFastClick()) {
                    StatisHelper.onEventPa("ESF_CLICK_FB_SUB");
                    submitPublish();
                }
            }
        });

    }

    /*
   加载二手房选项界面
    */
    private void setupSelectors() {
        // Forwards taps on the right title text to onRightClick, but only when that view exists.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EsfPublishStepTwoActivity.class);
                    onRightClick();
                }
            });
        }
        // When the profile has no city name, the city is picked in a city screen under request
        // code 1060. Otherwise the city is fixed to the profile city and no picker is attached, so
        // handleCityResult never runs.
        if (TextUtils.isEmpty(userInfo.getsCityName())) {
            cityView.setOnClickRightListener(new PaSelectSingleView.OnClickRightListener() {
                @Override
                public void ClickRight() {
                    StatisHelper.onEventPa("ESF_CLICK_FB_STEP_TWO_XZCS");
                    ARouter.getInstance().build("/view/esfCitySelect")
                            .withInt("cityId", publishBean.getCity_id())
                            .withString("referer_m", "xzcs")
                            .navigation(EsfPublishStepTwoActivity.this, 1060);
                }
            });
        } else {
            cityView.setRightText(userInfo.getsCityName());
            publishBean.setCity_id(userInfo.getiCityID());
        }

        if (communityNameView != null) {
            communityNameView.setOnClickRightListener(new PaSelectSingleView.OnClickRightListener() {
                @Override
                public void ClickRight() {
                    StatisHelper.onEventPa("ESF_CLICK_FB_XZXQ");
                    // An estate search needs a city, so a city id below 1, such as the -1 that
                    // handleCityResult stores when the id extra is missing, stops here with a
                    // prompt. Otherwise the search returns under request code 8.
                    if (publishBean.getCity_id() < 1) {
                        showAlert(getString(R.string.choice_esf_city));
                    } else {
                        ARouter.getInstance().build("/view/publishSearch")
                                .withString("referer_m", "xqss")
                                .withInt("pagetype", 4)
                                .withBoolean("isStartForResult", true)
                                .withInt("cityId", publishBean.getCity_id())
                                .navigation(EsfPublishStepTwoActivity.this, 8);
                    }
                }
            });
        }

        if (addressView != null) {
            addressView.setOnClickRightListener(new PaSelectSingleView.OnClickRightListener() {
                @Override
                public void ClickRight() {
                    StatisHelper.onEventPa("ESF_CLICK_FB_JTDZ");
                    // The address chooser needs an estate, judged by the community text being
                    // non-empty; handleCityResult clears that text when the city changes.
                    if (TextUtils.isEmpty(communityNameView.getRightText())) {
                        showAlert(getString(R.string.choice_estate));
                    } else {
                        openAddressChooser(EsfPublishStepTwoActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Posts only after validateForm has passed and filled publishBean. The loading indicator shown
     * here is dismissed in onFinal, whether the post succeeds or fails.
     */
    private void submitPublish() {
        // 表单验证
        if (validateForm()) {

            showDefaultLoading();
            // 验证码部分
            publishBean.setValid_code("1");

            // The request sends the user id together with the whole publishBean, including the
            // fixed valid code set just above.
            app.getHaofangtuoApi().publishSecondHandHouse(getUserID(), publishBean,
                    new HttpCallback<EsfPushSuccessBean>() {
                        @Override
                        public void onSuccess(int code, String msg, EsfPushSuccessBean response, HttpResult source) {
                            if (null != response) {
                                // Only a response that carries a success payload counts. That
                                // payload goes to the success screen opened under request code 16,
                                // a code that onActivityResult has no case for.
                                if (response != null && response.getSuccess() != null) {
                                    showAlert("发布成功");
                                    ARouter.getInstance().build("/view/publish_esf_success")
                                            .withString("referer_m", "fbesf")
                                            .withParcelable("esf_push_success_bean_data", response.getSuccess())
                                            .withString("referer_m", "tj")
                                            .navigation(EsfPublishStepTwoActivity.this, 16);
                                } else {
                                    showAlert("发布失败，返回数据出错！");
                                }
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg, PaHttpException e) {
                            // Shows the server's message and leaves the form open, so the user can
                            // submit again.
                            showAlert(msg);
                        }

                        @Override
                        public void onFinal() {
                            super.onFinal();
                            dismissLoading();
                        }
                    });

        }
    }

    /*
    加载图片组件
     */
    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        // Without a clue report there is no box to configure. Otherwise the box's picture count is
        // set to getFileCount, and its title counts the pictures; for example, a file count of 3
        // reads 0/3 at first and 2/3 after two pictures are added.
        if (clueReportBean == null) {
            return null;
        }
        certificateImgView.setPicLimit(clueReportBean.getFileCount(), 0); // 设定授权图片个数
        certificateImgView.setTitleTips("0/" + clueReportBean.getFileCount());
        certificateImgView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE); // 修改图片填充模式
        certificateImgView.setRequireOrientation(0);
        certificateImgView.setNeedShowDelete(true);
        certificateImgView.setUploadChannelType(3); // 授权证明
        certificateImgView.setBottomLineGone();
        certificateImgView.setOnDataChangedListener(new CompseSquaredUpView.OnDataChangedListener() {
            @Override
            public void onDataChanged(int currentSize, int maxSize, int size) {
                // The title uses currentSize from the box, while the total stays the clue report's
                // file count rather than maxSize.
                certificateImgView.setTitleTips(currentSize + "/" + clueReportBean.getFileCount());
            }
        });

        ArrayList<CompseSquaredUpView> list = new ArrayList<>();
        list.add(certificateImgView);

        return list;
    }

    /**
     * 授权证明图片塞入表单
     */
    @Override
    protected void submitForm() {
        // buildImageKeys joins the image keys into one string. With no valid images the field is
        // set to an empty string, which is exactly what validateForm's authorization check looks
        // for.
        certificatePics = getValidImages(certificateImgView);
        if (certificatePics != null && certificatePics.size() > 0) {
            publishBean.setAccreditPics(HeaderUtils.buildImageKeys(certificatePics));
        } else {
            publishBean.setAccreditPics("");
        }
    }
    /**
     * Pictures collected by the most recent submitForm call.
     */
    private ArrayList<PubImageBean> certificatePics;

    /*
    加载二手房约束
    */
    private void loadPubLimit() {
        // Asks for the limits of the profile city, not the city picked on this screen. A null
        // result leaves pubLimitData as it was, and a failure closes the screen.
        showDefaultLoading();
        app.getHaofangtuoApi().getSecondHandHousefPubLimit(userInfo.getiCityID(),
                new HttpCallback<SecondHandHousePubLimitData>() {
                    @Override
                    public void onSuccess(int code, String msg, SecondHandHousePubLimitData pubLimit, HttpResult source) {
                        if (pubLimit != null) { // 设置发布约束
                            pubLimitData = pubLimit;
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showAlert(msg);
                        finish(); // 加载发布约束失败，不允许继续操作，直接退出
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取楼栋信息 为了拿 loupanFrameworkSwitch 这个属性
     *
     * @param estate_id 楼盘id
     */
    private void loadBuildingNumbers(int estate_id) {
        // No loading indicator is shown for this request. On success the switch and the building
        // list replace the previous estate's values, while a null payload keeps the old ones.
        app.getHaofangtuoApi().getBuildingNumberInfo(estate_id,
                new HttpCallback<SecondHandHouseBuildingNumberBean>() {
                    @Override
                    public void onSuccess(int code, String msg, SecondHandHouseBuildingNumberBean data, HttpResult source) {
                        if (null != data) {
                            loupanFrameworkSwitch = data.getLoupan_framework_switch();
                            buildList = data.getBuild();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showAlert(msg);
                        finish(); // 加载楼栋信息失败，直接退出
                    }
                });
    }

    /**
     * Only RESULT_OK results are handled, so a cancelled screen leaves the form unchanged. Request
     * code 1060 is the city, 8 is the estate search, and 1 is either address chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1060: // 选择城市成功
                        handleCityResult(data);
                        break;
                    case 1: // 选择楼栋号
                        handleBuildingResult(data);
                        break;
                    case 8: // 搜索楼盘
                        handleEstateResult(data);
                        break;
                }
        }
    }

    /**
     * 解析城选择结果
     *
     * @param data 返回intent
     */
    private void handleCityResult(Intent data) {
        // A missing city id extra reads as -1. Picking the same city again keeps the estate and
        // the address. A different city clears the estate id, its text and the whole house number,
        // because those belonged to the old city.
        if (null != data) {
            String cityName = data.getStringExtra("esf_select_city_name");
            cityView.setRightText(cityName);
            int city_id = data.getIntExtra("esf_select_city_id", -1);
            if (city_id != publishBean.getCity_id()) {
                publishBean.setCity_id(city_id);
                //清空小区信息
                publishBean.setXq_id("");
                estateId = 0;
                communityNameView.setRightText("");
                resetHouseNumber();

            }

        }
    }

    /**
     * 结果转化楼盘选择结果
     *
     * @param data
     */
    private void handleEstateResult(Intent data) {
        // Reads the SearchResultData stored under data. The shown name is the community name,
        // falling back to sName. When an address exists it is added on a second line in small grey
        // HTML; for example, name A with address B becomes A<br><font
        // color='#878787'><small>B</small></font>.
        if (null != data) {
            SearchResultData rsData = data.getParcelableExtra("data");
            HousingEstateBean estate = rsData.getData();
            if (null != estate) {
                String xqmc;
                publishBean.setXq_id(String.valueOf(estate.getId()));
                if (!TextUtils.isEmpty(estate.getCommunity_name())) {
                    if (!TextUtils.isEmpty(estate.getAddress())) {
                        xqmc = estate.getCommunity_name() + "<br><font color='#878787'><small>" + estate.getAddress() + "</small></font>";
                        communityNameView.setRightText(Html.fromHtml(xqmc));
                    } else {
                        xqmc = estate.getCommunity_name().trim();
                        communityNameView.setRightText(xqmc);
                    }
                } else if (!TextUtils.isEmpty(estate.getsName())) {
                    if (!TextUtils.isEmpty(estate.getAddress())) {
                        xqmc = estate.getsName() + "<br><font color='#878787'><small>" + estate.getAddress() + "</small></font>";
                        communityNameView.setRightText(Html.fromHtml(xqmc));
                    } else {
                        xqmc = estate.getsName().trim();
                        communityNameView.setRightText(xqmc);
                    }
                }
                // 小区id
                estateId = estate.getId();
                // 获取楼栋号
                loadBuildingNumbers(estateId);
            }
            // The house number is cleared whenever a result arrives, even one without an estate,
            // so no building, unit or room from an earlier choice survives.
            resetHouseNumber();
        }
    }

    /**
     * 重置门牌号
     */
    private void resetHouseNumber() {
        // Clears every part of the address: positions go to -1, ids and publishBean numbers to
        // empty strings, and the three selection beans to null, so the choosers receive null
        // selections next time.
        addressView.setRightText("");
        buildChoicePosition = -1;
        buildId = "";
        publishBean.setBuild_no("");
        publishBean.setBuild_id("");
        unitChoicePosition = -1;
        unitId = "";
        publishBean.setUnit_no("");
        publishBean.setUnit_id("");
        roomChoicePosition = -1;
        publishBean.setRoom_no("");
        buildData = null;
        roomData = null;
        unitData = null;
    }

    /**
     * 解析楼栋号结果
     *
     * @param data
     */
    private void handleBuildingResult(Intent data) {
        // Building, unit and room are each optional in the result. Names that are empty or -1 are
        // left out of the shown address but still stored in publishBean, and the parts are joined
        // with dashes. For example, building 3, unit -1 and room 502 show as 3栋-502号, while
        // unit_no is stored as -1.
        if (null != data) {
            buildChoicePosition = data.getIntExtra("choice_position", -1);
            buildData = data.getParcelableExtra("build_data");
            unitData = data.getParcelableExtra("unit_data");
            roomData = data.getParcelableExtra("room_data");
            String address = "";
            if (null != buildData) {
                buildId = buildData.getId();
                publishBean.setBuild_no(buildData.getName());
                publishBean.setBuild_id(buildId);
                if (!TextUtils.isEmpty(buildData.getName()) && !"-1".equals(buildData.getName())) {
                    address += buildData.getName() + "栋";
                }
            }
            if (null != unitData) {
                unitId = unitData.getId();
                publishBean.setUnit_no(unitData.getName());
                publishBean.setUnit_id(unitData.getId());
                if (!TextUtils.isEmpty(unitData.getName()) && !"-1".equals(unitData.getName())) {
                    if (TextUtils.isEmpty(address)) {
                        address += unitData.getName() + "单元";
                    } else {
                        address += "-" + unitData.getName() + "单元";
                    }
                }
            }
            if (null != roomData) {
                publishBean.setRoom_no(roomData.getName());

                if (!TextUtils.isEmpty(roomData.getName()) && !"-1".equals(roomData.getName())) {
                    if (TextUtils.isEmpty(address)) {
                        address += roomData.getName() + "号";
                    } else {
                        address += "-" + roomData.getName() + "号";
                    }
                }
            }
            addressView.setRightText(address);
            // Rewrites xq_id from estateId so it matches the estate the address was chosen under.
            publishBean.setXq_id(String.valueOf(estateId));
        }
    }

    /**
     * 进行发布表单验证
     *
     * @return 是否通过
     */
    private boolean validateForm() {
        // Checks run in form order and stop at the first failure, so only one prompt shows at a
        // time. A field is required only when its flag in the limits is 1; any other value lets it
        // stay empty.
        if (pubLimitData == null || pubLimitData.getFields() == null || pubLimitData.getFields().getEsf() == null) {
            showAlert("发布约束加载中，请稍后重试");
            loadPubLimit();
            return false;
        }
        if (TextUtils.isEmpty(publishBean.getXq_id()) && pubLimitData.getFields().getEsf().getXq_id() == 1) {
            showAlert("请选择小区");
            return false;
        }
        // A build_no of -1 from the chooser counts as filled here, since only emptiness is
        // checked.
        if (TextUtils.isEmpty(publishBean.getBuild_no()) && pubLimitData.getFields().getEsf().getBuild_no() == 1) {
            showAlert("请选择楼栋号");
            return false;
        }
        if (hasUnit && TextUtils.isEmpty(publishBean.getUnit_no()) && pubLimitData.getFields().getEsf().getUnit_no() == 1) {
            showAlert("请选择单元号");
            return false;
        }
        if (TextUtils.isEmpty(publishBean.getRoom_no()) && pubLimitData.getFields().getEsf().getRoom_no() == 1) {
            showAlert("请选择室号");
            return false;
        }
        // When the limits require the area, an empty value or one of zero or less, such as 0.0, is
        // refused; a valid value is stored as the trimmed text. The price below follows the same
        // rule.
        String area = areaInput.getInputNum().getText().toString().trim();
        if (pubLimitData.getFields().getEsf().getArea() == 1) {
            // Input that is only a dot, such as ".", which the decimal input type allows, counts
            // as zero.
            if (TextUtils.isEmpty(area) || NumberUtil.toFloat(area) <= 0f) {
                showAlert("请输入面积");
                return false;
            } else {
                publishBean.setArea(area);
            }
        }
        String price = priceInput.getInputNum().getText().toString().trim();
        if (pubLimitData.getFields().getEsf().getPrice() == 1) {
            if (TextUtils.isEmpty(price) || NumberUtil.toFloat(price) <= 0f) {
                showAlert("请输入价格");
                return false;
            } else {
                publishBean.setPrice(price);
            }
        }

        // Owner details are copied unchanged from the launching intent and are null if those
        // extras were absent.
        publishBean.setOwner_name(ownerName);
        publishBean.setOwner_phone(ownerPhone);

        hasCamera();
        // Authorization pictures are required only when a clue report exists with isAccredit 0,
        // which is also when openCamera shows the box. An empty AccreditPics, which submitForm
        // leaves when there are no images, fails this check.
        if (clueReportBean != null && clueReportBean.getIsAccredit() == 0 && TextUtils.isEmpty(publishBean.getAccreditPics())) { //授权证图片
            showAlert("请上传授权证明");
            return false;
        }


        return true;
    }

    /**
     * The system back key goes through onBackClick's confirmation instead of closing the screen at
     * once.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /**
     * 弹出是否确定返回提示框
     */
    @Override
    public void onBackClick() {
        // Leaving discards the form, so the user must confirm first. Confirming finishes the
        // screen, and cancelling only hides the dialog.
        showDialogCancelableDefault("是否确定返回？", "返回将不保留当前内容", "确定返回", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfPublishStepTwoActivity.class);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfPublishStepTwoActivity.class);
                hideConfirmDialog();
            }
        });
    }

    /**
     * 打开楼盘选择器和具体地址选择器
     *
     * @param activity 父容器
     */
    public void openAddressChooser(final Activity activity) {
        // With the switch at 1, the building chooser receives the estate's building list and the
        // current position; otherwise the detail address screen opens without a list. Both screens
        // get the current selections, return under request code 1, and handleBuildingResult reads
        // the results back.
        if (loupanFrameworkSwitch == 1) {
            // 打开楼盘选择器
            ARouter.getInstance().build("/view/secondhouseBuildingNumber")
                    .withInt("building_number_choice_position_xiaoqu", estateId)
                    .withParcelableArrayList("building_number_list", buildList)
                    .withInt("choice_type", 0)
                    .withInt("building_number_choice_position", buildChoicePosition)
                    .withParcelable("build_data", buildData)
                    .withParcelable("room_data", roomData)
                    .withParcelable("unit_data", unitData)
                    .withInt("loupan_is_haved", loupanFrameworkSwitch)
                    .withInt("seconderHandHousePublishJobType", 0)
                    .withString("owner_phone", ownerPhone)
                    .withString("referer_m", "jtdz")
                    .navigation(activity, 1);
        } else {
            // 打开详细地址选择器
            ARouter.getInstance().build("/view/publish_detail_address")
                    .withString("referer_m", "jtdz")
                    .withInt("building_number_choice_position_xiaoqu", estateId)
                    .withParcelable("build_data", buildData)
                    .withParcelable("room_data", roomData)
                    .withParcelable("unit_data", unitData)
                    .withInt("loupan_is_haved", loupanFrameworkSwitch)
                    .withInt("seconderHandHousePublishJobType", 0)
                    .withString("owner_phone", ownerPhone)
                    .navigation(activity, 1);
        }
    }


    /**
     * Layout whose view ids showLandscapeWarning looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_house_publish_step_two;
    }

}
