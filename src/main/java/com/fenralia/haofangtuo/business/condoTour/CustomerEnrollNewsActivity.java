/*
 * Shows the second enrollment step: the name, spaced-out phone and companion count from step one,
 * the total headcount, and one row per building listed in the group's bean. Confirming posts the
 * application with the current user's id. When the server returns an apply record, it routes to
 * the completion screen with that apply id under request code 257. A result code of 4 from a later
 * screen is passed back to the caller before this screen closes, which unwinds the flow.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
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
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.condotour.CustomerApplyBean;
import com.fenralia.haofangtuo.api.condotour.CustomerEnrollBean;
import com.fenralia.haofangtuo.api.condotour.CustomerEnrollLouPanBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.HashMap;

/**
 * 客户---楼盘信息
 */
@Route(name = "客户报名信息", path = "/view/customerSignupAddLoupanVC")
@Instrumented
public class CustomerEnrollNewsActivity extends BaseHftTitleActivity implements View.OnClickListener {

    private Button confirmButton;
    private TextView nameText, allText;
    /**
     * Rebuilt from enrollLoupan each time renderLoupanList runs.
     */
    private LinearLayout loupanContainer;
    //报名第一步
    @Autowired(name = "enroll_name")
    String enrollName;
    @Autowired(name = "enroll_phone")
    String enrollPhone;
    @Autowired(name = "enroll_together")
    int enrollTogether;
    @Autowired(name = "enroll_loupan")
    CustomerEnrollBean enrollLoupan;
    @Autowired(name = "_seeHouseGroupId")
    int seeHouseGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_enroll_news;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // All display data comes from injected fields, so no request is made before the form is
        // shown.
        getListParamBuilder();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        if (seeHouseGroupId > 0) {
            StatisHelper.recordPageParameter("group_id", String.valueOf(seeHouseGroupId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }
    @Override
    protected String getTitleText() {
        return "客户报名";
    }

    //初始化控件并展示报名信息
    private void getListParamBuilder() {
        confirmButton = (Button) findViewById(R.id.btn_customer_ok);
        confirmButton.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.tv_customer_name);
        allText = (TextView) findViewById(R.id.tv_customer_all);
        loupanContainer = (LinearLayout) findViewById(R.id.ll_customer_lou_pan);

        // Example: name "A", phone "13800000000" and 2 companions give
        // "A\t138\t0000\t0000\t\t陪同2人" and a total of "共3人", because the customer is counted with
        // the companions.
        nameText.setText(enrollName + "\t" + isNewVersion(enrollPhone) + "\t\t陪同" + enrollTogether + "人");
        allText.setText("共" + (enrollTogether + 1) + "人");

        renderLoupanList();
    }

    /**
     * Clears old rows first so repeated calls never duplicate them; a null bean, a null list or an
     * empty list leaves the container empty.
     */
    private void renderLoupanList() {
        loupanContainer.removeAllViews();
        if (enrollLoupan == null || enrollLoupan.getLoupanList() == null || enrollLoupan.getLoupanList().size() == 0) {
            return;
        } else {
            for (int i = 0; i < enrollLoupan.getLoupanList().size(); ++i) {
                View convertView = LayoutInflater.from(this).inflate(R.layout.item_customer_report_view, null);
                TextView loupanNameText = (TextView) convertView.findViewById(R.id.tv_customer_report_name);
                TextView addressText = (TextView) convertView.findViewById(R.id.tv_customer_report_address);

                // Each row shows one list entry's building name and address, in list order.
                loupanNameText.setText(enrollLoupan.getLoupanList().get(i).getLoupanName());
                addressText.setText(enrollLoupan.getLoupanList().get(i).getLoupanAddress());
                loupanContainer.addView(convertView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.btn_customer_ok:
                HashMap<String, String> next = new HashMap<>();
                next.put("group_id", String.valueOf(seeHouseGroupId));
                StatisHelper.onEventWithParams("KFT_SIGNUP_STEP_TWO_QD", next);
                submitApply();
                break;
        }
    }

    //提交信息
    private void submitApply() {
        showDefaultLoading();
        // Sends the injected name and phone unchanged and the companion count as a string.
        app.getHaofangtuoApi().getCustomerApply(getUserID(), seeHouseGroupId, enrollName, enrollPhone
                , String.valueOf(enrollTogether), new HttpCallback() {
                    @Override
                    public void onSuccess(int statusCode, String msg, Object object, HttpResult result) {
                        handleApplySuccess(statusCode, msg, (CustomerApplyBean) object, result);
                    }

                    public void handleApplySuccess(int statusCode, String msg, CustomerApplyBean object, HttpResult result) {
                        dismissLoading();
                        // A null apply object only dismisses loading and leaves the user on this
                        // screen with no message.
                        if (object != null) {
                            ARouter.getInstance().build("/view/customerSignupCompleteVC").withString("enroll_name", enrollName)
                                    .withString("enroll_phone", enrollPhone).withInt("apply_id", object.getApplyId())
                                    .withInt("_seeHouseGroupId", seeHouseGroupId).withParcelable("enroll_loupan", enrollLoupan)
                                    .withString("referer_m", "qd").navigation(CustomerEnrollNewsActivity.this, 257);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg, PaHttpException e) {
                        dismissLoading();
                        // Failures show the server message as a toast, not as the alert used in
                        // step one.
                        showToast(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code. For 4, setResult passes the code on so
        // CustomerEnrollActivity's handler also finishes.
        switch (resultCode) {
            case 4:
                setResult(resultCode);
                finish();
                break;
        }
    }

    //手机号分段显示
    private String isNewVersion(String newPhone) {
        // Splits the phone 3-4-rest with tabs, e.g. "13800000000" becomes "138\t0000\t0000";
        // substring needs a non-null value of at least 7 characters.
        String phone = "";
        phone = newPhone.substring(0, 3) + "\t" + newPhone.substring(3, 7) + "\t" + newPhone.substring(7);
        return phone;
    }
}
