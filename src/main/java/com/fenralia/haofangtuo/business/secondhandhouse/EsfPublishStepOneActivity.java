/*
 * Collects the owner's name and mobile number for the first step of publishing a second-hand
 * listing, then runs two server checks before moving on. The next button is enabled only when the
 * phone field holds at least 11 characters. A tap checks the number format, fetches the cities
 * open for this business and checks the user's city. It then requests the report check, and when
 * that returns data, opens step two with the name, the phone and the returned bean. The title's
 * right button picks a phone contact to fill both fields, and back asks for confirmation before
 * leaving.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.mainpage.OpenCityBean;
import com.fenralia.haofangtuo.api.xf.OpenCityXFListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.house.esf.bean.ClueReportBean;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.DigitalUtil;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PhoneUtils;

import java.util.ArrayList;

/**
 * @Description: 二手房发布第一步 填写业主名称和业主电话
 */
@Route(path = "/view/publishOldHouse")
@Instrumented
public class EsfPublishStepOneActivity extends BaseHftTitleActivity {

    private EditText ownerNameEdit;
    private EditText phoneEdit;
    private Button nextButton;

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_main_secondary_house_publish);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        getListParamBuilder();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    /**
     * Sets up the title's right-hand import button, finds the fields, and wires the next button
     * and the phone watcher. Until the phone text first changes, the button keeps whatever enabled
     * state the layout gives it.
     */
    private void getListParamBuilder() {
        String name = "导入";
        rightTv.setText(name);
        rightTv.setTextSize(14);
        rightTv.setTextColor(getResources().getColor(R.color.hft_text_color_secondary));

        ownerNameEdit = (EditText) findViewById(R.id.et_house_user_name);
        phoneEdit = (EditText) findViewById(R.id.et_house_user_phone);
        nextButton = (Button) findViewById(R.id.btn_house_user_next);

        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, EsfPublishStepOneActivity.class);
                StatisHelper.onEventPa("ESF_CLICK_FB_STEP_ONE_XYB");
                onNextClicked();
            }
        });
        bindPhoneWatcher();
    }

    private void onNextClicked() {
        String phone = phoneEdit.getText().toString();

        // The watcher checks only length; this is the format check, and failing it stops before
        // any network call.
        if (!PhoneUtils.isMobileNumber(phone)) {
            showAlert("请输入正确的手机号码");
        } else {
            onImageClick(phone);
        }
    }

    //报备规则校验
    private void isNewVersion(final String phone) {
        // The owner name is read at this point, so edits made while the city check was in flight
        // are the ones sent.
        final String ownerName = ownerNameEdit.getText().toString();
        app.getHaofangtuoApi().getClueReport(ownerName, phone, new HttpCallback<ClueReportBean>() {
            public void onSuccess(int code, String msg, ClueReportBean clueReportBean, HttpResult resultContext) {
                dismissLoading();
                if (clueReportBean != null) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/view/esfPublishStepTwo")
                            .withString("owner_name", ownerName)
                            .withString("owner_phone", phone)
                            .withParcelable("clueReportBean", clueReportBean)
                            .withString("referer_m", "xyb")
                            .navigation();
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                showAlert(msg);
            }
        });
    }

    // 校验主营城市是否已开通二手房业务
    private void onImageClick(final String phone) {
        showDefaultLoading();
        app.getHaofangtuoApi().getESFOpenCityList(
                new HttpCallback<OpenCityXFListBean>() {
                    @Override
                    public void onSuccess(int code, String msg,
                                          OpenCityXFListBean openCityBeenList,
                                          HttpResult resultContext) {
                        if (openCityBeenList != null && openCityBeenList.getList() != null && openCityBeenList.getList().size() > 0) {
                            boolean isOpen = isCityOpen(openCityBeenList.getList());
                            if (isOpen) {

                                //报备规则校验
                                isNewVersion(phone);
                            } else {
                                dismissLoading();
                                showAlert("您的主营城市未开通二手房业务，暂时无法发布");
                            }
                        } else {
                            dismissLoading();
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
     * Returns true at the first open city whose id equals the user's city id; an empty list
     * returns false.
     */
    private boolean isCityOpen(ArrayList<OpenCityBean> openCityBeanList) {
        for (OpenCityBean openCityBean : openCityBeanList) {
            if (openCityBean.getCityId() == userInfo.getiCityID()) {
                return true;
            }
        }
        return false;
    }

    private void bindPhoneWatcher() {
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = s.toString();

                // Length only: 11 or more characters enable the button, so a 10-digit entry keeps
                // it disabled. The real format check happens on tap.
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        StatisHelper.onEventPa("ESF_CLICK_FB_STEP_ONE_DR");
        // Opens the system contact picker; its result comes back in onActivityResult under request
        // code 1000.
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick for this screen's request code is handled; cancelling the picker
        // gives RESULT_CANCELED and changes nothing.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            handleContactResult(data);
        }
    }

    private void handleContactResult(Intent data) {
        if (data == null) return;
        Uri result = data.getData();
        String[] contacts = readContact(result);
        // A null from readContact, when the query gives no cursor or no row, is treated as denied
        // contacts permission. The dialog offers to open the security settings.
        if (contacts == null) {
            showConfirmDialog("提示", "星桥读取联系人权限被禁止，是否打开读取联系人权限？", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EsfPublishStepOneActivity.class);
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Falls back to the general settings screen when no activity handles the
                    // security settings action.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        intent.setAction( Settings.ACTION_SETTINGS );
                        try {
                            startActivity(intent);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, EsfPublishStepOneActivity.class);
                    //取消
                }
            });
            return;
        }

        if (!TextUtils.isEmpty(contacts[1])) {
            // Spaces and dashes are stripped, so "138-1234 5678" becomes "13812345678".
            String phone = contacts[1].replace(" ", "").replace("-", "");
            // 去掉国家码前缀，如 +86
            if (phone.contains("+")) {
                // Drops the first three characters whenever a plus sign appears anywhere, so
                // "+8613812345678" becomes "13812345678".
                phone = phone.substring(3);
            }
            // Only a number accepted by DigitalUtil fills the fields, with the name set together
            // with the phone so both come from the same contact. Otherwise the phone is cleared
            // and the name field keeps its previous text.
            if (DigitalUtil.isValidPhoneNumberForSixToEleven(phone)) {
                ownerNameEdit.setText(contacts[0]);
                phoneEdit.setText(phone);
            } else {
                showAlert("手机号格式不正确");
                phoneEdit.setText("");
                return;
            }

        } else {
            // A contact without a phone number clears both fields.
            ownerNameEdit.setText("");
            phoneEdit.setText("");
            showAlert("手机号不存在");
        }

    }

    /**
     * Returns a two-slot array holding the display name and the first phone number of the picked
     * contact, or null when the contact query returns no cursor or no rows. The phone slot stays
     * null when the contact has no phone rows, which the caller treats as no number.
     */
    private String[] readContact(Uri uri) {
        String[] contacts = new String[2];
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            contacts[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone numbers are stored in a separate table keyed by contact id, so a second query
            // finds them, and only its first row is used.
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phones != null && phones.getCount() > 0) {
                phones.moveToFirst();
                contacts[1] = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            phones.close();
            cursor.close();
            return contacts;
        } else {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        onBackClick();
    }

    @Override
    public void onBackClick() {
        this.showDialogCancelableDefault("是否确定返回？", "返回将不保留当前内容",
                "确定返回", "取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, EsfPublishStepOneActivity.class);
                        EsfPublishStepOneActivity.this.finish();
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, EsfPublishStepOneActivity.class);
                        EsfPublishStepOneActivity.this.hideConfirmDialog();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_esf_house_publish_step_one;
    }
}
