/*
 * Shows one signing record by applyNo, with date, price, room number, area, remark and an image
 * grid, and lets the user edit and resubmit it only when the server reports it as rejected.
 * onCreate binds the views in showLandscapeWarning, then openCamera fetches the detail. That
 * callback fills the fields, inflates one status stub and sets the shared rejected flag. The flag
 * decides whether the text fields and image grid stay editable and whether the date picker opens.
 * The submit button is shown only for rejected records and sends every field plus the grid's image
 * list through submitEdit. The image grid is set up in getSquaredUpViews, which hands it to the
 * upload base class.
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
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.Type;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.util.DateUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 签约详情
 */
@Instrumented
@Route(path = "/view/xfApplySignUpResultVC", name = "签约详情页面")
public class SignDetailActivity extends BasePublicUploadImageActivity implements View.OnClickListener {

    /**
     * Keys both the detail request and the edit request, and stays 0 when the "_applyNO" extra is
     * absent.
     */
    @Autowired(name = "_applyNO")
    long applyNo;
    /**
     * Used here only as an analytics page parameter in onResume.
     */
    @Autowired(name = "appointmentId")
    long appointmentId;

    private PaSelectInputView timeInput;
    private PaBasicInputView priceInput;
    private PaBasicInputView roomNoInput;
    private PaBasicInputView areaInput;
    private CompseSquaredUpView imageGrid;
    private PaBasicInputView remarkInput;
    private TextView submitButton;
    /**
     * Becomes true only when audit_status is 3, which unlocks the date picker and leaves price,
     * room number, area, remark and images editable.
     */
    private Boolean rejected = false;

    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.submit:
                StatisHelper.onEventPa("CUSTOMER_CLICK_APPLYHISTORY_QYXQ_TJ");
                submitEdit();
                break;
            case R.id.time_psiv:
                onTimeClicked();
                break;
            default:
                break;
        }

    }

    @Override
    protected void submitForm() {

    }

    /**
     * Binds every view and wires the submit button and date field to onClick; it must run before
     * openCamera, whose callback writes to these fields.
     */
    private void showLandscapeWarning() {
        remarkInput = (PaBasicInputView) findViewById(R.id.remark_piv);
        areaInput = (PaBasicInputView) findViewById(R.id.pin_size);
        timeInput = (PaSelectInputView) findViewById(R.id.time_psiv);
        roomNoInput = (PaBasicInputView) findViewById(R.id.room_no_biv);
        priceInput = (PaBasicInputView) findViewById(R.id.price_biv);
        submitButton = (TextView) findViewById(R.id.submit);
        imageGrid = (CompseSquaredUpView) findViewById(R.id.image_csuv);

        submitButton.setOnClickListener(this);
        timeInput.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newhouse_sign_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        showLandscapeWarning();
        // openCamera sends the detail request; it does not start a camera.
        openCamera();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected String getTitleText() {
        return "签约详情";
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Each id is recorded only when positive, so one missing from the Intent (value 0) adds no
        // parameter.
        if(applyNo > 0){
            StatisHelper.recordPageParameter("apply_no", String.valueOf(applyNo));
        }
        if(appointmentId > 0){
            StatisHelper.recordPageParameter("appointment_id", String.valueOf(appointmentId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Loads the record by applyNo and maps it onto the form; it runs once, from onCreate.
     */
    private void openCamera() {
        showDefaultLoading();
        HaofangtuoApi.getInstance().applyDetail(
            applyNo, new HttpCallback<ApplyDetailBean>() {
                @Override
                public void onSuccess(int code, String sMsg, ApplyDetailBean data, HttpResult zfbHttpResult) {
                    dismissLoading();
                    if(data == null) return;
                    timeInput.setText(TextFormatUtil.nullToEmpty(data.date));
                    // Appending "" turns price into text before the null check, so a null price
                    // shows as "null" rather than empty.
                    priceInput.setText(TextFormatUtil.nullToEmpty(data.price + ""));
                    roomNoInput.setText(TextFormatUtil.nullToEmpty(data.room_no));
                    areaInput.setText(TextFormatUtil.nullToEmpty(data.area));
                    remarkInput.setText(TextFormatUtil.nullToEmpty(data.memo));

                    // Hiding the clear icons keeps the user from wiping the loaded values with a
                    // tap.
                    remarkInput.getTvxClearIcon().setVisibility(View.GONE);
                    areaInput.getTvxClearIcon().setVisibility(View.GONE);
                    roomNoInput.getTvxClearIcon().setVisibility(View.GONE);
                    priceInput.getTvxClearIcon().setVisibility(View.GONE);

                    // 1 (review) and 2 (agreed) show their stub and lock the grid against adding
                    // and deleting; 3 unlocks it and shows the reason and the submit button; any
                    // other value changes nothing and leaves rejected false.
                    switch (data.audit_status) {
                        case 1:
                            ViewStub review = (ViewStub) findViewById(R.id.newhouse_detail_review_vs);
                            // Each ViewStub can be inflated only once, and a second call throws
                            // IllegalStateException; that holds here only because this callback
                            // runs once per page.
                            review.inflate();
                            imageGrid.setNeedShowAdd(false);
                            imageGrid.setNeedShowDelete(false);
                            setDisplayDelete(false);
                            break;
                        case 2:
                            ViewStub agree = (ViewStub) findViewById(R.id.newhouse_detail_agree_vs);
                            agree.inflate();
                            imageGrid.setNeedShowAdd(false);
                            imageGrid.setNeedShowDelete(false);
                            setDisplayDelete(false);
                            break;
                        case 3:
                            rejected = true;
                            ViewStub reject = (ViewStub) findViewById(R.id.newhouse_detail_reject_vs);
                            reject.inflate();
                            // info_tv is looked up only after the reject stub has been inflated.
                            TextView tv = (TextView) findViewById(R.id.info_tv);
                            tv.setText(TextFormatUtil.nullToEmpty(data.reject_reason));
                            submitButton.setVisibility(View.VISIBLE);
                            imageGrid.setNeedShowAdd(true);
                            imageGrid.setNeedShowDelete(true);
                            setDisplayDelete(true);
                            break;
                        default:
                            break;
                    }

                    // 未被驳回时，价格、房号、面积不可编辑
                    if (!rejected) {
                        // Besides disabling the EditText, the focus and root-click listeners are
                        // cleared so taps on the field do nothing.
                        priceInput.getEdtInput().setEnabled(false);
                        priceInput.getEdtInput().setOnFocusChangeListener(null);
                        priceInput.setOnRootLayoutClickListener(null);

                        roomNoInput.getEdtInput().setEnabled(false);
                        roomNoInput.getEdtInput().setOnFocusChangeListener(null);
                        roomNoInput.setOnRootLayoutClickListener(null);

                        areaInput.getEdtInput().setEnabled(false);
                        areaInput.getEdtInput().setOnFocusChangeListener(null);
                        areaInput.setOnRootLayoutClickListener(null);

                        PhoneMaskUtil.setReadOnly(true, remarkInput.getEdtInput(), 0);
                        // A locked record with no pictures, whether the list is null or empty,
                        // shows the grid's empty state instead of an empty grid.
                        if (data.pics_params == null || data.pics_params.size() == 0) {
                            imageGrid.setEmptyImageVisible(true);
                        } else {
                            imageGrid.setData(data.pics_params);
                        }
                    } else {
                        // For a rejected record the list goes straight to the grid, even when it
                        // is null or empty, so the user can add images.
                        imageGrid.setData(data.pics_params);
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
     * Sends every field plus the grid's current image list as an edit of record applyNo, taking
     * the inputs as they are.
     */
    private void submitEdit() {
        showDefaultLoading();
        ApplyEditRequestBean.Data data = new ApplyEditRequestBean.Data();
        data.date = timeInput.getText();
        data.price = priceInput.getInputText();
        data.room_no = roomNoInput.getInputText();
        data.area = areaInput.getInputText();
        data.pics = imageGrid.getImageList();
        data.memo = remarkInput.getInputText();


        ApplyEditRequestBean bean = new ApplyEditRequestBean();
        bean.id = applyNo;
        bean.infos = data;


        HaofangtuoApi.getInstance().applyEdit(
            bean, new HttpCallback<ApplyDetailBean>() {
                @Override
                public void onSuccess(int code, String sMsg, ApplyDetailBean data, HttpResult zfbHttpResult) {
                    dismissLoading();
                    showAlert("申请已提交，等待审核");
                    // Posted on the default bus so any subscriber to this action can refresh its
                    // list before this page closes.
                    EventBus.getDefault().post(new EventActionBean("newhouse_baobei_record_refresh"));
                    finish();
                }

                @Override
                public void onFailure(int statusCode, String sMsg, PaHttpException exception) {
                    dismissLoading();
                    // The page stays open with its inputs and images kept, so the user can submit
                    // again.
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
     * Builds the picker only on the first call; later calls reuse it, so its date range stays
     * fixed to the moment of the first build.
     */
    protected void initTimePicker(long millseconds) {
        if (null != timePicker) {
            return;
        }
        timePicker = new TimePickerDialog.Builder().setType(Type.ONLY_YEAR_MONTH_DAY).setCallBack(new OnDateSetListener() {
            @Override
            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                String timeStr = DateUtil.formatDate(millseconds, "yyyy-MM-dd");
                timeInput.setText(timeStr);
            }
        }).setCyclic(false).setMinMillseconds(System.currentTimeMillis() - 2 * 365 * 24 * 3600 * 1000l).setMaxMillseconds(System.currentTimeMillis()).build();
    }

    /**
     * Configures the single image grid and returns it as a one-item list; imageGrid must already
     * be bound, or the calls here throw NullPointerException.
     */
    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        // Caps the grid at 9 images, the same 9 that the counter below shows as its limit.
        imageGrid.setPicLimit(9, 0);
        imageGrid.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageGrid.setRequireOrientation(0);
        // Turns on deletion here; for review and agreed records the detail callback turns it off
        // again.
        imageGrid.setNeedShowDelete(true);
        imageGrid.setUploadChannelType(0);
        imageGrid.setTitleTipsVisible(false);
        imageGrid.setOnDataChangedListener(new CompseSquaredUpView.OnDataChangedListener() {
            @Override
            public void onDataChanged(int count, int maxPics, int minPics) {
                TextView tv = imageGrid.getTvTitleAtion();
                tv.setVisibility(View.VISIBLE);
                // Shows the count against the fixed limit, for example "3/9" after three images,
                // ignoring the maxPics and minPics passed in.
                tv.setText(count + "" + "/" + "9");
            }
        });
        ArrayList<CompseSquaredUpView> imageBoxs = new ArrayList<>();
        imageBoxs.add(imageGrid);
        return imageBoxs;
    }
}
