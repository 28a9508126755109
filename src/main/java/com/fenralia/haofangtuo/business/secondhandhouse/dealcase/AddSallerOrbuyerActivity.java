/*
 * Collects a name and an optional phone for a buyer or seller contact of the order and returns it
 * to the caller as a "contactbean" result extra. getTitleText treats edittype 3 as adding and any
 * other value as editing, and sets isEditMode in the editing case. In edit mode, initData then
 * pre-fills the fields from the entry in the passed "contactlist" whose position is not -1. submit
 * validates the input and checks the phone against the list. Edit mode hands the updated bean
 * straight back, while add mode first creates the contact on the server and copies the returned
 * ids into it.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.AdContacBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondBuyerListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PhoneUtils;

import java.util.ArrayList;

/**
 * 新增或编辑买家/卖家联系人
 */
@Route(path = "/view/addBuyerSaller")
@Instrumented
public class AddSallerOrbuyerActivity extends BaseHftTitleActivity {

    @Autowired(name = "addsallerorbuyer")
    int addType;//2: 卖家，其他: 买家
    @Autowired(name = "order_no")
    String orderNo;
    /**
     * 3 selects add mode in getTitleText; any other value, including the zero default, selects
     * edit mode.
     */
    @Autowired(name = "edittype")
    int editType;

    private Button commitButton;
    PaBasicInputView contactWayInput;
    PaBasicInputView nameInput;
    /**
     * Set only in edit mode: the customer id for a main contact (is_main 1), otherwise the contact
     * id.
     */
    private int contactId;
    private ArrayList<SecondBuyerListBean> contactList = new ArrayList<>();
    /**
     * In edit mode this is the entry being edited; in add mode it stays null until submit creates
     * a new bean.
     */
    private SecondBuyerListBean currentContact;
    private int maxNameLength = 10;
    /**
     * Becomes true only inside getTitleText, so initData and submit see edit mode only if
     * getTitleText has already been called.
     */
    private boolean isEditMode = false;
    View networkErrLayout;


    /**
     * Binds the input views and routes clicks on the commit button and the title back view to
     * handleClick. It must run before initData, which uses nameInput and commitButton.
     */
    private void getListParamBuilder() {

        commitButton = (Button) findViewById(R.id.commitButton);
        //联系方式
        contactWayInput = (PaBasicInputView) findViewById(R.id.contact_way);
        //姓名
        nameInput = (PaBasicInputView) findViewById(R.id.name);
        networkErrLayout = findViewById(R.id.network_err_ly);
        findViewById(R.id.commitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddSallerOrbuyerActivity.class);
                handleClick(v);
            }
        });

        titleBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, AddSallerOrbuyerActivity.class);
                handleClick(v);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        getListParamBuilder();
        getWindow().setBackgroundDrawable(null);
        initData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (!TextUtils.isEmpty(orderNo)) {
            StatisHelper.recordPageParameter("order_id", orderNo);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void initData() {
        bindNetworkRetry(networkErrLayout);
        // Replaces the empty default list with the caller's contacts; the rest of the class treats
        // an entry whose position is -1 as one that is not being edited.
        contactList = getIntent().getParcelableArrayListExtra("contactlist");
        // 字符过滤器（字母、“-”、“_”）随后被长度过滤器替换，实际只限制长度
        InputFilter[] filter = new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        for (int i = start; i < end; i++) {
                            if (!Character.isLetter(source.charAt(i))
                                    && !Character.toString(source.charAt(i)).equals("_")
                                    && !Character.toString(source.charAt(i)).equals("-")) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        };
        // With maxNameLength 10, an eleventh typed character is dropped; the letters-only rule is
        // enforced later by the pattern in submit.
        filter[0] = new InputFilter.LengthFilter(maxNameLength);
        nameInput.getEdtInput().setFilters(filter);

        //编辑模式下，回填被编辑的联系人
        if (isEditMode) {
            if (contactList.size() > 0) {
                // If several entries have a position other than -1, the last one wins.
                for (SecondBuyerListBean contactbean : contactList) {
                    if (contactbean.getPosition() != -1) {
                        currentContact = contactbean;
                    }
                }
            }
            if (!TextUtils.isEmpty(currentContact.getContact_customer_name())) {
                nameInput.setText(currentContact.getContact_customer_name());
            }
            if (!TextUtils.isEmpty(currentContact.getContact_customer_phone())) {
                contactWayInput.setText(currentContact.getContact_customer_phone());
            }
            // A main contact (is_main 1) is identified by its customer id, and any other contact
            // by its contact id; for example, a main contact with customer id 42 and contact id 7
            // yields 42.
            contactId = currentContact.getIs_main() == 1 ? currentContact.getContact_customer_id() : currentContact.getContact_id();
            commitButton.setText("确定");
        }
    }

    @Override
    protected String getTitleText() {
        // Besides choosing the title, the else branch switches edit mode on; addType 2 picks the
        // seller titles, and any other value the buyer titles.
        if(editType == 3) {
            return getString(addType == 2 ? R.string.dealcase_addsaller : R.string.dealcase_addbuyer);
        }else{
            isEditMode = true;
            return getString(addType == 2 ? R.string.dealcase_modifysallerinfo : R.string.dealcase_modifybuyerinfo);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and routed through handleBack, so the save prompt
        // applies to it as well as to the title back view.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Validation stops at the first failing check with an alert and leaves the screen open;
     * nothing is sent or returned until every check passes.
     */
    private void submit() {
        // 校验用户姓名的输入
        if (TextUtils.isEmpty(nameInput.getInputText())
                || nameInput.getInputText().length() < 2
                || !nameInput.getInputText().trim().matches("^[a-zA-Z\\u4e00-\\u9fa5]+$")) {
            showAlert("10个汉字或字母的姓名");
            return;
        }else{
            nameInput.clearError();
        }
        //联系电话
        String phone = contactWayInput.getEdtInput().getText().toString();
        // The phone is optional; only a non-empty value has to pass PhoneUtils.isMobile.
        if (!TextUtils.isEmpty(phone)) {
            if(!PhoneUtils.isMobile(phone)){
                showAlert("请输入11位数字手机号码");
                return;
            }else{
                contactWayInput.clearError();
            }
        }
        // Both values are trimmed before the duplicate check, the stored bean and the server call.
        String contactName = nameInput.getInputText().trim();
        String contactPhone = contactWayInput.getInputText().trim();

        //新增/编辑 手机号重复判断
        if (!TextUtils.isEmpty(contactPhone)) {
            // In add mode, any listed contact with the same phone counts as a duplicate. In edit
            // mode, only entries with position -1 count, so the edited contact may keep its own
            // number unchanged.
            for (SecondBuyerListBean bean : contactList) {
                if (!TextUtils.isEmpty(bean.getContact_customer_phone()) && bean.getContact_customer_phone().toString().equals(contactPhone)) {
                    if (isEditMode) {//编辑模式
                        if (bean.getPosition() == -1) {//在非编辑列表里找到重复
                            showAlert("联系人手机号码重复");
                            return;
                        }
                    } else {
                        showAlert("联系人手机号码重复");
                        return;
                    }
                }
            }
        }

        //编辑模式下，当主联系人编辑电话为空时，提示主联系人的信息需完整
        if (isEditMode && TextUtils.isEmpty(contactPhone) && currentContact.getIs_main() == 1) {
            // A main contact being edited may not have its phone cleared.
            showAlert("主联系人的信息需完整");
            return;
        }

        // In add mode currentContact is still null here, so a fresh ordinary contact (is_main 0)
        // of type addType is built.
        if (currentContact == null) {
            currentContact = new SecondBuyerListBean();
            currentContact.setIs_main(0); //是否主联系人 0: 普通联系人 1: 主联系人
            currentContact.setContact_type(addType);
        }
        currentContact.setContact_customer_name(contactName);

        if (!TextUtils.isEmpty(contactPhone)) {
            currentContact.setContact_customer_phone(contactPhone);
        } else {
            // Clearing the phone in edit mode overwrites the old number with an empty string.
            currentContact.setContact_customer_phone("");
        }

        // Edit mode makes no request here; the updated bean goes back to the caller under
        // "contactbean".
        if(isEditMode){//编辑模式下直接把联系人带回上一页
            Intent data=new Intent();
            data.putExtra("contactbean", currentContact);
            setResult(RESULT_OK, data);
            finish();
        }else {
            showDefaultLoading();
            // Add mode creates the contact on the server, sending addType as a string; both
            // callbacks dismiss the loading indicator.
            app.getHaofangtuoApi().addContact(orderNo, contactName, contactPhone, String.valueOf(addType),
                    new HttpCallback<AdContacBean>() {
                        @Override
                        public void onSuccess(int code, String msg, AdContacBean adContacBean, HttpResult<AdContacBean> httpResult) {
                            dismissLoading();
                            if (addType == 2) {
                                showAlert("添加卖家成功");
                            } else {
                                showAlert("添加买家成功");
                            }
                            // The server-assigned ids are copied into the bean before it is
                            // returned, so the caller receives a contact that carries them.
                            currentContact.setContact_id(adContacBean.getContactId());
                            currentContact.setContact_customer_id(adContacBean.getContactCustomerId());
                            Intent data=new Intent();
                            data.putExtra("contactbean", currentContact);
                            setResult(RESULT_OK, data);
                            finish();

                        }

                        @Override
                        public void onFailure(int code, String msg, PaHttpException e) {
                            dismissLoading();
                            // On failure the server message is shown and the screen stays open
                            // with the input intact for another try.
                            showAlert(msg);

                        }
                    });
        }
    }

    /**
     * True only when both the name field and the phone field are empty.
     */
    private boolean isInputEmpty() {
        if (!TextUtils.isEmpty(nameInput.getInputText())) {
            return false;
        }
        if (!TextUtils.isEmpty(contactWayInput.getInputText())) {
            return false;
        }
        return true;
    }

    /**
     * 处理返回
     */
    private void handleBack() {
        //非编辑模式，判断输入是否都为空
        if (!isEditMode) {
            // In add mode, an untouched form closes at once, while any typed text triggers a
            // save-or-discard prompt.
            if (isInputEmpty()) {
                finish();
            } else {
                //非编辑模式，
                showDialogCancelableDefault("是否保存当前填写的内容?", "",
                        "保存", "不保存", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, AddSallerOrbuyerActivity.class);
                                // Save runs the normal submit, so invalid input shows its alert
                                // and keeps the screen open rather than closing it.
                                submit();
                                hideConfirmDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, AddSallerOrbuyerActivity.class);
                                hideConfirmDialog();
                                finish();
                            }
                        });
            }
        } else {//编辑模式
            // Edit mode closes without a prompt and without setting a result, so any changes are
            // discarded.
            finish();
        }
    }

    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.commitButton:
                // When ClickGuard.isFastDoubleClick reports a rapid repeat, the commit tap is
                // ignored; the back branch has no such check.
                if (ClickGuard.isFastDoubleClick())
                    return;
                submit();
                break;
            case R.id.title_back_tv:
                handleBack();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_buyersaller;
    }

}
