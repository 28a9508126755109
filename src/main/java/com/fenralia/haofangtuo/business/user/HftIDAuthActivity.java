/*
 * Runs the identity-verification screen. The user enters a real name and an ID number and attaches
 * ID-card and portrait photos, and can add broker and trade details gathered on two child screens.
 * On start, loadUserState resolves the user id, sets up the skip button and the input filters, and
 * then loadAuthInfo fetches saved auth data that fillAuthInfo copies into the form. Child results
 * arrive in onActivityResult and are kept in fields that confirmSubmit checks to choose
 * identity-only submission (type 1) or full submission (type 2). After either request succeeds,
 * refreshAuthState posts a refresh event, reloads the user profile and closes the screen.
 */
package com.fenralia.haofangtuo.business.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.user.AgentAuthBean;
import com.fenralia.haofangtuo.api.user.AuthInfo;
import com.fenralia.haofangtuo.api.user.IDAuthBean;
import com.fenralia.haofangtuo.base.BasePublicUploadImageActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.http.PubImageBean;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.NetworkUtil2;
import com.fenralia.util.PhoneUtils;
import com.fenralia.util.PreferenceHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述:HftIDAuthActivity:上传身份证照片
 */

@Route(path = "/view/userAuthViewController")
@Instrumented
public class HftIDAuthActivity extends BasePublicUploadImageActivity {

    /**
     * A value of -1 means no id was passed; loadUserState replaces any value of 0 or less with the
     * logged-in user's id.
     */
    @Autowired(name = "user_id")
    int userId = -1;

    /**
     * loadUserState overwrites this with the stored user's approve status. The value 2 hides the
     * extra sections, shows the rejection reason and limits submission to type 1.
     */
    @Autowired(name = "_authStatus")
    int authStatus= 0;

    @Autowired(name = "show_skip")
    boolean showSkip;

    /**
     * The value 6000 turns on identity-only mode: loadUserState hides the broker and trade
     * sections and submitForm skips confirmSubmit. Both child screens are opened with 6001
     * instead.
     */
    @Autowired(name = "from_extry")
    int fromExtry;

    View otherAuthLayout;
    RelativeLayout brokerLayout;
    TextView brokerStatusText;
    RelativeLayout transactionLayout;
    TextView transactionStatusText;
    CompseSquaredUpView idCardImageView;
    CompseSquaredUpView avatarImageView;
    PaBasicInputView nameInput;
    PaBasicInputView idCardInput;
    Button uploadButton;
    IconFontTextView transactionQuestionIcon;
    IconFontTextView brokerQuestionIcon;
    TextView brokerRightText, transactionRightText;
    /**
     * submitForm fills this from the picker just before validation, so it stays null until the
     * first submit attempt.
     */
    private ArrayList<PubImageBean> idCardImages;
    private ArrayList<PubImageBean> avatarImages;
    TextView tipsText;

    /**
     * Holds the broker details returned by request 201. openAgentAuth also passes it back into
     * that screen so it reopens with the earlier input.
     */
    private AgentAuthBean agentAuth;
    /**
     * Stays -1 until the trade screen (request 202) returns, and also when that result carries no
     * working_month.
     */
    private int workingMonth = -1;
    private String serviceRange;
    private String tradeInviter;
    /**
     * loadAuthInfo sets this; the two protocol-link handlers ignore taps while it is null.
     */
    private AuthInfo authInfo;

    @Override
    protected String getTitleText() {
        return getString(R.string.hft_upload_id_card_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This call is paired with endTraceActivity at the end of onCreate, so the trace spans
        // view binding and the first loadUserState call.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        nameInput = (PaBasicInputView) findViewById(R.id.real_name_approve_inputview_name);
        transactionStatusText = (TextView) findViewById(R.id.real_name_approve_tv_transaction_status);
        brokerStatusText = (TextView) findViewById(R.id.real_name_approve_tv_broker_status);
        idCardInput = (PaBasicInputView)findViewById(R.id.real_name_approve_inputview_id);
        idCardImageView = (CompseSquaredUpView) findViewById(R.id.real_name_approve_squared_view_id);
        avatarImageView = (CompseSquaredUpView) findViewById(R.id.real_name_approve_squared_view_avatar);
        brokerLayout = (RelativeLayout) findViewById(R.id.real_name_approve_rl_broker);
        transactionLayout = (RelativeLayout) findViewById(R.id.real_name_approve_rl_transaction);
        transactionQuestionIcon = (IconFontTextView) findViewById(R.id.real_name_approve_tv_transaction_question);
        brokerQuestionIcon = (IconFontTextView) findViewById(R.id.real_name_approve_tv_broker_question);
        uploadButton = (Button) findViewById(R.id.hft_upload_btn);
        tipsText = (TextView) findViewById(R.id.real_name_approve_tips);
        otherAuthLayout = findViewById(R.id.real_name_approve_ll_other_auth);


        transactionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftIDAuthActivity.class);
                openTradeAuth();
            }
        }
        );

        brokerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftIDAuthActivity.class);
                openAgentAuth();
            }
        });
        transactionQuestionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftIDAuthActivity.class);
                // Opens the trade protocol web page; see openCamera.
                openCamera();
            }
        });
        brokerQuestionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftIDAuthActivity.class);
                // Opens the approve protocol web page; see showLandscapeWarning.
                showLandscapeWarning();
            }
        });

        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftIDAuthActivity.class);
                hasCamera();
                StatisHelper.onEventPa("MEMBER_CLICK_GRSF");
            }
        });
        // The back arrow resets the after-register-or-login flag to 0 before finishing, the same
        // as onRightClick and onBackPressed, so every exit path clears it.
        titleBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, HftIDAuthActivity.class);
                PreferenceHelper.getInstance(HftIDAuthActivity.this).putInt(
                        "cache_key_is_after_register_or_login", 0);
                finish();
            }
        });

        // 检测用户认证状态
        loadUserState();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onRightClick() {
        // 清除注册/登录后的标记
        PreferenceHelper.getInstance(this).putInt(
                "cache_key_is_after_register_or_login", 0);
        finish();
    }

    /**
     * Opens the approve protocol URL in the web view with zoom enabled, but only once authInfo has
     * loaded and carries that URL; otherwise the tap does nothing.
     */
    void showLandscapeWarning() {
        if(authInfo != null && !TextUtils.isEmpty(authInfo.getEsfApproveProtocolUrl())) {
            ARouter.getInstance().build("/view/webview")
                    .withString("_url", authInfo.getEsfApproveProtocolUrl())
                    .withBoolean("key_is_supportZoom", true).navigation();
        }
    }

    /**
     * Follows the same pattern as showLandscapeWarning, but uses the trade protocol URL.
     */
    void openCamera() {
        if(authInfo != null && !TextUtils.isEmpty(authInfo.getEsfTradeProtocolUrl())) {
            ARouter.getInstance().build("/view/webview")
                    .withString("_url", authInfo.getEsfTradeProtocolUrl())
                    .withBoolean("key_is_supportZoom", true).navigation();
        }
    }

    /**
     * Starts the broker detail screen for request 201 and hands over any earlier agentAuth. The
     * edited bean comes back in onActivityResult under feedback_data.
     */
    void openAgentAuth() {
        ARouter.getInstance().build("/view/oldHouseUserAuthViewController")
                .withString("referer_m", "sfrz")
                .withBoolean("need_feedback", true)
                .withParcelable("secondhand_agent_info", agentAuth)
                .withInt("user_id", userId)
                .withInt("from_extry", 6001)
                .navigation(HftIDAuthActivity.this, 201);
    }

    /**
     * Starts the trade detail screen for request 202 with the current trade fields, so reopening
     * it shows the previous entries. The three values come back in onActivityResult.
     */
    void openTradeAuth() {
        ARouter.getInstance().build("/view/oldHouseTradeAuthViewController")
                .withString("referer_m", "sfrz")
                .withInt("tag", 1)
                .withString("service_range", serviceRange)
                .withString("trade_inviter", tradeInviter)
                .withInt("working_month", workingMonth)
                .withInt("from_extry", 6001)
                .navigation(HftIDAuthActivity.this, 202);
    }

    void loadUserState() {
        // The right button stays disabled until showSkip decides whether it becomes a skip button.
        rightTv.setEnabled(false);
        // For example, with no user_id extra userId is -1, so it takes userInfo's id, say 1234. If
        // that id is also 0 or less, an error alert is shown and finish is called.
        if(userId<=0) {
            if(userInfo.getiUserID()<=0) {
                showAlert(getString(R.string.warning_error_data));
                finish();
            } else {
                userId = userInfo.getiUserID();
            }
        }
        // The status passed in the intent is discarded; every later check uses the cached user's
        // approve status.
        authStatus = userInfo.getiApproveStatus();

        if(showSkip) {
            rightTv.setEnabled(true);
            rightTv.setText(getString(R.string.skip));
        } else {
            rightTv.setEnabled(false);
        }
        // A network failure only raises a warning; loading continues, and loadAuthInfo reports its
        // own failure.
        if(NetworkUtil2.isNetworkError(this)) {
            showConfirm(getString(R.string.network_upload_id_card_ungeilivable), (DialogInterface.OnClickListener) null);
        }

        setInputFilters();
        // When either condition holds (rejected status or identity-only entry), the broker, trade
        // and other-auth sections are hidden, so no child screen can be opened.
        if(authStatus == 2 || fromExtry == 6000) {
            brokerLayout.setVisibility(View.GONE);
            otherAuthLayout.setVisibility(View.GONE);
            transactionLayout.setVisibility(View.GONE);
        }
        loadAuthInfo(2);
    }

    private void loadAuthInfo(int approveType) {
        showDefaultLoading();
        app.getHaofangtuoApi().getAuthInfo(userId, 1, String.valueOf(approveType),"", new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String msg, Object data, HttpResult result) {
                handleSuccess(statusCode, msg, (AuthInfo) data, result);
            }

            public void handleSuccess(int statusCode, String msg, AuthInfo data, HttpResult result) {
                authInfo = data;
                // The agent bean gets the service protocol URL as its jump link before
                // fillAuthInfo runs.
                if(authInfo.getAgent() != null) {
                    authInfo.getAgent().setJumpProtocolUrl(authInfo.getEsfServiceProtocolUrl());
                }
                fillAuthInfo();
            }

            @Override
            public void onFailure(int errCode, String errMsg, PaHttpException e) {
                showAlert(errMsg);
            }

            // The spinner is closed here rather than in each branch, so one place covers both
            // success and failure.
            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });
    }

    private void fillAuthInfo() {
        // Nothing is filled when no auth info has arrived or it has no user part.
        if(authInfo == null || authInfo.getUser() == null) {
            return;
        }
        IDAuthBean idAuthBean = authInfo.getUser();
        // Only non-empty server values overwrite a field, so empty fields leave whatever the user
        // has typed.
        if(!TextUtils.isEmpty(idAuthBean.getName())) {
            nameInput.setText(idAuthBean.getName());
        }
        if(!TextUtils.isEmpty(idAuthBean.getIdCard())) {
            idCardInput.setText(idAuthBean.getIdCard());
        }
        if(idAuthBean.getIdCardImg() != null) {
            idCardImageView.setData(idAuthBean.getIdCardImg());
        }
        if(idAuthBean.getAvatorImg() != null) {
            avatarImageView.setData(idAuthBean.getAvatorImg());
        }

        // The rejection reason appears only for status 2 and only when the server sent a non-empty
        // reason.
        if(authStatus == 2 && !TextUtils.isEmpty(idAuthBean.getReject())) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText("驳回原因："+idAuthBean.getReject());
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one alert shows. For example,
     * an empty name together with a bad ID number shows only the name alert.
     */
    private boolean checkInputValid() {
        if(TextUtils.isEmpty(nameInput.getInputText())) {
            showAlert("请输入真实姓名");
            return false;
        }
        if(!PhoneUtils.isValidIdCard(idCardInput.getInputText())) {
            showAlert("请输入正确的身份证号");
            return false;
        }
        // A null list means submitForm has not filled it yet. The minimum comes from the picker's
        // configured limit.
        if(idCardImages == null || idCardImages.size() < idCardImageView.getMinPics()) {
            showAlert("请添加身份证照片");
            return false;
        }
        if(avatarImages == null || avatarImages.size() < avatarImageView.getMinPics()) {
            showAlert("请添加头像照片");
            return false;
        }
        return true;
    }

    /**
     * Status 2 always submits identity only. Otherwise full submission needs complete broker data
     * or complete trade data; if neither is complete, the user must confirm an identity-only
     * submission.
     */
    private void confirmSubmit() {
        if(authStatus == 2) {
            submitAuth(1);
        } else {
            // For example, agentAuth with block info and month 6 qualifies, and so do serviceRange
            // "A" with tradeInviter "B". A serviceRange without a tradeInviter and no broker data
            // falls through to the dialog.
            if((agentAuth != null && agentAuth.getBlockInfo() != null && agentAuth.getMonth() != 0) ||
                    (!TextUtils.isEmpty(serviceRange) && !TextUtils.isEmpty(tradeInviter))) {
                //可以提交所有认证
                submitAuth(2);
            } else {
                //只能提交身份认证
                showDialogCancelable( "提示",
                        "二手房经纪信息未填写完整，将无法进行二手房业务认证，是否确定提交？", "确定", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, HftIDAuthActivity.class);
                                // Confirming sends identity only and then closes the dialog;
                                // cancelling just closes it.
                                submitAuth(1);
                                hideConfirmDialog();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, HftIDAuthActivity.class);
                                hideConfirmDialog();
                            }
                        }, false);
            }
        }

    }

    /**
     * Only types 1 and 2 send a request; any other value does nothing.
     */
    private void submitAuth(int approveType) {
        if(approveType == 1) {
            showDefaultLoading();
            // This callback has no onFinal. On success the spinner is closed by refreshAuthState's
            // onFinal; on failure onFailure closes it.
            app.getHaofangtuoApi().submitIDAuthInfo(userId,nameInput.getInputText(), idCardInput.getInputText(),
                    HeaderUtils.buildImageKeys(idCardImages), HeaderUtils.buildImageKeys(avatarImages),
                    new HttpCallback() {
                        @Override
                        public void onSuccess(int statusCode, String msg, Object data, HttpResult result) {
                            handleSuccess(statusCode, msg, (BaseModel) data, result);
                        }

                        public void handleSuccess(int statusCode, String msg, BaseModel data, HttpResult result) {
                            refreshAuthState();
                        }

                        @Override
                        public void onFailure(int errCode, String errMsg, PaHttpException e) {
                            showAlert(errMsg);
                            dismissLoading();
                        }
                    });
        } else if(approveType == 2){
            showDefaultLoading();
            // One callback object is shared by both full-submission variants below.
            HttpCallback httpCallback = new HttpCallback() {
                @Override
                public void onSuccess(int statusCode, String msg, Object data, HttpResult result) {
                    handleSuccess(statusCode, msg, (BaseModel) data, result);
                }

                public void handleSuccess(int statusCode, String msg, BaseModel data, HttpResult result) {
                    refreshAuthState();
                }

                @Override
                public void onFailure(int errCode, String errMsg, PaHttpException e) {
                    showAlert(errMsg);
                    dismissLoading();
                }
            };
            // Without agentAuth, the broker arguments carry no user input; only the identity and
            // trade fields are filled.
            if(agentAuth == null) {
                app.getHaofangtuoApi().submitAllAuthInfo(userId, userInfo.getiCityID(),nameInput.getInputText(), idCardInput.getInputText(),
                        HeaderUtils.buildImageKeys(idCardImages), HeaderUtils.buildImageKeys(avatarImages),
                        null ,""+(String)null+","+(Integer)null, null, null,
                        null, serviceRange, workingMonth, tradeInviter, httpCallback);
            } else {
                // Broker experience is sent as "year,month"; for example, 3 years and 6 months
                // becomes "3,6".
                app.getHaofangtuoApi().submitAllAuthInfo(userId, userInfo.getiCityID(), nameInput.getInputText(), idCardInput.getInputText(),
                        HeaderUtils.buildImageKeys(idCardImages), HeaderUtils.buildImageKeys(avatarImages),
                        HeaderUtils.buildImageKeys(agentAuth.getBusinessCard()), agentAuth.getYear()+","+agentAuth.getMonth(), agentAuth.getRegionId(), agentAuth.getBlockInfoStr(),
                        agentAuth.getIntroduction(), serviceRange, workingMonth, tradeInviter, httpCallback);
            }
        }

    }

    private void refreshAuthState() {
        // The event is posted before the profile reload starts, so screens listening for
        // auth_state_refresh react right away.
        EventActionBean eventActionBean = new EventActionBean("auth_state_refresh");
        EventBus.getDefault().post(eventActionBean);
        //更新用户信息
        app.getHaofangtuoApi().getUserInfo(userInfo.getiUserID(), userInfo.getsToken(),
                new HttpCallback() {
                    @Override
                    public void onSuccess(int statusCode, String msg, Object data, HttpResult result) {
                        handleSuccess(statusCode, msg, (HftUserInfo) data, result);
                    }

                    public void handleSuccess(int statusCode, String msg, HftUserInfo data, HttpResult result) {
                        // The stored profile is replaced only when the server returns one.
                        if(data != null) {
                            UserManager.getInstance().saveUserInfo(HftIDAuthActivity.this.app, data);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, PaHttpException e) {
                        //do nothing
                    }

                    // onFailure does nothing, so the success alert, spinner dismissal and finish
                    // all sit here, and the screen closes after the submit succeeded even when the
                    // profile reload fails.
                    @Override
                    public void onFinal() {
                        showAlert("提交成功");
                        dismissLoading();
                        finish();
                    }
                });
    }

    /**
     * Configures both pickers and returns them in the order ID card, then avatar. The tip texts
     * promise 1 to 2 ID photos and 1 portrait, and checkInputValid enforces the minimum through
     * getMinPics.
     */
    @Override
    protected ArrayList<CompseSquaredUpView> getSquaredUpViews() {
        idCardImageView.setPicLimit(2, 1);
        idCardImageView.setTitleTips("必须提供身份证正面照片，上传1~2张");
        idCardImageView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        idCardImageView.setRequireOrientation(0);
        idCardImageView.setNeedShowDelete(true);
        idCardImageView.setUploadChannelType(2);

        avatarImageView.setPicLimit(1, 1);
        avatarImageView.setTitleTips("须与身份证为同一人，上传1张");
        avatarImageView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        avatarImageView.setRequireOrientation(0);
        avatarImageView.setNeedShowDelete(true);
        avatarImageView.setUploadChannelType(1);

        ArrayList<CompseSquaredUpView> uploadViewList = new ArrayList<>();
        uploadViewList.add(idCardImageView);
        uploadViewList.add(avatarImageView);
        return uploadViewList;
    }

    @Override
    protected void submitForm() {

        // The image lists are rebuilt from the pickers on every submit, so photos deleted since
        // the last attempt are dropped.
        idCardImages = getValidImages(idCardImageView);
        avatarImages = getValidImages(avatarImageView);
        if(checkInputValid()) {
            // Entry 6000 bypasses confirmSubmit and its broker and trade checks, matching the
            // sections hidden in loadUserState.
            if(fromExtry == 6000) {
                submitAuth(1);
            } else {
                confirmSubmit();
            }
        }
    }

    private void setInputFilters() {
        // Accepts an insertion only if every character in it is a letter. Chinese characters count
        // as letters, so they pass.
        InputFilter nameInputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetter(source.charAt(i))) {
                        // Returning "" under the InputFilter contract drops the whole inserted
                        // chunk. For example, pasting "Li3" inserts nothing, not "Li".
                        return "";
                    }
                }
                // Returning null keeps the input unchanged.
                return null;
            }
        };
        nameInput.addInputFilters(nameInputFilter);


        // Allows letters and digits but rejects anything isChineseChar flags. For example,
        // "11010X" passes, while a Chinese character is a letter and is still blocked.
        InputFilter idCardInputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))
                            || isChineseChar(source.charAt(i))) {
                        return "";
                    }
                }
                return null;
            }
        };
        idCardInput.addInputFilters(idCardInputFilter);
    }

    public boolean isChineseChar(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Besides the CJK ideograph blocks, this also flags punctuation and half-width or
        // full-width forms. A full-width "１" passes isLetterOrDigit but is rejected here.
        if(ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                ||ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                ||ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                ||ub == Character.UnicodeBlock.GENERAL_PUNCTUATION
                ||ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                ||ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true ;
        }
        return false ;
    }

    @Override
    public void onBackPressed() {
        // 清除注册/登录后的标记
        PreferenceHelper.getInstance(this).putInt(
                "cache_key_is_after_register_or_login", 0);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen leaves the earlier values untouched.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 201:
                    if(data != null) {
                        // A missing bean clears any earlier agentAuth, so confirmSubmit then needs
                        // trade data for full submission.
                        agentAuth = (AgentAuthBean) data.getParcelableExtra("feedback_data");
                        if(agentAuth != null) {
                            brokerStatusText.setVisibility(View.VISIBLE);
                        } else {
                            brokerStatusText.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 202:
                    if(data != null) {
                        serviceRange = data.getStringExtra("service_range");
                        // Falls back to -1 when the extra is absent, matching the field's initial
                        // value.
                        workingMonth = data.getIntExtra("working_month", -1);
                        tradeInviter = data.getStringExtra("trade_inviter");
                        // The status text depends on serviceRange alone, although confirmSubmit
                        // also requires tradeInviter.
                        if(!TextUtils.isEmpty(serviceRange)) {
                            transactionStatusText.setVisibility(View.VISIBLE);
                        } else {
                            transactionStatusText.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hft_id_auth;
    }
}
