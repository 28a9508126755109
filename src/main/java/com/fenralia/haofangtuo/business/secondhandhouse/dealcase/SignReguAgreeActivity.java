/*
 * Runs one form of a deal case's regulatory stage, in a variant chosen by type: 17 edits funds
 * type, amount and repeating supervision and thaw rows, while 18 and 19 edit one list of
 * amount-and-date rows. onCreate binds views, lays out the variant, then fetches the phase detail
 * and, for 17, the funds-type dictionary; bindPhaseDetail fills inputs and adapters from the
 * fetched form data. Per-row text watchers write edits back into supervisionItems, thawItems and
 * otherItems. Save and submit serialise those lists with buildFormData plus upload-view
 * attachments; leaving compares the screen to the last fetched detail and offers to save when it
 * differs.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.TypeReference;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.AttachmentImgBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCasePhaseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.FormKeyValueBean;
import com.fenralia.haofangtuo.api.secondhandhouse.OtherPayBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReguPayItemBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReguPayListBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ReguPaybean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondCatBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SignRegulatoryBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SupervisionBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ThawBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ThawItemBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ThawListBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.equity.FullyLinearLayoutManager;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.business.secondhandhouse.sign.SignReservationbean;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.CommonAdapter;
import com.fenralia.haofangtuo.widget.baseadapterrecycleview.ViewHolder;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import java.io.File;

@Route(path = "/view/esfTransactionRegulatoryVC")
@Instrumented
public class SignReguAgreeActivity extends BasePublicUploadImageActivity {

    /**
     * Sent as order_id with every save and submit, and used with stageId and phaseId to fetch the
     * phase detail.
     */
    @Autowired(name = "_orderID")
    String orderId;
    /**
     * stageId and phaseId, together with orderId, identify the phase for getPhaseDetail, savePhase
     * and commitPhase; no shown code changes them after injection.
     */
    @Autowired(name = "_stageID")
    int stageId;
    @Autowired(name = "_phaseID")
    int phaseId;
    /**
     * Variant selector read throughout: 17, 18 and 19 choose the layout, title, upload hint,
     * validation messages, form-data shape and the phase_type parameter.
     */
    @Autowired(name = "_type")
    int type;
    View networkErrorLayout;

    PaSelectInputView signTypeInput;
    PaBasicInputView feesInput;
    PaSelectInputView signTimeInput;
    RecyclerView reguPayList;
    RecyclerView thawedPayList;
    RecyclerView otherList;
    /**
     * Index into uploadView's image list; the category returned to onActivityResult is written
     * onto the image at this index.
     */
    private int selectedImageIndex;

    CompseSquaredUpView uploadView;
    FrameLayout memoLayout;
    TextView memoText;
    TextView regulatoryPaymentsText;
    TextView otherAddTv, thawedAddTv, regulatoryAddTv;
    TextView thawedPaymentsText;
    TextView otherPaymentsText;
    RelativeLayout reguLayout;
    RelativeLayout thawedPaymentLayout;
    RelativeLayout otherLayout;
    /**
     * Funds-type choices from the dictionary request; empty until loadDictList succeeds, and the
     * picker click listener is attached only once it holds items.
     */
    ArrayList<LinkageDataBean> fundsTypeItems = new ArrayList<>();
    private TimePickerDialog timePickerDialog;
    /**
     * Request parameter maps reused across calls: each submit or save overwrites its own keys, and
     * putAttachments adds or removes attachment_list in both maps at once.
     */
    private HashMap<String, String> commitParams = new HashMap<>();
    private HashMap<String, String> saveParams = new HashMap<>();
    /**
     * Last fetched phase detail, null until a detail request succeeds. bindPhaseDetail fills the
     * form from it and hasNoChanges compares the screen against it, so the refresh after a save
     * moves that baseline.
     */
    private DealCasePhaseDetailBean phaseDetail;

    /**
     * Created lazily by setupAdapter on the first call for each list; later calls only notify
     * them.
     */
    private CommonAdapter reguPayAdapter;
    private CommonAdapter thawedPayAdapter;
    private CommonAdapter otherPayAdapter;
    /**
     * Row models behind the three RecyclerViews: supervisionItems and thawItems for type 17,
     * otherItems for types 18 and 19. Text watchers write into them by row position, while
     * buildFormData, updateTotal and matchesFormData read them.
     */
    private ArrayList<ReguPaybean> supervisionItems = new ArrayList<>();
    private ArrayList<ReguPaybean> thawItems = new ArrayList<>();
    private ArrayList<OtherPayBean> otherItems = new ArrayList<>();
    /**
     * Built once by removeIncompleteImages and reused for every later opening of the funds-type
     * picker.
     */
    LinkageWheelPickerDialog fundsTypeDialog;

    /**
     * Both totals are recomputed from the item lists by updateTotal after each relevant edit, not
     * adjusted incrementally.
     */
    long supervisionTotal;//转入监管款项总计
    long thawTotal;//解冻款项总计
    /**
     * Held in milliseconds as set by the date picker or the fetched detail; it stays 0 until one
     * of them sets it, and is sent as complete_date.
     */
    long completeDate;//完成日期
    /**
     * Null until the fetched detail or the picker sets it; buildFormData sends it and hasNoChanges
     * compares it.
     */
    String fundsType;//监管资金类型

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_agreement;
    }

    /**
     * Left empty; this screen submits through submitPhase from the confirm button instead.
     */
    @Override
    protected void submitForm() {

    }

    /**
     * Binds every view field by id and routes clicks of the title's back and save items, the three
     * add-row headers and the confirm button to handleClick, logging each click with CrashTrail
     * first. It must run before setupViews and bindPhaseDetail, which dereference these fields.
     */
    private void showLandscapeWarning() {
        this.networkErrorLayout = findViewById(R.id.network_err_ly);
        signTypeInput = (PaSelectInputView) findViewById(R.id.sign_type);
        thawedPayList = (RecyclerView) findViewById(R.id.thawed_pay_list);
        regulatoryPaymentsText = (TextView) findViewById(R.id.regulatory_payments);
        thawedPaymentLayout = (RelativeLayout) findViewById(R.id.thawed_payment);
        memoText = (TextView) findViewById(R.id.tv_memo);
        reguPayList = (RecyclerView) findViewById(R.id.regu_pay_list);
        reguLayout = (RelativeLayout) findViewById(R.id.re_regu);
        uploadView = (CompseSquaredUpView) findViewById(R.id.upload_the_output);
        otherPaymentsText = (TextView) findViewById(R.id.other_payments);
        otherList = (RecyclerView) findViewById(R.id.other_list);
        feesInput = (PaBasicInputView) findViewById(R.id.regulatory_fees);
        signTimeInput = (PaSelectInputView) findViewById(R.id.sign_time);
        thawedPaymentsText = (TextView) findViewById(R.id.thawed_payments);
        otherLayout = (RelativeLayout) findViewById(R.id.other_re);
        memoLayout = (FrameLayout) findViewById(R.id.fl_memo);
        // titleBackTv and rightTv are inherited title-bar views; the null checks skip a listener
        // for any view this layout lacks, and handleClick tells them apart by id.
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignReguAgreeActivity.class);
                    handleClick(v);
                }
            });
        }

        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignReguAgreeActivity.class);
                    handleClick(v);
                }
            });
        }

        if (this.reguLayout != null) {
            this.reguLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignReguAgreeActivity.class);
                    handleClick(v);
                }
            });
        }

        // Unlike the other listeners this call has no null check, so the layout must contain
        // confirm_btn or it throws a NullPointerException.
        this.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignReguAgreeActivity.class);
                handleClick(v);
            }
        });

        if (this.otherLayout != null) {
            this.otherLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignReguAgreeActivity.class);
                    handleClick(v);
                }
            });
        }
        if (this.thawedPaymentLayout != null) {
            this.thawedPaymentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SignReguAgreeActivity.class);
                    handleClick(v);
                }
            });
        }
        initSquaredUpViews();
    }

    /**
     * Order matters: views are bound before setupViews configures them, setupViews gives the lists
     * their layout managers before the data callbacks attach adapters, and EventBus registration
     * follows the binding of uploadView, which onEvent uses. The ActivityInfo calls bracket
     * creation for tracing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        showLandscapeWarning();
        setupViews();
        loadInitialData();
        EventBus.getDefault().register(this);
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Pairs with the EventBus registration in onCreate so no further events reach this activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null data Intent returns early. For request 111 the returned SecondCatBean's id becomes
     * both pic_type and img_type, and its description both type_name and attachment_type_name, of
     * the image at selectedImageIndex; putAttachments later sends pic_type as the attachment type.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        if (requestCode == 111) {
            SecondCatBean parameter = data.getParcelableExtra("newadress");
            uploadView.getImageList().get(selectedImageIndex).setPic_type(parameter.getId());
            uploadView.getImageList().get(selectedImageIndex).setImg_type(parameter.getId());
            uploadView.getImageList().get(selectedImageIndex).setType_name(parameter.getDesc());
            uploadView.getImageList().get(selectedImageIndex).setAttachment_type_name(parameter.getDesc());
            uploadView.notifyDataSetChanged();
        }
    }

    /**
     * Configures the single upload view with a picture limit of 30, centred-inside thumbnails in a
     * horizontal row, delete buttons and upload channel type 3, then returns it as the only
     * element of the list.
     */
    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        uploadView.setPicLimit(30, 0);
        switch (type) {
            case 17:
                uploadView.setTitleTips("上传产出物");
                break;
            case 18:
                uploadView.setTitleTips("转入监管款项凭证");
                break;
            case 19:
                uploadView.setTitleTips("银行解冻付款凭证");
                break;
            default:
        }
        uploadView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        uploadView.setRequireOrientation(LinearLayout.HORIZONTAL);
        uploadView.setNeedShowDelete(true);
        uploadView.setUploadChannelType(3);
        uploadView.setOnDataChangedListener(new CompseSquaredUpView.OnDataChangedListener() {
            @Override
            public void onDataChanged(int currentSize, int maxPicCount, int maxPicDescCount) {
                // The change listener only re-applies the same type-specific title hint, so the
                // heading stays the same as pictures are added or removed.
                switch (type) {
                    case 17:
                        uploadView.setTitleTips("上传产出物");
                        break;
                    case 18:
                        uploadView.setTitleTips("转入监管款项凭证");
                        break;
                    case 19:
                        uploadView.setTitleTips("银行解冻付款凭证");
                        break;
                    default:
                }
            }
        });
        ArrayList<CompseSquaredUpView> squaredUpViews = new ArrayList<>();
        squaredUpViews.add(uploadView);
        return squaredUpViews;
    }

    /**
     * Replaces the upload view's whole image list with the one carried by a posted
     * SignReservationbean and redraws it; this runs for any such event while the activity is
     * registered.
     */
    @Subscribe
    public void onEvent(SignReservationbean signReservationbean) {
        uploadView.setImageList(signReservationbean.getImageList());
        uploadView.notifyDataSetChanged();
    }

    /**
     * Consumes the hardware back key so that leaving by back goes through confirmExit's
     * unsaved-change check; other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the phase detail for orderId, stageId and phaseId under a loading indicator. A null
     * body or a failure shows the server message instead of storing anything, and bindPhaseDetail
     * runs from onFinal rather than onSuccess; it tolerates a null phaseDetail by laying out blank
     * rows.
     */
    private void openCamera() {
        showDefaultLoading();
        app.getHaofangtuoApi().getPhaseDetail(orderId, stageId, phaseId, new HttpCallback<DealCasePhaseDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, DealCasePhaseDetailBean data, HttpResult result) {
                if (data != null) {
                    phaseDetail = data;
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
                bindPhaseDetail();
            }
        });
    }

    /**
     * Parses the form value as a JSON array of rows, each an array of key/value pairs. A row with
     * 金额 "5000" and 转入条件 "X" becomes amount 5000 and condition "X", both flagged present; 支付条件
     * fills the same condition field. An amount that fails Long.parseLong is logged and left
     * unset. A null or empty parse yields one blank row so the list still offers an input.
     */
    private ArrayList<ReguPaybean> parseReguPayItems(DealCasePhaseDetailBean.FormDataBean formData) {
        ArrayList<ReguPaybean> dataList = new ArrayList<ReguPaybean>();
        List<ArrayList<FormKeyValueBean>> objList = JsonUtil.parseJson(formData.getmValue(), new TypeReference<List<ArrayList<FormKeyValueBean>>>() {
        });

        if (objList != null && objList.size() > 0) {
            for (ArrayList<FormKeyValueBean> arrayList : objList) {
                ReguPaybean reguPaybean = new ReguPaybean();

                if (objList != null && arrayList.size() > 0) {
                    for (FormKeyValueBean keyValueBean : arrayList) {
                        if (keyValueBean.getKeyName().equals("金额")) {
                            try {
                                reguPaybean.setAmountMoney(Long.parseLong(keyValueBean.getValue()));
                                reguPaybean.setAmountMoneyIsRight(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (keyValueBean.getKeyName().equals("支付条件")) {
                            reguPaybean.setCondition(keyValueBean.getValue());
                            reguPaybean.setConditionIsRight(true);
                        }
                        if (keyValueBean.getKeyName().equals("转入条件")) {
                            reguPaybean.setCondition(keyValueBean.getValue());
                            reguPaybean.setConditionIsRight(true);
                        }
                    }
                }
                dataList.add(reguPaybean);
            }
        } else {
            dataList.add(new ReguPaybean());
        }
        return dataList;
    }

    /**
     * Same row parsing for the amount-and-date lists: 金额 is trimmed and parsed with
     * Integer.parseInt, so " 800 " gives 800 while decimals or a value beyond int range are logged
     * and skipped. Either 全部转入日期 or 实际解冻付款日期 fills pay_time as stored text. A null or empty parse
     * gives a single blank OtherPayBean.
     */
    private ArrayList<OtherPayBean> parseOtherPayItems(DealCasePhaseDetailBean.FormDataBean formData) {
        ArrayList<OtherPayBean> dataList = new ArrayList<OtherPayBean>();
        List<ArrayList<FormKeyValueBean>> objList = JsonUtil.parseJson(formData.getmValue(), new TypeReference<List<ArrayList<FormKeyValueBean>>>() {
        });

        if (objList != null && objList.size() > 0) {
            for (ArrayList<FormKeyValueBean> arrayList : objList) {
                OtherPayBean otherPayBean = new OtherPayBean();

                if (objList != null && arrayList.size() > 0) {
                    for (FormKeyValueBean keyValueBean : arrayList) {
                        if (keyValueBean.getKeyName().equals("金额")) {
                            try {
                                otherPayBean.setAmountMoney(Integer.parseInt(keyValueBean.getValue().trim()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (keyValueBean.getKeyName().equals("全部转入日期") || keyValueBean.getKeyName().equals("实际解冻付款日期")) {
                            otherPayBean.setPay_time(keyValueBean.getValue());
                        }
                    }
                }
                dataList.add(otherPayBean);
            }
        } else {
            dataList.add(new OtherPayBean());
        }
        return dataList;
    }

    /**
     * Fills the screen from phaseDetail once the detail request ends. Every read is guarded, so
     * with a null detail the form still gets a blank row in each shown list and no attachments.
     */
    private void bindPhaseDetail() {
        // The memo box is shown only for phase status 4 with a non-empty memo, and hidden in every
        // other case.
        if (phaseDetail != null && phaseDetail.getmPhaseStatus() == 4 && !TextUtils.isEmpty(phaseDetail.getmMemo())) {
            memoLayout.setVisibility(View.VISIBLE);
            memoText.setText(phaseDetail.getmMemo());
        } else {
            memoLayout.setVisibility(View.GONE);
        }
        // A positive complete date fills the date input and completeDate together, so an unedited
        // screen passes the first comparison in hasNoChanges.
        if (phaseDetail != null && phaseDetail.getmCompleteDate() > 0) {
            signTimeInput.setText(DateUtil.format(phaseDetail.getmCompleteDate(), "yyyy-MM-dd"));
            completeDate = phaseDetail.getmCompleteDate();
        }
        // Type 17 reads four form keys: funds type, fee, supervision_list and thaw_list.
        if (type == 17) {
            DealCasePhaseDetailBean.FormDataBean fundsTypeData = null;
            if (phaseDetail != null) {
                fundsTypeData = findFormData(phaseDetail.getmFormDataList(), "regulatory_funds_type");
            }

            // The stored funds type is kept in fundsType as well as shown, because buildFormData
            // and hasNoChanges read the field, not the input.
            if (fundsTypeData != null) {
                fundsType = fundsTypeData.getmValue();
                signTypeInput.setText(fundsType);
            }

            DealCasePhaseDetailBean.FormDataBean feesData = null;
            if (phaseDetail != null) {
                feesData = findFormData(phaseDetail.getmFormDataList(), "regulatory_funds");
            }

            // The fee goes only into the input; buildFormData parses it back from there.
            if (feesData != null) {
                feesInput.setText(feesData.getmValue());
            }

            DealCasePhaseDetailBean.FormDataBean reguData = null;
            if (phaseDetail != null) {
                reguData = findFormData(phaseDetail.getmFormDataList(), "supervision_list");
            }

            // A stored list replaces supervisionItems before its adapter is built and its total is
            // shown at once; without one, a blank row is appended so the list offers an input.
            if (reguData != null) {
                supervisionItems = parseReguPayItems(reguData);
                setupAdapter(0, false);
                updateTotal(0);
            } else {
                setupAdapter(0, true);
            }
            DealCasePhaseDetailBean.FormDataBean thawData = null;
            if (phaseDetail != null) {
                thawData = findFormData(phaseDetail.getmFormDataList(), "thaw_list");
            }

            // Code 3 lands in setupAdapter's thaw branch, as does code 1 from the thaw header.
            if (thawData != null) {
                thawItems = parseReguPayItems(thawData);
                setupAdapter(3, false);
                updateTotal(1);
            } else {
                setupAdapter(3, true);
            }
        }

        // Types 18 and 19 both fill otherItems, from supervision_list and thaw_list respectively,
        // and both use adapter code 2.
        if (type == 18) {
            DealCasePhaseDetailBean.FormDataBean transData = null;
            if (phaseDetail != null) {
                transData = findFormData(phaseDetail.getmFormDataList(), "supervision_list");
            }
            if (transData != null) {
                otherItems = parseOtherPayItems(transData);
                setupAdapter(2, false);
            } else {
                setupAdapter(2, true);
            }
        }
        if (type == 19) {
            DealCasePhaseDetailBean.FormDataBean thawData = null;
            if (phaseDetail != null) {
                thawData = findFormData(phaseDetail.getmFormDataList(), "thaw_list");
            }
            if (thawData != null) {
                otherItems = parseOtherPayItems(thawData);
                setupAdapter(2, false);
            } else {
                setupAdapter(2, true);
            }
        }

        // Loaded attachments are copied into PubImageBeans, the attachment type going to both
        // img_type and pic_type, and added in audit mode. hasNoChanges later compares these by
        // index with getValidImages, so the order given by the detail matters.
        if (phaseDetail != null && phaseDetail.getmResourceDataList().size() > 0) {
            ArrayList<PubImageBean> imgs = new ArrayList<>();
            for (DealCasePhaseDetailBean.ResourceDataBean resourceData : phaseDetail.getmResourceDataList()) {
                PubImageBean img = new PubImageBean();
                img.setId(resourceData.getmAttachmentId());
                img.setImg_key(resourceData.getmKey());
                img.setImg_ext(resourceData.getmExt());
                img.setType_name(resourceData.getmAttachmentTypeName());
                img.setImg_type(resourceData.getmAttachmentType());
                img.setPic_type(resourceData.getmAttachmentType());
                img.setAttachment_type_name(resourceData.getmAttachmentTypeName());
                img.setOrigin_img_url(resourceData.getmOriginImgUrl());
                img.setThumbnail_img_url(resourceData.getmThumbnailImgUrl());
                img.setMemo(resourceData.getmMemo());
                img.setAttachment_status(resourceData.getmAttachmentStatus());
                img.setAttachment_status_name(resourceData.getmAttachmentStatusName());
                imgs.add(img);
            }

            uploadView.setAudit(true);
            uploadView.addItems(imgs);
        }

    }

    /**
     * Linear search returning the first entry whose key equals the given key, or null when none
     * matches; the list itself must not be null.
     */
    private DealCasePhaseDetailBean.FormDataBean findFormData(ArrayList<DealCasePhaseDetailBean.FormDataBean> formDataList, String key) {
        for (DealCasePhaseDetailBean.FormDataBean item : formDataList) {
            if (key.equals(item.getmKey())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Configures the chosen variant before any data arrives, so the later adapter setup finds the
     * lists ready.
     */
    private void setupViews() {
        // Clearing the window background removes one drawing layer behind the layout.
        getWindow().setBackgroundDrawable(null);
        setErrorView(this.networkErrorLayout);
        // The title's right item becomes the save action; handleClick maps its id to savePhase4
        // with a refresh.
        this.rightTv.setVisibility(View.VISIBLE);
        this.rightTv.setText("保存");

        // Relies on type already holding the _type extra, since it selects which inputs and lists
        // are shown; type 17 shows the funds-type and fee inputs and gives the two row lists
        // layout managers.
        switch (type) {
            case 17:
                signTypeInput.setVisibility(View.VISIBLE);
                feesInput.setVisibility(View.VISIBLE);
                thawedPayList.setLayoutManager(new FullyLinearLayoutManager(this));
                reguPayList.setLayoutManager(new FullyLinearLayoutManager(this));
                uploadView.setTitleTips("上传产出物");
                break;
            // Types 18 and 19 hide the supervision and thaw lists with their add headers and show
            // the single amount-and-date list; each relabels the date input, and 19 also renames
            // the list heading.
            case 18:
                signTimeInput.setLabel("全部转入日期");
                thawedPayList.setVisibility(View.GONE);
                reguPayList.setVisibility(View.GONE);
                thawedPaymentLayout.setVisibility(View.GONE);
                reguLayout.setVisibility(View.GONE);
                otherLayout.setVisibility(View.VISIBLE);
                otherList.setVisibility(View.VISIBLE);
                otherList.setLayoutManager(new FullyLinearLayoutManager(this));
                uploadView.setTitleTips("转入监管款项凭证");
                break;

            case 19:
                otherPaymentsText.setText("解冻付款");
                signTimeInput.setLabel("全部解冻付款日期");

                thawedPayList.setVisibility(View.GONE);
                reguPayList.setVisibility(View.GONE);
                thawedPaymentLayout.setVisibility(View.GONE);
                reguLayout.setVisibility(View.GONE);
                otherLayout.setVisibility(View.VISIBLE);
                otherList.setVisibility(View.VISIBLE);
                otherList.setLayoutManager(new FullyLinearLayoutManager(this));
                uploadView.setTitleTips("银行解冻付款凭证");
                break;
            default:
        }
        // The date picker sets both the shown yyyy-MM-dd text and completeDate in milliseconds;
        // submitPhase checks the text, while save and submit send the millisecond value.
        signTimeInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignReguAgreeActivity.class);
                PhoneMaskUtil.showDatePicker(getSupportFragmentManager(), timePickerDialog, new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String text = DateUtil.format(millseconds, "yyyy-MM-dd");
                        signTimeInput.setText(text);
                        completeDate = millseconds;
                    }
                });
            }
        });

        // Turns the upload view's title action into a blue 20sp help icon; tapping it shows
        // type-specific hint text in a confirm dialog, or an empty message for any other type.
        final TextView tvTitleAtion = uploadView.getTvTitleAtion();
        tvTitleAtion.setVisibility(View.VISIBLE);
        tvTitleAtion.setTextColor(getResources().getColor(R.color.main_blue_6281c2));
        tvTitleAtion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tvTitleAtion.setText(R.string.ic_mquestionsanswers);
        tvTitleAtion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SignReguAgreeActivity.class);
                String content = "";
                switch (type) {
                    case 17:
                        content = "主体一致签字完整";
                        break;
                    case 18:
                        content = "金额一致，监管账户无误";
                        break;
                    case 19:
                        content = "银行系统划付成功界面";
                        break;
                    default:
                }
                showConfirm("", content, null);
            }
        });
    }

    /**
     * Picks the title string for types 17, 18 and 19 and returns an empty title for any other
     * type.
     */
    @Override
    protected String getTitleText() {
        return type == 17 ? getString(R.string.dealcase_signagreement) :
                type == 18 ? getString(R.string.dealcase_regulatory) :
                        type == 19 ? getString(R.string.dealcase_thawing) : "";
    }

    /**
     * Starts the phase-detail request and, only for type 17, the dictionary request; each shows
     * and dismisses the loading indicator itself, and loadDictList re-applies fundsType if the
     * detail already set it.
     */
    private void loadInitialData() {
        openCamera();
        if (type == 17) {
            loadDictList();
        }
    }


    /**
     * 更新小计 type 0 为转入监管款项小计 非0为解冻款项小计
     */
    private void updateTotal(int type) {

        // The parameter shadows the type field: 0 recomputes the supervision total and any other
        // value the thaw total. With rows of 1000 and 2500 the heading reads 总计：3500元. Sums are
        // taken in long over the row amounts.
        if (type == 0) {
            supervisionTotal = 0;
            for (int i = 0; i < supervisionItems.size(); i++) {
                supervisionTotal += supervisionItems.get(i).getAmountMoney();
            }
            regulatoryPaymentsText.setText("(转入监管款项（总计：" + supervisionTotal + "元）");
        } else {
            thawTotal = 0;
            for (int i = 0; i < thawItems.size(); i++) {
                thawTotal += (thawItems.get(i).getAmountMoney());
            }
            thawedPaymentsText.setText("(解冻款项（总计：" + thawTotal + "元）");
        }
    }

    /**
     * Code 0 drives supervisionItems, 2 drives otherItems, and any other code (1 or 3 in this
     * class) drives thawItems. The parameter shadows the type field, so the row bindings reach the
     * activity's type as SignReguAgreeActivity.this.type.
     */
    private void setupAdapter(final int type, boolean note) {
        if (type == 0) {
            if (note) {
                ReguPaybean reguPaybean = new ReguPaybean();
                // Appending here and then notifying the existing adapter is how an add header
                // grows its list by one row.
                supervisionItems.add(reguPaybean);
            }

            // With note false and an empty list nothing happens: no row is added and no adapter is
            // created.
            if (supervisionItems.size() > 0) {
                if (reguPayAdapter == null) {
                    reguPayAdapter = new CommonAdapter(this, R.layout.item_list_regupay, 0, SignReguAgreeActivity.this.supervisionItems) {
                        @Override
                        protected void convert(ViewHolder viewHolder, Object item, int position) {
                            bindReguPayItem(viewHolder, (ReguPaybean) item, position);
                        }

                        protected void bindReguPayItem(ViewHolder holder, final ReguPaybean item, final int position) {
                            // Holders are marked non-recyclable, and any watcher left on the
                            // EditText by an earlier bind is taken from its tag and removed before
                            // setText, so refilling the field does not fire a watcher bound to
                            // another row's position.
                            holder.setIsRecyclable(false);
                            final PaBasicInputView feesInput = (PaBasicInputView) holder.getView(R.id.regulatory_fees);
                            if (feesInput.getEdtInput().getTag() instanceof TextWatcher) {
                                feesInput.getEdtInput().removeTextChangedListener((TextWatcher) feesInput.getEdtInput().getTag());
                            }
                            // The amount is shown only when flagged present, so a blank row stays
                            // empty rather than showing 0.
                            if (item.getAmountMoneyIsRight()) {
                                feesInput.getEdtInput().setText(item.getAmountMoney() + "");
                            }
                            // The new watcher is added after setText, so filling the field from
                            // the model does not write the value straight back.
                            TextWatcher feesWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Blank input counts as 0, and non-numeric text or a number
                                    // beyond int range is logged and also stored as 0. Typing 1500
                                    // stores 1500, flags it present and recomputes the supervision
                                    // total; clearing the field stores 0 and clears the flag.
                                    String inputText = TextUtils.isEmpty(feesInput.getInputText()) ? "0" : feesInput.getEdtInput().getText().toString();
                                    int fees = 0;
                                    try {
                                        fees = Integer.parseInt(inputText);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                    supervisionItems.get(position).setAmountMoney(fees);
                                    supervisionItems.get(position).setAmountMoneyIsRight(fees > 0 ? true : false);
                                    updateTotal(0);
                                }
                            };

                            feesInput.getEdtInput().addTextChangedListener(feesWatcher);
                            // The watcher is kept in the EditText's tag so the next bind of this
                            // view can find and remove it.
                            feesInput.getEdtInput().setTag(feesWatcher);

                            final PaBasicInputView guidelinemoneyInput = (PaBasicInputView) holder.getView(R.id.regulatory_condition);
                            if (guidelinemoneyInput.getEdtInput().getTag() instanceof TextWatcher) {
                                guidelinemoneyInput.getEdtInput().removeTextChangedListener((TextWatcher) guidelinemoneyInput.getEdtInput().getTag());
                            }
                            if (item.getConditionIsRight()) {
                                guidelinemoneyInput.getEdtInput().setText(item.getCondition());
                            }
                            TextWatcher guidelineWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // The condition text is stored only when non-empty, while its
                                    // present flag follows whether the field has any text.
                                    String inputText = guidelinemoneyInput.getInputText();
                                    if (!TextUtils.isEmpty(inputText)) {
                                        supervisionItems.get(position).setCondition(inputText);
                                    }
                                    supervisionItems.get(position).setConditionIsRight(!TextUtils.isEmpty(inputText));

                                }
                            };
                            guidelinemoneyInput.getEdtInput().addTextChangedListener(guidelineWatcher);
                            guidelinemoneyInput.getEdtInput().setTag(guidelineWatcher);
                        }
                    };
                    // Attached to reguPayList, whose layout manager setupViews set for type 17.
                    reguPayList.setAdapter(reguPayAdapter);
                } else {
                    reguPayAdapter.notifyDataSetChanged();
                }

            }
        } else if (type == 2) {
            if (note) {
                OtherPayBean otherPayBean = new OtherPayBean();
                otherItems.add(otherPayBean);
            }
            if (otherItems.size() > 0) {
                if (otherPayAdapter == null) {
                    otherPayAdapter = new CommonAdapter(this, R.layout.item_list_otherpay, 0, SignReguAgreeActivity.this.otherItems) {
                        @Override
                        protected void convert(ViewHolder viewHolder, Object item, int position) {
                            bindOtherPayItem(viewHolder, (OtherPayBean) item, position);
                        }

                        protected void bindOtherPayItem(ViewHolder holder, final OtherPayBean item, final int position) {
                            holder.setIsRecyclable(false);

                            final PaSelectInputView otherTimeInput = (PaSelectInputView) holder.getView(R.id.pay_time);
                            // Type 19 relabels each row's date input; type 18 keeps the label from
                            // the row layout.
                            if (SignReguAgreeActivity.this.type == 19) {
                                otherTimeInput.setLabel("实际解冻付款日期");
                            }
                            // A stored pay_time is shown as-is: the yyyy-MM-dd text from the
                            // picker or the text loaded from the detail.
                            if (!TextUtils.isEmpty(item.getPay_time())) {
                                otherTimeInput.setText(item.getPay_time() + "");
                            }

                            // Choosing a date writes the formatted text both to this row's input
                            // and to otherItems at the bound position; rows keep only that text,
                            // not a millisecond value.
                            View.OnClickListener otherTimeListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, SignReguAgreeActivity.class);
                                    PhoneMaskUtil.showDatePicker(getSupportFragmentManager(), timePickerDialog, new OnDateSetListener() {
                                        @Override
                                        public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                            String text = DateUtil.format(millseconds, "yyyy-MM-dd");
                                            otherTimeInput.setText(text);
                                            otherItems.get(position).setPay_time(text);
                                        }
                                    });
                                }
                            };
                            otherTimeInput.setOnRootLayoutClickListener(otherTimeListener);
                            otherTimeInput.setTag(otherTimeListener);

                            final PaBasicInputView otherFeesInput = (PaBasicInputView) holder.getView(R.id.regulatory_fees);
                            if (otherFeesInput.getEdtInput().getTag() instanceof TextWatcher) {
                                otherFeesInput.getEdtInput().removeTextChangedListener((TextWatcher) otherFeesInput.getEdtInput().getTag());
                            }
                            // A zero amount is treated as unset and leaves the field empty.
                            if (item.getAmountMoney() != 0) {
                                otherFeesInput.getEdtInput().setText(item.getAmountMoney() + "");
                            }
                            TextWatcher otherFeesWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Same parsing rules as the supervision fee: blank or
                                    // unparseable text stores 0. No total is kept for this list,
                                    // so nothing is recomputed.
                                    String inputText = TextUtils.isEmpty(otherFeesInput.getEdtInput().getText().toString()) ? "0" : otherFeesInput.getEdtInput().getText().toString();
                                    int fees = 0;
                                    try {
                                        fees = Integer.parseInt(inputText);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                    otherItems.get(position).setAmountMoney(fees);
                                }
                            };

                            otherFeesInput.getEdtInput().addTextChangedListener(otherFeesWatcher);
                            otherFeesInput.getEdtInput().setTag(otherFeesWatcher);

                        }
                    };
                    otherList.setAdapter(otherPayAdapter);
                } else {
                    otherPayAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Thaw branch, reached with code 1 from the thaw header and code 3 from
            // bindPhaseDetail.
            if (note) {
                ReguPaybean reguPaybean = new ReguPaybean();
                thawItems.add(reguPaybean);
            }
            if (thawItems.size() > 0) {
                if (thawedPayAdapter == null) {
                    thawedPayAdapter = new CommonAdapter(this, R.layout.item_list_regupay, 0, SignReguAgreeActivity.this.thawItems) {
                        @Override
                        protected void convert(ViewHolder viewHolder, Object item, int position) {
                            bindReguPayItem(viewHolder, (ReguPaybean) item, position);
                        }

                        protected void bindReguPayItem(ViewHolder holder, final ReguPaybean item, final int position) {
                            holder.setIsRecyclable(false);
                            final PaBasicInputView feesInput = (PaBasicInputView) holder.getView(R.id.regulatory_fees);
                            if (feesInput.getEdtInput().getTag() instanceof TextWatcher) {
                                feesInput.getEdtInput().removeTextChangedListener((TextWatcher) feesInput.getEdtInput().getTag());
                            }
                            // Unlike the supervision rows, a thaw amount is shown whenever it is
                            // non-zero, regardless of its present flag.
                            if ((long) 0 != item.getAmountMoney()) {
                                feesInput.getEdtInput().setText(item.getAmountMoney() + "");
                            }
                            TextWatcher feesWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Parses like the supervision watcher, then recomputes the
                                    // thaw total; an amount of 0 clears the present flag.
                                    String inputText = TextUtils.isEmpty(feesInput.getEdtInput().getText().toString()) ? "0" : feesInput.getEdtInput().getText().toString();
                                    int fees = 0;
                                    try {
                                        fees = Integer.parseInt(inputText);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    thawItems.get(position).setAmountMoney(fees);
                                    thawItems.get(position).setAmountMoneyIsRight(fees > 0 ? true : false);

                                    updateTotal(1);
                                }
                            };

                            feesInput.getEdtInput().addTextChangedListener(feesWatcher);
                            feesInput.getEdtInput().setTag(feesWatcher);
                            final PaBasicInputView paymentmoneyInput = (PaBasicInputView) holder.getView(R.id.regulatory_condition);
                            if (paymentmoneyInput.getEdtInput().getTag() instanceof TextWatcher) {
                                paymentmoneyInput.getEdtInput().removeTextChangedListener((TextWatcher) paymentmoneyInput.getEdtInput().getTag());
                            }
                            if (item.getConditionIsRight()) {
                                paymentmoneyInput.getEdtInput().setText(item.getCondition());
                            }
                            TextWatcher paymentWatcher = new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    String inputText = paymentmoneyInput.getInputText();
                                    if (!TextUtils.isEmpty(inputText)) {
                                        thawItems.get(position).setCondition(inputText);
                                    }
                                    thawItems.get(position).setConditionIsRight(!TextUtils.isEmpty(inputText));

                                }
                            };
                            paymentmoneyInput.getEdtInput().addTextChangedListener(paymentWatcher);
                            paymentmoneyInput.getEdtInput().setTag(paymentWatcher);
                        }
                    };
                    thawedPayList.setAdapter(thawedPayAdapter);
                } else {
                    thawedPayAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Validates in a fixed order and stops at the first gap with an alert, then fills commitParams
     * and posts commitPhase. Row checks read the bound row views rather than the item lists.
     */
    private void submitPhase() {
        // An empty date stops with a type-specific alert before any other field is checked.
        if (TextUtils.isEmpty(signTimeInput.getText())) {
            switch (type) {
                case 17:
                    showAlert("请选择监管协议日期");
                    break;
                case 18:
                    showAlert("请选择选择转入日期");
                    break;
                case 19:
                    showAlert("请选择全部转入日期");
                    break;
                default:
            }
            return;
        } else {
            signTimeInput.clearError();
        }
        if (type == 17) {
            if (TextUtils.isEmpty(signTypeInput.getText())) {
                showAlert("请选择监管资金类型");
                return;
            } else {
                signTypeInput.clearError();
            }

            // The fee is only checked for presence here; its numeric value is parsed in
            // buildFormData.
            if (TextUtils.isEmpty(feesInput.getEdtInput().getText())) {
                showAlert("请填写1-10个数字的监管金额");
                return;
            } else {
                feesInput.clearError();
            }

            // Supervision rows are checked before thaw rows, each with alerts on; types 18 and 19
            // check only their amount-and-date list.
            if (!validateItems(reguPayList, 0, true)) {
                return;
            }
            if (!validateItems(thawedPayList, 1, true)) {
                return;
            }
        } else {
            if (!validateItems(otherList, 3, true)) {
                return;
            }
        }
        // buildFormData reads the item lists, which the row watchers keep in step with the
        // validated views.
        String formData = buildFormData();
        commitParams.put("form_data", formData);
        commitParams.put("order_id", String.valueOf(orderId));
        commitParams.put("stage_id", String.valueOf(stageId));
        commitParams.put("phase_id", String.valueOf(phaseId));
        commitParams.put("complete_date", String.valueOf(completeDate));
        // stage_type is always the fixed "70", and phase_type repeats the type for 17, 18 and 19;
        // any other type sends no phase_type.
        commitParams.put("stage_type", "70");
        switch (type) {
            case 17:
                commitParams.put("phase_type", "17");
                break;
            case 18:
                commitParams.put("phase_type", "18");
                break;
            case 19:
                commitParams.put("phase_type", "19");
                break;
            default:
        }
        if (!putAttachments()) {
            return;
        }
        showDefaultLoading();
        // On success the deal-case main screen is told to refresh through an EventBus event,
        // RESULT_OK is set and the activity finishes; on failure only the server message is shown
        // and the form stays open.
        app.getHaofangtuoApi().commitPhase(commitParams, new HttpCallback<BaseModel>() {

            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult result) {
                dismissLoading();
                showAlert("提交审核成功");
                EventActionBean refreshAction = new EventActionBean("deal_case_main_refresh");
                EventBus.getDefault().post(refreshAction);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
            }
        });
    }

    /**
     * Converts each valid upload image to an AttachmentImgBean and writes the JSON list to both
     * commitParams and saveParams. An image with attachment_status 0 is sent with attachment id 0,
     * any other status with its own id. With no images the key is removed from both maps, so a
     * list from an earlier save or submit is not resent.
     */
    private boolean putAttachments() {
        ArrayList<AttachmentImgBean> attachmentList = new ArrayList<>();
        ArrayList<PubImageBean> images = getValidImages(uploadView);
        if (images != null && !images.isEmpty()) {
            for (PubImageBean image : images) {
                AttachmentImgBean attachmentImg = new AttachmentImgBean();
                attachmentImg.setAttachmentType(image.getPic_type());
                attachmentImg.setKey(image.getImg_key());
                attachmentImg.setExt(image.getImg_ext());
                if (image.getAttachment_status() == 0) {
                    attachmentImg.setAttachmentId(0);
                } else {
                    attachmentImg.setAttachmentId(image.getId());
                }
                attachmentList.add(attachmentImg);
            }
            String attachmentListText = JsonUtil.toJson(attachmentList);
            commitParams.put("attachment_list", attachmentListText);
            saveParams.put("attachment_list", attachmentListText);
        } else {
            commitParams.remove("attachment_list");
            saveParams.remove("attachment_list");
        }
        return true;
    }

    /**
     * 判断款项输入项是否有输入内容
     */
    private boolean hasFilledInput(RecyclerView recyclerView, int listType) {
        // Reports whether any row has text in a checked field: fee or condition for list codes
        // other than 3, fee or pay date for code 3. Returns true at the first non-empty field and
        // false when the list has no adapter or nothing is filled. It reads the row views, not the
        // item lists.
        if (recyclerView.getAdapter() != null) {

            for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {
                // Each row's holder is looked up by adapter position and cast to this project's
                // ViewHolder to reach its child views.
                ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (listType != 3) {
                    PaBasicInputView feestext = (PaBasicInputView) holder.getView(R.id.regulatory_fees);
                    if (!TextUtils.isEmpty(feestext.getInputText())) {
                        return true;
                    }
                    feestext = (PaBasicInputView) holder.getView(R.id.regulatory_condition);
                    if (!TextUtils.isEmpty(feestext.getInputText())) {
                        return true;
                    }
                } else {
                    PaBasicInputView feestext = (PaBasicInputView) holder.getView(R.id.regulatory_fees);
                    if (!TextUtils.isEmpty(feestext.getInputText())) {
                        return true;
                    }
                    PaSelectInputView otherTimeInput = (PaSelectInputView) holder.getView(R.id.pay_time);
                    if (!TextUtils.isEmpty(otherTimeInput.getText())) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * 校验款项输入项
     */
    private boolean validateItems(RecyclerView recyclerView, int type, boolean note) {
        // Checks each row's two fields and returns false at the first empty one, showing an alert
        // only when note is true; matchesFormData calls it with note false as a silent all-filled
        // test. Code 3 checks fee and pay date, choosing messages by the activity's own type,
        // while 0 and 1 check fee and condition. With no adapter there is nothing to check and it
        // returns true.
        if (recyclerView.getAdapter() != null) {
            for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++) {

                ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                if (type != 3) {
                    final PaBasicInputView guidelinefeesText = (PaBasicInputView) holder.getView(R.id.regulatory_fees);
                    if (TextUtils.isEmpty(guidelinefeesText.getInputText())) {
                        if (note) {
                            if (type == 0) {
                                showAlert("10个数字的监管金额");
                            } else {
                                showAlert("请填写1-10个数字的解冻付款金额");
                            }
                        }
                        return false;
                    } else {
                        guidelinefeesText.clearError();
                    }

                    final PaBasicInputView guidelineconditionText = (PaBasicInputView) holder.getView(R.id.regulatory_condition);
                    if (TextUtils.isEmpty(guidelineconditionText.getInputText())) {
                        if (note) {
                            if (type == 0) {
                                showAlert("请填写1-50个字的转入条件");
                            } else {
                                showAlert("请填写1-50个字的支付条件");
                            }
                        }
                        return false;
                    } else {
                        guidelineconditionText.clearError();
                    }

                } else {
                    final PaBasicInputView feesText = (PaBasicInputView) holder.getView(R.id.regulatory_fees);
                    if (TextUtils.isEmpty(feesText.getInputText())) {
                        if (note) {
                            if (this.type == 18) {
                                showAlert("请填写1-10个数字的监管金额");
                            } else {
                                showAlert("请填写1-10个数字的解冻付款金额");
                            }
                        }
                        return false;
                    } else {
                        feesText.clearError();
                    }
                    final PaSelectInputView timeText = (PaSelectInputView) holder.getView(R.id.pay_time);
                    if (TextUtils.isEmpty(timeText.getText())) {
                        if (note) {
                            if (this.type == 18) {
                                showAlert("请选择实际转入日期");
                            } else {
                                showAlert("请选择实际解冻付款日期");
                            }
                        }
                        return false;
                    } else {
                        timeText.clearError();
                    }
                }
            }
        }

        return true;
    }

    /**
     * Opens the funds-type wheel picker, building it on the first call with the items passed then;
     * later calls reuse that dialog and its original items.
     */
    private void removeIncompleteImages(final ArrayList<LinkageDataBean> items) {
        if (fundsTypeDialog == null) {
            fundsTypeDialog = new LinkageWheelPickerDialog.Builder()
                    .setCyclic(false)
                    .setSureStringId("完成")
                    .addNoLinkedData(items)
                    .setCurrentItems(0)
                    .setCallBack(new OnSelectChangedListener() {
                        @Override
                        public void onSelectChanged(int... positions) {
                            // Only the first position is read, since the dialog was built with a
                            // single unlinked column; the chosen value goes to the input and to
                            // fundsType as a string.
                            int index = positions[0];
                            signTypeInput.setText(items.get(index).getValue());

                            fundsType = String.valueOf(items.get(index).getValue());
                        }
                    })
                    .build();
        }
        fundsTypeDialog.show(getSupportFragmentManager(), "方式");
    }

    /**
     * 系统字典
     */
    private void loadDictList() {
        // Fetches the system dictionary and keeps its regulatory funds types. The picker opens
        // only after this succeeds with a non-empty list.
        showDefaultLoading();
        app.getHaofangtuoApi().getDictList(new HttpCallback<DictListBean>() {
            @Override
            public void onSuccess(int code, String msg, DictListBean dictListBean, HttpResult result) {
                if (dictListBean != null) {
                    fundsTypeItems = dictListBean.getRegulatoryFundsType();
                    if (fundsTypeItems.size() > 0) {
                        // Covers the detail arriving before the dictionary: only an entry whose
                        // value string equals fundsType is written back to the input.
                        if (fundsType != null) {
                            for (LinkageDataBean item : fundsTypeItems) {
                                if (fundsType.equals(String.valueOf(item.getValue()))) {
                                    signTypeInput.setText(item.getValue());
                                }
                            }
                        }
                        signTypeInput.setOnRootLayoutClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CrashTrail.getInstance().onClickEventEnter(view, SignReguAgreeActivity.class);
                                removeIncompleteImages(fundsTypeItems);
                            }
                        });
                    }

                }
                SignReguAgreeActivity.this.dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failed dictionary request shows the message and closes the screen.
                showAlert(msg);
                SignReguAgreeActivity.this.dismissLoading();
                SignReguAgreeActivity.this.finish();
            }
        });

    }

    /**
     * Serialises the screen to the JSON form_data for the current type: 17 sends date, parsed fee,
     * funds type and both row lists as amount/condition pairs; 18 sends otherItems as supervision
     * amounts and dates; 19 sends them as thaw amounts and dates. Any other type yields an empty
     * string.
     */
    private String buildFormData() {
        StringBuilder formDataBuilder = new StringBuilder();
        switch (type) {
            case 17:
                SignRegulatoryBean sign = new SignRegulatoryBean();
                sign.setCompleteDate(completeDate);
                if (!TextUtils.isEmpty(feesInput.getInputText())) {
                    // Empty fees, and input that does not parse as a number, are left unset. Ten
                    // digits, as the hint allows, fit in a long.
                    try {
                        sign.setRegulatoryFunds(Long.parseLong(feesInput.getInputText()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // fundsType may still be null when no type was loaded or picked, and is passed
                // through as it is.
                sign.setRegulatoryFundsType(fundsType);
                ArrayList<SupervisionBean> supervisionListItems = new ArrayList<SupervisionBean>();
                // Rows are copied in list order, including any blank rows an add header appended.
                for (int i = 0; i < supervisionItems.size(); i++) {
                    SupervisionBean supervisionItem = new SupervisionBean();
                    supervisionItem.setSupervisionAmount(supervisionItems.get(i).getAmountMoney());
                    supervisionItem.setSupervisionCondition(supervisionItems.get(i).getCondition());
                    supervisionListItems.add(supervisionItem);
                }
                sign.setSupervisionList(supervisionListItems);
                ArrayList<ThawBean> thawListItems = new ArrayList<ThawBean>();
                for (int i = 0; i < thawItems.size(); i++) {
                    ThawBean thawItem = new ThawBean();
                    thawItem.setThawAmount(thawItems.get(i).getAmountMoney());
                    thawItem.setThawCondition(thawItems.get(i).getCondition());
                    thawListItems.add(thawItem);
                }
                sign.setThawList(thawListItems);
                formDataBuilder.append(JsonUtil.toJson(sign));
                break;
            case 18:
                ReguPayListBean reguPay = new ReguPayListBean();
                reguPay.setComplete_date(completeDate);
                ArrayList<ReguPayItemBean> regupayItems = new ArrayList<ReguPayItemBean>();
                for (int i = 0; i < otherItems.size(); i++) {
                    ReguPayItemBean reguPayItemBean = new ReguPayItemBean();
                    reguPayItemBean.setSupervision_amount(otherItems.get(i).getAmountMoney());
                    reguPayItemBean.setSupervision_date(otherItems.get(i).getPay_time());
                    regupayItems.add(reguPayItemBean);
                }
                reguPay.setSupervision_list(regupayItems);
                formDataBuilder.append(JsonUtil.toJson(reguPay));

                break;
            case 19:
                ThawListBean thawBean = new ThawListBean();
                thawBean.setCompleteDate(completeDate);
                // This local thawItems holds the outgoing ThawItemBeans and hides the field of the
                // same name within this case.
                ArrayList<ThawItemBean> thawItems = new ArrayList<ThawItemBean>();
                for (int i = 0; i < otherItems.size(); i++) {
                    ThawItemBean thawItem = new ThawItemBean();
                    thawItem.setThawAmount(otherItems.get(i).getAmountMoney());
                    thawItem.setThawDate(otherItems.get(i).getPay_time());
                    thawItems.add(thawItem);
                }
                thawBean.setThawList(thawItems);
                formDataBuilder.append(JsonUtil.toJson(thawBean));

                break;
            default:
        }
        return formDataBuilder.toString();
    }

    /**
     * Saves a draft without validation, filling saveParams like submitPhase. The flags choose what
     * follows a successful save: saveSuccessAndBack sets RESULT_OK and finishes,
     * saveSuccessAndRefresh re-fetches the detail into phaseDetail without rebinding the form,
     * which moves the baseline hasNoChanges compares against.
     */
    private void savePhase4(final boolean saveSuccessAndBack, final boolean saveSuccessAndRefresh) {
        String formData = buildFormData();
        saveParams.put("order_id", String.valueOf(orderId));
        saveParams.put("stage_type", "70");
        saveParams.put("phase_id", String.valueOf(phaseId));
        saveParams.put("stage_id", String.valueOf(stageId));
        switch (type) {
            case 17:
                saveParams.put("phase_type", "17");
                break;
            case 18:
                saveParams.put("phase_type", "18");
                break;
            case 19:
                saveParams.put("phase_type", "19");
                break;
            default:
        }

        // The date is optional for a draft; complete_date is put only when the input shows one.
        if (!TextUtils.isEmpty(signTimeInput.getText())) {
            saveParams.put("complete_date", String.valueOf(completeDate));
        }
        saveParams.put("form_data", formData);
        if (!putAttachments()) {
            return;
        }
        showDefaultLoading();
        app.getHaofangtuoApi().savePhase(saveParams, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult result) {
                dismissLoading();
                showAlert("保存节点数据成功");
                // Posted after every successful save, whichever flags were passed, so the
                // deal-case main screen refreshes.
                EventActionBean refreshAction = new EventActionBean("deal_case_main_refresh");
                EventBus.getDefault().post(refreshAction);
                if (saveSuccessAndBack) {
                    setResult(RESULT_OK);
                    finish();
                }
                if (saveSuccessAndRefresh) {
                    app.getHaofangtuoApi().getPhaseDetail(orderId, stageId, phaseId, new HttpCallback<DealCasePhaseDetailBean>() {

                        @Override
                        public void onSuccess(int code, String msg, DealCasePhaseDetailBean data, HttpResult result) {
                            if (data != null) {
                                phaseDetail = data;
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg, PaHttpException e) {

                        }

                        @Override
                        public void onFinal() {

                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /**
     * Returns true when the screen matches phaseDetail, or when no detail was loaded at all. It
     * checks the completion date, then the type's fields and row lists, then image count and each
     * image's type and key by index; the first mismatch returns false.
     */
    private boolean hasNoChanges() {
        if (phaseDetail != null) {
            // Compared as milliseconds, so any new pick that yields a different value counts as a
            // change.
            if (completeDate != phaseDetail.getmCompleteDate()) {
                return false;
            }
            DealCasePhaseDetailBean.FormDataBean regulatoryFundsTypeValue = null;
            DealCasePhaseDetailBean.FormDataBean regulatoryFundsValue = null;
            DealCasePhaseDetailBean.FormDataBean reguPayValue = null;
            DealCasePhaseDetailBean.FormDataBean thawPayValue = null;
            DealCasePhaseDetailBean.FormDataBean otherPayValue = null;
            switch (type) {
                case 17:
                    regulatoryFundsTypeValue = findFormData(phaseDetail.getmFormDataList(), "regulatory_funds_type");
                    // Funds type and fee count as changed only when the detail holds that key, and
                    // an empty fee field is not compared.
                    if (regulatoryFundsTypeValue != null && !fundsType.equals(regulatoryFundsTypeValue.getmValue())) {
                        return false;
                    }
                    regulatoryFundsValue = findFormData(phaseDetail.getmFormDataList(), "regulatory_funds");
                    if (regulatoryFundsValue != null && !TextUtils.isEmpty(feesInput.getInputText())) {
                        if (!feesInput.getInputText().equals(regulatoryFundsValue.getmValue())) {
                            return false;
                        }
                    }
                    // The two row lists are checked with code 1 for supervision and code 2 for
                    // thaw.
                    reguPayValue = findFormData(phaseDetail.getmFormDataList(), "supervision_list");
                    if (!matchesFormData(reguPayValue, 1)) {
                        return false;
                    }
                    thawPayValue = findFormData(phaseDetail.getmFormDataList(), "thaw_list");
                    if (!matchesFormData(thawPayValue, 2)) {
                        return false;
                    }
                    break;
                case 18:
                    otherPayValue = findFormData(phaseDetail.getmFormDataList(), "supervision_list");
                    if (!matchesFormData(otherPayValue, 0)) {
                        return false;
                    }
                    break;
                case 19:
                    otherPayValue = findFormData(phaseDetail.getmFormDataList(), "thaw_list");
                    if (!matchesFormData(otherPayValue, 0)) {
                        return false;
                    }
                    break;
                default:
            }


            // Images must match the loaded attachments in count and in order; a different key or
            // type at any index counts as a change.
            if (phaseDetail.getmResourceDataList().size() != getValidImages(uploadView).size()) {
                return false;
            }
            ArrayList<PubImageBean> images = getValidImages(uploadView);
            if (images.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).getPic_type() != phaseDetail.getmResourceDataList().get(i).getmAttachmentType()) {
                        return false;
                    }
                    if (!images.get(i).getImg_key().equals(phaseDetail.getmResourceDataList().get(i).getmKey())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Tells whether one row list still equals its stored form value. The code picks the list for
     * type 17 (1 supervision, 2 thaw) and is ignored for 18 and 19, which use otherItems. With no
     * stored value the list differs only if every row is filled; with an empty stored array it
     * differs if any field has text.
     */
    private boolean matchesFormData(DealCasePhaseDetailBean.FormDataBean formData, int type) {
        if (formData == null) {
            switch (this.type) {
                case 17:
                    if (type == 1 && validateItems(reguPayList, 0, false)) {
                        return false;
                    }
                    if (type == 2 && validateItems(thawedPayList, 1, false)) {
                        return false;
                    }
                    break;
                case 18:
                case 19:
                    if (validateItems(otherList, 3, false)) {
                        return false;
                    }
                    break;
                default:
            }
            return true;
        } else {
            // The stored value is parsed with the same row-of-pairs shape as parseReguPayItems.
            List<ArrayList<FormKeyValueBean>> objList = JsonUtil.parseJson(formData.getmValue(), new TypeReference<List<ArrayList<FormKeyValueBean>>>() {
            });
            if (objList != null && objList.size() == 0) {
                switch (this.type) {
                    case 17:
                        if (type == 1 && hasFilledInput(reguPayList, 0)) {
                            return false;
                        }
                        if (type == 2 && hasFilledInput(thawedPayList, 1)) {
                            return false;
                        }
                        break;
                    case 18:
                    case 19:
                        if (hasFilledInput(otherList, 3)) {
                            return false;
                        }
                        break;
                    default:
                }
            }
            // A non-empty stored array must have exactly as many rows as the model list; a null
            // parse counts as matching.
            if (objList != null && objList.size() > 0) {
                switch (this.type) {
                    case 17:
                        if (type == 1) {
                            if (supervisionItems.size() != objList.size()) {
                                return false;
                            }
                        }
                        if (type == 2) {
                            if (thawItems.size() != objList.size()) {
                                return false;
                            }
                        }

                        break;
                    case 18:
                    case 19:
                        if (otherItems.size() != objList.size()) {
                            return false;
                        }
                        break;
                    default:
                }
            } else {
                return true;
            }
            if (objList.size() != supervisionItems.size()) {
                if (objList.size() != thawItems.size()) {
                    if (objList.size() != otherItems.size()) {
                        return true;
                    }
                }
            }
            // Each stored pair is matched by key name against row i of the chosen list; amounts
            // are compared as text, so stored "5000" matches a model amount 5000 while "5000.0"
            // does not.
            for (int i = 0; i < objList.size(); i++) {
                ArrayList<FormKeyValueBean> reguPayValue = objList.get(i);
                if (reguPayValue != null && reguPayValue.size() > 0) {
                    for (int j = 0; j < reguPayValue.size(); j++) {
                        FormKeyValueBean keyValueBean = reguPayValue.get(j);
                        switch (this.type) {
                            case 17:
                                // A stored row with a single pair held only that field, so a model
                                // row whose other field is now filled counts as a change.
                                if (reguPayValue.size() == 1) {
                                    if (keyValueBean.getKeyName().equals("金额")) {
                                        if (type == 1 && !keyValueBean.getValue().equals(supervisionItems.get(i).getAmountMoney() + "")) {
                                            return false;
                                        }
                                        if (type == 2 && !keyValueBean.getValue().equals(thawItems.get(i).getAmountMoney() + "")) {
                                            return false;
                                        }
                                        if ((type == 1 && !TextUtils.isEmpty(supervisionItems.get(i).getCondition())) || (type == 2 && !TextUtils.isEmpty(thawItems.get(i).getCondition()))) {
                                            return false;
                                        }
                                        if (type == 2 && !TextUtils.isEmpty(thawItems.get(i).getCondition())) {
                                            return false;
                                        }
                                    }
                                    if (keyValueBean.getKeyName().equals("转入条件")) {
                                        if (!keyValueBean.getValue().equals(supervisionItems.get(i).getCondition())) {
                                            return false;
                                        }
                                        if (!TextUtils.isEmpty(supervisionItems.get(i).getCondition())) {
                                            return false;
                                        }
                                    }
                                    if (keyValueBean.getKeyName().equals("支付条件")) {
                                        if (!keyValueBean.getValue().equals(thawItems.get(i).getCondition())) {
                                            return false;
                                        }
                                        if (!TextUtils.isEmpty(thawItems.get(i).getCondition())) {
                                            return false;
                                        }
                                    }
                                } else {
                                    if (keyValueBean.getKeyName().equals("金额")) {
                                        if (type == 1) {
                                            if (!keyValueBean.getValue().equals(supervisionItems.get(i).getAmountMoney() + "")) {
                                                return false;
                                            }
                                        }
                                        if (type == 2) {
                                            if (!keyValueBean.getValue().equals(thawItems.get(i).getAmountMoney() + "")) {
                                                return false;
                                            }
                                        }
                                    }
                                    if (keyValueBean.getKeyName().equals("转入条件")) {
                                        if (!keyValueBean.getValue().equals(supervisionItems.get(i).getCondition())) {
                                            return false;
                                        }
                                    }
                                    if (keyValueBean.getKeyName().equals("支付条件")) {
                                        if (!keyValueBean.getValue().equals(thawItems.get(i).getCondition())) {
                                            return false;
                                        }
                                    }
                                }
                                break;
                            case 18:
                            case 19:
                                if (reguPayValue.size() == 1) {
                                    if (keyValueBean.getKeyName().equals("金额")) {
                                        if (!keyValueBean.getValue().equals(otherItems.get(i).getAmountMoney() + "")) {
                                            return false;
                                        }
                                        if (!TextUtils.isEmpty(otherItems.get(i).getPay_time())) {
                                            return false;
                                        }
                                    }
                                    // Either date key is accepted, as in parseOtherPayItems.
                                    if (keyValueBean.getKeyName().equals("全部转入日期") || keyValueBean.getKeyName().equals("实际解冻付款日期")) {
                                        if (!keyValueBean.getValue().equals(otherItems.get(i).getPay_time())) {
                                            return false;
                                        }
                                        if (!TextUtils.isEmpty(otherItems.get(i).getAmountMoney() + "")) {
                                            return false;
                                        }
                                    }
                                } else {
                                    if (keyValueBean.getKeyName().equals("金额")) {
                                        if (!keyValueBean.getValue().equals(otherItems.get(i).getAmountMoney() + "")) {
                                            return false;
                                        }
                                    }
                                    if (keyValueBean.getKeyName().equals("全部转入日期") || keyValueBean.getKeyName().equals("实际解冻付款日期")) {
                                        if (!keyValueBean.getValue().equals(otherItems.get(i).getPay_time())) {
                                            return false;
                                        }
                                    }
                                }
                                break;
                            default:
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Leaves at once when nothing changed; otherwise asks whether to save. Choosing save finishes
     * only after the save succeeds and stays open with the message on failure; declining closes
     * without saving.
     */
    private void confirmExit() {
        if (hasNoChanges()) {
            finish();
        } else {
            showDialogCancelableDefault("是否保存当前填写的内容?", "", "保存", "不保存",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SignReguAgreeActivity.class);
                            // The dialog is hidden right after the save starts; finishing waits
                            // for the save's success callback.
                            savePhase4(true, false);
                            hideConfirmDialog();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, SignReguAgreeActivity.class);
                            hideConfirmDialog();
                            finish();
                        }
                    });
        }
    }

    /**
     * Dispatches clicks by view id: save refreshes the baseline without leaving, back goes through
     * confirmExit, each header appends a blank row to its list, and confirm submits.
     */
    void handleClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                savePhase4(false, true);
                break;
            case R.id.title_back_tv:
                confirmExit();
                break;
            // The thaw header passes code 1, which setupAdapter handles in its thaw branch.
            case R.id.thawed_payment:
                setupAdapter(1, true);
                break;
            case R.id.other_re:
                setupAdapter(2, true);
                break;
            case R.id.re_regu:
                setupAdapter(0, true);
                break;
            case R.id.confirm_btn:
                submitPhase();
                break;
            default:
        }
    }

    // Wrapped by the generated SignReguAgreeActivity_ (background / main thread); nothing to do here.
    void onFileReceived(File file) { }
    /**
     * Empty body, as is releaseResources; calling either changes nothing in this activity.
     */
    void setProgressVisible(boolean show) { }
    void releaseResources() { }
}
