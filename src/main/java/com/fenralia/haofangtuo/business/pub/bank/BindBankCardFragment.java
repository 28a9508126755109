/*
 * Collects the user's real name, ID number, chosen bank, card number and verification code, and
 * binds the card to the logged-in user. On every start, initViews writes back any values stored in
 * fields and then asks the server for the name and ID already on record, which lock those inputs.
 * The bank is picked on the /view/selectBank screen and comes back as a BankCardWrapper event,
 * which showBankCard handles. Pressing next runs validateInput, which stores each accepted value,
 * then bindBankCard2, which sends the request. On success it posts a BankInfoEvent, asks whether a
 * pay password exists, may open the set-password screen, and finishes the host activity.
 */
package com.fenralia.haofangtuo.business.pub.bank;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.api.hfb.HfbHelpInfo;
import com.fenralia.haofangtuo.api.pub.bank.BankCardBean;
import com.fenralia.haofangtuo.api.pub.bank.BankUserInfoData;
import com.fenralia.haofangtuo.api.pub.bank.BindBankCardData;
import com.fenralia.haofangtuo.api.pub.bank.CheckBankPswData;
import com.fenralia.haofangtuo.api.pub.bank.PubBankInfo;
import com.fenralia.haofangtuo.api.usercenter.user.AuthCode;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.melbetor.android.library.widget.CardEditText;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.TimerButton;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.util.PhoneUtils;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindBankCardFragment extends BaseHftFragment {

    private TextView mobileTv, bankNameTv, checkCodeTv;
    private ImageView bankLogoImg;
    private CardEditText bankCardNumberEdit;
    private IconEditText verificationCodeEdit;
    private IconEditText idNumberEdit;
    private IconEditText realNameEdit;
    private TimerButton getCodeButton;
    private TextView bankCityTv;
    private Button nextButton;
    private TextView agreementTv;

    /**
     * Read from the "key_hfb_help" argument; while it is null, tapping the agreement text does
     * nothing.
     */
    private HfbHelpInfo helpInfo;
    private BankCardBean bankCard;
    /**
     * Hold the values last accepted by validateInput, or the name and ID filled in from the
     * server. restoreFromArguments writes them back into the views on each start, and
     * bindBankCard2 sends them.
     */
    private String cardNumber, realName, idNumber, authCode;
    /**
     * Set to fixed values in restoreFromArguments. Province and city go into the bind request;
     * region is only displayed.
     */
    private String region;
    private String province;
    private String city;
    /**
     * Copied from the host activity in initViews. Its mobile number is shown, used for the code
     * request and sent with the bind request.
     */
    private HftUserInfo userInfo;

    /**
     * Records the chosen bank and shows its name and logo, then clears the card-number field, so a
     * number typed for the previous bank is dropped whenever the bank changes. Called from the
     * selection event and from restoreFromArguments.
     */
    public void showBankCard(BankCardBean bankCard) {
        this.bankCard = bankCard;
        bankNameTv.setText(bankCard.getsBankName());
        ImageLoader.displayImage(bankLogoImg, bankCard.getsURL(),
                R.drawable.lib_transparent);
        bankLogoImg.setVisibility(View.VISIBLE);
        bankNameTv.setPadding((int) getResources().getDimension(
                R.dimen.interval_default_dimen), 0, 0, 0);
        bankCardNumberEdit.setText("");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // Only looks up views and attaches click handlers here. Field values are filled in
        // onStart, after the host activity's user info is read.
        View view=inflater.inflate(R.layout.fragment_bind_bank_card,container,false);
        mobileTv=(TextView)view.findViewById(R.id.hfb_mobile_tv);
        bankNameTv=(TextView)view.findViewById(R.id.hfb_bank_tv);
        bankLogoImg=(ImageView)view.findViewById(R.id.hfb_bank_logo_img);
        bankCardNumberEdit=(CardEditText)view.findViewById(R.id.hfb_bank_number_edit_text);
        verificationCodeEdit=(IconEditText)view.findViewById(R.id.hfb_verification_code_edit_text);
        idNumberEdit=(IconEditText)view.findViewById(R.id.hfb_id_number_edit_text);
        realNameEdit=(IconEditText)view.findViewById(R.id.hfb_name_edit_text);
        getCodeButton=(TimerButton)view.findViewById(R.id.hfb_get_verification_code_btn);
        bankCityTv=(TextView)view.findViewById(R.id.hfb_bank_city);
        nextButton=(Button)view.findViewById(R.id.hfb_next_btn);
        agreementTv=(TextView)view.findViewById(R.id.hfb_add_back_service_agreement_tv);
        checkCodeTv=(TextView)view.findViewById(R.id.view_check_code);
        checkCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,BindBankCardFragment.class);
                openCheckCodeWebView();
            }
        });
        agreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,BindBankCardFragment.class);
                openClaimWebView();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,BindBankCardFragment.class);
                // Sends the bind request only when every field passes; validateInput also stores
                // the values that bindBankCard2 sends.
                if (validateInput()) {
                    bindBankCard2();
                }
            }

        });
        bankNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,BindBankCardFragment.class);
                openBankSelector();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        initViews();
    }

    private void initViews() {
        userInfo=activity.userInfo;
        // Null user info shows an empty mobile number instead of failing at this line.
        mobileTv.setText(userInfo == null ? "" : userInfo.getsMobile());
        realNameEdit.getRightIcon().setText(R.string.ic_edit_delete);
        idNumberEdit.getRightIcon().setText(R.string.ic_edit_delete);
        getCodeButton.setIsCanStart(true);
        // The timer button's own click triggers the code request; the tick and finish callbacks do
        // nothing here.
        getCodeButton.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onTiming(int i) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onClick() {
                requestAuthCode();
            }
        });
        // Restore runs before the server load, so server values that arrive later overwrite any
        // restored name or ID.
        restoreFromArguments();
        loadBankUserInfo();
    }

    /**
     * Asks the server for the name and ID already on record for this user. Failures are ignored,
     * which leaves both fields editable.
     */
    void loadBankUserInfo() {
        app.getHaofangApi().getBankUserInfo(
                String.valueOf(activity.userInfo.getiUserID()),
                activity.userInfo.getsToken(), new HttpCallback<BankUserInfoData>() {

            @Override
            public void onSuccess(int statusCode, String desc,
                                  BankUserInfoData data, HttpResult result) {
                handleUserInfo(statusCode, desc, data, result);
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  PaHttpException e) {

            }

            public void handleUserInfo(int statusCode, String desc,
                                       BankUserInfoData data, HttpResult result) {
                fillBankUserInfo(data);
            }
        });
    }

    private void fillBankUserInfo(BankUserInfoData data) {
        // A non-empty server value replaces the field and locks it: the name edit is disabled, the
        // ID edit is made unfocusable, and both clear icons are disabled, so the bind request uses
        // the value on record.
        if (!TextUtils.isEmpty(data.getsHfbChineseName())) {
            realName = data.getsHfbChineseName();
            realNameEdit.setText(realName);
            realNameEdit.getEditext().setEnabled(false);
            realNameEdit.getRightIcon().setEnabled(false);
        }
        if (!TextUtils.isEmpty(data.getsIDCard())) {
            idNumber = data.getsIDCard();
            idNumberEdit.setText(idNumber);
            idNumberEdit.getEditext().setFocusable(false);
            idNumberEdit.getRightIcon().setEnabled(false);
        }
    }

    /**
     * Re-applies state kept in fields across restarts: help info from the arguments, then the
     * name, ID, bank, card number and code.
     */
    private void restoreFromArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("key_hfb_help")) {
                helpInfo = (HfbHelpInfo) bundle.getParcelable("key_hfb_help");
            }
        }
        if (!TextUtils.isEmpty(realName)) {
            realNameEdit.setText(realName);
            realNameEdit.getEditext().setFocusable(false);
        }
        if (!TextUtils.isEmpty(idNumber)) {
            idNumberEdit.setText(idNumber);
            idNumberEdit.getEditext().setFocusable(false);
        }
        if (bankCard != null) {
            // showBankCard clears the card-number field, so the typed number is read first and put
            // back afterwards.
            String typedNumber = bankCardNumberEdit.getOriginText();
            showBankCard(bankCard);
            bankCardNumberEdit.setText(typedNumber);
        }
        // A number accepted by an earlier validateInput takes priority over the number typed
        // before the restart.
        if (!TextUtils.isEmpty(cardNumber)) {
            bankCardNumberEdit.setText(cardNumber);
        }
        if (authCode != null) {
            verificationCodeEdit.setText(authCode);
        }

        // The user does not choose a bank location on this screen; these fixed values are shown,
        // and province and city go into the bind request.
        region = "华东";
        province = "上海";
        city = "上海市";
        bankCityTv.setText(String
                .format("%s %s %s", region, province, city));
    }

    /**
     * Binds the card using the values stored by validateInput, then hands over to
     * checkBankPassword. The loading shown here is dismissed in both result paths.
     */
    private void bindBankCard2() {
        activity.showDefaultLoading();
        app.getHaofangApi().bindBankCard(activity.userInfo.getiUserID(),
                activity.userInfo.getsToken(), realName, idNumber, province,
                city, bankCard.getiBankID(), cardNumber, userInfo.getsMobile(), authCode,
                new HttpCallback<BindBankCardData>() {

                    @Override
                    public void onSuccess(int statusCode, String desc,
                                          BindBankCardData data, HttpResult result) {

                        handleBindResult(statusCode, desc, data, result);
                    }

                    public void handleBindResult(int statusCode, String desc,
                                                 BindBankCardData data, HttpResult result) {
                        activity.dismissLoading();

                        // Uses the first card the server returns. Any exception from a missing
                        // part of the response or an empty list falls back to a card built from
                        // local input, so every success callback posts an event.
                        PubBankInfo pubBankInfo = null;
                        try {
                            pubBankInfo = data.getXiaoe()
                                    .getCards().get(0);
                        } catch (Exception e) {
                            pubBankInfo = buildPubBankInfo();
                        }
                        // The new card is posted before the password check, which may close this
                        // screen.
                        EventBus.getDefault().post(new BankInfoEvent(pubBankInfo));
                        checkBankPassword();
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          PaHttpException e) {
                        // The form stays open so the user can correct the input and press next
                        // again.
                        activity.showAlert(content + "请检查");
                        activity.dismissLoading();
                    }
                });
    }

    /**
     * Builds the card from the selected bank and the validated card number. Bind time is in
     * seconds: for example, 1,700,000,000,500 ms becomes 1,700,000,000.
     */
    private PubBankInfo buildPubBankInfo() {
        PubBankInfo pubBankInfo = new PubBankInfo();
        pubBankInfo.setiBankID(bankCard.getiBankID());
        pubBankInfo.setsBankName(bankCard.getsBankName());
        pubBankInfo.setsBankcardNumber(cardNumber);
        pubBankInfo.setiBindTime(System.currentTimeMillis() / 1000);
        return pubBankInfo;
    }

    /**
     * Asks whether the user already has a bank pay password.
     */
    private void checkBankPassword() {
        app.getHaofangApi().checkIsSetBankPsw(activity.userInfo.getiUserID(),
                activity.userInfo.getsToken(), new HttpCallback<CheckBankPswData>() {


                    @Override
                    public void onSuccess(int statusCode, String desc,
                                          CheckBankPswData data, HttpResult result) {
                        handleCheckResult(statusCode, desc, data, result);
                    }

                    public void handleCheckResult(int statusCode, String desc,
                                                  CheckBankPswData data, HttpResult result) {
                        // Without a password, the set-password screen opens first; the host
                        // activity finishes either way, which ends the bind flow.
                        if (!data.isSetPsw()) {
                            ARouter.getInstance().build("/view/setBankPayPsw").navigation();
                        }
                        activity.finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          PaHttpException e) {
                        // On failure only an alert is shown, and the activity stays open.
                        activity.showAlert(content);
                    }

                    @Override
                    public void onFinal() {
                        // Runs after either callback, so loading is always dismissed.
                        activity.dismissLoading();
                    }
                });
    }

    /**
     * Requests a verification code for the user's mobile; success needs no further handling.
     */
    private void requestAuthCode() {
        app.getHaofangApi().getAuthCode(userInfo.getsMobile(),3,
                new HttpCallback<AuthCode>() {

                    @Override
                    public void onSuccess(int statusCode, String desc,
                                          AuthCode data, HttpResult result) {
                        handleAuthCode(statusCode, desc, data, result);
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          PaHttpException e) {
                        showWarning(content);
                        // Resetting the button lets the user ask for a code again after a failure.
                        getCodeButton.reset();
                    }

                    public void handleAuthCode(int statusCode, String desc,
                                               AuthCode data, HttpResult result) {
                    }

                });
    }

    /**
     * Passes the current bank under "bank" so the list can mark it; without one, the list marks
     * its first row.
     */
    private void openBankSelector() {
        if (bankCard != null) {
            ARouter.getInstance().build("/view/selectBank")
                    .withParcelable("bank", bankCard).navigation();
        } else {
            ARouter.getInstance().build("/view/selectBank").navigation();
        }
    }

    private void openClaimWebView() {
        if (helpInfo != null) {
            ARouter.getInstance().build("/view/webview")
                    .withString("_url", helpInfo.getHfbClaimURL())
                    .withBoolean("key_is_supportZoom", true)
                    .withBoolean("key_use_webTitle", true).navigation();
        }
    }

    /**
     * Checks the fields in order: name, ID, bank, card number, code. It stops at the first failure
     * with a warning, and stores each accepted value in its field for bindBankCard2.
     */
    private boolean validateInput() {
        // 真实姓名
        realName = realNameEdit.getText();
        if (!isValidRealName(realName)) {
            // A rejected name or ID is cleared, so restoreFromArguments does not write it back.
            realName = null;
            showWarning(getString(R.string.hfb_add_bank_warning_realname));
            return false;
        }
        // 身份证号
        idNumber = idNumberEdit.getText();
        if (!isValidIdNumber(idNumber)) {
            idNumber = null;
            showWarning(getString(R.string.hfb_add_bank_warning_id_number));
            return false;
        }
        if (bankCard == null) {
            showWarning(getString(R.string.hfb_add_bank_warning_bank));
            return false;
        }
        // Unlike the name and ID, a rejected card number stays stored in cardNumber.
        cardNumber = bankCardNumberEdit.getOriginText();
        if (!isValidCardNumber(cardNumber)) {
            showWarning(getString(R.string.hfb_add_bank_warning_card_number));
            return false;
        }
        authCode = verificationCodeEdit.getText();
        if (TextUtils.isEmpty(authCode)) {
            showWarning(getString(R.string.hfb_add_bank_warning_auth_code_null));
            return false;
        }
        return true;
    }

    private boolean isValidCardNumber(String cardNumber) {
        // matches() needs the whole string to be 16 to 19 digits: a 16-digit string passes, while
        // 15 digits or any space fails.
        return Pattern.compile("^[0-9]{16,19}").matcher(cardNumber).matches();
    }

    private boolean isValidIdNumber(String id) {
        return PhoneUtils.isIdCard(id);
    }

    private boolean isValidRealName(String name) {
        // Accepts only 2 to 10 characters from the range U+4E00 to U+9FA5; Latin letters or a
        // single character fail.
        return Pattern.compile("^[\u4e00-\u9fa5]{2,10}").matcher(name).matches();
    }

    private void showWarning(String message) {
        // The dialog's button listener does nothing extra, so the message is simply dismissed.
        activity.showConfirm(message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    /* 查看错误代码列表 */
    private void openCheckCodeWebView() {
        // The URL is the shared HTML host plus a fixed page path, opened with zoom on and the
        // page's own title.
        ARouter.getInstance().build("/view/webview")
                .withString("_url",
                        CommonApi.getInstance().getHTMLHostURL()
                                + "sh/mobile/misc/checkcode.html")
                .withBoolean("key_is_supportZoom", true)
                .withBoolean("key_use_webTitle", true).navigation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from create to destroy, so a selection posted while SelectBankActivity is on
        // top still reaches this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(BankCardWrapper event) {
        showBankCard(event.getBankCard());
    }

}
