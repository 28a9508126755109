/*
 * Drives the live SDK login in three steps: get a user signature, log in to IM with it, then start
 * the audio/video SDK and tell the LoginView. init reads a signature cached per umid and queues
 * either a fetch or a login message on LoginHandler. getSig and login run from that handler, and
 * their callbacks queue the next step, so every retry passes through the handler's one shared
 * retry counter. Event 1001 in EventMonitor records the login state that needLogin reads.
 * MySelfInfo carries the id and signature from login to startAVSDK, and fetchSimplePersonInfo
 * separately fills in the nickname and avatar.
 */
package com.pingan.live.presenters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.pingan.im.interfaces.PAIMCallBack;
import com.pingan.im.manager.PAIMManager;
import com.pingan.im.model.PAIMUser;
import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.utils.ZNLog;
import com.pingan.live.avcontrollers.QavsdkControl;
import com.pingan.live.model.MySelfInfo;
import com.pingan.live.model.UserSigPacket;
import com.pingan.live.presenters.support.LoginHttpClient;
import com.pingan.live.presenters.support.SimplePersonPacket;
import com.pingan.live.presenters.viewinterface.LoginView;
import com.pingan.live.presenters.viewinterface.LogoutView;
import com.pingan.live.utils.LogConstants;
import com.pingan.live.utils.SigSPUtils;
import com.pingan.livesdk.ZNLiveSDK;

/**
 * DESC:腾讯云登陆
 */
public class LoginHelper extends Presenter {
    private static final String TAG = LoginHelper.class.getSimpleName();
    private static final int MESSAGE_GET_SIG = 1;
    private static final int MESSAGE_LOGIN = 2;
    //被踢出
    private static final int IM_CODE_KICK_OUT = 6018;
    /**
     * IM error code for which onError fetches a fresh signature instead of reporting failure to
     * the view.
     */
    private static final int IM_CODE_SIG_INVALID = 70013;
    private LoginView mLoginView;
    private LogoutView mLogoutView;
    private Context mContext;
    /**
     * Static, so InitBusinessHelper.initApp runs once per process no matter how many LoginHelper
     * instances call initOnce.
     */
    private static boolean mInitOnce = false;
    private int RoomId = -1;
    private LoginHttpClient mLoginClient = new LoginHttpClient();
    private LoginHandler mLoginHandler = null;
    private Gson gson = new Gson();
    /**
     * Signature used by the next login(); it is set from the local cache in init or from the
     * server in getSig.
     */
    private String userSig = "";

    public LoginHelper(Context context, LoginView view) {
        mContext = context;
        mLoginView = view;
    }

    public LoginHelper(Context context, LogoutView view) {
        mContext = context;
        mLogoutView = view;
    }

    //获取签名并登陆
    public void init() {
        // Marks the login as running before anything else, so needLogin returns false while this
        // attempt is in flight.
        EventMonitor.getInstance().notifyEvent(1001, "state_running");
        initOnce();
        //判断本地是否存储usersig，如果没有则向服务器获取
        String umid = ZNLiveSDK.getInstance().getLiveConfig().getUmid();
        String localSig = SigSPUtils.readSig(umid);
        ZNLog.d(TAG, "[ZNSDK-login] Step1:check localSig, umid:" + umid);

        // An empty cache goes straight to a server fetch without touching retry; a cached
        // signature resets retry so the login gets a full set of attempts.
        if (StringUtils.isEmpty(localSig)) {
            getLoginHandler().sendEmptyMessage(MESSAGE_GET_SIG);
        } else {
            userSig = localSig;
            getLoginHandler().retry = 0;
            getLoginHandler().sendEmptyMessage(MESSAGE_LOGIN);
        }
    }

    /**
     * True only when login has not started or last ended in failure; while running or after
     * success it returns false, so callers do not start a second login.
     */
    public boolean needLogin() {
        String finalState = EventMonitor.getInstance().getEventState(1001);
        if ("state_not_start".equals(finalState) || "state_finish_failure".equals(finalState)) {
            return true;
        } else {
            return false;
        }
    }


    public void initOnce() {
        ZNLog.d(TAG, "initOnce " + mInitOnce);
        if (!mInitOnce) {
            mInitOnce = true;
            InitBusinessHelper.initApp(getContext());
        }
    }

    public void imLogin(String identify, String userSig) {
        String accountType = ZNLiveSDK.getInstance().getLiveConfig().getAccountType();
        PAIMUser user = new PAIMUser();
        user.setAccountType(accountType);
        user.setIdentifier(identify);
        PAIMManager.getInstance().login(user, userSig, new PAIMCallBack() {

            @Override
            public void onError(int code, String msg) {
                //错误码code和错误描述msg，可用于定位请求失败原因
                //错误码code含义请参见错误码表
                ZNLog.d(TAG, "[ZNSDK-login] im login fail, code:" + code + ", msg:" + msg);
                // Failure is recorded before branching, so even the signature-refresh path leaves
                // needLogin true until a later login succeeds.
                EventMonitor.getInstance().notifyEvent(1001, "state_finish_failure");
                switch (code) {
                    // A rejected signature is refreshed through the handler, which counts as
                    // another attempt; the view hears loginFail only once the retry limit is
                    // reached.
                    case IM_CODE_SIG_INVALID:   //登录签名无效
                        getLoginHandler().sendEmptyMessage(MESSAGE_GET_SIG);
                        break;
                    default:
                        if (mLoginView != null) {
                            mLoginView.loginFail();
                        }
                        break;
                }
            }

            @Override
            public void onSuccess() {
                ZNLog.d(TAG, "[ZNSDK-login] im login success...");
                EventMonitor.getInstance().notifyEvent(1001, "state_finish_success");
                //启动音视频sdk
                ZNLog.d(TAG, LogConstants.ACTION_HOST_CREATE_ROOM + LogConstants.DIV + identify + LogConstants.DIV + "request room id");
                startAVSDK();
            }
        });
    }

    //启动音视频SDK
    private void startAVSDK() {
        ZNLog.d(TAG, "[ZNSDK] start av sdk...");
        String appId = ZNLiveSDK.getInstance().getLiveConfig().getLiveAppId();
        String accountType = ZNLiveSDK.getInstance().getLiveConfig().getAccountType();
        // The id and signature come from MySelfInfo as stored by login(); calling imLogin directly
        // skips that step and uses whatever MySelfInfo already held.
        QavsdkControl.getInstance().setAvConfig(appId,
                accountType,
                MySelfInfo.getInstance().getId(),
                MySelfInfo.getInstance().getUserSig());
        QavsdkControl.getInstance().startContext();
        if (mLoginView != null) {
            mLoginView.loginSucc();
        }
    }

    public void stopAVSDK() {
        ZNLog.d(TAG, "[ZNSDK] stop av sdk...");
        QavsdkControl.getInstance().stopContext();
    }

    public void imLogout() {
        // Both the AV stop and the IM logout are skipped when the AV context is not valid.
        if (QavsdkControl.isContextValid()) {
            //退出AvSDK
            stopAVSDK();
            PAIMManager.getInstance().logout(new PAIMCallBack() {
                @Override
                public void onError(int code, String msg) {
                    ZNLog.e(TAG, "IMLogout fail ：" + code + " msg " + msg);
                }

                @Override
                public void onSuccess() {
                    ZNLog.i(TAG, "IMLogout succ !");
                }
            });
        }
    }

    @Override
    public void onDestory() {
        // Callbacks check the views for null, so results arriving after destruction are dropped;
        // initOnce does not need mContext because it uses the SDK context.
        mLoginView = null;
        mLogoutView = null;
        mContext = null;
    }

    public void getSig() {
        ZNLog.d(TAG, "[ZNSDK-login] Step2:start to get new sig...");
        String umid = ZNLiveSDK.getInstance().getLiveConfig().getUmid();
        String mobileNumber = "13000000000";
        ZNLiveHttpHelper.getInstance().getUserSig(umid, mobileNumber, new BaseHttpController.HttpListener() {
            @Override
            public void onHttpFinish(BaseReceivePacket packet) {
                // Any other packet type counts as a failure and queues another fetch, which the
                // handler's retry limit bounds.
                if (packet instanceof UserSigPacket) {
                    UserSigPacket userSiggObj = (UserSigPacket) packet;
                    userSig = userSiggObj.getBody().getToken();
                    ZNLog.d(TAG, "[ZNSDK-login] get sig success");
                    // Cached per umid so the next init can skip the fetch; retry is reset so the
                    // login that follows starts a fresh count.
                    SigSPUtils.saveSig(umid, userSig);
                    getLoginHandler().retry = 0;
                    getLoginHandler().sendEmptyMessage(MESSAGE_LOGIN);
                } else {
                    getLoginHandler().sendEmptyMessage(MESSAGE_GET_SIG);
                }
            }

            @Override
            public void onHttpError(int exceptionType, Response response) {
                ZNLog.d(TAG, "[ZNSDK-login] get sig failure, exceptionType:" + exceptionType);
                getLoginHandler().sendEmptyMessage(MESSAGE_GET_SIG);
            }
        });

    }

    public void login() {
        String umid = ZNLiveSDK.getInstance().getLiveConfig().getUmid();
        MySelfInfo.getInstance().setId(umid);
        MySelfInfo.getInstance().setUserSig(userSig);
        // The nickname is cleared here, so fetchSimplePersonInfo must run after login for its
        // nickname to survive.
        MySelfInfo.getInstance().setNickName("");

        ZNLog.d(TAG, "[ZNSDK-login] Step3:start im login,umid:" + umid);
        imLogin(umid, userSig);
    }

    /**
     * Serialises the login steps; built with the no-argument Handler constructor, it runs on the
     * Looper of the thread that first calls getLoginHandler, and that thread must have one.
     */
    class LoginHandler extends Handler {
        final int MAX_RETRY = 3;
        int retry = 0;

        @Override
        public void handleMessage(Message msg) {
            // Every message of either kind uses one attempt. Example: with no cached signature and
            // the server failing, fetches run at retry 1, 2 and 3; the fourth queued message makes
            // retry 4, which resets the count, marks failure and calls loginFail.
            retry++;
            if (retry > MAX_RETRY) {
                retry = 0;
                EventMonitor.getInstance().notifyEvent(1001, "state_finish_failure");
                if (mLoginView != null) {
                    mLoginView.loginFail();
                }
                return;
            }
            switch (msg.what) {
                case MESSAGE_GET_SIG: {
                    // Drops any duplicate requests still queued, so several failures collapse into
                    // one fetch.
                    removeMessages(MESSAGE_GET_SIG);
                    getSig();
                    break;
                }
                case MESSAGE_LOGIN: {
                    removeMessages(MESSAGE_LOGIN);
                    login();
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Created on first use; every step shares this one instance and therefore one retry counter.
     */
    public LoginHandler getLoginHandler() {
        if (mLoginHandler == null) {
            mLoginHandler = new LoginHandler();
        }
        return mLoginHandler;
    }

    public void fetchSimplePersonInfo(String userId) {
        mLoginClient.fetchSimplePersonInfo(new SimplePersonHttpListener(), userId);
    }

    private Context getContext() {
        return ZNLiveSDK.getContext();
    }

    class SimplePersonHttpListener implements BaseHttpController.HttpListener {
        @Override
        public void onHttpFinish(BaseReceivePacket packet) {
            ZNLog.d(TAG, "get simple person info ok...");
            // Only a SimplePersonPacket updates MySelfInfo; other results and errors leave the
            // nickname and avatar as they were.
            if (packet != null && packet instanceof SimplePersonPacket) {
                SimplePersonPacket entity = (SimplePersonPacket) packet;
                MySelfInfo.getInstance().setNickName(entity.getUserName());
                MySelfInfo.getInstance().setAvatar(entity.getUserImg());
            }
        }

        @Override
        public void onHttpError(int exceptionType, Response response) {
            ZNLog.d(TAG, "get simple person info error...");
        }
    }
}
