/*
 * Shows and edits one deal-case phase, chosen by phaseType, for a second-hand house order.
 * onCreate configures the views for that type through the static lookup tables, then loads the
 * phase detail and fills in the date, images and form fields. Each value loaded or saved is also
 * kept in a saved* field, which hasUnsavedChanges compares against to decide whether back needs a
 * save prompt. The title-bar save (savePhase3) sends the form without validation. The confirm
 * button (submitPhase) validates first and then commits. Both requests build the same parameter
 * map from buildFormData and buildAttachmentList, and both post a "deal_case_main_refresh" event
 * when they succeed.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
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
import com.fenralia.haofangtuo.api.secondhandhouse.DealCasePhaseDetailBean.FormDataBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCasePhaseDetailBean.ResourceDataBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondCatBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SignReservationbean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.haofangtuo.widget.PaSwitchLayout;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.Type;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import java.io.File;

@Route(path = "/view/esfTransactionDeliverVC")
@Instrumented
public class MortgageAndWarrantActivity extends BasePublicUploadImageActivity implements View.OnClickListener,OnDateSetListener {

    @Autowired(name="_orderID") String orderId;
    @Autowired(name="_stageID") int stageId;
    @Autowired(name="_phaseID") int phaseId;
    @Autowired(name="_type") int phaseType;

    /**
     * Lookup tables keyed by phaseType. Every type that reaches getTitleText needs an entry in
     * phaseNameResIds, or the unboxing of a missing value throws.
     */
    private static final HashMap<Integer, Integer> phaseNameResIds = new HashMap<>();
    /**
     * Label for the completion-date picker and its "please select" hints, keyed by phaseType. It
     * has an entry for every type in phaseNameResIds; the other maps do not, and get() returns
     * null for types they lack.
     */
    private static final HashMap<Integer, String> phaseDateLabels = new HashMap<>();
    /**
     * Upload-title tips, shown only for a subset of types (7 and 9 to 16); other types get null.
     */
    private static final HashMap<Integer, String> phaseTips = new HashMap<>();
    /**
     * Help text shown from the upload title's question-mark button; only types 7, 9 and 13 to 16
     * have an entry.
     */
    private static final HashMap<Integer, String> phaseHelpTexts = new HashMap<>();

    static {
        phaseNameResIds.put(7, R.string.deal_case_node_mortgage_registration);
        phaseNameResIds.put(8, R.string.deal_case_node_loan_release);
        phaseNameResIds.put(9, R.string.deal_case_node_check_price);
        phaseNameResIds.put(10, R.string.deal_case_node_tax_auditing);
        phaseNameResIds.put(11, R.string.deal_case_node_query_house);
        phaseNameResIds.put(12, R.string.deal_case_node_tax_results_received);
        phaseNameResIds.put(13, R.string.deal_case_node_rate_payment);
        phaseNameResIds.put(14, R.string.deal_case_node_transfer_ownership);
        phaseNameResIds.put(15, R.string.deal_case_node_new_house_property);
        phaseNameResIds.put(16, R.string.deal_case_node_house_delivery);
        phaseNameResIds.put(28, R.string.deal_case_node_get_mortgage);
        phaseNameResIds.put(21, R.string.deal_case_node_apply_for_early_repayment);
        phaseNameResIds.put(22, R.string.deal_case_node_repay_and_settle_down);
        phaseNameResIds.put(23, R.string.deal_case_node_clear_out_the_voucher);
        phaseNameResIds.put(24, R.string.deal_case_node_cancellation_of_mortgage);
        phaseNameResIds.put(29, R.string.deal_case_node_apply_qualification_examination);     // 申请资格审查
        phaseNameResIds.put(30, R.string.deal_case_node_purchase_eligibility_verification);   // 购房资格核验
        phaseNameResIds.put(31, R.string.deal_case_node_apply_for_listing_verification);      // 申请挂牌核验
        phaseNameResIds.put(32, R.string.deal_case_node_inventory_verification);              // 库存核验
        phaseNameResIds.put(33, R.string.deal_case_node_online_pretrial_tax);
        phaseNameResIds.put(34, R.string.deal_case_node_online_booking);




        phaseDateLabels.put(7, "抵押登记日期");
        phaseDateLabels.put(8, "放贷款日期");
        phaseDateLabels.put(9, "核价日期");
        phaseDateLabels.put(10, "审税日期");
        phaseDateLabels.put(11, "查名下住房日期");
        phaseDateLabels.put(12, "审税结果领取日期");
        phaseDateLabels.put(13, "税结清日期");
        phaseDateLabels.put(14, "过户日期");
        phaseDateLabels.put(15, "出新产证日期");
        phaseDateLabels.put(16, "交房日期");
        phaseDateLabels.put(28, "领抵押证日期");
        phaseDateLabels.put(21, "申请提还日期");
        phaseDateLabels.put(22, "还款结清日期");
        phaseDateLabels.put(23, "出结清凭证日期");
        phaseDateLabels.put(24, "注销抵押日期");
        phaseDateLabels.put(29, "申请日期");
        phaseDateLabels.put(30, "完成日期");
        phaseDateLabels.put(31, "申请日期");
        phaseDateLabels.put(32, "完成日期");
        phaseDateLabels.put(33, "预约日期");
        phaseDateLabels.put(34, "预约日期");



        phaseTips.put(7, "（收件收据、借款合同、抵押登记申请表）");
        phaseTips.put(9, "（核价单）");
        phaseTips.put(10, "（原有住房信息查询申请表）");
        phaseTips.put(11, "（房屋状况查询结果）");
        phaseTips.put(12, "（审税查询结果，房产税认定通知书）");
        phaseTips.put(13, "（房款发票、税单、契税完税凭证）");
        phaseTips.put(14, "（收件收据）");
        phaseTips.put(15, "（产证）");
        phaseTips.put(16, "（房屋交接书）");

        phaseHelpTexts.put(7, "借款合同（含客户页、房屋地址页、贷款金额、年限、利率页、签字页）");
        phaseHelpTexts.put(9, "价格不低于网签总价");
        phaseHelpTexts.put(13, "客户及房屋信息正确");
        phaseHelpTexts.put(14, "客户及房屋信息正确");
        phaseHelpTexts.put(15, "产权人及房屋信息正确");
        phaseHelpTexts.put(16, "主体一致签字完整");
    }

    CompseSquaredUpView uploadView;
    TextView rejectReasonView;
    PaSelectInputView actionTimeSelect;
    PaSwitchLayout restrictionSwitch;
    PaBasicInputView auditPriceInput;
    PaSelectInputView hukouTimeSelect;

    // 领抵押证节点专有字段
    private PaBasicInputView businessLoanInput;
    private PaBasicInputView publicFundInput;
    private PaBasicInputView mortgagerNameInput;
    private PaBasicInputView mortgageYearInput;

    private TimePickerDialog actionTimePicker;
    private TimePickerDialog hukouTimePicker;
    private DealCasePhaseDetailBean phaseDetail;
    /**
     * Index into uploadView's image list that onActivityResult updates with the chosen category.
     */
    private int selectedImageIndex;
    private int pickerTarget; // 0=户口时间, 1=操作时间
    private long completeDateMillis; // 表单中的完成日期时间戳
    /**
     * Restriction switch state as last loaded or saved; hasUnsavedChanges compares the switch
     * against it.
     */
    private boolean savedRestricted;

    /**
     * The saved* fields and departureDate hold the baseline values that hasUnsavedChanges compares
     * against. They are filled from the loaded detail and refreshed by rememberCurrentInputs after
     * a save that keeps the screen open.
     */
    private long savedCompleteDate = 0;
    private String departureDate = "";
    private String savedAuditPrice = "";
    /**
     * Maps origin URL concatenated with attachment type name to thumbnail URL for every image
     * known to be saved. An image whose key is missing counts as an unsaved change.
     */
    private HashMap<String, String> imageThumbnailMap = new HashMap<>();

    // 抵押字段缓存
    private String savedBusinessLoan = "";
    private String savedPublicFund = "";
    private String savedMortgagerName = "";
    private String savedMortgageYear = "";

    /**
     * Must run before updateViewsForPhase and showPhaseDetail, which use these fields without null
     * checks. Title-bar views come from the base class and are only wired if present.
     */
    private void bindViews() {
        uploadView = (CompseSquaredUpView) findViewById(R.id.mortgage_upload_the_output);
        rejectReasonView = (TextView) findViewById(R.id.mortgage_reject_reason);
        actionTimeSelect = (PaSelectInputView) findViewById(R.id.mortgage_action_time_select);
        restrictionSwitch = (PaSwitchLayout) findViewById(R.id.mortgage_purchase_restriction_switch);
        auditPriceInput = (PaBasicInputView) findViewById(R.id.mortgage_audit_price);
        hukouTimeSelect = (PaSelectInputView) findViewById(R.id.mortgage_hukou_time_select);

        businessLoanInput = (PaBasicInputView) findViewById(R.id.pbiv_business_loan_price);
        publicFundInput = (PaBasicInputView) findViewById(R.id.pbiv_common_reserve_funds_price);
        mortgagerNameInput = (PaBasicInputView) findViewById(R.id.pbiv_mortgage_person_price);
        mortgageYearInput = (PaBasicInputView) findViewById(R.id.pbiv_age_limit);
        if(titleBackTv!=null){
            titleBackTv.setOnClickListener(this);
        }
        if(rightTv!=null){
            rightTv.setOnClickListener(this);
        }
        if(actionTimeSelect!=null){
            actionTimeSelect.setOnClickListener(this);
        }
        if(hukouTimeSelect!=null){
            hukouTimeSelect.setOnClickListener(this);
        }
        findViewById(R.id.mortgage_confirm_btn).setOnClickListener(this);
        initSquaredUpViews();
    }
    /**
     * Replaces the upload grid's images with the list carried by a posted SignReservationbean. It
     * only receives events while registered, between onCreate and onDestroy.
     */
    @Subscribe
    public void onEvent(SignReservationbean signReservationbean) {
        uploadView.setImageList(signReservationbean.getImageList());
        uploadView.notifyDataSetChanged();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before the phase-specific layout is applied, and the detail request runs
        // last so the returned data lands in views that are already configured.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        bindViews();
        rightTv.setText("保存");
        updateViewsForPhase();
        requestPhaseDetail();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();
        // Page parameters are recorded only when present: a non-empty orderId and positive stage
        // and phase ids.
        if (!TextUtils.isEmpty(orderId))    StatisHelper.recordPageParameter("order_id", orderId);
        if (stageId > 0)    StatisHelper.recordPageParameter("stage_id", String.valueOf(stageId));
        if (phaseId > 0)    StatisHelper.recordPageParameter("phase_id", String.valueOf(phaseId));
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * A non-null bean is stored in phaseDetail and rendered. A null bean or a failure shows the
     * server message. The loading indicator is dismissed in onFinal on either path.
     */
    private void requestPhaseDetail() {
        showDefaultLoading();
        app.getHaofangtuoApi().getPhaseDetail(orderId, stageId, phaseId,
                new HttpCallback<DealCasePhaseDetailBean>() {
                    @Override
                    public void onSuccess(int code, String msg, DealCasePhaseDetailBean bean, HttpResult oriResult) {
                        if (bean != null) {
                            phaseDetail = bean;
                            showPhaseDetail();
                        } else {
                            showAlert(msg);
                        }
                    }
                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showAlert(msg);
                    }
                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Applies the per-type layout. Type 28 swaps the upload grid for the four mortgage inputs and
     * uses a "请选择" hint. Other types use "选择" and show their upload tip. The later checks then
     * show type-specific inputs or hide the grid: for example, type 9 shows the audit price input,
     * which is limited to 4 decimals. The grid ends up hidden for types 8, 21, 22, 28, 29 and 31.
     */
    private void updateViewsForPhase() {
        if (phaseType == 28) {
            actionTimeSelect.setLabel(phaseDateLabels.get(phaseType));
            actionTimeSelect.setHintText("请选择" + phaseDateLabels.get(phaseType));
            uploadView.setVisibility(View.GONE);
            businessLoanInput.setVisibility(View.VISIBLE);
            publicFundInput.setVisibility(View.VISIBLE);
            mortgagerNameInput.setVisibility(View.VISIBLE);
            mortgageYearInput.setVisibility(View.VISIBLE);
        } else {
            actionTimeSelect.setLabel(phaseDateLabels.get(phaseType));
            actionTimeSelect.setHintText("选择" + phaseDateLabels.get(phaseType));
            uploadView.setTitleTips(phaseTips.get(phaseType));
        }
        if (phaseType == 8) {
            uploadView.setVisibility(View.GONE);
        }
        if (phaseType == 9) {
            auditPriceInput.setVisibility(View.VISIBLE);
            DigitalUtil.format_et_4Decimals(auditPriceInput.getEdtInput());
        }
        if (phaseType == 11) {
            restrictionSwitch.setVisibility(View.VISIBLE);
        }
        if (phaseType == 16) {
            hukouTimeSelect.setVisibility(View.VISIBLE);
            hukouTimeSelect.setLabel("户口迁出日期");
        }
        // 这些节点不显示上传产出物
        if (phaseType == 22 || phaseType == 21 || phaseType == 29 || phaseType == 31) {
            uploadView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getTitleText() {
        // For example, phaseType 13 resolves to deal_case_node_rate_payment.
        return getString(phaseNameResIds.get(phaseType));
    }

   /**
    * When the phase status is 4, the status name and memo are shown as "name: memo". Any other
    * status hides that view.
    */
   private void showPhaseDetail() {
        if (phaseDetail.getmPhaseStatus() == 4) {
            rejectReasonView.setVisibility(View.VISIBLE);
            rejectReasonView.setText(phaseDetail.getmPhaseStatusName() + ": " + phaseDetail.getmMemo());
        } else {
            rejectReasonView.setVisibility(View.GONE);
        }

        ArrayList<FormDataBean> formDataBeanArrayList = phaseDetail.getmFormDataList();
        ArrayList<ResourceDataBean> resourceDataBeanArrayList = phaseDetail.getmResourceDataList();

        // 日期回显
        if (phaseDetail.getmCompleteDate() > 0) {
            String dateText = DateUtil.formatDate(phaseDetail.getmCompleteDate(), "yyyy-MM-dd");
            // The tag holds the boxed millisecond value. savePhase3, submitPhase and
            // hasUnsavedChanges all read it back with a (long) cast, and its presence is what
            // marks a date as chosen.
            actionTimeSelect.setTag(phaseDetail.getmCompleteDate());
            actionTimeSelect.setText(dateText);
            savedCompleteDate = phaseDetail.getmCompleteDate();
        }

        // 图片回显
        if ((resourceDataBeanArrayList != null) && (resourceDataBeanArrayList.size() > 0)) {
            ArrayList<PubImageBean> list = new ArrayList<>();
            for (ResourceDataBean bean : resourceDataBeanArrayList) {
                PubImageBean imageBean = new PubImageBean();
                imageBean.setImg_key(bean.getmKey());
                imageBean.setImg_ext(bean.getmExt());
                imageBean.setOrigin_img_url(bean.getmOriginImgUrl());
                imageBean.setThumbnail_img_url(bean.getmThumbnailImgUrl());
                imageBean.setId(bean.getmAttachmentId());
                imageBean.setImg_type(bean.getmAttachmentId());
                imageBean.setPic_type(bean.getmAttachmentType());
                imageBean.setType_name(bean.getmAttachmentTypeName());
                imageBean.setMemo(bean.getmMemo());
                imageBean.setAttachment_type_name(bean.getmAttachmentTypeName());
                imageBean.setAttachment_status(bean.getmAttachmentStatus());
                imageBean.setAttachment_status_name(bean.getmAttachmentStatusName());
                list.add(imageBean);
                // Records each loaded image under the same origin-URL-plus-type-name key that
                // hasUnsavedChanges looks up, so images that are already saved do not count as
                // changes.
                imageThumbnailMap.put(bean.getmOriginImgUrl() + bean.getmAttachmentTypeName(), bean.getmThumbnailImgUrl());
            }
            // The audit flag is set before the loaded images are added.
            uploadView.setAudit(true);
            uploadView.addItems(list);
        }

         // 字段回显
        removeIncompleteImages(formDataBeanArrayList);
    }

    /**
     * Despite its name, copies each known form_data key into its input and into the matching
     * saved* baseline. Unknown keys are ignored. The list is iterated directly, so it must not be
     * null.
     */
    private void removeIncompleteImages(ArrayList<FormDataBean> arrayList) {
        for (FormDataBean bean : arrayList) {
            if ("audit_price".equals(bean.getmKey())) {
                auditPriceInput.setText(bean.getmValue());
                savedAuditPrice = bean.getmValue();
            } else if ("is_restricted".equals(bean.getmKey())) {
                if (!TextUtils.isEmpty(bean.getmValue())) {
                    // Boolean.valueOf ignores case, so "TRUE" also turns the switch on. Any other
                    // non-empty text turns it off. An empty value leaves both the switch and
                    // savedRestricted unchanged.
                    savedRestricted = "1".equals(bean.getmValue()) || Boolean.valueOf(bean.getmValue());
                    restrictionSwitch.getSwitchView().setOn(savedRestricted);
                }
            } else if ("departure_date".equals(bean.getmKey())) {
                // Dots become dashes so the stored text matches the picker's yyyy-MM-dd format and
                // compares equal in hasUnsavedChanges.
                String formatted_date = bean.getmValue().replace(".", "-");
                hukouTimeSelect.setText(formatted_date);
                departureDate = formatted_date;
            } else if ("complete_date".equals(bean.getmKey())) {
                if (!TextUtils.isEmpty(bean.getmValue())) {
                    // The value must parse as a long of epoch milliseconds. It only sets the field
                    // and the text; the tag that submitPhase checks is left untouched.
                    completeDateMillis = Long.valueOf(bean.getmValue());
                    String formatted_date = DateUtil.formatDate(completeDateMillis, "yyyy-MM-dd");
                    actionTimeSelect.setText(formatted_date);
                    departureDate = formatted_date;
                }
            // 抵押字段回显
            } else if ("mortgage_business_loan".equals(bean.getmKey())) {
                savedBusinessLoan = bean.getmValue();
                businessLoanInput.setText(bean.getmValue());
            } else if ("mortgage_public_loan".equals(bean.getmKey())) {
                savedPublicFund = bean.getmValue();
                publicFundInput.setText(bean.getmValue());
            } else if ("mortgager_name".equals(bean.getmKey())) {
                savedMortgagerName = bean.getmValue();
                mortgagerNameInput.setText(bean.getmValue());
            } else if ("mortgage_year".equals(bean.getmKey())) {
                savedMortgageYear = bean.getmValue();
                mortgageYearInput.setText(bean.getmValue());
            }
        }
    }

   /**
    * Maps the phase type to the stage_type sent with save and commit. For example, 13 gives 50, 28
    * gives 40 and 21 gives 80. Any unlisted type sends 0.
    */
   private int getStageType() {
   switch (phaseType) {
     case 28: return 40;
     case 9: return 50;
     case 10: return 50;
     case 11: return 50;
     case 12: return 50;
     case 13: return 50;
     case 14: return 50;
     case 15: return 50;
     case 29: return 30; // 申请资格审查
     case 30: return 30; // 购房资格核验
     case 31: return 30; // 申请挂牌核验
     case 32: return 30; // 库存核验
     case 7: return 40;
     case 8: return 40;
     case 21: return 80;
     case 22: return 80;
     case 23: return 80;
     case 24: return 80;
     case 33: return 50;
     case 34: return 50;
     case 16: return 60;
     default:
       return 0;
   }
   }

    /**
     * Builds the form_data JSON object. Only the inputs for types 9, 11, 16 and 28 are included;
     * every other type sends an empty map.
     */
    private String buildFormData() {
        HashMap<String, String> map = new HashMap<>();
        if (phaseType == 9) {
            // Drops a single trailing dot, so "123." is sent as "123". Text without a trailing dot
            // is sent unchanged.
            if (auditPriceInput.getInputText().endsWith(".")) {
                map.put("audit_price", auditPriceInput.getInputText().substring(0, auditPriceInput.getInputText().length() - 1));
            } else {
                map.put("audit_price", auditPriceInput.getInputText());
            }
        } else if (phaseType == 11) {
          // is_restricted is sent as "1" or "0", and it is read back as true for "1" or "true".
          if(restrictionSwitch.getSwitchView().isOn() == true){
              map.put("is_restricted","1");
          }else {
              map.put("is_restricted","0");
          }
        } else if (phaseType == 16) {
          map.put("departure_date",hukouTimeSelect.getText());
        } else if (phaseType == 28) {
            map.put("complete_date", String.valueOf(completeDateMillis));
            map.put("mortgage_business_loan", businessLoanInput.getInputText());
            map.put("mortgage_public_loan", publicFundInput.getInputText());
            map.put("mortgager_name", mortgagerNameInput.getInputText());
            map.put("mortgage_year", mortgageYearInput.getInputText());
        }
        return JsonUtil.toJson(map);
    }

    /**
     * Converts the valid images into the attachment_list JSON array. No images yields an empty
     * array.
     */
    private String buildAttachmentList() {
        ArrayList<AttachmentImgBean> list = new ArrayList<>();
        ArrayList<PubImageBean> imageList = getValidImages(uploadView);
        if (imageList != null && !imageList.isEmpty()) {
            for (PubImageBean bean : imageList) {
                AttachmentImgBean attachmentImgBean = new AttachmentImgBean();
                attachmentImgBean.setAttachmentType(bean.getPic_type());
                attachmentImgBean.setKey(bean.getImg_key());
                attachmentImgBean.setExt(bean.getImg_ext());
                // Images whose attachment status is 0 are sent with attachment id 0 rather than
                // their own id.
                if (0 == bean.getAttachment_status()) {
                    attachmentImgBean.setAttachmentId(0);
                } else {
                    attachmentImgBean.setAttachmentId(bean.getId());
                }
                list.add(attachmentImgBean);
            }
        }
        return JsonUtil.toJson(list);
    }

    /**
     * Unlike submitPhase, this does no validation and includes complete_date only when a date tag
     * exists. When finish is true the screen closes on success; otherwise the baselines are
     * refreshed so the back prompt no longer fires for what was just saved.
     */
    private void savePhase3(final boolean finish) {
      HashMap<String, String> map = new HashMap<>();
      map.put("order_id", orderId);
      map.put("stage_type", String.valueOf(getStageType()));
      map.put("phase_type", String.valueOf(phaseType));
      map.put("phase_id", String.valueOf(phaseId));
      map.put("stage_id", String.valueOf(stageId));
      if (actionTimeSelect.getTag() != null) map.put("complete_date", String.valueOf(((long)actionTimeSelect.getTag())));

      String formData=buildFormData();
      map.put("form_data", formData);
        String attachmentList=buildAttachmentList();
        map.put("attachment_list", attachmentList);

        // The loading indicator is dismissed in onFinal whether the request succeeds or fails.
        showDefaultLoading();
        app.getHaofangtuoApi().savePhase(map, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel baseBean, HttpResult oriResult) {
                showAlert("保存成功");
                EventActionBean event = new EventActionBean("deal_case_main_refresh");
                EventBus.getDefault().post(event);
                if (finish) {
                    finish();
                } else {
                    rememberCurrentInputs();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * Copies the current inputs into the baselines for the active type, and adds every current
     * image's key to imageThumbnailMap. After this, hasUnsavedChanges returns false until
     * something changes again.
     */
    private void rememberCurrentInputs() {
        if (actionTimeSelect.getTag() != null) {
            savedCompleteDate = (long) actionTimeSelect.getTag();
        }
        if (phaseType == 9) {
            savedAuditPrice = auditPriceInput.getInputText();
        } else if (phaseType == 11) {
            savedRestricted = restrictionSwitch.getSwitchView().isOn();
        } else if (phaseType == 16) {
            departureDate = hukouTimeSelect.getText();
        } else if (phaseType == 28) {
            savedBusinessLoan = businessLoanInput.getInputText();
            savedPublicFund = publicFundInput.getInputText();
            savedMortgagerName = mortgagerNameInput.getInputText();
            savedMortgageYear = mortgageYearInput.getInputText();
        }
        ArrayList<PubImageBean> imageList = getValidImages(uploadView);
        if (imageList != null && !imageList.isEmpty()) {
            for (PubImageBean bean : imageList) {
                imageThumbnailMap.put(bean.getOrigin_img_url() + bean.getAttachment_type_name(), bean.getThumbnail_img_url());
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: date chosen, then audit price non-empty
     * and not starting with ".", then images for the types that require them, then the mortgage
     * fields for type 28. Only when all pass is commitPhase sent.
     */
    private void submitPhase() {
        if (actionTimeSelect.getTag() == null) {
            showAlert("请选择" + phaseDateLabels.get(phaseType));
        } else if (auditPriceInput.getVisibility() == View.VISIBLE && TextUtils.isEmpty(auditPriceInput.getInputText())) {
            showAlert("请填写1-10个数字的审核价");
        } else if (auditPriceInput.getVisibility() == View.VISIBLE && auditPriceInput.getInputText().startsWith(".")) {
            showAlert("请填写正确的审核价金额");
        } else {
            ArrayList<PubImageBean> imageList = getValidImages(uploadView);
            // An empty image list blocks only the types listed in isAttachmentRequiredPhase; other
            // types may commit without images.
            if ((imageList == null || imageList.isEmpty()) && isAttachmentRequiredPhase()) {
                showAlert("请选择上传产出物");
            // 领抵押证：必填性校验
            } else if (phaseType == 28 && !validateMortgageFields()) {
                // validateMortgageFields has already shown its own alert, so this only stops the
                // commit.
                return;
            } else {
              HashMap<String, String> map = new HashMap<>();
              map.put("order_id", orderId);
              map.put("stage_type", String.valueOf(getStageType()));
              map.put("phase_type", String.valueOf(phaseType));
              map.put("phase_id", String.valueOf(phaseId));
              map.put("stage_id", String.valueOf(stageId));
              // Safe to unbox here because the first check already returned when the tag was null.
              map.put("complete_date", String.valueOf((long)actionTimeSelect.getTag()));

              String formData=buildFormData();
              map.put("form_data", formData);
                String attachmentList=buildAttachmentList();
                map.put("attachment_list", attachmentList);
                showDefaultLoading();
                app.getHaofangtuoApi().commitPhase(map, new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(int code, String msg, BaseModel baseBean, HttpResult oriResult) {
                        showAlert("完成提交成功！");
                        EventActionBean event = new EventActionBean("deal_case_main_refresh");
                        EventBus.getDefault().post(event);
                        finish();
                    }
                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                        showAlert(msg);
                    }
                    @Override
                    public void onFinal() {
                        dismissLoading();
                    }
                });
            }
        }
    }
    // 这些节点提交时必须上传产出物
    private boolean isAttachmentRequiredPhase() {
        return phaseType == 23 || phaseType == 24 || phaseType == 30 ||
                phaseType == 32 || phaseType == 33 || phaseType == 34;
    }

    /**
     * Checks each mortgage input for emptiness in turn, alerting on the first empty one. The year
     * is parsed with Integer.valueOf, so it must be an integer string, and a value of 0 is
     * rejected.
     */
    private boolean validateMortgageFields() {
        if (TextUtils.isEmpty(actionTimeSelect.getText())) {
            showAlert("请选择领抵押证日期");
            return false;
        }
        if (TextUtils.isEmpty(businessLoanInput.getInputText())) {
            showAlert("请填写抵押商贷金额");
            return false;
        }
        if (TextUtils.isEmpty(publicFundInput.getInputText())) {
            showAlert("请填写抵押公积金金额");
            return false;
        }
        if (TextUtils.isEmpty(mortgagerNameInput.getInputText())) {
            showAlert("请填写抵押权人姓名");
            return false;
        }
        if (TextUtils.isEmpty(mortgageYearInput.getInputText())) {
            showAlert("请填写抵押年限");
            return false;
        }
        int	mortgageYear0 = Integer.valueOf(mortgageYearInput.getInputText()).intValue();
        if (mortgageYear0 == 0) {
            showAlert("抵押年限不能为0");
            return false;
        } else {
            return true;
        }
    }

/**
 * Returns true at the first difference from the baselines. The date tag is compared to
 * savedCompleteDate. The hukou, audit price and restriction inputs are compared only while
 * visible, and the mortgage inputs only for type 28. Finally, any valid image whose key is not in
 * imageThumbnailMap counts as a change. For example, loading a date of 1000 ms and then picking
 * 2000 ms returns true.
 */
private boolean hasUnsavedChanges() {
  if (actionTimeSelect.getTag() != null && (long) actionTimeSelect.getTag() != savedCompleteDate) {
    return true;
  }
  if (hukouTimeSelect.getVisibility() == View.VISIBLE && hukouTimeSelect.getText() != null &&
      !hukouTimeSelect.getText().equals(this.departureDate)) {
    return true;
  }
  if (auditPriceInput.getVisibility() == View.VISIBLE && auditPriceInput.getInputText() != null &&
      !auditPriceInput.getInputText().equals(this.savedAuditPrice)) {
    return true;
  }
  if (restrictionSwitch.getVisibility() == View.VISIBLE &&
      savedRestricted != restrictionSwitch.getSwitchView().isOn()) {
    return true;
  }
  if (phaseType == 28) {
    if (businessLoanInput.getInputText() != null &&
        !businessLoanInput.getInputText().equals(savedBusinessLoan)){
      return true;
    }
    if (publicFundInput.getInputText() != null &&
        !publicFundInput.getInputText().equals(savedPublicFund)) {
      return true;
    }
    if (mortgagerNameInput.getInputText() != null &&
        !mortgagerNameInput.getInputText().equals(savedMortgagerName))
      return true;
    if (mortgageYearInput.getInputText() != null &&
        !mortgageYearInput.getInputText().equals(savedMortgageYear)) {
      return true;
    }
  }
  ArrayList<PubImageBean> imageList = getValidImages(uploadView);
  if (imageList != null && !imageList.isEmpty()) {
    for (PubImageBean bean : imageList) {
      if (!imageThumbnailMap.containsKey(bean.getOrigin_img_url() + bean.getAttachment_type_name())) {
        return true;
      }
    }
  }
  return false;
}


    /**
     * The title-bar save keeps the screen open.
     */
    @Override
    public void onRightClick() {
        savePhase3(false);
    }

    /**
     * With changes pending, the dialog offers to save and close (savePhase3(true)) or discard and
     * close. With no changes, the screen closes at once.
     */
    @Override
    public void onBackClick() {
        if (hasUnsavedChanges()) {
            showDialogCancelableDefault("是否保存当前填写的内容", "", "保存", "不保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MortgageAndWarrantActivity.class);
                    savePhase3(true);
                    hideConfirmDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MortgageAndWarrantActivity.class);
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * The system back key follows the same save prompt as the title back button.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onClick(View v) {
    CrashTrail.getInstance().onClickEventEnter(v, this);
    switch (v.getId()) {
      case R.id.title_back_tv:
        onBackClick();
        break;
      case R.id.mortgage_confirm_btn:
        submitPhase();
        break;
      case R.id.mortgage_action_time_select:
        initActionTimePicker();
        // Both pickers share this activity as their callback, so pickerTarget is set before
        // showing to tell onDateSet which field to fill: 1 for the completion date, 0 for the
        // hukou date.
        pickerTarget = 1;
        actionTimePicker.show(getSupportFragmentManager(), "year_month_day");
        break;
      case R.id.mortgage_hukou_time_select:
        initHukouTimePicker();
        pickerTarget = 0;
        hukouTimePicker.show(getSupportFragmentManager(), "year_month_day");
        break;
      case R.id.right_tv:
        onRightClick();
        break;
    }
  }

  /**
   * The dialog is built once and reused. Its range runs from two years back (1000L*60*60*24*365*2
   * ms, i.e. 730 days, computed as long) up to the moment it is built.
   */
  private void initActionTimePicker() {
    if (actionTimePicker != null) {
      return;
    }
    actionTimePicker = new TimePickerDialog.Builder()
        .setType(Type.YEAR_MONTH_DAY).setCallBack(this).setCyclic(false).set12TimeFormat(false)
        .setMinMillseconds(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 365 * 2)
        .setMaxMillseconds(System.currentTimeMillis()).build();
  }

  /**
   * Built once, with a range of 3650 days on either side of the moment it is built.
   */
  private void initHukouTimePicker() {
    if (hukouTimePicker != null) {
      return;
    }
    hukouTimePicker = new TimePickerDialog.Builder()
        .setType(Type.YEAR_MONTH_DAY).setCallBack(this).setCyclic(false).set12TimeFormat(false)
        .setMinMillseconds(System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 365 * 10)
        .setMaxMillseconds(System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 365 * 10).build();
  }

  /**
   * For the completion date, this sets the text, the tag and completeDateMillis together, so both
   * save paths and the change check see the new value. The hukou date only updates its text, which
   * buildFormData and hasUnsavedChanges read directly.
   */
  @Override
  public void onDateSet(TimePickerDialog dialog, long millseconds) {
    String dateText = DateUtil.formatDate(millseconds, "yyyy-MM-dd");
    if (pickerTarget == 1) {
      actionTimeSelect.setText(dateText);
      actionTimeSelect.setTag(millseconds);
      completeDateMillis = millseconds;
    } else {
      hukouTimeSelect.setText(dateText);
    }
  }

    /**
     * Pairs with the register call in onCreate, so the activity stops receiving
     * SignReservationbean events once it is destroyed.
     */
    @Override
    protected void onDestroy() {
      super.onDestroy();
      EventBus.getDefault().unregister(this);

    }

    /**
     * On RESULT_OK for request 111, writes the chosen category id and description from the
     * "newadress" extra into the image at selectedImageIndex, then refreshes the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (resultCode == RESULT_OK && requestCode == 111) {
        SecondCatBean bean = (SecondCatBean) data.getParcelableExtra("newadress");
        uploadView.getImageList().get(selectedImageIndex).setPic_type(bean.getId());
        uploadView.getImageList().get(selectedImageIndex).setImg_type(bean.getId());
        uploadView.getImageList().get(selectedImageIndex).setType_name(bean.getDesc());
        uploadView.getImageList().get(selectedImageIndex).setAttachment_type_name(bean.getDesc());
        uploadView.notifyDataSetChanged();
      }
    }

    @Override
    protected void submitForm() {

    }

    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        // The question-mark help button is shown only for types outside this list; tapping it
        // shows that type's phaseHelpTexts entry.
        if (phaseType != 10 && phaseType != 11 && phaseType != 12 && phaseType != 21 && phaseType != 22 && phaseType != 23 && phaseType != 24 && phaseType != 29 && phaseType != 30 && phaseType != 31 && phaseType != 32 && phaseType != 33 && phaseType != 34) {
            uploadView.getTvTitleAtion().setVisibility(View.VISIBLE);
            uploadView.getTvTitleAtion().setTextColor(Color.parseColor("#6281c2"));
            uploadView.getTvTitleAtion().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            uploadView.getTvTitleAtion().setText(R.string.ic_mquestionsanswers);
            uploadView.getTvTitleAtion().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, MortgageAndWarrantActivity.class);
                    showConfirm(phaseHelpTexts.get(phaseType), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissConfirm();
                        }
                    });
                }
            });
        }
        uploadView.setPicLimit(30, 0);
        uploadView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        uploadView.setRequireOrientation(0);
        uploadView.setNeedShowDelete(true);
        uploadView.setUploadChannelType(3);
        // Every data change in the grid resets the title to the current type's tip.
        uploadView.setOnDataChangedListener(new CompseSquaredUpView.OnDataChangedListener() {
            @Override
            public void onDataChanged(int type, int content, int datasize) {
                uploadView.setTitleTips(phaseTips.get(phaseType));
            }
        });
        // The single upload grid is the only view returned to the base class.
        ArrayList<CompseSquaredUpView> list = new ArrayList<>();
        list.add(uploadView);


        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_case_mortgage_warrant;
    }

    // Wrapped by the generated MortgageAndWarrantActivity_ (background / main thread); nothing to do here.
    void onFileSelected(File file) { }
    void setProgressVisible(boolean show) { }
    void showRetry() { }
}
