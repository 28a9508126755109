/*
 * Edits one loan phase of a deal case, with the layout, title and backing bean chosen by the
 * routed phaseType: 4 uses loanPlanForm plus images, 5 uses loanApplyForm and 6 uses
 * loanCheckForm. On create it binds views, sets up that phase's fields, loads the saved phase into
 * inputs and bean, and then loads dictionary lists that wire the loan type, bank and load-request
 * pickers. Inputs and picker callbacks feed the bean, which is sent as form_data with the order,
 * stage and phase ids, either as a draft save or as a validated submission. JSON snapshots taken
 * after loading and after saving let back presses detect unsaved changes.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.AttachmentImgBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ComplateNodeLoanCheckFormBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ComplateNodeLoanFormBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ComplateNodeMakeLoanPlanFormBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCasePhaseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondCatBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.mandate.NumberPickerDialog;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SignReservationbean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.Type;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import java.io.File;

@Route(path = "/view/esfTransactionLoanVC")
@Instrumented
public class MakeLoanPlanActivity extends BasePublicUploadImageActivity implements NumberPickerDialog.PickerResultListener, OnDateSetListener {
    /**
     * Filled from the "_orderID" extra by the ARouter injector. It is sent as order_id in every
     * save and submit request and is the first key of the phase detail request.
     */
    @Autowired(name = "_orderID")
    String orderId = "";


    /**
     * stageId and phaseId come from the "_stageID" and "_phaseID" extras and stay 0 when those are
     * absent. Together with orderId they identify the phase on load, save and submit.
     */
    @Autowired(name = "_stageID")
    int stageId;

    @Autowired(name = "_phaseID")
    int phaseId;

    /**
     * Chooses which form bean exists and which inputs show: 4 uses loanPlanForm, 5 uses
     * loanApplyForm and 6 uses loanCheckForm. Any other value creates no bean and gives an empty
     * title.
     */
    @Autowired(name = "_type")
    int phaseType;

    /**
     * Shows the server memo only when the loaded phase status is 4; otherwise it is hidden.
     */
    TextView rejectReasonText;
    View networkErrLayout;

    /**
     * Date input shared by all phase types. initFieldsForPhaseType relabels it for 5 and 6, and
     * its picked value also feeds completeDate and the current bean.
     */
    PaSelectInputView loanDateInput;
    PaSelectInputView loanTypeInput;
    PaBasicInputView businessLoanPriceInput;
    PaSelectInputView loanBankInput;
    PaSelectInputView businessLoanYearsInput;
    PaBasicInputView accumulationFundPriceInput;
    PaSelectInputView accumulationFundYearsInput;

    /**
     * These two inputs only matter for phaseType 5. fillApplyForm shows them only when the stored
     * loan type is "商贷" or "组合贷".
     */
    PaBasicInputView creditNameInput;
    PaBasicInputView creditPhoneInput;

    /**
     * These inputs sit inside loanCheckLayout, which only phaseType 6 reveals. fillCheckForm then
     * hides the business subset or the provident subset according to the stored loan type.
     */
    PaBasicInputView grantBusinessLoanPriceInput;
    PaSelectInputView grantLoanBankInput;
    PaSelectInputView checkBusinessLoanYearsInput;
    PaBasicInputView checkBusinessLoanRateInput;
    PaBasicInputView mainLoanPeopleInput;
    PaSelectInputView loanRequestInput;
    PaBasicInputView checkAccumulationFundPriceInput;
    PaSelectInputView checkAccumulationFundYearsInput;
    PaBasicInputView accumulationFundRateInput;

    CompseSquaredUpView imageUploadView;

    /**
     * Epoch milliseconds of the chosen date, set by onDateSet or loaded from the phase detail. It
     * stays 0 until one of those runs and is sent as complete_date in both save and submit.
     */
    private long completeDate;
    /**
     * Each dialog is built on first use and then reused, so its item list and bounds are fixed for
     * the life of the screen.
     */
    private TimePickerDialog dateDialog;
    private LinkageWheelPickerDialog loanTypePicker;
    private LinkageWheelPickerDialog bankPicker;
    private NumberPickerDialog businessYearPicker;
    private NumberPickerDialog providentYearPicker;

    /**
     * At most one of these beans is created, in initFieldsForPhaseType, matching phaseType; the
     * others stay null. The methods in this class reach each bean under a matching phaseType
     * branch or from inputs that only that phase shows.
     */
    private ComplateNodeMakeLoanPlanFormBean loanPlanForm;
    private ComplateNodeLoanFormBean loanApplyForm;
    private ComplateNodeLoanCheckFormBean loanCheckForm;

    /**
     * Selects which entry of imageUploadView's image list a request-code 111 result updates in
     * onActivityResult.
     */
    private int imagePosition;
    /**
     * Hidden by default for phases 4 and 5 and made visible only in the phaseType 6 branch of
     * initFieldsForPhaseType.
     */
    LinearLayout loanCheckLayout;
    /**
     * Remembered picker positions, re-applied each time a year picker opens. Index 19 is "20" in
     * yearOptions, so both pickers start on 20 years until the user confirms another value.
     */
    private int businessYearIndex = 19;
    private int providentYearIndex = 19;

    /**
     * Display values for both year pickers, "1" through "30". A confirmed value is stored in the
     * bean as that plain string and shown in the input with a "  年" suffix.
     */
    private String[] yearOptions;

    // JSON baselines for unsaved-change detection
    private String originalPlanJson = "";
    /**
     * Each baseline is the bean's JSON right after the fill method for its phase ends, or after a
     * successful save. hasUnsavedChanges compares the current JSON with it.
     */
    private String originalApplyJson = "";
    private String originalCheckJson = "";

    {
        // An instance initializer runs before the constructor body, so yearOptions is ready before
        // onCreate can build either year picker.
        yearOptions = new String[]{"1", "2", "3", "4","5","6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
                "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};
    }

    /**
     * Order matters here. Views must be bound before initFieldsForPhaseType touches them, and the
     * bean it creates must exist before loadPhaseDetail's callback fills it. The dictionary lists
     * that wire the pickers load only after the phase detail request has ended.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        bindViews();
        initFieldsForPhaseType();
        loadPhaseDetail();
        // Registers for SignReservationbean events handled by onEvent; onDestroy unregisters, so
        // events arrive only while the screen exists.
        EventBus.getDefault().register(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    /**
     * Looks up every input by id. The casts assume the layout from getLayoutId declares each id
     * with the matching widget type.
     */
    private void bindViews() {
        loanTypeInput = (PaSelectInputView) findViewById(R.id.loan_type);
        businessLoanPriceInput = (PaBasicInputView) findViewById(R.id.bussiness_loan_price);
        loanBankInput = (PaSelectInputView) findViewById(R.id.loan_bank);
        businessLoanYearsInput = (PaSelectInputView) findViewById(R.id.bussiness_loan_years);
        accumulationFundPriceInput = (PaBasicInputView) findViewById(R.id.accumulation_fund_loan_price);
        accumulationFundYearsInput = (PaSelectInputView) findViewById(R.id.accumulation_fund_loan_years);
        imageUploadView = (CompseSquaredUpView) findViewById(R.id.upload_the_output);
        loanDateInput = (PaSelectInputView) findViewById(R.id.loan_date);

        grantBusinessLoanPriceInput = (PaBasicInputView) findViewById(R.id.grant_business_loan_price);
        grantLoanBankInput = (PaSelectInputView) findViewById(R.id.grant_loan_bank);
        checkBusinessLoanYearsInput = (PaSelectInputView) findViewById(R.id.check_business_loan_years);
        checkBusinessLoanRateInput = (PaBasicInputView) findViewById(R.id.check_business_loan_rate);
        mainLoanPeopleInput = (PaBasicInputView) findViewById(R.id.main_loan_people);
        loanRequestInput = (PaSelectInputView) findViewById(R.id.loan_request);
        checkAccumulationFundPriceInput = (PaBasicInputView) findViewById(R.id.check_accumulation_fund_loan_price);
        checkAccumulationFundYearsInput = (PaSelectInputView) findViewById(R.id.check_accumulation_fund_loan_years);
        accumulationFundRateInput = (PaBasicInputView) findViewById(R.id.accumulation_fund_loan_rate);

        creditNameInput = (PaBasicInputView) findViewById(R.id.loan_people_name);
        creditPhoneInput = (PaBasicInputView) findViewById(R.id.loan_people_mobile);

        rejectReasonText = (TextView) findViewById(R.id.tv_reject_reason);
        loanCheckLayout = (LinearLayout) findViewById(R.id.loan_check_ll);
        networkErrLayout = findViewById(R.id.network_err_ly);
        // Keeps the load-request summary on a single line, because onActivityResult can write a
        // long comma-separated list into it.
        loanRequestInput.getTvInput().setSingleLine();

        // rightTv and titleBackTv come from the base activity. The right view goes to onViewClick,
        // whose right_tv case performs a draft save. The back view goes through the same
        // unsaved-changes prompt as the hardware back key.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                    onViewClick(v);
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                    confirmExit();
                }
            });
        }
        // The confirm button reaches the confirm_btn case of onViewClick, which runs submitForm's
        // validation and submission.
        findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                onViewClick(v);
            }
        });
        // Runs last, after imageUploadView has been bound above.
        initSquaredUpViews();
    }

    /**
     * Applies the per-phaseType setup. It creates the matching bean, relabels the shared date
     * input, hides the inputs that phase does not use, and attaches number formatters and
     * year-picker listeners. The loan type, bank and load-request inputs get their listeners
     * later, in loadDictList's callbacks, because they need the dictionary lists.
     */
    private void initFieldsForPhaseType() {
        getWindow().setBackgroundDrawable(null);

        showNoNetwork(networkErrLayout);
        rightTv.setVisibility(View.VISIBLE);
        // The right view of the base title bar becomes the save action; bindViews routed its
        // clicks to onViewClick.
        rightTv.setText("保存");

        // Every tap calls showDatePicker, but the dialog is built only on the first tap. Its min
        // and max bounds are therefore the ones computed at that first tap.
        loanDateInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                showDatePicker(System.currentTimeMillis());
                dateDialog.show(getSupportFragmentManager(), "month_day_hour");
            }
        });

        switch (phaseType) {
            case 4:
                loanPlanForm = new ComplateNodeMakeLoanPlanFormBean();
                DigitalUtil.format_et_4Decimals(businessLoanPriceInput.getEdtInput());
                DigitalUtil.format_et_4Decimals(accumulationFundPriceInput.getEdtInput());
                // The image view's title action shows an icon-font glyph that opens an
                // informational dialog. It is set up only for phaseType 4, the only phase that
                // keeps imageUploadView visible.
                final IconFontTextView tvTitleAtion = imageUploadView.getTvTitleAtion();
                tvTitleAtion.setVisibility(View.VISIBLE);
                tvTitleAtion.setTextColor(Color.parseColor("#6281c2"));
                tvTitleAtion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tvTitleAtion.setText(R.string.ic_mquestionsanswers);
                tvTitleAtion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                        showConfirm("", "贷款方案需和客户确认通过", null);
                    }
                });
                // The year pickers are shared with phaseType 6. Each picker's callback checks
                // phaseType to decide which input and bean to write.
                businessLoanYearsInput.setOnRootLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                        showLoanYearPicker();
                    }
                });
                accumulationFundYearsInput.setOnRootLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                        toggleProvidentYearPicker();
                    }
                });
                break;
            case 5:
                // phaseType 5 reuses the date input under another label and hides every plan input
                // and the image view. That leaves the date and whatever credit inputs
                // fillApplyForm shows.
                loanApplyForm = new ComplateNodeLoanFormBean();
                loanDateInput.setHintText("请选择贷款申请日期");
                loanDateInput.setLabel("贷款申请日期");
                loanDateInput.setError("请选择贷款申请日期");
                loanDateInput.hideError();
                loanTypeInput.setVisibility(View.GONE);
                businessLoanPriceInput.setVisibility(View.GONE);
                loanBankInput.setVisibility(View.GONE);
                businessLoanYearsInput.setVisibility(View.GONE);
                accumulationFundYearsInput.setVisibility(View.GONE);
                accumulationFundPriceInput.setVisibility(View.GONE);
                imageUploadView.setVisibility(View.GONE);
                break;
            // phaseType 6 hides the same plan inputs as 5 but reveals loanCheckLayout;
            // fillCheckForm later narrows it to the subsets that match the loan type.
            case 6:
                loanCheckForm = new ComplateNodeLoanCheckFormBean();
                loanDateInput.setHintText("请选择批贷日期");
                loanDateInput.setLabel("批贷日期");
                loanDateInput.setError("请选择批贷日期");
                loanDateInput.hideError();
                loanTypeInput.setVisibility(View.GONE);
                businessLoanPriceInput.setVisibility(View.GONE);
                loanBankInput.setVisibility(View.GONE);
                businessLoanYearsInput.setVisibility(View.GONE);
                accumulationFundYearsInput.setVisibility(View.GONE);
                accumulationFundPriceInput.setVisibility(View.GONE);
                imageUploadView.setVisibility(View.GONE);
                loanCheckLayout.setVisibility(View.VISIBLE);

                DigitalUtil.format_et_4Decimals(grantBusinessLoanPriceInput.getEdtInput());
                DigitalUtil.format_et_4Decimals(checkAccumulationFundPriceInput.getEdtInput());
                DigitalUtil.format_et_2Decimals(checkBusinessLoanRateInput.getEdtInput());
                DigitalUtil.format_et_2Decimals(accumulationFundRateInput.getEdtInput());
                // These inputs call the same picker methods as phaseType 4. The pickers' callbacks
                // send the value to checkBusinessLoanYearsInput or checkAccumulationFundYearsInput
                // and to loanCheckForm.
                checkBusinessLoanYearsInput.setOnRootLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                        showLoanYearPicker();
                    }
                });
                checkAccumulationFundYearsInput.setOnRootLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                        toggleProvidentYearPicker();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The title is chosen by phaseType; any value other than 4, 5 or 6 gives an empty title.
     */
    @Override
    protected String getTitleText() {
        return phaseType == 4 ? getString(R.string.dealcase_make_loan_plan)
                : phaseType == 5 ? getString(R.string.dealcase_loan_apply)
                : phaseType == 6 ? getString(R.string.dealcase_loan_check) : "";
    }

    /**
     * Validates the current phase's inputs and stops at the first failure with an alert. It then
     * copies input values into the bean, serializes it as form_data and sends it with commitPhase.
     * On success it posts the refresh event and finishes; on failure it shows the server message
     * and leaves the form as it was.
     */
    protected void submitForm() {
        switch (phaseType) {
            case 4:
                // Each check returns early, so only the first missing field is reported.
                // clearError on a field runs only after that field's own check passes.
                if (TextUtils.isEmpty(loanDateInput.getText())) {
                    showAlert("请选择贷款方案日期");
                    return;
                }
                loanDateInput.clearError();

                if (TextUtils.isEmpty(loanTypeInput.getText())) {
                    showAlert("请选择贷款类型");
                    return;
                }
                loanTypeInput.clearError();

                // The business amount is required only when the bean's loan type is "商贷" or "组合贷".
                // The dot checks below apply to whatever text is in the input.
                String businessLoanPriceStr = businessLoanPriceInput.getInputText();
                if (("商贷".equals(loanPlanForm.getLoan_type()) || "组合贷".equals(loanPlanForm.getLoan_type()))
                        && TextUtils.isEmpty(businessLoanPriceStr)) {
                    showAlert("请输入商贷总额");
                    return;
                }
                // A leading dot, as in ".5", is rejected. A trailing dot, as in "12.", is trimmed
                // in the input to "12" before the copy step further down reads the input again.
                if (businessLoanPriceStr.startsWith(".")) {
                    showAlert("请填写正确的商贷总额");
                    return;
                } else if (businessLoanPriceStr.endsWith(".")) {
                    businessLoanPriceInput.setText(businessLoanPriceStr.substring(0, businessLoanPriceStr.length() - 1));
                    businessLoanPriceInput.clearError();
                } else {
                    businessLoanPriceInput.clearError();
                }

                // The bank check uses the loan type stored in loanPlanForm, which fillPlanForm and
                // the loan type picker callback keep up to date.
                if (("商贷".equals(loanPlanForm.getLoan_type()) || "组合贷".equals(loanPlanForm.getLoan_type()))) {
                    if (TextUtils.isEmpty(loanBankInput.getText())) {
                        showAlert("请选择贷款银行");
                        return;
                    }
                }
                loanBankInput.clearError();
                // Same rules as the business amount, applied when the loan type is "公积金贷" or
                // "组合贷".
                String providentLoanPriceStr = accumulationFundPriceInput.getInputText();
                if (("公积金贷".equals(loanPlanForm.getLoan_type()) || "组合贷".equals(loanPlanForm.getLoan_type()))
                        && TextUtils.isEmpty(providentLoanPriceStr)) {
                    showAlert("请输入公积金贷款总额");
                    return;
                }
                if (providentLoanPriceStr.startsWith(".")) {
                    showAlert("请填写正确的公积金贷款总额");
                    return;
                } else if (providentLoanPriceStr.endsWith(".")) {
                    accumulationFundPriceInput.setText(providentLoanPriceStr.substring(0, providentLoanPriceStr.length() - 1));
                    accumulationFundPriceInput.clearError();
                } else {
                    accumulationFundPriceInput.clearError();
                }
                break;
            case 5:
                if (TextUtils.isEmpty(loanDateInput.getText())) {
                    showAlert("请选择贷款申请日期");
                    return;
                }
                loanDateInput.clearError();
                break;
            // phaseType 6 decides what is required by visibility rather than by loan type, because
            // fillCheckForm has already hidden the inputs that do not apply.
            case 6:
                if (TextUtils.isEmpty(loanDateInput.getText())) {
                    showAlert("请选择批贷日期");
                    return;
                }
                loanDateInput.clearError();
                String grantLoanPriceStr = grantBusinessLoanPriceInput.getInputText();
                if (grantBusinessLoanPriceInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(grantLoanPriceStr)) {
                    showAlert("请输入商贷批贷金额");
                    return;
                }
                if (grantLoanPriceStr.startsWith(".")) {
                    showAlert("请填写正确的商贷批贷金额");
                    return;
                } else if (grantLoanPriceStr.endsWith(".")) {
                    grantBusinessLoanPriceInput.setText(grantLoanPriceStr.substring(0, grantLoanPriceStr.length() - 1));
                    grantBusinessLoanPriceInput.clearError();
                } else {
                    grantBusinessLoanPriceInput.clearError();
                }

                // Bank and load request are picked rather than typed, so a non-empty check is all
                // they need, and only while visible.
                if (grantLoanBankInput.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(grantLoanBankInput.getText())) {
                        showAlert("请选择批贷银行");
                        return;
                    }
                }
                grantLoanBankInput.clearError();

                if (loanRequestInput.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(loanRequestInput.getText())) {
                        showAlert("请选择放贷要求");
                        return;
                    }
                }
                loanRequestInput.clearError();
                String checkProvidentLoanPriceStr = checkAccumulationFundPriceInput.getInputText();
                if (checkAccumulationFundPriceInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(checkProvidentLoanPriceStr)) {
                    showAlert("请输入公积金批贷金额");
                    return;
                }
                if (checkProvidentLoanPriceStr.startsWith(".")) {
                    showAlert("请填写正确的公积金批贷金额");
                    return;
                } else if (checkProvidentLoanPriceStr.endsWith(".")) {
                    checkAccumulationFundPriceInput.setText(checkProvidentLoanPriceStr.substring(0, checkProvidentLoanPriceStr.length() - 1));
                    checkAccumulationFundPriceInput.clearError();
                } else {
                    checkAccumulationFundPriceInput.clearError();
                }

                break;
            default:
                break;
        }

        // Common request keys. stage_type is always the fixed value 40, and complete_date carries
        // the millis from onDateSet or the loaded detail.
        HashMap<String, String> phaseParam = new HashMap<>();
        phaseParam.put("order_id", String.valueOf(orderId));
        phaseParam.put("stage_type", String.valueOf(40));
        phaseParam.put("stage_id", String.valueOf(stageId));
        phaseParam.put("phase_id", String.valueOf(phaseId));
        phaseParam.put("complete_date", String.valueOf(completeDate));

        // Copies inputs into the bean. Hidden or empty fields become null, so no value left from a
        // previously chosen loan type is sent. Year fields are not read from inputs, because the
        // year pickers write them straight into the bean; they are nulled here only when their
        // input is GONE.
        switch (phaseType) {
            case 4:
                if (businessLoanPriceInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(businessLoanPriceInput.getInputText())) {
                    loanPlanForm.setBusiness_loans(businessLoanPriceInput.getInputText());
                } else {
                    loanPlanForm.setBusiness_loans(null);
                }
                if (loanBankInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(loanBankInput.getText())) {
                    loanPlanForm.setLoan_bank(loanBankInput.getText());
                } else {
                    loanPlanForm.setLoan_bank(null);
                }
                if (businessLoanYearsInput.getVisibility() == View.GONE) {

                    loanPlanForm.setLoan_years(null);
                }
                if (accumulationFundPriceInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(accumulationFundPriceInput.getInputText())) {
                    loanPlanForm.setProvident_amount(accumulationFundPriceInput.getInputText());
                } else {
                    loanPlanForm.setProvident_amount(null);
                }
                if (accumulationFundYearsInput.getVisibility() == View.GONE) {
                    loanPlanForm.setProvident_limit(null);
                }
                phaseParam.put("phase_type", "4");
                // Only phaseType 4 attaches images, since imageUploadView is hidden for 5 and 6.
                phaseParam.put("form_data", JsonUtil.toJson(loanPlanForm));
                if (!attachImages(phaseParam)) return;
                break;
            case 5:
                // Here the credit fields are taken only when visible, whereas openCamera and
                // hasUnsavedChanges copy them whenever they are non-empty.
                if (creditNameInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(creditNameInput.getInputText())) {
                    loanApplyForm.setCredit_name(creditNameInput.getInputText());
                } else {
                    loanApplyForm.setCredit_name(null);
                }
                if (creditPhoneInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(creditPhoneInput.getInputText())) {
                    loanApplyForm.setCredit_phone(creditPhoneInput.getInputText());
                } else {
                    loanApplyForm.setCredit_phone(null);
                }
                phaseParam.put("phase_type", "5");
                phaseParam.put("form_data", JsonUtil.toJson(loanApplyForm));
                break;
            case 6:
                // Amount, load request, rates and lender are synced from the inputs. The bank and
                // year fields of loanCheckForm come from picker callbacks and fillCheckForm.
                if (!TextUtils.isEmpty(grantBusinessLoanPriceInput.getInputText())) {
                    loanCheckForm.setCommercial_loan(grantBusinessLoanPriceInput.getInputText());
                } else {
                    loanCheckForm.setCommercial_loan(null);
                }

                if (!TextUtils.isEmpty(loanRequestInput.getText())) {
                    loanCheckForm.setProvident_condition(loanRequestInput.getText());
                } else {
                    loanCheckForm.setProvident_condition(null);
                }
                if (!TextUtils.isEmpty(checkBusinessLoanRateInput.getInputText())) {
                    loanCheckForm.setCommercial_lending_rate(checkBusinessLoanRateInput.getInputText());
                } else {
                    loanCheckForm.setCommercial_lending_rate(null);
                }
                if (!TextUtils.isEmpty(mainLoanPeopleInput.getInputText())) {
                    loanCheckForm.setPrincipal_lender(mainLoanPeopleInput.getInputText());
                } else {
                    loanCheckForm.setPrincipal_lender(null);
                }
                if (!TextUtils.isEmpty(accumulationFundRateInput.getInputText())) {
                    loanCheckForm.setInterest_rate(accumulationFundRateInput.getInputText());
                } else {
                    loanCheckForm.setInterest_rate(null);
                }
                if (!TextUtils.isEmpty(checkAccumulationFundPriceInput.getInputText())) {
                    loanCheckForm.setProvident_fund(checkAccumulationFundPriceInput.getInputText());
                } else {
                    loanCheckForm.setProvident_fund(null);
                }
                phaseParam.put("phase_type", "6");
                phaseParam.put("form_data", JsonUtil.toJson(loanCheckForm));
                break;
            default:
                break;
        }

        // The loading indicator is dismissed in both callbacks; finish happens only on success.
        showDefaultLoading();
        app.getHaofangtuoApi().commitPhase(phaseParam, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel content, HttpResult result) {

                dismissLoading();
                showAlert("提交审核成功");
                // Posts "deal_case_main_refresh" on EventBus so listening screens can reload the
                // deal case.
                EventActionBean eventActionBean = new EventActionBean("deal_case_main_refresh");
                EventBus.getDefault().post(eventActionBean);
                finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                dismissLoading();
                showAlert(msg);
            }
        });
    }

    /**
     * Fetches the loan_type, provident_condition and bank_list dictionaries in one request and
     * hands each list to the method that wires its input's click listener. Until this succeeds,
     * those three inputs have no listener from this class. onFinal closes the loading dialog
     * whether the request succeeds or fails.
     */
    private void loadDictList() {
        showDefaultLoading();
        app.getHaofangtuoApi().getDictListForKeys("loan_type,provident_condition,bank_list", new HttpCallback<DictListBean>() {
            @Override
            public void onSuccess(int code, String msg, DictListBean content, HttpResult result) {
                // A null body leaves all three inputs without listeners, with no alert shown.
                if (content != null) {
                    removeIncompleteImages(content.getLoanType());
                    findCoverIndex(content.getProvidentCondition());
                    setupBankPicker(content.getBankList());
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * Loads the saved phase and fills inputs and bean. onFinal starts loadDictList after either
     * outcome, so the dictionary request always follows the detail request instead of running
     * alongside it.
     */
    private void loadPhaseDetail() {
        app.getHaofangtuoApi().getPhaseDetail(orderId, stageId, phaseId, new HttpCallback<DealCasePhaseDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, DealCasePhaseDetailBean content, HttpResult result) {
                if (content != null) {
                    showPhaseDetail(content);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                loadDictList();
            }
        });
    }

    /**
     * Shows the memo as the reject text only when the phase status is 4. It fills the form only
     * when the detail carries a form data list; without one, no fill method runs and no baseline
     * is taken.
     */
    private void showPhaseDetail(DealCasePhaseDetailBean phaseDetailBean) {
        if (phaseDetailBean.getmPhaseStatus() == 4) {
            rejectReasonText.setText(phaseDetailBean.getmMemo());
            rejectReasonText.setVisibility(View.VISIBLE);
        } else {
            rejectReasonText.setVisibility(View.GONE);
        }

        // The dispatch relies on the bean for the phaseType having been created in
        // initFieldsForPhaseType before this callback runs.
        if (phaseDetailBean.getmFormDataList() != null) {
            switch (phaseType) {
                case 4:
                    fillPlanForm(phaseDetailBean);
                    break;
                case 5:
                    fillApplyForm(phaseDetailBean);
                    break;
                case 6:
                    fillCheckForm(phaseDetailBean);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Walks the key/value pairs and writes each one into both loanPlanForm and its input. Empty
     * values are still shown but are not copied into the bean, so the bean keeps null there. After
     * the loop, the bean's JSON becomes the baseline, so it must be taken only after every field
     * has been applied.
     */
    private void fillPlanForm(DealCasePhaseDetailBean phaseDetailBean) {
        for (DealCasePhaseDetailBean.FormDataBean formDataBean : phaseDetailBean.getmFormDataList()) {
            //显示贷款日期
            if ("complete_date".equals(formDataBean.getmKey()) && Long.valueOf(formDataBean.getmValue()) > 0) {
                // Reached only when complete_date parses to a positive number; Long.valueOf throws
                // on a non-numeric value. The same millis go to the input text, the bean and
                // completeDate, so save, submit and baseline agree.
                loanDateInput.setText(DateUtil.format(Long.valueOf(formDataBean.getmValue()), "yyyy-MM-dd"));
                loanPlanForm.setComplete_date(Long.valueOf(formDataBean.getmValue()));
                completeDate = Long.valueOf(formDataBean.getmValue());
                //显示当前贷款类型
            } else if ("loan_type".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanPlanForm.setLoan_type(formDataBean.getmValue());
                }
                // The loan type decides visibility: "商贷" shows the business inputs, "公积金贷" shows
                // the provident inputs, "组合贷" shows both, and any other value hides both groups.
                if ("商贷".equals(formDataBean.getmValue()) || "组合贷".equals(formDataBean.getmValue())) {
                    businessLoanPriceInput.setVisibility(View.VISIBLE);
                    loanBankInput.setVisibility(View.VISIBLE);
                    businessLoanYearsInput.setVisibility(View.VISIBLE);
                } else {
                    businessLoanPriceInput.setVisibility(View.GONE);
                    loanBankInput.setVisibility(View.GONE);
                    businessLoanYearsInput.setVisibility(View.GONE);

                }
                if ("公积金贷".equals(formDataBean.getmValue()) || "组合贷".equals(formDataBean.getmValue())) {
                    accumulationFundPriceInput.setVisibility(View.VISIBLE);
                    accumulationFundYearsInput.setVisibility(View.VISIBLE);
                } else {
                    accumulationFundPriceInput.setVisibility(View.GONE);
                    accumulationFundYearsInput.setVisibility(View.GONE);
                }
                loanTypeInput.setText(formDataBean.getmValue());
            } else if ("business_loans".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanPlanForm.setBusiness_loans(formDataBean.getmValue());
                }
                businessLoanPriceInput.setText(formDataBean.getmValue());

            } else if ("loan_bank".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanPlanForm.setLoan_bank(formDataBean.getmValue());
                }
                loanBankInput.setText(formDataBean.getmValue());

            } else if ("loan_years".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanPlanForm.setLoan_years(formDataBean.getmValue());
                }
                // The value and its unit are joined with two spaces, matching the "  年" text the
                // year pickers write. The bean keeps only the number.
                businessLoanYearsInput.setText(formDataBean.getmValue() + "  " + formDataBean.getmKeyUnit());

            } else if ("provident_amount".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanPlanForm.setProvident_amount(formDataBean.getmValue());
                }
                accumulationFundPriceInput.setText(formDataBean.getmValue());

            } else if ("provident_limit".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanPlanForm.setProvident_limit(formDataBean.getmValue());
                }
                accumulationFundYearsInput.setText(formDataBean.getmValue() + "  " + formDataBean.getmKeyUnit());

            }
        }
        // Server attachments are converted to PubImageBean and shown in audit mode. The attachment
        // id and status copied here later decide in attachImages whether an image is sent with its
        // id.
        if (phaseDetailBean.getmResourceDataList() != null && phaseDetailBean.getmResourceDataList().size() > 0) {
            ArrayList<PubImageBean> pubImageBeens = new ArrayList<>();
            for (DealCasePhaseDetailBean.ResourceDataBean resourceDataBean : phaseDetailBean.getmResourceDataList()) {
                PubImageBean bean = new PubImageBean();
                bean.setImg_key(resourceDataBean.getmKey());
                bean.setImg_ext(resourceDataBean.getmExt());
                bean.setOrigin_img_url(resourceDataBean.getmOriginImgUrl());
                bean.setThumbnail_img_url(resourceDataBean.getmThumbnailImgUrl());
                bean.setPic_type(resourceDataBean.getmAttachmentType());
                bean.setId(resourceDataBean.getmAttachmentId());
                bean.setAttachment_status(resourceDataBean.getmAttachmentStatus());
                bean.setAttachment_status_name(resourceDataBean.getmAttachmentStatusName());
                bean.setMemo(resourceDataBean.getmMemo());
                bean.setType_name(resourceDataBean.getmAttachmentTypeName());
                bean.setAttachment_type_name(resourceDataBean.getmAttachmentTypeName());
                pubImageBeens.add(bean);
            }
            // Audit mode is set before the data is handed over, and only when the server returned
            // at least one image.
            imageUploadView.setAudit(true);
            imageUploadView.setData(pubImageBeens);
        }
        originalPlanJson = JsonUtil.toJson(loanPlanForm);
    }

    /**
     * Same loop as fillPlanForm, for phaseType 5. loan_type only sets the credit inputs'
     * visibility and is not stored in loanApplyForm, so it never affects the baseline.
     */
    private void fillApplyForm(DealCasePhaseDetailBean phaseDetailBean) {
        for (DealCasePhaseDetailBean.FormDataBean formDataBean : phaseDetailBean.getmFormDataList()) {
            //显示贷款日期
            if ("complete_date".equals(formDataBean.getmKey()) && Long.valueOf(formDataBean.getmValue()) > 0) {
                loanDateInput.setText(DateUtil.format(Long.valueOf(formDataBean.getmValue()), "yyyy-MM-dd"));
                loanApplyForm.setComplete_date(Long.valueOf(formDataBean.getmValue()));
                completeDate = Long.valueOf(formDataBean.getmValue());
                //显示当前贷款类型
            } else if ("loan_type".equals(formDataBean.getmKey())) {
                if ("商贷".equals(formDataBean.getmValue()) || "组合贷".equals(formDataBean.getmValue())) {
                    creditNameInput.setVisibility(View.VISIBLE);
                    creditPhoneInput.setVisibility(View.VISIBLE);
                } else {
                    creditNameInput.setVisibility(View.GONE);
                    creditPhoneInput.setVisibility(View.GONE);

                }
            } else if ("credit_name".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanApplyForm.setCredit_name(formDataBean.getmValue());
                }
                creditNameInput.setText(formDataBean.getmValue());

            } else if ("credit_phone".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanApplyForm.setCredit_phone(formDataBean.getmValue());
                }
                creditPhoneInput.setText(formDataBean.getmValue());

            }
        }
        originalApplyJson = JsonUtil.toJson(loanApplyForm);
    }

    /**
     * Same loop, for phaseType 6. loan_type toggles the business and provident subsets of
     * loanCheckLayout, and every other recognised key fills loanCheckForm and its input.
     */
    private void fillCheckForm(DealCasePhaseDetailBean phaseDetailBean) {
        for (DealCasePhaseDetailBean.FormDataBean formDataBean : phaseDetailBean.getmFormDataList()) {
            //显示贷款日期
            if ("complete_date".equals(formDataBean.getmKey()) && Long.valueOf(formDataBean.getmValue()) > 0) {
                loanDateInput.setText(DateUtil.format(Long.valueOf(formDataBean.getmValue()), "yyyy-MM-dd"));
                loanCheckForm.setComplete_date(Long.valueOf(formDataBean.getmValue()));
                completeDate = Long.valueOf(formDataBean.getmValue());
                //显示当前贷款类型
            } else if ("loan_type".equals(formDataBean.getmKey())) {
                // "商贷" or "組合贷" shows the four business inputs. "公积金贷" or "组合贷" shows the three
                // provident inputs, so "组合贷" shows all seven.
                if ("商贷".equals(formDataBean.getmValue()) || "组合贷".equals(formDataBean.getmValue())) {
                    grantBusinessLoanPriceInput.setVisibility(View.VISIBLE);
                    grantLoanBankInput.setVisibility(View.VISIBLE);
                    checkBusinessLoanYearsInput.setVisibility(View.VISIBLE);
                    checkBusinessLoanRateInput.setVisibility(View.VISIBLE);
                } else {
                    grantBusinessLoanPriceInput.setVisibility(View.GONE);
                    grantLoanBankInput.setVisibility(View.GONE);
                    checkBusinessLoanYearsInput.setVisibility(View.GONE);
                    checkBusinessLoanRateInput.setVisibility(View.GONE);

                }
                if ("公积金贷".equals(formDataBean.getmValue()) || "组合贷".equals(formDataBean.getmValue())) {
                    checkAccumulationFundPriceInput.setVisibility(View.VISIBLE);
                    checkAccumulationFundYearsInput.setVisibility(View.VISIBLE);
                    accumulationFundRateInput.setVisibility(View.VISIBLE);
                } else {
                    checkAccumulationFundPriceInput.setVisibility(View.GONE);
                    checkAccumulationFundYearsInput.setVisibility(View.GONE);
                    accumulationFundRateInput.setVisibility(View.GONE);
                }
            } else if ("commercial_loan".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanCheckForm.setCommercial_loan(formDataBean.getmValue());
                }
                grantBusinessLoanPriceInput.setText(formDataBean.getmValue());

            } else if ("commercial_bank".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanCheckForm.setCommercial_bank(formDataBean.getmValue());
                }
                grantLoanBankInput.setText(formDataBean.getmValue());

            } else if ("provident_condition".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanCheckForm.setProvident_condition(formDataBean.getmValue());
                }
                loanRequestInput.setText(formDataBean.getmValue());

            } else if ("loan_years".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanCheckForm.setLoan_years(formDataBean.getmValue());
                }
                checkBusinessLoanYearsInput.setText(formDataBean.getmValue() + "  " + formDataBean.getmKeyUnit());

            } else if ("commercial_lending_rate".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanCheckForm.setCommercial_lending_rate(formDataBean.getmValue());
                }
                checkBusinessLoanRateInput.setText(formDataBean.getmValue());

            } else if ("principal_lender".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanCheckForm.setPrincipal_lender(formDataBean.getmValue());
                }
                mainLoanPeopleInput.setText(formDataBean.getmValue());

            } else if ("provident_fund".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanCheckForm.setProvident_fund(formDataBean.getmValue());
                }
                checkAccumulationFundPriceInput.setText(formDataBean.getmValue());

            } else if ("provident_limit".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanCheckForm.setProvident_limit(formDataBean.getmValue());
                }
                checkAccumulationFundYearsInput.setText(formDataBean.getmValue() + "  " + formDataBean.getmKeyUnit());

            } else if ("interest_rate".equals(formDataBean.getmKey())) {
                if (!TextUtils.isEmpty(formDataBean.getmValue())) {
                    loanCheckForm.setInterest_rate(formDataBean.getmValue());
                }
                accumulationFundRateInput.setText(formDataBean.getmValue());
            }
        }
        originalCheckJson = JsonUtil.toJson(loanCheckForm);
    }

    /**
     * The activity is itself a NumberPickerDialog.PickerResultListener, but the year pickers
     * install their own listeners. Here the position is ignored and only onNameConfirmed writes to
     * loanTypeInput.
     */
    @Override
    public void onPositionConfirmed(int position) {

    }

    @Override
    public void onNameConfirmed(String name) {
        loanTypeInput.setText(name);
    }

    @Override
    public void onImageClick(String imageUrl) {
    }

    /**
     * Configures the single upload view and returns it as the only entry in the list. The
     * data-change listener resets the title tips on every change, matching the empty tips set
     * here.
     */
    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        imageUploadView.setPicLimit(30, 0);
        imageUploadView.setTitleTips("");
        imageUploadView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageUploadView.setRequireOrientation(LinearLayout.HORIZONTAL);
        imageUploadView.setNeedShowDelete(true);
        // Channel type 3 is passed to the upload view; its meaning lives in CompseSquaredUpView.
        imageUploadView.setUploadChannelType(3);
        imageUploadView.setOnDataChangedListener(new CompseSquaredUpView.OnDataChangedListener() {

            @Override
            public void onDataChanged(int howneed, int leavingspace, int total) {
                imageUploadView.setTitleTips("");
            }
        });
        ArrayList<CompseSquaredUpView> list = new ArrayList<>();
        list.add(imageUploadView);
        return list;
    }

    /**
     * Builds the dialog only once; later calls return immediately and the argument is not read.
     * The allowed range, the last 730 days up to now (2 × 365 × 86,400,000 = 63,072,000,000 ms),
     * is therefore fixed at first build. The 1000L literal makes the product a long; in int
     * arithmetic it would overflow.
     */
    private void showDatePicker(long currentMillis) {
        if (dateDialog != null) {
            return;
        }
        dateDialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(MakeLoanPlanActivity.this)
                .setCyclic(false)
                .set12TimeFormat(false)
                .setMinMillseconds(System.currentTimeMillis() - (1000L * 60 * 60 * 24 * 365 * 2))
                .setMaxMillseconds(System.currentTimeMillis())
                .build();
    }

    /**
     * Attaches the loan type picker to loanTypeInput with the dictionary items. The dialog is
     * built on the first tap and reused. A selection writes the value to the input and, for
     * phaseType 4, to loanPlanForm, then sets visibility by item id: 1 or 3 shows the business
     * inputs, 2 or 3 shows the provident inputs, and 3 shows both.
     */
    private void removeIncompleteImages(ArrayList<LinkageDataBean> items) {
        loanTypeInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                if (loanTypePicker == null) {
                    loanTypePicker = new LinkageWheelPickerDialog.Builder()
                            .setCyclic(false)
                            .setSureStringId("完成")
                            .addNoLinkedData(items)
                            .setCurrentItems(0)
                            .setCallBack(new OnSelectChangedListener() {
                                @Override
                                public void onSelectChanged(int... selectedIndex) {
                                    // selectedIndex[0] is the chosen position in items, the
                                    // dictionary list captured when this listener was created.
                                    loanTypeInput.setText(items.get(selectedIndex[0]).getValue());

                                    if (phaseType == 4) {
                                        loanPlanForm.setLoan_type(items.get(selectedIndex[0]).getValue());
                                    }

                                    if (items.get(selectedIndex[0]).getId() == 1 || items.get(selectedIndex[0]).getId() == 3) {
                                        businessLoanPriceInput.setVisibility(View.VISIBLE);
                                        loanBankInput.setVisibility(View.VISIBLE);
                                        businessLoanYearsInput.setVisibility(View.VISIBLE);

                                    } else {
                                        businessLoanPriceInput.setVisibility(View.GONE);
                                        loanBankInput.setVisibility(View.GONE);
                                        businessLoanYearsInput.setVisibility(View.GONE);
                                        // Clearing the bean here, not just hiding the inputs,
                                        // keeps the hidden values out of the next save, submit and
                                        // unsaved-changes comparison.
                                        loanPlanForm.setBusiness_loans(null);
                                        loanPlanForm.setLoan_years(null);
                                        loanPlanForm.setLoan_bank(null);
                                    }
                                    if (items.get(selectedIndex[0]).getId() == 2 || items.get(selectedIndex[0]).getId() == 3) {
                                        accumulationFundPriceInput.setVisibility(View.VISIBLE);
                                        accumulationFundYearsInput.setVisibility(View.VISIBLE);
                                    } else {
                                        accumulationFundPriceInput.setVisibility(View.GONE);
                                        accumulationFundYearsInput.setVisibility(View.GONE);
                                        loanPlanForm.setProvident_amount(null);
                                        loanPlanForm.setProvident_limit(null);
                                    }
                                }
                            })
                            .build();
                }
                loanTypePicker.show(getSupportFragmentManager(), "贷款类型");
            }
        });
    }

    /**
     * Tapping the load-request input opens the "/view/loanRequir" route with the
     * provident_condition items under request code 112. onActivityResult builds the input's text
     * from what comes back.
     */
    private void findCoverIndex(ArrayList<LinkageDataBean> items) {
        loanRequestInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                ARouter.getInstance().build("/view/loanRequir")
                        .withString("referer_m", "aj")
                        .withParcelableArrayList("loancheck", items)
                        .navigation(MakeLoanPlanActivity.this, 112);
            }
        });
    }

    /**
     * Wires the bank picker to the bank input of the current phase: for 4 it writes loanBankInput
     * and loanPlanForm's loan_bank, and for 6 it writes grantLoanBankInput and loanCheckForm's
     * commercial_bank. Both cases use the bankPicker field, and since phaseType never changes,
     * only one case runs per screen.
     */
    private void setupBankPicker(ArrayList<LinkageDataBean> items) {
        switch (phaseType) {

            case 4:
                loanBankInput.setOnRootLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                        // The dialog is built on the first tap with the items captured here and
                        // then reused on every later tap.
                        if (bankPicker == null) {

                            bankPicker = new LinkageWheelPickerDialog.Builder()
                                    .setCyclic(false)
                                    .setSureStringId("完成")
                                    .addNoLinkedData(items)
                                    .setCurrentItems(0)
                                    .setCallBack(new OnSelectChangedListener() {
                                        @Override
                                        public void onSelectChanged(int... selectedIndex) {
                                            loanBankInput.setText(items.get(selectedIndex[0]).getValue());
                                            loanPlanForm.setLoan_bank(items.get(selectedIndex[0]).getValue());
                                        }
                                    })
                                    .build();
                        }
                        bankPicker.show(getSupportFragmentManager(), "银行列表");
                    }
                });
                break;
            case 6:
                grantLoanBankInput.setOnRootLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                        if (bankPicker == null) {

                            bankPicker = new LinkageWheelPickerDialog.Builder()
                                    .setCyclic(false)
                                    .setSureStringId("完成")
                                    .addNoLinkedData(items)
                                    .setCurrentItems(0)
                                    .setCallBack(new OnSelectChangedListener() {
                                        @Override
                                        public void onSelectChanged(int... selectedIndex) {
                                            grantLoanBankInput.setText(items.get(selectedIndex[0]).getValue());
                                            loanCheckForm.setCommercial_bank(items.get(selectedIndex[0]).getValue());
                                        }
                                    })
                                    .build();
                        }
                        bankPicker.show(getSupportFragmentManager(), "银行列表");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the upload view's images with those carried by the event and redraws it. Events
     * arrive only between the register in onCreate and the unregister in onDestroy.
     */
    @Subscribe
    public void onEvent(SignReservationbean signReservationbean) {

        imageUploadView.setImageList(signReservationbean.getImageList());
        imageUploadView.notifyDataSetChanged();
    }

    /**
     * Turns the images returned by getValidImages into AttachmentImgBean entries and stores their
     * JSON under attachment_list, or removes that key when there are none. In this code it always
     * returns true.
     */
    private boolean attachImages(HashMap<String, String> phaseParam) {
        ArrayList<AttachmentImgBean> attachmentList = new ArrayList<>();
        ArrayList<PubImageBean> imageList = getValidImages(imageUploadView);
        if (imageList != null && !imageList.isEmpty()) {
            for (PubImageBean imageBean : imageList) {
                AttachmentImgBean attachmentImgBean = new AttachmentImgBean();
                attachmentImgBean.setAttachmentType(imageBean.getPic_type());
                attachmentImgBean.setKey(imageBean.getImg_key());
                attachmentImgBean.setExt(imageBean.getImg_ext());
                // images with status 0 are sent without an attachment id
                if (imageBean.getAttachment_status() == 0) {
                    attachmentImgBean.setAttachmentId(0);
                } else {
                    attachmentImgBean.setAttachmentId(imageBean.getId());
                }
                attachmentList.add(attachmentImgBean);
            }
            // Each entry carries the image's type, key and extension. Images whose attachment
            // status is not 0 keep their server id.
            phaseParam.put("attachment_list", JsonUtil.toJson(attachmentList));
        } else {
            // Removing the key means a request with no images carries no attachment_list at all
            // rather than an empty list.
            phaseParam.remove("attachment_list");
        }
        return true;
    }

    /**
     * Dispatches the title-bar save and the confirm button. Save builds the parameters with
     * openCamera, rejects badly formed amounts through showLandscapeWarning, adds attachments and
     * calls savePhase2. Unlike submitForm, save checks no required fields.
     */
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.right_tv:
                HashMap<String, String> saveParam = openCamera();
                if (!showLandscapeWarning()) return;
                if (!attachImages(saveParam)) return;
                savePhase2(saveParam);
                break;
            case R.id.confirm_btn:
                submitForm();
                break;
            default:
                break;
        }
    }

    /**
     * Applies only the dot rules to the amount fields before a save. An amount starting with "."
     * shows an alert and returns false. One ending with "." is trimmed in both the input and the
     * bean, so "300." becomes "300". Empty amounts become null in the bean. phaseType 5 has no
     * amounts and simply returns true.
     */
    boolean showLandscapeWarning() {
        switch (phaseType) {
            case 4:
                String businessLoanPriceStr = businessLoanPriceInput.getInputText();
                if (!TextUtils.isEmpty(businessLoanPriceStr)) {
                    if (businessLoanPriceStr.startsWith(".")) {
                        showAlert("请填写正确的商贷总额");
                        return false;
                    } else if (businessLoanPriceStr.endsWith(".")) {
                        businessLoanPriceInput.setText(businessLoanPriceStr.substring(0,
                                businessLoanPriceStr.length() - 1));
                        loanPlanForm.setBusiness_loans(businessLoanPriceStr.substring(0,
                                businessLoanPriceStr.length() - 1));
                    }
                } else {
                    loanPlanForm.setBusiness_loans(null);
                }
                // The inner emptiness check repeats the outer one, so only non-empty text reaches
                // the dot rules.
                String providentLoanPriceStr = accumulationFundPriceInput.getInputText();
                if (TextUtils.isEmpty(providentLoanPriceStr)) {
                    loanPlanForm.setProvident_amount(null);
                } else {
                    if (!TextUtils.isEmpty(providentLoanPriceStr)) {
                        if (providentLoanPriceStr.startsWith(".")) {
                            showAlert("请填写正确的公积金贷款总额");
                            return false;
                        } else if (providentLoanPriceStr.endsWith(".")) {
                            loanPlanForm.setProvident_amount(providentLoanPriceStr.substring(0,
                                    providentLoanPriceStr.length() - 1));
                            accumulationFundPriceInput.setText(providentLoanPriceStr.substring(0,
                                    providentLoanPriceStr.length() - 1));
                        }
                    }
                }

                break;
            case 6:
                String grantLoanPriceStr = grantBusinessLoanPriceInput.getInputText();
                if (TextUtils.isEmpty(grantLoanPriceStr)) {
                    loanCheckForm.setCommercial_loan(null);
                } else {
                    if (!TextUtils.isEmpty(grantLoanPriceStr)) {
                        if (grantLoanPriceStr.startsWith(".")) {
                            showAlert("请填写正确的商贷批贷金额");
                            return false;
                        } else if (grantLoanPriceStr.endsWith(".")) {
                            grantBusinessLoanPriceInput.setText(grantLoanPriceStr.substring(0,
                                    grantLoanPriceStr.length() - 1));
                            loanCheckForm.setCommercial_loan(grantLoanPriceStr.substring(0,
                                    grantLoanPriceStr.length() - 1));
                        }
                    }
                }

                String checkProvidentLoanPriceStr = checkAccumulationFundPriceInput.getInputText();
                if (TextUtils.isEmpty(checkProvidentLoanPriceStr)) {
                    loanCheckForm.setProvident_fund(null);
                } else {
                    if (!TextUtils.isEmpty(checkProvidentLoanPriceStr)) {
                        if (checkProvidentLoanPriceStr.startsWith(".")) {
                            showAlert("请填写正确的公积金批贷金额");
                            return false;
                        } else if (checkProvidentLoanPriceStr.endsWith(".")) {
                            checkAccumulationFundPriceInput.setText(checkProvidentLoanPriceStr.substring
                                    (0, checkProvidentLoanPriceStr.length() - 1));
                            loanCheckForm.setProvident_fund(checkProvidentLoanPriceStr.substring(0,
                                    checkProvidentLoanPriceStr.length() - 1));
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Builds the draft-save request: the same common keys as submitForm plus phase_type and
     * form_data, after syncing the inputs into the current bean. It is also called by the save
     * button of exitWithConfirm's dialog.
     */
    HashMap<String, String> openCamera() {
        HashMap<String, String> saveParam = new HashMap<>();
        saveParam.put("order_id", String.valueOf(orderId));
        saveParam.put("stage_type", String.valueOf(40));
        saveParam.put("stage_id", String.valueOf(stageId));
        saveParam.put("phase_id", String.valueOf(phaseId));
        saveParam.put("complete_date", String.valueOf(completeDate));

        switch (phaseType) {
            case 4:
                if (businessLoanPriceInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(businessLoanPriceInput.getInputText())) {
                    loanPlanForm.setBusiness_loans(businessLoanPriceInput.getInputText());
                } else {
                    loanPlanForm.setBusiness_loans(null);
                }
                if (loanBankInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(loanBankInput.getText())) {
                    loanPlanForm.setLoan_bank(loanBankInput.getText());
                } else {
                    loanPlanForm.setLoan_bank(null);
                }
                if (businessLoanYearsInput.getVisibility() == View.GONE) {
                    loanPlanForm.setLoan_years(null);
                }
                if (accumulationFundPriceInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(accumulationFundPriceInput.getInputText())) {
                    loanPlanForm.setProvident_amount(accumulationFundPriceInput.getInputText());
                } else {
                    loanPlanForm.setProvident_amount(null);
                }
                if (accumulationFundYearsInput.getVisibility() == View.GONE) {
                    loanPlanForm.setProvident_limit(null);
                }
                saveParam.put("phase_type", "4");
                saveParam.put("form_data", JsonUtil.toJson(loanPlanForm));
                break;
            // For phaseType 5 the credit fields are copied whenever they are non-empty, whether
            // visible or not.
            case 5:
                if (!TextUtils.isEmpty(creditNameInput.getInputText())) {
                    loanApplyForm.setCredit_name(creditNameInput.getInputText());
                } else {
                    loanApplyForm.setCredit_name(null);
                }
                if (!TextUtils.isEmpty(creditPhoneInput.getInputText())) {
                    loanApplyForm.setCredit_phone(creditPhoneInput.getInputText());
                } else {
                    loanApplyForm.setCredit_phone(null);
                }
                saveParam.put("phase_type", String.valueOf(5));
                saveParam.put("form_data", JsonUtil.toJson(loanApplyForm));
                break;
            // Same field set as submitForm's phaseType 6 branch; the bank and year fields again
            // come only from pickers and fillCheckForm.
            case 6:
                if (!TextUtils.isEmpty(grantBusinessLoanPriceInput.getInputText())) {
                    loanCheckForm.setCommercial_loan(grantBusinessLoanPriceInput.getInputText());
                } else {
                    loanCheckForm.setCommercial_loan(null);
                }
                if (!TextUtils.isEmpty(checkAccumulationFundPriceInput.getInputText())) {
                    loanCheckForm.setProvident_fund(checkAccumulationFundPriceInput.getInputText());
                } else {
                    loanCheckForm.setProvident_fund(null);
                }
                if (!TextUtils.isEmpty(loanRequestInput.getText())) {
                    loanCheckForm.setProvident_condition(loanRequestInput.getText());
                } else {
                    loanCheckForm.setProvident_condition(null);
                }
                if (!TextUtils.isEmpty(checkBusinessLoanRateInput.getInputText())) {
                    loanCheckForm.setCommercial_lending_rate(checkBusinessLoanRateInput.getInputText());
                } else {
                    loanCheckForm.setCommercial_lending_rate(null);
                }
                if (!TextUtils.isEmpty(mainLoanPeopleInput.getInputText())) {
                    loanCheckForm.setPrincipal_lender(mainLoanPeopleInput.getInputText());
                } else {
                    loanCheckForm.setPrincipal_lender(null);
                }
                if (!TextUtils.isEmpty(accumulationFundRateInput.getInputText())) {
                    loanCheckForm.setInterest_rate(accumulationFundRateInput.getInputText());
                } else {
                    loanCheckForm.setInterest_rate(null);
                }
                saveParam.put("phase_type", "6");
                saveParam.put("form_data", JsonUtil.toJson(loanCheckForm));
                break;
            default:
                break;
        }
        return saveParam;
    }

    /**
     * Sends the draft through savePhase. On success it posts the refresh event and resets the
     * current phase's baseline to the bean's JSON, so a back press right after saving raises no
     * prompt. The screen stays open in both outcomes.
     */
    void savePhase2(HashMap<String, String> saveParam) {
        showDefaultLoading();
        app.getHaofangtuoApi().savePhase(saveParam, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel content, HttpResult result) {
                dismissLoading();
                showAlert("保存成功");
                EventActionBean eventActionBean = new EventActionBean("deal_case_main_refresh");
                EventBus.getDefault().post(eventActionBean);
                // Update baselines after successful save
                switch (phaseType) {
                    case 4:
                        originalPlanJson = JsonUtil.toJson(loanPlanForm);
                        break;
                    case 5:
                        originalApplyJson = JsonUtil.toJson(loanApplyForm);
                        break;
                    case 6:
                        originalCheckJson = JsonUtil.toJson(loanCheckForm);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException error) {
                dismissLoading();
                showAlert(msg);
            }
        });
    }

    // region Exit confirm / unsaved-changes detection

    private void confirmExit() {
        // The title-bar back goes through the same prompt as the hardware back key.
        exitWithConfirm();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through the finish
        // calls in exitWithConfirm.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitWithConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes at once when nothing changed; otherwise it asks whether to save. Save dismisses the
     * dialog and saves without finishing. The other choice dismisses the dialog and finishes
     * without saving.
     */
    void exitWithConfirm() {
        if (hasUnsavedChanges()) {
            showDialogCancelableDefault("是否保存当前填写的内容?", "", "保存", "不保存",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                            hideConfirmDialog();
                            // Same steps as the title-bar save, except that the dot checks in
                            // showLandscapeWarning are not run.
                            HashMap<String, String> saveParam = openCamera();
                            if (!attachImages(saveParam)) return;
                            savePhase2(saveParam);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, MakeLoanPlanActivity.class);
                            hideConfirmDialog();
                            finish();
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * Copies the inputs into the current bean with the same rules as openCamera, then compares the
     * bean's JSON with the baseline. Because it changes the bean, a later save sends what this
     * comparison saw. An unknown phaseType always reports changes.
     */
    boolean hasUnsavedChanges() {
        switch (phaseType) {
            case 4:
                if (businessLoanPriceInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(businessLoanPriceInput.getInputText())) {
                    loanPlanForm.setBusiness_loans(businessLoanPriceInput.getInputText());
                } else {
                    loanPlanForm.setBusiness_loans(null);
                }
                if (loanBankInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(loanBankInput.getText())) {
                    loanPlanForm.setLoan_bank(loanBankInput.getText());
                } else {
                    loanPlanForm.setLoan_bank(null);
                }
                if (businessLoanYearsInput.getVisibility() == View.GONE) {
                    loanPlanForm.setLoan_years(null);
                }
                if (accumulationFundPriceInput.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(accumulationFundPriceInput.getInputText())) {
                    loanPlanForm.setProvident_amount(accumulationFundPriceInput.getInputText());
                } else {
                    loanPlanForm.setProvident_amount(null);
                }
                if (accumulationFundYearsInput.getVisibility() == View.GONE) {
                    loanPlanForm.setProvident_limit(null);
                }
                // Example: a loaded business amount "100" edited to "120" changes business_loans
                // in the JSON, so the strings differ and the prompt appears. Typing "100" again
                // restores the match and the screen closes without asking.
                return !originalPlanJson.equals(JsonUtil.toJson(loanPlanForm));
            case 5:
                if (!TextUtils.isEmpty(creditNameInput.getInputText())) {
                    loanApplyForm.setCredit_name(creditNameInput.getInputText());
                } else {
                    loanApplyForm.setCredit_name(null);
                }
                if (!TextUtils.isEmpty(creditPhoneInput.getInputText())) {
                    loanApplyForm.setCredit_phone(creditPhoneInput.getInputText());
                } else {
                    loanApplyForm.setCredit_phone(null);
                }
                return !originalApplyJson.equals(JsonUtil.toJson(loanApplyForm));
            case 6:
                if (!TextUtils.isEmpty(grantBusinessLoanPriceInput.getInputText())) {
                    loanCheckForm.setCommercial_loan(grantBusinessLoanPriceInput.getInputText());
                } else {
                    loanCheckForm.setCommercial_loan(null);
                }
                if (!TextUtils.isEmpty(checkAccumulationFundPriceInput.getInputText())) {
                    loanCheckForm.setProvident_fund(checkAccumulationFundPriceInput.getInputText());
                } else {
                    loanCheckForm.setProvident_fund(null);
                }
                if (!TextUtils.isEmpty(loanRequestInput.getText())) {
                    loanCheckForm.setProvident_condition(loanRequestInput.getText());
                } else {
                    loanCheckForm.setProvident_condition(null);
                }
                if (!TextUtils.isEmpty(checkBusinessLoanRateInput.getInputText())) {
                    loanCheckForm.setCommercial_lending_rate(checkBusinessLoanRateInput.getInputText());
                } else {
                    loanCheckForm.setCommercial_lending_rate(null);
                }
                if (!TextUtils.isEmpty(mainLoanPeopleInput.getInputText())) {
                    loanCheckForm.setPrincipal_lender(mainLoanPeopleInput.getInputText());
                } else {
                    loanCheckForm.setPrincipal_lender(null);
                }
                if (!TextUtils.isEmpty(accumulationFundRateInput.getInputText())) {
                    loanCheckForm.setInterest_rate(accumulationFundRateInput.getInputText());
                } else {
                    loanCheckForm.setInterest_rate(null);
                }
                return !originalCheckJson.equals(JsonUtil.toJson(loanCheckForm));
            default:
                return true;
        }
    }

    // endregion

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_loan_plan;
    }

    protected void initExtras() {
    }

    /**
     * Rejects dates later than now. Otherwise it formats the date for display and writes the
     * millis both to completeDate and to the current phase's bean, so the complete_date parameter
     * and form_data agree.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView,
                          long millseconds) {
        if (System.currentTimeMillis() < millseconds) {
            showAlert("必须小于等于当天日期");
        } else {
            String strDateTime = DateUtil.format(millseconds, "yyyy-MM-dd");
            loanDateInput.setText(strDateTime);
            completeDate = millseconds;
            switch (phaseType) {
                case 4:
                    loanPlanForm.setComplete_date(millseconds);
                    break;
                case 5:
                    loanApplyForm.setComplete_date(millseconds);
                    break;
                case 6:
                    loanCheckForm.setComplete_date(millseconds);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates the provident year picker once, then toggles it: a tap while it is showing closes
     * it, and otherwise it opens on the last confirmed position. onPositionConfirmed stores that
     * position in providentYearIndex. onNameConfirmed writes the text and the bean for phaseType
     * 4, and for any other type writes the phaseType 6 input and loanCheckForm.
     */
    private void toggleProvidentYearPicker() {
        if (providentYearPicker == null) {
            providentYearPicker = new NumberPickerDialog(this);
            providentYearPicker.setDisplayNames(this.yearOptions);
            providentYearPicker.setListener(new NumberPickerDialog.PickerResultListener() {
                @Override
                public void onPositionConfirmed(int selectedIndex) {
                    providentYearIndex = selectedIndex;
                }

                @Override
                public void onNameConfirmed(String selectedName) {
                    if (phaseType == 4) {
                        accumulationFundYearsInput.setText(selectedName + "  年");
                        loanPlanForm.setProvident_limit(selectedName);
                    } else {
                        checkAccumulationFundYearsInput.setText(selectedName + "  年");
                        loanCheckForm.setProvident_limit(selectedName);
                    }
                }

                @Override
                public void onImageClick(String imageUrl) {
                }
            });
            providentYearPicker.setCancelable(true);
            providentYearPicker.setCanceledOnTouchOutside(true);
        }
        if (providentYearPicker.isShowing()) {
            providentYearPicker.dismiss();
        } else {
            providentYearPicker.showAtBottom(this);
            // The index is applied after showing so the picker opens on the remembered year; with
            // the default 19 that is "20".
            providentYearPicker.setSelectedIndex(providentYearIndex);
        }
    }


    /**
     * Same pattern as toggleProvidentYearPicker, for business loan years. It writes loan_years
     * into loanPlanForm for phaseType 4 and into loanCheckForm otherwise, and remembers the
     * position in businessYearIndex.
     */
    private void showLoanYearPicker() {
        if (businessYearPicker == null) {
            businessYearPicker = new NumberPickerDialog(this);
            businessYearPicker.setDisplayNames(this.yearOptions);
            businessYearPicker.setListener(new NumberPickerDialog.PickerResultListener() {
                @Override
                public void onPositionConfirmed(int selectedIndex) {
                    businessYearIndex = selectedIndex;
                }

                @Override
                public void onNameConfirmed(String selectedName) {
                    if (phaseType == 4) {
                        businessLoanYearsInput.setText(selectedName + "  年");
                        loanPlanForm.setLoan_years(selectedName);
                    } else {
                        checkBusinessLoanYearsInput.setText(selectedName + "  年");
                        loanCheckForm.setLoan_years(selectedName);
                    }

                }

                @Override
                public void onImageClick(String imageUrl) {
                }
            });
            businessYearPicker.setCancelable(true);
            businessYearPicker.setCanceledOnTouchOutside(true);
        }
        if (businessYearPicker.isShowing()) {
            businessYearPicker.dismiss();
        } else {
            businessYearPicker.showAtBottom(this);
            businessYearPicker.setSelectedIndex(businessYearIndex);
        }
    }

    /**
     * Handles the load-request result (112) and the image-category result (111). A null Intent
     * ends the method before either branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 112) {
            ArrayList<LinkageDataBean> loancheckcomment = data.getParcelableArrayListExtra("loancheck");
            String reaonText = data.getStringExtra("OtherStr");
            StringBuilder stringBuilder = new StringBuilder();

            // Builds the load-request text from the chosen items plus any free text, each followed
            // by ", ". Example: chosen "A" and "B" with other text "C" give "A, B, C, ". Trimming
            // leaves "A, B, C,", the final comma becomes ";", and the input shows "A, B, C;". With
            // nothing chosen and no text, the input keeps its old value.
            for (LinkageDataBean linkageDataBean : loancheckcomment) {
                if (linkageDataBean.isChoose()) {
                    stringBuilder.append(linkageDataBean.getValue() + ", ");
                }
            }
            if (!TextUtils.isEmpty(reaonText)) {
                stringBuilder.append(reaonText + ", ");
            }
            if (!TextUtils.isEmpty(stringBuilder)) {
                String reason = stringBuilder.toString().trim();
                if (reason.endsWith(",")) {
                    stringBuilder = new StringBuilder(reason);
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    stringBuilder.append(";");
                }
                loanRequestInput.setText(stringBuilder.toString());
            }
        }
        // Writes the picked category id into both pic_type and img_type of the image at
        // imagePosition, and its description into both name fields, then redraws. attachImages
        // later sends pic_type as the attachment type.
        if (requestCode == 111) {
            SecondCatBean secondCatBean = data.getParcelableExtra("newadress");
            imageUploadView.getImageList().get(imagePosition).setPic_type(secondCatBean.getId());
            imageUploadView.getImageList().get(imagePosition).setImg_type(secondCatBean.getId());
            imageUploadView.getImageList().get(imagePosition).setType_name(secondCatBean.getDesc());
            imageUploadView.getImageList().get(imagePosition).setAttachment_type_name(secondCatBean.getDesc());
            imageUploadView.notifyDataSetChanged();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus after super.onDestroy, pairing with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Page parameters are recorded only when present: a non-empty order id, and stage and
        // phase ids above 0.
        if (!TextUtils.isEmpty(orderId))
            StatisHelper.recordPageParameter("order_id", orderId);
        if (stageId > 0)
            StatisHelper.recordPageParameter("stage_id", String.valueOf(stageId));
        if (phaseId > 0)
            StatisHelper.recordPageParameter("phase_id", String.valueOf(phaseId));
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    // Wrapped by the generated MakeLoanPlanActivity_ (background / main thread); nothing to do here.
    void processFile(File file) { }
    void setLoading(boolean show) { }
    void onCleanup() { }
}
