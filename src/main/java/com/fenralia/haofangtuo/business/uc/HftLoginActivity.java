/*
 * Signs an agent in with a mobile number and password in two network steps: the login call must
 * yield a token, and the returned user id and token then fetch the full user profile. The
 * credentials and the profile are stored through UserManager, and the profile is posted on the
 * EventBus, only after the profile arrives. The page then routes to one of two agreement pages if
 * the agreement is not yet accepted, or to home otherwise, and finishes itself in every case. The
 * loading indicator shown at submit stays up across both calls and is hidden at every end of the
 * chain.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.api.user.HftUserLoginInfoBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.pub.util.PhoneDialer;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.PreferenceHelper;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.IconEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号密码登录：登录成功后取用户信息并保存，未签经纪人协议的先去签协议，否则进入主页。
 */
public class HftLoginActivity extends BaseHftActivity {
    TextView backView, rightTv, titlePageLabelTv, loginIcon, registerView, serviceView, passwordIcon, loginButton, logoIcon;
    EditText passwordEdit;
    IconEditText nameEdit;
    /**
     * When set, mobile prefills the account field and fromRegister shows the registration notice;
     * initAfterViews reads both.
     */
    String mobile;
    boolean fromRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened by class (route table, intent): hand over to the generated subclass, which binds the views.
        if (getClass() == HftLoginActivity.class) {
            // FLAG_ACTIVITY_FORWARD_RESULT passes a pending result request on to the started page,
            // so a caller waiting for a result gets it from there.
            startActivity(new Intent(getIntent()).setClass(this, HftLoginActivity_.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        }
    }

    void initAfterViews() {
        if (!TextUtils.isEmpty(mobile)) nameEdit.setText(mobile);
        if (fromRegister) showAlert("注册成功，请登录");
    }

    void onLoginClick() {
        // The checks run in order, so an empty account is reported before an empty password; the
        // account is trimmed, but the password is sent exactly as typed.
        if (TextUtils.isEmpty(nameEdit.getText().trim())) {
            showAlert("请输入手机号");
        } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
            showAlert("请输入密码");
        } else {
            showLoading();
            onLoginTask();
        }
    }

    public void onLoginTask() {
        final String account = nameEdit.getText().trim();
        final String password = passwordEdit.getText().toString();
        app.getUserCenterApi().hftLogin(account, password, "", "", new HttpCallback<HftUserLoginInfoBean>() {
            @Override
            public void onSuccess(int code, String msg, HftUserLoginInfoBean login, HttpResult raw) {
                // A success reply without a token counts as a failure: the server message is shown
                // if there is one, and a generic text otherwise. Loading is hidden on this branch
                // only; the other branch leaves it up for loadUser to dismiss.
                if (login == null || TextUtils.isEmpty(login.getsToken())) {
                    hideLoading();
                    showAlert(TextUtils.isEmpty(msg) ? "登录失败" : msg);
                } else {
                    loadUser(login, account, password);
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                hideLoading();
                showAlert(msg);
            }
        });
    }

    private void loadUser(HftUserLoginInfoBean login, final String account, final String password) {
        app.getHaofangtuoApi().getUserInfo(login.getiUserID(), login.getsToken(), new HttpCallback<HftUserInfo>() {
            @Override
            public void onSuccess(int code, String msg, HftUserInfo user, HttpResult raw) {
                hideLoading();
                if (user == null) {
                    showAlert(TextUtils.isEmpty(msg) ? "登录失败" : msg);
                    return;
                }
                // Credentials are saved only after the profile is known, so a failed profile fetch
                // leaves nothing stored.
                UserManager.getInstance().saveLoginCredentials(HftLoginActivity.this, account, password);
                UserManager.getInstance().saveUserInfo(HftLoginActivity.this, user);
                EventBus.getDefault().post(user);
                // Both agreement branches require that the agreement is not yet accepted, and the
                // insurance, property-insurance and trustee roles are tested first. For example,
                // an unaccepted user whose isTrusteeAgent and isMediumAgent are both true goes to
                // /view/agentAgreement.
                if (!user.isAgreedAgreement() && (user.isInsuranceAgent() || user.isPropertyInsuranceAgent() || user.isTrusteeAgent())) {
                    ARouter.getInstance().build("/view/agentAgreement").withParcelable("key_hft_user", user).navigation();
                } else if (!user.isAgreedAgreement() && (user.isMediumAgent() || user.isFangHangAgent() || user.isAllPerson())) {
                    ARouter.getInstance().build("/view/mediumFangAgentAgreement").withParcelable("key_hft_user", user).navigation();
                } else {
                    navigateHome("mmdl");
                }
                // Runs after every routing branch, so the login page does not stay beneath the
                // next page.
                finish();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                hideLoading();
                showAlert(msg);
            }
        });
    }

    /**
     * Carries the trimmed account, which may be empty, into the find-password page.
     */
    void onForgetPasswordClick() { ARouter.getInstance().build("/view/findPassword").withString("mobile", nameEdit.getText().trim()).navigation(); }
    void onRegisterClick() { ARouter.getInstance().build("/view/agentRegister").navigation(); }
    /**
     * The number comes from preferences under share_common_phone, with an empty default when the
     * key is absent.
     */
    void onServiceClick() { PhoneDialer.dialPhone(this, PreferenceHelper.getInstance(this).getString("share_common_phone", "")); }
    protected void onBackClick() { finish(); }
    /**
     * The title bar's right button opens registration.
     */
    protected void onRightClick() { onRegisterClick(); }

    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, listener).show(); }
    /**
     * This overload takes the no listener before the yes listener and swaps them back for
     * showConfirmDialog.
     */
    public void showDialog(String title, String message, View.OnClickListener listenerNo, View.OnClickListener listenerYes) { showConfirmDialog(title, message, listenerYes, listenerNo); }
    public void showDialog(String title, String message, String buttonText, DialogInterface.OnClickListener listener) { new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(buttonText, listener).show(); }
    public void showDialog(String title, String message, String cancel, String confirm, View.OnClickListener listenerNo, View.OnClickListener listenerYes, boolean cancelable) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void showConfirm(String title, String message, String cancel, String confirm, View.OnClickListener listenerNo, View.OnClickListener listenerYes) { showDialog(title, message, confirm, cancel, listenerYes, listenerNo); }
    public void hideLoading() { dismissLoading(); }
    public void showLoading() { showDefaultLoading(); }
}
