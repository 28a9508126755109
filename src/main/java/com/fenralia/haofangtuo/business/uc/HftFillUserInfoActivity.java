/*
 * Collects a user's affiliation, either as a group invitation code or as a chain of city, company,
 * store and group, each picked on its own routed screen. The switch decides which form is visible
 * and which mode submit uses. Picks come back through onActivityResult, keyed by request code, and
 * choosing a higher level clears the levels below it, so the chain must be filled in order. Submit
 * validates the active mode and sends one of two fillUserInfo requests. On success it saves the
 * returned user, posts it on EventBus and routes to an agreement page or home; the activity stays
 * registered on EventBus from onCreate to onDestroy.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.im.imlibrary.util.IMUtil;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.companysearch.CompanyBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.api.regist.GroupBean;
import com.fenralia.haofangtuo.api.regist.StoreBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.pub.util.LpFilterHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.widget.IosSwitchView;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 完善用户信息页面
 */
@Route(path = "/view/fillUserInfo", name = "完善信息")
@Instrumented
public class HftFillUserInfoActivity extends BaseHftTitleActivity {
    // 传入的user，用于自动填入表单
    @Autowired(name = "key_hft_user")
    HftUserInfo hftUser;

    /**
     * On means invitation-code mode (mode 1); off means the city, company, store and group form
     * (mode 0).
     */
    IosSwitchView switchView;
    PaBasicInputView invitationInput;
    LinearLayout propertyLayout;
    PaSelectInputView cityInput;
    PaSelectInputView companyInput;
    PaSelectInputView storeInput;
    PaSelectInputView groupInput;
    Button submitButton;
    private TextView protocolText;

    /**
     * Current selections. loadUserInfo makes all four non-null, while onActivityResult may set
     * company, store and group to null to force a new pick; validateInput rejects those nulls
     * before they reach the request.
     */
    private CityBean city;
    private CompanyBean company;
    private StoreBean store;
    private GroupBean group;

    @Override
    public void onBackPressed() {
        // After the default back handling, userInfo is posted. This activity is still registered,
        // so its own onEvent receives that post as well.
        super.onBackPressed();
        EventBus.getDefault().post(userInfo);
        finishActivity();
    }

    void getListParamBuilder() {
        // Passes the current city id, or 0 when none is set. Request code 5688 routes the result
        // to the city branch of onActivityResult; the same number is also sent as "from".
        ARouter.getInstance()
                .build("/view/citySelectOpenHouse")
                .withInt("cityId", city == null ? 0 : city.getiCodeID())
                .withInt("from", 5688)
                .navigation(this, 5688);
    }

    /**
     * 搜索公司
     */
    void searchCompany() {
        if (city == null || TextUtils.isEmpty(city.getsName())) {
            showAlert(getString(R.string.hft_register_city_toast));
        } else if (city.getiCodeID() > 0) {
            ARouter.getInstance().build("/view/searchCompany")
                    .withInt("cityId", city.getiCodeID())
                    .withBoolean("isStartForResult", true).navigation(this, 300);
        }
    }

    /**
     * 搜索门店
     */
    void searchStore() {
        if (company == null || TextUtils.isEmpty(company.getsCompanyName())) {
            showAlert(getString(R.string.hft_register_company_toast));
        } else if (company.getiCompanyID() != 0) {
            ARouter.getInstance()
                    .build("/view/searchStore")
                    .withBoolean("isStartForResult", true)
                    .withInt("cityId", city.getiCodeID())
                    .withInt("companyId", company.getiCompanyID())
                    .navigation(this, 5888);
        }
    }

    /**
     * 搜索组别
     */
    void searchGroup() {
        if (store == null || TextUtils.isEmpty(store.getStoreName())) {
            showAlert(getString(R.string.hft_register_store_toast));
        } else if (store.getiStoreID() != 0) {
            ARouter.getInstance().build("/view/searchGroup")
                    .withInt("store_id", store.getiStoreID())
                    .withInt("group_id", group == null ? -1 : group.getGroupID())
                    .navigation(this, 5889);
        }
    }

    /**
     * 打开协议
     */
    void openProtocol() {
        ARouter.getInstance().build("/view/webview")
                .withString("_title", getString(R.string.hft_register_protocol_title))
                .withString("_url", "http://www.agency.example/mobile/apphtml/protocol.html")
                .withBoolean("key_is_supportZoom", true)
                .navigation();
    }

    /**
     * 提交并校验
     */
    void submit() {
        // The same mode value drives both validation and the request, so the fields checked are
        // the fields sent.
        int mode = switchView.isOn() ? 1 : 0;
        if (validateInput(mode)) {
            requestFillUserInfo(mode);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_fill_user_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Start and end trace calls bracket all of onCreate; the end call is the last line of the
        // method.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Without it, onEvent never fires, including for this
        // activity's own posts.
        EventBus.getDefault().register(this);
        switchView = (IosSwitchView) findViewById(R.id.fill_info_switch);
        invitationInput = (PaBasicInputView) findViewById(R.id.fill_info_input_invitation);
        propertyLayout = (LinearLayout) findViewById(R.id.fill_info_ll_property);
        cityInput = (PaSelectInputView) findViewById(R.id.fill_info_input_city);
        companyInput = (PaSelectInputView) findViewById(R.id.fill_info_input_company);
        storeInput = (PaSelectInputView) findViewById(R.id.fill_info_input_store);
        groupInput = (PaSelectInputView) findViewById(R.id.fill_info_input_group);
        submitButton = (Button) findViewById(R.id.fill_info_btn_submit);
        protocolText = (TextView) findViewById(R.id.fill_info_tv_protocol);


        // Each click listener first reports the click to CrashTrail and then runs its handler.
        submitButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 方法统计
                CrashTrail.getInstance().onClickEventEnter(v, HftFillUserInfoActivity.class);
                submit();
            }
        });
        protocolText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 方法统计
                CrashTrail.getInstance().onClickEventEnter(v, HftFillUserInfoActivity.class);
                openProtocol();
            }
        });
        groupInput.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 方法统计
                CrashTrail.getInstance().onClickEventEnter(v, HftFillUserInfoActivity.class);
                searchGroup();
            }
        });
        storeInput.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 方法统计
                CrashTrail.getInstance().onClickEventEnter(v, HftFillUserInfoActivity.class);
                searchStore();
            }
        });
        companyInput.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 方法统计
                CrashTrail.getInstance().onClickEventEnter(v, HftFillUserInfoActivity.class);
                searchCompany();
            }
        });
        cityInput.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 方法统计
                CrashTrail.getInstance().onClickEventEnter(v, HftFillUserInfoActivity.class);
                getListParamBuilder();
            }
        });

        // Must run after the findViewById calls, because it uses switchView and the input views.
        setupViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void setupViews() {
        rightTv.setEnabled(false); // 右上角文字按钮不可用
        // The listener is attached before loadUserInfo. It only reacts to later state changes; it
        // does not set the initial visibility.
        setupSwitchListener();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Always replaces all four beans with fresh ones. When hftUser is given, its ids and names
        // are copied and the non-empty names are shown; otherwise the beans keep their defaults.
        city = new CityBean();
        company = new CompanyBean();
        store = new StoreBean();
        group = new GroupBean();
        if (hftUser != null) {
            city.setiCodeID(hftUser.getiCityID());
            city.setsName(hftUser.getsCityName());
            company.setiCompanyID(hftUser.getiCompanyID());
            company.setsCompanyName(hftUser.getsCompany());
            store.setiStoreID(hftUser.getiStoreId());
            store.setStoreName(hftUser.getsStoreName());
            group.setGroupID(hftUser.getGroup_id());
            group.setGroupName(hftUser.getGroup_name());
            fillInputTexts();
        }
    }

    private void setupSwitchListener() {
        switchView.setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean opened) {
                // Opened shows only the invitation input; closed shows only the property fields,
                // matching modes 1 and 0.
                if (opened) {
                    invitationInput.setVisibility(View.VISIBLE);
                    propertyLayout.setVisibility(View.GONE);
                } else {
                    invitationInput.setVisibility(View.GONE);
                    propertyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result leaves every selection and input text unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 300:

                    if (data != null) {
                        company = data.getExtras().getParcelable("company_bean");
                        if (company != null) {
                            // For company id 0, store and group are filled with id 0 and the name
                            // "独立经纪人". Validation then passes without further picks, and the mode
                            // 0 request sends company 0, store 0 and group 0.
                            if (company.getiCompanyID() == 0) {
                                //选择独立经纪人
                                store = new StoreBean();
                                store.setiStoreID(0);
                                store.setStoreName("独立经纪人");
                                storeInput.setText("独立经纪人");
                                group = new GroupBean();
                                group.setGroupID(0);
                                group.setGroupName("独立经纪人");
                                groupInput.setText("独立经纪人");
                                companyInput.setText("独立经纪人");
                            } else {
                                // A real company invalidates the earlier store and group. Both are
                                // cleared, so validation demands new picks.
                                store = null;
                                group = null;
                                storeInput.setText("");
                                groupInput.setText("");
                                companyInput.setText(company.getsCompanyName());
                            }
                        }
                    }
                    break;
                case 5888: //store search
                    if (data != null) {
                        store = data.getExtras().getParcelable("store_bean");
                        if (store != null) {
                            // A new store invalidates the previous group, which must then be
                            // chosen again.
                            group = null;
                            storeInput.setText(store.getStoreName());
                            groupInput.setText("");
                        }
                    }
                    break;
                case 5889: //group search
                    if (data != null) {
                        // If the extra is absent, group becomes null while the input keeps the old
                        // name. validateInput checks the bean rather than the text, so it still
                        // asks for a group.
                        group = data.getExtras().getParcelable("group_bean");
                        if (group != null) {
                            groupInput.setText(group.getGroupName());
                        }
                    }
                    break;
                case 5688: //city
                    if (data != null) {
                        // The city is read straight from the intent extra, and changing it clears
                        // company, store and group along with their texts.
                        city = data.getParcelableExtra("city");
                        cityInput.setText(city.getsName());
                        company = null;
                        store = null;
                        group = null;
                        companyInput.setText("");
                        storeInput.setText("");
                        groupInput.setText("");
                    }
                    break;
            }

        }
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered only after super.onDestroy, so events can still arrive until then.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(final HftUserInfo userInfo) {
        // When isValidUser accepts the posted user, the form closes. This also fires for the posts
        // made in onBackPressed and onFillUserInfoResult.
        if (isValidUser(userInfo)) {
            finishActivity();
        }
    }

    /**
     * 回填表单文本
     */
    private void fillInputTexts() {
        // Only non-empty names overwrite the inputs, so blank fields from hftUser keep the
        // layout's text.
        if (!TextUtils.isEmpty(city.getsName())) {
            cityInput.setText(city.getsName());
        }

        if (!TextUtils.isEmpty(company.getsCompanyName())) {
            companyInput.setText(company.getsCompanyName());
        }
        if (!TextUtils.isEmpty(store.getStoreName())) {
            storeInput.setText(store.getStoreName());
        }
        if (!TextUtils.isEmpty(group.getGroupName())) {
            groupInput.setText(group.getGroupName());
        }
    }

    /**
     * 校验输入内容
     */
    private boolean validateInput(int mode) {
        // 按城市、公司、门店、组别填写
        if(mode == 0){

            // Checks run in order city, company, store, group, and the first failure alerts and
            // stops. A city fails when its id is -1000 or its name is empty.
            if(city.getiCodeID() == -1000 || TextUtils.isEmpty(city.getsName())){
                showAlert("请填写主营城市");
                return false;
            }

            if(company == null || TextUtils.isEmpty(company.getsCompanyName())){
                showAlert("请填写所属公司");
                return false;
            }

            if(store == null || TextUtils.isEmpty(store.getStoreName())){
                showAlert("请填写所属门店");
                return false;
            }

            if(group == null || TextUtils.isEmpty(group.getGroupName())){
                showAlert("请填写所属组别");
                return false;
            }

        }else{
            // 按组别邀请码填写

            if(TextUtils.isEmpty(invitationInput.getInputText())){
                showAlert("请填写组别邀请码");
                return false;
            }
        }
        return true;
    }

    /**
     * 请求填写用户信息
     *
     * @param mode 1:团队邀请码 0：组别
     */
    void requestFillUserInfo(int mode) {
        final HftUserInfo user = hftUser != null ? hftUser : userInfo;
        // Each callback dismisses this loading indicator on both success and failure.
        showDefaultLoading();
        if (mode == 1) {
            // The user ID and status come from the user passed in through the route extra, or
            // from the current user when no extra was passed.
            app.getHaofangtuoApi().fillUserInfo(user.getiUserID(), user.getiUserStatus(),
                    invitationInput.getInputText(), new HttpCallback<HftUserInfo>() {

                        @Override
                        public void onSuccess(int code, String message, HftUserInfo hftUserInfo, HttpResult httpResult) {
                            // Result handling runs before dismissLoading, so on success the
                            // activity may already be finishing when the loading is dismissed.
                            onFillUserInfoResult(hftUserInfo);
                            dismissLoading();
                        }

                        @Override
                        public void onFailure(int errorType, String message, PaHttpException exception) {
                            dismissLoading();
                            HftFillUserInfoActivity.this.showAlert(message);
                        }
                    });
        } else {
            // The four ids are non-null here only because submit calls validateInput before this
            // method. For an independent broker, company, store and group are all sent as 0.
            app.getHaofangtuoApi().fillUserInfo(user.getiUserID(), user.getiUserStatus(),
                    city.getiCodeID(), company.getiCompanyID(), store.getiStoreID(), group.getGroupID(),
                    new HttpCallback<HftUserInfo>() {
                        @Override
                        public void onSuccess(int code, String message, HftUserInfo hftUserInfo, HttpResult httpResult) {
                            onFillUserInfoResult(hftUserInfo);
                            dismissLoading();
                        }

                        @Override
                        public void onFailure(int errorType, String message, PaHttpException exception) {
                            dismissLoading();
                            HftFillUserInfoActivity.this.showAlert(message);
                        }
                    });
        }
    }

    private void onFillUserInfoResult(HftUserInfo user) {
        // A null user leaves the form open with no message, and the loading indicator is still
        // dismissed by the caller.
        if (user != null) {	//更新用户属性
            // Forwards the returned name to IMUtil as the new nickname.
            isNewVersion(user.getsName());
            UserManager.getInstance().saveUserInfo(app, user);
            // Uses the city id of the returned user, not the one selected on this form.
            LpFilterHelper.applyLpFilter(app, user.getiCityID());

            // Stores the value 2 under this cache key.
            PreferenceHelper.getInstance(HftFillUserInfoActivity.this).putInt("cache_key_is_after_register_or_login", 2);
            // Also delivered to this activity's own onEvent.
            EventBus.getDefault().post(user);

            // The first test reads userInfo and the second reads the returned user. Only one route
            // is taken, and home is the fallback.
            if (userInfo.isInsuranceAgent() && !userInfo.isAgreedAgreement()) { //金融经纪人协议跳转
                ARouter.getInstance().build("/view/agentAgreement").withParcelable("key_hft_user", userInfo).navigation();
            } else if ((user.isMediumAgent() || user.isFangHangAgent()) && !user.isAgreedAgreement()){  //中介经纪人协议跳转
                ARouter.getInstance().build("/view/mediumFangAgentAgreement").withParcelable("key_hft_user", user).navigation();
            }else{
                navigateHome("wsxx");
            }
            // Runs after whichever route was taken.
            finishActivity();
        }
    }

    void isNewVersion(String name){
        // Only passes the name on; nothing else happens here.
        IMUtil.updateImUserNickName(name);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_fill_user_info;
    }
}
