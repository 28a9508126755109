/*
 * Runs the first step of signing a customer up for a house-viewing group. On creation it binds the
 * form views and then fetches the group's enrollment info, which supplies the remaining-slot count
 * for display and for validation. The Next button checks name, phone and companion count against
 * that info, then routes to the confirmation screen with request code 258, passing the fetched
 * bean along. Name and phone can also be filled from the customer search screen (request 257) or
 * from a contact URI. Result code 4 from a later screen closes this one, and clicks and the group
 * id are reported to analytics.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.condotour.CustomerEnrollBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.haofangtuo.widget.HftPhoneEditText;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PhoneUtils;

import java.util.HashMap;

/**
 * 客户---报名
 */
@Route(name = "客户报名", path = "/view/customerSignupForWatchVC")
@Instrumented
public class CustomerEnrollActivity extends BaseHftTitleActivity implements View.OnClickListener {

    private Button nextButton;
    private TextView residueNumText, enterText;
    private EditText nameEdit, togetherEdit;
    /**
     * Its getPhoneText() value, not getText(), is what gets validated and forwarded to the next
     * step.
     */
    private HftPhoneEditText phoneEdit;
    //看房团id
    @Autowired(name = "_seeHouseGroupId")
    int seeHouseGroupId;
    //报名基础信息
    private CustomerEnrollBean enrollBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_enroll;
    }

    /**
     * Views must be bound before loadReportInfo runs, because its success callback writes into
     * residueNumText; the request sends seeHouseGroupId as it stands at this point.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        loadReportInfo();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        super.onResume();

        // Only a positive group id is recorded, so the default 0 left by a missing extra is never
        // reported as a page parameter.
        if (seeHouseGroupId > 0) {
            StatisHelper.recordPageParameter("group_id", String.valueOf(seeHouseGroupId));
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }
    @Override
    protected String getTitleText() {
        return "客户报名";
    }

    //初始化控件
    private void getListParamBuilder() {
        nextButton = (Button) findViewById(R.id.btn_customer_next);
        nextButton.setOnClickListener(this);

        residueNumText = (TextView) findViewById(R.id.tv_customer_enroll_residue_num);
        enterText = (TextView) findViewById(R.id.tv_customer_enroll_enter);
        enterText.setOnClickListener(this);
        nameEdit = (EditText) findViewById(R.id.et_customer_enroll_name);
        phoneEdit = (HftPhoneEditText) findViewById(R.id.et_customer_enroll_phone);
        togetherEdit = (EditText) findViewById(R.id.et_customer_enroll_together);

    }

    //查询看房团报名基础信息
    private void loadReportInfo() {
        showDefaultLoading();
        // enrollBean stays null until this request succeeds with a non-null object, and while it
        // is null validateInput rejects every submission without showing an alert.
        app.getHaofangtuoApi().getApplyReportInfo(seeHouseGroupId, new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String msg, Object object, HttpResult result) {
                handleReportSuccess(statusCode, msg, (CustomerEnrollBean) object, result);
            }

            // Loading is dismissed on every success path, including when the server returns no
            // object, in which case the remaining count keeps its layout text.
            public void handleReportSuccess(int statusCode, String msg, CustomerEnrollBean object, HttpResult result) {
                dismissLoading();
                if (object != null) {
                    enrollBean = object;
                    residueNumText.setText(String.valueOf(object.getApplyRemain()));
                }
            }

            @Override
            public void onFailure(int statusCode, String msg, PaHttpException e) {
                dismissLoading();
                // The server's msg is what is shown in the alert, not the exception message.
                showAlert(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Reports the click to the crash trail before any branch runs, so both buttons are
        // recorded.
        CrashTrail.getInstance().onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_customer_next:
                HashMap<String, String> nexts = new HashMap<>();
                nexts.put("group_id", String.valueOf(seeHouseGroupId));
                StatisHelper.onEventWithParams("KFT_SIGNUP_STEP_ONE_NEXT", nexts);
                customerNext();
                break;
            case R.id.tv_customer_enroll_enter:
                HashMap<String, String> enters = new HashMap<>();
                enters.put("group_id", String.valueOf(seeHouseGroupId));
                StatisHelper.onEventWithParams("KFT_SIGNUP_STEP_ONE_DR", enters);
                // Opens customer search with request code 257; the picked customer comes back
                // through onActivityResult, where result code 1 fills the name and phone fields.
                ARouter.getInstance().build("/view/customerSearch").withString("referer_m", "dr").navigation(this, 257);
                break;

        }
    }

    //获取报名信息
    private void customerNext() {
        // Name is trimmed; the phone comes from HftPhoneEditText's own accessor rather than the
        // raw text.
        final String name = nameEdit.getText().toString().trim();
        final String phone = phoneEdit.getPhoneText();
        String togetherNum = togetherEdit.getText().toString().trim();
        // A blank companion field counts as 0 companions; otherwise the trimmed text is parsed as
        // an int.
        int num = 0;
        if (!TextUtils.isEmpty(togetherNum)) {
            num = Integer.valueOf(togetherNum);
        }
        // Nothing is sent to the next screen unless every check in validateInput passes and
        // enrollBean is loaded.
        if (!validateInput(name, phone, num)) {
            return;
        }
        //跳转到确认楼盘
        ARouter.getInstance().build("/view/customerSignupAddLoupanVC").withString("enroll_name", name)
                .withString("enroll_phone", phone).withInt("enroll_together", num)
                .withInt("_seeHouseGroupId", seeHouseGroupId).withParcelable("enroll_loupan", enrollBean)
                .withString("referer_m", "xyb").navigation(this, 258);
    }

    //校验输入
    private boolean validateInput(String name, String phone, int together) {
        // Checks run in a fixed order and stop at the first failure, each with its own alert:
        // empty name, empty phone, a phone rejected by PhoneUtils.isMobileNumber, then the slot
        // rules on the loaded bean.
        if (TextUtils.isEmpty(name)) {
            showAlert("请输入客户姓名");
            return false;
        }
        if (TextUtils.isEmpty(phone)) {
            showAlert("请输入客户手机号码");
            return false;
        }
        if (!PhoneUtils.isMobileNumber(phone)) {
            showAlert("请输入正确的手机号码");
            return false;
        }
        // No alert here; the user just sees nothing happen while the info is missing.
        if ( null == enrollBean ) {
            return false;
        } else if (enrollBean.getApplyRemain() == 0) {
            // A full group is rejected before the companion count is considered.
            showAlert("无法报名，看房团人数已满");
            return false;
        } else if (enrollBean.getApplyRemain() > together) {
            // Reached only when the remaining slots exceed the companion count, so the customer
            // plus companions fit. Example: 5 remaining and 3 companions passes, and 12 remaining
            // with 11 companions passes this test but fails the 10-person cap.
            if (together > 10) {
                showAlert("陪同人数不能超过10人");
                return false;
            }
        } else {
            // Remaining slots are not greater than the companion count. Example: 3 remaining and 3
            // companions shows "该团仅剩3个名额".
            showAlert("无法报名，该团仅剩"+ enrollBean.getApplyRemain() + "个名额");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code alone, not the request code. 0 reads a contact URI from
        // data, 1 copies a customer returned by the search screen, and 4 closes this screen.
        switch (resultCode) {
            case 0:
                onContactUriResult(data);
                break;
            case 1:
                fillFromContactPick(data);
                break;
            case 4:
                // CustomerEnrollNewsActivity returns result code 4 through setResult, so the flow
                // closes screen by screen.
                finish();
                break;
        }
    }

    //回传信息
    private void fillFromContactPick(Intent intent) {
        // Search results carry the name under "customerId" and the phone under "commonUserId".
        if (intent == null) {
            return;
        }
        String name = intent.getStringExtra("customerId");
        nameEdit.setText(name);
        String phone = intent.getStringExtra("commonUserId");
        // When DigitalUtil rejects the phone, the name stays filled but the phone field is cleared
        // and an alert is shown.
        if (DigitalUtil.isValidPhoneNumberForSixToEleven(phone)) {
            phoneEdit.setText(phone);
        } else {
            showAlert("手机号格式不正确");
            nameEdit.setText(name);
            phoneEdit.setText("");
        }
    }

    /**
     * 选择联系人
     */
    private void onContactUriResult(Intent data) {
        // Expects data.getData() to be a contact URI. A null from queryContact means no cursor or
        // no rows came back, and that case is handled as a denied contacts permission with an
        // offer to open settings.
        if (null == data) {
            return;
        }
        Uri result = data.getData();
        final String[] contact = queryContact(result);
        if (contact == null) {
            showConfirmDialog("提示", "好房拓读取联系人权限被禁止，是否打开读取联系人权限？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CustomerEnrollActivity.class);
                    Intent intent = new Intent();
                    // Tries the security settings screen first and falls back to the general
                    // settings screen if no activity handles that action; a second failure is only
                    // logged.
                    intent.setAction("android.settings.SECURITY_SETTINGS");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        intent.setAction(Settings.ACTION_SETTINGS);
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CustomerEnrollActivity.class);
                }
            });
            return;
        }
        // contact[1] is null when the contact has no phone rows, which lands in the "手机号不存在"
        // branch.
        if (!TextUtils.isEmpty(contact[1])) {
            // Removes spaces and dashes, then drops the first three characters if a '+' remains.
            // Example: "+86 138-0000-0000" becomes "+8613800000000" and then "13800000000".
            String phone = contact[1].replace(" ", "").replace("-", "");
            if (phone.contains("+")) {
                // 带有国别码的，去掉国别码
                phone = phone.substring(3);
            }
            // The name is written only together with an accepted phone; on rejection only the
            // phone field is cleared.
            if (DigitalUtil.isValidPhoneNumberForSixToEleven(phone)) {
                //选择系统电话簿
                nameEdit.setText(contact[0]);
                phoneEdit.setText(phone);
            } else {
                showAlert("手机号格式不正确");
                phoneEdit.setText("");
            }
        } else {
            // A contact without a phone number clears both fields, unlike the search path, which
            // keeps the name.
            nameEdit.setText("");
            phoneEdit.setText("");
            showAlert("手机号不存在");
        }

    }

    /**
     * 查询联系人电话
     */
    private String[] queryContact(Uri contactData) {
        // Returns {display name, phone number} read from the first row of each cursor, with
        // result[1] left null when the contact has no phone rows. It returns null only when the
        // contact query gives no cursor or no rows.
        String[] result = new String[2];
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(contactData, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            result[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            // The contact's _ID links it to its rows in the phone data table through CONTACT_ID.
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phoneCursor != null && phoneCursor.getCount() > 0) {
                phoneCursor.moveToFirst();
                result[1] = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            if (phoneCursor != null) {
                phoneCursor.close();
            }
            cursor.close();
            return result;
        }
        return null;
    }
}
