/*
 * Lets the user submit an owner's lowest price and key details for one house, identified by
 * houseId from the route's house_id extra. onCreate binds the views through getListParamBuilder,
 * turns the key switch on and ties keyInfoInput's visibility to the switch. The submit button runs
 * validateInput and, if it passes, sends the values through applyModifyPrice2. A successful
 * request sets RESULT_OK and finishes the activity, while a failure only shows the server message.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.IosSwitchView;
import com.fenralia.haofangtuo.widget.PaSwitchLayout;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

@Route(path = "/view/esfChangePriceViewController")
@Instrumented
public class ModifyHousePriceActivity extends BaseHftTitleActivity {
    /**
     * Filled from the house_id extra when the route injector runs; it stays 0 if the extra is
     * missing, and onResume then records no page parameter.
     */
    @Autowired(name = "house_id")
    int houseId;

    private IosSwitchView switchView;

    PaBasicInputView lowPriceInput;
    PaBasicInputView keyInfoInput;
    PaSwitchLayout haveKeySwitch;

    /**
     * Binds the input views and the submit button; onCreate must call it before it reads
     * haveKeySwitch's switch.
     */
    void getListParamBuilder() {

        haveKeySwitch = (PaSwitchLayout) findViewById(R.id.have_key_switch);
        keyInfoInput = (PaBasicInputView) findViewById(R.id.key_info_Edt);
        lowPriceInput = (PaBasicInputView) findViewById(R.id.owner_low_price_Edt);

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CrashTrail.getInstance().onClickEventEnter(v, ModifyHousePriceActivity.class);

                submitPrice();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        getListParamBuilder();

        switchView = haveKeySwitch.getSwitchView();

        // The switch starts on, so validateInput requires key info unless the user turns the
        // switch off.
        switchView.setOn(true);
        switchView.setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean state) {
                // Hiding keyInfoInput does not clear its text, and that text is still sent with a
                // 0 flag when the switch is off.
                if (state) {
                    keyInfoInput.setVisibility(View.VISIBLE);
                } else {
                    keyInfoInput.setVisibility(View.GONE);
                }

                StatisHelper.onEventPa("ESF_CLICK_GJY_YWYS");
            }
        });

        ActivityInfo.endTraceActivity(getClass().getName());

    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        //纬度页参数记录
        if (houseId > 0) {
            StatisHelper.recordPageParameter("house_id", String.valueOf(houseId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_all_task_modify_price;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_modify_price);
    }

    void submitPrice() {

        // The confirm event is recorded whether or not validation passes.
        if (validateInput()) {
             applyModifyPrice2(
                    lowPriceInput.getInputText().toString(),
                    switchView.isOn() ? 1 : 0,
                    keyInfoInput.getInputText());
        }

        StatisHelper.onEventPa("ESF_CLICK_GJY_CONFIRM");

    }

    /**
     * 输入框检验
     */
    private boolean validateInput() {

        if (TextUtils.isEmpty(lowPriceInput.getInputText().toString())) {
            lowPriceInput.setError(getString(R.string.enter_owner_low_price));
            lowPriceInput.requestFocus();
            return false;
        } else {
            lowPriceInput.setError("");
        }

        if (switchView.isOn()) {
            if (TextUtils.isEmpty(keyInfoInput.getInputText())) {
                keyInfoInput.setError(getString(R.string.enter_key_info));
                keyInfoInput.requestFocus();
                return false;
            } else if (keyInfoInput.getInputText().length() < 6) {
                keyInfoInput.setError(getString(R.string.enter_key_info_least_six_word));
                keyInfoInput.requestFocus();
                return false;
            } else {
                keyInfoInput.setError("");
            }
        } else {
            keyInfoInput.setError("");
        }

        return true;
    }

    /**
     * 提交修改后的价格
     */
    void applyModifyPrice2(String ownerPrice, int isKeyOwner, String hasKeyInfo) {

        showDefaultLoading();
        HaofangtuoApi.getInstance().applyModifyPrice(
                houseId,
                ownerPrice,
                isKeyOwner,
                hasKeyInfo,
                new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel data, HttpResult result) {

                        dismissLoading();
                        showAlert("修改成功");
                        // RESULT_OK with an empty Intent tells the opening screen that the price
                        // changed, and finish then closes this page.
                        Intent intent = new Intent();
                        // 设置结果
                        setResult(Activity.RESULT_OK, intent);
                        // 结束当前页面
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        dismissLoading();
                        showAlert(msg);
                    }
                });
    }
}
