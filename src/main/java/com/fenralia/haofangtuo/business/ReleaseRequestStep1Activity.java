/*
 * First step of publishing a buy request: it collects a customer name and mobile number, typed in
 * or filled from a CustomerSearchBean event posted after the import button opens the customer
 * list. Next validates the input, then calls verifyPhoneName. checkExistingPhone either goes to
 * step two with the customer id or, when the phone is known under another name, offers to rename
 * that customer through modifyName first. name and phone are captured in checkInput and reused by
 * every later callback.
 */
package com.fenralia.haofangtuo.business;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CustomerSearchBean;
import com.fenralia.haofangtuo.api.NamePhoneBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PhoneUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/view/releaseRequestStepOne")
@Instrumented
public class ReleaseRequestStep1Activity extends BaseHftTitleActivity {

    EditText nameEt;
    EditText telEt;
    private Button saveBtn;
    private Button inputCtrBtn;

    /**
     * Trimmed input captured at the moment Next is pressed; later callbacks compare against these
     * values, not the current field text.
     */
    private String name;
    private String phone;

    @Override
    protected String getTitleText() {
        return getString(R.string.release_request_step1_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        nameEt = (EditText) findViewById(R.id.release_request_step1_name_et);
        telEt = (EditText) findViewById(R.id.release_request_step1_tel_et);
        saveBtn = (Button) findViewById(R.id.release_request_step1_save_bt);
        inputCtrBtn = (Button) findViewById(R.id.release_request_step1_input_ctr_bt);
        // Opens the customer list with referer_m "dr"; a chosen customer comes back through
        // onEvent.
        inputCtrBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ReleaseRequestStep1Activity.class);
                StatisHelper.onEventPa("QBYY_CLICK_TJKHY_IMPORT");
                ARouter.getInstance()
                        .build("/view/customerManagerList")
                        .withString("referer_m", "dr")
                        .navigation();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, ReleaseRequestStep1Activity.class);
                StatisHelper.onEventPa("QBYY_CLICK_TJKHY_NEXT");
                checkInput();
            }
        });

        // Registration lets onEvent receive CustomerSearchBean posts; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    private void checkInput() {
        name = nameEt.getText().toString().trim();
        phone = telEt.getText().toString().trim();

        // The checks run in order and the first failure stops the flow. Example: a name of only
        // spaces trims to empty and shows please_input_name.
        if (TextUtils.isEmpty(name)) {
            showAlertById(R.string.please_input_name);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showAlertById(R.string.please_input_phone);
            return;
        }

        // A non-empty phone must also pass PhoneUtils.isPhoneNumber before any request is sent.
        if(!PhoneUtils.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        verifyNameAndPhone();
    }

    private void fillCustomer(CustomerSearchBean customer) {
        // This only overwrites the fields; nothing is validated until Next is pressed.
        nameEt.setText(customer.getCustomerName());
        telEt.setText(customer.getCustomerMobile());
    }

    @Subscribe
    public void onEvent(CustomerSearchBean customer) {
        // A null post is ignored and the fields stay unchanged.
        if (customer != null) {
            fillCustomer(customer);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void verifyNameAndPhone() {
        showDefaultLoading();
        app.getHaofangtuoApi().verifyPhoneName(name, phone, new HttpCallback<NamePhoneBean>() {
            @Override
            public void onSuccess(int code, String msg, NamePhoneBean bean, HttpResult result) {
                dismissLoading();
                // A null result dismisses the loading view with no message or navigation, leaving
                // the user on this page.
                if (bean == null) {
                    return;
                }

                checkExistingPhone(bean);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showToast(msg);
            }
        });
    }

    private void checkExistingPhone(final NamePhoneBean bean) {
        // Example: if the typed phone equals the returned mobile but the names differ, a dialog
        // offers to rename the customer. If the mobile differs or the names match, the flow goes
        // straight to step two. Cancelling leaves the user here.
        if (phone.equals(bean.getCustomerMobile()) && !name.equals(bean.getCustomerName())) {
            //手机号已存在，但姓名不同
            showConfirmDialog(getString(R.string.warning),
                    "该手机号已经存在，且姓名为“" + bean.getCustomerName() + "”，是否将其更新为您本次录入的姓名",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ReleaseRequestStep1Activity.class);
                            dismissConfirm();
                            modifyCustomerName(bean);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ReleaseRequestStep1Activity.class);
                            dismissConfirm();
                        }
                    });
        } else {
            //手机号不同，或姓名一致
            ARouter.getInstance().build("/view/releaseRequestStepTwo")
                    .withInt("customer_id", bean.getCustomerId())
                    .withString("referer_m", "tjkh")
                    .navigation();
        }
    }

    private void modifyCustomerName(final NamePhoneBean bean) {
        // No loading view is shown for the rename. On success step two opens with only customer_id
        // and no referer_m; on failure the server message is toasted.
        app.getHaofangtuoApi().modifyName(bean.getCustomerId(), name, new HttpCallback<BaseData>() {
            @Override
            public void onSuccess(int code, String msg, BaseData baseData, HttpResult result) {
                ARouter.getInstance().build("/view/releaseRequestStepTwo")
                        .withInt("customer_id", bean.getCustomerId())
                        .navigation();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.release_request_step1_activity;
    }

    // ReleaseRequestStep1Activity_ sends both buttons' clicks here
    void handleButtonClick(View view) {
        // The save button runs checkInput; any other view opens the customer list. Neither path
        // sends the analytics events used by the onCreate listeners.
        if (view.getId() == R.id.release_request_step1_save_bt) checkInput();
        else ARouter.getInstance().build("/view/customerManagerList").withString("referer_m", "dr").navigation();
    }
}
