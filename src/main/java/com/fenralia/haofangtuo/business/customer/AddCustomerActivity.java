/*
 * Collects a customer's contact details and saves them through saveCustomer, either as a new
 * customer or, when editType is 2, as an update of customerId. onCreate forwards plain launches to
 * AddCustomerActivity_. setupViews prefills name and phone from customerName and cellphone and
 * keeps the remark counter in step. pickContact and onActivityResult fill the name and phone from
 * the phone contacts picker. submit checks name and phone, builds the form map and finishes with
 * RESULT_OK when the server answers code 0.
 */
package com.fenralia.haofangtuo.business.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.HashMap;

/**
 * 添加 / 编辑客户（edittype 2 为编辑）：姓名、性别、手机（可从通讯录选取）、备用联系人与号码、微信、备注（200 字内）后保存。
 */
public class AddCustomerActivity extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv, getContactTv, tipsCountTv, inputNoteView;
    ScrollView scrollView;
    ToggleButton sexSwitch;
    EditText customerNameEt, cellphone2Et, otherNameEt, cellphone1Et, wechatIdEt, customerPhoneEt, tipsEt;
    Button confirmBtn;
    RelativeLayout bottomLayout;
    View networkErrLy, activityRoot;
    String cellphone, customerName;
    int editType, customerId;
    App appConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == AddCustomerActivity.class) {
            // FLAG_ACTIVITY_FORWARD_RESULT passes the caller's result request on to the new
            // activity, so the RESULT_OK set in submit reaches the original caller after this
            // instance finishes.
            startActivity(new Intent(getIntent()).setClass(this, AddCustomerActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    /**
     * This request code ties onActivityResult back to pickContact.
     */
    private static final int PICK_CONTACT = 1;

    void setupViews() {
        titlePageLabelTv.setText(editType == 2 ? "编辑客户" : "添加客户");
        rightTv.setVisibility(View.GONE);
        // For a new customer these values may be null, which TextView shows as empty text.
        customerNameEt.setText(customerName);
        customerPhoneEt.setText(cellphone);
        tipsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) { tipsCountTv.setText(s.length() + "/200"); }
        });
    }

    /**
     * Picks from phone-number rows, so the returned URI points at one number together with its
     * contact's display name.
     */
    void pickContact() { startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT); }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancelled pick or an empty result leaves the fields untouched.
        if (requestCode != PICK_CONTACT || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        Cursor cursor = getContentResolver().query(data.getData(), new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor == null) return;
        if (cursor.moveToFirst()) {
            customerNameEt.setText(cursor.getString(0));
            // Keeps digits only, so "(010) 555-0100" becomes "0105550100"; a null number clears
            // the field.
            customerPhoneEt.setText(cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9]", ""));
        }
        cursor.close();
    }

    void submit() {
        String name = customerNameEt.getText().toString().trim(), phone = customerPhoneEt.getText().toString().trim();
        // Name is checked before phone, so only the first missing field is reported.
        if (TextUtils.isEmpty(name)) {
            showAlert("请填写客户姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showAlert("请填写客户手机号");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        // Sends "1" when the toggle is checked and "2" when it is not.
        params.put("gender", sexSwitch.isChecked() ? "1" : "2");
        params.put("mobile", phone);
        // Optional fields are always sent, as empty strings when left blank.
        params.put("other_name", otherNameEt.getText().toString().trim());
        params.put("other_mobile1", cellphone1Et.getText().toString().trim());
        params.put("other_mobile2", cellphone2Et.getText().toString().trim());
        params.put("wechat", wechatIdEt.getText().toString().trim());
        params.put("remark", tipsEt.getText().toString().trim());
        // Only edit mode sends id; a request without it is saved as a new customer.
        if (editType == 2) params.put("id", String.valueOf(customerId));
        showProgress();
        app.getHaofangtuoApi().saveCustomer(params, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                // Hides the network error layer on any response that reaches onSuccess, whatever
                // its code.
                networkErrLy.setVisibility(View.GONE);
                if (code == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideProgress(); }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void hideProgress() { dismissLoading(); }
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showProgress() { showDefaultLoading(); }
}
