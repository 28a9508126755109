/*
 * Shows one filing's viewing details, loaded by applyNo, and lets the user correct and resubmit
 * them only when the filing was rejected. onCreate binds the views first and then requests the
 * detail. The response fills the date and memo and picks a banner from audit_status. Statuses 1
 * and 2 lock the images and memo, while status 3 sets isRejected, shows the reason and submit
 * button, and unlocks editing. isRejected also gates the date picker, and a submit sends the date,
 * images and memo back under applyNo.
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
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.permission.TextFormatUtil;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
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
 * 报备 - 带看
 */
@Route(name = "带看详情页面", path = "/view/applySeeResultVC")
@Instrumented
public class LookDetailActivity extends BasePublicUploadImageActivity implements View.OnClickListener {
    /**
     * Key for both loading and editing; it is 0 when the extra is absent, and only positive values
     * are recorded as a page parameter.
     */
    @Autowired(name = "_applyNO")
    long applyNo;

    private PaSelectInputView timeInput;
    private PaBasicInputView remarkInput;
    private CompseSquaredUpView imageBox;
    private TextView submitButton;
    /**
     * Set only when the loaded status is 3; it enables the date picker and keeps the memo and
     * image box editable.
     */
    private Boolean isRejected = false;
    /**
     * Built lazily on the first allowed date tap and reused afterwards.
     */
    protected TimePickerDialog timePicker;

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.time_psiv:
                showDatePicker();
                break;
            case R.id.submit:
                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLYHISTORY_DKXQ_TJ");
                submitEdit();
                break;
        }
    }

    /**
     * Must run before the detail request, because that request's callback writes into these views.
     */
    private void showLandscapeWarning() {
        timeInput = (PaSelectInputView) findViewById(R.id.time_psiv);
        remarkInput = (PaBasicInputView) findViewById(R.id.remark_piv);
        imageBox = (CompseSquaredUpView) findViewById(R.id.image_csuv);

        submitButton = (TextView) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        timeInput.setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        showLandscapeWarning();
        openCamera();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (applyNo > 0){
            StatisHelper.recordPageParameter("apply_no", String.valueOf(applyNo));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void openCamera() {
        // The loading indicator stays up until either the detail response or the failure callback
        // arrives.
        showDefaultLoading(new String[0]);
        HaofangtuoApi.getInstance().applyDetail(applyNo, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String msg, Object model, HttpResult response) {
                handleSuccess(statusCode, msg, (ApplyDetailBean) model, response);
            }

            public void handleSuccess(int statusCode, String content, ApplyDetailBean model, HttpResult response) {
                dismissLoading();
                // A null body only clears the loading state, leaving the fields blank.
                if (null == model)
                    return;
                timeInput.setText(TextFormatUtil.nullToEmpty(model.date));
                remarkInput.setText(TextFormatUtil.nullToEmpty(model.memo));
                // The memo's clear icon is hidden for every status.
                remarkInput.getTvxClearIcon().setVisibility(View.GONE);
                // Each status inflates its own ViewStub. A status outside 1 to 3 inflates none and
                // leaves isRejected false, so that screen is treated as read-only.
                switch (model.audit_status) {
                    case 1:
                        ((ViewStub) findViewById(R.id.newhouse_detail_review_vs)).inflate();
                        // While under review, images can be neither added nor removed.
                        imageBox.setNeedShowAdd(false);
                        imageBox.setNeedShowDelete(false);
                        setDisplayDelete(false);
                        break;
                    case 2:
                        ((ViewStub) findViewById(R.id.newhouse_detail_agree_vs)).inflate();
                        imageBox.setNeedShowAdd(false);
                        imageBox.setNeedShowDelete(false);
                        setDisplayDelete(false);
                        break;
                    case 3:
                        // Rejected: the reason is shown, submit is revealed, and image editing is
                        // re-enabled so the user can resubmit.
                        isRejected = true;
                        ((ViewStub) findViewById(R.id.newhouse_detail_reject_vs)).inflate();
                        ((TextView) findViewById(R.id.info_tv)).setText(TextFormatUtil.nullToEmpty(model.reject_reason));
                        submitButton.setVisibility(View.VISIBLE);
                        imageBox.setNeedShowAdd(true);
                        imageBox.setNeedShowDelete(true);
                        setDisplayDelete(true);
                        break;
                }
                // For any non-rejected status the memo becomes read-only. The image box then shows
                // the server images, or its empty placeholder when the list is null or empty.
                if(!isRejected){
                    PhoneMaskUtil.setReadOnly(true, remarkInput.getEdtInput(), 0);
                    if(model.pics_params != null && model.pics_params.size() != 0){
                        imageBox.setData(model.pics_params);
                    }else{
                        imageBox.setEmptyImageVisible(true);
                    }
                    return;
                }
                // Rejected filings load the server images into the editable box.
                imageBox.setData(model.pics_params);
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException error) {
                dismissLoading();
                showAlert(msg, new String[0]);
                // A failed load shows the message and closes the screen, as there is nothing to
                // display.
                finish();
            }
        });
    }

    /**
     * 提交编辑报备的带看内容
     */
    private void submitEdit() {

        showDefaultLoading(new String[0]);
        // Collects the current date text, image list and memo into the payload, which is keyed by
        // applyNo below.
        ApplyEditRequestBean.Data data = new ApplyEditRequestBean.Data();
        data.date = timeInput.getText();
        data.pics = imageBox.getImageList();
        data.memo = remarkInput.getInputText();

        ApplyEditRequestBean requestBean = new ApplyEditRequestBean();

        requestBean.id = applyNo;
        requestBean.infos = data;

        HaofangtuoApi.getInstance().applyEdit(requestBean, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String msg, Object model, HttpResult response) {
                handleSuccess(statusCode, msg, (ApplyDetailBean) model, response);
            }

            public void handleSuccess(int statusCode, String content, ApplyDetailBean model, HttpResult response) {
                dismissLoading();

                showAlert("申请已提交，等待审核", new String[0]);
                // Posts the same refresh event as the subscription screen's submit, so the filing
                // list reloads, and then the screen closes.
                EventBus.getDefault().post(new EventActionBean("newhouse_baobei_record_refresh"));
                finish();
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException error) {

                // On failure the screen stays open for another try.
                dismissLoading();
                showAlert(msg,new String[0]);

            }
        });

    }
    private void showDatePicker(){

        // Taps on the date field do nothing unless the filing was rejected.
        if(isRejected){
            long time = System.currentTimeMillis();
            buildDatePicker(time);
            timePicker.show(getSupportFragmentManager(), "month_day_hour");
        }

    }
    protected void buildDatePicker(long time) {
        // Only the first call builds the dialog, so its date range is fixed at that moment and
        // later taps reuse it.
        if(timePicker != null)return;
        // Limits picks to the span from 2 × 365 × 24 × 3600 × 1000 = 63,072,000,000 ms (730 days)
        // before now up to now. The chosen date is written to the time field as yyyy-MM-dd.
        timePicker = new TimePickerDialog.Builder()
                .setType(Type.ONLY_YEAR_MONTH_DAY)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String text = DateUtil.formatDate(millseconds, "yyyy-MM-dd");
                        timeInput.setText(text);
                    }
                })
                .setCyclic(false)
                .setMinMillseconds(System.currentTimeMillis() - 2L * 365L * 24L * 3600L * 1000L)
                .setMaxMillseconds(System.currentTimeMillis()).build();
    }

    /**
     * Configures the single image box with a nine-picture limit and returns it as the only entry.
     * Its change listener keeps a counter, so four pictures display 4/9.
     */
    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        imageBox.setPicLimit(9, 0);
        imageBox.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageBox.setRequireOrientation(0);
        imageBox.setUploadChannelType(0);
        imageBox.setTitleTipsVisible(false);
        imageBox.setOnDataChangedListener(new CompseSquaredUpView.OnDataChangedListener() {
            @Override
            public void onDataChanged(int total, int added, int failed) {

                // The counter is made visible on the first change and then overwritten with the
                // current total.
                TextView textView = imageBox.getTvTitleAtion();
                textView.setVisibility(View.VISIBLE);
                textView.setText(total + "/9");
            }
        });
        ArrayList<CompseSquaredUpView> images = new ArrayList<CompseSquaredUpView>();
        images.add(imageBox);
        return images;
    }

    @Override
    protected String getTitleText() {
        return "带看详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhouse_look_detail;
    }

    @Override
    protected void submitForm() {
    }
}
