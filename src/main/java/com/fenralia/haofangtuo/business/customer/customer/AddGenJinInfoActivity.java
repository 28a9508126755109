/*
 * Screen that takes a free-text follow-up record for one customer and house and submits it. Intent
 * extras fill customerId, houseId, customerName and loupanName. onCreate then binds the views,
 * shows the two names and wires the save button. A tap goes from onSaveClicked to
 * submitGenJinInfo, which shows a loading indicator and sends both ids with the typed text. On
 * success it posts an empty SecondHouseGenjinInfoBean on the default EventBus, so any subscriber
 * to that type is notified, and then closes; on failure it stays open and shows the server
 * message.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.house.SecondHouseGenjinInfoBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/addGenJinInfo")
@Instrumented
public class AddGenJinInfoActivity extends BaseHftTitleActivity {
    /**
     * These are filled from the Intent extras of the same names by the companion inject class. The
     * ints stay 0 when their extra is missing, and the Strings become null.
     */
    @Autowired(name = "customerId")
    int customerId;
    @Autowired(name = "houseId")
    int houseId;
    @Autowired(name = "CustomerNameStr")
    String customerName;
    @Autowired(name = "loupanName")
    String loupanName;

    EditText recordEdit;
    ListView statusListView;
    TextView customerNameView, xiaoquNameView;
    private Button saveButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initView();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addgenjin_info_layout;
    }

    void setupViews() {
    }

    private void initView() {
        titleBackTv.setVisibility(View.VISIBLE);
        getListParamBuilder();
    }

    @Override
    protected String getTitleText() {
        return "跟进记录";
    }

    void getListParamBuilder() {
        recordEdit = (EditText) findViewById(R.id.record_et);
        statusListView = (ListView) findViewById(R.id.dt_ctr_status_listview);
        customerNameView = (TextView) findViewById(R.id.customer_name);
        xiaoquNameView = (TextView) findViewById(R.id.xiaoqu_name);
        saveButton = (Button) findViewById(R.id.save_btn);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, AddGenJinInfoActivity.class);
                onSaveClicked();
            }
        });
        // The names come straight from the extras, and a null name leaves the TextView showing
        // empty text.
        customerNameView.setText(customerName);
        xiaoquNameView.setText(loupanName);
    }

    /**
     * 保存相关内容
     */
    void onSaveClicked() {
        submitGenJinInfo();
    }

    /**
     * 提交跟进信息
     */
    void submitGenJinInfo() {
        showDefaultLoading();
        // The typed text is sent as it is, with no check for empty input. customerId and houseId
        // are whatever the extras supplied, or 0 if they were absent.
        app.getHaofangtuoApi().AddGenJinInfo(
                customerId, houseId, recordEdit.getText().toString(), new HttpCallback() {

                    @Override
                    public void onSuccess(int statusCode, String errMsg, Object respData, HttpResult result) {
                        // respData is cast to BaseData here, but handleSuccess never reads it.
                        handleSuccess(statusCode, errMsg, (BaseData) respData, result);
                    }

                    public void handleSuccess(int statusCode, String errMsg, BaseData respData, HttpResult result) {
                        // Both success and failure dismiss the indicator that submitGenJinInfo
                        // showed before the request.
                        dismissLoading();
                        showAlert("添加成功!");
                        SecondHouseGenjinInfoBean genjinBean = new SecondHouseGenjinInfoBean();
                        // The empty bean is only a signal. Subscribers to
                        // SecondHouseGenjinInfoBean receive it before this screen finishes.
                        EventBus.getDefault().post(genjinBean);
                        //关闭当前Activity
                        finishActivity();
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, PaHttpException e) {
                        dismissLoading();
                        // The screen stays open with the typed text still in place, so the user
                        // can submit again.
                        showAlert(errMsg);
                    }
                });
    }

}
