/*
 * Shows one second-hand house lead, identified by leadsId, so an agent can review and activate it.
 * On create it binds the views, requests the house detail to prefill the form, and separately
 * requests a field config that decides which inputs are mandatory. The confirm button validates
 * the inputs against that config and, if they pass, submits the edited area, price, owner name and
 * phone. A successful response returns RESULT_OK with the lead id and closes the screen. Back
 * presses, from the key or from the title button, go through a confirmation dialog instead of
 * closing directly.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.activatehouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueConfBean;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.ActivateHouseDetailBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.fenralia.util.PhoneUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Route(path = "/view/activeHouseDetailVC")
@Instrumented
public class ActivateHouseDetailActivity extends BaseHftTitleActivity {
    /**
     * Filled from the "leads_id" extra by the route injector and left at 0 when no extra is
     * supplied. It is sent with both the detail request and the activation request.
     */
    @Autowired(name = "leads_id")
    int leadsId;

    /**
     * Location labels and editable inputs, all bound in initViews, which must run before any other
     * method here touches them.
     */
    TextView communityNameTv;
    TextView buildNumberTv;
    TextView unitNumberTv;
    TextView roomNumberTv;
    PaBasicInputView roomAreaInput;
    PaBasicInputView roomPriceInput;
    PaBasicInputView ownerNameInput;
    PaBasicInputView ownerMobileInput;

    /**
     * Per-field requirement flags set by loadClueConf. It stays null until that request succeeds,
     * and validateInput refuses to proceed while it is null.
     */
    private ClueConfBean clueConf;


    private void onBackButtonClick() {
        getListParamBuilder();
    }

    /**
     * Returning true consumes the back key, so the activity only closes through the confirmation
     * dialog. Other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            getListParamBuilder();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The first button hides the dialog and finishes without keeping the entered content; the
     * second only hides it and leaves the form as it is.
     */
    void getListParamBuilder() {
        showDialogCancelableDefault("", "是否确定返回？\n返回将不保留当前内容", "确定返回", "取消",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ActivateHouseDetailActivity.class);
                        hideConfirmDialog();
                        finish();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ActivateHouseDetailActivity.class);
                        hideConfirmDialog();

                    }
                });
    }

    /**
     * The analytics event is logged before the double-click guard, so it is recorded for every
     * tap, including taps the guard then discards.
     */
    void onActivateClick() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("task_id", String.valueOf(leadsId));
        StatisHelper.onEventWithParams("ESF_CLICK_JHFYY_CONFIRM", hashMap);
        if (ClickGuard.isFastDoubleClick()) {
            return;
        }

        submitActivation();

    }


    void initViews(){
        communityNameTv = (TextView) findViewById(R.id.community_name_tv);
        roomNumberTv = (TextView) findViewById(R.id.room_number_tv);
        roomPriceInput = (PaBasicInputView)  findViewById(R.id.room_price_tv);
        ownerMobileInput = (PaBasicInputView)  findViewById(R.id.owner_mobile_tv);
        ownerNameInput = (PaBasicInputView)  findViewById(R.id.owner_name_tv);

        buildNumberTv = (TextView) findViewById(R.id.build_number_tv);
        roomAreaInput = (PaBasicInputView)  findViewById(R.id.room_area_tv);
        unitNumberTv = (TextView) findViewById(R.id.unit_number_tv);

        // titleBackTv comes from the base class and may be null; when present, its click goes
        // through the same confirmation as the back key.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ActivateHouseDetailActivity.class);
                    onBackButtonClick();
                }
            });
        }

        findViewById(R.id.activate_house_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ActivateHouseDetailActivity.class);
                onActivateClick();
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // initViews must come first because the decimal formatter, the response callbacks and the
        // focus calls below all use the bound fields. The detail and config requests run in
        // parallel and may finish in either order.
        initViews();
        DigitalUtil.format_et_2Decimals(roomAreaInput.getEdtInput());
        loadHouseDetail(leadsId);
        loadClueConf();
        // Moving initial focus onto the non-editable community label keeps every input unfocused
        // when the screen opens.
        communityNameTv.setFocusable(true);
        communityNameTv.setFocusableInTouchMode(true);
        communityNameTv.requestFocus();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_activate_house_detail;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_activate_house);
    }

    void loadHouseDetail(int leadsId) {
        showDefaultLoading();
        // The loading indicator is dismissed in onFinal on success and failure alike. A null body
        // is ignored and leaves the form empty. Code -1 gets a fixed network-problem message;
        // other failures show the server message.
        app.getHaofangtuoApi().getActivateHouseDetail(leadsId, new HttpCallback<ActivateHouseDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, ActivateHouseDetailBean activateHouseResultBean, HttpResult httpResult) {
                if(activateHouseResultBean != null) {
                    showHouseDetail(activateHouseResultBean);
                }
            }
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                if (code == -1) {
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * Numeric parts go through String.valueOf so they can be set as text. The user may then edit
     * the area, price and owner fields before submitting.
     */
    void showHouseDetail(ActivateHouseDetailBean bean) {
        communityNameTv.setText(bean.getName());
        buildNumberTv.setText(String.valueOf(bean.getBuilding()));
        unitNumberTv.setText(String.valueOf(bean.getUnit()));
        roomNumberTv.setText(String.valueOf(bean.getRoom()));
        roomAreaInput.setText(String.valueOf(bean.getSpace()));
        roomPriceInput.setText(String.valueOf(bean.getPrice()));
        ownerNameInput.setText(bean.getOwnerName());
        ownerMobileInput.setText(bean.getOwnerMobile());
    }

    void loadClueConf() {
        // A failure here only alerts, so clueConf stays null and a later submit ends in
        // validateInput's error path. No loading indicator is tied to this request.
        app.getHaofangtuoApi().getClueConf(2, new HttpCallback<ClueConfBean>() {
            @Override
            public void onSuccess(int code, String msg, ClueConfBean bean, HttpResult httpResult) {
                if(bean != null) {
                    clueConf = bean;
                }
            }
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                if (code == -1) {
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
            }
        });
    }

    /**
     * Submits the four input texts exactly as typed, and only after every validation check passes.
     */
    private void submitActivation() {
        if (!validateInput()) {
            return;
        }
        activateHouse(roomAreaInput.getInputText(), roomPriceInput.getInputText(), ownerNameInput.getInputText(), ownerMobileInput.getInputText());
    }



    /**
     * Checks run in order and stop at the first failure, which alerts and focuses the offending
     * input. A config flag of 1 marks a field as required: the area must then be non-empty with no
     * leading or trailing dot, and the price must be non-empty. A non-empty owner name must
     * consist of letters or Chinese characters whatever its flag says. The phone is required when
     * its flag is 1; otherwise it is checked only when something was typed. Without config, the
     * screen alerts and closes.
     */
    private boolean validateInput(){
        if (null == clueConf) {
            showAlert("error data");
            finish();
            return false;
        }
        String inputText = roomAreaInput.getInputText();
        if (clueConf.getLeads().getArea() == 1 && TextUtils.isEmpty(inputText)) {
            showAlert("请输入面积");
            roomAreaInput.requestFocus();
            return false;
        }
        if (clueConf.getLeads().getArea() == 1 && !isAreaFormatValid(inputText)) {
            showAlert("面积最多6位数字，且保留两位小数");
            roomAreaInput.requestFocus();
            return false;
        }
        if (clueConf.getLeads().getPrice() == 1 && TextUtils.isEmpty(roomPriceInput.getInputText())) {
            showAlert("请输入挂牌价");
            roomPriceInput.requestFocus();
            return false;
        }
        String ownerName = ownerNameInput.getInputText();
        if (clueConf.getLeads().getOwnerName() == 1 && !TextUtils.isEmpty(ownerName) && !PhoneUtils.isLetterOrChinese(ownerName)) {
            showAlert("业主姓名只能填写字母和汉字");
            ownerNameInput.requestFocus();
            return false;
        }

        if (!TextUtils.isEmpty(ownerName) && !PhoneUtils.isLetterOrChinese(ownerName) ) {
            showAlert("业主姓名只能填写字母和汉字");
            ownerNameInput.requestFocus();
            return false;
        }

        String ownerPhone = ownerMobileInput.getInputText();
        if (clueConf.getLeads().getOwnerPhone() == 1) {
            if (TextUtils.isEmpty(ownerPhone) ) {
                showAlert("请输入业主电话");
                ownerMobileInput.requestFocus();
                return false;
            }
            if (!isNewVersion(ownerPhone)){
                showAlert("业主电话只能以0、1开头，并11到12位数字");
                ownerMobileInput.requestFocus();
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(ownerPhone)){
                if (!isNewVersion(ownerPhone)){
                    showAlert("业主电话只能以0、1开头，并11到12位数字");
                    ownerMobileInput.requestFocus();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Accepts 11 or 12 digits whose first digit is 0 or 1. For example, "13800138000" (11 digits,
     * starting with 1) matches, "23800138000" fails on its first digit, and a 13-digit number
     * fails on length. Empty input returns false before the pattern is compiled.
     */
    public boolean isNewVersion(String str){
        if (TextUtils.isEmpty(str)){
            return false;
        }
        try {
            Pattern pattern = Pattern.compile("^[0-1]\\d{10,11}$");

            Matcher matcher = pattern.matcher(str);

            return matcher.matches();
        } catch(Exception e)  {
            e.printStackTrace();
            return false;
        }
    }

    // The area must not start or end with a decimal point
    public boolean isAreaFormatValid(String str){
        if (TextUtils.isEmpty(str)){
            return false;
        }
        // Only the first and last characters are checked: "12.5" passes, while ".5" and "12."
        // fail.
        return str.charAt(0) != '.' && str.charAt(str.length() - 1) != '.';
    }

    void activateHouse(String area, String price, String ownerName, String ownerPhone) {
        showDefaultLoading();
        app.getHaofangtuoApi().getActivateHouse(leadsId, area, price, ownerName, ownerPhone, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData activateHouseResultBean, HttpResult httpResult) {
                // Only a response with code 0 and message "ok" counts as success. In that case the
                // lead id is returned to the caller under "leads_id" with RESULT_OK.
                if(code == 0 && "ok".equals(msg)) {
                    showAlert("激活成功");
                    Intent intent = new Intent();
                    intent.putExtra("leads_id", leadsId);
                    ActivateHouseDetailActivity.this.setResult(RESULT_OK, intent);
                    ActivateHouseDetailActivity.this.finish();
                }
            }
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                if (code == -1) {
                    showAlert("网络有点问题");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }


}
