/*
 * Screen for entering or editing a second-hand-house mandate record: address, owner and signer
 * names and phones, a start date, a term in months, and mandate pictures, all held in the
 * inherited pic bean. onCreate reads the task type and bean from the Intent. It then either fills
 * the form at once from the passed bean and limit data, or fetches the city's publish limits and
 * then the mandate details before filling it. The limit data decides which fields validateForm
 * requires. submit sends the bean through one of two API calls, depending on whether this is a new
 * mandate with no job id. Back navigation warns about failed uploads or entered text before
 * leaving.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.MandateDetails;
import com.fenralia.haofangtuo.api.secondhandhouse.MandateDetailsBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SaveMandateReturnFlag;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondHandHousePubLimitData;
import com.fenralia.haofangtuo.business.secondhandhouse.model.CommonResultBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.HftTimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;
import com.fenralia.util.PhoneUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

@Route( path = "/view/oldHouseAddAuthorizeVC")
@Instrumented
public class HftSecondHandHouseUpdateProxyActivity extends SecondHandPublishHouseUploadImageActivity<MandateDetailsBean> implements NumberPickerDialog.PickerResultListener, OnDateSetListener {
    //签发委托书任务
    private static final int MANDATE_TASK = 1;
    /**
     * Together with MANDATE_TASK, these are the values of the "MandateTaskType" extra; an absent
     * extra gives 0, which onCreate treats like these two, and submitMandate posts a matching
     * EventBus string only for these two.
     */
    private static final int MANDATE_WILL_SUBMIT_TASK = 2;
    private static final int MANDATE_REJECT_TASK = 3;
    /**
     * The injector overwrites this default with the extra, so it is null when the extra is
     * missing; onCreate parses it into the bean's job id only for a MANDATE_TASK whose jobId is 0.
     */
    @Autowired(name = "mainJobId")
    String mainJobId = "0";
    /**
     * Zero means no existing job: for MANDATE_TASK it selects the create path in both onCreate and
     * submitMandate, and onResume records it only when positive.
     */
    @Autowired(name = "_jobID")
    int jobId;
    /**
     * Wrapper views looked up in initViews; the TextView fields below are their inner edit fields,
     * which the rest of the class reads and writes.
     */
    PaBasicInputView addressInputView, homeOwnersInputView, homeOwnersPhoneInputView, agentInputView, agentPhoneInputView, startDateInputView, effectiveDateInputView;

    private TextView addressText, homeOwnersText, homeOwnersPhoneText, agentText, agentPhoneText, startDateText, effectiveDateText;

    /**
     * Per-city field and picture rules. validateForm reads it directly, so it has to be set, from
     * the Intent or by loadPubLimit, before the confirm button runs submit.
     */
    private SecondHandHousePubLimitData pubLimitData;
    /**
     * Created on the first showMonthPicker call and reused afterwards.
     */
    private NumberPickerDialog monthPicker;

    /**
     * Built once by buildDatePicker; later calls keep this instance and the time it was built
     * with.
     */
    private HftTimePickerDialog timePickerDialog;
    /**
     * Zero-based index of the last confirmed month; the stored term is this index plus one, so
     * index 5 means 6 months.
     */
    private int selectedMonthIndex = 0;
    /**
     * Value of the "MandateTaskType" extra, 0 when absent; it picks the load path in onCreate and
     * the save call in submitMandate.
     */
    private int taskType;
    /**
     * Assigned only on the MANDATE_TASK create path in onCreate, from the passed bean.
     */
    private int trustStatus = 0;

    /**
     * Finds the input wrappers, wires the confirm button and the two picker triggers, and caches
     * each wrapper's edit field. The null checks cover only the wrapper click listeners; the
     * getEdtInput calls below need every wrapper to exist.
     */
    void initViews() {
        homeOwnersInputView = (PaBasicInputView) findViewById(R.id.home_owners_view);
        agentInputView = (PaBasicInputView) findViewById(R.id.agent_view);
        agentPhoneInputView = (PaBasicInputView) findViewById(R.id.agent_phone_view);
        addressInputView = (PaBasicInputView) findViewById(R.id.building_property_right_address_view);
        startDateInputView = (PaBasicInputView) findViewById(R.id.start_date_view);
        homeOwnersPhoneInputView = (PaBasicInputView) findViewById(R.id.homeowners_phone_view);
        effectiveDateInputView = (PaBasicInputView) findViewById(R.id.effective_date_view);
        if (startDateInputView != null) {
            startDateInputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftSecondHandHouseUpdateProxyActivity.class);
                    showStartDatePicker();
                }
            });
        }
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftSecondHandHouseUpdateProxyActivity.class);
                submit();
            }
        });

        if (effectiveDateInputView != null) {
            effectiveDateInputView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HftSecondHandHouseUpdateProxyActivity.class);
                    onEffectiveDateClicked();
                }
            });
        }

        // These cached fields are what handleCaptureResult fills and what validateForm and
        // hasUnsavedInput read.
        addressText = addressInputView.getEdtInput();

        homeOwnersText = homeOwnersInputView.getEdtInput();

        homeOwnersPhoneText = homeOwnersPhoneInputView.getEdtInput();

        agentText = agentInputView.getEdtInput();

        agentPhoneText = agentPhoneInputView.getEdtInput();

        startDateText = startDateInputView.getEdtInput();

        effectiveDateText = effectiveDateInputView.getEdtInput();
        // The date fields cannot take focus, so a tap opens a picker instead of letting the user
        // type into them.
        startDateText.setFocusable(false);
        effectiveDateText.setFocusable(false);

        // Taps on the inner field open the same pickers as taps on the wrapper.
        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HftSecondHandHouseUpdateProxyActivity.class);
                buildDatePicker(System.currentTimeMillis());
                timePickerDialog.show(getSupportFragmentManager(), "year_month_day");
            }
        });

        effectiveDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HftSecondHandHouseUpdateProxyActivity.class);
                showMonthPicker();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        // Inherited field that holds the view for the picture list.
        imageContainer = (LinearLayout) findViewById(R.id.proxy_pics_list);

        if (getIntent() != null) {
            taskType = getIntent().getIntExtra("MandateTaskType", 0);
            pic = getIntent().getParcelableExtra("proxyUploadBean");
            // A fresh bean is used when the caller passes none, so the setters below have an
            // object to act on.
            if (pic == null) {
                pic = new MandateDetailsBean();
            }
            switch (taskType) {
                case MANDATE_TASK:
                    // New mandate with no job yet: the job id comes from mainJobId, which must be
                    // a decimal integer string here (for example "0" gives 0), and the limit data
                    // comes from the Intent, so the form is filled without any network call.
                    if (jobId == 0) {
                        pic.setJob_id(Integer.valueOf(mainJobId));
                        pubLimitData = getIntent().getParcelableExtra("seconderHandHousePublishLimitBean");
                        trustStatus = pic.getTrustStatus();
                        // The picture limits are applied before handleCaptureResult copies the
                        // bean into the fields.
                        hasCamera();
                        handleCaptureResult();
                    } else {
                        // Existing job: the limits and details are fetched, and loadMandateDetails
                        // replaces pic with the server copy.
                        loadPubLimit();
                    }
                    break;
                // A type of 0 takes the same path as the edit types and uses jobId as the bean's
                // job id; any other value matches no case, so nothing is loaded or filled.
                case 0:
                case MANDATE_WILL_SUBMIT_TASK:
                case MANDATE_REJECT_TASK:
                    pic.setJob_id(jobId);
                    loadPubLimit();
                    break;
            }
        }
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), this.getClass().getName());
        super.onResume();
        // Analytics page parameters; job_id is recorded only when there is a real job id.
        StatisHelper.recordPageParameter("main_id", mainJobId);
        if (jobId > 0) {
            StatisHelper.recordPageParameter("job_id", String.valueOf(jobId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());

    }

    /**
     * Fetches the field and picture rules for the user's city, then chains to loadMandateDetails.
     * A null body or a failure closes the screen, since validateForm cannot run without these
     * rules.
     */
    private void loadPubLimit() {
        showDefaultLoading();
        app.getHaofangtuoApi().getSecondHandHousefPubLimit(userInfo.getiCityID(), new HttpCallback<SecondHandHousePubLimitData>() {

            @Override
            public void onSuccess(int code, String msg, SecondHandHousePubLimitData responseData, HttpResult<SecondHandHousePubLimitData> method) {
                if (responseData != null) {
                    pubLimitData = responseData;
                    loadMandateDetails();
                } else {
                    HftSecondHandHouseUpdateProxyActivity.this.finish();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                HftSecondHandHouseUpdateProxyActivity.this.finish();
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.update_proxy_image);
    }

    /**
     * Fetches by jobId, not by pic's job id. On success the server's trust bean replaces pic
     * entirely, dropping any bean passed in the Intent, and then the limits and form are applied;
     * a null body leaves the form empty.
     */
    private void loadMandateDetails() {
        app.getHaofangtuoApi().getMandateDetailsInfo(jobId, new HttpCallback<MandateDetails>() {
            @Override
            public void onSuccess(int code, String msg, MandateDetails responseData, HttpResult<MandateDetails> method) {
                if (responseData != null) {
                    pic = responseData.getTrust();
                    hasCamera();
                    handleCaptureResult();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                HftSecondHandHouseUpdateProxyActivity.this.finish();
            }
        });
    }

    /**
     * Passes the trust picture settings from the limit data, or null when there is no limit data,
     * to the inherited applyMaxMinConf.
     */
    protected void hasCamera() {
        applyMaxMinConf(pubLimitData == null ? null : pubLimitData.getTrust_pic_conf());
    }

    /**
     * Copies the bean into the form. A start time of 0 means unset and leaves the date field
     * empty; any other value is formatted as yyyy年MM月dd日. A term of 0 or less is left blank, and a
     * term of 6 shows as "6个月".
     */
    protected void handleCaptureResult() {
        addressText.setText(pic.getTrust_address());
        homeOwnersText.setText(pic.getOwner_name_trust());
        homeOwnersPhoneText.setText(pic.getOwner_phone_trust());
        agentText.setText(pic.getSigner_name());
        agentPhoneText.setText(pic.getSigner_phone());
        if (pic.getTrust_start_time() != 0) {
            String sStartTime = DateUtil.format(pic.getTrust_start_time(), "yyyy年MM月dd日");
            startDateText.setText(sStartTime);
        }

        if (pic.getTrust_time() > 0) {
            effectiveDateText.setText(String.format("%s个月", pic.getTrust_time()));
        }
    }

    /**
     * Accepts a 0 or 1 followed by 10 or 11 more digits, so 11 or 12 characters in all:
     * "10123456789" passes, while a number starting with 2 or one with 10 characters fails. Null
     * or empty input returns false before the pattern is compiled.
     */
    public boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        boolean isValid = false;
        try {
            String check = "^[0-1]\\d{10,11}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(phone);
            isValid = matcher.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isValid;

    }

    /**
     * Checks each field against the limit data, where 1 means required and 0 optional, and copies
     * accepted text into pic as it goes. A failure partway through therefore leaves the earlier
     * fields already updated in pic. It returns false after showing the first error. For a flag
     * other than 0 or 1 (say 2), neither branch runs and the text is not copied.
     */
    private boolean validateForm() {
        String sValue = addressText.getText().toString().trim();
        if (pubLimitData.getFields().getTrust().getTrustAddress() == 1 && TextUtils.isEmpty(sValue)) {
            showAlert("请输入产权地址");
            return false;
        }
        // The address is stored even when it is empty and optional.
        pic.setTrust_address(sValue);

        sValue = homeOwnersText.getText().toString().trim();
        int iVal = pubLimitData.getFields().getTrust().getOwnerName();
        if (iVal == 1) {
            if (TextUtils.isEmpty(sValue)) {
                showAlert("请输入业主姓名");
                return false;
            }
            if (!PhoneUtils.isLetterOrChinese(sValue)) {
                showAlert("业主姓名只能填写字母和汉字");
                return false;
            }
            pic.setOwner_name_trust(sValue);
        } else if (iVal == 0 && !TextUtils.isEmpty(sValue)) {
            if (!PhoneUtils.isLetterOrChinese(sValue)) {
                showAlert("业主姓名只能填写字母和汉字");
                return false;
            }
            pic.setOwner_name_trust(sValue);
        }


        sValue = homeOwnersPhoneText.getText().toString().trim();
        iVal = pubLimitData.getFields().getTrust().getOwnerPhone();
        if (iVal == 1) {
            if (TextUtils.isEmpty(sValue)) {
                showAlert("请输入联系电话");
                return false;
            }
            if (!isValidPhone(sValue)) {
                showAlert("业主电话以0、1开头，最长12位");
                return false;
            }
            pic.setOwner_phone_trust(sValue);
        } else if (iVal == 0 && !TextUtils.isEmpty(sValue)) {
            if (!isValidPhone(sValue)) {
                showAlert("业主电话以0、1开头，最长12位");
                return false;
            }
            pic.setOwner_phone_trust(sValue);
        }

        sValue = agentText.getText().toString().trim();
        iVal = pubLimitData.getFields().getTrust().getSignerName();
        if (iVal == 1) {
            if (TextUtils.isEmpty(sValue)) {
                showAlert("请输入代签人姓名");
                return false;
            }
            if (!PhoneUtils.isLetterOrChinese(sValue)) {
                showAlert("代签人姓名只能填写字母和汉字");
                return false;
            }
            pic.setSigner_name(sValue);
        } else if (iVal == 0 && !TextUtils.isEmpty(sValue)) {
            if (!PhoneUtils.isLetterOrChinese(sValue)) {
                showAlert("代签人姓名只能填写字母和汉字");
                return false;
            }
            pic.setSigner_name(sValue);
        }

        sValue = agentPhoneText.getText().toString().trim();
        iVal = pubLimitData.getFields().getTrust().getSignerPhone();
        if (iVal == 1) {
            if (TextUtils.isEmpty(sValue)) {
                showAlert("请输入代签人联系电话");
                return false;
            }
            if (!isValidPhone(sValue)) {
                showAlert("代签人电话以0、1开头，最长12位");
                return false;
            }
            pic.setSigner_phone(sValue);
        } else if (iVal == 0 && !TextUtils.isEmpty(sValue)) {
            if (!isValidPhone(sValue)) {
                showAlert("代签人电话以0、1开头，最长12位");
                return false;
            }
            pic.setSigner_phone(sValue);
        }

        // The date and term are only checked for presence; the pickers have already stored their
        // values in pic.
        sValue = startDateText.getText().toString().trim();
        if (pubLimitData.getFields().getTrust().getTrustStartTime() == 1 && TextUtils.isEmpty(sValue)) {
            showAlert("请选择起始日期");
            return false;
        }

        sValue = effectiveDateText.getText().toString().trim();
        if (pubLimitData.getFields().getTrust().getTrustTime() == 1 && TextUtils.isEmpty(sValue)) {
            showAlert("请选择有效日期");
            return false;
        }

        // Failed uploads block submission before the picture count is checked.
        if (hasUnuploadedImages()) {
            showAlert("有图片上传失败,请重新选择图片上传!");
            return false;
        }

        // The count is enforced when the equity picture flag in the limit data is nonzero. For
        // example, with minCount 1 and maxCount 9, a list of 0 or 10 pictures fails, and a null
        // list fails at any limits.
        ArrayList<PubImageBean> images = pic.getTrust_pic();
        if (pubLimitData.getFields().getEquity().getEquity_pic() != 0 &&
                (images == null || images.size() < minCount || images.size() > maxCount)) {
            showAlert("委托书图片数量不够!");
            return false;
        }
        // Marks the bean as filled in before either submit path sends it.
        pic.setTrustStatus(1);
        return true;
    }

    /**
     * Returns the bean to the caller under the same "proxyUploadBean" key that onCreate reads it
     * from.
     */
    private void finishWithResult(MandateDetailsBean bean) {
        Intent intent = new Intent();
        intent.putExtra("proxyUploadBean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Display names come from a string array resource. The picker is dismissed if it is already
     * open, shown at the bottom, and then set back to the last confirmed index.
     */
    private void showMonthPicker() {
        String[] numberDisplayedArr = getResources().getStringArray(R.array.month_number_display);
        List<String> displayList = new ArrayList<>(numberDisplayedArr.length);
        Collections.addAll(displayList, numberDisplayedArr);
        if (monthPicker == null) {
            monthPicker = new NumberPickerDialog(this);
            monthPicker.setDisplayNames(numberDisplayedArr);
            monthPicker.setListener(this);
            monthPicker.setCancelable(true);
            monthPicker.setCanceledOnTouchOutside(true);

        }

        if (monthPicker.isShowing()) {
            monthPicker.dismiss();
        }
        monthPicker.showAtBottom(this);
        monthPicker.setSelectedIndex(selectedMonthIndex);
    }

    void showStartDatePicker() {
        buildDatePicker(System.currentTimeMillis());
        timePickerDialog.show(getSupportFragmentManager(), "year_month_day");
    }

    void onEffectiveDateClicked() {
        showMonthPicker();
    }

    /**
     * The click event is logged even when validation fails.
     */
    void submit() {
        boolean validateForm = validateForm();
        if (validateForm) submitMandate();
        StatisHelper.onEventPa("ESF_CLICK_SCWTY_CONFIRM");
    }

    /**
     * A new mandate with no job id is created through trustSopSave and handed back to the caller
     * with the server's job id. Every other case saves through saveMandateInfo, notifies other
     * screens over EventBus, and finishes without setting a result.
     */
    private void submitMandate() {
        if (taskType == MANDATE_TASK && jobId == 0) {
            app.getHaofangtuoApi().trustSopSave(pic, new HttpCallback<CommonResultBean>() {
                @Override
                public void onSuccess(int code, String msg, CommonResultBean responseData, HttpResult<CommonResultBean> method) {
                    if (responseData != null && responseData.isFlag()) {
                        pic.setJob_id(responseData.getJobId());
                        pic.setTrustStatus(1);
                        finishWithResult(pic);
                    } else {
                        showAlert("提交失败");
                    }
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    showAlert(msg);
                }
            });
            // Without this return, the create path would also fall through to saveMandateInfo.
            return;
        }
        app.getHaofangtuoApi().saveMandateInfo(pic, new HttpCallback<SaveMandateReturnFlag>() {

            @Override
            public void onSuccess(int code, String msg, SaveMandateReturnFlag responseData, HttpResult<SaveMandateReturnFlag> method) {
                // The server's flag is compared as the string "true".
                if (responseData != null && "true".equals(responseData.getFlag())) {
                    // A refresh action is posted first; the task-specific string follows only for
                    // the will-submit and reject types.
                    EventActionBean action = new EventActionBean("esf_homepagetdlist_equitymissonlist_refresh");
                    EventBus.getDefault().post(action);
                    showAlert("保存成功");
                    if (taskType == MANDATE_WILL_SUBMIT_TASK) {
                        EventBus.getDefault().post("willSubmit");
                    } else if (taskType == MANDATE_REJECT_TASK) {
                        EventBus.getDefault().post("rejectSubmit");
                    }
                    finish();
                } else {
                    showAlert("保存失败");
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onBackClick() {
        if (hasUnuploadedImages()) {
            showDialog("提示",
                    "有图片上传失败\n返回将取消失败的图片", "确定", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HftSecondHandHouseUpdateProxyActivity.class);
                            pic.setTrust_pic(removeInvalidImages(pic.getTrust_pic()));
                            finishWithResult(pic);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HftSecondHandHouseUpdateProxyActivity.class);

                        }
                    });
        } else if (hasUnsavedInput()) {
            showDialogCancelableDefault("是否确定返回？",
                    "返回将不保留当前内容", "确定返回", "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HftSecondHandHouseUpdateProxyActivity.class);
                            finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CrashTrail.getInstance().onClickEventEnter(view, HftSecondHandHouseUpdateProxyActivity.class);
                            hideConfirmDialog();
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * True if any field holds text, including text loaded from an existing mandate, so an
     * unchanged edit screen still asks for confirmation. The text is not trimmed, so a single
     * space counts.
     */
    public boolean hasUnsavedInput() {
        if (!TextUtils.isEmpty(addressText.getText().toString())) {
            return true;
        } else if (!TextUtils.isEmpty(homeOwnersText.getText().toString())) {
            return true;
        } else if (!TextUtils.isEmpty(homeOwnersPhoneText.getText().toString())) {
            return true;
        } else if (!TextUtils.isEmpty(agentText.getText().toString())) {
            return true;
        } else if (!TextUtils.isEmpty(agentPhoneText.getText().toString())) {
            return true;
        } else if (!TextUtils.isEmpty(startDateText.getText().toString())) {
            return true;
        } else if (!TextUtils.isEmpty(effectiveDateText.getText().toString())) {
            return true;
        }
        return false;
    }


    /**
     * Only the first call builds the dialog; later calls ignore currentTime, so the initial time
     * is the one from when the picker was first opened. Chosen dates come back through onDateSet
     * because this activity is the callback.
     */
    private void buildDatePicker(long currentTime) {
        if (timePickerDialog != null) return;
        timePickerDialog = new HftTimePickerDialog.Builder()
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_black_222222))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.main_blue_6281c2))
                .setCancelStringId("关闭")
                .setToolBarTextColor(getResources().getColor(R.color.main_blue_6281c2))
                .setTitleIsShow(false)
                .setCallBack(this)
                .setCyclic(false)
                .setRangeIsShow(false)
                .setCurrentMillseconds(currentTime)
                .build();
    }

    @Override
    public void onImageClick(String uri) {

    }

    @Override
    protected ArrayList<PubImageBean> getImageList() {
        return pic.getTrust_pic();
    }

    @Override
    protected void setImageList(ArrayList list) {
        pic.setTrust_pic(list);
    }

    @Override
    protected int getSquaredUpViewType() {
        return 7;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secondhand_house_update_proxy;
    }

    @Override
    public void onPositionConfirmed(int pos) {
        selectedMonthIndex = pos;
        pic.setTrust_time(pos + 1);
    }

    @Override
    public void onNameConfirmed(String name) {
        effectiveDateText.setText(name);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        String sTime = DateUtil.format(millseconds, "yyyy年MM月dd日");
        startDateText.setText(sTime);
        pic.setTrust_start_time(millseconds);
    }
}
