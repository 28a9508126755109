/*
 * Lets an agent fill in and submit the network-signing step of a deal case: sign date, two prices,
 * estimated transfer and handover times, who pays tax, a property-investigation switch and up to
 * 30 contract images. onCreate fetches a dictionary first, then the phase detail, which fills the
 * inputs, takes a snapshot of the loaded values and builds the tax-payment picker. Values gather
 * in three maps: formData is serialized as JSON into form_data, commitData is sent on submit and
 * saveData on save, and both carry the complete date in milliseconds and the attachment list.
 * Submit validates every field before posting; save posts as entered and then closes or
 * re-snapshots. Back navigation compares the inputs and images with the snapshot and asks whether
 * to save.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.app.Activity;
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
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.DigitalUtil;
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

@Route(path = "/view/esfTransactionNetSignVC")
@Instrumented
public class NetWorkSignActivity extends BasePublicUploadImageActivity implements OnDateSetListener {
    /**
     * orderId, stageId and phaseId go into every detail, save and commit request and into the page
     * statistics in onResume.
     */
    @Autowired(name = "_orderID")
    String orderId;

    @Autowired(name = "stage_type")
    int stageType;

    @Autowired(name = "_stageID")
    int stageId;

    @Autowired(name = "phase_type")
    int phaseType;

    @Autowired(name = "_phaseID")
    int phaseId;


    CompseSquaredUpView imageBox;

    TextView memoText;
    FrameLayout memoLayout;
    PaSelectInputView signTimeInput;
    private TimePickerDialog timePickerDialog;
    /**
     * Selects which field onDateSet writes; only 0, the sign-time input, is handled, and any other
     * value ignores the chosen date.
     */
    private int dateTarget;

    PaBasicInputView actualTransactionPriceInput;
    PaBasicInputView actualPriceInput;
    PaBasicInputView transferTimeInput;
    PaSwitchLayout propertySwitch;
    Button confirmButton;
    /**
     * Parameters for commitPhase; complete_date is held as milliseconds in a string, and
     * collectAttachmentList rewrites or removes attachment_list before each request.
     */
    private HashMap<String, String> commitData = new HashMap<>();
    /**
     * Parameters for savePhase; receives the same complete_date and attachment_list as commitData,
     * and its complete_date is what isFormChanged compares with the snapshot.
     */
    private HashMap<String, String> saveData = new HashMap<>();
    /**
     * Form key to value, serialized by JsonUtil into form_data for both requests; entries stay
     * between calls until they are overwritten.
     */
    private HashMap<String, String> formData = new HashMap<>();
    /**
     * Null until the first detail load succeeds, and isFormChanged reports no change while it is
     * null; reloadResourceData replaces it later with a second fetched copy.
     */
    private DealCasePhaseDetailBean phaseDetail;

    private ArrayList<LinkageDataBean> taxPaymentList;
    PaSelectInputView taxPaymentInput;
    private PaBasicInputView taxPaymentOtherInput;
    LinkageWheelPickerDialog taxPaymentPicker;
    /**
     * Tax payment text as loaded; initTaxPaymentPicker matches it against the dictionary values.
     */
    private String taxPaymentValue = "";
    /**
     * Index into taxPaymentList of the current choice, used as the picker's starting item when the
     * picker is first built.
     */
    private int taxPaymentIndex;

    PaBasicInputView houseTimeInput;

    /**
     * Set only by the save-confirm dialog, so a successful save closes the page instead of
     * refreshing the snapshot.
     */
    private boolean finishAfterSave = false;

    /**
     * Position in imageBox's image list that onActivityResult updates for request code 111.
     */
    private int currentImageIndex;

    /**
     * Values as last loaded or saved; isFormChanged compares the current inputs against these. A
     * missing key compares as empty, or as "0" for the property switch.
     */
    private HashMap<String, String> originalFormData = new HashMap<>();
    /**
     * Images as last fetched from the server; isImagesChanged matches the current images against
     * it by key and attachment type.
     */
    private List<DealCasePhaseDetailBean.ResourceDataBean> originalResources = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_network_sign;
    }

    /**
     * Must run before anything that touches these views; onCreate calls it first, and the other
     * setup steps and the async detail load write into the fields bound here.
     */
    private void initViews() {
        propertySwitch = (PaSwitchLayout) findViewById(R.id.switchlayout_ifpropertyinvestigation);
        confirmButton = (Button) findViewById(R.id.check_confirm_btn);
        actualPriceInput = (PaBasicInputView) findViewById(R.id.actual_network_sign_price);
        memoText = (TextView) findViewById(R.id.tv_memo);
        signTimeInput = (PaSelectInputView) findViewById(R.id.network_sign_time);
        imageBox = (CompseSquaredUpView) findViewById(R.id.propertyinvestigation_compsesquaredupview);
        memoLayout = (FrameLayout) findViewById(R.id.fl_memo);
        transferTimeInput = (PaBasicInputView) findViewById(R.id.transfer_time);
        houseTimeInput = (PaBasicInputView) findViewById(R.id.deliver_house_time);
        taxPaymentInput = (PaSelectInputView) findViewById(R.id.tax_payment);
        taxPaymentOtherInput = (PaBasicInputView) findViewById(R.id.tax_payment_other_edit);
        actualTransactionPriceInput = (PaBasicInputView) findViewById(R.id.actual_transaction_price);

        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, NetWorkSignActivity.class);
                    onBackClick();
                }
            });
        }

        // rightTv serves as the save button; onCreate labels it after initViews has attached this
        // listener.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    CrashTrail.getInstance().onClickEventEnter(view, NetWorkSignActivity.class);
                    savePhase();
                }
            });
        }


        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    CrashTrail.getInstance().onClickEventEnter(view, NetWorkSignActivity.class);
                    submitPhase();
                }
            });
        }
        initSquaredUpViews();
    }

    /**
     * Runs only after the dictionary request succeeds (see loadDictList), so taxPaymentList is
     * set by then.
     */
    private void loadPhaseDetail() {
        // Its onFinal hides the loading indicator that loadDictList showed, whether the detail
        // request succeeds or fails.
        app.getHaofangtuoApi().getPhaseDetail(orderId, stageId, phaseId, new HttpCallback<DealCasePhaseDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, DealCasePhaseDetailBean data, HttpResult httpResult) {
                if (data != null) {
                    phaseDetail = data;
                    snapshotFormData();
                    // Sends a second detail request whose result later replaces phaseDetail and
                    // fills originalResources; until it returns, originalResources is empty.
                    reloadResourceData();
                    fillFormData();
                    // Needs taxPaymentValue, which fillFormData sets, so it must follow
                    // fillFormData.
                    initTaxPaymentPicker();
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
     * Passes both price edit texts to DigitalUtil.format_et_4Decimals, once during onCreate.
     */
    private void formatPriceInputs() {
        DigitalUtil.format_et_4Decimals(actualPriceInput.getEdtInput());
        DigitalUtil.format_et_4Decimals(actualTransactionPriceInput.getEdtInput());
    }

    /**
     * Restores the loaded tax payment onto the input and into formData, then attaches a click that
     * opens a picker built on first use. A loaded value that matches no dictionary entry counts as
     * free text: the selection moves to the entry whose value is 其他, and the text goes into the
     * other-input, which is then shown. Example: list [A, B, 其他] and loaded value "X" finds no
     * match, so index 2 is chosen and "X" fills the other-input. If no entry is 其他, index 0 is
     * used.
     */
    private void initTaxPaymentPicker() {
        if (!TextUtils.isEmpty(taxPaymentValue)) {
            boolean isOther = true;
            int otherPosition = 0;
            for (int i = 0; i < taxPaymentList.size(); i++) {
                if (taxPaymentValue.equals(taxPaymentList.get(i).getValue())) {
                    formData.put("net_tax_payment", taxPaymentList.get(i).getValue());
                    taxPaymentIndex = i;
                    taxPaymentInput.setText(taxPaymentList.get(taxPaymentIndex).getValue());
                    isOther = false;
                    break;
                }
                if ("其他".equals(taxPaymentList.get(i).getValue())) {
                    otherPosition = i;
                }
            }
            if (isOther) {
                formData.put("net_tax_payment", taxPaymentValue);
                taxPaymentIndex = otherPosition;
                taxPaymentInput.setText(taxPaymentList.get(taxPaymentIndex).getValue());
                taxPaymentOtherInput.setVisibility(View.VISIBLE);
                taxPaymentOtherInput.setText(taxPaymentValue);
            }
        }
        taxPaymentInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NetWorkSignActivity.class);
                // Built once and reused, so setCurrentItems takes taxPaymentIndex as it was on the
                // first click only.
                if (taxPaymentPicker == null) {
                    taxPaymentPicker = new LinkageWheelPickerDialog.Builder()
                            .setCyclic(false)
                            .setSureStringId("完成")
                            .addNoLinkedData(taxPaymentList)
                            .setCurrentItems(taxPaymentIndex)
                            .setCallBack(new OnSelectChangedListener() {
                                @Override
                                public void onSelectChanged(int... currentSelectedItems) {
                                    // Reads only the first wheel's index, since the list is added
                                    // as a single column.
                                    taxPaymentIndex = currentSelectedItems[0];
                                    taxPaymentInput.setText(taxPaymentList.get(taxPaymentIndex).getValue());
                                    formData.put("net_tax_payment", taxPaymentList.get(taxPaymentIndex).getValue());
                                    // Choosing 其他 shows the free-text input, whose text
                                    // submitPhase and savePhase then send instead of the picker
                                    // value; any other choice hides it.
                                    if ("其他".equals(taxPaymentList.get(taxPaymentIndex).getValue())) {
                                        taxPaymentOtherInput.setVisibility(View.VISIBLE);
                                    } else {
                                        taxPaymentOtherInput.setVisibility(View.GONE);
                                    }
                                }
                            }).build();
                }
                taxPaymentPicker.show(getSupportFragmentManager(), "类型");
            }
        });
    }


    /**
     * Copies phaseDetail onto the inputs and into formData, commitData and saveData. Each form key
     * is looked up with findFormData, and an absent key leaves its input and map entry untouched.
     */
    private void fillFormData() {
        // The memo box is shown only when the phase status is 4 and the memo is non-empty;
        // otherwise it is hidden.
        if (phaseDetail.getmPhaseStatus() == 4
                && !TextUtils.isEmpty(phaseDetail.getmMemo())) {
            memoLayout.setVisibility(View.VISIBLE);
            memoText.setText(phaseDetail.getmMemo());
        } else {
            memoLayout.setVisibility(View.GONE);
        }

        // A complete date of 0 is treated as unset: the sign-time input stays blank, and
        // submitPhase will ask for a date.
        if (phaseDetail.getmCompleteDate() != 0) {
            signTimeInput.setText(DateUtil.format(phaseDetail.getmCompleteDate(), "yyyy-MM-dd"));
            commitData.put("complete_date", String.valueOf(phaseDetail.getmCompleteDate()));
            saveData.put("complete_date", String.valueOf(phaseDetail.getmCompleteDate()));
        }
        DealCasePhaseDetailBean.FormDataBean actualTransactionPrice = findFormData(phaseDetail.getmFormDataList(), "net_actual_transaction_price");
        if (actualTransactionPrice != null) {
            actualTransactionPriceInput.setText(actualTransactionPrice.getmValue());
            formData.put("net_actual_transaction_price", actualTransactionPrice.getmValue());
        }
        DealCasePhaseDetailBean.FormDataBean actualPrice = findFormData(phaseDetail.getmFormDataList(), "net_acturl_price");
        if (actualPrice != null) {
            actualPriceInput.setText(actualPrice.getmValue());
            formData.put("net_acturl_price", actualPrice.getmValue());
        }
        DealCasePhaseDetailBean.FormDataBean transferTime = findFormData(phaseDetail.getmFormDataList(), "net_estimate_transfer_time");
        if (transferTime != null) {
            transferTimeInput.setText(transferTime.getmValue() == null ? "" : transferTime.getmValue());
            formData.put("net_estimate_transfer_time", transferTime.getmValue());
        }
        DealCasePhaseDetailBean.FormDataBean houseTime = findFormData(phaseDetail.getmFormDataList(), "net_estimate_house_time");
        if (houseTime != null) {
            houseTimeInput.setText(houseTime.getmValue() == null ? "" : houseTime.getmValue());
            formData.put("net_estimate_house_time", houseTime.getmValue());
        }
        // Only stored here; initTaxPaymentPicker resolves it against the dictionary afterwards.
        DealCasePhaseDetailBean.FormDataBean taxPayment = findFormData(phaseDetail.getmFormDataList(), "net_tax_payment");
        if (taxPayment != null) {
            taxPaymentValue = taxPayment.getmValue() == null ? "" : taxPayment.getmValue();
        }
        DealCasePhaseDetailBean.FormDataBean propertyFormData = findFormData(phaseDetail.getmFormDataList(), "net_is_property");
        if (propertyFormData != null) {
            // Any value other than "1", including null, turns the switch off and stores "0".
            if ("1".equals(propertyFormData.getmValue())) {
                propertySwitch.getSwitchView().setOn(true);
                formData.put("net_is_property", "1");
            } else {
                propertySwitch.getSwitchView().setOn(false);
                formData.put("net_is_property", "0");
            }
        }
        // Converts each server resource into a PubImageBean for the image box; both id and
        // img_type take the attachment id, while pic_type takes the attachment type.
        if (phaseDetail != null && phaseDetail.getmResourceDataList().size() > 0) {
            ArrayList<PubImageBean> imageList = new ArrayList<>();
            for (DealCasePhaseDetailBean.ResourceDataBean resourceDataBean : phaseDetail.getmResourceDataList()) {
                PubImageBean item = new PubImageBean();
                item.setId(resourceDataBean.getmAttachmentId());
                item.setImg_key(resourceDataBean.getmKey());
                item.setImg_ext(resourceDataBean.getmExt());
                item.setType_name(resourceDataBean.getmAttachmentTypeName());
                item.setImg_type(resourceDataBean.getmAttachmentId());
                item.setPic_type(resourceDataBean.getmAttachmentType());
                item.setOrigin_img_url(resourceDataBean.getmOriginImgUrl());
                item.setThumbnail_img_url(resourceDataBean.getmThumbnailImgUrl());
                item.setMemo(resourceDataBean.getmMemo());
                item.setAttachment_type_name(resourceDataBean.getmAttachmentTypeName());
                item.setAttachment_status(resourceDataBean.getmAttachmentStatus());
                item.setAttachment_status_name(resourceDataBean.getmAttachmentStatusName());
                imageList.add(item);
            }
            imageBox.setAudit(true);
            imageBox.addItems(imageList);
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with an alert: date, both prices,
     * transfer time, house time, tax payment, then price format. Only after all of these pass does
     * it add the fixed request fields, gather attachments and post. A response with code 0 posts
     * the deal_case_main_refresh event and closes the page.
     */
    void submitPhase() {
        if (TextUtils.isEmpty(commitData.get("complete_date"))) {
            showAlert("请选择网签日期");
            return;
        }
        // Prices are read from the inputs at submit time and overwrite the values loaded into
        // formData.
        formData.put("net_actual_transaction_price", String.valueOf(actualTransactionPriceInput.getInputText()));
        formData.put("net_acturl_price", String.valueOf(actualPriceInput.getInputText()));
        if (TextUtils.isEmpty(formData.get("net_actual_transaction_price"))) {
            showAlert("请输入实际成交总价");
            return;
        }
        if (TextUtils.isEmpty(formData.get("net_acturl_price"))) {
            showAlert("请输入实际网签总价");
            return;
        }
        //预计过户时间
        if (!TextUtils.isEmpty(transferTimeInput.getInputText())) {
            // Both time fields are free text capped at 20 characters, so 21 characters is
            // rejected.
            if (transferTimeInput.getInputText() != null && transferTimeInput.getInputText().toString().length() > 20) {
                showAlert("预估过户时间超出20");
                return;
            }
            formData.put("net_estimate_transfer_time", transferTimeInput.getInputText());
        } else {
            showAlert("请输入预约过户时间");
            return;
        }
        //预计交房时间
        if (!TextUtils.isEmpty(houseTimeInput.getInputText())) {

            if (houseTimeInput.getInputText() != null && houseTimeInput.getInputText().toString().length() > 20) {
                showAlert("预估交房时间超出20");
                return;
            }
            formData.put("net_estimate_house_time", houseTimeInput.getInputText());
        } else {
            showAlert("请输入预估交房时间");
            return;
        }
        //税费承担
        if (taxPaymentOtherInput.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(taxPaymentOtherInput.getInputText())) {
                showAlert("请输入其他税费承担");
                return;
            }
            formData.put("net_tax_payment", taxPaymentOtherInput.getInputText());
        } else {
            if (TextUtils.isEmpty(formData.get("net_tax_payment"))) {
                showAlert("请选择税费承担");
                return;
            }
        }
        //是否产调
        if (propertySwitch.getSwitchView().isOn()) {
            formData.put("net_is_property", "1");
        } else {
            formData.put("net_is_property", "0");
        }

        // May trim a trailing dot and rewrite the price entries in formData, so it must run before
        // form_data is serialized below.
        if (!validatePriceInputs()) {
            return;
        }

        commitData.put("form_data", JsonUtil.toJson(formData));
        commitData.put("user_id", userInfo.getiUserID() + "");
        commitData.put("order_id", orderId);
        // stage_type and phase_type are sent as fixed strings, not taken from the injected
        // stageType and phaseType.
        commitData.put("stage_type", "30");
        commitData.put("stage_id", String.valueOf(stageId));
        commitData.put("phase_type", "3");
        commitData.put("phase_id", String.valueOf(phaseId));

        // Returns true on every path, after writing attachment_list into both maps or removing it
        // from both.
        if (!collectAttachmentList()) {
            return;
        }

        showDefaultLoading();
        app.getHaofangtuoApi().commitPhase(commitData, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult httpResult) {
                dismissLoading();
                // Only code 0 counts as success; any other code shows the server message and
                // leaves the page open.
                if (code == 0) {
                    showAlert("提交成功");
                    EventActionBean eventActionBean = new EventActionBean("deal_case_main_refresh");
                    EventBus.getDefault().post(eventActionBean);
                    NetWorkSignActivity.this.finish();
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
     * Saves the form as entered, with no validation, posting saveData built from the current
     * inputs. On success it sets RESULT_OK and posts the refresh event. It then closes if
     * finishAfterSave was set by the confirm dialog, or else rebuilds the snapshot so the page no
     * longer counts as changed.
     */
    void savePhase() {
        saveData.put("user_id", userInfo.getiUserID() + "");
        saveData.put("order_id", orderId);
        saveData.put("stage_type", "30");
        saveData.put("stage_id", String.valueOf(stageId));
        saveData.put("phase_type", "3");
        saveData.put("phase_id", String.valueOf(phaseId));

        if (taxPaymentOtherInput.getVisibility() == View.VISIBLE) {
            formData.put("net_tax_payment", taxPaymentOtherInput.getInputText());
        } else {
            // With the other-input hidden, the picker's displayed text is stored, which is
            // whatever the tax-payment input shows.
            formData.put("net_tax_payment", taxPaymentInput.getText());
        }

        if (propertySwitch.getSwitchView().isOn()) {
            formData.put("net_is_property", "1");
        } else {
            formData.put("net_is_property", "0");
        }
        formData.put("net_actual_transaction_price", String.valueOf(actualTransactionPriceInput.getInputText()));
        formData.put("net_acturl_price", String.valueOf(actualPriceInput.getInputText()));
        formData.put("net_estimate_transfer_time", transferTimeInput.getInputText());
        formData.put("net_estimate_house_time", houseTimeInput.getInputText());



        // form_data is serialized before collectAttachmentList, which changes only
        // attachment_list.
        saveData.put("form_data", JsonUtil.toJson(formData));

        if (!collectAttachmentList()) {
            return;
        }

        showDefaultLoading();
        app.getHaofangtuoApi().savePhase(saveData, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult httpResult) {
                dismissLoading();

                showAlert("保存节点数据成功");
                EventActionBean eventActionBean = new EventActionBean("deal_case_main_refresh");
                EventBus.getDefault().post(eventActionBean);
                setResult(Activity.RESULT_OK);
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

    /**
     * Configures the single image box for the base upload activity and returns it as the only
     * entry. The title icon opens a dialog listing the pages the contract upload must include; the
     * box also gets setPicLimit(30, 0), deletion enabled and setUploadChannelType(3).
     */
    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        imageBox.getTvTitleAtion().setTextColor(Color.parseColor("#6281c2"));
        imageBox.getTvTitleAtion().setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        imageBox.getTvTitleAtion().setText(R.string.ic_mquestionsanswers);
        imageBox.getTvTitleAtion().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NetWorkSignActivity.class);
                showConfirm("签字完整并符合签约规则，且含房屋信息页、"
                        + "价格页、补充条款页、及合同附件（如有）、签字页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dismissConfirm();
                    }
                });
            }
        });
        imageBox.getTvTitleAtion().setVisibility(View.VISIBLE);
        imageBox.setPicLimit(30, 0);
        imageBox.setTitleTips("(网签合同)");
        imageBox.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageBox.setRequireOrientation(0);
        imageBox.setNeedShowDelete(true);
        imageBox.setUploadChannelType(3);

        ArrayList<CompseSquaredUpView> list = new ArrayList<>();
        list.add(imageBox);
        return list;
    }

    /**
     * Base-class hook that puts the valid images, as PubImageBean JSON, into commitData's
     * attachment_list; submitPhase and savePhase build that key through collectAttachmentList
     * instead.
     */
    @Override
    protected void submitForm() {
        ArrayList<PubImageBean> images = getValidImages(imageBox);
        if (null != images && !images.isEmpty()) {
            commitData.put("attachment_list", JsonUtil.toJson(images));
        }
    }


    /**
     * Request 111 returns a SecondCatBean under "newadress": its id becomes both pic_type and
     * img_type of the image at currentImageIndex, its desc becomes both name fields, and the box
     * redraws. Null data returns only after the base class has seen the result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case 111:
                SecondCatBean bean = data.getParcelableExtra("newadress");
                imageBox.getImageList().get(currentImageIndex).setPic_type(bean.getId());
                imageBox.getImageList().get(currentImageIndex).setImg_type(bean.getId());
                imageBox.getImageList().get(currentImageIndex).setType_name(bean.getDesc());
                imageBox.getImageList().get(currentImageIndex).setAttachment_type_name(bean.getDesc());
                imageBox.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Turns the valid images into AttachmentImgBean JSON for both request maps. An image whose
     * attachment status is 0 is sent with attachment id 0, and any other keeps its id. With no
     * valid images the key is removed from both maps, so a list from an earlier call is not sent
     * again.
     */
    private boolean collectAttachmentList() {
        List<AttachmentImgBean> attachments = new ArrayList<>();
        ArrayList<PubImageBean> imageList = getValidImages(imageBox);

        //照片信息
        if (null != imageList && !imageList.isEmpty()) {
            for (PubImageBean item : imageList) {
                AttachmentImgBean attachmentItem = new AttachmentImgBean();
                attachmentItem.setAttachmentType(item.getPic_type());
                attachmentItem.setKey(item.getImg_key());
                attachmentItem.setAttachmentId(item.getId());
                attachmentItem.setExt(item.getImg_ext());
                if (item.getAttachment_status() == 0) {
                    attachmentItem.setAttachmentId(0);
                } else {
                    attachmentItem.setAttachmentId(item.getId());
                }
                attachments.add(attachmentItem);
            }
            commitData.put("attachment_list", JsonUtil.toJson(attachments));
            saveData.put("attachment_list", JsonUtil.toJson(attachments));
        } else {
            commitData.remove("attachment_list");
            saveData.remove("attachment_list");
        }
        return true;
    }

    /**
     * Puts only non-null, non-empty values, and ignores a null key, value or map; because the
     * snapshot is filled through it, a field that was empty has no entry and isFormChanged reads
     * it as empty.
     */
    private void putIfNotEmpty(String key, String value, Map targetMap) {
        if (key == null || value == null || targetMap == null) {
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            targetMap.put(key, value);
        }
    }

    /**
     * Starts the load chain: shows loading, fetches the dictionary, keeps its network tax-payment
     * list and requests the phase detail, whose onFinal hides the loading.
     */
    private void loadDictList() {
        showDefaultLoading();
        // The detail loads only after the dictionary, as initTaxPaymentPicker reads its list.
        app.getHaofangtuoApi().getDictList("", new HttpCallback<DictListBean>() {
            @Override
            public void onSuccess(int code, String msg, DictListBean data, HttpResult httpResult) {
                taxPaymentList = data.getNetTaxPayment();
                loadPhaseDetail();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failed dictionary load closes the page, as the tax-payment picker has no data
                // to offer.
                showToast(msg);
                dismissLoading();
                finish();
            }
        });
    }

    /**
     * Builds the date picker on the first call and reuses it after that. The range runs from two
     * 365-day years before now up to now: 24L * 365 * 2 * 3600 * 1000 = 63,072,000,000 ms, and the
     * long literal keeps that product from overflowing int. Both bounds are fixed when the picker
     * is first built.
     */
    private void initTimePicker(long initMills) {
        if (timePickerDialog != null) {
            return;
        }
        timePickerDialog = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(this)
                .setCyclic(false)
                .set12TimeFormat(false)
                .setMinMillseconds(System.currentTimeMillis() - 24L * 365 * 2 * 3600 * 1000)
                .setMaxMillseconds(System.currentTimeMillis())
                .build();
    }

    private void initSignTimePicker() {
        signTimeInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, NetWorkSignActivity.class);
                // dateTarget 0 sends the chosen date to the sign-time input in onDateSet.
                dateTarget = 0;
                initTimePicker(System.currentTimeMillis());
                timePickerDialog.show(getSupportFragmentManager(), "month_day_hour");
            }
        });
    }

    /**
     * Displays the date as yyyy-MM-dd but stores the raw milliseconds in both request maps, the
     * same form as the loaded complete date, so isFormChanged compares like with like.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millisSeconds) {
        String text = DateUtil.format(millisSeconds, "yyyy-MM-dd");
        switch (dateTarget) {
            case 0:
                signTimeInput.setText(text);
                commitData.put("complete_date", String.valueOf(millisSeconds));
                saveData.put("complete_date", String.valueOf(millisSeconds));
                break;
            default:
                break;
        }
    }

    /**
     * EventBus subscriber, registered in onCreate; it replaces the whole image list with the one
     * carried by the event and redraws.
     */
    @Subscribe
    public void onEvent(SignReservationbean signReservationbean) {
        imageBox.setImageList(signReservationbean.getImageList());
        imageBox.notifyDataSetChanged();
    }


    /**
     * Unregisters from EventBus, matching the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(NetWorkSignActivity.this);

    }

    /**
     * initViews runs first because the later steps use its views; loadDictList starts the async
     * chain that fills the form, while the date picker and price formatting are set up at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        rightTv.setText("保存");
        loadDictList();
        initSignTimePicker();
        formatPriceInputs();
        EventBus.getDefault().register(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Records the order, stage and phase ids as page parameters, skipping an empty order id
        // and any id that is not positive.
        if (!TextUtils.isEmpty(orderId)) {
            StatisHelper.recordPageParameter("order_id", orderId);
        }
        if (stageId > 0) {
            StatisHelper.recordPageParameter("stage_id", String.valueOf(stageId));
        }
        if (phaseId > 0) {
            StatisHelper.recordPageParameter("phase_id", String.valueOf(phaseId));
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Returns the first entry whose key equals key, or null; dataList must not be null.
     */
    private DealCasePhaseDetailBean.FormDataBean findFormData(ArrayList<DealCasePhaseDetailBean.FormDataBean> dataList, String key) {
        for (DealCasePhaseDetailBean.FormDataBean item : dataList) {
            if (key.equals(item.getmKey())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Leaves at once when nothing has changed; otherwise asks whether to save first.
     */
    @Override
    public void onBackClick() {
        if (!hasUnsavedChanges()) {
            finish();
        } else {
            showSaveConfirm();
        }
    }

    /**
     * The 不保存 button closes without saving. The 保存 button sets finishAfterSave, so the page closes
     * only after a successful save and stays open if the save fails.
     */
    public void showSaveConfirm() {
        showDialogCancelableDefault("是否保存当前填写的内容?", "",
                "不保存", "保存",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        CrashTrail.getInstance().onClickEventEnter(view, NetWorkSignActivity.class);
                        hideConfirmDialog();
                        NetWorkSignActivity.this.finish();
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CrashTrail.getInstance().onClickEventEnter(view, NetWorkSignActivity.class);
                hideConfirmDialog();
                finishAfterSave = true;
                savePhase();
            }
        });
    }

    /**
     * Consumes the back key so the default finish does not run and the same unsaved-changes check
     * as the title button applies; other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!hasUnsavedChanges()) {
                finish();
            } else {
                showSaveConfirm();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 业务数据 + 图片上传的汇总判定
     */
    private boolean hasUnsavedChanges() {
        // Form fields are checked before images; the first difference found decides.
        if (isFormChanged()) {
            return true;
        }
        if (isImagesChanged()) {
            return true;
        }
        return false;
    }

    private boolean isFormChanged() {
        // Before the phase has loaded there is nothing to compare against. An empty snapshot (a
        // new phase) compares each field against empty.
        if (phaseDetail == null) {
            return false;
        }
        // The snapshot stores the date in milliseconds, as saveData does.
        String oldCompleteTime = originalFormData.get("complete_date") == null ? "" : originalFormData.get("complete_date");
        String newCompleteTime = saveData.get("complete_date") == null ? "" : saveData.get("complete_date");
        if (!oldCompleteTime.equals(newCompleteTime)) {
            return true;
        }
        // Each text field is compared as typed with the snapshot, so any edit, even added
        // whitespace, counts as a change.
        if (!actualTransactionPriceInput.getInputText().equals(originalFormData.get("net_actual_transaction_price") == null ? "" : originalFormData.get("net_actual_transaction_price"))) {
            return true;
        }
        if (!actualPriceInput.getInputText().equals(originalFormData.get("net_acturl_price") == null ? "" : originalFormData.get("net_acturl_price"))) {
            return true;
        }
        if (!transferTimeInput.getInputText().equals(originalFormData.get("net_estimate_transfer_time") == null ? "" : originalFormData.get("net_estimate_transfer_time"))) {
            return true;
        }
        if (!taxPaymentInput.getText().equals(originalFormData.get("net_tax_payment") == null ? "" : originalFormData.get("net_tax_payment"))) {
            return true;
        }
        if (!houseTimeInput.getInputText().equals(originalFormData.get("net_estimate_house_time") == null ? "" : originalFormData.get("net_estimate_house_time"))) {
            return true;
        }
        // A missing property entry counts as "0", so an off switch on a phase with no stored value
        // is no change.
        String oldPropertyValue = originalFormData.get("net_is_property") == null ? "0" : originalFormData.get("net_is_property");
        String newPropertyValue = propertySwitch.getSwitchView().isOn() ? "1" : "0";
        if (!newPropertyValue.equals(oldPropertyValue)) {
            return true;
        }
        return false;
    }

    /**
     * After a save, rebuilds the snapshot from what was sent: the date from saveData, the
     * non-empty formData values, and then the images fetched again. A null date is stored as null,
     * which isFormChanged reads as empty.
     */
    private void resetSnapshot() {
        originalFormData.clear();
        originalFormData.put("complete_date", saveData.get("complete_date"));
        for (String key : formData.keySet()) {
            putIfNotEmpty(key, formData.get(key), originalFormData);
        }
        reloadResourceData();
    }

    /**
     * Records the loaded date only when it is positive, plus every non-empty form entry; it adds
     * to originalFormData without clearing it.
     */
    private void snapshotFormData() {
        if (phaseDetail.getmCompleteDate() > 0) {
            originalFormData.put("complete_date", String.valueOf(phaseDetail.getmCompleteDate()));
        }
        if (phaseDetail.getmFormDataList() != null) {
            for (int i = 0; i < phaseDetail.getmFormDataList().size(); i++) {
                putIfNotEmpty(phaseDetail.getmFormDataList().get(i).getmKey(), phaseDetail.getmFormDataList().get(i).getmValue(), originalFormData);
            }
        }
    }

    /**
     * Clears the image snapshot and fetches the phase detail again; on success it replaces
     * phaseDetail and takes that resource list as the new snapshot, and on failure the snapshot
     * stays empty.
     */
    private void reloadResourceData() {
        originalResources.clear();
        app.getHaofangtuoApi()
                .getPhaseDetail(orderId, stageId, phaseId, new HttpCallback<DealCasePhaseDetailBean>() {
                    @Override
                    public void onSuccess(int code, String msg, DealCasePhaseDetailBean data, HttpResult httpResult) {
                        if (data != null) {
                            phaseDetail = data;
                            originalResources = data.getmResourceDataList();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg, PaHttpException e) {
                    }
                });
    }

    /**
     * Reports a change when exactly one side is null, when the counts differ, or when a current
     * image has no snapshot entry with the same key and attachment type. oldImageList holds the
     * current images from the box. Example: two current images and two snapshot entries, one image
     * with a new key, returns true from the inner search.
     */
    private boolean isImagesChanged() {
        ArrayList<PubImageBean> oldImageList = getValidImages(imageBox);
        if ((oldImageList == null && originalResources != null)
                || (oldImageList != null && originalResources == null)) {
            return true;
        }
        if (oldImageList != null && originalResources != null
                && originalResources.size() != oldImageList.size()) {
            return true;
        }
        for (PubImageBean newImage : oldImageList) {
            boolean found = false;
            for (int i = 0; i < originalResources.size(); i++) {
                if (newImage.getImg_key().equals(originalResources.get(i).getmKey())
                        && newImage.getPic_type() == originalResources.get(i).getmAttachmentType()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }
        return false;
    }


    /**
     * 价格输入框在提交时需要进行的校验与处理
     */
    boolean validatePriceInputs() {
        // A leading dot, as in ".5", is rejected with an alert; a trailing dot, as in "12.", is
        // cut to "12" in both the input and formData. The net-signing price is checked before the
        // transaction price.
        String actualPriceText = actualPriceInput.getInputText();
        if (!TextUtils.isEmpty(actualPriceText) && actualPriceText.startsWith(".")) {
            showAlert("请填写正确的实际网签总价");
            return false;
        }

        if (!TextUtils.isEmpty(actualPriceText) && actualPriceText.endsWith(".")) {
            actualPriceInput.setText(actualPriceText.substring(0, actualPriceText.length() - 1));
            formData.put("net_acturl_price", actualPriceInput.getInputText());
        }

        String actualTransactionPriceText = actualTransactionPriceInput.getInputText();
        if (!TextUtils.isEmpty(actualTransactionPriceText) && actualTransactionPriceText.startsWith(".")) {
            showAlert("请填写正确的实际成交总价");
            return false;
        }

        if (!TextUtils.isEmpty(actualTransactionPriceText) && actualTransactionPriceText.endsWith(".")) {
            actualTransactionPriceInput.setText(actualTransactionPriceText.substring(0, actualTransactionPriceText.length() - 1));
            formData.put("net_actual_transaction_price", actualTransactionPriceInput.getInputText());
        }
        return true;
    }

    @Override
    protected String getTitleText() {
        return "网签";
    }

    // Wrapped by the generated NetWorkSignActivity_ (background / main thread); nothing to do here.
    void processFile(File file) { }
    void setLoading(boolean show) { }
    void refreshViews() { }
}
