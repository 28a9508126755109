/*
 * Edits a second-hand house ownership survey record and saves it to the server. onCreate binds the
 * views, sets default values on the bean and starts fetching the publish configuration
 * (pubLimitData); for a new record it may also take a bean and config from the Intent, then fills
 * the form from the bean. Switch, picker and owner-row listeners write straight into equityBean,
 * while typed text is copied in by validateForm when the user saves. validateForm applies the
 * per-field required flags from pubLimitData. The record then goes out through equitySave when
 * jobId > 0, or through equitySopSave with mainJobId, whose new job id is returned to the caller.
 * The inherited picture grid reads and writes its images through getImageList and setImageList,
 * which use the bean's picture list.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHousePubLimitData;
import com.fenralia.haofangtuo.business.secondhandhouse.mandate.NumberPickerDialog;
import com.fenralia.haofangtuo.business.secondhandhouse.mandate.SecondHandPublishHouseUploadImageActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.model.CommonResultBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.haofangtuo.widget.IosSwitchView;
import com.fenralia.haofangtuo.widget.PaSwitchLayout;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.HftTimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;
import com.fenralia.util.PhoneUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import java.io.File;

/**
 * 编辑产调页
 */
@Route(path = "/view/oldHouseOwnershipVC")
@Instrumented
public class EquitySaveActivity extends SecondHandPublishHouseUploadImageActivity<EquityUpBean> {
    /**
     * Job id of an existing survey, injected from "_jobID". A value above 0 makes onSaveClick use
     * submitEquity and makes onCreate skip the Intent bean path, and the value is copied into the
     * bean by initDefaultBean and handleCaptureResult.
     */
    @Autowired(name = "_jobID")
    int jobId = 0;
    /**
     * Parent job id, injected from "mainJobId". With the -100 default, a new record opened without
     * this extra fails the mainJobId <= 0 check in onCreate; submitEquitySop sends the value with
     * the bean.
     */
    @Autowired(name = "mainJobId")
    int mainJobId = -100;
    /**
     * Replaced in onCreate with the city of the signed-in user when userInfo is present; stays 1
     * otherwise.
     */
    int cityId = 1;
    /**
     * When true, onCreate skips the Intent bean path even if jobId is 0. A successful submitEquity
     * then only sets RESULT_OK, instead of showing an alert and posting the list refresh event.
     */
    @Autowired(name = "seconderHandHousePublish_to_isFrom_hsf")
    boolean isFromHsf = false;

    /**
     * Required flag shared by agent name and agent phone in validateForm. At 0 each agent field is
     * checked only when something was typed; at 1 both become mandatory.
     */
    private int agentRequired = 0;
    /**
     * Last confirmed picker positions. Each onPositionConfirmed updates one of these, and it is
     * passed to setSelectedIndex the next time that dialog opens.
     */
    private int personCountIndex = 2;
    private int buildTypeIndex = 1;
    private int roomStateIndex = 1;
    private int relationIndex = 1;
    /**
     * Owner count shown before the bean is read. It becomes the bean's count when that is null or
     * "0", and the count picker overwrites it with the confirmed number.
     */
    private int personCount = 2;

    private TextView ownerNameView;//业主姓名
    private TextView ownerPhoneView;//业主电话
    private TextView equityNoView;//产权编号
    private TextView equityAddrView;//产权地址
    private TextView agentNameView;//代理人姓名
    private TextView agentPhoneView;//代理人电话
    private TextView boughtTimeView;//上手房入手时间
    private TextView boughtPriceView;//上手价格
    private TextView boughtRealPriceView;//上手实际价格
    private TextView buildAreaView; // 建筑面积
    private TextView creditMoneyView;//剩余金额


    private IosSwitchView uniqueSwitch; // 唯一
    private IosSwitchView loanSwitch; // 贷款
    private IosSwitchView mortgageSwitch; // 抵押
    private IosSwitchView carSwitch; // 包含车位
    private IosSwitchView carAreaSwitch; // 是否有车位

    /**
     * Each picker is built on its first tap and reused, so later taps show the same dialog again.
     */
    private HftTimePickerDialog equityTimePicker; // 产调时间选择器
    private HftTimePickerDialog equityDatePicker;// 产调日期选择器
    private HftTimePickerDialog boughtTimePicker; // 上手房入手时间选择器

    /**
     * Each dialog is created on first use, and each show call toggles it, dismissing it if it is
     * already on screen.
     */
    private NumberPickerDialog roomStateDialog; // 现状选项选择
    private NumberPickerDialog buildTypeDialog; // 建筑类型选择
    private NumberPickerDialog personCountDialog; // 产权人数选择
    private NumberPickerDialog relationDialog; // 产权人关系选择

    /**
     * Code-to-label maps built by initLimitData from the config lists. The bean stores option
     * codes, and these maps turn the codes back into the text shown in the form.
     */
    private HashMap<String, String> buildTypeMap;
    private HashMap<String, String> roomStateMap;
    private HashMap<String, String> relationMap;

    /**
     * Null until initLimitData runs with a config; the matching show*Dialog method returns early
     * while its list is null.
     */
    private ArrayList<HouseInfoConfig> buildTypeList;
    private ArrayList<HouseInfoConfig> roomStateList;
    private ArrayList<HouseInfoConfig> relationList;

    /**
     * Publish configuration from the server or the Intent. Besides the option lists, it carries
     * the per-field required flags that validateForm reads and the picture limits that hasCamera
     * reads.
     */
    private SecondHandHousePubLimitData pubLimitData;
    private PersonAdapter personAdapter;
    RecyclerView personList;
    ScrollView scrollView;
    Button saveButton; // 保存
    Button addPersonButton; // 添加产权人
    PaSwitchLayout uniqueSwitchLayout;//是否唯一
    PaSwitchLayout loanSwitchLayout;//是否有贷款
    PaSwitchLayout mortgageSwitchLayout;//是否有抵押
    PaSwitchLayout carSwitchLayout;//是否包含车位
    PaSwitchLayout carAreaSwitchLayout;//是否有车位

    PaSelectInputView equityDateField; // 产调日期
    PaSelectInputView personCountInput; // 产权人数
    PaSelectInputView boughtTimeInput; // 上手房入手时间
    PaSelectInputView roomStateInput; // 房屋现状
    PaSelectInputView buildTypeInput; // 建筑类型
    PaSelectInputView equityDateInput; // 产调日期
    PaSelectInputView equityTimeInput;//产调时间
    PaBasicInputView purchasePriceInput;//购入价格
    PaBasicInputView realPriceInput;//实际价格
    PaBasicInputView ownerNameInput;//业主姓名
    PaBasicInputView ownerPhoneInput;//业主电话
    PaBasicInputView agentNameInput;//代理人姓名
    PaBasicInputView agentPhoneInput;//代理人电话
    PaBasicInputView equityNoInput;//产权编号
    PaBasicInputView buildAreaInput;//建筑面积
    PaBasicInputView creditBankInput1;//银行
    PaBasicInputView equityAddrInput;//产权地址
    public PaSwitchLayout carAreaIsHasSwitchLayout;
    PaBasicInputView creditMoneyInput;//剩余金额
    /**
     * Record being edited. Switches and pickers write into it as the user acts, and validateForm
     * copies the typed text into it on save. The same object is sent to the server or handed back
     * to the caller.
     */
    private EquityUpBean equityBean = new EquityUpBean(); // 产调信息


    /**
     * Null and empty input are rejected before the pattern is compiled. The pattern wants a first
     * digit of 0 or 1 followed by 10 or 11 more digits, so 11 or 12 characters in total.
     * "13800000000" passes, "23800000000" fails on its first digit, and "1380000000" fails with
     * only 10 characters.
     */
    public static boolean isValidPhoneNumber(String string) {
        if (!TextUtils.isEmpty(string)) {
            try {
                Pattern pattern = Pattern.compile("^[0-1]\\d{10,11}$");
                return pattern.matcher(string).matches();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Looks up the form views by id and attaches the click handlers; each handler reports the
     * click to CrashTrail before calling the matching on*Click method. This must run before
     * initSwitches, which uses these fields without null checks.
     */
    void initViews() {
        purchasePriceInput = (PaBasicInputView) findViewById(R.id.et_equity_purchase_price);
        equityDateInput = (PaSelectInputView) findViewById(R.id.sv_equity_data);
        buildAreaInput = (PaBasicInputView) findViewById(R.id.sv_equity_house_area);
        scrollView = (ScrollView) findViewById(R.id.sv_equity_scrollView);
        equityTimeInput = (PaSelectInputView) findViewById(R.id.sv_equity_time);
        creditBankInput1 = (PaBasicInputView) findViewById(R.id.sv_equity_bank_type);
        agentPhoneInput = (PaBasicInputView) findViewById(R.id.sv_equity_proxy_phone);
        agentNameInput = (PaBasicInputView) findViewById(R.id.sv_equity_proxy_name);
        personList = (RecyclerView) findViewById(R.id.rv_equity_persion_list);
        uniqueSwitchLayout = (PaSwitchLayout) findViewById(R.id.switchlayout_equity_house_isOnly);
        buildTypeInput = (PaSelectInputView) findViewById(R.id.sv_equity_house_type);
        saveButton = (Button) findViewById(R.id.bt_equity_addsave);
        addPersonButton = (Button) findViewById(R.id.bt_equity_add_eqpesoninfo);
        equityAddrInput = (PaBasicInputView) findViewById(R.id.et_equity_address);
        realPriceInput = (PaBasicInputView) findViewById(R.id.et_equity_purchase_price_reality);
        loanSwitchLayout = (PaSwitchLayout) findViewById(R.id.switchlayout_equity_bank_isLoan);
        equityNoInput = (PaBasicInputView) findViewById(R.id.et_equity_id);
        ownerPhoneInput = (PaBasicInputView) findViewById(R.id.et_equity_persion_phonenummer);
        creditMoneyInput = (PaBasicInputView) findViewById(R.id.sv_equity_relamin_money);
        roomStateInput = (PaSelectInputView) findViewById(R.id.sv_equity_house_status);
        mortgageSwitchLayout = (PaSwitchLayout) findViewById(R.id.switchlayout_equity_bank_isDiya);
        ownerNameInput = (PaBasicInputView) findViewById(R.id.et_equity_name);
        personCountInput = (PaSelectInputView) findViewById(R.id.sv_equity_person_count);
        carAreaSwitchLayout = (PaSwitchLayout) findViewById(R.id.switchlayout_equity_car_ishas);
        // Alias of the survey-date input; the click handler below and validateForm read the date
        // through this name.
        equityDateField = equityDateInput;
        boughtTimeInput = (PaSelectInputView) findViewById(R.id.sv_equity_purchase_time);
        carSwitchLayout = (PaSwitchLayout) findViewById(R.id.switchlayout_equity_park_ishas);

// wire up the buttons
        if (saveButton != null) {
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                    onSaveClick();
                }
            });
        }

        if (personCountInput != null) {
            personCountInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                    onPersonCountClick();
                }
            });
        }

        if (roomStateInput != null) {
            roomStateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                    onRoomStateClick();
                }
            });
        }
        if (addPersonButton != null) {
            addPersonButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                    addPerson();
                }
            });
        }
        if (buildTypeInput != null) {
            buildTypeInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                    onBuildTypeClick();
                }
            });
        }
        // 产调日期
        if (equityDateInput != null) {
            // Registered on the alias, which is the same object as the equityDateInput tested
            // above.
            equityDateField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                    onEquityDateClick();
                }
            });
        }
        // 上手房入手时间
        if (boughtTimeInput != null) {
            boughtTimeInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                    onBoughtTimeClick();
                }
            });
        }
        // 产调时间
        if (equityTimeInput != null) {
            equityTimeInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                    onEquityTimeClick();
                }
            });
        }
    }


    /**
     * The order of steps matters. Views are bound before initSwitches reads them, and the default
     * bean exists before loadIntentData may replace it. The bean must be final before
     * initPersonList and handleCaptureResult copy it into the form.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();

        // Sets defaults on the field's initial bean; loadIntentData below may swap in the caller's
        // bean instead.
        initDefaultBean(); // 初始化数据对象
        // Container that the inherited picture grid is placed in.
        imageContainer = (LinearLayout) findViewById(R.id.ev_equity_pics_list); //图片

        initSwitches();
        if (userInfo != null) {
            cityId = userInfo.getiCityID();
        }
        // Starts the asynchronous config request. Its success path recomputes the picture limits,
        // builds the option maps and may close the screen when data is missing.
        loadPubLimit();
        // pubLimitData is normally still null here, so this sets the default range of 1 to 3
        // pictures; loadPubLimit calls it again once the config arrives.
        hasCamera();

        // New-record path: there is no existing job and the screen was not opened from hsf. It
        // needs a positive mainJobId, then takes the bean and config handed over by the caller.
        if (jobId <= 0 && !isFromHsf) {
            if (mainJobId <= 0) {
                showAlert("MainJob 不能为0");
                finish();
            }

            loadIntentData();
        }


        // Copies the bean's owners into the adapter, or adds one blank owner.
        initPersonList();
        // Fills every field and switch from the bean chosen above.
        handleCaptureResult();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Tags the page for analytics with the parent job id, and with the job id only when an
     * existing job is being edited.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();

        StatisHelper.recordPageParameter("main_id", String.valueOf(mainJobId));
        if(jobId > 0)
            StatisHelper.recordPageParameter("job_id", String.valueOf(jobId));
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_activity_equity_save_title);
    }

    /**
     * The flags match the starting switch states in initSwitches: car, loan and mortgage are on
     * (1), while the unique switch starts off. Status 0 marks a record not yet submitted;
     * validateForm sets 1 after a successful check.
     */
    private void initDefaultBean() {
        // 初始化数据对象
        if (equityBean == null) {
            equityBean = new EquityUpBean();
        }
        // 设置默认包含车位
        equityBean.setIsCar(1);
        // 设定默认贷款
        equityBean.setIsCredit(1);
        equityBean.setIsMorgage(1);
        equityBean.setEquityStatus(0);// 设定默认保存
        equityBean.setJobId(jobId);
    }

    /**
     * The bean is replaced only when AddressTextHelper.isValidBean accepts it; otherwise the
     * defaults stay. The config from the same Intent is then turned into option maps, and
     * checkDataMissing closes the screen if any of them is empty.
     */
    private void loadIntentData() {
        if (getIntent() != null) {
            EquityUpBean bean = getIntent().getParcelableExtra("secondHand_house_equity_bean");
            if (AddressTextHelper.isValidBean(bean)) {
                equityBean = bean;
            }
            pubLimitData = getIntent().getParcelableExtra("seconderHandHousePublishLimitBean");
            initLimitData();
            checkDataMissing();
        }
    }

    /**
     * Without a config the maps stay null, so the check closes the screen. With a config, each
     * option list becomes a code-to-label map used both to show stored codes and to feed the
     * pickers.
     */
    private void initLimitData() {
        if (equityBean == null) {
            equityBean = new EquityUpBean();
        }

        if (pubLimitData == null) {
            checkDataMissing();
            return;
        }

        buildTypeList = pubLimitData.getBuild_type();
        buildTypeMap = (HashMap<String, String>) AddressTextHelper.toMap(buildTypeList);

        roomStateList = pubLimitData.getHouse_suit();
        roomStateMap = (HashMap<String, String>) AddressTextHelper.toMap(roomStateList);

        relationList = pubLimitData.getRelation();
        relationMap = (HashMap<String, String>) AddressTextHelper.toMap(relationList);
    }

    /**
     * Tests the build type, room state and relation maps in that order, and shows an alert and
     * finishes for a map that is null or empty. Only the room-state branch returns; the other two
     * fall through to the next check.
     */
    private void checkDataMissing() {
        if (buildTypeMap == null || buildTypeMap.size() == 0) {
            showAlert("建筑类型数据缺失");
            finish();
        }

        if (roomStateMap == null || roomStateMap.size() == 0) {
            showAlert("房屋现状数据缺失");
            finish();
            return;
        }

        if (relationMap == null || relationMap.size() == 0) {
            showAlert("产权人关系数据缺失");
            finish();
        }
    }

    /**
     * Resets the picture bounds to 1..3 on every call, then applies the configured bounds when the
     * config has them. The result therefore depends on what pubLimitData holds at call time.
     */
    void hasCamera() {
        maxCount = 3;
        minCount = 1;
        if (pubLimitData == null || pubLimitData.getEquity_pic_conf() == null) {
            return;
        }
        applyMaxMinConf(pubLimitData.getEquity_pic_conf());
    }

    // 构建产调照片的图片布局
    @Override
    protected void addSquaredUpView(LinearLayout imageContainer) {
        // Adds to the parent's picture grid a title and a range tip built from minCount and
        // maxCount at this moment (with the defaults, "上传1-3张"). It also makes the title action
        // visible.
        super.addSquaredUpView(imageContainer);
        squaredUpView.setTitle("产调图片");
        squaredUpView.setTitleTips("上传" + minCount + "-" + maxCount + "张");
        squaredUpView.getTvTitleAtion().setVisibility(View.VISIBLE);

        // The title action logs an analytics event and opens the image tips route, passing the
        // ownership tip drawable as a one-item list of resource ids.
        squaredUpView.getTvTitleAtion().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_TPTSY_TS");
                int[] imageTipResIds = {R.drawable.pa_ownership_tip};
                ArrayList<Integer> tempArray = new ArrayList<Integer>();
                for (int i = 0; i < imageTipResIds.length; i++) {
                    tempArray.add(imageTipResIds[i]);
                }
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                        .build("/view/imageTips")
                        .withString("referer_m", "slt")
                        .withIntegerArrayList("images_Tps_data", tempArray)
                        .navigation();
            }
        });
    }

    /**
     * Needs initViews first, because it dereferences the input views without null checks. It
     * caches each input's text view for handleCaptureResult and validateForm and sets the starting
     * switch states. It also attaches listeners that write each switch state into the bean as a
     * flag.
     */
    private void initSwitches() {
        // Same id as carAreaSwitchLayout, so both fields refer to the parking-space switch layout.
        carAreaIsHasSwitchLayout = (PaSwitchLayout) findViewById(R.id.switchlayout_equity_car_ishas);
        boughtTimeInput = (PaSelectInputView) findViewById(R.id.sv_equity_purchase_time);
        equityDateInput = (PaSelectInputView) findViewById(R.id.sv_equity_data);
        // Shows the arrow icon on the picker-style inputs.
        equityTimeInput.getTxvNextIcon().setVisibility(View.VISIBLE);
        equityDateInput.getTxvNextIcon().setVisibility(View.VISIBLE);
        boughtTimeInput.getTxvNextIcon().setVisibility(View.VISIBLE);
        roomStateInput.getTxvNextIcon().setVisibility(View.VISIBLE);
        buildTypeInput.getTxvNextIcon().setVisibility(View.VISIBLE);

        equityNoView = equityNoInput.getEdtInput();
        equityAddrView = equityAddrInput.getEdtInput();
        ownerNameView = ownerNameInput.getEdtInput();
        ownerPhoneView = ownerPhoneInput.getEdtInput();
        agentNameView = agentNameInput.getEdtInput();
        agentPhoneView = agentPhoneInput.getEdtInput();
        boughtPriceView = purchasePriceInput.getEdtInput();
        boughtRealPriceView = realPriceInput.getEdtInput();
        buildAreaView = buildAreaInput.getEdtInput();
        creditMoneyView = creditMoneyInput.getEdtInput();
        DigitalUtil.format_et_2Decimals(buildAreaInput.getEdtInput());
        // 设定唯一开关
        uniqueSwitch = uniqueSwitchLayout.getSwitchView();
        uniqueSwitch.setOn(false);
        uniqueSwitch.setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (equityBean != null) {
                    equityBean.setIsUnique(AddressTextHelper.toFlag(isOn));
                }
            }
        });
        //设置是否有贷款
        // 贷款开关
        loanSwitch = loanSwitchLayout.getSwitchView();
        // The loan switch also controls whether the bank and remaining-amount fields show;
        // validateForm requires both only while the bean's credit flag is 1.
        loanSwitch.setOn(true);
        loanSwitch.setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (equityBean != null) {
                    equityBean.setIsCredit(AddressTextHelper.toFlag(isOn));
                }
                if (isOn) {
                    creditBankInput1.setVisibility(View.VISIBLE);
                    creditMoneyInput.setVisibility(View.VISIBLE);
                } else {
                    creditBankInput1.setVisibility(View.GONE);
                    creditMoneyInput.setVisibility(View.GONE);
                }
                // Refreshes the scroll view after two of its children changed visibility.
                scrollView.refreshDrawableState();
                scrollView.requestLayout();
                scrollView.invalidate();
            }
        });
        // 设定抵押开关
        mortgageSwitch = mortgageSwitchLayout.getSwitchView();
        mortgageSwitch.setOn(true);
        mortgageSwitch.setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (equityBean != null) {
                    equityBean.setIsMorgage(AddressTextHelper.toFlag(isOn));
                }
                scrollView.invalidate();
            }
        });
        //  包含车位
        carSwitch = carSwitchLayout.getSwitchView();
        // Turning the car switch off hides the parking-space switch but leaves the bean's
        // isCarArea value as it was.
        carSwitch.setOn(true);
        carSwitch.setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (equityBean != null) {
                    equityBean.setIsCar(AddressTextHelper.toFlag(isOn));
                }
                if (isOn) {
                    carAreaSwitchLayout.setVisibility(View.VISIBLE);

                } else {
                    carAreaSwitchLayout.setVisibility(View.GONE);
                }
                scrollView.invalidate();
            }
        });
        // 是否有车位
        carAreaSwitch = carAreaSwitchLayout.getSwitchView();
        // No starting state is set here; handleCaptureResult sets it from the bean or a default.
        carAreaSwitch.setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (equityBean != null) {
                    equityBean.setIsCarArea(AddressTextHelper.toFlag(isOn));
                }
            }
        });
    }

    /**
     * Callback through which EquityTextWatcher reports the new text of an owner row, with the
     * row's position and the input view that changed. The view holder handles names, and the
     * adapter dispatches by view id.
     */
    public interface TextChangeListener {
        public void onItemTextChanged(int position, String text, View view);
    }


    /**
     * 产权人信息
     */
    private void initPersonList() {
        // The adapter keeps its own list, and addAllPersons adds the bean's owners into it. Later
        // row edits therefore reach the bean through setEquityInfo calls, not through a shared
        // list.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        personAdapter = new PersonAdapter(this);
        personList.setLayoutManager(manager);
        personList.setAdapter(personAdapter);

        // Falls back to one blank owner, so a new record always shows a row to fill.
        if (equityBean.getEquityInfo() != null && equityBean.getEquityInfo().size() > 0) {
            personAdapter.addAllPersons(equityBean.getEquityInfo());
        } else {
            personAdapter.addPersonInfo(new EquityPersenInfo());
        }

        personAdapter.notifyDataSetChanged();
    }

    /**
     * Copies the bean into the form. The owner count shows the default 2 first and is then
     * replaced by the bean's count; a null or "0" count is set to personCount first, so a fresh
     * bean ends up with "2". Coded options are shown through the config maps. Switches take the
     * bean's value only when AddressTextHelper.isSetValue accepts it, otherwise they keep their
     * starting state.
     */
    void handleCaptureResult() {
        personCountInput.setText("" + personCount);
        if (equityBean == null) {
            // With no bean, the count field keeps the default shown above and nothing else is
            // filled.
            return;
        }
        if (equityBean.getEquityCount() == null || "0".equals(equityBean.getEquityCount()))
            equityBean.setEquityCount("" + personCount);

        personCountInput.setText(equityBean.getEquityCount());
        equityBean.setEquityStatus(equityBean.getEquityStatus());
        equityBean.setJobId(jobId);

        AddressTextHelper.bindText(ownerNameView, equityBean.ownerNameEquity);  // 业主姓名
        AddressTextHelper.bindText(ownerPhoneView, equityBean.ownerPhoneEquity);  // 业主电话
        if (!TextUtils.isEmpty(equityBean.equityTimeStr)) {
            equityTimeInput.setText(equityBean.equityTimeStr); // 产调时间
        }
        if (!TextUtils.isEmpty(equityBean.equityDateStr)) {
            equityDateInput.setText(equityBean.equityDateStr); // 产调日期
        }
        AddressTextHelper.bindText(equityNoView, equityBean.equityNo);  // 产权编号
        AddressTextHelper.bindText(equityAddrView, equityBean.equityAddr);  // 产权地址
        AddressTextHelper.bindText(agentNameView, equityBean.agentName);  // 代理人姓名
        AddressTextHelper.bindText(agentPhoneView, equityBean.agentPhone);  // 代理人电话
        AddressTextHelper.bindText(boughtTimeView, equityBean.boughtTimeStr);  // 上手房入手时间

        if (AddressTextHelper.hasText(equityBean.boughtTimeStr)) {
            boughtTimeInput.setText(equityBean.boughtTimeStr); // 上手房入手时间
        }
        AddressTextHelper.bindText(boughtPriceView, equityBean.boughtPrice);  // 上手价格
        AddressTextHelper.bindText(boughtRealPriceView, equityBean.boughtRealPrice);  // 上手实际价格
        if (AddressTextHelper.isSetValue(equityBean.isCredit)) {
            mortgageSwitch.setOn(AddressTextHelper.toBool(equityBean.isCarArea));
        } else {
            carAreaSwitch.setOn(true); // 默认为有车位
        }
        if (!TextUtils.isEmpty(equityBean.creditBank)) {
            creditBankInput1.setText(equityBean.creditBank);  // 银行
        }
        if (!TextUtils.isEmpty(equityBean.buildType) && buildTypeMap != null) {
            // The bean stores option codes, so the visible label comes from the config map. The
            // label is only shown once initLimitData has filled the map.
            buildTypeInput.setText(buildTypeMap.get(equityBean.buildType)); // 建筑类型
        }
        // The stored room-state code is shown as its label from roomStateMap.
        if (!TextUtils.isEmpty(equityBean.roomState)) {
            roomStateInput.setText(roomStateMap.get(equityBean.roomState)); // 房屋现状
        }
        AddressTextHelper.bindText(buildAreaView, equityBean.buildArea);  // 建筑面积
        AddressTextHelper.bindText(creditMoneyView, equityBean.creditMoney);  // 剩余金额
        if (AddressTextHelper.hasText(equityBean.equityCount)) {
            personCountInput.setText(equityBean.equityCount); // 产权人数
        }

        // 开关类
        if (AddressTextHelper.isSetValue(equityBean.isCar)) {
            carSwitch.setOn(AddressTextHelper.toBool(equityBean.isCar));
        } else {
            carSwitch.setOn(true); // 默认为有车位
        }

        // 开关类
        if (AddressTextHelper.isSetValue(equityBean.isUnique)) {
            uniqueSwitch.setOn(AddressTextHelper.toBool(equityBean.isUnique)); // 是否唯一
        }
        // 是否有贷款
        if (AddressTextHelper.toBool(equityBean.isCredit)) {
            // The loan state also sets the visibility of the bank and remaining-amount fields
            // here, so the form matches the bean without depending on the switch listener.
            loanSwitch.setOn(true);
            // 银行
            creditBankInput1.setVisibility(View.VISIBLE);
            // 剩余金额
            creditMoneyInput.setVisibility(View.VISIBLE);
        } else {
            loanSwitch.setOn(false);
            // 贷款银行
            creditBankInput1.setVisibility(View.GONE);
            // 剩余金额
            creditMoneyInput.setVisibility(View.GONE);
        }
        // The parking-space row follows the car switch state just set above; its own value is
        // restored only when the bean has one.
        if (carSwitch.isOn()) {
            carAreaSwitchLayout.setVisibility(View.VISIBLE);
            if (AddressTextHelper.isSetValue(equityBean.isCarArea)) {
                carAreaSwitch.setOn(AddressTextHelper.toBool(equityBean.isCarArea));
            }
        } else {
            carAreaSwitchLayout.setVisibility(View.GONE);

        }
        if (AddressTextHelper.isSetValue(equityBean.isMorgage)) {
            mortgageSwitch.setOn(AddressTextHelper.toBool(equityBean.isMorgage));
        }


    }

    /**
     * 选择产调时间
     */
    private void showEquityTimePicker(long currentMillis) {
        // The picker is built only once, and later calls return at once, so it keeps the starting
        // time passed on the first tap. The callback shows the date formatted as year, month and
        // day and stores the time in whole seconds as a string; for example, 86400000 ms becomes
        // "86400".
        if (equityTimePicker != null) {
            return;
        }
        equityTimePicker = new HftTimePickerDialog.Builder()
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_black_222222))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_blue_6281c2))
                .setCancelStringId("关闭")
                .setToolBarTextColor(getResources().getColor(R.color.main_blue_6281c2))
                .setTitleIsShow(false)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String dateStr = DateUtil.formatDate(millseconds, "yyyy年MM月dd日");
                        equityTimeInput.setText(dateStr);
                        equityBean.setEquityTime("" + millseconds / 1000);
                        equityBean.setEquityTimeStr(dateStr);

                    }
                })
                .setCyclic(false)
                .setRangeIsShow(false)
                .setCurrentMillseconds(currentMillis)
                .build();
    }

    /**
     * 产调日期
     */
    private void showEquityDatePicker(long currentMillis) {
        // Same setup as the survey time picker, but it writes equityDate, equityDateStr and the
        // date field.
        if (equityDatePicker != null) {
            return;
        }
        equityDatePicker = new HftTimePickerDialog.Builder()
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_black_222222))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_blue_6281c2))
                .setCancelStringId("关闭")
                .setToolBarTextColor(getResources().getColor(R.color.main_blue_6281c2))
                .setTitleIsShow(false)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String dateStr = DateUtil.formatDate(millseconds, "yyyy年MM月dd日");
                        equityDateInput.setText(dateStr);
                        equityBean.setEquityDate("" + millseconds / 1000);
                        equityBean.setEquityDateStr(dateStr);
                    }
                })
                .setCyclic(false)
                .setRangeIsShow(false)
                .setCurrentMillseconds(currentMillis)
                .build();
    }
    /**
     * 上手房入手时间
     */
    private void showBoughtTimePicker(long currentMillis) {
        // Same setup again, for the previous purchase time; it writes boughtTime, boughtTimeStr
        // and the purchase time field.
        if (boughtTimePicker != null) {
            return;
        }
        boughtTimePicker = new HftTimePickerDialog.Builder()
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_black_222222))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_blue_6281c2))
                .setCancelStringId("关闭")
                .setToolBarTextColor(getResources().getColor(R.color.main_blue_6281c2))
                .setTitleIsShow(false)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String dateStr = DateUtil.formatDate(millseconds, "yyyy年MM月dd日");
                        boughtTimeInput.setText(dateStr);
                        equityBean.setBoughtTime("" + millseconds / 1000);
                        equityBean.setBoughtTimeStr(dateStr);
                    }
                })
                .setCyclic(false)
                .setRangeIsShow(false)
                .setCurrentMillseconds(currentMillis)
                .build();
    }

    /**
     * Offers "1" to "30", where item i holds i + 1. A confirmed name is shown with the "人" suffix,
     * parsed into personCount and stored as the bean's owner count. addPerson and validateForm
     * later compare that count with the number of owner rows. A tap while the dialog is showing
     * closes it.
     */
    private void showPersonCountDialog() {
        List<String> tempList = new ArrayList<String>();
        for (int i = 0; i < 30; i++) {
            tempList.add(String.valueOf(i + 1));
        }
        String[] items = tempList.toArray(new String[0]);

        if (personCountDialog == null) {
            personCountDialog = new NumberPickerDialog(this);
            personCountDialog.setDisplayNames(items);
            personCountDialog.setListener(new NumberPickerDialog.PickerResultListener() {
                @Override
                public void onPositionConfirmed(int index) {
                    personCountIndex = index;
                }

                @Override
                public void onImageClick(String path) {
                }

                @Override
                public void onNameConfirmed(String name) {
                    personCountInput.setText(name + "人");
                    personCount = Integer.parseInt(name);
                    if (equityBean != null) {
                        equityBean.setEquityCount(name);
                    }
                }
            });

            personCountDialog.setCancelable(true);
            personCountDialog.setCanceledOnTouchOutside(true);
        }
        if (personCountDialog.isShowing()) {
            personCountDialog.dismiss();
        } else {
            personCountDialog.setSelectedIndex(personCountIndex);
            personCountDialog.showAtBottom(this);
        }
    }

    /**
     * Does nothing until the config has supplied the list. The picker reports the chosen option
     * code through onImageClick, which stores it in the bean, and the label through
     * onNameConfirmed, which shows it in the field.
     */
    private void showRoomStateDialog() {
        if (roomStateList == null) {
            return;
        }

        if (roomStateDialog == null) {
            roomStateDialog = new NumberPickerDialog(this, roomStateList);
            roomStateDialog.setMapItems(roomStateMap);
            roomStateDialog.setListener(new NumberPickerDialog.PickerResultListener() {
                @Override
                public void onPositionConfirmed(int index) {
                    roomStateIndex = index;
                }

                @Override
                public void onImageClick(String path) {
                    equityBean.setRoomState(path);
                }

                @Override
                public void onNameConfirmed(String name) {
                    roomStateInput.setText(name);
                }
            });

            roomStateDialog.setCancelable(true);
            roomStateDialog.setCanceledOnTouchOutside(true);
        }
        if (roomStateDialog.isShowing()) {
            roomStateDialog.dismiss();
        } else {
            roomStateDialog.setSelectedIndex(roomStateIndex);
            roomStateDialog.showAtBottom(this);
        }
    }

    /**
     * Same pattern as the room-state picker, for the building type, but the dialog is built from
     * the map only.
     */
    private void showBuildTypeDialog() {
        if (buildTypeList == null) {
            return;
        }

        if (buildTypeDialog == null) {
            buildTypeDialog = new NumberPickerDialog(this);
            buildTypeDialog.setMapItems(buildTypeMap);
            buildTypeDialog.setListener(new NumberPickerDialog.PickerResultListener() {
                @Override
                public void onPositionConfirmed(int index) {
                    buildTypeIndex = index;
                }

                @Override
                public void onImageClick(String path) {
                    if (equityBean != null) {
                        equityBean.setBuildType(path);
                    }
                }

                @Override
                public void onNameConfirmed(String name) {
                    buildTypeInput.setText(name);// 建筑类型
                }
            });
            buildTypeDialog.setCancelable(true);
            buildTypeDialog.setCanceledOnTouchOutside(true);
        }

        if (buildTypeDialog.isShowing()) {
            buildTypeDialog.dismiss();
        } else {
            buildTypeDialog.setSelectedIndex(buildTypeIndex);
            buildTypeDialog.showAtBottom(this);
        }
    }

    /**
     * One relation dialog serves every owner row. The listener is replaced on each call so
     * confirmations reach the row that opened it. The selection starts at that owner's relation
     * code when one is set, else at the last confirmed index.
     */
    private void showRelationDialog(String relation, NumberPickerDialog.PickerResultListener listener) {
        if (relationList == null) {
            return;
        }
        if (relationDialog == null) {
            relationDialog = new NumberPickerDialog(this);
            relationDialog.setMapItems(relationMap);
            relationDialog.setCancelable(true);
            relationDialog.setCanceledOnTouchOutside(true);
        }
        if (relationDialog.isShowing()) {
            relationDialog.dismiss();
        }
        relationDialog.setListener(listener);
        if (relation == null) {
            relationDialog.setSelectedIndex(relationIndex);
        } else {
            relationDialog.selectById(relation);
        }
        relationDialog.showAtBottom(this);
    }

    /**
     * 添加一个产权人信息
     */
    void addPerson() {
        // Adds a blank owner only while the row count is below the bean's owner count.
        if (equityBean == null) {
            return;
        }
        if (personAdapter == null) {
            return;
        }
        // The count is parsed from the bean, which handleCaptureResult fills before any tap. With
        // count "2" and two rows, this shows the alert instead of adding a row.
        if (personAdapter.getItemCount() >= Integer.parseInt(equityBean.getEquityCount())) {
            showAlert("产权人信息添加的数量不能大于产权人数");
            return;
        }
        personAdapter.setPersons(personAdapter.getPersons());
        personAdapter.addPersonInfo(new EquityPersenInfo());
        personAdapter.setPersons(personAdapter.getPersons());

    }


    /**
     * Only a form that passes validateForm is sent: an existing job (jobId > 0) goes through
     * submitEquity, a new one through submitEquitySop. The analytics event fires on every tap,
     * whether the form was valid or not.
     */
    void onSaveClick() {
        if (validateForm()) {
            if (jobId > 0) {
                submitEquity();
            } else {
                submitEquitySop();
            }
        }
        StatisHelper.onEventPa("ESF_CLICK_BCCQY_CONFIRM");
    }

    void onPersonCountClick() {
        showPersonCountDialog();
    }

    void onBuildTypeClick() {
        showBuildTypeDialog();
    }

    void onRoomStateClick() {
        showRoomStateDialog();
    }


    /**
     * The current time only matters on the first tap, since the picker is built once.
     */
    void onEquityTimeClick() {
        long currentMillis = System.currentTimeMillis();
        showEquityTimePicker(currentMillis);
        equityTimePicker.show(getSupportFragmentManager(), "year_month_day");
    }

    void onEquityDateClick() {
        long currentMillis = System.currentTimeMillis();
        showEquityDatePicker(currentMillis);
        equityDatePicker.show(getSupportFragmentManager(), "year_month_day");
    }

    void onBoughtTimeClick() {
        long currentMillis = System.currentTimeMillis();
        showBoughtTimePicker(currentMillis);
        boughtTimePicker.show(getSupportFragmentManager(), "year_month_day");
    }


    /**
     * Checks fields in screen order and stops at the first failure with an alert. A config flag of
     * 1 makes a field mandatory, and 0 means it is checked only when filled. For the name and
     * phone fields, any other flag skips both the check and the copy into the bean. Accepted
     * values are copied into the bean as they pass, so a failed pass can leave earlier fields
     * updated. pubLimitData must be loaded before this runs.
     */
    private boolean validateForm() {
        String ownerName;
        String ownerPhone;
        String equityTime;
        String equityDate;

        String agentName;
        String agentPhone;
        String buildArea;
        String equityNo;
        String equityAddr;
        String boughtTime;
        String boughtPrice;
        String boughtRealPrice;
        String roomState;
        String buildType;
        String creditBank;
        String creditMoney;

        // 业主姓名
        ownerName = ownerNameView.getText().toString().trim();
        int ownerNameRequired = pubLimitData.getFields().getEquity().getOwner_name();
        if (ownerNameRequired == 1) {
            if (TextUtils.isEmpty(ownerName)) {
                showAlert("请输入业主姓名");
                return false;
            }else if(!PhoneUtils.isValidName(ownerName)){
                showAlert("业主姓名只能填写字母和汉字");
                return false;
            }
            equityBean.setOwnerNameEquity(ownerName);
        } else if (ownerNameRequired == 0 && !TextUtils.isEmpty(ownerName)) {
            if(!PhoneUtils.isValidName(ownerName)){
                showAlert("业主姓名只能填写字母和汉字");
                return false;
            }
            equityBean.setOwnerNameEquity(ownerName);
        }
        // 业主电话
        ownerPhone = ownerPhoneView.getText().toString().trim();
        int ownerPhoneRequired = pubLimitData.getFields().getEquity().getOwner_phone();
        if (ownerPhoneRequired == 1) {
            if (TextUtils.isEmpty(ownerPhone)) {
                showAlert("请输入业主电话");
                return false;
            } else if (!isValidPhoneNumber(ownerPhone)) {
                showAlert("业主电话只能以0、1开头，并11到12位数字");
                return false;
            }
            equityBean.setOwnerPhoneEquity(ownerPhone);
        } else if (ownerPhoneRequired == 0 && !TextUtils.isEmpty(ownerPhone)) {
            if (!isValidPhoneNumber(ownerPhone)) {
                showAlert("业主电话只能以0、1开头，并11到12位数字");
                return false;
            }
            equityBean.setOwnerPhoneEquity(ownerPhone);
        }

        //代理人姓名
        agentName = agentNameView.getText().toString().trim();
        int agentNameRequired = agentRequired;
        if (agentNameRequired == 1) {
            if (TextUtils.isEmpty(agentName)) {
                showAlert("请输入代理人姓名");
                return false;
            }else if(!PhoneUtils.isValidName(agentName)){
                showAlert("代理人姓名只能填写字母和汉字");
                return false;
            }
            equityBean.setAgentName(agentName);
        } else if (agentNameRequired == 0 && !TextUtils.isEmpty(agentName)) {
            if(!PhoneUtils.isValidName(agentName)){
                showAlert("代理人姓名只能填写字母和汉字");
                return false;
            }
            equityBean.setAgentName(agentName);
        }
        // 代理人电话
        agentPhone = agentPhoneView.getText().toString().trim();
        int agentPhoneRequired = agentRequired;
        if (agentPhoneRequired == 1) {
            if (TextUtils.isEmpty(agentPhone)) {
                showAlert("请输入代理人联系电话");
                return false;
            } else if (!isValidPhoneNumber(agentPhone)) {
                showAlert("代理人电话以0、1开头，并11到12位数字");
                return false;
            }
            equityBean.setAgentPhone(agentPhone);
        } else if (agentPhoneRequired == 0 && !TextUtils.isEmpty(agentPhone)) {
            if (!isValidPhoneNumber(agentPhone)) {
                showAlert("代理人电话以0、1开头，并11到12位数字");
                return false;
            }
            equityBean.setAgentPhone(agentPhone);
        }
        //产调时间
        equityTime = equityTimeInput.getText().toString().trim();
        // Picker fields (survey time, survey date, purchase time, room state, build type) are only
        // checked for presence, because their pickers already stored the values in the bean.
        int equityTimeRequired = pubLimitData.getFields().getEquity().getEquity_time();
        if (equityTimeRequired == 1) {
            if (TextUtils.isEmpty(equityTime)) {
                showAlert("请选择产调时间");
                return false;
            }
        }
        // 产调图片
        if (hasUnuploadedImages()) {
            // Any image still reported by hasUnuploadedImages blocks saving, whatever the picture
            // flag says.
            showAlert("有图片上传失败，请重新选择上传！");
            return false;
        }
        ArrayList<PubImageBean> imageList = equityBean.getEquityPic();
        int equityPicRequired = pubLimitData.getFields().getEquity().getEquity_pic();
        if (equityPicRequired == 1) {
            // The limits are inclusive: with the defaults 1 and 3, 0 or 4 pictures fail and 1 to 3
            // pass.
            if (imageList == null || imageList.size() < minCount || imageList.size() > maxCount) {
                showAlert("请上传" + minCount + "到" + maxCount + "张产调图片!");
                return false;
            }
            equityBean.setEquityPic(imageList);
        } else {
            if (imageList != null) {
                equityBean.setEquityPic(imageList);
            }
        }
        // 产权人人数
        if (Integer.parseInt(equityBean.getEquityCount()) < personAdapter.getItemCount()) {
            // Fails when the bean's count is below the number of rows: count "2" with three rows
            // fails here.
            showAlert("产权人数不能小于产权人信息添加的数量");
            return false;
        }

        // Owner name and phone are checked only when filled, and the phone uses
        // PhoneUtils.isValidPhone rather than the 0/1 pattern used for the owner and agent.
        if (personAdapter.getItemCount() > 0) {
            List<EquityPersenInfo> mlist = personAdapter.getPersons();
            for (EquityPersenInfo persenInfo : mlist) {
                // 姓名
                String name;
                name = persenInfo.getEquityName();
                if (!TextUtils.isEmpty(name)) {
                    if (!PhoneUtils.isValidName(name)) {
                        showAlert("产权人姓名只能填写字母和汉字");
                        return false;
                    }
                }
                // 手机
                String phone;
                phone = persenInfo.getEquityPhone();
                if (!TextUtils.isEmpty(phone)) {
                    if (!PhoneUtils.isValidPhone(phone)) {
                        showAlert("产权人手机号只能是合法的11位数字");
                        return false;
                    }
                }

            }
        }
        // 产权编号
        equityNo = equityNoView.getText().toString().trim();
        int equityNoRequired = pubLimitData.getFields().getEquity().getEquity_no();
        if (equityNoRequired == 1) {
            if (TextUtils.isEmpty(equityNo)) {
                showAlert("请输入产权编号");
                return false;
            }
        }
        // Copied even when empty, so clearing the field clears the stored number; the same holds
        // for the address, prices and area below.
        equityBean.setEquityNo(equityNo);

        // 产权地址
        equityAddr = equityAddrView.getText().toString().trim();
        int equityAddrRequired = pubLimitData.getFields().getEquity().getEquity_addr();
        if (equityAddrRequired == 1) {
            if (TextUtils.isEmpty(equityAddr)) {
                showAlert("请输入产证地址");
                return false;
            }
        }
        equityBean.setEquityAddr(equityAddr);

        // 产调日期
        equityDate = equityDateField.getText().toString().trim();
        int equityDateRequired = pubLimitData.getFields().getEquity().getEquity_date();
        if (equityDateRequired == 1) {
            if (TextUtils.isEmpty(equityDate)) {
                showAlert("请选择产权日期");
                return false;
            }
        }

        // 上手房入手时间
        boughtTime = boughtTimeInput.getText().toString().trim();
        int boughtTimeRequired = pubLimitData.getFields().getEquity().getBought_time();
        if (boughtTimeRequired == 1) {
            if (TextUtils.isEmpty(boughtTime)) {
                showAlert("请选择上手购入时间");
                return false;
            }
        }

        // 上手价格
        boughtPrice = boughtPriceView.getText().toString().trim();
        int boughtPriceRequired = pubLimitData.getFields().getEquity().getBought_price();
        if (boughtPriceRequired == 1) {
            if (TextUtils.isEmpty(boughtPrice)) {
                showAlert("请输入上手购入合同价格");
                return false;
            }
        }
        // The length limit applies whether or not the field is required and counts every
        // character, so "12345678.90" (11 characters) is rejected.
        if (boughtPrice.length() > 10) {
            showAlert("上手购入合同价格不能大于10位数字");
            return false;
        }
        equityBean.setBoughtPrice(boughtPrice);

        // 上手实际价格
        boughtRealPrice = boughtRealPriceView.getText().toString().trim();
        int boughtRealPriceRequired = pubLimitData.getFields().getEquity().getBought_real_price();
        if (boughtRealPriceRequired == 1) {
            if (TextUtils.isEmpty(boughtRealPrice)) {
                showAlert("请输入上手购入实际价格");
                return false;
            }
        }
        if (boughtRealPrice.length() > 10) {
            showAlert("上手购入实际价格不能大于10位数字");
            return false;
        }
        equityBean.setBoughtRealPrice(boughtRealPrice);

        // 房屋现状
        roomState = roomStateInput.getText().toString().trim();
        int roomStateRequired = pubLimitData.getFields().getEquity().getRoom_state();
        if (roomStateRequired == 1) {
            if (TextUtils.isEmpty(roomState)) {
                showAlert("请选择房屋现状");
                return false;
            }
        }

        // 建筑类型
        buildType = buildTypeInput.getText().toString().trim();
        int buildTypeRequired = pubLimitData.getFields().getEquity().getBuild_type();
        if (buildTypeRequired == 1) {
            if (TextUtils.isEmpty(buildType)) {
                showAlert("请选择建筑类型");
                return false;
            }
        }

        // 建筑面积
        buildArea = buildAreaView.getText().toString().trim();
        int buildAreaRequired = pubLimitData.getFields().getEquity().getBuild_area();
        if (buildAreaRequired == 1) {
            if (TextUtils.isEmpty(buildArea)) {
                showAlert("请输入建筑面积");
                return false;
            }
        }
        equityBean.setBuildArea(buildArea);

        // Bank and remaining amount are mandatory whenever the loan flag is 1, regardless of the
        // config flags. The bank is read through getInputText rather than a cached text view.
        if (equityBean.getIsCredit() == 1) {
            // 贷款银行
            creditBank = creditBankInput1.getInputText().toString().trim();
            if (TextUtils.isEmpty(creditBank)) {
                showAlert("请输入贷款银行");
                return false;
            }
            equityBean.setCreditBank(creditBank);

            // 剩余金额
            creditMoney = creditMoneyView.getText().toString().trim();
            if (TextUtils.isEmpty(creditMoney)) {
                showAlert("请输入所剩金额");
                return false;
            } else if (creditMoney.length() > 10) {
                showAlert("所剩金额不能大于10位数字");
                return false;
            }
            equityBean.setCreditMoney(creditMoney);
        }

        if (AddressTextHelper.hasText(equityBean.equityCount)) {
            personCountInput.setText(equityBean.equityCount); // 产权人数
        }
        // The bean now holds the adapter's own list, so row edits made after this point show up in
        // it directly.
        if (personAdapter.getPersons() != null) {
            equityBean.setEquityInfo(personAdapter.getPersons());
        }

        // Status 1 marks the record as submitted, replacing the 0 set by initDefaultBean.
        equityBean.setEquityStatus( 1);// 设定提交状态
        return true;
    }

    /**
     * Uses the same extra key that loadIntentData reads, so the caller can pass the returned bean
     * back into a later launch.
     */
    private void returnResult(EquityUpBean bean) {
        Intent intent = new Intent();
        intent.putExtra("secondHand_house_equity_bean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The parent's picture grid reads and writes its images through the bean's picture list.
     */
    @Override
    protected ArrayList<PubImageBean> getImageList() {
        return equityBean.getEquityPic();
    }

    @Override
    protected void setImageList(ArrayList<PubImageBean> images) {
        equityBean.setEquityPic(images);
    }

    /**
     * 保存提交一个产调信息
     */
    private void submitEquity() {
        // Updates an existing survey job. On success, the normal path shows an alert and posts the
        // list refresh event on EventBus, while the hsf path only sets RESULT_OK with no data;
        // both then finish. On failure, the server message is shown and the screen stays open.
        showDefaultLoading();
        app.getHaofangtuoApi().equitySave(equityBean, new HttpCallback<EquitySaveReturnFlag>() {
            @Override
            public void onSuccess(int code, String msg, EquitySaveReturnFlag data, HttpResult rst) {
                if (!isFromHsf) {
                    showAlert("成功");
                    EventActionBean bean = new EventActionBean("esf_homepagetdlist_equitymissonlist_refresh");
                    EventBus.getDefault().post(bean);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException exception) {
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * 保存提交一个存量房产调新信息
     */
    private void submitEquitySop() {
        // Creates a survey under mainJobId. A reply with no data or a job id of 0 counts as a
        // failure and keeps the screen open. Otherwise the new job id is written into the bean,
        // and the bean goes back to the caller with RESULT_OK.
        showDefaultLoading();
        equityBean.setMainJobId(mainJobId);
        app.getHaofangtuoApi().equitySopSave(equityBean, new HttpCallback<CommonResultBean>() {
            @Override
            public void onSuccess(int code, String msg, CommonResultBean data, HttpResult rst) {
                if (data == null || data.getJobId() == 0) {
                    showAlert("失败，服务端缺少返回的数据工单");
                    return;
                }
                showAlert("成功");
                equityBean.setJobId(data.getJobId());
                returnResult(equityBean);
                finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException exception) {
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * 获取发布配置
     */
    private void loadPubLimit() {
        // Shows a loader while fetching the config for the user's city. A non-null reply is stored
        // and drives the picture limits, option maps and missing-data check; a null reply changes
        // nothing. A failed request shows an alert and closes the screen, since validateForm needs
        // the config.
        showDefaultLoading();
        app.getHaofangtuoApi().getSecondHandHousefPubLimit(userInfo.getiCityID(), new HttpCallback<SecondHandHousePubLimitData>() {
            @Override
            public void onSuccess(int code, String msg, SecondHandHousePubLimitData data, HttpResult rst) {
                if (data != null) {
                    pubLimitData = data;
                    hasCamera();
                    initLimitData();
                    checkDataMissing();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException exception) {
                showAlert(msg);
                finish();
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /**
     * With a failed upload pending, the user is offered to drop those images and return; otherwise
     * the user is asked to confirm leaving without saving.
     */
    @Override
    public void onBackClick() {
        if (hasUnuploadedImages()) {
            showPicFailDialog();
        } else {
            showExitDialog();
        }
    }

    /**
     * Confirming filters the pictures through removeInvalidImages and returns the bean with
     * RESULT_OK, so the caller still gets the rest of the edits. Cancelling only records the
     * click.
     */
    void showPicFailDialog() {
        showDialog("提示", "有图片上传失败\n返回将取消失败的图片", "确定", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                equityBean.setEquityPic(removeInvalidImages(equityBean.getEquityPic())); // 去掉不成功的图片
                returnResult(equityBean);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
            }
        });
    }

    /**
     * Confirming finishes without setting a result; cancelling hides the dialog and keeps the
     * screen open.
     */
    void showExitDialog() {
        showDialogCancelableDefault("是否确定返回？", "返回将不保留当前内容", "确定返回", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                hideConfirmDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_equity_save;
    }

    @Override
    protected int getSquaredUpViewType() {
        return 8;
    }


    /**
     * One owner row. Its name watcher is registered once, here, and reports to the holder itself;
     * the phone watcher is added in bindHolder and reports to the adapter.
     */
    protected class PersonViewHolder extends RecyclerView.ViewHolder implements TextChangeListener {

        private TextView tipsView;//产权人编号
        private PaBasicInputView phoneInput;//产权人电话
        private PaBasicInputView nameInput;//产权人姓名
        private IconFontTextView deleteView;//删除
        public PaSelectInputView relationInput;//相关关系
        private PaSwitchLayout signingSwitchLayout;//代签
        private PaSwitchLayout passSwitchLayout;// 过户

        public PersonViewHolder(View itemView) {
            super(itemView);
            tipsView = (TextView) itemView.findViewById(R.id.tv_equity_person_id_tips);
            deleteView = (IconFontTextView) itemView.findViewById(R.id.tv_equity_person_delete);
            nameInput = (PaBasicInputView) itemView.findViewById(R.id.tv_equity_person_name);
            phoneInput = (PaBasicInputView) itemView.findViewById(R.id.tv_equity_person_phone);
            nameInput.addTextChangedListener(new EquitySaveActivity.EquityTextWatcher(this,this,nameInput));
            relationInput = (PaSelectInputView) itemView.findViewById(R.id.tv_equity_person_relation);
            signingSwitchLayout = (PaSwitchLayout) itemView.findViewById(R.id.switchlayout_equity_persion_signing_lv);
            passSwitchLayout = (PaSwitchLayout) itemView.findViewById(R.id.switchlayout_equity_persion_pass_lv);
        }

        /**
         * Writes the name into the adapter's entry at the reported position, then resyncs the
         * bean's owner list.
         */
        @Override
        public void onItemTextChanged(int position, String text, View view) {
            personAdapter.getPersons().get(position).setEquityName(text);
            equityBean.setEquityInfo(personAdapter.getPersons());
        }
    }

    /**
     * 产权人信息Adapter
     */
    class PersonAdapter extends RecyclerView.Adapter implements TextChangeListener {
        /**
         * Owner entries shown by the list. Rows edit these entries in place through watchers,
         * switch listeners and the relation dialog. The list is pushed into the bean on each text
         * edit and each deletion.
         */
        private List<EquityPersenInfo> persons;
        private Context context;
        /**
         * Scratch fields for the row being bound; bindHolder overwrites them on every bind.
         */
        private int position;
        private EquityPersenInfo currentPerson;

        public PersonAdapter(Context context) {
            this.context = context;
            persons = new ArrayList<EquityPersenInfo>();
        }

        public List<EquityPersenInfo> getPersons() {
            return persons;
        }

        public void setPersons(List<EquityPersenInfo> persons) {
            this.persons = persons;
        }


        /**
         * 新增产权人信息
         *
         * @param equityPersenInfo
         */
        public void addPersonInfo(EquityPersenInfo equityPersenInfo) {
            persons.add(equityPersenInfo);
            notifyDataSetChanged();
        }

        /**
         * Does not notify the list; initPersonList calls notifyDataSetChanged afterwards.
         */
        public void addAllPersons(List<EquityPersenInfo> tempPersons) {
            persons.addAll(tempPersons);
        }


        @Override
        public int getItemCount() {
            return persons == null ? 0 : persons.size();
        }



        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((PersonViewHolder) holder, position);
        }

        public PersonViewHolder inflateHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(EquitySaveActivity.this).inflate(R.layout.item_equity_person_recycler_view, parent, false);
            return new PersonViewHolder(itemView);

        }

        /**
         * Recycling is turned off for each bound holder, so it keeps the listeners attached here.
         * The label is 1-based: the row at position 0 shows "产权人1".
         */
        public void bindHolder(final PersonViewHolder holder, final int currentPosition) {
            holder.setIsRecyclable(false);
            position = holder.getLayoutPosition();
            //编号
            holder.tipsView.setText("产权人" + (currentPosition + 1));
            currentPerson = persons.get(position);
            // 电话
            AddressTextHelper.bindText(holder.phoneInput.getEdtInput(), currentPerson.getEquityPhone());
            if (AddressTextHelper.isSetValue(currentPerson.getIsSignedPresent())) {
                holder.signingSwitchLayout.getSwitchView().setOn(AddressTextHelper.toBool(currentPerson.getIsSignedPresent()));
            }
            if (AddressTextHelper.isSetValue(currentPerson.getIsTransferPresent())) {
                holder.passSwitchLayout.getSwitchView().setOn(AddressTextHelper.toBool(currentPerson.getIsTransferPresent()));
            }

            // With a single owner the delete icon is invisible, so the list keeps at least one
            // row.
            if (persons != null && persons.size() > 1) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.INVISIBLE);
            }
            // Removes the entry at the holder's current position and notifies the removal and the
            // shifted rows, so the labels renumber. The shortened list is then pushed into the
            // bean.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                    if (persons.size() <= 0) {
                        holder.deleteView.setVisibility(View.VISIBLE);
                        PersonAdapter.this.notifyDataSetChanged();
                        return;
                    }
                    int clickItem = holder.getLayoutPosition();
                    PersonAdapter.this.notifyItemRemoved(clickItem);
                    if (clickItem != persons.size()) {
                        PersonAdapter.this.notifyItemRangeChanged(clickItem, persons.size() - clickItem);
                    }
                    persons.remove(clickItem);
                    equityBean.setEquityInfo(persons);
                    PersonAdapter.this.notifyDataSetChanged();
                }
            });
            //产权人相关关系
            holder.relationInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EquitySaveActivity.class);
                    // The field's tag records the row that opened the dialog. The callbacks write
                    // the option code into that owner but update the field's text only while the
                    // tag still equals the row, so a row rebound elsewhere is not overwritten.
                    final int tempPosition = holder.getLayoutPosition();
                    String relation = persons.get(tempPosition).getEquityRelation();
                    holder.relationInput.setTag(tempPosition);
                    showRelationDialog(relation, new NumberPickerDialog.PickerResultListener() {
                        // A position confirmed from any row becomes the starting index for rows
                        // that have no relation set.
                        @Override
                        public void onPositionConfirmed(int index) {
                            relationIndex = index;
                        }

                        @Override
                        public void onImageClick(String path) {
                            persons.get(tempPosition).setEquityRelation(path);
                            if (TextUtils.isEmpty(holder.relationInput.getTag().toString())) {
                                return;
                            }
                            if (((Integer) holder.relationInput.getTag()) == tempPosition) {
                                holder.relationInput.setText(relationMap.get(path));
                            }
                        }

                        @Override
                        public void onNameConfirmed(String name) {
                            if (TextUtils.isEmpty(holder.relationInput.getTag().toString())) {
                                return;
                            }
                            if (Integer.parseInt(holder.relationInput.getTag().toString()) == tempPosition) {
                                holder.relationInput.setText(name);
                            }
                        }
                    });
                }
            });
            // Shows the stored relation as its label once the relation map exists.
            holder.relationInput.setTag(position);
            if (!TextUtils.isEmpty(persons.get(currentPosition).getEquityRelation())) {
                if (((Integer) holder.relationInput.getTag()) == currentPosition && relationMap != null) {
                    Log.v("=========", String.valueOf(relationMap.get(currentPerson.getEquityRelation())));
                    holder.relationInput.setText(relationMap.get(currentPerson.getEquityRelation()));
                }
            }
            // Each switch writes its flag into the owner at the holder's current position, so a
            // row that moved after a deletion updates the right entry.
            holder.signingSwitchLayout.getSwitchView().setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
                @Override
                public void onSwitchStateChange(boolean isOn) {
                    persons.get(holder.getLayoutPosition()).setIsSignedPresent(AddressTextHelper.toFlag(isOn));
                }
            });
            holder.passSwitchLayout.getSwitchView().setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
                @Override
                public void onSwitchStateChange(boolean isOn) {
                    persons.get(holder.getLayoutPosition()).setIsTransferPresent(AddressTextHelper.toFlag(isOn));
                }
            });
            //产权人名称
            holder.nameInput.getEdtInput().setTag(currentPosition);
            // The name watcher registered in the constructor sees this setText and writes the same
            // name back. The phone text is set before the phone watcher is attached below.
            holder.nameInput.getEdtInput().setText(currentPerson.getEquityName());
            //产权人电话
            holder.phoneInput.getEdtInput().setTag(currentPosition);
            holder.phoneInput.getEdtInput().setText(currentPerson.getEquityPhone());
            //通知更新
            holder.phoneInput.addTextChangedListener(new EquityTextWatcher(holder, this, holder.phoneInput));
        }

        /**
         * Dispatches by the id of the input view passed in by the watcher, which is a row's name
         * or phone input. Any other id only resyncs the bean's list.
         */
        @Override
        public void onItemTextChanged(int clickItemIndex, String text, View view) {
            switch (view.getId()) {
                case R.id.tv_equity_person_name://姓名
                    persons.get(clickItemIndex).setEquityName(text);
                    break;
                case R.id.tv_equity_person_phone: //电话
                    persons.get(clickItemIndex).setEquityPhone(text);
                    break;
            }
            equityBean.setEquityInfo(persons);
        }

    }

    /**
     * Forwards each finished edit with the holder's current layout position, so the text lands on
     * the row's present index even after rows above it were removed.
     */
    class EquityTextWatcher implements TextWatcher {
        private PersonViewHolder holder;
        private View targetView;
        TextChangeListener listener;

        public EquityTextWatcher(PersonViewHolder holder, TextChangeListener listener, View targetView) {
            this.holder = holder;
            this.listener = listener;
            this.targetView = targetView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.e("xxxxx-xx", " onTextChanged:" + s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is passed on too, so clearing a field also clears the list entry.
            if (s != null) {
                Log.e("xxxxx-xx", "afterTextChanged:" + s.toString());
                if (listener != null && targetView != null) {
                    listener.onItemTextChanged(holder.getLayoutPosition(), s.toString(), targetView);
                }
            }
        }
    }

    // Wrapped by the generated EquitySaveActivity_; this version of the screen has no such steps.
    public void uploadFile(File file) { }
    public void onSaveFinished(boolean success) { }
    public void showEmptyView() { }
}
