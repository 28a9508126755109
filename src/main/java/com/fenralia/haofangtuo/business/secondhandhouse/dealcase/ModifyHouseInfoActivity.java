/*
 * Edits the certificate address, number and area of a deal case's house, working from the bean
 * held in houseInfo. onCreate finds the views and wires the title back and commit buttons to
 * onViewClicked, then fills the fields, with order number, region and property address made read
 * only. Commit checks that the three editable fields are filled and that the area does not end in
 * a dot, sends them with the order number through editHouse, and on success returns RESULT_OK and
 * closes. Back, from the key or the title button, goes through confirmExit, which asks before
 * discarding changed values.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCaseHouseInfoBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * 编辑房屋信息
 */
@Route(path = "/view/modifyHouseinfo")
@Instrumented
public class ModifyHouseInfoActivity extends BaseHftTitleActivity {

    /**
     * Filled from the "houseinfo" intent extra by
     * ModifyHouseInfoActivity$$ARouter$$Autowired.inject, which assigns it directly, so it is not
     * private.
     */
    @Autowired(name = "houseinfo")
    DealCaseHouseInfoBean houseInfo;//房屋信息

    PaBasicInputView certificateAddrInput;// 产证地址
    PaBasicInputView certificateIdInput;// 产证编号
    PaBasicInputView certificateSizeInput;// 产证面积

    PaBasicInputView houseIdInput;// 订单编号
    PaBasicInputView regionInput;// 所属区域
    PaBasicInputView propertyAddrInput;// 楼盘地址
    View networkErrLayout;// 有网络错误提示进来

    private void getListParamBuilder() {
        certificateSizeInput = (PaBasicInputView) findViewById(R.id.certificate_size);
        houseIdInput = (PaBasicInputView) findViewById(R.id.house_id);
        networkErrLayout = findViewById(R.id.network_err_ly);
        propertyAddrInput = (PaBasicInputView) findViewById(R.id.property_addr);
        certificateIdInput = (PaBasicInputView) findViewById(R.id.certificate_id);
        certificateAddrInput = (PaBasicInputView) findViewById(R.id.certificate_addr);
        regionInput = (PaBasicInputView) findViewById(R.id.region_bk);
        // The title back view is wired only when present; its tap reaches confirmExit through
        // onViewClicked.
        if (titleBackTv != null)
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ModifyHouseInfoActivity.class);
                    ModifyHouseInfoActivity.this.onViewClicked(v);
                }
            });
        findViewById(R.id.commitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModifyHouseInfoActivity.class);
                ModifyHouseInfoActivity.this.onViewClicked(v);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        // fillHouseInfo uses the views found by getListParamBuilder, so it must run after it.
        fillHouseInfo();
        initExtras();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }


    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        if (null != houseInfo) {
            // Records the order number as a page parameter on every resume, skipped when there is
            // no bean.
            StatisHelper.recordPageParameter("order_id", houseInfo.getOrder_no());
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * 处理用户按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed, so leaving always goes through confirmExit.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 填充数据
     */
    private void fillHouseInfo() {
        getWindow().setBackgroundDrawable(null);
        bindNetworkRetry(networkErrLayout);

        /* 只读部分设置为灰色 */
        PhoneMaskUtil.setReadOnly(true, houseIdInput.getEdtInput(), getResources().getColor(R.color.text_black_555555));
        PhoneMaskUtil.setReadOnly(true, regionInput.getEdtInput(), getResources().getColor(R.color.text_black_555555));
        PhoneMaskUtil.setReadOnly(true, propertyAddrInput.getEdtInput(), getResources().getColor(R.color.text_black_555555));


        // Without a bean every field stays empty; the clear icons of the read-only fields are
        // hidden only in this branch.
        if (houseInfo != null) {
            houseIdInput.setText(houseInfo.getOrder_no());  // 订单编号
            regionInput.setText(houseInfo.getRegional_plate());  // 所属区域
            propertyAddrInput.setText(houseInfo.getProperty_address());  // 楼盘地址
            certificateAddrInput.setText(houseInfo.getCertification_address());  // 产证地址
            certificateIdInput.setText(houseInfo.getCertification_no());  // 产证编号
            certificateSizeInput.setText(houseInfo.getBuilding_area());  // 产证面积

            houseIdInput.getTvxClearIcon().setVisibility(View.GONE);
            regionInput.getTvxClearIcon().setVisibility(View.GONE);
            propertyAddrInput.getTvxClearIcon().setVisibility(View.GONE);
        }


        DigitalUtil.format_et_2Decimals(certificateSizeInput.getEdtInput());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.dealcase_modifyhouseinfo);
    }

    private void initExtras() {

    }

    /**
     * Returns false and toasts errorMsg when the field's text is empty; the flag only decides
     * whether the field's own error state is also set or cleared. Every caller here passes false,
     * so only the toast is shown.
     */
    public boolean validateInput(PaBasicInputView inputView, String errorMsg,
                                 boolean shouldResetErrorAfterRes) {
        if (TextUtils.isEmpty(inputView.getInputText())) {
            if (shouldResetErrorAfterRes)
                inputView.setError(errorMsg);
            showToast(errorMsg);
            return false;
        } else {
            if (shouldResetErrorAfterRes)
                inputView.clearError();
            return true;
        }
    }

    /**
     * 提交房屋信息
     */
    private void submitHouseInfo() {
        if (!validateInput(certificateAddrInput, "请填写1-50个字的产证地址",
                false))
            return;
        if (!validateInput(certificateIdInput, "请填写1-30个字符的产证编号",
                false))
            return;
        if (!validateInput(certificateSizeInput, "请填写1-10个数字的产证面积",
                false))
            return;
        // The trimmed text must not end in a dot: "12." is rejected while "12.5" passes; the text
        // sent below is read again without trimming.
        String houseSize = certificateSizeInput.getEdtInput().getText().toString().trim();
        if (houseSize.endsWith(".")) {
            showToast("产证面积格式不正确");
            return;
        }

        showDefaultLoading();
        // On success the activity closes with RESULT_OK; on failure it stays open and toasts the
        // server message so the user can retry.
        app.getHaofangtuoApi().editHouse(houseInfo.getOrder_no(), certificateAddrInput.getEdtInput().getText().toString(), certificateIdInput
                .getEdtInput().getText().toString(), certificateSizeInput
                .getEdtInput().getText().toString(), new HttpCallback<BaseModel>() {

                    @Override
                    public void onSuccess(int code, String msg, BaseModel data, HttpResult res) {
                        dismissLoading();
                        showToast("修改房屋信息成功");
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

    /**
     * 退出确认
     */
    private void confirmExit() {
        //是否改动
        if (TextUtils.isEmpty(certificateAddrInput.getEdtInput().getText().toString())
                && TextUtils.isEmpty(certificateIdInput.getEdtInput().getText().toString())
                && TextUtils.isEmpty(certificateSizeInput.getEdtInput().getText().toString())) {
            // All three editable fields empty counts as nothing to keep, so the activity closes
            // without asking.
            finish();
            return;

        }
        // When all three fields still equal the bean's values nothing changed and the activity
        // closes at once; any difference leads to the dialog below.
        if (certificateAddrInput.getEdtInput().getText().toString().equals(houseInfo.getCertification_address())
                && certificateIdInput.getEdtInput().getText().toString().equals(houseInfo.getCertification_no())
                && certificateSizeInput.getEdtInput().getText().toString().equals( houseInfo.getBuilding_area())) {
            finish();
            return;
        }
        // 是否确认返回
        showDialogCancelableDefault("",
                "是否确定返回？返回将不保留当前内容", "确定返回", "取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, ModifyHouseInfoActivity.class);
                        // Confirm closes the dialog and the activity; the cancel button below only
                        // closes the dialog and keeps the edits.
                        hideConfirmDialog();
                        finish();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, ModifyHouseInfoActivity.class);
                        hideConfirmDialog();

                    }
                });
    }

    // 监听点击事件
    void onViewClicked(View view) {
        // Both click listeners set in getListParamBuilder route here; other ids are ignored.
        switch (view.getId()) {
            case R.id.title_back_tv:
                confirmExit();
                break;

            case R.id.commitButton:
                submitHouseInfo();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_houseinfo;
    }

}
