/*
 * Shows one subscription application loaded by its number, and lets the user edit and resubmit it
 * when the server reports it as rejected. onCreate binds the views, then openCamera requests the
 * detail. Its success callback fills the inputs, inflates a banner for the audit status and sets
 * isRejected. That flag decides whether the inputs are locked and whether the date picker opens.
 * Submitting packs the current input values with applyNo into an edit request; on success it posts
 * a refresh event and closes the screen.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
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
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.permission.TextFormatUtil;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.Type;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @profile 认购详情
 */
@Route(path = "/view/xfApplySubscribeResultVC", name = "认购详情页面")
@Instrumented
public class SubscriptionDetailActivity extends BasePublicUploadImageActivity  implements View.OnClickListener {

    /**
     * Used as the id for both the detail request and the edit request; a value of 0 or less is not
     * recorded as a page parameter in onResume.
     */
    @Autowired(name = "_applyNO")
    long applyNo;

    @Autowired(name = "appointmentId")
    long appointmentId;

    private PaSelectInputView dateInput;
    private PaBasicInputView priceInput;
    private PaBasicInputView roomNoInput;
    private CompseSquaredUpView imageUploadView;
    private PaBasicInputView remarkInput;
    private TextView submitButton;

    /**
     * Set true only in the audit_status 3 branch and never reset, so once rejected the screen
     * stays editable for its lifetime.
     */
    private Boolean isRejected= false;


    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.time_psiv:
                showDatePicker();
                break;
            case R.id.submit:
                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLYHISTORY_RGXQ_TJ");
                submitEdit();
                break;
        }
    }

    /**
     * Binds every input and the submit button and registers the click handler; it must run before
     * openCamera because the request callbacks write into these fields.
     */
    private void showLandscapeWarning() {
        remarkInput = (PaBasicInputView) findViewById(R.id.remark_piv);
        priceInput = (PaBasicInputView) findViewById(R.id.price_biv);
        roomNoInput = (PaBasicInputView) findViewById(R.id.room_no_biv);
        imageUploadView = (CompseSquaredUpView) findViewById(R.id.image_csuv);
        submitButton = (TextView) findViewById(R.id.submit);
        dateInput = (PaSelectInputView) findViewById(R.id.time_psiv);
        submitButton.setOnClickListener(this);
        dateInput.setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        showLandscapeWarning();
        // Runs after the views are bound, so the loaded detail has inputs to fill.
        openCamera();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // A zero id means the extra was absent, so nothing is recorded for it.
        if (applyNo > 0) {
            StatisHelper.recordPageParameter("apply_no", String.valueOf(applyNo));
        }
        if (appointmentId > 0) {
            StatisHelper.recordPageParameter("appointment_id", String.valueOf(appointmentId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void openCamera() {
        showDefaultLoading();
        HaofangtuoApi.getInstance().applyDetail(applyNo, new HttpCallback<ApplyDetailBean>() {

            @Override
            public void onSuccess(int code, String msg, ApplyDetailBean bean, HttpResult httpResult) {
                dismissLoading();

                // A null body still dismisses the loading indicator first, leaving the inputs
                // blank rather than closing the screen.
                if(bean==null){
                    return;
                }
                dateInput.setText(TextFormatUtil.nullToEmpty(bean.date));
                priceInput.setText(bean.price+"");
                roomNoInput.setText(TextFormatUtil.nullToEmpty(bean.room_no));
                remarkInput.setText(TextFormatUtil.nullToEmpty(bean.memo));

                // The clear icons are hidden for every status, including rejected, so the
                // prefilled text cannot be wiped with one tap.
                remarkInput.getTvxClearIcon().setVisibility(View.GONE);
                priceInput.getTvxClearIcon().setVisibility(View.GONE);
                roomNoInput.getTvxClearIcon().setVisibility(View.GONE);

                // 1: under review, 2: approved, 3: rejected (editable again)
                switch (bean.audit_status) {
                    // Statuses 1 and 2 differ only in which ViewStub banner they inflate; both
                    // hide the image grid's add and delete controls.
                    case 1:
                        ((ViewStub) findViewById(R.id.newhouse_detail_review_vs)).inflate();
                        imageUploadView.setNeedShowAdd(false);
                        imageUploadView.setNeedShowDelete(false);
                        setDisplayDelete(false);
                        break;
                    case 2:
                        ((ViewStub) findViewById(R.id.newhouse_detail_agree_vs)).inflate();
                        imageUploadView.setNeedShowAdd(false);
                        imageUploadView.setNeedShowDelete(false);
                        setDisplayDelete(false);
                        break;
                    // The flag is set here, before the check below reads it; this branch also
                    // shows the reject reason, reveals the submit button and re-enables adding and
                    // deleting images.
                    case 3:
                        isRejected = true;
                        ((ViewStub) findViewById(R.id.newhouse_detail_reject_vs)).inflate();
                        ((TextView)findViewById(R.id.info_tv)).setText(TextFormatUtil.nullToEmpty(bean.reject_reason));
                        submitButton.setVisibility(View.VISIBLE);
                        imageUploadView.setNeedShowAdd(true);
                        imageUploadView.setNeedShowDelete(true);
                        setDisplayDelete(true);
                        break;
                    // Unknown statuses inflate no banner and leave isRejected false, so the inputs
                    // are locked like an approved record.
                    default:
                        break;
                }

                // For a non-rejected record, price and room number are disabled with their focus
                // and click listeners removed, and the remark is made read-only.
                if(!isRejected){

                    priceInput.getEdtInput().setEnabled(false);
                    priceInput.getEdtInput().setOnFocusChangeListener(null);
                    priceInput.setOnRootLayoutClickListener(null);

                    roomNoInput.getEdtInput().setEnabled(false);
                    roomNoInput.getEdtInput().setOnFocusChangeListener(null);
                    roomNoInput.setOnRootLayoutClickListener(null);

                    PhoneMaskUtil.setReadOnly(true, remarkInput.getEdtInput(), 0);

                    // A null or empty picture list shows the grid's empty placeholder instead of
                    // images.
                    if(bean.pics_params==null||bean.pics_params.size()==0){
                        imageUploadView.setEmptyImageVisible(true);
                    } else {
                        imageUploadView.setData(bean.pics_params);

                    }
                } else {
                    // The rejected path passes the list to the grid without the empty check, so no
                    // placeholder is shown.
                    imageUploadView.setData(bean.pics_params);
                }

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
                finish();
            }
        });

    }


    /**
     * Reads the current text of each input; the date is whatever the select input shows, which is
     * the server date unless the picker changed it.
     */
    private void submitEdit() {
        showDefaultLoading();
        ApplyEditRequestBean.Data data = new ApplyEditRequestBean.Data();
        data.date = dateInput.getText();
        data.price = priceInput.getInputText();
        data.room_no = roomNoInput.getInputText();
        data.pics = imageUploadView.getImageList();
        data.memo = remarkInput.getInputText();

        ApplyEditRequestBean requestBean = new ApplyEditRequestBean();
        requestBean.id = applyNo;
        requestBean.infos=data;

        // On success the "newhouse_baobei_record_refresh" event lets subscribers reload their
        // lists before this screen closes; on failure the screen stays open with the entered
        // values so the user can retry.
        HaofangtuoApi.getInstance().applyEdit(requestBean,new HttpCallback<ApplyDetailBean>() {

            @Override
            public void onSuccess(int code, String msg, ApplyDetailBean bean, HttpResult httpResult) {
                dismissLoading();
                showAlert("申请已提交，等待审核");
                EventBus.getDefault().post(new EventActionBean("newhouse_baobei_record_refresh"));
                finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);

            }
        } );

    }

    private void showDatePicker() {

        // The date input only reacts for a rejected record, matching the locked state of the other
        // inputs.
        if(isRejected){
            initDatePicker(System.currentTimeMillis());
            timePicker.show(getSupportFragmentManager(), "month_day_hour");
        }

    }

    protected TimePickerDialog timePicker;

    /**
     * The early return builds the dialog only once, so its date bounds are fixed at the first
     * opening. The range runs from 2 × 31,536,000,000 ms (730 days) before now up to the current
     * moment, so future dates cannot be chosen.
     */
    protected void initDatePicker(long receiveTime) {
        if (null != timePicker) {
            return; // already init
        }
        timePicker = new TimePickerDialog.Builder()
                .setType(Type.ONLY_YEAR_MONTH_DAY)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
                        // The chosen instant is written back as a yyyy-MM-dd string, the same text
                        // submitEdit later sends as the date.
                        String begin = DateUtil.format(millseconds, "yyyy-MM-dd");
                        dateInput.setText(begin);
                    }
                })
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 2 * (365 * 24 * 60 * 60 * 1000L))
                .setMaxMillseconds(System.currentTimeMillis() + 0)
                .build();
    }

    /**
     * Submission runs from the submit button through submitEdit rather than through this hook.
     */
    @Override
    protected void submitForm() {

    }

    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        // The grid allows at most 9 pictures and shows its delete control by default; openCamera
        // later turns add and delete off for non-rejected records.
        imageUploadView.setPicLimit(9,0);
        imageUploadView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageUploadView.setRequireOrientation(0);
        imageUploadView.setNeedShowDelete(true);
        imageUploadView.setUploadChannelType(0);
        imageUploadView.setTitleTipsVisible(false);
        imageUploadView.setOnDataChangedListener(new CompseSquaredUpView.OnDataChangedListener() {
            @Override
            public void onDataChanged(int maxPics, int availablePics, int existPics) {
                // The counter shows the maxPics value reported by the grid over 9; for example,
                // maxPics 3 displays "3/9".
                TextView textView = imageUploadView.getTvTitleAtion();
                textView.setVisibility(View.VISIBLE);
                textView.setText(maxPics + "/9");
            }
        });
        // Only this one grid is returned, so it is the only image area handed to the base upload
        // activity.
        ArrayList<CompseSquaredUpView> compseSquaredUpViews = new ArrayList<>();
        compseSquaredUpViews.add(imageUploadView);
        return compseSquaredUpViews;
    }

    @Override
    protected String getTitleText() {
        return "认购详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhouse_subscription_detail;
    }
}
