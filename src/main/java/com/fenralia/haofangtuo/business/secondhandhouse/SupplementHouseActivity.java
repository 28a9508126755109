/*
 * Screen where the user supplies an owner's name and phone for the house clue named by jobId, then
 * moves to the next step. onCreate starts two independent requests. The clue detail prefills the
 * fields and sets clueDetail, and the clue config sets clueConf, which decides which fields are
 * required. Tapping next does nothing until clueDetail exists. It then validates against clueConf,
 * submits the report and, on a non-null result, routes onward with everything gathered. The
 * title-bar import opens the contact picker, whose result fills the name and phone after cleanup
 * and checks; back presses ask for confirmation.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueConfBean;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueDetailBean;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueReportBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PhoneUtils;

@Route(path = "/view/houseClueSuppleInfoViewController")
@Instrumented
public class SupplementHouseActivity extends BaseHftTitleActivity {

    /**
     * Filled from the "_jobID" intent extra by the generated injector; it stays 0 if never
     * injected.
     */
    @Autowired(name = "_jobID")
    int jobId;

    private EditText nameEdit;
    private EditText phoneEdit;
    private Button submitButton;

    /**
     * Null until loadClueInfo succeeds; onNextClicked ignores taps until then.
     */
    private ClueDetailBean clueDetail;
    /**
     * Null until the config arrives; while it is null, validation returns false without any
     * message, so submission is blocked.
     */
    private ClueConfBean clueConf;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        initViews();
        // The two requests run without ordering between them, so each result guards only its own
        // field.
        loadClueInfo();
        loadClueConf(1);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void initViews() {
        // The title bar's right-hand text acts as an "import" button that opens the contact picker
        // through onRightClick.
        rightTv.setText("导入");
        rightTv.setTextSize(14.0F);
        rightTv.setTextColor(getResources().getColor(R.color.hft_text_color_secondary));
        nameEdit = (EditText) findViewById(R.id.et_house_user_name);
        phoneEdit = (EditText) findViewById(R.id.et_house_user_phone);
        submitButton = (Button) findViewById(R.id.btn_house_user_next);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SupplementHouseActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_BCFYXS_STEP_ONE_XYB");
                // The analytics event is logged before validation, so it counts taps even when
                // they do nothing.
                onNextClicked();
            }
        });
        // The submit button's enabled state then follows the phone field's length.
        bindPhoneWatcher();
    }

    private void onNextClicked() {
        if (clueDetail == null) {
            return;
        }
        String phone = phoneEdit.getText().toString();
        submitClueReport(phone);
    }
    private void submitClueReport(final String phone) {
        // A validation failure returns before the loading indicator is shown.
        if(!onImageClick(phone))return;
        final String ownerName = nameEdit.getText().toString();
        // The loading indicator is dismissed in both the success and failure callbacks.
        showDefaultLoading();
        app.getHaofangtuoApi().getClueReport( ownerName, phone, new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult response) {
                handleResponse(code, msg, (ClueReportBean) data, response);
            }

            public void handleResponse(int code, String msg, ClueReportBean clueReportBean, HttpResult response) {
                dismissLoading();
                if (clueReportBean != null) {
                    // Passes the job id, clue detail, report, config, the typed owner name and
                    // phone, and the referer "xyb", and waits for a result under request code 259.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/view/houseClueSuppleInfoTwoTipe")
                            .withInt("_jobID", jobId)
                            .withObject("clueDetailBean", clueDetail)
                            .withParcelable("clueReportBean", clueReportBean)
                            .withParcelable("clueConfBean", clueConf)
                            .withString("owner_name", ownerName)
                            .withString("owner_phone", phone)
                            .withString("referer_m", "xyb")
                            .navigation(SupplementHouseActivity.this, 259);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException ex) {

                dismissLoading();
                // Shows the server's message for the failed report.
                showAlert(msg);
            }
        });
    }
    /**
     * Validates against the flags in clueConf.getSuspect(): a flag of 1 makes that field required.
     * The name is trimmed and must be non-empty and pass isValidOwnerName, and the phone is
     * checked untrimmed with isValidPhone. The first failure shows an alert and returns false.
     */
    private boolean onImageClick(String phone) {
        // 获取配置
        if (clueConf == null) {
            return false;
        }
        ClueConfBean.ClueConfSupportBean confSupport = clueConf.getSuspect();
        String ownerName = nameEdit.getText().toString().trim();
        if (confSupport.getOwnerName() == 1) {
            if (TextUtils.isEmpty(ownerName)) {
                showAlert("请输入业主姓名");
                return false;
            }
            if (!PhoneUtils.isValidOwnerName(ownerName)) {
                showAlert("业主姓名只能填写字母和汉字");
                return false;
            }
        }
        if (confSupport.getOwnerPhone() == 1) {
            if (TextUtils.isEmpty(phone)) {
                showAlert("请输入业主电话");
                return false;
            }
            if (!PhoneUtils.isValidPhone(phone)) {
                showAlert("请输入正确业主电话");
                return false;
            }
        }
        return true;
    }

    /**
     * Enables submit once the phone text has at least 11 characters, so 10 digits keep it disabled
     * and 11 enable it; this is a length check only, not a validity check.
     */
    private void bindPhoneWatcher() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString();
                if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadClueInfo() {
        showDefaultLoading();
        app.getHaofangtuoApi().getClueInfo(jobId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult response) {
                handleResponse(code, msg, (ClueDetailBean) data, response);
            }

            public void handleResponse(int code, String msg, ClueDetailBean clueDetailBean, HttpResult response) {
                // Only this request shows and dismisses the loading indicator; the config request
                // does not.
                dismissLoading();
                if (clueDetailBean != null) {
                    clueDetail = clueDetailBean;
                    getListParamBuilder();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException ex) {
                dismissLoading();
                showAlert(msg);
            }
        });
    }

    /**
     * Copies the owner name and phone into the fields; setText on the phone fires the watcher, so
     * the button state follows the prefilled number.
     */
    public void getListParamBuilder() {
        nameEdit.setText(clueDetail.getOwnerName());
        phoneEdit.setText(clueDetail.getOwnerPhone());
    }

    private void loadClueConf(int type) {
        app.getHaofangtuoApi().getClueConf(type, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data, HttpResult response) {
                handleResponse(code, msg, (ClueConfBean) data, response);
            }

            public void handleResponse(int code, String msg, ClueConfBean clueConfBean, HttpResult response) {
                // A null config leaves clueConf as it was.
                if (clueConfBean != null) {
                    clueConf = clueConfBean;
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException ex) {
                // After a failure clueConf stays null, which keeps validation rejecting
                // submission.
                showAlert(msg);
            }
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        StatisHelper.onEventPa("ESF_CLICK_BCFYXS_STEP_ONE_DR");
        // Picking from contacts returns a contact URI; request code 1000 is checked in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode first: RESULT_OK with request 1000 is a contact pick, 258
        // returned from a later step closes this screen, and 1 carries name and phone extras from
        // another screen.
        switch (resultCode){
            case RESULT_OK:
                // Contact picked from the system address book
                if(requestCode == 1000) {
                    handlePickedContact(data);
                }
                break;
            case 258:
                finish();
                break;
            case 1:
                fillFromContactResult(data);
                break;
        }

    }

    /**
     * Takes the name from the "customerId" extra and the phone from "commonUserId"; an invalid
     * phone keeps the name, clears the phone field and alerts.
     */
    private void fillFromContactResult(Intent intent) {
        if (null == intent) {
            return;
        }
        String customName = intent.getStringExtra("customerId");
        nameEdit.setText(customName);
        String customPhone = intent.getStringExtra("commonUserId");
        if (DigitalUtil.isValidPhoneNumberForSixToEleven(customPhone)) {
            phoneEdit.setText(customPhone);
        } else {
            showAlert("手机号格式不正确");
            nameEdit.setText(customName);
            phoneEdit.setText("");
        }
    }

    private void handlePickedContact(Intent data) {
        if (null == data) {
            return;
        }
        Uri uri = data.getData();
        String[] arr = readContactUri(uri);
        // A null result, meaning the contact query returned no rows or no cursor, is handled by
        // offering to open settings.
        if(arr == null){
            showConfirmDialog("提示", "栖居宝读取联系人权限被禁止，是否打开读取联系人权限？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SupplementHouseActivity.class);
                    Intent intent=new Intent();
                    // Tries the security settings screen first and falls back to general settings
                    // if no activity handles it.
                    intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    }catch (ActivityNotFoundException e){
                        intent.setAction(Settings.ACTION_SETTINGS);
                        try {
                            startActivity(intent);
                        }catch (Exception ee){
                            ee.printStackTrace();
                        }
                    }
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, SupplementHouseActivity.class);
                }
            });
            return;
        }
        if (!TextUtils.isEmpty(arr[1])) {
            // Removes spaces and hyphens; for example, "123 4567-8901" becomes "12345678901".
            String phoneNumber = arr[1].replace(" ", "").replace("-", "");
            if (phoneNumber.contains("+")) {
                // Drops the first three characters; for example, "+8612345678901" becomes
                // "12345678901" before the 6-to-11-digit check.
                phoneNumber = phoneNumber.substring(3);
            }
            if (DigitalUtil.isValidPhoneNumberForSixToEleven(phoneNumber)) {
                nameEdit.setText(arr[0]);
                phoneEdit.setText(phoneNumber);
            } else {
                showAlert("手机号格式不正确");
                phoneEdit.setText("");
            }
        } else {
            // A contact with no phone number clears both fields.
            nameEdit.setText("");
            phoneEdit.setText("");
            showAlert("手机号不存在");
        }
    }

    /**
     * Reads the picked contact's display name and _ID, then takes the first phone row for that id.
     * It returns {name, phone}, with phone left null when the contact has no number, or null when
     * the contact query is empty.
     */
    private String[] readContactUri(Uri uri) {
        String[] arr = new String[2];// 0: name, 1: phone
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
           cursor.moveToFirst();
            arr[0] = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactID = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phones = resolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                    new String[]{contactID}, null);
            if (phones != null && phones.getCount() > 0) {
                phones.moveToFirst();
                arr[1] = phones.getString(phones
                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phones.close();
            cursor.close();
            return arr;
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation as the title-bar back button.
        onBackClick();
    }

    @Override
    public void onBackClick() {
        // Confirming finishes the screen and discards the typed fields; cancelling only hides the
        // dialog.
        showDialogCancelableDefault("是否确定返回？", "返回将不保留当前内容", "确定返回", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SupplementHouseActivity.class);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SupplementHouseActivity.class);
                hideConfirmDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplement_house;
    }

    @Override
    protected String getTitleText() {
        return "补充房源信息";
    }

}
