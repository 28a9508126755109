/*
 * Edits the buyer side (contactType 1) or seller side (contactType 2) of a deal case passed in
 * through routing, then posts the changes to the edit-buyer or edit-seller API. onCreate binds
 * views, sets up the payment or mortgage inputs from caseDetail, starts the dictionary request
 * that enables the type selector, and loads one side's contacts. Each side keeps a shown list
 * taken from caseDetail, a list of clones handed to the add/edit contact route, and a list of
 * deleted entries; results and deletions address the first two by the same index. Field edits are
 * written into caseDetail, which back-press compares with a clone taken at load.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondBuyerListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.mandate.NumberPickerDialog;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.haofangtuo.widget.FullListView;
import com.fenralia.haofangtuo.widget.IosSwitchView;
import com.fenralia.haofangtuo.widget.PaSwitchLayout;
import com.fenralia.haofangtuo.widget.baselistadapter.ListCommonAdapter;
import com.fenralia.haofangtuo.widget.baselistadapter.ViewHolder;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.JsonUtil;

import java.util.ArrayList;

/**
 * 修改买家卖家信息
 */

@Route(path = "/view/modifysallerinfo")
@Instrumented
public class ModifySallerOrBuyerInfoActivity extends BaseHftTitleActivity implements NumberPickerDialog.PickerResultListener, OnDateSetListener {
    /**
     * Built once on the first showPicker call and reused afterwards, so its selection callback
     * keeps reading the list it was first given.
     */
    LinkageWheelPickerDialog pickerDialog;
    // 1：买方；2：卖方
    @Autowired(name = "contact_type")
    int contactType;
    /**
     * The case being edited; setupViews reads it without a null check, so the route has to supply
     * it. The switch, the picker callback and the amount watchers write edits straight into it,
     * and submit reads types and statuses back from it.
     */
    @Autowired(name = "casedetail")
    CaseDetailBean caseDetail;
    /**
     * Sent with both edit requests and every launch of the contact route, and recorded as a page
     * parameter in onResume when non-empty.
     */
    @Autowired(name = "order_no")
    String orderNo;
    private ListCommonAdapter buyerAdapter, sallerAdapter;
    /**
     * Request code for the contact route; onActivityResult only applies a returned contact when
     * both this code and RESULT_OK match.
     */
    private final int contactRequestCode = 3;
    /**
     * Sent as the edittype extra by a row's edit button; the add button in onViewClick sends 3
     * instead.
     */
    private final int editType = 4;
    View networkErrorView;
    FullListView contactListView;
    PaSelectInputView wayInput;
    PaBasicInputView businessLoanInput, publicLoanInput, mortgageAmountInput, oneLoanInput;
    Button addButton;
    Button commitButton;
    PaSwitchLayout mortgageSwitch;
    LinearLayout mortgageView;

    /**
     * Replaced on a successful dictionary load by buy types for buyers or loan types for sellers,
     * and handed to showPicker by the selector's click.
     */
    ArrayList<LinkageDataBean> dictItems = new ArrayList<>();

    /**
     * Per side, the unsuffixed list is shown by the adapter and serialized by submit, the copy
     * list holds clones sent to the contact route, and the remove list collects deleted entries
     * for the request. Only the contactType side is filled. The shown and copy lists must stay the
     * same length and order, since results, deletions and main-contact changes index both with one
     * position.
     */
    private ArrayList<SecondBuyerListBean> buyerscopy = new ArrayList<>();
    private ArrayList<SecondBuyerListBean> buyers = new ArrayList<>();
    private ArrayList<SecondBuyerListBean> removebuyers = new ArrayList<>();
    private ArrayList<SecondBuyerListBean> sallerscopy = new ArrayList<>();
    private ArrayList<SecondBuyerListBean> sallers = new ArrayList<>();
    private ArrayList<SecondBuyerListBean> removesallers = new ArrayList<>();
    /**
     * Clone of caseDetail taken in loadData after setupViews has filled the inputs; handleBack
     * compares against it to decide whether to ask about saving.
     */
    private CaseDetailBean originalDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The trace calls bracket creation; bindViews must run before setupViews, which uses the
        // bound views, and loadData comes last so refreshContactLists finds the list view ready.
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        bindViews();
        setupViews();
        loadData();

        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {

        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());

        super.onResume();
        if (!TextUtils.isEmpty(orderNo)) {
            StatisHelper.recordPageParameter("order_id", orderNo);
        }

        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the default finish never runs; handleBack either finishes or
        // shows the save prompt.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getTitleText() {
        // Only 2 gives the seller title; any other contactType shows the buyer title.
        return getString(contactType == 2 ? R.string.dealcase_sallerinfo : R.string.dealcase_buyerinfo);
    }

    @Override
    public void onPositionConfirmed(int position) {

    }

    @Override
    public void onNameConfirmed(String name) {
        // Only the selector text changes here; caseDetail is updated by the wheel picker callback
        // in showPicker instead.
        wayInput.setText(name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned bean's position is the row index set by a row's edit button, or -1 for a
        // new contact. Example: editing the second buyer marks position 1, so the result replaces
        // index 1 in both buyers and buyerscopy; with -1 it is appended to both. The same bean
        // object goes into both lists.
        if (resultCode == RESULT_OK && requestCode == contactRequestCode) {
            SecondBuyerListBean bean = data.getParcelableExtra("contactbean");
            if (bean.getPosition() != -1) {
                if (contactType == 2) {
                    sallers.set(bean.getPosition(), bean);
                    sallerscopy.set(bean.getPosition(), bean);
                } else {
                    buyers.set(bean.getPosition(), bean);
                    buyerscopy.set(bean.getPosition(), bean);
                }
            } else {
                if (contactType == 2) {
                    sallers.add(bean);
                    sallerscopy.add(bean);
                } else {
                    buyers.add(bean);
                    buyerscopy.add(bean);
                }
            }
            refreshContactLists();
        }
        // Runs after any result, cancelled ones included, so no copy entry keeps the index marked
        // by a row's edit button before the next launch. Beans placed by a result sit in both
        // lists, so this resets them in the shown list as well.
        if (contactType == 2) {
            for (SecondBuyerListBean bean : sallerscopy) {
                bean.setPosition(-1);
            }
        } else {
            for (SecondBuyerListBean bean : buyerscopy) {
                bean.setPosition(-1);
            }
        }
    }

    @Override
    public void onImageClick(String url) {
    }

    private void bindViews() {
        // The amount ids pair as businessLoanInput with mortgage_amount, publicLoanInput with
        // mortgage_amount_2, oneLoanInput with mortgage_amount_3 and mortgageAmountInput with
        // mortgage_amount_4.
        businessLoanInput = (PaBasicInputView) findViewById(R.id.mortgage_amount);
        mortgageView = (LinearLayout) findViewById(R.id.mortgage_view);
        wayInput = (PaSelectInputView) findViewById(R.id.mortgage_way);
        oneLoanInput = (PaBasicInputView) findViewById(R.id.mortgage_amount_3);
        commitButton = (Button) findViewById(R.id.commitButton);
        networkErrorView = findViewById(R.id.network_err_ly);
        mortgageAmountInput = (PaBasicInputView) findViewById(R.id.mortgage_amount_4);
        publicLoanInput = (PaBasicInputView) findViewById(R.id.mortgage_amount_2);
        mortgageSwitch = (PaSwitchLayout) findViewById(R.id.switchlayout_ifmortgage);
        contactListView = (FullListView) findViewById(R.id.contact_list_a);

        // Commit, the title's right text and the back text all go to onViewClick, which dispatches
        // by view id; rightTv and titleBackTv come from the base title activity.
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                ModifySallerOrBuyerInfoActivity.this.onViewClick(v);
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                ModifySallerOrBuyerInfoActivity.this.onViewClick(v);
            }
        });
        titleBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                ModifySallerOrBuyerInfoActivity.this.onViewClick(v);
            }
        });

    }

    private void setupViews() {
        getWindow().setBackgroundDrawable(null);
        rightTv.setVisibility(View.VISIBLE);
        // Seller mode: the switch is on and the mortgage block shown only when
        // mortgage_loan_status is 1; the selector shows the mortgage loan type name.
        if (contactType == 2) {
            rightTv.setText("添加卖家");
            mortgageSwitch.getSwitchView().setOn(caseDetail.getMortgage_loan_status() == 1);
            if (caseDetail.getMortgage_loan_status() == 1) {
                mortgageView.setVisibility(View.VISIBLE);
            } else {
                mortgageView.setVisibility(View.GONE);
            }
            wayInput.setText(caseDetail.getMortgage_Loan_type_name());
            // Turning the switch on sets status 1; turning it off sets 2, hides the block and
            // empties all four amount fields. The watchers skip empty text, so the old amounts
            // stay in caseDetail, but submit sends no loan type or amount unless the status is 1.
            mortgageSwitch.getSwitchView().setOnSwitchStateChangeListener(new IosSwitchView.OnSwitchStateChangeListener() {
                @Override
                public void onSwitchStateChange(boolean open) {
                    if (open) {
                        mortgageView.setVisibility(View.VISIBLE);
                        caseDetail.setMortgage_loan_status(1);
                    } else {
                        mortgageView.setVisibility(View.GONE);

                        caseDetail.setMortgage_loan_status(2);
                        clearInput(businessLoanInput);
                        clearInput(publicLoanInput);
                        clearInput(oneLoanInput);
                        clearInput(mortgageAmountInput);
                    }
                }
            });
        } else {
            // Buyer mode hides the mortgage switch and relabels the selector for the payment
            // method taken from order_buy_type_name.
            rightTv.setText("添加买家");
            mortgageSwitch.setVisibility(View.GONE);
            wayInput.setText(caseDetail.getOrder_buy_type_name());
            wayInput.setTips("付款方式");
            wayInput.setLabel("付款方式");
        }
        bindNetworkRetry(networkErrorView);
        // clear is false here, so the visible amount fields are filled from caseDetail. The
        // watchers are attached afterwards, so this initial fill does not write back into
        // caseDetail.
        updateLoanInputs(caseDetail.getOrder_buy_type(), false);
        PhoneMaskUtil.setReadOnly(false, this.businessLoanInput.getEdtInput(), 0);
        DigitalUtil.format_et_4Decimals(businessLoanInput.getEdtInput());
        DigitalUtil.format_et_4Decimals(publicLoanInput.getEdtInput());
        DigitalUtil.format_et_4Decimals(oneLoanInput.getEdtInput());
        DigitalUtil.format_et_4Decimals(mortgageAmountInput.getEdtInput());
        // Each of the four watchers copies non-empty text into its matching caseDetail amount;
        // emptying a field leaves the last non-empty value in caseDetail. submit reads the amounts
        // from the inputs, not from these caseDetail values.
        businessLoanInput.getEdtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    caseDetail.setOrder_business_loan(s.toString());
                }
            }
        });
        publicLoanInput.getEdtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    caseDetail.setOrder_public_loan(s.toString());
                }
            }
        });
        oneLoanInput.getEdtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    caseDetail.setOrder_one_loan(s.toString());
                }
            }
        });
        mortgageAmountInput.getEdtInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    caseDetail.setMortgage_Loan_amount(s.toString());
                }
            }
        });
    }

    private void clearInput(PaBasicInputView inputView) {
        // Empties the field and drops any error mark; the empty text is skipped by the watchers,
        // so caseDetail keeps its old amount.
        inputView.setText("").clearError();
    }

    /**
     * clear is true when a new type is picked, emptying all four fields and skipping the refill;
     * it is false at setup, when the fields for the current type are filled from caseDetail. For
     * buyers, types 1 to 4 choose which amount fields show, and any other value leaves visibility
     * as it was. Example: type 3 shows the business and public fields and hides oneLoanInput. For
     * sellers the type is ignored and only mortgageAmountInput is shown, filled when the status is
     * 1.
     */
    private void updateLoanInputs(int type, boolean clear) {
        if (clear) {
            clearInput(businessLoanInput);
            clearInput(publicLoanInput);
            clearInput(oneLoanInput);
            clearInput(mortgageAmountInput);
        }
        if (1 == contactType) {
            switch (type) {
                case 1://商贷：输入"商贷金额"一个输入框
                    businessLoanInput.setVisibility(View.VISIBLE);
                    publicLoanInput.setVisibility(View.GONE);
                    oneLoanInput.setVisibility(View.GONE);
                    if (!clear) {
                        businessLoanInput.setText(String.valueOf(caseDetail.getOrder_business_loan()));
                    }
                    break;
                case 2://公积金贷：输入"公积金贷款金额"一个输入框
                    businessLoanInput.setVisibility(View.GONE);
                    publicLoanInput.setVisibility(View.VISIBLE);
                    oneLoanInput.setVisibility(View.GONE);
                    if (!clear) {
                        publicLoanInput.setText(String.valueOf(caseDetail.getOrder_public_loan()));
                    }
                    break;
                case 3://组合贷："商贷金额"和"公积金贷款金额"两个输入框
                    businessLoanInput.setVisibility(View.VISIBLE);
                    publicLoanInput.setVisibility(View.VISIBLE);
                    oneLoanInput.setVisibility(View.GONE);
                    if (!clear) {
                        businessLoanInput.setText(String.valueOf(caseDetail.getOrder_business_loan()));
                        publicLoanInput.setText(String.valueOf(caseDetail.getOrder_public_loan()));
                    }
                    break;
                case 4://全款：输入"全款金额"一个输入框
                    businessLoanInput.setVisibility(View.GONE);
                    publicLoanInput.setVisibility(View.GONE);
                    oneLoanInput.setVisibility(View.VISIBLE);
                    if (!clear) {
                        oneLoanInput.setText(String.valueOf(caseDetail.getOrder_one_loan()));
                    }
                    break;
            }
        } else {
            mortgageAmountInput.setVisibility(View.VISIBLE);
            if (!clear && caseDetail.getMortgage_loan_status() == 1) {
                mortgageAmountInput.setText(String.valueOf(caseDetail.getMortgage_Loan_amount()));
            }
        }
    }

    private void loadData() {
        // The dictionary request starts first and finishes asynchronously, so the selector has no
        // click listener until it succeeds.
        loadDictList();
        if (caseDetail != null) {
            // The baseline clone is taken before any user edit; only the contactType side's list
            // is loaded, so the other side's lists stay empty and its adapter is never built.
            originalDetail = (CaseDetailBean) caseDetail.clone();
            if (contactType == 2) {
                // The shown list is the one the getter returns, while the copy gets a clone of
                // each entry, so changing a copy entry (such as its position) does not touch the
                // shown entry.
                sallers = caseDetail.getSecond_seller_list();
                for (SecondBuyerListBean bean : caseDetail.getSecond_seller_list()) {
                    sallerscopy.add((SecondBuyerListBean) bean.clone());
                }
            } else {
                buyers = caseDetail.getSecond_buyer_list();
                for (SecondBuyerListBean bean : caseDetail.getSecond_buyer_list()) {
                    buyerscopy.add((SecondBuyerListBean) bean.clone());
                }
            }
            refreshContactLists();
        }
    }

    private void showPicker(ArrayList<LinkageDataBean> temp) {
        if (pickerDialog == null) {
            pickerDialog = new LinkageWheelPickerDialog.Builder()
                    .setCyclic(false)
                    .setSureStringId("完成")
                    .addNoLinkedData(temp)
                    .setCurrentItems(0)
                    .setCallBack(new OnSelectChangedListener() {
                        @Override
                        public void onSelectChanged(int... position) {
                            // Only the first wheel is read. Buyers store the chosen id and name as
                            // the buy type, sellers as the mortgage loan type; the id then picks
                            // the amount fields with clear set, so switching type always empties
                            // the amounts. Example: a buyer choosing an entry with id 4 sees only
                            // oneLoanInput, emptied.
                            int firstLevelPostion = position[0];
                            wayInput.setText(temp.get(firstLevelPostion).getValue());
                            if (contactType == 1) {
                                caseDetail.setOrder_buy_type(temp.get(firstLevelPostion).getId());
                                // validateInputs chooses the field to check by this name, so the
                                // dictionary names must match its four fixed strings for any buyer
                                // amount to be validated.
                                caseDetail.setOrder_buy_type_name(temp.get(firstLevelPostion).getValue());
                            } else {
                                caseDetail.setMortgage_loan_type(temp.get(firstLevelPostion).getId());
                                caseDetail.setMortgage_Loan_type_name(temp.get(firstLevelPostion).getValue());
                            }
                            updateLoanInputs(temp.get(firstLevelPostion).getId(), true);
                        }
                    }).build();
        }
        pickerDialog.show(getSupportFragmentManager(), "方式");
    }

    private void loadDictList() {
        // The loading indicator is dismissed in both callbacks.
        this.showDefaultLoading();
        app.getHaofangtuoApi().getDictList(new HttpCallback<DictListBean>() {
            @Override
            public void onSuccess(int code, String msg, DictListBean data, HttpResult result) {
                if (data != null) {
                    // Buyers get buy types and sellers loan types; if data is null, dictItems
                    // keeps its previous value and no listener is set.
                    dictItems = contactType == 1 ? data.getOrderBuyType() : data.getLoanType();
                    // 设置监听
                    if (dictItems.size() > 0) {
                        // The selector only opens the picker when the list has entries; an empty
                        // list leaves it without a click listener.
                        wayInput.setOnRootLayoutClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                                showPicker(dictItems);
                            }
                        });
                    }
                }
                dismissLoading();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // A failed dictionary load shows the server message and closes the screen without
                // sending anything.
                showAlert(msg);
                dismissLoading();
                finish();
            }
        });
    }

    /**
     * Each adapter is built on the first call where its list is non-empty and set on the shared
     * contact list view; later calls rebind the same list with setDatas. An empty side is skipped,
     * so a side with no contacts at load gets its adapter when the first contact is added.
     */
    private void refreshContactLists() {
        if (buyers.size() > 0) {
            if (buyerAdapter == null) {
                buyerAdapter = new ListCommonAdapter(this, R.layout.item_conta, buyers) {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    protected void convert(ViewHolder holder, final Object itemData, final int position) {
                        bindItem(holder, (SecondBuyerListBean) itemData, position);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    protected void bindItem(
                            ViewHolder holder,
                            final SecondBuyerListBean bean,
                            final int position) {
                        // Rows are numbered from 1: position 0 is labelled as contact 1. The main
                        // contact gets a greyed delete text and the checked icon, others the
                        // normal delete colour and the unchecked icon.
                        holder.setText(R.id.tv_contact_number, "买家联系人" + (position + 1))
                                .setText(R.id.tv_name_phone, bean.getContact_customer_name() + " " + bean.getContact_customer_phone());

                        if (bean.getIs_main() == 1) {
                            holder.setTextColor(R.id.tv_delete, ModifySallerOrBuyerInfoActivity.this.getResources().getColor(R.color.background_line_grey_e1e1e1))
                                    .setTextColor(R.id.tv_main_ic, ModifySallerOrBuyerInfoActivity.this.getResources().getColor(R.color.main_blue_6281c2))
                                    .setIconFont(R.id.tv_main_ic, R.string.ic_cry);
                        } else {
                            holder.setTextColor(R.id.delete_ic, ModifySallerOrBuyerInfoActivity.this.getResources().getColor(R.color.text_light_grey_878787))
                                    .setTextColor(R.id.tv_delete, ModifySallerOrBuyerInfoActivity.this.getResources().getColor(R.color.main_blue_6281c2))
                                    .setTextColor(R.id.tv_main_ic, ModifySallerOrBuyerInfoActivity.this.getResources().getColor(R.color.text_light_grey_878787))
                                    .setIconFont(R.id.tv_main_ic, R.string.ic_uncheck);
                        }

                        // position is captured at bind time; removals and main changes call
                        // notifyDataSetChanged, which rebinds rows so these listeners get the new
                        // indexes.
                        holder.setOnClickListener(R.id.lin_mian, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                                // A contact with an empty phone shows an alert instead of becoming
                                // main.
                                if (TextUtils.isEmpty(bean.getContact_customer_phone())) {
                                    showAlert("请先完善该联系人的信息");
                                    return;
                                }
                                setMainContact(position);
                            }
                        }).setOnClickListener(R.id.lin_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                                // The main contact cannot be deleted; the tap is ignored.
                                if (bean.getIs_main() == 1) {
                                    return;
                                }
                                removeContact(position, buyers, removebuyers);
                            }
                        }).setOnClickListener(R.id.lin_edit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                                // Marks the copy entry with its index so the returned bean
                                // replaces that row in onActivityResult; edittype 4 and the full
                                // copy list go to the contact route, with results returned under
                                // contactRequestCode.
                                buyerscopy.get(position).setPosition(position);
                                ARouter.getInstance().build("/view/addBuyerSaller")
                                        .withString("referer_m", "mjxx")
                                        .withInt("addsallerorbuyer", contactType)
                                        .withInt("edittype", editType)
                                        .withString("order_no", orderNo)
                                        .withParcelableArrayList("contactlist", buyerscopy)
                                        .navigation(ModifySallerOrBuyerInfoActivity.this, contactRequestCode);
                            }
                        });
                    }
                };
                contactListView.setAdapter(buyerAdapter);
            } else {
                // Rebinds the current buyers list, whose entries onActivityResult may have
                // replaced or extended.
                buyerAdapter.setDatas(buyers).notifyDataSetChanged();
            }
        }

        if (sallers.size() > 0) {
            if (sallerAdapter == null) {
                sallerAdapter = new ListCommonAdapter(this, R.layout.item_conta, sallers) {
                    @Override
                    protected void convert(ViewHolder holder, final Object itemData, final int position) {
                        bindItem(holder, (SecondBuyerListBean) itemData, position);
                    }

                    protected void bindItem(
                            ViewHolder holder,
                            final SecondBuyerListBean bean,
                            final int position) {
                        // Same row layout and actions as the buyer rows, over sallers and
                        // sallerscopy.
                        holder.setText(R.id.tv_contact_number, "卖家联系人" + (position + 1))
                                .setText(R.id.tv_name_phone, bean.getContact_customer_name() + " " + bean.getContact_customer_phone());
                        if (bean.getIs_main() == 1) {
                            holder.setTextColor(R.id.delete_ic, ModifySallerOrBuyerInfoActivity.this.getResources().getColor(R.color.background_line_grey_e1e1e1))
                                    .setTextColor(R.id.tv_delete, ModifySallerOrBuyerInfoActivity.this.getResources().getColor(R.color.background_line_grey_e1e1e1))
                                    .setTextColor(R.id.tv_main_ic, ModifySallerOrBuyerInfoActivity.this.getResources().getColor(R.color.main_blue_6281c2))
                                    .setIconFont(R.id.tv_main_ic, R.string.ic_cry);
                        } else {
                            holder.setTextColor(R.id.delete_ic, ModifySallerOrBuyerInfoActivity.this.getResources().getColor(R.color.text_light_grey_878787))
                                    .setTextColor(R.id.tv_delete, ModifySallerOrBuyerInfoActivity.this.getResources().getColor(R.color.main_blue_6281c2))
                                    .setTextColor(R.id.tv_main_ic, ModifySallerOrBuyerInfoActivity.this.getResources().getColor(R.color.text_light_grey_878787))
                                    .setIconFont(R.id.tv_main_ic, R.string.ic_uncheck);
                        }
                        holder.setOnClickListener(R.id.lin_mian, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                                if (TextUtils.isEmpty(bean.getContact_customer_phone())) {
                                    showAlert("请先完善该联系人的信息");
                                    return;
                                }
                                setMainContact(position);
                            }
                        }).setOnClickListener(R.id.lin_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                                if (bean.getIs_main() == 1) {
                                    return;
                                }
                                removeContact(position, sallers, removesallers);
                            }
                        }).setOnClickListener(R.id.lin_edit, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                                sallerscopy.get(position).setPosition(position);
                                ARouter.getInstance().build("/view/addBuyerSaller")
                                        .withString("referer_m", "mjxx")
                                        .withInt("addsallerorbuyer", contactType)
                                        .withInt("edittype", editType)
                                        .withString("order_no", orderNo)
                                        .withParcelableArrayList("contactlist", sallerscopy)
                                        .navigation(ModifySallerOrBuyerInfoActivity.this, contactRequestCode);
                            }
                        });
                    }
                };
                contactListView.setAdapter(sallerAdapter);
            } else {
                sallerAdapter.setDatas(sallers).notifyDataSetChanged();
            }
        }

    }

    private void removeContact(int position, ArrayList<SecondBuyerListBean> data, ArrayList<SecondBuyerListBean> listTemp) {
        // The entry is recorded for the removal list before being dropped, then the same index is
        // dropped from the copy list. Example: deleting index 1 from [A, B, C] adds B to the
        // removal list and leaves [A, C] in both lists.
        listTemp.add(data.get(position));
        data.remove(position);
        // The adapter chosen follows contactType, which matches the list passed in since only that
        // side has rows.
        if (contactType == 2) {
            sallerscopy.remove(position);
            sallerAdapter.notifyDataSetChanged();
        } else {
            buyerscopy.remove(position);
            buyerAdapter.notifyDataSetChanged();
        }

    }

    private void setMainContact(int position) {
        // Exactly one entry ends with is_main 1: the chosen one, in both the shown and copy lists;
        // all others get 0. The loop runs over the shown list's size and indexes the copy with the
        // same i, so both lists must be the same length.
        if (1 == contactType) {
            for (int i = 0; i < buyers.size(); i++) {
                if (position == i) {
                    buyers.get(i).setIs_main(1);
                    buyerscopy.get(i).setIs_main(1);
                } else {
                    buyers.get(i).setIs_main(0);
                    buyerscopy.get(i).setIs_main(0);
                }
            }
            buyerAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < sallers.size(); i++) {
                if (position == i) {
                    sallers.get(i).setIs_main(1);
                    sallerscopy.get(i).setIs_main(1);
                } else {
                    sallers.get(i).setIs_main(0);
                    sallerscopy.get(i).setIs_main(0);
                }
            }
            sallerAdapter.notifyDataSetChanged();
        }
    }

    private boolean validateField(BaseHftTitleActivity activity, PaBasicInputView field, String errorMessage, boolean clear) {
        // Empty text or a leading dot (such as ".5" or ".") fails with an alert; the error mark on
        // the field is set only when clear is true, and every call here passes false.
        if (TextUtils.isEmpty(field.getInputText()) || field.getInputText().startsWith(".")) {
            if (clear) {
                field.setError(errorMessage);
            }
            activity.showAlert(errorMessage);
            return false;
        }
        // A trailing dot is trimmed in place: "12." becomes "12" and counts as valid.
        if (field.getInputText().endsWith(".")) {
            field.setText(field.getInputText().substring(0, field.getInputText().length() - 1));
            field.clearError();
        } else if (clear) {
            field.clearError();
        }
        return true;
    }

    private boolean validateInputs() {
        // Buyers: the field to check follows the stored buy type name, matched against four fixed
        // names; a name matching none passes with nothing checked.
        if (contactType == 1) {
            if (this.caseDetail.getOrder_buy_type_name().equals("商贷")) {
                if (!validateField(this, businessLoanInput, "请填写正确的商贷金额", false)) {
                    return false;
                }
            } else if (this.caseDetail.getOrder_buy_type_name().equals("公积金贷")) {
                if (!validateField(this, publicLoanInput, "请填写正确的公积金贷款金额", false)) {
                    return false;
                }
            } else if (this.caseDetail.getOrder_buy_type_name().equals("组合贷")) {
                if (!validateField(this, businessLoanInput, "请填写正确的商贷金额", false)) {
                    return false;
                }
                if (!validateField(this, publicLoanInput, "请填写正确的公积金贷款金额", false)) {
                    return false;
                }
            } else if (this.caseDetail.getOrder_buy_type_name().equals("全款")) {
                if (!validateField(this, oneLoanInput, "请填写正确的全款金额", false)) {
                    return false;
                }
            }
        } else {
            // Sellers: the mortgage amount is checked only while the mortgage status is 1.
            if (caseDetail.getMortgage_loan_status() == 1) {
                if (!validateField(this, mortgageAmountInput, "请填写正确的贷款金额", false)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Validation runs first and returns without a request on failure.
     */
    private void submit() {
        if (!validateInputs()) {
            return;
        }

        if (contactType == 1) {
            this.showDefaultLoading();
            // Sends the buy type id and all three buyer amount texts whatever the type, plus the
            // shown buyer list and the deleted buyers as JSON.
            app.getHaofangtuoApi().editBuyer(orderNo, String.valueOf(caseDetail.getOrder_buy_type()), businessLoanInput.getInputText(), publicLoanInput.getInputText(), oneLoanInput.getInputText(), JsonUtil.toJson(buyers), JsonUtil.toJson(removebuyers), new HttpCallback<BaseModel>() {
                @Override
                public void onSuccess(int code, String msg, BaseModel data, HttpResult result) {
                    // Success shows a message, returns RESULT_OK to the caller and closes; failure
                    // only shows the message and keeps the screen for another try. The seller
                    // callbacks below behave the same.
                    dismissLoading();
                    showAlert("修改买家信息成功");
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onFailure(int code, String msg, PaHttpException e) {
                    dismissLoading();
                    showAlert(msg);
                }
            });
        } else {
            // Loan type and amount stay empty strings unless the mortgage status is 1, so turning
            // the switch off sends status 2 with no loan data.
            String loan_type = "";
            String loan_amount = "";
            if (caseDetail.getMortgage_loan_status() == 1) {//贷款
                loan_type = String.valueOf(caseDetail.getMortgage_loan_type());
                loan_amount = mortgageAmountInput.getInputText();
            }
            this.showDefaultLoading();
            app.getHaofangtuoApi().editSeller(orderNo, String.valueOf(caseDetail.getMortgage_loan_status()),
                    loan_type, loan_amount, JsonUtil.toJson(sallers), JsonUtil.toJson(removesallers), new HttpCallback<BaseModel>() {
                        @Override
                        public void onSuccess(int code, String msg, BaseModel data, HttpResult result) {
                            dismissLoading();
                            showAlert("修改卖家信息成功");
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
    }

    private void handleBack() {
        // Finishes at once when caseDetail still equals the clone taken at load; otherwise asks
        // whether to save.
        if (originalDetail.equals(caseDetail)) {
            finish();
        } else {
            this.showDialogCancelableDefault("是否保存当前填写的内容?", "", "保存", "不保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                    // Save runs submit, which keeps this screen open if validation or the request
                    // fails and finishes on success; the dialog is hidden either way.
                    submit();
                    hideConfirmDialog();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ModifySallerOrBuyerInfoActivity.class);
                    // Not saving discards the edits and closes.
                    hideConfirmDialog();
                    finish();
                }
            });
        }
    }

    void onViewClick(View view) {
        // right_tv opens the contact route in add mode (edittype 3) with the current side's copy
        // list; the new contact comes back through onActivityResult under contactRequestCode.
        switch (view.getId()) {
            case R.id.right_tv:
                if (contactType == 1) {
                    ARouter.getInstance().build("/view/addBuyerSaller")
                            .withString("referer_m", "mjxx")
                            .withInt("addsallerorbuyer", contactType)
                            .withInt("edittype", 3)
                            .withString("order_no", orderNo)
                            .withParcelableArrayList("contactlist", buyerscopy)
                            .navigation(this, contactRequestCode);
                } else {
                    ARouter.getInstance().build("/view/addBuyerSaller")
                            .withString("referer_m", "mjxx")
                            .withInt("addsallerorbuyer", contactType)
                            .withInt("edittype", 3)
                            .withString("order_no", orderNo)
                            .withParcelableArrayList("contactlist", sallerscopy)
                            .navigation(this, contactRequestCode);
                }
                break;
            case R.id.title_back_tv:
                handleBack();
                break;
            case R.id.commitButton:
                submit();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_sallerinfo;
    }

    @Override
    public void onDateSet(TimePickerDialog dialog, long millseconds) {

    }
}
