/*
 * Drives a screen that either terminates or withdraws a signed reservation with a chosen reason,
 * or confirms its result as valid or invalid, and then submits that choice to the server. The
 * route's task type fixes the starting signStatus (1 terminate, 2 withdraw, anything else 3
 * valid). signStatus then decides which reason list loadReasonList fetches, which remark rules
 * validateAndCommit applies and which toast commitSign shows. In confirm mode the bottom picker
 * switches signStatus between 3 and 4, loading and showing invalid reasons for 4. Reason taps
 * update reasonId and reasonValue, which commitSign sends together with reserveId and the remark
 * text.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign.terminatesign;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.ReasonListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReasonListBeanListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.mandate.NumberPickerDialog;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

import java.util.ArrayList;

/**
 * 终止签单 与 审核 公用的一个页面
 */
@Route(path = "/view/terminate_sign")
@Instrumented
public class TerminateSignActivity extends BaseHftTitleActivity implements NumberPickerDialog.PickerResultListener,
        OnDateSetListener {

    View networkErrorView;
    /**
     * Filled from the route extra _taskType; 1 and 2 select terminate and withdraw, and any other
     * value opens confirm-result mode.
     */
    @Autowired(name = "_taskType")
    int taskType = 1;
    @Autowired(name = "_reserveID")
    int reserveId;
    LinearLayout emptyView;
    PaBasicInputView inputView;
    PaBasicInputView resultView;
    LinearLayout reasonLayout;
    LinearLayout contentLayout;
    ListView reasonListView;
    private NumberPickerDialog mandateDialog;
    /**
     * Id and label of the current reason: the first reason right after a list loads, the tapped
     * one after a tap, and sent with the commit.
     */
    private int reasonId;
    private String reasonValue;
    private ReasonAdapter reasonAdapter;
    ArrayList<ReasonListBeanListBean> reasons = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * Status code sent to the server: 1 terminate, 2 withdraw, 3 valid, 4 invalid.
     */
    private int signStatus = 1;//默认是终止签单

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terminate_sign;
    }

    /**
     * Binds the views and routes the commit button, empty view, result input and its next arrow to
     * onButtonClick; it must run before initState, which uses these fields.
     */
    void getListParamBuilder() {
        reasonListView = (ListView)findViewById(R.id.secondhandhouse_teminatereason_list);
        emptyView = (LinearLayout) findViewById(R.id.common_empty_view);
        inputView = (PaBasicInputView) findViewById(R.id.pabasicinputview);
        networkErrorView = findViewById(R.id.network_err_ly);
        reasonLayout = (LinearLayout)findViewById(R.id.reason_layout);
        contentLayout = (LinearLayout)findViewById(R.id.content_layout);
        resultView = (PaBasicInputView)findViewById(R.id.sign_result);
        findViewById(R.id.commitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, TerminateSignActivity.class);
                onButtonClick(v);
            }
        });
        if (null != emptyView) emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, TerminateSignActivity.class);
                onButtonClick(v);
            }
        });
        findViewById(R.id.input_et).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, TerminateSignActivity.class);
                onButtonClick(v);
            }
        });
        findViewById(R.id.input_next_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, TerminateSignActivity.class);
                onButtonClick(v);
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Order matters: views are bound first, initState sets signStatus from taskType, and only
        // then does loadReasons pick the reason type from signStatus.
        getListParamBuilder();
        initState();
        loadReasons();
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Only a positive reservation id is recorded as a page parameter.
        if (reserveId > 0) {
            StatisHelper.recordPageParameter("reserve_id", String.valueOf(reserveId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onNameConfirmed(String name) {
        resultView.getEdtInput().setText(name);
        // The first picker option means valid: status 3, reasons hidden and the remark optional.
        // Any other option means invalid: status 4, and invalid reasons load only when the layout
        // was hidden, so picking invalid twice does not refetch.
        if ("有效预约".equals(name)){
            signStatus = 3;
            if (reasonLayout.getVisibility() == View.VISIBLE)
                reasonLayout.setVisibility(View.GONE);
            inputView.setTips("选填");
        }else{
            signStatus = 4;
            if (reasonLayout.getVisibility() == View.GONE) {
                loadReasonList();
                reasonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picker callbacks this screen has no use for are left empty.
     */
    @Override
    public void onPositionConfirmed(int positionInList) {

    }

    @Override
    public void onImageClick(String url) {

    }

    private void loadReasons() {
        loadReasonList();
    }
    private void loadReasonList() {
        String type = "";
        // Status 3 maps to no type, so the valid case sends no request and leaves the reason list
        // as it is.
        switch (signStatus){
            case 1:
                type = "terminate";
                break;
            case 2:
                type = "withdraw";
                break;
            case 4:
                type = "invalid";
                break;
        }
        if (!TextUtils.isEmpty(type)) {
            showDefaultLoading();
            app.getHaofangtuoApi().reasonList(type, new HttpCallback<ReasonListBean>() {
                @Override
                public void onSuccess(int code, String msg, ReasonListBean model, HttpResult<ReasonListBean> httpResult) {
                    // A null or empty list is handled like a failure and shows the empty view.
                    if (model != null && model.getList() != null && model.getList().size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        reasons = model.getList();
                        // Preselects the first reason so a commit with no tap still carries a
                        // reason, matching the adapter's first-row check.
                        reasonId = reasons.get(0).getId();
                        reasonValue = reasons.get(0).getValue();
                        setupReasonList();
                    } else {
                        showEmptyState();
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    // Code -1 gets a generic network message and other codes show the server's
                    // text; both then show the empty view, and tapping it reloads.
                    if (code == -1) {
                        showToast("网络有点问题");
                    } else {
                        showToast(msg);
                    }
                    showEmptyState();
                }

                @Override
                public void onFinal() {
                    // Runs after success or failure, so the loading indicator is dismissed either
                    // way.
                    dismissLoading();
                }
            });
        }
    }
    private void setupReasonList() {
        // A new adapter is built on every load, so after a reload the first reason shows as
        // checked again.
        reasonAdapter = new ReasonAdapter(this, reasons);
        reasonAdapter.setSelectFirst(true);
        reasonListView.setAdapter(reasonAdapter);
        reasonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, TerminateSignActivity.class);
                // Turning off the first-row default and refreshing makes rows show the list's own
                // checked item instead of row 0.
                reasonAdapter.setSelectFirst(false);
                reasonAdapter.notifyDataSetChanged();
                reasonId = reasons.get(position).getId();
                reasonValue = reasons.get(position).getValue();
                // The "other" reason makes a remark of at least 10 characters mandatory; the tip
                // only informs, and validateAndCommit enforces it.
                if ("其他".equals(reasonValue) || "其它".equals(reasonValue)){
                    inputView.setTips("至少输入10个字");
                }else{
                    inputView.setTips("选填");
                }
            }
        });
    }

    /**
     * 显示无数据
     */
    private void showEmptyState() {
        contentLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        TextView tv = (TextView) emptyView.findViewById(R.id.msg_tip1);
        ImageView iv = (ImageView) emptyView.findViewById(R.id.im_no_data_empty);
        tv.setText("这里空空如也~");
        iv.setBackgroundResource(R.drawable.city_no_result);
    }
    private void initState() {
        getWindow().setBackgroundDrawable(null);
        inputView.setTips("选填");
        applyTaskType(taskType);
        setAutoCheck(networkErrorView);
    }

    /**
     * Sets visibility and status for the task type; for example, taskType 5 shows the result field
     * and enters the valid state with status 3.
     */
    private void applyTaskType(int taskType){
        switch (taskType){
            case 1:
                resultView.setVisibility(View.GONE);
                reasonLayout.setVisibility(View.VISIBLE);
                signStatus = 1;
                break;
            case 2:
                resultView.setVisibility(View.GONE);
                reasonLayout.setVisibility(View.VISIBLE);
                signStatus = 2;
                break;
            default:{
                resultView.setVisibility(View.VISIBLE);
                showValidState();//有效预约
                break;
            }
        }
    }

    @Override
    protected String getTitleText() {
        // The title follows the same three-way split as applyTaskType: 1, 2, then everything else.
        return taskType == 1?this.getString(R.string.teminate_sign)
                : (taskType == 2? this.getString(R.string.chargeback) :this.getString(R.string.confirm_results_sign));
    }

    private void showValidState(){
        signStatus = 3;
        reasonLayout.setVisibility(View.GONE);
        resultView.getEdtInput().setText("有效预约");
        resultView.getEdtInput().clearFocus();
        // With focus cleared and focusable off, the field is not edited by typing; onNameConfirmed
        // sets its text instead.
        resultView.getEdtInput().setFocusable(false);
    }
    private void showMandateDialog() {
        final String[] resultStatus = {"有效预约", "无效预约"};

        // The dialog is built once and reused; if it is already showing, it is dismissed first so
        // showAtBottom opens it fresh.
        if (null == mandateDialog) {
            mandateDialog = new NumberPickerDialog(this);
            mandateDialog.setDisplayNames(resultStatus);
            mandateDialog.setListener(this);
            mandateDialog.setCancelable(true);
            mandateDialog.setCanceledOnTouchOutside(true);
        }
        if (mandateDialog.isShowing())
            mandateDialog.dismiss();
        mandateDialog.showAtBottom(this);
        // The selected index is applied after the dialog is shown.
        mandateDialog.setSelectedIndex(selectedIndex);
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millSeconds) {

    }





    private void validateAndCommit() {
        inputView.setErrorColor(getResources().getColor(R.color.main_red_f96854));
        // Status 3 skips all remark checks. Otherwise the "other" reason needs at least 10
        // characters, while any other reason accepts an empty remark but rejects 1 to 9; for
        // example, 5 characters with an ordinary reason shows that status's error and stops here.
        if (signStatus != 3) {
            if ("其他".equals(reasonValue) || "其它".equals(reasonValue)) {
                if (inputView.getEdtInput().length() < 10) {
                    switch (signStatus){
                        case 1:
                            inputView.setError("请填写10-50字的终止备注");
                            break;
                        case 2:
                            inputView.setError("请填写10-50字的退单备注");
                            break;
                        case 4:
                            inputView.setError("请填写10-50字的无效备注");
                            break;
                    }
                    return;
                }
            }else{
                if(inputView.getEdtInput().length() > 0){
                    if (inputView.getEdtInput().length() < 10) {
                        switch (signStatus){
                            case 1:
                                inputView.setError("请填写10-50字的终止备注");
                                break;
                            case 2:
                                inputView.setError("请填写10-50字的退单备注");
                                break;
                            case 3:
                                inputView.setError("请填写10-50字的备注");
                                break;
                            case 4:
                                inputView.setError("请填写10-50字的无效备注");
                                break;
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when validation passes; any earlier error is cleared before the request
        // goes out.
        inputView.clearError();
        commitSign();
    }

    private void commitSign() {
        showDefaultLoading();
        app.getHaofangtuoApi().updateStatus(reserveId, signStatus, reasonId,
                inputView.getInputText().toString(),new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult<BaseModel> httpResult) {
                        dismissLoading();
                        switch (signStatus){
                            case 1:
                                showToast("预约终止成功");
                                break;
                            case 2:
                                showToast("退单成功");
                                break;
                            case 3:
                                showToast("确认有效成功");
                                break;
                            case 4:
                                showToast("确认无效成功");
                                break;
                        }
                        // On success the caller receives RESULT_OK and the screen closes; on
                        // failure the screen stays open with the server message so the user can
                        // retry.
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

    void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.commitButton: {
                validateAndCommit();
                break;
            }
            case R.id.common_empty_view:
                // Hides the empty view before reloading; the callback then shows either the
                // content or the empty view again.
                emptyView.setVisibility(View.GONE);
                loadReasonList();
                break;
            // Every other wired id, meaning the result input and its next arrow, opens the result
            // picker.
            default:
                showMandateDialog();
                break;
        }
    }

}
