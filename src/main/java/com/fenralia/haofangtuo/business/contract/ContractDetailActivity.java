/*
 * Loads one contract by contractId and copies each field of the reply into its own TextView, with
 * no editing or further requests. The right-hand title button opens the bill list for the same
 * contract. Loading is shown from the request until onFinal.
 */
package com.fenralia.haofangtuo.business.contract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.contract.ContractDetailBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 合同详情（只读）：甲乙丙三方、房源、租客、业主、经纪人与租金条款；右上角进入该合同的账单。
 */
public class ContractDetailActivity extends BaseHftActivity {
    TextView titleBackTv, titlePageLabelTv, rightTv, ownerUserPhoneTv, agentUserPhoneTv, ctrUserNameTv, unitIdTv, loupanNameTv, ctrUserPhoneTv, firstPartyNameTv, ctrUserCardIdTv, ownerUserCardIdTv, ownerUserNameTv, startDateTv, secondPartyNameTv, priceTv, roomIdTv, agentUserCardIdTv, monthTv, rentTypeTv, agentUserNameTv, payTypeStrTv, buildingNoTv, addressTv, thirdPartyNameTv;
    int type, contractId;

    void initViews() {
        titlePageLabelTv.setText("合同详情");
        // The right title button is relabelled here, and its click is handled by onRightClick.
        rightTv.setText("账单");
        showProgress();
        app.getHaofangtuoApi().getContractDetail(contractId, new HttpCallback<ContractDetailBean>() {
            @Override
            public void onSuccess(int code, String msg, ContractDetailBean c, HttpResult raw) {
                // A successful call with no body shows the message and leaves every field unset.
                if (c == null) {
                    showAlert(msg);
                    return;
                }
                // Values are shown as returned; a null string from a getter shows as empty text.
                firstPartyNameTv.setText(c.getFirst_party());
                secondPartyNameTv.setText(c.getSecond_party());
                thirdPartyNameTv.setText(c.getThird_party());
                loupanNameTv.setText(c.getLoupan_name());
                addressTv.setText(c.getAddress());
                buildingNoTv.setText(c.getBuilding_no());
                unitIdTv.setText(c.getUnit_id());
                roomIdTv.setText(c.getRoom_id());
                rentTypeTv.setText(c.getRent_type());
                ctrUserNameTv.setText(c.getCtr_user_name());
                ctrUserCardIdTv.setText(c.getCtr_user_card_id());
                ctrUserPhoneTv.setText(c.getCtr_user_phone());
                ownerUserNameTv.setText(c.getOwner_user_name());
                ownerUserCardIdTv.setText(c.getOwner_user_card_id());
                ownerUserPhoneTv.setText(c.getOwner_user_phone());
                agentUserNameTv.setText(c.getAgent_user_name());
                agentUserCardIdTv.setText(c.getAgent_user_card_id());
                agentUserPhoneTv.setText(c.getAgent_user_phone());
                // Adds a per-month suffix; for example, price 3200 shows "3200元/月".
                priceTv.setText(c.getPrice() + "元/月");
                startDateTv.setText(c.getStart_date());
                monthTv.setText(c.getMonth_str());
                payTypeStrTv.setText(c.getPay_type_str());
            }

            // A failure only shows the message; the fields keep whatever they held.
            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            @Override
            public void onFinal() { hideProgress(); }
        });
    }

    protected void onBackClick() { finish(); }
    /**
     * Opens the billManageList route with this contract's id under contract_id, the key named in
     * the bill list screen's own description.
     */
    protected void onRightClick() { PaRouter.buildRouter("billManageList", this).putInt("contract_id", contractId).start(); }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    public void showConfirmDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    /**
     * Joins the messages with newlines into a single alert.
     */
    public void showToast(String[] a) { showAlert(TextUtils.join("\n", a)); }
    public void hideProgress() { dismissLoading(); }
    public void showProgress() { showDefaultLoading(); }
}
