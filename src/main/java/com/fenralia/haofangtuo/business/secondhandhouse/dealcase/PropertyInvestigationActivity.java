/*
 * Edits one phase of an order, identified by orderId, stageId and phaseId: a completion date, a
 * property status and an ownership source chosen from dictionary options, a mortgage amount and
 * mortgagee, and a grid of attachment images. Loading runs in sequence: the dictionary request
 * first, then the phase detail, whose values are snapshotted, filled into the form and matched
 * against the options. Edits build up in formData and in the two request maps submitParams and
 * saveParams. The title's right button saves a draft through savePhase, and the confirm button
 * validates and commits through submitPhase. Leaving by back compares the form and images with the
 * snapshot and the server's attachment list, and asks whether to save first when they differ.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

@Route(path = "/view/esfTransactionPropertyVC")
@Instrumented
public class PropertyInvestigationActivity extends BasePublicUploadImageActivity implements OnDateSetListener {

    /**
     * Fields for commitPhase. complete_date holds epoch milliseconds as text, written by onDateSet
     * or fillPhaseData and checked first in submitPhase.
     */
    private HashMap<String, String> submitParams = new HashMap<String, String>();
    /**
     * Fields for savePhase. complete_date and attachment_list are written here together with
     * submitParams, and formatCompleteDate reads the date back from this map for change checks.
     */
    private HashMap<String, String> saveParams = new HashMap<>();
    @Autowired(name = "_orderID")
    String orderId;
    @Autowired(name = "_stageID")
    int stageId;

    @Autowired(name = "_phaseID")
    int phaseId;
    /**
     * Form values under their server keys, sent as the JSON form_data by both requests; after a
     * save, resetSnapshot copies its non-empty values into the snapshot.
     */
    private HashMap<String, String> formData = new HashMap<>();
    PaSelectInputView completeDateInput;
    private TimePickerDialog completeDateDialog;
    LinkageWheelPickerDialog ownershipSourceDialog;
    LinkageWheelPickerDialog propertyStatusDialog;
    PaSelectInputView propertyStatusInput;
    PaSelectInputView ownershipSourceInput;
    PaBasicInputView mortgageAmountInput;
    PaBasicInputView mortgageManInput;

    /**
     * Selector options from the dictionary request; they stay null unless that request reaches
     * onSuccess.
     */
    private ArrayList<LinkageDataBean> propertyStatusOptions;
    private ArrayList<LinkageDataBean> ownershipSourceOptions;
    /**
     * Positions of the current selections in the option lists; each picker starts on its index
     * when it is built.
     */
    private int ownershipSourceIndex;
    private int propertyStatusIndex;
    /**
     * Stored codes from the phase detail, set by fillPhaseData and matched against option values
     * in bindSelectViews.
     */
    private String ownershipSourceCode = "";
    private String propertyStatusCode = "";
    CompseSquaredUpView imageBox;
    Button confirmButton;
    TextView memoText;
    FrameLayout memoContainer;
    /**
     * Set only by the save choice of the leave dialog; a successful savePhase then finishes
     * instead of resetting the snapshot. It is not cleared when that save fails.
     */
    private boolean finishAfterSave = false;
    /**
     * Values as last loaded or saved, all as text: complete_date as yyyy-MM-dd, plus each form key
     * whose value was non-empty. isBasicInfoChanged reads it and treats a missing key as empty
     * text.
     */
    private HashMap<String, String> originalSnapshot = new HashMap<String, String>();
    /**
     * Attachment list from the last reloadResources response; isAttachmentsChanged compares the
     * image grid against it.
     */
    private List<DealCasePhaseDetailBean.ResourceDataBean> originalResources = new ArrayList<>();
    /**
     * Latest phase detail, set by loadPhaseDetail and replaced by each reloadResources response.
     */
    private DealCasePhaseDetailBean phaseDetail;

    /**
     * Looks up the form views and wires the right title button to savePhase, the back button to
     * onBackClick and the confirm button to submitPhase. imageBox is assigned before
     * initSquaredUpViews is called, and getSquaredUpViews dereferences imageBox without a check.
     */
    private void initViews() {
        completeDateInput = (PaSelectInputView) findViewById(R.id.property_investigation_time);
        mortgageAmountInput = (PaBasicInputView) findViewById(R.id.pawn_amount);
        ownershipSourceInput = (PaSelectInputView) findViewById(R.id.ownership_origin);
        propertyStatusInput = (PaSelectInputView) findViewById(R.id.property_investigation_state);
        confirmButton = (Button) findViewById(R.id.check_confirm_btn);
        memoText = (TextView) findViewById(R.id.tv_memo);
        memoContainer = (FrameLayout) findViewById(R.id.fl_memo);
        imageBox = (CompseSquaredUpView) findViewById(R.id.property_investigation_compsesquaredupview);
        mortgageManInput = (PaBasicInputView) findViewById(R.id.mortgagee);
        // rightTv and titleBackTv are inherited title views, so each listener is attached only
        // when its view exists.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.welvilio.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, PropertyInvestigationActivity.class);
                    savePhase();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.welvilio.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, PropertyInvestigationActivity.class);
                    onBackClick();
                }
            });
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.welvilio.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, PropertyInvestigationActivity.class);
                    submitPhase();
                }
            });
        }
        initSquaredUpViews();
    }

    private void initAmountFormat() {
        DigitalUtil.format_et_4Decimals(mortgageAmountInput.getEdtInput());
    }

    /**
     * Shows the stored selections and makes both selectors open pickers. It must run after
     * fillPhaseData, which sets the two codes it matches, and it can only match once the
     * dictionary lists have arrived.
     */
    private void bindSelectViews() {
        for (int i = 0; ownershipSourceOptions != null && i < ownershipSourceOptions.size(); i++) {
            // A code matches when it equals the option's value as text, and that value then
            // becomes both the shown text and formData's entry. If several options match, the last
            // one wins; with no match the field stays empty. Example: code "B" against option
            // values "A", "B" sets the text to "B" and the index to 1.
            if (ownershipSourceCode.equals(String.valueOf(ownershipSourceOptions.get(i).getValue()))) {
                ownershipSourceInput.setText(ownershipSourceOptions.get(i).getValue());
                formData.put("ownership_source", ownershipSourceCode);
                ownershipSourceIndex = i;
            }
        }
        for (int i = 0; propertyStatusOptions != null && i < propertyStatusOptions.size(); i++) {
            if (propertyStatusCode.equals(String.valueOf(propertyStatusOptions.get(i).getValue()))) {
                propertyStatusInput.setText(propertyStatusOptions.get(i).getValue());
                formData.put("property_status", propertyStatusCode);
                propertyStatusIndex = i;
            }
        }
        propertyStatusInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PropertyInvestigationActivity.class);
                // The dialog is built once, on the first tap, starting at the index held at that
                // moment; later taps show the same instance.
                if (propertyStatusDialog == null) {
                    propertyStatusDialog = new LinkageWheelPickerDialog.Builder().setCyclic(false).setSureStringId("完成").
                            addNoLinkedData(propertyStatusOptions).setCurrentItems(propertyStatusIndex).setCallBack(new
                            OnSelectChangedListener() {
                                @Override
                                public void onSelectChanged(int... currentItems) {
                                    // Only the first wheel is read. The chosen option's value goes
                                    // into both the field text and formData, which submitPhase
                                    // validates.
                                    propertyStatusIndex = currentItems[0];
                                    propertyStatusInput.setText(propertyStatusOptions.get(propertyStatusIndex).getValue());
                                    formData.put("property_status", String.valueOf(propertyStatusOptions.get(propertyStatusIndex).getValue()));
                                }
                            }).build();
                }
                propertyStatusDialog.show(getSupportFragmentManager(),
                        "类型");
            }
        });
        ownershipSourceInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PropertyInvestigationActivity.class);
                if (ownershipSourceDialog == null) {
                    ownershipSourceDialog = new LinkageWheelPickerDialog.Builder().setCyclic(false).setSureStringId("完成").
                            addNoLinkedData(ownershipSourceOptions).setCurrentItems(ownershipSourceIndex).setCallBack(new
                            OnSelectChangedListener() {
                                @Override
                                public void onSelectChanged(int... currentItems) {
                                    ownershipSourceIndex = currentItems[0];
                                    ownershipSourceInput.setText(ownershipSourceOptions.get(ownershipSourceIndex).getValue());
                                    formData.put("ownership_source", String.valueOf(ownershipSourceOptions.get(ownershipSourceIndex).getValue()));
                                }
                            }).build();
                }
                ownershipSourceDialog.show(getSupportFragmentManager(),
                        "类型");
            }
        });
    }


    /**
     * Shows the loading indicator, then requests dictionary options with an empty argument. The
     * indicator is dismissed in loadPhaseDetail's onFinal, so it stays up across both requests.
     */
    private void loadDictList() {
        showDefaultLoading();
        app.getHaofangtuoApi().getDictList("", new HttpCallback<DictListBean>() {
            @Override
            public void onSuccess(int code, String msg, DictListBean dictListBean, HttpResult httpResult) {
                ownershipSourceOptions = dictListBean.getOwnershipSource();
                propertyStatusOptions = dictListBean.getPropertyStatus();
            }

            @Override
            public void onFinal() {
                // The phase detail is requested only from this callback, so the two requests run
                // one after the other.
                loadPhaseDetail();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }
        });
    }


    /**
     * Commits the phase. Checks run in order: a date in submitParams, a property status in
     * formData, then the amount check in openCamera. Any failure shows an alert and returns before
     * a request is sent.
     */
    void submitPhase() {
        if (TextUtils.isEmpty(submitParams.get("complete_date"))) {
            showAlert("请选择产调日期");
            return;
        }
        if (TextUtils.isEmpty(formData.get("property_status"))) {
            showAlert("请选择产权状态");
            return;
        }
        // Selector keys are rewritten with their own values, so an empty value stays as it was
        // rather than being removed. The amount and mortgagee take the field text, and an empty
        // field removes its key.
        putIfNotEmpty("property_status", formData.get("property_status"), formData);
        putIfNotEmpty("ownership_source", formData.get("ownership_source"), formData);
        formData.remove("mortgage_amount");
        formData.remove("mortgage_man");
        putIfNotEmpty("mortgage_amount", String.valueOf(mortgageAmountInput.getInputText()), formData);
        putIfNotEmpty("mortgage_man", String.valueOf(mortgageManInput.getInputText()), formData);
        // openCamera runs after the amount has been copied into formData, so when it trims a
        // trailing dot it rewrites that entry too; for example "12." becomes "12" in both the
        // field and formData.
        if (!openCamera()) {
            return;
        }
        submitParams.put("form_data", JsonUtil.toJson(formData));
        submitParams.put("user_id", String.valueOf(userInfo.getiUserID()));
        submitParams.put("order_id", orderId);
        // The stage and phase types are fixed text, and the ids come from the route extras.
        submitParams.put("stage_type", "20");
        submitParams.put("stage_id", String.valueOf(stageId));
        submitParams.put("phase_type", "2");
        submitParams.put("phase_id", String.valueOf(phaseId));
        // Rebuilds attachment_list from the image grid just before sending; collectAttachments
        // returns true on every path.
        if (!collectAttachments()) {
            return;
        }
        showDefaultLoading();
        app.getHaofangtuoApi().commitPhase(submitParams, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult httpResult) {
                dismissLoading();
                // Only code 0 counts as committed: it posts the refresh event and closes the
                // screen. Any other code shows the server's message and keeps the form open.
                if (code == 0) {
                    showAlert("提交成功");
                    EventActionBean event = new EventActionBean("deal_case_main_refresh");
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
                dismissLoading();
            }
        });
    }


    /**
     * Turns the grid's valid images into AttachmentImgBean entries and writes the same JSON to
     * attachment_list in both request maps. When there are no images it removes the key from both
     * maps instead. It returns true in every case.
     */
    private boolean collectAttachments() {
        List<AttachmentImgBean> attachmentList = new ArrayList<>();
        ArrayList<PubImageBean> imageBeanList = getValidImages(imageBox);
        if (imageBeanList != null && !imageBeanList.isEmpty()) {
            for (PubImageBean imageBean : imageBeanList) {
                AttachmentImgBean attachmentImgBean = new AttachmentImgBean();
                attachmentImgBean.setAttachmentType(imageBean.getPic_type());
                attachmentImgBean.setKey(imageBean.getImg_key());
                attachmentImgBean.setExt(imageBean.getImg_ext());
                attachmentImgBean.setAttachmentId(imageBean.getId());
                // The attachment id set just above is overwritten here: status 0 sends id 0, and
                // any other status sends the image's own id.
                if (imageBean.getAttachment_status() == 0) {
                    attachmentImgBean.setAttachmentId(0);
                } else {
                    attachmentImgBean.setAttachmentId(imageBean.getId());
                }
                attachmentList.add(attachmentImgBean);
            }
            submitParams.put("attachment_list", JsonUtil.toJson(attachmentList));
            saveParams.put("attachment_list", JsonUtil.toJson(attachmentList));
        } else {
            submitParams.remove("attachment_list");
            saveParams.remove("attachment_list");
        }
        return true;
    }


    /**
     * Saves a draft without the date and status checks that submitPhase makes. Both text fields
     * are stored even when empty, so the saved form_data always carries mortgage_amount and
     * mortgage_man.
     */
    private void savePhase() {
        saveParams.put("user_id", ("" + userInfo.getiUserID()));
        saveParams.put("order_id", orderId);
        saveParams.put("stage_type", "20");
        saveParams.put("stage_id", String.valueOf(stageId));
        saveParams.put("phase_type", "2");
        saveParams.put("phase_id", String.valueOf(phaseId));
        putIfNotEmpty("property_status", formData.get("property_status"), formData);
        putIfNotEmpty("ownership_source", formData.get("ownership_source"), formData);
        formData.put("mortgage_amount", String.valueOf(mortgageAmountInput.getInputText()));
        formData.put("mortgage_man", String.valueOf(mortgageManInput.getInputText()));
        saveParams.put("form_data", JsonUtil.toJson(formData));
        if (!collectAttachments()) {
            return;
        }
        showDefaultLoading();
        app.getHaofangtuoApi().savePhase(saveParams, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult httpResult) {
                dismissLoading();
                showAlert("保存节点数据成功");
                EventActionBean event = new EventActionBean("deal_case_main_refresh");
                EventBus.getDefault().post(event);
                setResult(RESULT_OK);
                if (finishAfterSave) {
                    finish();
                } else {
                    resetSnapshot();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_property_investigation;
    }

    @Override
    protected String getTitleText() {
        return "产调";
    }

    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        imageBox.getTvTitleAtion().setTextColor(Color.parseColor("#6281c2"));
        imageBox.getTvTitleAtion().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        imageBox.getTvTitleAtion().setText(R.string.ic_mquestionsanswers);
        imageBox.getTvTitleAtion().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PropertyInvestigationActivity.class);
                // The dialog shows a fixed message, and its button only dismisses it.
                showConfirm("房屋地址一致", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissConfirm();
                    }
                });
            }
        });
        imageBox.getTvTitleAtion().setVisibility(View.VISIBLE);

        imageBox.setPicLimit(30, 0);
        imageBox.setTitleTips("(产调单)");
        imageBox.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageBox.setRequireOrientation(LinearLayout.HORIZONTAL);
        imageBox.setNeedShowDelete(true);
        imageBox.setUploadChannelType(3);


        ArrayList<CompseSquaredUpView> compseSquaredUpViews = new ArrayList<CompseSquaredUpView>();
        compseSquaredUpViews.add(imageBox);
        return compseSquaredUpViews;

    }

    @Override
    protected void submitForm() {
        ArrayList<PubImageBean> imageBeanList = getValidImages(imageBox);
        if (imageBeanList != null && !imageBeanList.isEmpty()) {
            submitParams.put("attachment_list", JsonUtil.toJson(imageBeanList));
        }
    }

    /**
     * Index in imageBox's list of the image whose type onActivityResult updates.
     */
    private int selectedImagePosition;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent changes nothing.
        if (data == null) {
            return;
        }
        // Request 111 returns a SecondCatBean under "newadress". Its id becomes both the picture
        // type and the image type of the selected image, and its description becomes both type
        // names, before the grid redraws.
        if (requestCode == 111) {
            SecondCatBean secondCatBean = data.getParcelableExtra("newadress");
            imageBox.getImageList().get(selectedImagePosition).setPic_type(secondCatBean.getId());
            imageBox.getImageList().get(selectedImagePosition).setImg_type(secondCatBean.getId());
            imageBox.getImageList().get(selectedImagePosition).setType_name(secondCatBean.getDesc());
            imageBox.getImageList().get(selectedImagePosition).setAttachment_type_name(secondCatBean.getDesc());
            imageBox.notifyDataSetChanged();
        }

    }

    /**
     * Puts value under key only when key, map and value are all non-null and value is non-empty;
     * it never removes anything. Example: ("mortgage_man", "") leaves any earlier mortgage_man
     * entry in place.
     */
    private void putIfNotEmpty(String key, String value, Map data) {
        if (key == null || data == null || value == null) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            data.put(key, value);
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        String text = com.fenralia.util.DateUtil.formatDate(millseconds, "yyyy-MM-dd");
        completeDateInput.setText(text);
        submitParams.put("complete_date", String.valueOf(millseconds));
        saveParams.put("complete_date", String.valueOf(millseconds));
    }

    /**
     * Builds the date dialog only once, and later calls return early. The range therefore stays
     * the one computed at the first call, ending at that moment and starting two years before it.
     */
    private void initDatePicker(long currentTime) {
        if (completeDateDialog != null) {
            return;
        }
        // Two 365-day years in milliseconds: 2 × 365 × 86,400,000 = 63,072,000,000, with leap days
        // not counted. The long literals keep the product from overflowing int.
        long twoYears = 2L * 365 * 1000 * 60 * 60 * 24L;
        completeDateDialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this).setCyclic(false).set12TimeFormat(false)
                .setMinMillseconds(System.currentTimeMillis() - twoYears)
                .setMaxMillseconds(System.currentTimeMillis()).build();//最大值为当前时间
    }

    /**
     * The dialog is created on the first tap rather than at startup.
     */
    private void bindDatePicker() {
        completeDateInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PropertyInvestigationActivity.class);
                initDatePicker(System.currentTimeMillis());
                completeDateDialog.show(getSupportFragmentManager(), "month_day_hour");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so this activity stops receiving
        // SignReservationbean events once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.welvilio.agent.android.harvest.ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        rightTv.setText("保存");
        bindDatePicker();
        initAmountFormat();
        loadDictList();
        EventBus.getDefault().register(this);
        com.welvilio.agent.android.harvest.ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        com.welvilio.agent.android.harvest.ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (!TextUtils.isEmpty(orderId)) {
            StatisHelper.recordPageParameter("order_id", orderId);
        }
        if (stageId > 0) {
            StatisHelper.recordPageParameter("stage_id", String.valueOf(stageId));
        }
        if (phaseId > 0) {
            StatisHelper.recordPageParameter("phase_id", String.valueOf(phaseId));
        }
        com.welvilio.agent.android.harvest.ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Fetches the phase detail. When the body is present and code is 0, it applies the detail in a
     * fixed order: snapshot the stored values, refresh the attachment baseline, fill the form,
     * then bind the selectors. onFinal dismisses the indicator shown by loadDictList.
     */
    private void loadPhaseDetail() {
        app.getHaofangtuoApi().getPhaseDetail(orderId, stageId, phaseId, new HttpCallback<DealCasePhaseDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, DealCasePhaseDetailBean dealCasePhaseDetailBean, HttpResult httpResult) {
                if (dealCasePhaseDetailBean == null || code != 0) {
                    showAlert(msg);
                    return;
                }
                phaseDetail = dealCasePhaseDetailBean;
                snapshotPhaseData();
                reloadResources();
                fillPhaseData();
                bindSelectViews();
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
     * Copies the phase detail into the form. The date goes into both request maps and
     * mortgage_amount into formData. The two selector codes are only kept for bindSelectViews, and
     * mortgage_man only fills its field.
     */
    private void fillPhaseData() {

        // The memo box shows only when the phase status is 4 and the memo is non-empty; otherwise
        // it is hidden.
        if (phaseDetail.getmPhaseStatus() == 4 && !TextUtils.isEmpty(phaseDetail.getmMemo())) {
            memoContainer.setVisibility(View.VISIBLE);
            memoText.setText(phaseDetail.getmMemo());
        } else {
            memoContainer.setVisibility(View.GONE);
        }

        // A date of 0 counts as none, so the field and both maps keep what they had.
        if (phaseDetail.getmCompleteDate() != 0) {
            completeDateInput.setText(com.fenralia.util.DateUtil.formatDate(phaseDetail.getmCompleteDate(), "yyyy-MM-dd"));
            submitParams.put("complete_date", String.valueOf(phaseDetail.getmCompleteDate()));
            saveParams.put("complete_date", String.valueOf(phaseDetail.getmCompleteDate()));
        }

        DealCasePhaseDetailBean.FormDataBean mortgageAmount = findFormData(phaseDetail.getmFormDataList(), "mortgage_amount");
        if (mortgageAmount != null) {
            mortgageAmountInput.setText(mortgageAmount.getmValue());
            formData.put("mortgage_amount", mortgageAmount.getmValue());
        }

        DealCasePhaseDetailBean.FormDataBean ownershipOrigin = findFormData(phaseDetail.getmFormDataList(), "ownership_source");
        if (ownershipOrigin != null) {
            ownershipSourceCode = String.valueOf(ownershipOrigin.getmValue());
        }

        DealCasePhaseDetailBean.FormDataBean propertyStatus = findFormData(phaseDetail.getmFormDataList(), "property_status");
        if (propertyStatus != null) {
            propertyStatusCode = String.valueOf(propertyStatus.getmValue());
        }

        DealCasePhaseDetailBean.FormDataBean m = findFormData(phaseDetail.getmFormDataList(), "mortgage_man");
        if (m != null) {
            mortgageManInput.setText(m.getmValue());
        }

        // Each stored resource becomes a PubImageBean carrying its id, key, extension, type, URLs,
        // memo and status, so collectAttachments can send the same keys back. The grid is put in
        // audit mode before the items are added.
        if (phaseDetail != null && phaseDetail.getmResourceDataList().size() > 0) {
            ArrayList<PubImageBean> attachmentList = new ArrayList<>();
            for (DealCasePhaseDetailBean.ResourceDataBean resourceDataBean : phaseDetail.getmResourceDataList()) {
                PubImageBean attachmentImgBean = new PubImageBean();
                attachmentImgBean.setId(resourceDataBean.getmAttachmentId());
                attachmentImgBean.setImg_key(resourceDataBean.getmKey());
                attachmentImgBean.setImg_ext(resourceDataBean.getmExt());
                attachmentImgBean.setType_name(resourceDataBean.getmAttachmentTypeName());
                attachmentImgBean.setImg_type(resourceDataBean.getmAttachmentId());
                attachmentImgBean.setPic_type(resourceDataBean.getmAttachmentType());
                attachmentImgBean.setOrigin_img_url(resourceDataBean.getmOriginImgUrl());
                attachmentImgBean.setThumbnail_img_url(resourceDataBean.getmThumbnailImgUrl());
                attachmentImgBean.setMemo(resourceDataBean.getmMemo());
                attachmentImgBean.setAttachment_type_name(resourceDataBean.getmAttachmentTypeName());
                attachmentImgBean.setAttachment_status(resourceDataBean.getmAttachmentStatus());
                attachmentImgBean.setAttachment_status_name(resourceDataBean.getmAttachmentStatusName());
                attachmentList.add(attachmentImgBean);
            }
            imageBox.setAudit(true);
            imageBox.addItems(attachmentList);
        }
    }

    @Subscribe
    public void onEvent(SignReservationbean signReservationbean) {
        imageBox.setImageList(signReservationbean.getImageList());
        imageBox.notifyDataSetChanged();
    }

    /**
     * Returns the first entry whose key equals key, or null when none does; formDataList must not
     * be null.
     */
    private DealCasePhaseDetailBean.FormDataBean findFormData(ArrayList<DealCasePhaseDetailBean.FormDataBean> formDataList, String key) {
        for (DealCasePhaseDetailBean.FormDataBean dataBean : formDataList) {
            if (key.equals(dataBean.getmKey())) {
                return dataBean;
            }
        }
        return null;
    }

    @Override
    public void onBackClick() {
        if (!hasUnsavedChanges()) {
            finish();
        } else {
            showLandscapeWarning();
        }
    }

    /**
     * Leave dialog: the first button closes without saving. The second saves with finishAfterSave
     * set, so the activity closes only once that save succeeds.
     */
    public void showLandscapeWarning() {
        String yes = "不保存";
        String no = "保存";
        String content = "是否保存当前填写的内容?";
        View.OnClickListener yesListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PropertyInvestigationActivity.class);
                hideConfirmDialog();
                finish();
            }
        };
        View.OnClickListener noListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PropertyInvestigationActivity.class);
                hideConfirmDialog();
                finishAfterSave = true;
                savePhase();
            }
        };
        showDialogCancelableDefault(content, "", yes, no, yesListener, noListener);
    }

    /**
     * True when any form field differs from the snapshot or the image grid differs from
     * originalResources.
     */
    private boolean hasUnsavedChanges() {
        if (isBasicInfoChanged()) {
            return true;
        }
        if (isAttachmentsChanged()) {
            return true;
        }
        return false;
    }

    /**
     * Compares the date, both selector texts and both text fields with the snapshot, treating
     * missing values as empty text. An empty snapshot returns false before any comparison. So for
     * a phase loaded with no date and no non-empty form values, field edits alone never count as
     * changes.
     */
    private boolean isBasicInfoChanged() {
        if (originalSnapshot == null || originalSnapshot.size() == 0) {
            return false;
        }
        String keyDate = "complete_date";
        String currentEstateDate = "";
        if (originalSnapshot.get(keyDate) != null) {
            currentEstateDate = originalSnapshot.get(keyDate);
        }
        String newEstateDate = "";
        // The snapshot stores the date under "complete_date" formatted as yyyy-MM-dd, and the
        // value in saveParams is formatted the same way. Both sides are compared as text, with a
        // missing value counting as "".
        if (saveParams.get("complete_date") != null) {
            newEstateDate = formatCompleteDate();
        }
        if (!currentEstateDate.equals(newEstateDate)) {
            return true;
        }
        // The selector texts are compared with stored codes. This works because bindSelectViews
        // and the pickers set each text to the option's value, which is also what formData and the
        // snapshot hold.
        if (!propertyStatusInput.getText().equals(originalSnapshot.get("property_status") == null ? "" : originalSnapshot.get("property_status"))) {
            return true;
        }
        if (!ownershipSourceInput.getText().equals(originalSnapshot.get("ownership_source") == null ? "" : originalSnapshot.get("ownership_source"))) {
            return true;
        }

        if (!mortgageAmountInput.getInputText().equals(originalSnapshot.get("mortgage_amount") == null ? "" : originalSnapshot.get("mortgage_amount"))) {
            return true;
        }

        if (!mortgageManInput.getInputText().equals(originalSnapshot.get("mortgage_man") == null ? "" : originalSnapshot.get("mortgage_man"))) {
            return true;
        }
        return false;
    }

    /**
     * Called after a successful save. It rebuilds the snapshot from the current date and every
     * non-empty formData value, then reloads the server's attachment list as the new baseline.
     */
    private void resetSnapshot() {
        originalSnapshot.clear();
        originalSnapshot.put("complete_date", formatCompleteDate());
        for (String key : formData.keySet()) {
            putIfNotEmpty(key, formData.get(key), originalSnapshot);
        }
        reloadResources();
    }


    /**
     * Returns the date in saveParams as yyyy-MM-dd, or empty text when none is set. The stored
     * value must be a millisecond count, as onDateSet and fillPhaseData write it, because
     * Long.parseLong throws on anything else.
     */
    private String formatCompleteDate() {
        String millis = saveParams.get("complete_date");
        if (TextUtils.isEmpty(millis)) {
            return "";
        }
        return DateUtil.formatDate(Long.parseLong(millis), "yyyy-MM-dd");
    }

    /**
     * Records the loaded values before fillPhaseData runs. It stores the date only when it is
     * positive, and each form entry only when its value is non-empty, so an empty stored value
     * matches an empty field.
     */
    private void snapshotPhaseData() {
        if (phaseDetail.getmCompleteDate() > 0) {
            originalSnapshot.put("complete_date", com.fenralia.util.DateUtil.formatDate(phaseDetail.getmCompleteDate(), "yyyy-MM-dd"));
        }
        if (null != phaseDetail.getmFormDataList()) {
            for (int i = 0; i < phaseDetail.getmFormDataList().size(); i++) {
                putIfNotEmpty(phaseDetail.getmFormDataList().get(i).getmKey(), phaseDetail.getmFormDataList().get(i).getmValue(), originalSnapshot);
            }
        }
    }

    /**
     * Requests the phase detail again and keeps its resource list as originalResources and the
     * body as phaseDetail. The list is cleared first, so it stays empty until the response
     * arrives, or for good if the request fails.
     */
    private void reloadResources() {
        originalResources.clear();
        app.getHaofangtuoApi().getPhaseDetail(orderId, stageId, phaseId, new HttpCallback<DealCasePhaseDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, DealCasePhaseDetailBean dealCasePhaseDetailBean, HttpResult httpResult) {
                if (dealCasePhaseDetailBean != null) {
                    phaseDetail = dealCasePhaseDetailBean;
                    originalResources = dealCasePhaseDetailBean.getmResourceDataList();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }
        });
    }

    /**
     * Reports a change when exactly one side is null, when the counts differ, or when some current
     * image has no original with the same key and attachment type. Example: originals A/1 and B/2
     * against current A/1 and B/3 gives true, since B/3 matches neither.
     */
    private boolean isAttachmentsChanged() {
        ArrayList<PubImageBean> currentImages = getValidImages(imageBox);
        if ((currentImages == null && originalResources != null) || (currentImages != null && originalResources == null)) {
            return true;
        }
        if (currentImages != null && originalResources != null) {
            if (originalResources.size() == currentImages.size()) {
                boolean isAttachmentNew = false;
                for (PubImageBean pubImageBean : currentImages) {
                    boolean isSame = false;
                    for (int i = 0; i < originalResources.size(); i++) {
                        // Each current image is matched against all the originals on its own, so
                        // one original can match several current images.
                        if (pubImageBean.getImg_key().equals(originalResources.get(i).getmKey()) && pubImageBean.getPic_type() == originalResources.get(i).getmAttachmentType()) {
                            isSame = true;
                            break;
                        }
                    }
                    if (!isSame) {
                        isAttachmentNew = true;
                        break;
                    }
                }
                if (isAttachmentNew) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!hasUnsavedChanges()) {
                finish();
            } else {
                showLandscapeWarning();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checks the mortgage amount text. A leading dot is rejected with an alert and a false result,
     * and a trailing dot is removed from both the field and formData. Example: ".5" fails, "12."
     * becomes "12", and empty text passes unchanged.
     */
    boolean openCamera() {
        String text = mortgageAmountInput.getInputText();
        if (!TextUtils.isEmpty(text) && text.startsWith(".")) {
            showAlert("请填写正确的抵押金额");
            return false;
        }
        if (!TextUtils.isEmpty(text) && text.endsWith(".")) {
            mortgageAmountInput.setText(text.substring(0, text.length() - 1));
            formData.put("mortgage_amount", mortgageAmountInput.getInputText());
        }
        return true;
    }

    // Wrapped by the generated PropertyInvestigationActivity_ (background / main thread); nothing to do here.
    void uploadFile(File file) { }
    void setLoading(boolean show) { }
    void onDataLoaded() { }
}
