/*
 * Edits and saves a reminder for one node. Route extras supply the ids. onCreate binds the views
 * and requests the alert-time dictionary, and only that request's success loads the saved
 * appointment. fillAppointment then fills the form and wires the two alert pickers and the address
 * picker. The pickers, the processing-time dialog and submitAppointment all write into the shared
 * params map, which submitAppointment checks and sends with saveAppointment. A successful save
 * posts a refresh event on EventBus and closes the screen.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.AppointmentDetail;
import com.fenralia.haofangtuo.api.secondhandhouse.NewAdressBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.secondhandhouse.model.DictListBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.ScollViewListView;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageDataBean;
import com.fenralia.haofangtuo.widget.timepickerdialog.LinkageWheelPickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.Type;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnSelectChangedListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/view/NODE_REMIND")
@Instrumented
public class NodeRemindActivity extends BaseHftTitleActivity implements OnDateSetListener{

    @Autowired(name = "node_name")
    String nodeName;
    @Autowired(name = "remind_id")
    String remindId;
    @Autowired(name = "order_id")
    String orderId;
    @Autowired(name = "stage_type")
    String stageType;

    @Autowired(name = "phase_type")
    String phaseType;
    @Autowired(name = "phase_id")
    String phaseId;
    /**
     * The key keeps the spelling "opertation_id". submitAppointment sends the field under the same
     * key, and sends the user id instead when the field is null.
     */
    @Autowired(name = "opertation_id")
    String operationId;
    @Autowired(name = "stage_id")
    String stageId;
    /**
     * Stays 0 when the extra is absent, because the injector passes the current value as the
     * default.
     */
    @Autowired(name = "type")
    int type;

    PaSelectInputView nodeNameInput;
    PaSelectInputView proxyManagementTimeInput;//代办理时间
    PaSelectInputView firstRemindTimeInput;//第一次提醒时间
    PaSelectInputView secondRemindTimeInput;//第二次提醒时间
    PaSelectInputView handleAddressInput;//办理地址
    PaBasicInputView buyerInfoInput;//买家携带资料
    PaBasicInputView sellerInfoInput;//卖家携带资料
    PaBasicInputView memoInput;
    Button confirmButton;//确认并生成提醒
    /**
     * Each dialog is built on its first open and reused on later opens, so it keeps the item list
     * and start index it was built with.
     */
    LinkageWheelPickerDialog alertTimeDialog;
    LinkageWheelPickerDialog doubleTimeDialog;
    private TimePickerDialog timePicker;
    LinearLayout sellerLayout;
    LinearLayout buyerLayout;
    IconFontTextView buyerClickIcon;
    IconFontTextView sellerClickIcon;
    LinearLayout personnelPresent;//参与人
    LinearLayout addOtherReminder;//添加其他提醒
    ScollViewListView otherReminderListView;

    /**
     * Both lists come from the dictionary request and stay null until that request succeeds.
     */
    private ArrayList<LinkageDataBean> alertTimeItems;//提醒时间
    /**
     * Holds the list position of the chosen item, both after fillAppointment and after a picker
     * selection.
     */
    private int alertTimeIndex;
    private ArrayList<LinkageDataBean> doubleTimeItems;//第二次提醒时间
    /**
     * List position of the chosen second-reminder item, set by fillAppointment or by the second
     * picker. handleClick compares it with alertTimeIndex.
     */
    private int doubleTimeIndex;

    /**
     * Request body shared by the pickers, onDateSet, fillAppointment and submitAppointment. Values
     * persist across submit attempts, and a later put overwrites an earlier one.
     */
    private HashMap<String, String> params = new HashMap<>();
    private String textCache = "";
    private String valueCache = "";

    /**
     * Keyed by integer. The two maps do not hold the same keys: 2 is only in docsMapSecondary and
     * 9 only in docsMapPrimary, so a lookup in either map may return null.
     */
    static HashMap<Integer, String> docsMapPrimary = new HashMap<>();
    static HashMap<Integer, String> docsMapSecondary = new HashMap<>();
    private AcceptorSelectionAdapter2 adapter;

    // 按节点类型预置的所需携带资料说明
    static {
        docsMapPrimary.put(1, "1.身份证明2.户口本3.婚姻证明(如有)4.出生证明(如有)5.银行卡");
        docsMapSecondary.put(1, "1.身份证明2.产证3.户口本4.婚姻证明(如有)5.银行卡");
        docsMapSecondary.put(2, "1.身份证件2.产证");
        docsMapPrimary.put(3, "1.身份证件2.户口本3.婚姻证明(如有)4.出生证明(如有)");
        docsMapSecondary.put(3, "1.身份证件2.产证3.户口本4.婚姻证明(如有)");
        docsMapPrimary.put(4, "1.身份证件2.户口本3.婚姻证明(如有)4.出生证明(如有)5." +
                "近一年以上的工资卡进出账流水(如有)6.近一年以上的个人所得税税单(如有)" +
                "7.主贷人还款账户8.主贷人及配偶名下的资产(大额定存、股票、房产等)(如有)" +
                "9.收入证明(按照贷款银行的格式要求)" +
                "10.公积金账号(如有)");
        docsMapSecondary.put(4, "1.身份证2.户口本3.婚姻证明4.银行卡、产证、网签合同");
        docsMapPrimary.put(7, "1.身份证件  2.户口本  3.所有家庭成员身份证件材料 4.婚姻证明 5.居住证、暂住证、居留许可、居留签注、社保、税单等 6.借款合同 7.抵押登记申请书 8.银行委托书及营业执照、负责人身份证件复印件、受托人身份证件");
        docsMapSecondary.put(7, "1.身份证件2.密码条（若有）3.网签合同 4.产证");

        docsMapPrimary.put(9, "1.身份证件（若需）");
        docsMapSecondary.put(10, "1.身份证2.户口本3.婚姻证明4.银行卡、产证、网签合同");
        docsMapPrimary.put(10, "1.身份证2.户口本3.婚姻证明4.银行卡、产证、网签合同");
        docsMapSecondary.put(11, "1.身份证件  2.户口本  3.所有家庭成员身份证件明材料 4.婚姻证明 5.居住证、暂住证、居留许可、居留签注、社保、税单等");

        docsMapPrimary.put(12, "1.身份证件 2.上海市房屋状况查询收件收据 3.受理回执/告知书（若有）");
        docsMapSecondary.put(13, "1.身份证件");
        docsMapPrimary.put(13, "1.身份证件");
        docsMapSecondary.put(14, "1.身份证件2.户口本3.所有家庭成员身份证件明材料 4.婚姻证明 5.居住证、暂住证、居留许可、居留签注等  6.境外人就业证或者在上海工作满一年以上的个人所得税缴纳证明、公司营业执照复印件加盖公章、在职证明；港澳台在上海工作一年以上的劳动合同；非沪籍提供购房之日前在上海工作连续缴纳5年及以上的个人所得税缴纳证明或者社会保险缴纳证明 7.境外个人自住承诺书  8.借款合同（若有） 9.抵押登记申请书（若有） 10.银行委托书及营业执照、负责人身份证件复印件、受托人身份证件（若有）");
        docsMapPrimary.put(14, "1.身份证件2.密码条（若有）网签合同、产证");

        docsMapPrimary.put(15, "1.身份证件 2.上海市不动产登记收件收据");
        docsMapSecondary.put(16, "1.水、电、煤、电信、有线电视、物业费账单、门禁卡、钥匙");
        docsMapPrimary.put(17, "1.身份证件");
        docsMapSecondary.put(17, "1.身份证件");
        docsMapPrimary.put(18, "1.身份证件 2.付款通知书");
    }


    /**
     * Looks up every form view once. Only the confirm button and the buyer and seller rows get
     * click handlers here, each routed to handleClick; the select inputs get their handlers from
     * the setup methods. The null checks skip any view missing from the layout.
     */
    private void bindViews() {

        sellerClickIcon = (IconFontTextView) findViewById(R.id.seller_clickicon);
        sellerInfoInput = (PaBasicInputView) findViewById(R.id.carrying_data_seller);
        personnelPresent = (LinearLayout) findViewById(R.id.personnel_present);//参与人
        addOtherReminder = (LinearLayout) findViewById(R.id.add_other_reminder);
        firstRemindTimeInput = (PaSelectInputView) findViewById(R.id.first_remind_time);
        otherReminderListView = (ScollViewListView) findViewById(R.id.other_reminder_listview);
        buyerLayout = (LinearLayout) findViewById(R.id.buyer_layout);
        nodeNameInput = (PaSelectInputView) findViewById(R.id.node_name);//节点名称
        sellerLayout = (LinearLayout) findViewById(R.id.seller_layout);
        buyerInfoInput = (PaBasicInputView) findViewById(R.id.carrying_data_buyer);
        buyerClickIcon = (IconFontTextView) findViewById(R.id.buyer_clickicon);
        handleAddressInput = (PaSelectInputView) findViewById(R.id.handle_address);
        memoInput = (PaBasicInputView) findViewById(R.id.write_remark_et);
        proxyManagementTimeInput = (PaSelectInputView) findViewById(R.id.proxy_management_time);
        confirmButton = (Button) findViewById(R.id.check_confirm_btn);
        secondRemindTimeInput = (PaSelectInputView) findViewById(R.id.second_remind_time);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click is reported to the Welvilio crash trail before dispatch, so the
                    // trail records it even if the handler throws.
                    com.welvilio.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, NodeRemindActivity.class);
                    handleClick(v);
                }
            });
        }
        if (buyerLayout != null){
			buyerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.welvilio.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, NodeRemindActivity.class);
                    handleClick(v);
                }
            });
		}
        if (sellerLayout != null){
			sellerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.welvilio.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, NodeRemindActivity.class);
                    handleClick(v);
                }
            });
		}
    }

    /**
     * bindViews must run first because every later step uses the bound views. The alert and
     * address pickers are not wired here; they wait for loadDictList and the detail request to
     * finish.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.welvilio.agent.android.harvest.ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        bindViews();
        loadDictList();
        showNodeName();
        setupProcessingTimePicker();
        com.welvilio.agent.android.harvest.ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        com.welvilio.agent.android.harvest.ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Only non-empty ids are recorded as page parameters, and stageType is recorded under the
        // name module_type.
        if (!TextUtils.isEmpty(orderId)) {
            StatisHelper.recordPageParameter("order_id", orderId);
        }
        if (!TextUtils.isEmpty(stageId)) {
            StatisHelper.recordPageParameter("stage_id", stageId);
        }
        if (!TextUtils.isEmpty(phaseId)) {
            StatisHelper.recordPageParameter("phase_id", phaseId);
        }
        if (!TextUtils.isEmpty(phaseType)) {
            StatisHelper.recordPageParameter("phase_type", phaseType);
        }
        if (!TextUtils.isEmpty(stageType)) {
            StatisHelper.recordPageParameter("module_type", stageType);
        }
        com.welvilio.agent.android.harvest.ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void loadDictList() {
        // The detail request starts only from onSuccess, so saved values are matched against
        // alert-time items that are already loaded. A failure does nothing, which leaves the form
        // unfilled and the pickers unwired.
        app.getHaofangtuoApi().getDictList("", new HttpCallback<DictListBean>() {
            @Override
            public void onSuccess(int code, String msg, DictListBean dictListBean, HttpResult httpResult) {
                // Both lists are taken from getAppointmentAlertTime, so the two pickers offer the
                // same items.
                alertTimeItems = dictListBean.getAppointmentAlertTime();//提醒时间
                doubleTimeItems = dictListBean.getAppointmentAlertTime();//第二次提醒时间

                loadAppointmentDetail();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }
        });
    }


    /**
     * Called from fillAppointment, so the two alert pickers and the address picker respond only
     * after both requests have succeeded. Request code 110 is matched in onActivityResult.
     */
    private void initAddressPicker() {
        setupAlertTimePicker();
        setupDoubleTimePicker();
        handleAddressInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.welvilio.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, NodeRemindActivity.class);
                ARouter.getInstance()
                        .build("/view/CHOOSE_ADDRESS_TYPE")
                        .withString("referer_m", "jdtx")
                        .navigation(NodeRemindActivity.this, 110);
            }
        });
    }

    //提醒时间
    private void setupAlertTimePicker() {
        firstRemindTimeInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.welvilio.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, NodeRemindActivity.class);
                // The items and start index are read when the dialog is built; because wiring
                // happens in fillAppointment, both are already set by then.
                if (alertTimeDialog == null) {
                    alertTimeDialog = new LinkageWheelPickerDialog.Builder().setCyclic(false).setSureStringId("完成")
                            .addNoLinkedData(alertTimeItems)
                            .setCurrentItems(alertTimeIndex)
                            .setCallBack(new OnSelectChangedListener() {
                                @Override
                                public void onSelectChanged(int... index) {
                                    // The dialog has one unlinked column, so only index[0] is
                                    // read. The param stores the item's id while the field shows
                                    // its value; for an item with id 3 the param is "3".
                                    alertTimeIndex = index[0];
                                    firstRemindTimeInput.setText(alertTimeItems.get(alertTimeIndex).getValue());
                                    params.put("alert_time_text", String.valueOf(alertTimeItems.get(alertTimeIndex).getId()));
                                }
                            }).build();
                }
                alertTimeDialog.show(getSupportFragmentManager(), "类型");

            }
        });
    }

    private void setupDoubleTimePicker() {
        secondRemindTimeInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.welvilio.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, NodeRemindActivity.class);
                if (doubleTimeDialog == null) {
                    doubleTimeDialog = new LinkageWheelPickerDialog.Builder().setCyclic(false).setSureStringId("完成")
                            .addNoLinkedData(doubleTimeItems)
                            .setCurrentItems(doubleTimeIndex)
                            .setCallBack(new OnSelectChangedListener() {
                                @Override
                                public void onSelectChanged(int... index) {
                                    // Same handling as the first picker, but the result goes to
                                    // double_time_text.
                                    doubleTimeIndex = index[0];
                                    secondRemindTimeInput.setText(doubleTimeItems.get(doubleTimeIndex).getValue());
                                    params.put("double_time_text", String.valueOf(doubleTimeItems.get(doubleTimeIndex).getId()));
                                }
                            }).build();
                }
                doubleTimeDialog.show(getSupportFragmentManager(), "类型");
            }
        });
    }

    private void showNodeName() {
        nodeNameInput.setText(nodeName);
    }

    /**
     * 选择时间
     */
    private void initTimePicker(long currentMillisend) {
        // Builds the dialog only once; later calls return early, so the minimum selectable time
        // stays the moment of the first open.
        if (timePicker != null) {
            return;
        }
        timePicker = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCallBack(this)
                .setCyclic(false)
                .set12TimeFormat(false)
                .setMinMillseconds(System.currentTimeMillis())
                .build();
    }

    private void setupProcessingTimePicker() {
        proxyManagementTimeInput.setOnRootLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.welvilio.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, NodeRemindActivity.class);
                // initTimePicker must run before show, because timePicker is null until the first
                // click.
                initTimePicker(System.currentTimeMillis());
                timePicker.show(getSupportFragmentManager(), "month_day_hour");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches answer the address request started with code 110. Result 112 carries an
        // address string under "return". RESULT_OK carries a NewAdressBean under "newadress", and
        // a null detail leaves the field empty. Other codes change nothing.
        if (requestCode == 110 && resultCode == 112) {
            Bundle bundle = data.getExtras();
            String oldadress = bundle.getString("return");
            handleAddressInput.setText(oldadress);
        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            NewAdressBean newAdressBean = (NewAdressBean) bundle.get("newadress");
            String adress = newAdressBean.getAdressDetail() == null ? "" : newAdressBean.getAdressDetail();
            handleAddressInput.setText(adress);
        }
    }


    /**
     * Dispatches the three click handlers set in bindViews by view id.
     */
    void handleClick(View v) {
        switch (v.getId()) {
            //买家
            case R.id.buyer_layout:
                toggleBuyerVisibility();
                break;
            //卖家
            case R.id.seller_layout:
                toggleSellerVisibility();
                break;
            case R.id.check_confirm_btn://确认并生成提醒
                // Passes when the second reminder is at the lower index or is at index 0. The two
                // indices both hold list positions, so the comparison follows the list order.
                if (doubleTimeIndex < alertTimeIndex || doubleTimeIndex == 0) {
                    // Example: with alertTimeIndex 3, a doubleTimeIndex of 1 or 0 submits, while 3
                    // or 4 shows the alert below.
                    submitAppointment();
                } else {
                    showAlert("第二次提醒时间要小于提醒时间");
                }
                break;

        }
    }

    /**
     * 确认提醒
     */
    private void submitAppointment() {
        // The id fields are put before validation, so they are refreshed on every attempt even
        // when a check below returns early. A null remindId is sent as "0", the same default that
        // loadAppointmentDetail uses.
        params.put("user_id", userInfo.getiUserID() + "");
        params.put("appointment_id", remindId == null ? "0" : remindId);
        params.put("order_id", orderId);
        params.put("stage_type", stageType);

        params.put("phase_type", phaseType);
        params.put("phase_id", phaseId);
        params.put("opertation_id", (operationId == null ? userInfo.getiUserID() + "" : operationId));
        params.put("stage_id", stageId);
        // processing_time is filled only by onDateSet or by a saved time in fillAppointment;
        // without either, the submit stops here.
        if (params.get("processing_time") == null || "".equals(params.get("processing_time"))) {
            showAlert("请选择代办理时间");
            return;
        }
        if (handleAddressInput.getText() == null || "".equals(handleAddressInput.getText())) {
            showAlert("请选择办理地址");
            return;
        }
        params.put("processing_location", handleAddressInput.getText());
        // Must run before the contains checks below, which read the participate_person value it
        // writes. Every branch writes a string, so that value is never null.
        updateParticipants();
        params.put("memo", memoInput.getInputText().toString());
        // contains matches both "买家" and "买家,卖家". A side that is not selected is sent an empty
        // text, whatever its field holds.
        if (params.get("participate_person").contains("买家")) {
            params.put("buyer_information", buyerInfoInput.getInputText().toString());
            // The limit is 500 characters of input text. Over-long text is already put into
            // params, but nothing is sent.
            if (buyerInfoInput.getInputText().length() > 500) {
                showAlert("买家携带资料大于500个字");
                return;
            }

        } else {
            params.put("buyer_information", "");
        }
        if (params.get("participate_person").contains("卖家")) {
            params.put("seller_information", sellerInfoInput.getInputText().toString());
            if (sellerInfoInput.getInputText().length() > 500) {
                showAlert("卖家携带资料大于500个字");
                return;
            }
        } else {
            params.put("seller_information", "");
        }

        //  获取其他人id
        params.put("other_owner", getOtherOwnerIds());

        // The loading indicator is dismissed in both callbacks. On success the refresh event is
        // posted before finish closes the screen.
        showDefaultLoading();
        app.getHaofangtuoApi().saveAppointment(params, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult httpResult) {
                dismissLoading();
                EventActionBean eventActionBean = new EventActionBean("deal_case_main_refresh");
                EventBus.getDefault().post(eventActionBean);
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
     * 获取选中的人的id
     *
     * @return 被选中人的userId， 多个由逗号","分隔
     */
    private String getOtherOwnerIds() {
        // Joins the stage user ids whose check flag is 1. Example: flags 1,0,1 with ids 7,8,9
        // build "7,9,", and the trailing comma is cut to give "7,9". No checked entry gives an
        // empty string.
        if (stageList == null || stageList.size() == 0) {
            return "";
        }
        String ids = "";
        for (int i = 0; i < stageList.size(); i++) {
            if (stageList.get(i).getCheckFlag() == 1) {
                ids += stageList.get(i).getStageUserId();
                ids += ",";
            }

        }
        if (ids.length() > 0) {
            ids = ids.subSequence(0, ids.length() - 1).toString();
        }
        return ids;
    }

    //切换买家与卖家可视
    private void toggleBuyerVisibility() {
        // The icon's visibility is the selection state that updateParticipants reads. The icon
        // uses INVISIBLE and keeps its space, while the input uses GONE.
        if (buyerClickIcon.getVisibility() == View.VISIBLE) {
            buyerClickIcon.setVisibility(View.INVISIBLE);
            buyerInfoInput.setVisibility(View.GONE);
        } else {
            buyerClickIcon.setVisibility(View.VISIBLE);
            buyerInfoInput.setVisibility(View.VISIBLE);
        }
    }

    private void toggleSellerVisibility() {
        if (sellerClickIcon.getVisibility() == View.VISIBLE) {
            sellerClickIcon.setVisibility(View.INVISIBLE);
            sellerInfoInput.setVisibility(View.GONE);
        } else {
            sellerClickIcon.setVisibility(View.VISIBLE);
            sellerInfoInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the two icon states to the participant text: both visible gives "买家,卖家", only the
     * seller gives "卖家", only the buyer gives "买家", and any other pair gives an empty string.
     */
    private void updateParticipants() {
        if (buyerClickIcon.getVisibility() == View.VISIBLE && sellerClickIcon.getVisibility() == View.VISIBLE) {
            params.put("participate_person", "买家,卖家");
        } else if (buyerClickIcon.getVisibility() == View.INVISIBLE && sellerClickIcon.getVisibility() == View.VISIBLE) {
            params.put("participate_person", "卖家");
        } else if (buyerClickIcon.getVisibility() == View.VISIBLE && sellerClickIcon.getVisibility() == View.INVISIBLE) {
            params.put("participate_person", "买家");
        } else {
            params.put("participate_person", "");
        }
    }

    /**
     * Null until fillAppointment assigns the saved stage list; the adapter and getOtherOwnerIds
     * read it.
     */
    List<AppointmentDetail.DataBean.StageListBean> stageList = null;


    /**
     * The adapter and item listener are created on the first call, with the list held at that
     * time; later calls only redraw.
     */
    public void refreshStageList() {

        if (adapter == null) {
            adapter = new AcceptorSelectionAdapter2(this, stageList);
            otherReminderListView.setAdapter(adapter);
            otherReminderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    com.welvilio.agent.android.harvest.crash.CrashTrail.getInstance().onItemClickEnter(view, position, NodeRemindActivity.class);
                    //点击切换该人的选中状态
                    stageList.get(position).setCheckFlag(Math.abs(stageList.get(position).getCheckFlag() - 1));
                    adapter.notifyDataSetChanged();
                }
            });
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds its own map instead of using params, so picker values do not enter this request. A
     * null remindId is sent as "0".
     */
    private void loadAppointmentDetail() {
        HashMap<String, String> detailParams = new HashMap<>();
        detailParams.put("user_id", userInfo.getiUserID() + "");
        detailParams.put("appointment_id", remindId == null ? "0" : remindId);
        detailParams.put("order_id", orderId);
        detailParams.put("stage_type", stageType);

        detailParams.put("phase_type", phaseType);
        detailParams.put("phase_id", phaseId);
        app.getHaofangtuoApi().getAppointmentDetail(detailParams, new HttpCallback<AppointmentDetail.DataBean>() {
            @Override
            public void onSuccess(int code, String msg, AppointmentDetail.DataBean dataBean, HttpResult httpResult) {
                // A null body leaves the form empty and the pickers unwired, because
                // initAddressPicker runs only inside fillAppointment.
                if (dataBean != null) {
                    fillAppointment(dataBean);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
            }
        });
    }

    /**
     * Fills the form from a saved appointment, wires the pickers, and converts the saved
     * alert-time ids into list positions for the two pickers.
     */
    private void fillAppointment(AppointmentDetail.DataBean bean) {
        memoInput.setText(bean.getMemo());
        initAddressPicker();
        // Integer.valueOf throws on a non-numeric value. The value is an item id; the index keeps
        // its list position.
        int alertTimeId = TextUtils.isEmpty(bean.getAlertTimeText()) ? 0 : Integer.valueOf(bean.getAlertTimeText());
        // Stays 0 when no item has the saved id. An empty text gives id 0, which matches only an
        // item with id 0; with no match the field and the param are left unset.
        alertTimeIndex = 0;
        for (int i = 0; i < alertTimeItems.size(); i++) {
            if (alertTimeId == alertTimeItems.get(i).getId()) {
                alertTimeIndex = i;
                firstRemindTimeInput.setText(alertTimeItems.get(i).getValue());
                params.put("alert_time_text", String.valueOf(alertTimeItems.get(i).getId()));
                break;
            }
        }
        int doubleTimeId = TextUtils.isEmpty(bean.getDoubleTimeText()) ? 0 : Integer.valueOf(bean.getDoubleTimeText());
        doubleTimeIndex = 0;
        //show second alert time
        for (int i = 0; i < doubleTimeItems.size(); i++) {
            if (doubleTimeId == doubleTimeItems.get(i).getId()) {
                doubleTimeIndex = i;
                secondRemindTimeInput.setText(doubleTimeItems.get(i).getValue());
                params.put("double_time_text", String.valueOf(doubleTimeItems.get(i).getId()));
                break;
            }
        }
        //show participants data
        if (bean.getParticipatePerson() != null) {
            // Only hides a side that is missing from the text; a side named in the text keeps its
            // current visibility. The information texts are set even for a hidden side.
            if (!bean.getParticipatePerson().contains("买家")) {
                buyerClickIcon.setVisibility(View.INVISIBLE);
                buyerInfoInput.setVisibility(View.GONE);
            }
            buyerInfoInput.setText(bean.getBuyerInformation());
            if (!bean.getParticipatePerson().contains("卖家")) {
                sellerClickIcon.setVisibility(View.INVISIBLE);
                sellerInfoInput.setVisibility(View.GONE);
            }
            sellerInfoInput.setText(bean.getSellerInformation());
        }
        // The saved time is epoch milliseconds as text, and Long.valueOf throws on anything else.
        // The raw text goes into params in the same form that onDateSet writes.
        if (bean.getProcessingTime() != null && !"".equals(bean.getProcessingTime())) {
            String processingtime = DateUtil.formatDate(Long.valueOf(bean.getProcessingTime()), "yyyy-MM-dd HH:mm");
            params.put("processing_time", bean.getProcessingTime());
            proxyManagementTimeInput.setText(processingtime);
        }
        handleAddressInput.setText(bean.getProcessingLocation());


        //show other participant
        stageList = bean.getStageList();
        // Hides the add-other row only for an empty list; a null list leaves it shown.
        if (stageList != null && stageList.size() == 0) {
            addOtherReminder.setVisibility(View.GONE);
        }
        refreshStageList();
    }

    /**
     * Called by the dialog built in initTimePicker, which registers this activity as its callback.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        //代办理时间
        String text = DateUtil.formatDate(millseconds, "yyyy-MM-dd HH:mm");
        proxyManagementTimeInput.setText(text);
        params.put("processing_time", String.valueOf(millseconds));
    }

    @Override
    protected String getTitleText() {
        return "节点提醒";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_node_remind;
    }


}
