/*
 * Launch screen that gates app start-up: it checks the package signature, resets stored state when
 * the app version changes, shows a cached launch ad with a skip countdown, and starts config
 * loading, location, an update check and IM login. When the config request ends, it picks the next
 * screen into targetPage, possibly after an automatic login with saved credentials and a user-info
 * fetch. autoJumpEnabled decides who navigates: while a loaded ad is counting down, the timer or
 * the skip button does; otherwise whichever async step sets targetPage navigates at once.
 * navigateTo does nothing while targetPage is still 0.
 */
package com.fenralia.haofangtuo.business;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.galtenor.lbsdk.IQueryUpdateCallback;
import com.galtenor.lbsdk.LebianSdk;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.util.IMSpUtil;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.CrashHandler2;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.ApiInit;
import com.fenralia.haofangtuo.api.CommonApi;
import com.fenralia.haofangtuo.api.HaofangApi;
import com.fenralia.haofangtuo.api.HaofangbaoApi;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.HftUserCenterApi;
import com.fenralia.haofangtuo.api.mainpage.HomePageBannerBean;
import com.fenralia.haofangtuo.api.user.HftUserAuthStatus;
import com.fenralia.haofangtuo.api.user.HftUserLoginInfoBean;
import com.fenralia.haofangtuo.base.BaseHftNoTitleActivity;
import com.fenralia.haofangtuo.business.gestureLogin.GestureLoginPrefs;
import com.fenralia.haofangtuo.business.im.service.ImService;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.message.MessagePushManager;
import com.fenralia.haofangtuo.business.pub.config.GetConfigbean;
import com.fenralia.haofangtuo.business.pub.util.LpFilterHelper;
import com.fenralia.haofangtuo.business.pub.util.PhoneDialer;
import com.fenralia.haofangtuo.business.uc.SpartaHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.security.CodecFactory;
import com.fenralia.util.LogUtil;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.PreferenceHelper;
import com.fenralia.haofangtuo.common.permission.ClickGuard;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

@Route(name = "开机动画页", path = "/view/loadingPage")
@Instrumented
public class LoadingActivity extends BaseHftNoTitleActivity {

    /**
     * User details from the last successful user-info fetch; saved by onUserLoggedIn and passed to
     * the agreement pages 4 and 5.
     */
    private HftUserInfo userInfo2;
    private Context context;
    /**
     * Read from SpartaHelper in onCreate and sent with every login event report.
     */
    protected String sourceTag = "";
    /**
     * 0 means not decided yet; navigateTo ignores 0, so the skip button or timer does nothing
     * until dispatchNext or a login callback sets a value.
     */
    private int targetPage = 0;//1导航页、2主页、3登录页、4经纪人协议页、5中介机构经纪人协议页
    /**
     * Starts true so that, while the cached ad image is still loading, dispatchNext and the login
     * callbacks leave navigation to the ad callbacks; showLaunchAd sets it false whenever no ad
     * will be shown, and the skip button and timer set it false once they have navigated, after
     * which later results navigate on their own.
     */
    private boolean autoJumpEnabled = true;
    /**
     * Filled by the location callback; stays empty if the automatic login starts before a location
     * arrives, and is then sent empty.
     */
    private String locationCity = "";

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // 检测应用 防吞包
        if (!hideDownloadDialog()) {
            // A failed signature check ends the process at once, before any view binding or
            // network work below runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        context = LoadingActivity.this;
        recordPageStats(); // 版本变化时重置本地数据
        registerUpgradeReceiver(); // 初始化视图
        // Must run after the views are bound above, since it loads into loadingImage; its
        // synchronous branches settle autoJumpEnabled before loadConfig is even requested.
        showLaunchAd(); // 显示广告
        loadConfig(); // 加载配置
        MessagePushManager.getInstance(this).unregisterPush(this);
        sourceTag = SpartaHelper.getSpartaResponse(LoadingActivity.this);
        checkLebianUpdate();// 乐变更新检查
        locate(); // 定位：当前城市与经纬度
        initServices(); //登录IM（如果有IM账号）
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    //版本变化时重置本地数据
    private void recordPageStats() {
        // Two stored markers: the version name drives the reset, while the version code is only
        // ever raised, never lowered.
        int mytaskVersionCode = PreferenceHelper.getInstance(LoadingActivity.this).getInt("versionCode", 0);
        String nativeVersionName = PreferenceHelper.getInstance(LoadingActivity.this).getString("nativeVersionName", "");
        int app_versionCode = LogUtil.getVersionCode(LoadingActivity.this);
        String app_versionName = LogUtil.getVersionName(LoadingActivity.this);
        // Any difference in version name, upgrade or downgrade, logs the user out and resets the
        // first-run flag, the logout timestamp used by navigateTo's 30-minute check and the
        // gesture-login tip time.
        if (!app_versionName.equals(nativeVersionName)) {
            UserManager.getInstance().logout(app);
            PreferenceHelper.getInstance(LoadingActivity.this).putBoolean("isFirstIn", false);
            PreferenceHelper.getInstance(LoadingActivity.this).putString("nativeVersionName", app_versionName);
            PreferenceHelper.getInstance(LoadingActivity.this).putLong("appLoginOutTime", 0L); // 重置时间戳
            PreferenceHelper.getInstance(LoadingActivity.this).putLong("tipsFingerprintGestureLoginTime", 0L);//密码手势登录提示时间值
        }
        if (mytaskVersionCode < app_versionCode) {
            PreferenceHelper.getInstance(LoadingActivity.this).putInt("versionCode", app_versionCode);
        }
    }

    private HftUserLoginInfoBean loginInfo;
    private boolean needCaptcha=false;
    private ImageView loadingImage;
    private CountDownTimer countDownTimer;
    private TextView jumpTextView;
    private int adShowSeconds = 3;


    // LoadingActivity_ calls this when the base onCreate sets the layout; onCreate then binds the same views again
    void afterViews() {
        registerUpgradeReceiver();
    }

    public void finishLoading() {
        dismissLoading();
    }

    // 初始化视图与点击事件
    private void registerUpgradeReceiver() {


        // Binds the ad image and skip label; afterViews calls this as well, and repeating it only
        // rebinds the views and replaces the listeners.
        loadingImage = (ImageView) findViewById(R.id.loading_img);
        jumpTextView = (TextView) findViewById(R.id.tv_jump);

        // Tapping the ad only records an analytics event; it does not navigate.
        loadingImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoadingActivity.class);
                StatisHelper.onEventPa("PUBLIC_CLICK_ANNIMATEBANNER");

            }
        });

        jumpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, LoadingActivity.class);
                StatisHelper.onEventPa("PUBLIC_CLICK_BANNER_SKIP");
                // Rapid repeated taps are dropped; clearing autoJumpEnabled first stops the
                // countdown's onFinish from navigating a second time, and lets a still-pending
                // login result navigate by itself once it sets targetPage.
                if (!ClickGuard.isFastClick()) {
                    autoJumpEnabled = false;
                    navigateTo(targetPage);
                }
            }
        });
    }


    /**
     * Shows the skip label and runs the ad countdown. The timer is created only once, so its
     * length comes from adShowSeconds at the first call; later calls restart it with that same
     * length.
     */
    private void getListParamBuilder() {
        jumpTextView.setVisibility(View.VISIBLE);

        if (countDownTimer == null) {
            // Duration is adShowSeconds in milliseconds, e.g. 3 gives 3000 ms; the 1 ms interval
            // keeps the label current.
            countDownTimer = new CountDownTimer(adShowSeconds * 1000, 1) {
                @Override
                public void onTick(long l) {
                    // Rounds up to whole seconds: 2500 ms left shows 3 and 999 ms shows 1, so the
                    // label reads 0 only in onFinish.
                    int remainSec = (int) ((l / 1000) + 1);
                    jumpTextView.setText(context.getResources().getString(R.string.hft_launch_page_down_timer_tips, remainSec));
                }

                @Override
                public void onFinish() {
                    jumpTextView.setText(context.getResources().getString(R.string.hft_launch_page_down_timer_tips, 0));
                    // Navigates only if the skip button or an image error has not already done so;
                    // the flag is then cleared so later async results navigate directly.
                    if (autoJumpEnabled) {
                        navigateTo(targetPage);
                        autoJumpEnabled = false;
                    }
                }
            };
        }
        countDownTimer.start();

    }

    // app防吞包：校验签名
    private boolean hideDownloadDialog() {
        // Returns true only when some signing certificate of this package matches: each
        // signature's character form is hashed with String.hashCode, turned into hex and compared,
        // ignoring case, with one of two fixed values chosen by LogUtil.isDebug(). Missing package
        // info, an empty signature list or any exception give false, and onCreate then kills the
        // process.
        PackageManager pm = this.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo == null || packageInfo.signatures == null) {
                return false;
            }
            if (packageInfo.signatures.length == 0) {
                return false;
            }
            for (Signature signature : packageInfo.signatures) {
                String str = signature.toCharsString();
                int hashCode = str.hashCode();
                String tmpStr = Integer.toHexString(hashCode);
                LogUtil.logDebug("sampleuser", "str is " + tmpStr);
                if (LogUtil.isDebug() ?
                        "1e73a2ad".equalsIgnoreCase(tmpStr)
                        : "76af50f3".equalsIgnoreCase(tmpStr)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;

    }

    //上报启动数据
    private void isAutoCheckEnabled() {
        // Reports a startup event; called from loadConfig's onFinal right after dispatchNext, so
        // any automatic login has already been requested.
        app.getCommonApi().reportOperationData(getUserID(), "startup", "hft");
    }

    // 定位：城市随登录上报，经纬度存于 app（签到、附近等取用）
    private void locate() {
        // The callback only stores data: the city feeds the automatic login and the captcha login
        // info, and the coordinates go to app.
        LocationHelper.getInstance(this).requestLocation(this, new LocationHelper.LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                locationCity = location.getCity();
                app.setUserCurrLocation(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
            }
        });
    }

    /******************* 开启服务IM相关服务 ******************/

    // IM登录
    private void initServices() {
        loginIm();
    }

    // 乐变更新检查
    private void checkLebianUpdate() {
        // The update result is only logged; start-up neither waits for it nor acts on it.
        LebianSdk.queryUpdate(LoadingActivity.this, new IQueryUpdateCallback() {

            @Override
            public void onUpdateResult(int result) {
                LogUtil.logInfo("lebian", "result=" + result);
            }

        }, null);
    }

    // 登录IM
    private void loginIm() {
        // Logs into IM and starts ImService only when a chat id is stored; otherwise nothing
        // starts.
        if (!TextUtils.isEmpty(IMSpUtil.getLoginUserChatId())) {
            IMApi.getInstance().login(IMSpUtil.getLoginUserChatId(), null);
            Intent imIntent = new Intent(this, ImService.class);
            startService(imIntent);
        }
    }

    private void dispatchNext() {
        // Runs from loadConfig's onFinal, so the host scheme switch is already applied when the
        // login request below is built. First launch goes to the guide page without any login.
        boolean bIsFirst = PreferenceHelper.getInstance(context).getBoolean("isFirstIn", true);
        if (bIsFirst) { // 第一次引导
            targetPage = 1; // 导航页
        } else {
            // userInfo is a different field from userInfo2; the city filter is applied only when
            // its city id is positive.
            if(userInfo!=null && userInfo.getiCityID() > 0 )
                LpFilterHelper.applyLpFilter(app,userInfo.getiCityID());
            CrashHandler2.uploadCrashLogs(app);
            if (!isFinishing()) {
                // When logged in, targetPage stays 0 until the login callbacks set it, so the
                // navigateTo call below does nothing yet and the callbacks navigate later.
                if (isLoggedIn()) {
                    loginSavedAccount();// 登录之前保存的账号
                } else { // 需要登录
                    targetPage = 3; // 登录页
                }
            }
        }
        // Navigates right away only when no ad countdown owns navigation.
        if(!autoJumpEnabled) {
            navigateTo(targetPage);
        }
    }

    private void navigateTo(int page) {

        // Values other than 1 to 5, including the undecided 0, fall through and do nothing.
        switch (page) {
            case 1: // 导航页
                ARouter.getInstance().build("/view/guidePage").navigation();
                break;
            case 2: // 显示普通用户主页
                if (isValidUser(userInfo)) {
                    long now = System.currentTimeMillis();
                    long loginOutTime = PreferenceHelper.getInstance(this).getLong("appLoginOutTime", 0L);
                    // A recorded logout time more than 1,800,000 ms (30 minutes) ago sends a valid
                    // user to unlockOrLogin, e.g. 2,000,000 ms elapsed; 0 means no time is
                    // recorded and goes straight home.
                    if (loginOutTime > 0 && (now - loginOutTime) > 1800000L) {
                        unlockOrLogin(); // 离线超过30分钟
                    } else {
                        navigateHome("kjdh");
                    }
                } else {
                    navigateHome("kjdh");
                }
                break;
            case 3:
                // needCaptcha and loginInfo are set only by a failed automatic login whose
                // response asked for a captcha.
                if(needCaptcha){ //跳转登录前，如果服务端返回验证码数据，用户账号和验证码
                    startLogin(false, "", needCaptcha, loginInfo);
                }else {
                    startDefaultLogin(); // 跳转登录
                }
                break;
            case 4:// 经纪人协议
                // Cases 4 and 5 pass userInfo2, which is set only after loadUserInfo returns.
                ARouter.getInstance().build("/view/agentAgreement").withParcelable("key_hft_user",userInfo2).navigation();
                break;
            case 5://中介机构经纪人协议
                ARouter.getInstance().build("/view/mediumFangAgentAgreement").withParcelable("key_hft_user",userInfo2).navigation();
                break;
        }
    }

    // 登录保存的账号
    private void loginSavedAccount() {
        // Stored credentials are AES-encrypted; if decryption throws, the value not yet decrypted
        // stays empty and the login still goes ahead with it.
        String prxAppUser = PreferenceHelper.getInstance(this).getString("login_account", "");
        String prxAppPwd = PreferenceHelper.getInstance(this).getString("login_password", "");
        String appUser = "";
        String appPwd = "";
        try {
            appUser = CodecFactory.newAesCipher().decrypt(prxAppUser);
            appPwd = CodecFactory.newAesCipher().decrypt(prxAppPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loginWithSavedAccount(appUser, appPwd);
    }

    /**
     * 使用之前保存的账号自动登录
     */
    private void loginWithSavedAccount(final String account, String pwd) {
        // 进入自动登录流程
        app.getUserCenterApi().hftLogin(account, pwd, "", locationCity, new HttpCallback<HftUserLoginInfoBean>() {
            @Override
            public void onSuccess(int code, String message, HftUserLoginInfoBean info, HttpResult raw) {
                handleLoginResult(code, message, info, raw);
            }

            // A response without a token counts as a failed login and falls back to the login
            // page, keeping the response and current city when the server asks for a captcha so
            // the login page can show it. A token leads to loadUserInfo, which chooses the final
            // page.
            public void handleLoginResult(int code, String message, HftUserLoginInfoBean responseBean, HttpResult raw) {
                if (responseBean == null || TextUtils.isEmpty(responseBean.getsToken())) { // 登录失败!
                    dismissLoading();
                    if(responseBean != null && responseBean.getIsNeedCaptcha()==1){ //是否等待验证码
                        needCaptcha = true;
                        loginInfo = responseBean;
                        loginInfo.setsLocationCityName(locationCity);
                    }

                    targetPage = 3; // 可以提供一个提示信息，指明密码更改需要重新登录等
                    if(!autoJumpEnabled) {
                        navigateTo(targetPage);
                    }
                } else {
                    loadUserInfo(responseBean);
                    app.getCommonApi().reportOperationData(String.valueOf(responseBean.getiUserID()), "login", "hft");
                }
                // A null body is reported as a login event with status 0 and only the account
                // filled in.
                if (responseBean == null) {
                    reportLoginEvent("", 0, "", account, "");
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // Request failures are reported with status 1 and the message; the user is then
                // logged out and sent to login unless the activity is already finishing.
                reportLoginEvent("", 1, msg, account, "");
                if (!isFinishing()) {
                    dismissLoading();
                    UserManager.getInstance().logout(app); // 清理用户信息
                    targetPage = 3; // 可以提供一个提示信息，指明密码更改需要重新登录等
                    if(!autoJumpEnabled) {
                        navigateTo(targetPage);
                    }
                }
            }
        });
    }

    private void reportLoginEvent(String userId, int loginStatus, String loginMsg, String password, String username) {
        // Builds the login report with the shared helper and submits it with code "02" and the
        // source tag read in onCreate.
        String postData = SpartaHelper.buildLoginParamsDefault(userId,
                loginStatus, loginMsg,
                password, username);

        SpartaHelper.submitSparta("02",
                sourceTag, postData);
    }

    /**
     * 根据token获取用户信息
     */
    private void loadUserInfo(HftUserLoginInfoBean responseBean) {
        // Fetches the profile with the new token; onSuccess and onFailure only set targetPage, and
        // onFinal does the navigation for both paths.
        app.getHaofangtuoApi().getUserInfo(responseBean.getiUserID(), responseBean.getsToken(), new HttpCallback<HftUserInfo>() {
            @Override
            public void onSuccess(int code, String message, HftUserInfo info, HttpResult raw) {
                handleUserInfo(code, message, info, raw);
            }

            public void handleUserInfo(int code, String message, HftUserInfo userInfo, HttpResult raw) {
                dismissLoading();
                // Assigned before the finishing check, so userInfo2 holds the result even if the
                // activity is closing.
                userInfo2 = userInfo;
                if (isFinishing()) {
                    return;
                }
                if (userInfo == null) {
                    UserManager.getInstance().logout(app); // 清理用户信息
                    targetPage = 3; // 可以提供一个提示信息，指明密码更改需要重新登录等
                } else {
                    //密码登录，记录
                    GestureLoginPrefs.setPasswordLogin(LoadingActivity.this, String.valueOf(userInfo.getiUserID()), false);
                    reportLoginEvent(String.valueOf(userInfo.getiUserID()),
                            0, "",
                            TextUtils.isEmpty(userInfo.getsMobile()) ? "" : userInfo.getsMobile(),
                            TextUtils.isEmpty(userInfo.getsName()) ? "" : userInfo.getsName());
                    onUserLoggedIn();
                    // Page choice: the three insurance and trustee agent kinds go to agreement
                    // page 4 and the medium, FangHang and all-person kinds to page 5 while
                    // isAgreedAgreement is false; everyone else, and any user who has agreed, gets
                    // home page 2 and a sign-success event.
                    if(userInfo2.isInsuranceAgent() || userInfo2.isPropertyInsuranceAgent () || userInfo2.isTrusteeAgent ()){
                        if(!userInfo2.isAgreedAgreement()){
                            targetPage = 4;//不判断是是否通过认证
                        }else {
                            StatisHelper.recordEvent(context, "Personal_regist","Personal_sign_success");//注册登录
                            targetPage = 2;
                        }
                    }else if(userInfo2.isMediumAgent() || userInfo2.isFangHangAgent() || userInfo2.isAllPerson()){
                        if(!userInfo2.isAgreedAgreement()){
                            targetPage = 5;//不判断是是否通过认证
                        }else {
                            StatisHelper.recordEvent(context, "Personal_regist","Personal_sign_success");//注册登录
                            targetPage = 2;
                        }
                    }else {
                        StatisHelper.recordEvent(context, "Personal_regist","Personal_sign_success");//注册登录
                        targetPage = 2; // 个人主页
                    }
                    StatisProxy.onLogin(context,userInfo.getiUserID(), userInfo.getsMobile());
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                // Shows the server message, clears the session and falls back to the login page.
                showAlert(msg);
                UserManager.getInstance().logout(app); // 清理用户信息
                targetPage = 3; // 可以提供一个提示信息，指明密码更改需要重新登录等
            }

            @Override
            public void onFinal() {
                // While an ad countdown still runs, navigation is left to the timer or skip
                // button, which read the targetPage set above.
                if(!autoJumpEnabled) {
                    navigateTo(targetPage);
                }
            }
        });
    }

    /**
     * Must run after userInfo2 is set: it saves the user, applies the city filter, stores 2 under
     * cache_key_is_after_register_or_login when the approve status is UNAUTH or UNPASSED, and
     * posts userInfo2 on EventBus to any subscriber.
     */
    private void onUserLoggedIn() {
        // 保存用户信息
        UserManager.getInstance().saveUserInfo(app, userInfo2);
        LpFilterHelper.applyLpFilter(app, userInfo2.getiCityID());
        if (HftUserAuthStatus.UNAUTH.getId() == userInfo2.getiApproveStatus()
                || HftUserAuthStatus.UNPASSED.getId() == userInfo2.getiApproveStatus()) {
            PreferenceHelper.getInstance(this).putInt("cache_key_is_after_register_or_login", 2);
        }
        //发送登录成功事件
        EventBus.getDefault().post(userInfo2);
    }

    // 加载服务器配置，与H5页面打开受影响
    private void loadConfig() {
        // Start-up continues in onFinal after success and failure alike; a failure leaves the host
        // URLs as they were.
        app.getHaofangtuoApi().getGetConfig(new HttpCallback<GetConfigbean>() {
            @Override
            public void onSuccess(int code, String message, GetConfigbean responseBean, HttpResult raw) {
                handleConfigResult(code, message, responseBean, raw);
            }

            public void handleConfigResult(int code, String message, GetConfigbean responseBean, HttpResult raw) {

                if (responseBean != null) {
                    PreferenceHelper.getInstance(context).putString("share_common_phone", responseBean.getTel());
                    // The https flag is stored and rewrites every static API host in both
                    // directions, so the server can also turn https off.
                    PreferenceHelper.getInstance(context).putBoolean("https_switch", responseBean.getHttps() == 1 ? true : false);
                    if (responseBean.getHttps() == 1) {
                        HaofangtuoApi.ApiHostUrl = switchHostScheme(HaofangtuoApi.ApiHostUrl, true);
                        HaofangtuoApi.H5HostUrl = switchHostScheme(HaofangtuoApi.H5HostUrl, true);
                        HaofangtuoApi.UploadHostUrl = switchHostScheme(HaofangtuoApi.UploadHostUrl, true);
                        CommonApi.hostUrl = switchHostScheme(CommonApi.hostUrl, true);
                        CommonApi.upLoadFileHost = switchHostScheme(CommonApi.upLoadFileHost, true);
                        CommonApi.htmlHost = switchHostScheme(CommonApi.htmlHost, true);
                        HaofangApi.hostUrl = switchHostScheme(HaofangApi.hostUrl, true);
                        HaofangbaoApi.hostUrl = switchHostScheme(HaofangbaoApi.hostUrl, true);
                        HftUserCenterApi.hostUrl = switchHostScheme(HftUserCenterApi.hostUrl, true);
                    } else {
                        HaofangtuoApi.ApiHostUrl = switchHostScheme(HaofangtuoApi.ApiHostUrl, false);
                        HaofangtuoApi.H5HostUrl = switchHostScheme(HaofangtuoApi.H5HostUrl, false);
                        HaofangtuoApi.UploadHostUrl = switchHostScheme(HaofangtuoApi.UploadHostUrl, false);
                        CommonApi.hostUrl = switchHostScheme(CommonApi.hostUrl, false);
                        CommonApi.upLoadFileHost = switchHostScheme(CommonApi.upLoadFileHost, false);
                        CommonApi.htmlHost = switchHostScheme(CommonApi.htmlHost, false);
                        HaofangApi.hostUrl = switchHostScheme(HaofangApi.hostUrl, false);
                        HaofangbaoApi.hostUrl = switchHostScheme(HaofangbaoApi.hostUrl, false);
                        HftUserCenterApi.hostUrl = switchHostScheme(HftUserCenterApi.hostUrl, false);
                    }
                }
            }

            @Override
            public void onFinal() {
                // Routing starts only here, so if the ad countdown ends first the timer finds
                // targetPage 0 and the later dispatchNext navigates instead.
                dispatchNext();
                isAutoCheckEnabled();
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
            }
        });
    }

    /**
     * The decision looks only at the scheme prefix, but String.replace swaps every occurrence of
     * the scheme constant in the URL; a URL already in the wanted scheme comes back unchanged, and
     * a null url throws.
     */
    private String switchHostScheme(String url, boolean switchOn) {

        if (switchOn) {
            if (!url.startsWith(ApiInit.HOST_SCHEMA_HTTPS)) {
                url = url.replace(ApiInit.HOST_SCHEMA_HTTP, ApiInit.HOST_SCHEMA_HTTPS);
            }
        } else {
            if (url.startsWith(ApiInit.HOST_SCHEMA_HTTPS)) {
                url = url.replace(ApiInit.HOST_SCHEMA_HTTPS, ApiInit.HOST_SCHEMA_HTTP);
            }
        }
        return url;
    }

    /**
     * Deletes the cached ad image file if present and clears the stored ad JSON, so the ad is not
     * offered again on later launches.
     */
    private void isNewVersion(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists())
                file.delete();
        }
        PreferenceHelper.getInstance(context).putString("hftLaunchImgKey", "");
    }


    private void showLaunchAd() {
        // Decides whether an ad holds navigation: autoJumpEnabled stays true only while a valid,
        // in-window cached image is loading or shown; every other branch sets it false so routing
        // navigates as soon as it is ready.
        String launchImgJsonString = PreferenceHelper.getInstance(context).getString("hftLaunchImgKey");
        if (!TextUtils.isEmpty(launchImgJsonString)) {
            final HomePageBannerBean.AdsBean launchImgBean = JsonUtil.fromJson(launchImgJsonString, HomePageBannerBean.AdsBean.class);
            // Unparseable JSON is discarded.
            if (launchImgBean == null) {
                autoJumpEnabled = false;
                PreferenceHelper.getInstance(context).putString("hftLaunchImgKey", "");
            } else {
                final String imgUrl = launchImgBean.getImgUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    long currentTime = Long.parseLong(PhoneDialer.currentTimestamp());
                    // Both bounds are exclusive: with begin 1000 and end 2000, time 1500 shows the
                    // ad, 2500 deletes it and 500 keeps it for a later launch; exactly 2000
                    // neither shows nor deletes it.
                    if (currentTime > launchImgBean.getBeginTime() && currentTime < launchImgBean.getEndTime()) {
                        // imgUrl holds a local file path, so it is loaded as a file URI.
                        String localImgUrl = "file://" + imgUrl;
                        Picasso.with(this).load(localImgUrl).into(loadingImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                StatisHelper.onEventPa("PUBLIC_AUTO_ANNIMATEBANNER");

                                jumpTextView.setVisibility(View.VISIBLE);
                                // The countdown length comes from the ad's own show time.
                                adShowSeconds = launchImgBean.getShowTime();
                                getListParamBuilder();
                                autoJumpEnabled = true;

                            }

                            @Override
                            public void onError() {
                                // A broken cached image is deleted; if routing already chose a
                                // page while the image was loading, it navigates now because
                                // nothing else will.
                                autoJumpEnabled = false;
                                isNewVersion(imgUrl);
                                if (targetPage != 0) {
                                    navigateTo(targetPage);
                                }
                            }
                        });
                    } else if (currentTime > launchImgBean.getEndTime()) {
                        autoJumpEnabled = false;
                        isNewVersion(imgUrl);
                    } else {
                        autoJumpEnabled = false;
                    }
                } else {
                    autoJumpEnabled = false;
                    PreferenceHelper.getInstance(context).putString("hftLaunchImgKey", "");
                }
            }
        } else {
            autoJumpEnabled = false;
        }

    }


}
