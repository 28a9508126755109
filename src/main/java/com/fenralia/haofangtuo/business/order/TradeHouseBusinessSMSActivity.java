/*
 * Confirms the chosen trade business by SMS. The page receives orderId and both phone numbers,
 * shows the phones, asks the server to send codes, and submits the two codes the parties read out.
 * Only a response code of 0 counts as success, both for sending and for verification. After
 * verification it opens the tradeHouseStepThree route with the order id and closes itself.
 */
package com.fenralia.haofangtuo.business.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.router.PaRouter;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.TimerButton;

/**
 * 成交短信确认：向买卖双方手机发送验证码，填入双方验证码后提交确认本单业务，通过后进入上传合同一步。
 */
public class TradeHouseBusinessSMSActivity extends BaseHftActivity {
    TextView titleLabel, rightTv, titleBackTv, buyerMobileLabel, leftTitle, sellerMobileLabel, submitButton;
    EditText sellerAuthCodeEdit, buyerAuthCodeEdit;
    Button submitTmpButton;
    TimerButton authCodeButton;
    /**
     * Set before setupViews runs, which copies both phones into the labels; orderId is sent with
     * every request.
     */
    String sellerPhone, buyerPhone, orderId;

    void setupViews() {
        titleLabel.setText("短信确认");
        rightTv.setVisibility(View.GONE);
        leftTitle.setVisibility(View.GONE);
        sellerMobileLabel.setText(sellerPhone);
        buyerMobileLabel.setText(buyerPhone);
        authCodeButton.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onClick() {
                // The countdown is allowed to start before the request returns. sendCodes resets
                // the button if the server rejects the send or the request fails.
                authCodeButton.setIsCanStart(true);
                sendCodes();
            }

            @Override
            public void onFinish() { }

            @Override
            public void onTiming(int leftTime) { }
        });
        submitButton.setOnClickListener(v -> submit());
        // Both submit buttons run the same check and request.
        submitTmpButton.setOnClickListener(v -> submit());
    }

    private void sendCodes() {
        app.getHaofangtuoApi().sendTradeSmsCode(orderId, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                // A reply can arrive through onSuccess with a nonzero code, so this path also
                // resets the button and shows the server message.
                if (code != 0) {
                    authCodeButton.reset();
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                authCodeButton.reset();
                showAlert(msg);
            }
        });
    }

    private void submit() {
        String seller = sellerAuthCodeEdit.getText().toString().trim(), buyer = buyerAuthCodeEdit.getText().toString().trim();
        // Both codes are trimmed and both are required; if either is missing, nothing is sent.
        if (TextUtils.isEmpty(seller) || TextUtils.isEmpty(buyer)) {
            showAlert("请输入买卖双方的验证码");
            return;
        }
        showDefaultLoading();
        app.getHaofangtuoApi().verifyTradeSmsCode(orderId, seller, buyer, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel data, HttpResult raw) {
                if (code == 0) {
                    PaRouter.buildRouter("tradeHouseStepThree", TradeHouseBusinessSMSActivity.this).putString("orderId", orderId).start();
                    // Closing here keeps back from step three from returning to code entry.
                    finish();
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) { showAlert(msg); }

            // Ends the spinner raised by submit.
            @Override
            public void onFinal() { onDataLoaded(); }
        });
    }

    protected void onBackClick() { finish(); }
    void onLeftTitleClicked() { finish(); }
    protected void onRightClick() { }
    public void onDataLoaded() { dismissLoading(); }
    public void onErrorState() { showAlert(getString(R.string.internet_net_err)); }

    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    /**
     * Joins several messages into one alert, one per line.
     */
    public void showMessages(String[] messages) { showAlert(TextUtils.join("\n", messages)); }
}
