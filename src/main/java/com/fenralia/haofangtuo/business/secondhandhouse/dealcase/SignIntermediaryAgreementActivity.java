/*
 * This screen edits and submits the intermediary-agreement signing phase of a deal case. It first
 * loads a dictionary of tax-payment options and then the phase detail from the server. It fills
 * the inputs and the attachment grid, and records a baseline of the loaded values. The user can
 * either save a draft with savePhase, which has no required-field checks, or validate and commit
 * with commitPhase2. Both paths collect field values into the shared formData map, serialize it
 * into their own request map and attach the same attachment list. Leaving the screen compares the
 * current inputs and images with the baseline, and on a difference it offers to save before
 * finishing.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.AttachmentImgBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCasePhaseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondCatBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SignReservationbean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.haofangtuo.widget.IosSwitchView;
import com.fenralia.haofangtuo.widget.PaSwitchLayout;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import java.io.File;

@Route(path = "/view/esfTransactionSignVC")
@Instrumented
public class SignIntermediaryAgreementActivity extends BasePublicUploadImageActivity implements OnDateSetListener {

    /**
     * The order this phase belongs to. It is sent with the detail fetches, the save and the
     * commit, and it is recorded for statistics in onResume.
     */
    @Autowired(name = "_orderID")
    String orderId;

    /**
     * This is 0 when the extra is absent, because the injector falls back to the field's default.
     * onResume records it only when it is positive.
     */
    @Autowired(name = "_stageID")
    int stageId;

    /**
     * This follows the same defaulting as stageId. It identifies the phase in every request,
     * together with orderId and stageId.
     */
    @Autowired(name = "_phaseID")
    int phaseId;

    /**
     * This is the request map for commitPhase2. It holds complete_date, set by onDateSet or
     * fillPhaseDetail, and attachment_list, plus the fields added at commit time. It lives for the
     * whole screen, so prepareAttachments must remove a stale attachment_list when no images
     * remain.
     */
    private HashMap<String, String> commitParams = new HashMap<>();
    /**
     * This is the request map for savePhase. It receives complete_date and attachment_list at the
     * same moments as commitParams.
     */
    private HashMap<String, String> savePhaseParams = new HashMap<>();

    CompseSquaredUpView attachmentView;
    PaSelectInputView signTimeInput;
    PaBasicInputView transactionPriceInput;
    PaBasicInputView signedPriceInput;
    PaBasicInputView depositInput;
    PaBasicInputView loanInput;
    PaBasicInputView transferTimeInput;
    PaBasicInputView deliverTimeInput;
    PaSelectInputView taxPaymentInput;
    private PaBasicInputView otherTaxInput;
    PaSwitchLayout propertyInvestigationSwitchLayout;
    PaSwitchLayout loanSwitchLayout;
    Button confirmBtn;

    TextView memoView;
    FrameLayout memoLayout;

    LinkageWheelPickerDialog taxPaymentDialog;
    /**
     * This holds the tax-payment options from the dictionary. It stays null if the dictionary
     * request failed or never returned, and setupTaxPaymentPicker checks for that.
     */
    private ArrayList<LinkageDataBean> taxPaymentList;
    /**
     * This is the index into taxPaymentList of the current tax choice. It is the initial selection
     * when the picker dialog is first built.
     */
    private int taxPaymentIndex;
    /**
     * This is the position in attachmentView's image list whose type onActivityResult rewrites. It
     * starts at 0.
     */
    private int picPosition;

    /**
     * This maps server form keys to the current field values. fillPhaseDetail,
     * setupTaxPaymentPicker and the picker fill it, savePhase and commitPhase2 overwrite it, and
     * it is sent as the form_data JSON. After a save, resetOriginalData copies it into the
     * baseline.
     */
    private HashMap<String, String> formData = new HashMap<>();

    private TextWatcher loanWatcher = null;
    private TextWatcher transactionPriceWatcher = null;
    private TextWatcher signedPriceWatcher = null;


    /**
     * This is the saved tax-payment value found by fillPhaseDetail, or "" when there is none.
     * setupTaxPaymentPicker reads it afterwards to pick the initial option.
     */
    private String taxPayment="";
    private DealCasePhaseDetailBean phaseDetail;
    /**
     * The save button of the leave dialog sets this to true. A successful save then closes the
     * screen instead of refreshing the baseline.
     */
    private boolean finishAfterSave = false;
    /**
     * The keys are formData's keys plus complete_date, stored as yyyy-MM-dd text. Empty values are
     * never stored, and an empty map makes isFormChanged report no change.
     */
    private HashMap<String,String> originalData = new HashMap<>();//真实保存的原始数据， 可以比较是否修改
    /**
     * reloadResources replaces this with the server's attachment list. isAttachmentsChanged
     * matches the current images against it by key and type.
     */
    private List<DealCasePhaseDetailBean.ResourceDataBean> originalResources = new ArrayList<>();//原始资源图片

    /**
     * Binds every input, then wires the buttons. The title's right text saves a draft, the title
     * back button goes through the unsaved-changes check, and the confirm button runs the full
     * commit. rightTv and titleBackTv come from the base activity and are used only when present.
     * The attachment grid is set up last, after attachmentView has been found.
     */
    private void initViews() {
        memoView = (TextView) findViewById(R.id.tv_memo);

        taxPaymentInput = (PaSelectInputView) findViewById(R.id.tax_payment);
        otherTaxInput = (PaBasicInputView) findViewById(R.id.tax_payment_other_edit);

        depositInput = (PaBasicInputView) findViewById(R.id.deposit_amount);

        loanSwitchLayout = (PaSwitchLayout) findViewById(R.id.switchlayout_ifloan);

        signedPriceInput = (PaBasicInputView) findViewById(R.id.signed_price);

        confirmBtn = (Button) findViewById(R.id.check_confirm_btn);
        memoLayout = (FrameLayout) findViewById(R.id.fl_memo);

        signTimeInput = (PaSelectInputView) findViewById(R.id.sign_time);


        deliverTimeInput = (PaBasicInputView) findViewById(R.id.deliver_house_time);
        loanInput = (PaBasicInputView) findViewById(R.id.loan_amount);
        propertyInvestigationSwitchLayout = (PaSwitchLayout) findViewById(R.id.switchlayout_ifpropertyinvestigation);
        transactionPriceInput = (PaBasicInputView) findViewById(R.id.transaction_price);
        transferTimeInput = (PaBasicInputView) findViewById(R.id.transfer_time);

        attachmentView = (CompseSquaredUpView) findViewById(R.id.propertyinvestigation_compsesquaredupview);
        if (null != rightTv) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignIntermediaryAgreementActivity.class);
                    savePhase();
                }
            });
        }



        if(titleBackTv != null){
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignIntermediaryAgreementActivity.class);
                    handleBackPressed();
                }
            });
        }

        if (null != confirmBtn) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignIntermediaryAgreementActivity.class);
                    commitPhase2();
                }
            });
        }

        initSquaredUpViews();
    }

    /**
     * Fetches the phase detail and, on success, runs four steps in order. The baseline is
     * snapshotted before fillPhaseDetail writes into formData, so it holds the server's values.
     * reloadResources starts a second fetch for the attachment baseline. setupTaxPaymentPicker
     * runs last because it needs the taxPayment value that fillPhaseDetail extracts. onFinal
     * dismisses the loading indicator that loadDictList showed.
     */
    private void loadPhaseDetail() {
        app.getHaofangtuoApi().getPhaseDetail(
                orderId,
                stageId,
                phaseId,
                new HttpCallback<DealCasePhaseDetailBean>() {
                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showAlert(msg);
                    }

                    @Override
                    public void onSuccess(int code, String msg, DealCasePhaseDetailBean bean, HttpResult response) {
                        if(bean == null) {
                            showAlert(msg);
                            return;
                        }
                        phaseDetail = bean;
                        snapshotOriginalData();
                        reloadResources();
                        fillPhaseDetail();
                        setupTaxPaymentPicker();
                    }

                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                }
        );
    }

    /**
     * Builds three watchers with the same behavior. When the text starts with "0", that first
     * character is dropped. For example, "05" becomes "5".
     */
    private void initTextWatchers() {
        loanWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              // Only onTextChanged acts. It writes back the text from index 1, so a lone "0"
              // becomes "".
              if (null != s && s.length() > 0 && "0".equals(s.subSequence(0, 1).toString())) {
                  loanInput.setText(s.subSequence(1,  s.length()).toString());
              }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        transactionPriceWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              if (null != s && s.length() > 0 && "0".equals(s.subSequence(0, 1).toString())) {
                  transactionPriceInput.setText(s.subSequence(1,  s.length()).toString());

              }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        signedPriceWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              if (null != s && s.length() > 0 && "0".equals(s.subSequence(0, 1).toString())) {
                  signedPriceInput.setText(s.subSequence(1,  s.length()).toString());

              }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Shows the loading indicator and requests the dictionary. onFinal runs after success or
     * failure, so the phase detail is always requested next and only after the tax options have
     * arrived or failed.
     */
    private void loadDictList() {
        showDefaultLoading();
        app.getHaofangtuoApi().getDictList("", new HttpCallback<DictListBean>() {
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }

            @Override
            public void onSuccess(int code, String msg, DictListBean bean, HttpResult response) {
                // A failed dictionary load leaves taxPaymentList null. The picker setup then
                // shows the saved value as it is.
                taxPaymentList = bean.getNetTaxPayment();
            }

            @Override
            public void onFinal() {
                // Chaining here, rather than starting both requests together, makes sure
                // taxPaymentList is settled before setupTaxPaymentPicker reads it.
                loadPhaseDetail();
            }
        });
    }

    /**
     * Preselects the saved tax value, then attaches the picker. When the options are missing, the
     * saved text is shown as it is. When the saved value matches an option, that option's index is
     * chosen. When it matches none, for example saved "X" with options [A, B, 其他], the index moves
     * to 其他 (2), the picker shows 其他, and the extra field becomes visible holding "X". If 其他 is
     * absent too, the index stays 0. An empty saved value presets nothing.
     */
    private void setupTaxPaymentPicker(){
        if(!TextUtils.isEmpty(taxPayment) && taxPaymentList == null){
            formData.put("tax_payment", taxPayment);
            taxPaymentInput.setText(taxPayment);
        }else if(!TextUtils.isEmpty(taxPayment)){
            boolean notfound = true;
            int otherIndex =0;
            for(int i=0;i<taxPaymentList.size();i++){
                if(taxPayment.equals(taxPaymentList.get(i).getValue())){
                    formData.put("tax_payment", taxPaymentList.get(i).getValue());
                    taxPaymentIndex = i;
                    taxPaymentInput.setText(taxPaymentList.get(taxPaymentIndex).getValue());
                    notfound = false;
                    break;
                }else{
                    // This remembers where the catch-all option sits, so that an unmatched saved
                    // value can be shown under it.
                    if("其他".equals(taxPaymentList.get(i).getValue())){
                        otherIndex = i;
                    }
                }
            }
            if(notfound){
                formData.put("tax_payment", taxPayment);
                taxPaymentIndex = otherIndex;
                taxPaymentInput.setText(taxPaymentList.get(taxPaymentIndex).getValue());
                otherTaxInput.setVisibility(View.VISIBLE);
                otherTaxInput.setText(taxPayment);
            }
        }

        taxPaymentInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, SignIntermediaryAgreementActivity.class);
                // The dialog is built once on first tap and reused after that. setCurrentItems
                // therefore uses the index as it was at that first tap.
                if(taxPaymentDialog == null){
                    taxPaymentDialog = new LinkageWheelPickerDialog.Builder()
                            .setCyclic(false)
                            .setSureStringId("完成")
                            .addNoLinkedData(taxPaymentList)
                            .setCurrentItems(taxPaymentIndex)
                            .setCallBack(new OnSelectChangedListener() {
                                @Override
                                public void onSelectChanged(int... selectIndexs) {
                                    // A choice updates the index, the shown text and formData
                                    // together. The free-text field is shown only for 其他.
                                    taxPaymentIndex = selectIndexs[0];
                                    taxPaymentInput.setText(taxPaymentList.get(taxPaymentIndex).getValue());
                                    formData.put("tax_payment", taxPaymentList.get(taxPaymentIndex).getValue());
                                    if("其他".equals(taxPaymentList.get(taxPaymentIndex).getValue())){
                                        otherTaxInput.setVisibility(View.VISIBLE);
                                    }else{
                                        otherTaxInput.setVisibility(View.GONE);
                                    }
                                }
                            })
                            .build();
                }
                taxPaymentDialog.show(getSupportFragmentManager(), "类型");
            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with an alert. The order is
     * sign date, three amounts, the loan amount when the loan switch is on, transfer time,
     * delivery time and tax payment. openCamera then rejects or trims the decimal amounts. After
     * that the request is built and sent. A success with code 0 posts the refresh event and closes
     * the screen, and any other code shows the server message.
     */
    void commitPhase2() {
        // check date empty
        if (TextUtils.isEmpty(commitParams.get("complete_date"))) {
            showAlert("请选择签居间时间");
            return;
        }
        formData.put("actual_transaction_price", String.valueOf(transactionPriceInput.getInputText()));
        formData.put("agreed_transaction_price", String.valueOf(signedPriceInput.getInputText()));
        formData.put("deposit_amount", String.valueOf(depositInput.getInputText()));
        if(TextUtils.isEmpty(formData.get("actual_transaction_price"))){
            showAlert("请输入实际成交总价");
            return;
        }
        if(TextUtils.isEmpty(formData.get("agreed_transaction_price"))){
            showAlert("请输入约定网签总价");
            return;
        }
        if(TextUtils.isEmpty(formData.get("deposit_amount"))){
            showAlert("请输入定金金额");
            return;
        }
        if(loanSwitchLayout.getSwitchView().isOn()){
            // An earlier value is removed first and the input is stored only when non-empty. A
            // blank loan input therefore fails the next check instead of passing on a stale
            // amount.
            formData.remove("loan_amount");
            putIfNotEmpty("loan_amount", String.valueOf(loanInput.getInputText()), formData);
            formData.put("is_loan", "1");
            if(TextUtils.isEmpty(formData.get("loan_amount"))){
                showAlert("请输入贷款金额");
                return;
            }
        }else{
            formData.put("is_loan", "0");
            formData.remove("loan_amount");
        }


        if(!TextUtils.isEmpty(transferTimeInput.getInputText())){
            // At most 20 characters are accepted. For example, 21 characters of text stop the
            // commit.
            if (transferTimeInput.getInputText() != null && transferTimeInput.getInputText().toString().length() > 20) {
                showAlert("预估过户时间超出20");
                return;
            }
            formData.put("estimate_transfer_time", transferTimeInput.getInputText());

        }else{
            showAlert("请输入预约过户时间");
            return;
        }

        if(!TextUtils.isEmpty(deliverTimeInput.getInputText())){
            if (deliverTimeInput.getInputText() != null && deliverTimeInput.getInputText().toString().length() > 20) {
                showAlert("预估交房时间超出20");
                return;
            }
            formData.put("estimate_house_time", deliverTimeInput.getInputText());
        }else{
            showAlert("请输入预估交房时间");
            return;
        }
        // When the free-text field is visible, its text replaces the picked 其他 as the value sent.
        if(otherTaxInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(otherTaxInput.getInputText())) {
                showAlert("请输入其他税费承担");
                return;
            }
            formData.put("tax_payment", otherTaxInput.getInputText());
        }else{
            if(TextUtils.isEmpty(formData.get("tax_payment"))){
                showAlert("请选择税费承担");
                return;
            }
        }


        if(propertyInvestigationSwitchLayout.getSwitchView().isOn()) {
            formData.put("is_property", "1");
        }else {
            formData.put("is_property", "0");
        }

        // openCamera runs after the required checks and before form_data is serialized, so trimmed
        // amounts reach the JSON.
        if(!openCamera()){
            return;
        }

        commitParams.put("form_data", JsonUtil.toJson(formData));
        commitParams.put("user_id", userInfo.getiUserID() + "");
        commitParams.put("order_id", orderId);
        commitParams.put("stage_type", "10");
        commitParams.put("stage_id", String.valueOf(stageId));
        commitParams.put("phase_type", "1");
        commitParams.put("phase_id", String.valueOf(phaseId));
        // In the shown code prepareAttachments returns true on every path. Its real effect is
        // writing or removing attachment_list in both request maps.
        if (!prepareAttachments()) {
            return;
        }
        showDefaultLoading();
        app.getHaofangtuoApi().commitPhase(commitParams, new HttpCallback<BaseModel>() {
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                dismissLoading();
            }

            @Override
            public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult response) {
                dismissLoading();
                if (code == 0) {
                    showAlert("提交成功");
                    EventActionBean eventBean = new EventActionBean("deal_case_main_refresh");
                    EventBus.getDefault().post(eventBean);
                    finish();
                } else {
                    showAlert(msg);
                }

            }
        });
    }

    /**
     * Saves a draft without any required-field checks. Every field is copied as it stands,
     * including empty text. The tax value comes from the free-text field when it is visible, and
     * otherwise from the picker's shown text. On success the refresh event is posted and RESULT_OK
     * is set. Then the screen either finishes, when finishAfterSave is set, or makes the
     * just-saved values the new baseline, so that going back does not prompt again.
     */
    void savePhase() {
        savePhaseParams.put("user_id", userInfo.getiUserID() + "");
        savePhaseParams.put("order_id", orderId);
        savePhaseParams.put("stage_type", "10");
        savePhaseParams.put("stage_id", String.valueOf(stageId));
        savePhaseParams.put("phase_type", "1");
        savePhaseParams.put("phase_id", String.valueOf(phaseId));
        // This copies the date chosen or loaded earlier. It is null when no date has been set.
        savePhaseParams.put("complete_date", commitParams.get("complete_date"));

        formData.put("actual_transaction_price", String.valueOf(transactionPriceInput.getInputText()));
        formData.put("agreed_transaction_price", String.valueOf(signedPriceInput.getInputText()));
        formData.put("deposit_amount", String.valueOf(depositInput.getInputText()));
        formData.put("estimate_transfer_time", String.valueOf(transferTimeInput.getInputText()));
        formData.put("estimate_house_time", String.valueOf(deliverTimeInput.getInputText()));
        // 是否贷款
        if(loanSwitchLayout.getSwitchView().isOn()){
            // Unlike commitPhase2, this stores the loan amount even when it is empty.
            formData.put("loan_amount", loanInput.getInputText());
            formData.put("is_loan", "1");
        }else{
            formData.put("is_loan", "0");
            formData.remove("loan_amount");
        }
        // 税费
        if(otherTaxInput.getVisibility() == View.VISIBLE) {
            formData.put("tax_payment", otherTaxInput.getInputText());
        }else{
            formData.put("tax_payment", taxPaymentInput.getText());
        }
        if(propertyInvestigationSwitchLayout.getSwitchView().isOn()) {
            formData.put("is_property", "1");
        }else {
            formData.put("is_property", "0");
        }

        // form_data is serialized before prepareAttachments, so the attachment list travels
        // separately from the form fields.
        savePhaseParams.put("form_data", JsonUtil.toJson(formData));

        if (!prepareAttachments())
            return;

        showDefaultLoading();
        app.getHaofangtuoApi().savePhase(savePhaseParams, new HttpCallback<BaseModel>() {
            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
            }

            @Override
            public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult response) {
                dismissLoading();
                showAlert("保存节点数据成功");
                EventActionBean eventBean = new EventActionBean("deal_case_main_refresh");
                EventBus.getDefault().post(eventBean);
                setResult(RESULT_OK);
                // A failed save leaves finishAfterSave as it is and keeps the screen open.
                if(finishAfterSave){
                    finish();
                }else{
                    resetOriginalData();
                }
            }
        });
    }

    /**
     * Configures the single attachment grid and returns it as a one-element list. The title action
     * becomes a blue 20sp icon that opens a dialog stating the signing requirement. The grid also
     * gets a 30-picture setting, a delete button on each image and upload channel 3.
     */
    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        attachmentView.getTvTitleAtion().setTextColor(Color.parseColor("#6281c2"));
        attachmentView.getTvTitleAtion().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        attachmentView.getTvTitleAtion().setText(R.string.ic_mquestionsanswers);
        attachmentView.getTvTitleAtion().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignIntermediaryAgreementActivity.class);
                showConfirm("协议签字完整并符合签约规则，且买卖双方身份证件有效", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissConfirm();
                    }
                });
            }
        });
        attachmentView.getTvTitleAtion().setVisibility(View.VISIBLE);
        attachmentView.setPicLimit(30, 0);
        attachmentView.setTitleTips("(居间协议、产证、身份证明)");
        attachmentView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        attachmentView.setRequireOrientation(0);
        attachmentView.setNeedShowDelete(true);
        attachmentView.setUploadChannelType(3);
        ArrayList<CompseSquaredUpView> views = new ArrayList<>();
        views.add(attachmentView);
        return views;
    }

    @Override
    protected void submitForm() {
        ArrayList<PubImageBean> list = getValidImages(attachmentView);
        if (null != list && !list.isEmpty()) {
            commitParams.put("attachment_list", JsonUtil.toJson(list));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data)
            return;
        if (requestCode == 111) {
            SecondCatBean model = data.getParcelableExtra("newadress");
            attachmentView.getImageList().get(picPosition).setPic_type(model.getId());
            attachmentView.getImageList().get(picPosition).setImg_type(model.getId());
            attachmentView.getImageList().get(picPosition).setType_name(model.getDesc());
            attachmentView.getImageList().get(picPosition).setAttachment_type_name(model.getDesc());
            attachmentView.notifyDataSetChanged();
        }
    }


    /**
     * initViews must run before rightTv.setText and before any listener setup, because they use
     * the bound views. loadDictList starts the chain that loads the dictionary and then the
     * detail. The four amount inputs are limited to four decimals. The screen registers with
     * EventBus here and unregisters in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        rightTv.setText("保存");
        loadDictList();
        initSignTimePicker();
        initTextWatchers();

        // Each switch change shows or hides the loan input and also clears it. Switching off and
        // on again loses a typed amount.
        loanSwitchLayout.getSwitchView().setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if(isOn){
                    loanInput.setVisibility(View.VISIBLE);
                }else{
                    loanInput.setVisibility(View.GONE);
                }
                loanInput.setText("");
            }
        });
        //限制输入小数
        DigitalUtil.format_et_4Decimals(signedPriceInput.getEdtInput());
        DigitalUtil.format_et_4Decimals(transactionPriceInput.getEdtInput());
        DigitalUtil.format_et_4Decimals(loanInput.getEdtInput());
        DigitalUtil.format_et_4Decimals(depositInput.getEdtInput());
        EventBus.getDefault().register(this);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_intermediary_agreement;
    }

    @Override
    protected String getTitleText() {
        return "签居间";
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        if(!TextUtils.isEmpty(orderId)) {
            StatisHelper.recordPageParameter("order_id", orderId);
        }
        if(stageId>0) {
            StatisHelper.recordPageParameter("stage_id", String.valueOf(stageId));
        }
        if(phaseId>0) {
            StatisHelper.recordPageParameter("phase_id", String.valueOf(phaseId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the whole attachment image list with the one carried by the event, then redraws the
     * grid.
     */
    @Subscribe
    public void onEvent(SignReservationbean signReservationbean) {
        attachmentView.setImageList(signReservationbean.getImageList());
        attachmentView.notifyDataSetChanged();
    }

    /**
     * Converts each valid image into an AttachmentImgBean with type, key and extension. The
     * attachment id is 0 when the image's attachment status is 0, and otherwise the bean's id. The
     * same JSON goes into both request maps. With no images, the key is removed from both, so an
     * earlier list is not resent.
     */
    private boolean prepareAttachments(){
        ArrayList<AttachmentImgBean> attas = new ArrayList<>();
        ArrayList<PubImageBean> list = getValidImages(attachmentView);

        if (list != null && !list.isEmpty()) {
            for (PubImageBean bean : list) {
                AttachmentImgBean attachmentImgBean = new AttachmentImgBean();
                attachmentImgBean.setAttachmentType(bean.getPic_type());
                attachmentImgBean.setKey(bean.getImg_key());
                attachmentImgBean.setExt(bean.getImg_ext());
                attachmentImgBean.setAttachmentId(bean.getId());
                if(bean.getAttachment_status() == 0) {
                    attachmentImgBean.setAttachmentId(0);
                }else{
                    attachmentImgBean.setAttachmentId(bean.getId());
                }
                attas.add(attachmentImgBean);
            }
            commitParams.put("attachment_list", JsonUtil.toJson(attas));
            savePhaseParams.put("attachment_list", JsonUtil.toJson(attas));
        }else{
            commitParams.remove("attachment_list");
            savePhaseParams.remove("attachment_list");
        }
        return true;
    }

    /**
     * Ignores null arguments and empty values. This keeps empty strings out of originalData, and
     * isFormChanged treats a missing entry as "".
     */
    private void putIfNotEmpty(String key, String value, Map map) {
        if(key == null || value == null || map == null)
            return;
        if(!TextUtils.isEmpty(value))
            map.put(key, value);
    }

    /**
     * The date picker is built once and then reused. Its range is fixed at build time: from two
     * years back (1000 × 60 × 60 × 24 × 365 × 2 = 63,072,000,000 ms, computed as long because of
     * 1000L) to that moment. Later opens keep that upper bound.
     */
    private TimePickerDialog datePicker;
    private void showDatePicker(long minms) {
        if (null != datePicker) {
            return;
        }
        datePicker = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .setCyclic(false)
                .set12TimeFormat(false)
                .setMinMillseconds(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 365 * 2)
                .setMaxMillseconds(System.currentTimeMillis())
                .build();
    }

    /**
     * This selects which field onDateSet fills. Only 0, the sign date, is set or handled.
     */
    int pickerType;
    private void initSignTimePicker() {
        signTimeInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignIntermediaryAgreementActivity.class);
                pickerType = 0;
                showDatePicker(System.currentTimeMillis());
                datePicker.show(SignIntermediaryAgreementActivity.this.getSupportFragmentManager(), "month_day_hour");
            }
        });
    }

    /**
     * The chosen day is shown as yyyy-MM-dd, while both request maps store the raw milliseconds as
     * a string.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        String text = DateUtil.format(millseconds, "yyyy-MM-dd");

        if (pickerType == 0) {
            this.signTimeInput.setText(text);
            commitParams.put("complete_date", String.valueOf(millseconds));
            savePhaseParams.put("complete_date", String.valueOf(millseconds));
        }

    }

    /**
     * Copies the loaded detail into the screen. The memo is shown only for phase status 4 with a
     * non-empty memo. Each form key is looked up by name, and a missing key leaves its input and
     * formData entry unchanged. is_loan is applied before loan_amount, so a loaded amount is still
     * written after the switch was turned off. tax_payment only sets taxPayment, for
     * setupTaxPaymentPicker. Saved resources become PubImageBeans and are added to the grid in
     * audit mode.
     */
    private void fillPhaseDetail(){
        if (phaseDetail.getmPhaseStatus()==4 && !TextUtils.isEmpty(phaseDetail.getmMemo())){
            memoLayout.setVisibility(View.VISIBLE);
            memoView.setText(phaseDetail.getmMemo());
        }else {
            memoLayout.setVisibility(View.GONE);
        }


        // A zero date means none is saved, so the sign date and both complete_date entries stay
        // unset.
        if (phaseDetail.getmCompleteDate() != 0) {
            signTimeInput.setText(DateUtil.format(phaseDetail.getmCompleteDate(),"yyyy-MM-dd"));
            commitParams.put("complete_date", String.valueOf(phaseDetail.getmCompleteDate()));
            savePhaseParams.put("complete_date", String.valueOf(phaseDetail.getmCompleteDate()));
        }

        DealCasePhaseDetailBean.FormDataBean formDataBean = findFormData(phaseDetail.getmFormDataList(), "actual_transaction_price");
        if(formDataBean != null){
            transactionPriceInput.setText(formDataBean.getmValue());
            formData.put("actual_transaction_price", formDataBean.getmValue());
        }

        formDataBean = findFormData(phaseDetail.getmFormDataList(), "agreed_transaction_price");
        if(formDataBean != null){
            signedPriceInput.setText(formDataBean.getmValue());
            formData.put("agreed_transaction_price", formDataBean.getmValue());
        }

        formDataBean = findFormData(phaseDetail.getmFormDataList(), "deposit_amount");
        if(formDataBean != null){
            depositInput.setText(formDataBean.getmValue());
            formData.put("deposit_amount", formDataBean.getmValue());
        }

        formDataBean = findFormData(phaseDetail.getmFormDataList(), "is_loan");
        if(formDataBean != null){
            if("1".equals(formDataBean.getmValue())) {
                loanSwitchLayout.getSwitchView().setOn(true);
                formData.put("is_loan", "1");
                loanInput.setVisibility(View.VISIBLE);
            }else{
                loanSwitchLayout.getSwitchView().setOn(false);
                formData.put("is_loan", "0");
                loanInput.setText("");
                loanInput.setVisibility(View.GONE);
            }
        }
        formDataBean = findFormData(phaseDetail.getmFormDataList(), "loan_amount");
        if(formDataBean != null){
            loanInput.setText(formDataBean.getmValue());
            formData.put("loan_amount", formDataBean.getmValue());
        }

        formDataBean = findFormData(phaseDetail.getmFormDataList(), "estimate_transfer_time");
        if(formDataBean != null){
            // A null value is shown as "" in the input but is still stored as null in formData.
            transferTimeInput.setText(formDataBean.getmValue() == null? "":formDataBean.getmValue());
            formData.put("estimate_transfer_time", formDataBean.getmValue());
        }

        formDataBean = findFormData(phaseDetail.getmFormDataList(), "estimate_house_time");
        if(formDataBean != null){
            deliverTimeInput.setText(formDataBean.getmValue() == null? "":formDataBean.getmValue());
            formData.put("estimate_house_time", formDataBean.getmValue());
        }

        formDataBean = findFormData(phaseDetail.getmFormDataList(), "tax_payment");
        if(formDataBean != null){
            taxPayment = formDataBean.getmValue() == null ? "" : formDataBean.getmValue();
        }

        formDataBean = findFormData(phaseDetail.getmFormDataList(), "is_property");
        if(formDataBean != null){
            if("1".equals(formDataBean.getmValue())) {
                propertyInvestigationSwitchLayout.getSwitchView().setOn(true);
                formData.put("is_property", "1");
            }else{
                propertyInvestigationSwitchLayout.getSwitchView().setOn(false);
                formData.put("is_property", "0");
            }
        }

        if(phaseDetail != null && phaseDetail.getmResourceDataList().size() > 0){
            ArrayList<PubImageBean> picList = new ArrayList<>();
            for (int i = 0; i < phaseDetail.getmResourceDataList().size(); i++){
                PubImageBean bean = new PubImageBean();
                // Both the id and img_type take the attachment id, and pic_type takes the
                // attachment type. isAttachmentsChanged later compares against pic_type.
                bean.setId(phaseDetail.getmResourceDataList().get(i).getmAttachmentId());
                bean.setImg_key(phaseDetail.getmResourceDataList().get(i).getmKey());
                bean.setImg_ext(phaseDetail.getmResourceDataList().get(i).getmExt());
                bean.setType_name(phaseDetail.getmResourceDataList().get(i).getmAttachmentTypeName());
                bean.setImg_type(phaseDetail.getmResourceDataList().get(i).getmAttachmentId());
                bean.setPic_type(phaseDetail.getmResourceDataList().get(i).getmAttachmentType());
                bean.setOrigin_img_url(phaseDetail.getmResourceDataList().get(i).getmOriginImgUrl());
                bean.setThumbnail_img_url(phaseDetail.getmResourceDataList().get(i).getmThumbnailImgUrl());
                bean.setMemo(phaseDetail.getmResourceDataList().get(i).getmMemo());
                bean.setAttachment_type_name(phaseDetail.getmResourceDataList().get(i).getmAttachmentTypeName());
                bean.setAttachment_status(phaseDetail.getmResourceDataList().get(i).getmAttachmentStatus());
                bean.setAttachment_status_name(phaseDetail.getmResourceDataList().get(i).getmAttachmentStatusName());
                picList.add(bean);
            }
            attachmentView.setAudit(true);
            attachmentView.addItems(picList);
        }

    }
    /**
     * Returns the first entry whose key matches, or null when none does. It expects a non-null
     * list.
     */
    private DealCasePhaseDetailBean.FormDataBean findFormData(ArrayList<DealCasePhaseDetailBean.FormDataBean>
                                                                      formDataBeans, String key){
        for(DealCasePhaseDetailBean.FormDataBean bean : formDataBeans){
            if(key.equals(bean.getmKey())){
                return bean;
            }
        }
        return null;
    }

    /**
     * If nothing differs from the baseline the screen closes, and otherwise the save-or-discard
     * dialog opens.
     */
    void handleBackPressed() {
        if (!hasUnsavedChanges()) {
            finish();
        } else {
            showLandscapeWarning();
        }
    }

    /**
     * The hardware back key uses the same check as the title back button. Returning true consumes
     * the event either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!hasUnsavedChanges()) {
                SignIntermediaryAgreementActivity.this.finish();
            } else {
                showLandscapeWarning();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * A difference in either the form fields or the attachments counts as unsaved.
     */
    private boolean hasUnsavedChanges() {
        if (isFormChanged()) {
            return true;
        }
        if (isAttachmentsChanged()) {
            return true;
        }
        return false;
    }

    /**
     * Reports no change until a baseline exists. Each input's current text is then compared with
     * its baseline entry, with a missing entry read as "". Switches are compared as "1" or "0".
     * For example, a baseline is_loan of "0" with the switch now on gives "1", which differs and
     * reports a change.
     */
    private boolean isFormChanged() {
        if(originalData == null || originalData.size() == 0) {
            return false;
        }
        boolean changed = false;
        // This compares the shown date with the baseline, both as yyyy-MM-dd. The result is then
        // folded into changed together with the checks that follow.
        changed = !(originalData.get("complete_date") == null?"":originalData.get("complete_date")).equals(signTimeInput.getText() == null ? "" : signTimeInput.getText());

        // Tax is compared using the picker's shown text, and the free-text field is not compared.
        if(
            !transactionPriceInput.getInputText().equals(originalData.get("actual_transaction_price") == null?"":originalData.get("actual_transaction_price")) ||
            !signedPriceInput.getInputText().equals(originalData.get("agreed_transaction_price") == null?"":originalData.get("agreed_transaction_price")) ||
            !transferTimeInput.getInputText().equals(originalData.get("estimate_transfer_time") == null?"":originalData.get("estimate_transfer_time")) ||
            !depositInput.getInputText().equals(originalData.get("deposit_amount") == null?"":originalData.get("deposit_amount")) ||
            !(loanSwitchLayout.getSwitchView().isOn()?"1":"0").equals(originalData.get("is_loan") == null?"":originalData.get("is_loan")) ||
            !loanInput.getInputText().equals(originalData.get("loan_amount") == null?"":originalData.get("loan_amount")) ||
            !taxPaymentInput.getText().equals(originalData.get("tax_payment") == null?"":originalData.get("tax_payment")) ||
            !deliverTimeInput.getInputText().equals(originalData.get("estimate_house_time") == null?"":originalData.get("estimate_house_time")) ||
            !(propertyInvestigationSwitchLayout.getSwitchView().isOn()?"1":"0").equals(originalData.get("is_property") == null?"":originalData.get("is_property"))) {
            changed = true;
        }

        return changed;
    }

    /**
     * Rebuilds the baseline after a successful save from the shown sign date and every non-empty
     * formData value. It then refetches the attachment baseline from the server.
     */
    private void resetOriginalData(){
        originalData.clear();
        putIfNotEmpty("complete_date", signTimeInput.getText(), originalData);
        for(String key : formData.keySet()){
            putIfNotEmpty(key, formData.get(key), originalData);
        }
        reloadResources();
    }

    /**
     * Stores the date in the same yyyy-MM-dd form that signTimeInput shows, so isFormChanged
     * compares like with like. Empty form values are left out.
     */
    private void snapshotOriginalData(){
        if(phaseDetail.getmCompleteDate() > 0){
            originalData.put("complete_date", DateUtil.format(phaseDetail.getmCompleteDate(), "yyyy-MM-dd")) ;
        }
        if(phaseDetail.getmFormDataList() != null) {
            for (int i = 0; i < phaseDetail.getmFormDataList().size(); i++) {
                putIfNotEmpty(phaseDetail.getmFormDataList().get(i).getmKey(), phaseDetail.getmFormDataList().get(i).getmValue(), originalData);
            }
        }
    }

    /**
     * Clears the attachment baseline right away and refills it only when a second detail fetch
     * succeeds. Until then, or after a failure, the baseline list is empty. A success also
     * replaces phaseDetail.
     */
    private void reloadResources(){
        originalResources.clear();
        app.getHaofangtuoApi().getPhaseDetail(
            orderId,
            stageId,
            phaseId,
            new HttpCallback<DealCasePhaseDetailBean>() {
                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                }

                @Override
                public void onSuccess(int code, String msg, DealCasePhaseDetailBean bean, HttpResult response) {
                    if(bean == null) {
                        return;
                    }
                    phaseDetail = bean;
                    originalResources = phaseDetail.getmResourceDataList();
                }
        });
    }

    /**
     * Reports a change when exactly one side is null or the counts differ. Otherwise each current
     * image must match some baseline resource by key and type. For example, with two originals
     * where one has been swapped for a new upload, the counts are both 2, but the new key finds no
     * match, so a change is reported.
     */
    private boolean isAttachmentsChanged() {
        ArrayList<PubImageBean> validAttachmentList = getValidImages(attachmentView);
        boolean changed = false;
        if(validAttachmentList == null && originalResources != null || validAttachmentList != null && originalResources == null) {
            changed = true;
        }else if(validAttachmentList != null && originalResources != null && originalResources.size() != validAttachmentList.size()) {
            changed = true;
        }else{
            for(PubImageBean bean : validAttachmentList) {
                boolean found = false;
                for(int i = 0; i < originalResources.size(); i++) {
                    if(bean.getImg_key().equals(originalResources.get(i).getmKey()) && bean.getPic_type() == originalResources.get(i).getmAttachmentType()) {
                        found = true;
                        break;
                    }
                }
                if(!found) {
                    changed = true;
                    break;
                }
            }
        }
        return changed;
    }

    /**
     * The 不保存 button discards and closes. The 保存 button sets finishAfterSave so that a successful
     * savePhase closes the screen.
     */
    public void showLandscapeWarning(){
        showDialogCancelableDefault("是否保存当前填写的内容?", "", "不保存", "保存",
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignIntermediaryAgreementActivity.class);
                    // not save
                    hideConfirmDialog();
                    finish();
                }
            },
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignIntermediaryAgreementActivity.class);
                    // save
                    hideConfirmDialog();
                    finishAfterSave = true;
                    savePhase();
                }
        });
    }

    /**
     * Checks the four amount inputs in order: signed price, actual price, deposit, loan. A value
     * starting with "." stops at the first such field with an alert and returns false. A value
     * ending with "." is trimmed, for example "12." becomes "12", and the trimmed text is written
     * back to formData. Empty values pass.
     */
    boolean openCamera(){
        String signedPrice = signedPriceInput.getInputText();
        if(!TextUtils.isEmpty(signedPrice) && signedPrice.startsWith(".")){
            showAlert("请填写正确的约定网签总价");
            return false;
        }else if(!TextUtils.isEmpty(signedPrice) && signedPrice.endsWith(".")){
            signedPriceInput.setText(signedPrice.substring(0, signedPrice.length() - 1));
            formData.put("agreed_transaction_price", signedPriceInput.getInputText());
        }

        String actualPrice = transactionPriceInput.getInputText();
        if(!TextUtils.isEmpty(actualPrice) && actualPrice.startsWith(".")){
            showAlert("请填写正确的实际成交总价");
            return false;
        }else if(!TextUtils.isEmpty(actualPrice) && actualPrice.endsWith(".")){
            transactionPriceInput.setText(actualPrice.substring(0, actualPrice.length() - 1));
            formData.put("actual_transaction_price", transactionPriceInput.getInputText());
        }

        String depositAmount = depositInput.getInputText();
        if(!TextUtils.isEmpty(depositAmount) && depositAmount.startsWith(".")){
            showAlert("请填写正确的定金金额");
            return false;
        }else if(!TextUtils.isEmpty(depositAmount) && depositAmount.endsWith(".")){
            depositInput.setText(depositAmount.substring(0, depositAmount.length() - 1));
            formData.put("deposit_amount", depositInput.getInputText());
        }

        String loanAmount = loanInput.getInputText();
        if(!TextUtils.isEmpty(loanAmount) && loanAmount.startsWith(".")){
            showAlert("请填写正确的贷款金额");
            return false;
        }else if(!TextUtils.isEmpty(loanAmount) && loanAmount.endsWith(".")){
            loanInput.setText(loanAmount.substring(0, loanAmount.length() - 1));
            formData.put("loan_amount", loanInput.getInputText());
        }
        return true;
    }

    // Wrapped by the generated SignIntermediaryAgreementActivity_ (background / main thread); nothing to do here.
    void onFileReady(File file) { }
    void setLoading(boolean show) { }
    void onResumeData() { }
}
