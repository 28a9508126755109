/*
 * Registration screen for agents, who register either alone (personal role) or under a company.
 * The user enters a mobile number, an SMS code, a password and a main city. The company role also
 * needs a chain of picks: company, then store, then group. Each pick is made on a separate search
 * screen, and the results come back through onActivityResult. onSubmit reads the role from the
 * visibility of propertyLayout, and validateForm checks the inputs in a fixed order; a company
 * with a permit code first takes a detour through CompanyKeyCodeDialog. submitRegistration sends
 * the request, and onRegisterSuccess stores the new user and hands over to login. A HftUserInfo
 * event posted on EventBus can also close the screen, and a location lookup fills cityName in the
 * background.
 */
package com.fenralia.haofangtuo.business.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.companysearch.CompanyBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.api.regist.GroupBean;
import com.fenralia.haofangtuo.api.regist.StoreBean;
import com.fenralia.haofangtuo.api.user.HftRegisterResult;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.daikan.SMSAuthResultInfo;
import com.fenralia.haofangtuo.business.map.LocationManager2;
import com.fenralia.haofangtuo.business.uc.SpartaHelper;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.TimerButton;
import com.fenralia.haofangtuo.widget.authcodedialog.CompanyKeyCodeDialog;
import com.fenralia.haofangtuo.widget.inputview.PaInputNumberView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectSingleView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PhoneUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 经纪人注册页面(支持个人经纪人注册和公司经纪人注册)
 */

@Instrumented
@Route(path = "/view/agentRegister", name = "注册")
public class HftRegisterActivity extends BaseHftTitleActivity {

    /**
     * Filled by the generated injector from the "isFromLogin" extra. onRightClick reads it to
     * choose between closing this screen and opening the auth page.
     */
    @Autowired(name = "isFromLogin")
    boolean isFromLogin;

    /**
     * Injected from the "mobile" extra. It prefills the mobile field, and it is the value passed
     * to reportRegisterStatus and StatisProxy.onRegister, rather than the text later typed into
     * mobileEdit.
     */
    @Autowired(name = "mobile")
    String mobile;

    /**
     * Empty until getListParamBuilder fetches it. It is sent with every registration report in
     * reportRegisterStatus.
     */
    protected String trackingId = "";

    private LinearLayout consultPhoneLayout;
    private RelativeLayout personRoleLayout;
    private RelativeLayout companyRoleLayout;
    private TextView companyText;
    private IconFontTextView companyIconText;
    private View companyLine;
    private TextView personText;
    private IconFontTextView personIconText;
    private View personLine;

    private IconEditText mobileEdit;
    PaInputNumberView authCodeInput;
    TimerButton sendAuthButton;
    IconEditText passwordEdit;
    private IconFontTextView eyeIconText;
    private IconFontTextView clearIconText;

    LinearLayout propertyLayout;
    PaSelectSingleView citySelectView;
    PaSelectSingleView companySelectView;
    PaSelectSingleView storeSelectView;
    PaSelectSingleView groupSelectView;
    com.fenralia.haofangtuo.widget.inputview.PaBasicInputView mobileInput, invitationInput;
    com.fenralia.haofangtuo.widget.IosSwitchView switchView;

    private TextView protocolText;
    private TextView mobileConfigText;
    Button submitButton;

    private boolean passwordVisible;
    /**
     * Start of the selection chain city → company → store → group. Each search screen refuses to
     * open until the previous pick exists, and choosing a new city clears the three picks after
     * it.
     */
    private CityBean city;
    private CompanyBean company;
    private StoreBean store;
    private GroupBean group;
    /**
     * Filled only by requestLocation, and sent with both register calls. It stays "" if no
     * location with a city ever arrives.
     */
    private String cityName = "";
    /**
     * Set only by the company-code dialog callback. It is sent only in the company-role register
     * call.
     */
    private String companyCode = "";
    /**
     * 0 means company, 1 means personal. onSubmit sets it, and submitRegistration reads it,
     * including when the dialog callback calls submitRegistration later.
     */
    private int roleType;
    /**
     * Created lazily in validateForm and reused on later submits. onDestroy dismisses it and drops
     * the reference.
     */
    private CompanyKeyCodeDialog companyKeyCodeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call and endTraceActivity at the end bracket the whole of onCreate.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Registration is needed for onEvent to receive HftUserInfo posts, and it is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        consultPhoneLayout = (LinearLayout) findViewById(R.id.lly_consult_phone);
        personRoleLayout = (RelativeLayout) findViewById(R.id.rl_person_role);
        companyRoleLayout = (RelativeLayout) findViewById(R.id.rl_company_role);
        personText = (TextView) findViewById(R.id.tv_person);
        personIconText = (IconFontTextView) findViewById(R.id.person_icon_tv);
        personLine = findViewById(R.id.view_line_person);
        companyText = (TextView) findViewById(R.id.tv_company);
        companyIconText = (IconFontTextView) findViewById(R.id.company_icon_tv);
        companyLine = findViewById(R.id.view_line_company);

        mobileEdit = (IconEditText) findViewById(R.id.hft_register_edit_text_mobile);
        authCodeInput = (PaInputNumberView) findViewById(R.id.register_input_auth);
        sendAuthButton = (TimerButton) findViewById(R.id.register_btn_send_auth);
        passwordEdit = (IconEditText) findViewById(R.id.register_input_pwd);
        eyeIconText = (IconFontTextView) findViewById(R.id.eye_icon_tv);
        clearIconText = (IconFontTextView) findViewById(R.id.clear_icon_tv);

        propertyLayout = (LinearLayout) findViewById(R.id.register_ll_property);
        citySelectView = (PaSelectSingleView) findViewById(R.id.register_input_city);
        companySelectView = (PaSelectSingleView) findViewById(R.id.register_input_company);
        storeSelectView = (PaSelectSingleView) findViewById(R.id.register_input_store);
        groupSelectView = (PaSelectSingleView) findViewById(R.id.register_input_group);

        protocolText = (TextView) findViewById(R.id.register_tv_protocol);
        mobileConfigText = (TextView) findViewById(R.id.tv_config_mobile);
        submitButton = (Button) findViewById(R.id.register_btn_submit);
        // The submit button does nothing beyond onSubmit. Validation and any company-code dialog
        // happen there.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftRegisterActivity.class);
                onSubmit();
            }
        });

        citySelectView.setOnClickRightListener(new PaSelectSingleView.OnClickRightListener() {
            @Override
            public void ClickRight() {
                // Request code 5688 is also passed as "from". The chosen city returns in case 5688
                // of onActivityResult, and cityId 0 is sent when no city has been chosen yet.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/citySelectOpenHouse").withString("referer_m", "zc")
                        .withInt("cityId", city == null ? 0 : city.getiCodeID())
                        .withInt("from", 5688)
                        .navigation(HftRegisterActivity.this, 5688);
            }
        });

        companySelectView.setOnClickRightListener(new PaSelectSingleView.OnClickRightListener() {
            @Override
            public void ClickRight() {
                openCompanySearch();
            }
        });
        storeSelectView.setOnClickRightListener(new PaSelectSingleView.OnClickRightListener() {
            @Override
            public void ClickRight() {
                openStoreSearch();
            }
        });
        groupSelectView.setOnClickRightListener(new PaSelectSingleView.OnClickRightListener() {
            @Override
            public void ClickRight() {
                openGroupSearch();
            }
        });


        protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftRegisterActivity.class);
                openProtocol();
            }
        });

        consultPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftRegisterActivity.class);
                callPhoneWithExtras(mobileConfigText.getText().toString(), new HashMap<String, String>());
            }
        });

        // Must run after the findViewById lookups above, because it configures those views and
        // attaches listeners to them.
        getListParamBuilder();
        // Asynchronous. The result only fills cityName if it arrives and no city name is set yet.
        requestLocation();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }


    void getListParamBuilder() {
        trackingId = SpartaHelper.getSpartaResponse(this);

        // Prefills the number only when the extra is non-empty, and shows the clear icon so the
        // prefilled text can be removed.
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdit.setText(mobile);
            clearIconText.setVisibility(View.VISIBLE);
        }

        // The countdown may not start until the timer listener sees a valid number and sets this
        // to true.
        sendAuthButton.setIsCanStart(false);
        sendAuthButton.setEnabled(true);

        // rightTv comes from the title base class; it starts disabled here.
        rightTv.setEnabled(false);

        passwordEdit.getRightIcon().setText(R.string.ic_edit_delete);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        clearIconText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftRegisterActivity.class);
                clearMobile();
            }
        });

        // Starts masked, which matches the initial false value of passwordVisible that the eye
        // icon toggles.
        setPasswordVisible(false);
        bindClickListeners();
        // Defaults to the personal role: propertyLayout is hidden, so onSubmit picks roleType 1
        // unless the company tab is tapped.
        setAutoCheck(true);

        // The number shown here is what the consult layout dials when clicked.
        mobileConfigText.setText(getSharedPhone());

        mobileEdit.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field makes the icon INVISIBLE, so it keeps its space; clearMobile uses
                // GONE instead.
                if (!TextUtils.isEmpty(editable.toString())) {
                    clearIconText.setVisibility(View.VISIBLE);
                } else {
                    clearIconText.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    private void clearMobile() {
        mobileEdit.setText("");
        // Uses GONE, whereas the text watcher uses INVISIBLE for the same empty state, so the
        // layout can differ depending on how the field was emptied.
        clearIconText.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (companyKeyCodeDialog != null) {
            // Dismissed before the reference is dropped, so the dialog window does not outlive the
            // destroyed activity.
            companyKeyCodeDialog.dismiss();
            companyKeyCodeDialog = null;
        }
    }

    @Subscribe
    public void onEvent(HftUserInfo userInfo) {
        // Closes the screen only when the posted user info passes isValidUser; other posts are
        // ignored.
        if (isValidUser(userInfo)) {
            finishActivity();
        }
    }

    void openCompanySearch() {
        // A missing city shows an alert. A city whose id is 0 or below opens nothing and shows no
        // message. The result returns under request code 300.
        if (city == null) {
            showAlert(getString(R.string.hft_register_city_toast));
            return;
        }
        if (city.getiCodeID() > 0) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/searchCompany")
                    .withString("referer_m", "zc")
                    .withInt("cityId", city.getiCodeID())
                    .withBoolean("isStartForResult", true)
                    .navigation(HftRegisterActivity.this, 300);
        }
    }

    void openStoreSearch() {
        // A missing company shows an alert. A company with id 0, the free-agent case set in case
        // 300, opens no store search. The result returns under 5888.
        if (company == null) {
            showAlert(getString(R.string.hft_register_company_toast));
            return;
        }
        if (company.getiCompanyID() != 0) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/searchStore")
                    .withString("referer_m", "zc")
                    .withBoolean("isStartForResult", true)
                    .withInt("cityId", city.getiCodeID())
                    .withInt("companyId", company.getiCompanyID())
                    .navigation(HftRegisterActivity.this, 5888);
        }
    }

    void openGroupSearch() {
        // Needs a store with a non-zero id. The current group id is passed, or -1 when none is
        // chosen, and the result returns under 5889.
        if (store == null) {
            showAlert(getString(R.string.hft_register_store_toast));
            return;
        }
        if (store.getiStoreID() != 0) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/searchGroup")
                    .withString("referer_m", "zc")
                    .withInt("store_id", store.getiStoreID())
                    .withInt("group_id", group == null ? -1 : group.getGroupID())
                    .navigation(this, 5889);
        }
    }

    /**
     * Opens the protocol page in the web view with zoom enabled; no result is expected back.
     */
    void openProtocol() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/webview")
                .withString("_title", getString(R.string.hft_register_protocol_title))
                .withString("_url", "http://www.estate-portal.example/sh/mobile/apphtml/hft.id.30.html")
                .withBoolean("key_is_supportZoom", true)
                .navigation();
    }

    @Override
    protected void onRightClick() {
        StatisHelper.recordEvent(HftRegisterActivity.this, "Personal_regist", "Personal_regist_sign");
        // Coming from login, finishing returns the user there. Otherwise a second event is
        // recorded and the auth page opens with the user id from the inherited userInfo.
        if (isFromLogin) {
            finishActivity();
        } else {
            StatisHelper.recordEvent(HftRegisterActivity.this, "Personal_regist", "Personal_sign");
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/userAuthViewController").withInt("user_id", userInfo.getiUserID()).navigation();
        }
    }

    /**
     * Since setAutoCheck controls propertyLayout's visibility, the role follows the last tab
     * tapped, or the switch to personal made for a free-agent company in case 300.
     */
    void onSubmit() {
        // 0: 公司经纪人, 1: 个人经纪人
        roleType = propertyLayout.getVisibility() == View.VISIBLE ? 0 : 1;
        boolean isValid = validateForm(roleType);
        if (isValid) {
            submitRegistration();
        }
    }

    private void bindClickListeners() {
        eyeIconText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftRegisterActivity.class);
                // Flips the flag first, so setPasswordVisible always receives the new state.
                passwordVisible = !passwordVisible;
                setPasswordVisible(passwordVisible);
            }
        });
        personRoleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftRegisterActivity.class);
                setAutoCheck(true);
            }
        });
        companyRoleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftRegisterActivity.class);
                setAutoCheck(false);
            }
        });

        sendAuthButton.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onClick() {
                // This local shadows the injected mobile field and holds the number currently
                // typed.
                String mobile = mobileEdit.getText();
                if (TextUtils.isEmpty(mobile)) {
                    // Stops the countdown from starting when no number is entered, so the button
                    // can be pressed again at once.
                    sendAuthButton.setIsCanStart(false);
                    showAlert(getString(R.string.hft_register_error_mobile_no_input));
                } else if (isValidMobile(mobile)) {
                    // The countdown starts before the request is sent. If the request fails,
                    // isNewVersion calls resetSendButton to undo it.
                    sendAuthButton.setIsCanStart(true);// 重新倒计时
                    isNewVersion(mobile);
                } else {
                    showAlert(getString(R.string.hft_register_error_mobile));
                    sendAuthButton.setIsCanStart(false);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onTiming(int second) {

            }
        });
    }

    /**
     * 角色选择切换
     */
    private void setAutoCheck(boolean isPerson) {
        // onSubmit reads the visibility of propertyLayout set here, so this method decides the
        // role as well as the look of the two tabs.
        if (isPerson) {
            propertyLayout.setVisibility(View.GONE);
            personText.setTextColor(getResources().getColor(R.color.text_black_222222));
            personIconText.setTextColor(getResources().getColor(R.color.text_6B98E9));
            personLine.setVisibility(View.VISIBLE);
            companyText.setTextColor(getResources().getColor(R.color.text_BDBDBD));
            companyIconText.setTextColor(getResources().getColor(R.color.text_BDBDBD));
            companyLine.setVisibility(View.INVISIBLE);
        } else {
            propertyLayout.setVisibility(View.VISIBLE);
            personText.setTextColor(getResources().getColor(R.color.text_BDBDBD));
            personIconText.setTextColor(getResources().getColor(R.color.text_BDBDBD));
            personLine.setVisibility(View.INVISIBLE);
            companyText.setTextColor(getResources().getColor(R.color.text_black_222222));
            companyIconText.setTextColor(getResources().getColor(R.color.text_6B98E9));
            companyLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and earlier picks are kept.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            // The company search result. Company id 0 switches to the personal role with
            // placeholder store and group ids of 0. Any other id also takes the store and group
            // returned with it.
            case 300:
                if (data != null) {
                    company = data.getExtras().getParcelable("company_bean");
                    if (company != null) {
                        //自由经纪人
                        if (company.getiCompanyID() == 0) {
                            // The placeholders let openStoreSearch and openGroupSearch see a
                            // non-null pick whose id of 0 stops them from opening.
                            setAutoCheck(true);
                            store = new StoreBean();
                            store.setiStoreID(0);
                            group = new GroupBean();
                            group.setGroupID(0);
                        } else {
                            // Example: a company comes back with a store but no group. The store
                            // row shows the store name, and the group row is blanked to "".
                            store = data.getExtras().getParcelable("store_bean");
                            group = data.getExtras().getParcelable("group_bean");
                            if (store != null && !TextUtils.isEmpty(store.getStoreName())) {
                                storeSelectView.setRightText(store.getStoreName());
                            } else {
                                storeSelectView.setRightText("");
                            }
                            if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
                                groupSelectView.setRightText(group.getGroupName());
                            } else {
                                groupSelectView.setRightText("");
                            }
                            storeSelectView.setIsSelect(true);
                            groupSelectView.setIsSelect(true);
                            companySelectView.setRightText(company.getsCompanyName());
                        }

                    }
                }
                break;
            // Store search result. group is replaced by the one returned with the store, which may
            // be null, leaving the group row blank.
            case 5888:
                if (data != null) {
                    store = data.getExtras().getParcelable("store_bean");
                    if (store != null) {
                        group = data.getExtras().getParcelable("group_bean");
                        if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
                            groupSelectView.setRightText(group.getGroupName());
                        } else {
                            groupSelectView.setRightText("");
                        }
                        storeSelectView.setRightText(store.getStoreName());
                    }
                }
                break;
            // Group search result. A null group leaves the previous pick and its text unchanged.
            case 5889:
                if (data != null) {
                    group = data.getExtras().getParcelable("group_bean");
                    if (group != null) {
                        groupSelectView.setRightText(group.getGroupName());
                    }
                }
                break;
            // City selection result. Every pick after the city is cleared, because company search
            // is keyed by city id and store and group depend on the company.
            case 5688:
                if (data != null) {
                    city = data.getParcelableExtra("city");
                    citySelectView.setRightText(city.getsName());
                    company = null;
                    companySelectView.setRightText("");
                    store = null;
                    group = null;
                    storeSelectView.setRightText("");
                    groupSelectView.setRightText("");
                    storeSelectView.setIsSelect(true);
                    groupSelectView.setIsSelect(true);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 设置密码的可见性
     */
    private void setPasswordVisible(boolean visible) {
        // Both branches move the cursor to the end after changing the input type, so typing
        // continues after the existing text.
        if (visible) {
            eyeIconText.setText(R.string.ic_eye_open);
            passwordEdit.getEditext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordEdit.getEditext().setSelection(passwordEdit.getText().length());
        } else {
            eyeIconText.setText(R.string.ic_eye_close);
            passwordEdit.getEditext().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordEdit.getEditext().setSelection(passwordEdit.getText().length());
        }
    }

    /**
     * 执行提交注册操作
     */
    private void submitRegistration() {
        // Loading is dismissed in each onFailure and in onRegisterSuccess.
        showDefaultLoading();
        // Role 1 sends only the city id and cityName. Role 0 also sends the company, store and
        // group ids and companyCode from the dialog.
        if (roleType == 1) {
            app.getHaofangtuoApi().register(roleType, mobileEdit.getText(), passwordEdit.getText(), authCodeInput.getEditTextContent(),
                    city.getiCodeID(), cityName,
                    new HttpCallback<HftRegisterResult>() {
                        @Override
                        public void onSuccess(int code, String message, HftRegisterResult data, HttpResult response) {
                            if (data != null) {
                                onRegisterSuccess(data);
                                // The report uses the injected mobile field, not the typed number.
                                reportRegisterStatus(String.valueOf(data.getiUserID()), 0, "", mobile, "");
                            } else {
                                // A success with no data is still reported as type 0, with an
                                // empty user id.
                                reportRegisterStatus("", 0, "", mobile, "");
                            }
                        }

                        @Override
                        public void onFailure(int code, String message, PaHttpException e) {
                            // Type 1 marks a failure, and the server message goes into the report
                            // and the alert.
                            reportRegisterStatus("", 1, message, mobile, "");
                            showAlert(message);
                            dismissLoading();
                        }
                    });
        } else {
            app.getHaofangtuoApi().register(roleType, mobileEdit.getText(), passwordEdit.getText(), authCodeInput.getEditTextContent(),
                    city.getiCodeID(), company.getiCompanyID(), store.getiStoreID(),
                    group.getGroupID(), companyCode, cityName,
                    new HttpCallback<HftRegisterResult>() {
                        @Override
                        public void onSuccess(int code, String message, HftRegisterResult data, HttpResult response) {
                            if (data != null) {
                                onRegisterSuccess(data);
                                reportRegisterStatus(String.valueOf(data.getiUserID()), 0, "", mobile, "");
                            } else {
                                reportRegisterStatus("", 0, "", mobile, "");
                            }
                        }

                        @Override
                        public void onFailure(int code, String message, PaHttpException e) {
                            reportRegisterStatus("", 1, message, mobile, "");
                            showAlert(message);
                            dismissLoading();
                            // Any failure code other than 220022 closes the company-code dialog if
                            // one exists; with 220022 it stays open.
                            if (code != 220022) {
                                if (companyKeyCodeDialog != null) {
                                    companyKeyCodeDialog.dismiss();
                                }
                            }

                        }
                    });
        }


    }

    /**
     * 上报注册结果
     */
    private void reportRegisterStatus(String userID, int type, String desc, String mobile, String companyID) {
        // In the calls shown, type 0 is success and 1 is failure, and companyID is always "".
        String params = SpartaHelper.buildRegisterParams(userID, type, desc, mobile, companyID);
        // trackingId is the value from getListParamBuilder, or "" if that has not run.
        SpartaHelper.submitSparta("01", trackingId, params);
    }

    private void onRegisterSuccess(HftRegisterResult result) {
        // Stores only the id, token and city id from the result as the current user.
        HftUserInfo mUserInfo = new HftUserInfo();
        mUserInfo.setiUserID(result.getiUserID());
        mUserInfo.setsToken(result.getsToken());
        mUserInfo.setiCityID(result.getCityId());
        UserManager.getInstance().saveUserInfo(HftRegisterActivity.this, mUserInfo);
        String mobileNo = mobileEdit.getText();
        String password = passwordEdit.getText();
        // Saves the number and password as typed in the form, not the injected mobile extra.
        UserManager.getInstance().saveLoginCredentials(HftRegisterActivity.this, mobileNo, password);
        app.getCommonApi().reportOperationData(String.valueOf(result.getiUserID()), "register", "hft");

        showAlert(getString(R.string.hft_register_success));
        StatisProxy.onRegister(HftRegisterActivity.this, result.getiUserID(), mobile);
        // Hands over to login, then dismisses the loading view before finishing, so the view is
        // not left up on a closed screen.
        startLogin(true, "", false, null);
        dismissLoading();
        finish();
    }

    void isNewVersion(final String mobile) {
        // onSuccess does nothing, because the countdown was already started by the timer listener.
        app.getHaofangtuoApi().getRegisterVerificationCode(mobile, new HttpCallback<SMSAuthResultInfo>() {
            @Override
            public void onSuccess(int code, String message, SMSAuthResultInfo data, HttpResult response) {

            }

            @Override
            public void onFailure(int code, String message, PaHttpException e) {
                // Every failure resets the send button first, so another code can be requested
                // straight away.
                resetSendButton();
                // 注册发送验证码, 若该手机号已被注册，需要弹框提示
                if (code == 200008) {
                    onImageClick(mobile);
                } else {
                    showAlert(message);
                }
            }
        });
    }

    // 注册发送验证码, 若该手机号已被注册，需要弹框提示
    private void onImageClick(final String mobile) {
        // The negative button clears the mobile field. The positive button opens login with this
        // number passed in.
        this.showDialog("", getString(R.string.hft_register_msg_registered), getString(R.string.hft_no),
                getString(R.string.login_login),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HftRegisterActivity.class);
                        mobileEdit.setText("");
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HftRegisterActivity.class);
                        startLogin(false, mobile, false, null);
                    }
                });
    }

    private void resetSendButton() {
        sendAuthButton.reset();
    }

    /**
     * 检查注册信息
     */
    private boolean validateForm(int mRole) {
        // Checks run in a fixed order and stop at the first failure with an alert. Text fields
        // also get focus, but the city check moves focus nowhere.
        if (TextUtils.isEmpty(mobileEdit.getText())) {
            showAlert(getString(R.string.hft_register_error_mobile_no_input));
            mobileEdit.requestFocus();
            return false;
        } else if (!isValidMobile(mobileEdit.getText())) {
            showAlert(getString(R.string.hft_register_error_mobile));
            mobileEdit.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(authCodeInput.getEditTextContent())) {
            showAlert("请填写验证码");
            authCodeInput.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(passwordEdit.getText())) {
            showAlert("请填写密码");
            passwordEdit.requestFocus();
            return false;
        } else if (!isValidPassword(passwordEdit.getText())) {
            showAlert(getString(R.string.hft_register_error_password));
            passwordEdit.requestFocus();
            return false;
        } else if (city == null || city.getiCodeID() == -1000 || TextUtils.isEmpty(city.getsName())) {
            showAlert("请填写主营城市");
            return false;
        } else if (mRole == 0) {
            if (company == null || TextUtils.isEmpty(company.getsCompanyName())) {
                showAlert("请填写所属公司");
                return false;
            }
            if (store == null || TextUtils.isEmpty(store.getStoreName())) {
                showAlert("请填写所属门店");
                return false;
            }
            if (group == null || TextUtils.isEmpty(group.getGroupName())) {
                showAlert("请填写所属组别");
                return false;
            }
            // A non-empty permit code always makes this return false. Submission then continues
            // only from the dialog callback, which calls submitRegistration directly without
            // checking the form again.
            if (!TextUtils.isEmpty(company.getPermitCode())) {
                if (companyKeyCodeDialog == null) {
                    companyKeyCodeDialog = new CompanyKeyCodeDialog(this);
                    companyKeyCodeDialog.setmCompanyCodeInputFinishListener(new CompanyKeyCodeDialog.OnCompanyCodeInputFinishListener() {
                        @Override
                        public void onCallBackCompanyCode(String mCompanyCode) {
                            // The code is stored before submitting, because submitRegistration
                            // reads companyCode from the field.
                            companyCode = mCompanyCode;
                            submitRegistration();
                        }
                    });
                }
                // Shown only if not already visible, so repeated submits do not re-show it.
                if (!companyKeyCodeDialog.isShowing()) {
                    companyKeyCodeDialog.show();
                    companyKeyCodeDialog.setInputFocus();
                }
                return false;
            }
        }
        return true;
    }

    private boolean isValidMobile(String mobile) {
        // Empty input fails before PhoneUtils.isMobileNumber is called.
        if (TextUtils.isEmpty(mobile) || !PhoneUtils.isMobileNumber(mobile)) {
            return false;
        }
        return true;
    }

    private boolean isValidPassword(String password) {
        // The lookahead needs a digit and a letter in either order, and the body needs 6 to 20
        // characters. "abc123" passes, "abcdef" fails for lack of a digit, and "a1" fails for
        // length.
        Pattern mPattern = Pattern.compile("^(?=.*[0-9]+.*[A-Za-z]+.*|.*[A-Za-z]+.*[0-9]+.*).{6,20}$");
        Matcher mMatcher = mPattern.matcher(password);
        return mMatcher.matches();
    }

    private void requestLocation() {
        // Results are observed on the main thread, so cityName is written on the UI thread that
        // submitRegistration also runs on.
        LocationManager2.getInstance(this).locate().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BDLocation>() {
                    @Override
                    public void accept(BDLocation location) {
                        // Keeps the first non-empty city; later location updates are ignored once
                        // cityName is set.
                        if (location != null && !TextUtils.isEmpty(location.getCity()) && TextUtils.isEmpty(cityName)) {
                            cityName = location.getCity();
                        }
                    }
                });
    }


    @Override
    protected String getTitleText() {
        return "经纪人注册";
    }

    /** Opens the city list; the choice comes back in onActivityResult under request code 5688. */
    void openCitySelect() {
        // Builds the same request as the city row's listener in onCreate, sending cityId 0 while
        // no city is chosen.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/citySelectOpenHouse").withString("referer_m", "zc")
                .withInt("cityId", city == null ? 0 : city.getiCodeID())
                .withInt("from", 5688)
                .navigation(HftRegisterActivity.this, 5688);
    }
}
