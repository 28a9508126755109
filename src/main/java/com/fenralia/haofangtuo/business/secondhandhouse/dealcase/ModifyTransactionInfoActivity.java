/*
 * Edits the deal source and the dealing agent of a deal case described by the transactionInfo
 * bean. onCreate finds the views, fills them from the bean, then loads the deal source dictionary;
 * a failed load closes the activity, and a non-empty one makes the source field open a wheel
 * picker. The choose button opens the agent chooser for a result, which puts the agent's id into
 * the bean and the name, phone, company and store into the views. Commit sends the order number,
 * agent id, those displayed texts and the deal source through editManager and returns RESULT_OK on
 * success.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;
import com.fenralia.haofangtuo.api.secondhandhouse.ManagerBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ModifyTransactionInfoBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.mandate.NumberPickerDialog;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;

/**
 * 编辑成交信息
 */
@Route(path = "/view/modifytransactioninfo")
@Instrumented
public class ModifyTransactionInfoActivity extends BaseHftTitleActivity implements NumberPickerDialog.PickerResultListener, OnDateSetListener {
    /**
     * Filled from the "transactioninfo" intent extra by
     * ModifyTransactionInfoActivity$$ARouter$$Autowired.inject, which assigns it directly, so it
     * is not private.
     */
    @Autowired(name = "transactioninfo")
    ModifyTransactionInfoBean transactionInfo;

    PaSelectInputView sourceInput;
    TextView brokerNameView;  // 成交经纪人
    TextView phoneView;  // 手机号
    TextView companyView;  // 所属公司
    TextView storesView;  // 所属门店
    TextView nextIcon;
    private NumberPickerDialog managerDialog;
    View networkErrLayout;
    /**
     * Handed to the manager dialog as its selected index each time it is shown.
     */
    private int selectedSourceIndex = 0;
    /**
     * Given to the manager dialog as its items when the dialog is first created.
     */
    private ArrayList<HouseInfoConfig> storeList = new ArrayList<>();
    /**
     * Built on first use and reused, so later shows keep the list it was built with.
     */
    LinkageWheelPickerDialog sourcePicker;

    private void getListParamBuilder() {

        sourceInput = (PaSelectInputView) findViewById(R.id.transaction_source);
        brokerNameView = (TextView) findViewById(R.id.broker_name);
        companyView = (TextView) findViewById(R.id.company_tv);
        phoneView = (TextView) findViewById(R.id.phone_tv);
        storesView = (TextView) findViewById(R.id.stores_tv);
        networkErrLayout = findViewById(R.id.network_err_ly);
        findViewById(R.id.choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModifyTransactionInfoActivity.class);
                ModifyTransactionInfoActivity.this.onViewClicked(v);
            }
        });
        findViewById(R.id.commitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModifyTransactionInfoActivity.class);
                ModifyTransactionInfoActivity.this.onViewClicked(v);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        bindViews();
        loadData();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        if (null != transactionInfo && !TextUtils.isEmpty(transactionInfo.getOrder_no())) {
            StatisHelper.recordPageParameter("order_id", transactionInfo.getOrder_no());
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onPositionConfirmed(int position) {
        // Stores the picked position as a one-based string, e.g. position 2 becomes "3".
        transactionInfo.setDeal_source((position + 1) + "");
    }

    @Override
    public void onNameConfirmed(String navigation) {
        transactionInfo.setDeal_source_name(navigation);
        sourceInput.setText(navigation);
    }

    @Override
    public void onImageClick(String imageUrl) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 16 is the request code used when opening the agent chooser in onViewClicked.
        if (resultCode == RESULT_OK && requestCode == 16) {
            // The picked manager's id goes into transactionInfo, which submitManager sends with the
            // displayed name, phone, company and store.
            ManagerBean manager = data.getParcelableExtra("manager");
            // A missing manager extra leaves the bean and the views unchanged.
            if (null != manager) {
                transactionInfo.setManager_id(manager.getUser_id());
                brokerNameView.setText(manager.getUser_name());
                phoneView.setText(manager.getUser_mobile());
                companyView.setText(manager.getCompany_name());
                storesView.setText(manager.getStore_name());
            }
        }
    }

    private void loadData() {
        loadDealSourceDict();
    }

    private void loadDealSourceDict() {
        showDefaultLoading();
        app.getHaofangtuoApi().getDictList(new HttpCallback<DictListBean>() {

            @Override
            public void onSuccess(int code, String msg, DictListBean dictList, HttpResult res) {
                // Only a non-empty source list sets the source field's click listener to open the
                // picker; until then it keeps the listener from bindViews, which opens the manager
                // dialog.
                if (dictList != null && dictList.getDealSource() != null && dictList.getDealSource().size() > 0) {
                    sourceInput.setOnRootLayoutClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, ModifyTransactionInfoActivity.class);
                            showSourcePicker(dictList.getDealSource());
                        }
                    });
                }

                dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Without the dictionary the source cannot be picked, so the activity closes.
                showToast(msg);
                dismissLoading();
                finish();
            }
        });
    }

    private void showSourcePicker(ArrayList<LinkageDataBean> data) {
        // The callback writes both the shown text and the entry's id; for example, choosing row 1
        // puts data.get(1)'s value in the field and its id, as a string, into deal_source.
        if (sourcePicker == null) {
            sourcePicker = new LinkageWheelPickerDialog.Builder().setCyclic(false)
                    .setSureStringId("完成")
                    .addNoLinkedData(data)
                    .setCurrentItems(0)
                    .setCallBack(new OnSelectChangedListener() {
                        @Override
                        public void onSelectChanged(int... position) {
                            // Only the first wheel's position is used.
                            int pos = position[0];
                            sourceInput.setText(data.get(pos).getValue());
                            transactionInfo.setDeal_source(String.valueOf(data.get(pos).getId()));
                        }
                    }).build();
        }
        sourcePicker.show(getSupportFragmentManager(), "方式");
    }

    private void bindViews() {
        getWindow().setBackgroundDrawable(null);
        bindNetworkRetry(networkErrLayout);
        sourceInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModifyTransactionInfoActivity.class);
                showManagerDialog();
            }
        });
        // Without a bean the views stay empty until an agent or source is picked.
        if (transactionInfo != null) {
            sourceInput.setText(transactionInfo.getDeal_source_name());
            brokerNameView.setText(transactionInfo.getManager_name());  // 成交经纪人
            phoneView.setText(transactionInfo.getManager_mobile());  // 手机号
            companyView.setText(transactionInfo.getManager_company());  // 所属公司
            storesView.setText(transactionInfo.getManager_department());  // 所属门店
        }

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.dealcase_modifytransactioninfo);
    }


    private void showManagerDialog() {
        if (null == managerDialog) {
            managerDialog = new NumberPickerDialog(this);
            managerDialog.setHouseInfos(storeList);
            managerDialog.setListener(this);
            managerDialog.setCancelable(true);
            managerDialog.setCanceledOnTouchOutside(true);
        }
        // A dialog that is already showing is dismissed before being shown again at the bottom,
        // and the index is set after it is shown.
        if (managerDialog.isShowing()) {
            managerDialog.dismiss();
        }
        managerDialog.showAtBottom(this);
        managerDialog.setSelectedIndex(selectedSourceIndex);

    }

    private void submitManager() {
        showDefaultLoading();
        // Name, phone, company and store are read back from the views, which hold either the
        // bean's original values or the chosen agent's; the id and source come from the bean.
        app.getHaofangtuoApi().editManager(
                transactionInfo.getOrder_no(),
                transactionInfo.getManager_id(),
                brokerNameView.getText().toString().trim(),
                phoneView.getText().toString().trim(),
                companyView.getText().toString().trim(),
                storesView.getText().toString().trim(),
                transactionInfo.getDeal_source(),
                new HttpCallback<BaseModel>() {

            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult res) {
                dismissLoading();
                showToast("修改成交人信息成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showToast(msg);

            }
        });
    }

    // 监听点击事件
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commitButton:
                submitManager();
                break;
            case R.id.choose:
                // Opens the agent chooser with a "referer_m" extra and request code 16;
                // onActivityResult handles the result.
                ARouter.getInstance().build("/view/choosetrans").withString("referer_m", "xgcjr").navigation(ModifyTransactionInfoActivity.this, 16);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_transactioninfo;
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long milliseconds) {

    }
}
