/*
 * Collects a customer's name and mobile number, typed in or taken from a contact picked in the
 * system contacts picker, and routes on to step two of the overseas report flow. Opening the class
 * directly restarts the generated subclass with the same intent, so the view handlers below run in
 * that subclass. A contact pick leaves through onGetContactClick and returns through
 * onActivityResult, which fills both fields. onNextClick is the only way forward and carries the
 * incoming extras along with the two values.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.util.PhoneUtils;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 海外报备客源第一步：填写（或从通讯录选取）客户姓名和手机号，进入第二步选择意向。
 */
public class OverSeaRpStep1Activity extends BaseHftActivity {
    /**
     * Request code that ties onActivityResult back to the contact pick; results for any other code
     * are ignored there.
     */
    private static final int PICK_CONTACT = 1;
    TextView rightTextView, titlePageLabelTv, titleBackTv, mobileLabelTextView, nameLabelTextView;
    Button nextButton;
    EditText nameEditText, mobileEditText;
    App appInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == OverSeaRpStep1Activity.class) {
            // FLAG_ACTIVITY_FORWARD_RESULT makes this activity's caller the subclass's caller, so
            // any result the subclass sets reaches whoever opened this one. In the subclass
            // getClass() differs, so the class test fails there and the handover does not loop.
            startActivity(new Intent(getIntent()).setClass(this, OverSeaRpStep1Activity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void initViews() {
        titlePageLabelTv.setText("报备客户");
        rightTextView.setVisibility(View.GONE);
    }

    void onGetContactClick() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns without changes on a cancelled pick, another request code or a result with no
        // contact URI, so the fields keep what the user typed.
        if (requestCode != PICK_CONTACT || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        Cursor cursor = getContentResolver().query(data.getData(), columns, null, null, null);
        if (cursor == null) return;
        // Only the first row is read; index 0 is the display name and index 1 the number, in the
        // order of the columns array.
        if (cursor.moveToFirst()) {
            nameEditText.setText(cursor.getString(0));
            // Keeps digits only, e.g. "(021) 555-0100" becomes "0215550100"; a null number leaves
            // the field empty.
            mobileEditText.setText(cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9]", ""));
        }
        // The cursor is closed whether or not a row was found.
        cursor.close();
    }

    void onNameClick() { nameEditText.requestFocus(); }
    void onMobileClick() { mobileEditText.requestFocus(); }

    /**
     * Checks the trimmed name first and the mobile second and shows only the first failure; input
     * of spaces only counts as empty.
     */
    void onNextClick() {
        String name = nameEditText.getText().toString().trim();
        String mobile = mobileEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showAlert("请输入客户姓名");
        } else if (!PhoneUtils.isMobile(mobile)) {
            showAlert("请输入正确的手机号");
        } else {
            // the house, country and city this step was opened with (a house's report button) go on to the intentions of step two
            ARouter.getInstance().build("/view/overReportCustomerStepTwo").with(getIntent().getExtras()).withString("name", name).withString("key_hft_mobile", mobile).navigation();
        }
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    /**
     * Builds a dialog whose single OK button calls the given listener.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    /**
     * Joins the messages with line breaks into one alert.
     */
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
    public void showLoading() { showDefaultLoading(); }
}
