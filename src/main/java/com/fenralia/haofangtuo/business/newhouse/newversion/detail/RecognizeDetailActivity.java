/*
 * Shows one application record by applyNo and lets the user edit and resubmit its date and remark
 * only when the server reports it as rejected. onCreate binds the views and then
 * getListParamBuilder fetches the detail. Its success callback fills the inputs, inflates one
 * status stub and sets the shared rejected flag. That flag decides whether the date picker opens
 * and whether the remark stays read-only. The submit button is shown only for rejected records and
 * sends the current inputs through submitEdit. A failed load closes the page, while a failed
 * submit leaves it open for another try.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.newhouse.ApplyDetailBean;
import com.fenralia.haofangtuo.api.newhouse.ApplyEditRequestBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.permission.TextFormatUtil;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.Type;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.util.DateUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 认筹详情页面
 */
@Instrumented
@Route(path = "/view/applyPayResultVC", name = "认筹详情页面")
public class RecognizeDetailActivity extends BaseHftTitleActivity implements View.OnClickListener {

    /**
     * Filled by the ARouter injector from the "_applyNO" extra and stays 0 when that extra is
     * absent; the same value keys both the detail request and the edit request.
     */
    @Autowired(name = "_applyNO")
    long applyNo;

    private PaSelectInputView timeInput;
    private PaBasicInputView remarkInput;
    private TextView submitButton;
    /**
     * Becomes true only when audit_status is 3; while false, taps on the date field do nothing.
     */
    private Boolean rejected = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Views must be bound before the request starts because its callback writes into
        // timeInput, remarkInput and submitButton.
        bindViews();
        getListParamBuilder();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhouse_recognize_detail;
    }

    @Override
    protected String getTitleText() {
        return "认筹详情";
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Only positive numbers are recorded, so a page opened without the extra (applyNo 0) adds
        // no "apply_no" parameter.
        if(applyNo > 0){
            StatisHelper.recordPageParameter("apply_no", String.valueOf(applyNo));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.submit:
                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLYHISTORY_RCXQ_TJ");
                // Reachable only for rejected records, since the callback makes the submit button
                // visible only in case 3.
                submitEdit();
                break;
            case R.id.time_psiv:
                onTimeClicked();
                break;
            default:
                break;
        }

    }

    private void bindViews() {
        remarkInput = (PaBasicInputView) findViewById(R.id.remark_piv);
        timeInput = (PaSelectInputView) findViewById(R.id.time_psiv);
        submitButton = (TextView) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        timeInput.setOnClickListener(this);


    }

    /**
     * Loads the record with a loading indicator and maps the result onto the page; it runs once,
     * from onCreate.
     */
    public void getListParamBuilder() {
        showDefaultLoading();
        HaofangtuoApi.getInstance().applyDetail(
            applyNo, new HttpCallback<ApplyDetailBean>() {
                @Override
                public void onSuccess(int code, String sMsg, ApplyDetailBean data, HttpResult zfbHttpResult) {
                    dismissLoading();
                    // With null data the indicator is already gone, but the fields stay empty and
                    // the page stays open.
                    if(data == null) return;

                    timeInput.setText(TextFormatUtil.nullToEmpty(data.date));
                    remarkInput.setText(TextFormatUtil.nullToEmpty(data.memo));
                    remarkInput.getTvxClearIcon().setVisibility(View.GONE);
                    // 1 inflates the review stub, 2 the agreed stub and 3 the rejected stub; any
                    // other value inflates nothing and leaves rejected false.
                    switch (data.audit_status) {
                        case 1:
                            ViewStub review = (ViewStub) findViewById(R.id.newhouse_detail_review_vs);
                            // A ViewStub can be inflated only once, and a second call throws
                            // IllegalStateException; that holds here only because this callback
                            // runs once per page.
                            review.inflate();

                            break;
                        case 2:
                            ViewStub agree = (ViewStub) findViewById(R.id.newhouse_detail_agree_vs);
                            agree.inflate();
                            break;
                        case 3:
                            rejected = true;
                            ViewStub reject = (ViewStub) findViewById(R.id.newhouse_detail_reject_vs);
                            reject.inflate();
                            // info_tv is looked up only after the reject stub has been inflated.
                            TextView tv = (TextView) findViewById(R.id.info_tv);
                            tv.setText(TextFormatUtil.nullToEmpty(data.reject_reason));
                            submitButton.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                    // For every status but 3, including unknown ones, the remark field is made
                    // read-only.
                    if (!rejected) {
                        PhoneMaskUtil.setReadOnly(true, remarkInput.getEdtInput(), 0);
                    }
                }

                @Override
                public void onFailure(int statusCode, String sMsg, PaHttpException exception) {
                    dismissLoading();
                    showAlert(sMsg);
                    // Closes the page after the alert, so a failed load never leaves an empty
                    // editable form.
                    finish();
                }
            });
    }

    /**
     * Sends the current date and remark as an edit of record applyNo, taking the inputs as they
     * are.
     */
    private void submitEdit() {
        showDefaultLoading();
        ApplyEditRequestBean.Data data = new ApplyEditRequestBean.Data();
        data.date = timeInput.getText();
        data.memo = remarkInput.getInputText();
        ApplyEditRequestBean bean = new ApplyEditRequestBean();
        bean.id = applyNo;
        bean.infos = data;
        HaofangtuoApi.getInstance().applyEdit(bean, new HttpCallback<ApplyDetailBean>() {
            @Override
            public void onSuccess(int code, String sMsg, ApplyDetailBean data, HttpResult zfbHttpResult) {
                dismissLoading();
                showAlert("申请已提交，等待审核");
                // Posted on the default bus so any subscriber to this action can refresh its list
                // before this page closes.
                EventBus.getDefault().post(new EventActionBean("newhouse_baobei_record_refresh"));
                finish();
            }

            @Override
            public void onFailure(int statusCode, String sMsg, PaHttpException exception) {
                dismissLoading();
                // The page stays open with its inputs kept, so the user can submit again.
                showAlert(sMsg);
            }
        });


    }

    private void onTimeClicked() {
        // Non-rejected records ignore the tap, so their date can't change.
        if (rejected) {
            initTimePicker(System.currentTimeMillis());
            timePicker.show(getSupportFragmentManager(), "month_day_hour");
        }
    }

    protected TimePickerDialog timePicker;

    /**
     * Builds the picker only on the first call; later calls return early and reuse it, so its date
     * range stays fixed to the moment of the first build.
     */
    protected void initTimePicker(long millseconds) {
        if (null != timePicker) {
            return;
        }
        timePicker = new TimePickerDialog.Builder().setType(Type.ONLY_YEAR_MONTH_DAY).setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                // The chosen day is written back as "yyyy-MM-dd", the same text that submitEdit
                // later reads from timeInput.
                String timeStr = DateUtil.formatDate(millseconds, "yyyy-MM-dd");
                timeInput.setText(timeStr);
            }
        }).setCyclic(false).setMinMillseconds(System.currentTimeMillis() - 2 * 365 * 24 * 3600 * 1000l).setMaxMillseconds(System.currentTimeMillis()).build();
    }

}
