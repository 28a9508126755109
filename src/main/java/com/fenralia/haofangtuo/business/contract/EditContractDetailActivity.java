/*
 * Loads one contract by contractId, fills the form, lets the user pick a start date, payment
 * method and term, and then sends an agree or reject. refreshData stores the server bean in
 * contract, and every later step edits that object in place; onClick does nothing until it is set.
 * Picking a payment method resets the term, because terms come from the chosen method's duration
 * list held in payMethod. submit copies the editable text fields into contract, parses the rent
 * and posts it with the agree flag; on success the screen closes with RESULT_OK.
 */
package com.fenralia.haofangtuo.business.contract;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.contract.ContractDetailBean;
import com.fenralia.haofangtuo.api.contract.DurationBean;
import com.fenralia.haofangtuo.api.contract.PayMethodBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.melbetor.android.library.util.icon.Icon;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 确认合同：核对并补全房源、业主（代理模式下）、租金、起租日、付款方式与租期，勾选租赁协议后同意；也可拒绝。
 */
public class EditContractDetailActivity extends BaseHftActivity {
    TextView pageLabelTextView, rightTv, titleBackTv, monthText, rentTypeText, startDateText, houseRentalAgreementText, addressText, ctrUserNameText, ctrUserPhoneText, loupanNameText, payTypeText, ctrUserCardIdText;
    EditText landlordNameEdit, unitIdEdit, buildingNoEdit, landlordCardEdit, priceEdit, roomIdEdit, landlordPhoneEdit;
    LinearLayout landlordInfoLayout;
    CheckBox contractCheckBox;
    /**
     * agentMode 1 shows the owner block. contractId keys both the detail load and the confirm
     * request.
     */
    int agentMode, contractId;
    /**
     * Stays null until the first successful load, and onClick's early return depends on that.
     */
    private ContractDetailBean contract;
    /**
     * Holds the method whose duration list feeds the term picker. It is found from the bean on
     * load or set by the payment dialog.
     */
    private PayMethodBean payMethod;

    void initViews() {
        pageLabelTextView.setText("确认合同");
        rightTv.setVisibility(View.GONE);
        // Only agent mode 1 shows the owner fields, but submit copies them into the contract in
        // every mode.
        landlordInfoLayout.setVisibility(agentMode == 1 ? View.VISIBLE : View.GONE);
        refreshData();
    }

    public void refreshData() {
        showLoading();
        app.getHaofangtuoApi().getContractDetail(contractId, new HttpCallback<ContractDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, ContractDetailBean c, HttpResult raw) {
                // A null body ends here with the server message and leaves contract unchanged, so
                // the form stays inert.
                if (c == null) {
                    showAlert(msg);
                    return;
                }
                contract = c;
                loupanNameText.setText(c.getLoupan_name());
                addressText.setText(c.getAddress());
                buildingNoEdit.setText(c.getBuilding_no());
                unitIdEdit.setText(c.getUnit_id());
                roomIdEdit.setText(c.getRoom_id());
                rentTypeText.setText(c.getRent_type());
                ctrUserNameText.setText(c.getCtr_user_name());
                ctrUserPhoneText.setText(c.getCtr_user_phone());
                ctrUserCardIdText.setText(c.getCtr_user_card_id());
                landlordNameEdit.setText(c.getOwner_user_name());
                landlordCardEdit.setText(c.getOwner_user_card_id());
                landlordPhoneEdit.setText(c.getOwner_user_phone());
                // A price of 0 or less shows an empty box, so the agree check later treats the
                // rent as not filled in.
                priceEdit.setText(c.getPrice() > 0 ? String.valueOf(c.getPrice()) : "");
                startDateText.setText(c.getStart_date());
                payTypeText.setText(c.getPay_type_str());
                monthText.setText(c.getMonth_str());
                if (c.getPay_type_list() != null) {
                    // Restores payMethod by matching the saved pay type id, so the term picker
                    // works without a new payment pick. If nothing matches, payMethod keeps its
                    // previous value (null on the first load) and the term picker asks for a
                    // payment method.
                    for (PayMethodBean p : c.getPay_type_list()) if (p.getPayTypeId() == c.getPay_type()) payMethod = p;
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { onLoadFinished(); }
        });
    }

    void onClick(View view) {
        if (contract == null) return;
        int id = view.getId();
        if (id == R.id.start_date) {
            Calendar now = Calendar.getInstance();
            new DatePickerDialog(this, (picker, y, m, d) -> {
                // DatePicker months are 0-based, hence m + 1: month index 2 is written as "03",
                // with the day also zero-padded to two digits. The dialog opens on today, not on
                // the saved start date.
                contract.setStart_date(String.format(Locale.CHINA, "%d-%02d-%02d", y, m + 1, d));
                startDateText.setText(contract.getStart_date());
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        } else if (id == R.id.pay_type_str && contract.getPay_type_list() != null) {
            final List<PayMethodBean> methods = contract.getPay_type_list();
            String[] names = new String[methods.size()];
            for (int i = 0; i < names.length; i++) names[i] = methods.get(i).getPayTypeName();
            new AlertDialog.Builder(this).setItems(names, (d, which) -> {
                payMethod = methods.get(which);
                contract.setPay_type(payMethod.getPayTypeId());
                contract.setPay_type_str(payMethod.getPayTypeName());
                // A previously chosen term may not exist in the new method's duration list, so the
                // term is cleared to 0 and must be picked again; agree refuses a month of 0 or
                // less.
                contract.setMonth(0);
                contract.setMonth_str("");
                payTypeText.setText(payMethod.getPayTypeName());
                monthText.setText("");
            }).show();
        } else if (id == R.id.month) {
            // Terms come only from payMethod's duration list, so a term can't be picked before a
            // payment method with durations is known.
            if (payMethod == null || payMethod.getDuration() == null) {
                showAlert("请先选择付款方式");
                return;
            }
            final List<DurationBean> durations = payMethod.getDuration();
            String[] names = new String[durations.size()];
            for (int i = 0; i < names.length; i++) names[i] = durations.get(i).getMonthName();
            new AlertDialog.Builder(this).setItems(names, (d, which) -> {
                contract.setMonth(durations.get(which).getMonthId());
                contract.setMonth_str(durations.get(which).getMonthName());
                monthText.setText(contract.getMonth_str());
            }).show();
        } else if (id == R.id.house_rental_agreement) {
            // Opens the sample agreement in the web view route, titled with the link's own text.
            ARouter.getInstance().build("/view/webview").withString("_title", houseRentalAgreementText.getText().toString()).withString("_url", contract.getSample_url()).navigation();
        } else if (id == R.id.reject_bt) {
            // Reject asks for confirmation first; confirming calls submit(0), which also copies
            // the form fields into contract.
            showDialog("提示", "确定拒绝该合同吗？", "确定", "取消", v -> submit(0), v -> hideConfirmDialog());
        } else if (id == R.id.agree_bt) {
            // The checks run in order: the agreement box first, then rent text, start date and a
            // term above 0; submit(1) runs only when all of them pass.
            if (!contractCheckBox.isChecked()) showAlert("请先阅读并同意租赁协议");
            else if (TextUtils.isEmpty(priceEdit.getText().toString().trim()) || TextUtils.isEmpty(contract.getStart_date()) || contract.getMonth() <= 0) showAlert("请填写租金、起租日和租期");
            else submit(1);
        }
    }

    private void submit(int agree) {
        hideConfirmDialog();
        // Every submit copies the trimmed text fields over the loaded values, including the owner
        // fields hidden outside agent mode.
        contract.setBuilding_no(buildingNoEdit.getText().toString().trim());
        contract.setUnit_id(unitIdEdit.getText().toString().trim());
        contract.setRoom_id(roomIdEdit.getText().toString().trim());
        contract.setOwner_user_name(landlordNameEdit.getText().toString().trim());
        contract.setOwner_user_card_id(landlordCardEdit.getText().toString().trim());
        contract.setOwner_user_phone(landlordPhoneEdit.getText().toString().trim());
        String price = priceEdit.getText().toString().trim();
        try {
            // An empty rent becomes 0, which can happen on reject. Text such as "12a", or a number
            // beyond the int range, throws and stops here with an alert before any request is
            // sent.
            contract.setPrice(TextUtils.isEmpty(price) ? 0 : Integer.parseInt(price));
        } catch (NumberFormatException e) {
            showAlert("请输入正确的租金");
            return;
        }
        showLoading();
        app.getHaofangtuoApi().confirmContract(contractId, agree, contract, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                // Only code 0 counts as success, even inside onSuccess; any other code shows the
                // message and keeps the screen open.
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
            public void onFinal() { closeProgress(); }
        });
    }

    protected void onBackClick() { finish(); }
    protected void onRightClick() { }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void onLoadFinished() { dismissLoading(); }
    public void showLoading() { showDefaultLoading(); }
    public void closeProgress() { dismissLoading(); }
}
