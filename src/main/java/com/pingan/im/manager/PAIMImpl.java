/*
 * Bridges the app's IM command interface onto the TIMManager singleton. Private adapter classes
 * wrap the app's listeners and callbacks, are handed to the SDK, and forward each SDK event back
 * to the app. Conversation queries go straight to the PAIMConversationUtils singleton. Call init
 * before login. Login first decodes the signature string into mAppId and mIMToken, which the SDK
 * login then uses. The constructor creates one adapter of each kind and keeps it, so a later login
 * or logout only swaps the app callback stored inside it.
 */
package com.pingan.im.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.common.livestream.env.Env;
import com.common.livestream.log.PALog;
import com.common.livestream.log.XCLog;
import com.pingan.im.interfaces.PAIMCallBack;
import com.pingan.im.interfaces.PAIMCommand;
import com.pingan.im.interfaces.PAIMMessageListener;
import com.pingan.im.interfaces.PAIMUserStatusListener;
import com.pingan.im.model.PAIMConversation;
import com.pingan.im.model.PAIMConversationUtils;
import com.pingan.im.model.PAIMMessage;
import com.pingan.im.model.PAIMUser;
import com.pingan.im.type.PAIMConversationType;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMUser;
import com.tencent.TIMUserStatusListener;

import java.util.LinkedList;
import java.util.List;

class PAIMImpl implements PAIMCommand {
    private PAIMMessageReciever mMessageReciever;
    /**
     * Holds each listener at most once, because addMessageListener checks contains before adding;
     * every incoming batch is delivered to all of them in insertion order.
     */
    private List<PAIMMessageListener> mMessageRecieveListener;
    private PAIMUserStatus mUserStatus;
    private PAIMLogin mLoginCallback;
    private PAIMLogout mLogoutCallback;
    /**
     * mAppId and mIMToken are written only by parseToken. If a new token has just two fields,
     * mIMToken keeps the value from an earlier parse.
     */
    private int mAppId;
    private String mIMToken;

    public PAIMImpl() {
        if (mMessageRecieveListener == null) {
            mMessageRecieveListener = new LinkedList<>();
        }
        if (mMessageReciever == null) {
            mMessageReciever = new PAIMMessageReciever();
            // Registered with TIMManager once, when this object is built, so every batch the SDK
            // delivers reaches PAIMMessageReciever.onNewMessages.
            TIMManager.getInstance().addMessageListener(mMessageReciever);
        }
        if (mUserStatus == null) {
            mUserStatus = new PAIMUserStatus();
        }
        if (mLoginCallback == null) {
            mLoginCallback = new PAIMLogin();
        }
        if (mLogoutCallback == null) {
            mLogoutCallback = new PAIMLogout();
        }
    }

    @Override
    public void init(Context context) {
        // Turns off SDK log printing before the SDK is initialised with the app context.
        TIMManager.getInstance().setLogPrintEanble(false);
        TIMManager.getInstance().init(context);
        PALog.d("im_manager", "--init--");
    }

    @Override
    public void addMessageListener(PAIMMessageListener listener) {
        // Adding the same listener twice has no effect, so each batch still reaches it once and a
        // single remove takes it out completely.
        if (mMessageRecieveListener != null && !mMessageRecieveListener.contains(listener)) {
            mMessageRecieveListener.add(listener);
        }
    }

    @Override
    public void removeMessageListener(PAIMMessageListener listener) {
        if (mMessageRecieveListener != null && mMessageRecieveListener.contains(listener)) {
            mMessageRecieveListener.remove(listener);
        }
    }

    @Override
    public void setUserStatusListener(PAIMUserStatusListener listener) {
        // The wrapper keeps the app listener and is registered with the SDK again on every call.
        // Passing null silences forwarding, because the wrapper checks for null before each call.
        mUserStatus.setUserStatusListener(listener);
        TIMManager.getInstance().setUserStatusListener(mUserStatus);
    }

    @Override
    public void login(PAIMUser user, String usersig, PAIMCallBack back) {
        login(null, user, usersig, back);
    }

    @Override
    public void login(@NonNull String accountToken, @NonNull PAIMUser user, @NonNull String usersig, PAIMCallBack back) {
        // Set before validation so the early error paths below report through the same wrapper: -1
        // for a null user and -3 for a token that fails to parse. Both return before any SDK call.
        mLoginCallback.setCallback(back);
        if (user == null) {
            if (mLoginCallback != null) {
                mLoginCallback.onError(-1, "user should not be null");
            }
            PALog.e("im_manager", "loginErrorCode: " + -1 + " , loginErrorString: " + "user should not be null");
            return;
        }
        // Must succeed before the SDK login, because it fills mAppId and mIMToken used below.
        if (!parseToken(usersig)) {
            if (mLoginCallback != null) {
                mLoginCallback.onError(-3, "token解析失败");
            }
            PALog.e("im_manager", "loginErrorCode: " + -3 + " , loginErrorString: " + "token解析失败");
            return;
        }
        // Stores the raw, still-encoded signature, not the decoded parts.
        Env.setToken(usersig);
        TIMUser timUser = new TIMUser();
        timUser.setAccountType(user.getAccountType());
        // The same app id goes both here as text and as the first login argument; for example,
        // mAppId 1400 becomes "1400".
        timUser.setAppIdAt3rd(String.valueOf(mAppId));
        timUser.setIdentifier(PAIMConversationUtils.getInstance().getIMIndenity(user.getIdentifier()));
        TIMManager.getInstance().login(mAppId, timUser, mIMToken, mLoginCallback);
        PALog.d("im_manager", "login-loginUser:" + user.getIdentifier() + " , loginAccoutType:" + user.getAccountType());
    }

    @Override
    public void logout(PAIMCallBack back) {
        mLogoutCallback.setCallback(back);
        // The login wrapper's callback is cleared after the logout is issued, so a login still in
        // progress no longer reports to the app once logout has been requested.
        TIMManager.getInstance().logout(mLogoutCallback);
        if (mLoginCallback != null) {
            mLoginCallback.setCallback(null);//登出后不再回调登录结果
        }
    }

    @Override
    public List<PAIMConversation> getConversionList() {
        return PAIMConversationUtils.getInstance().getConverstationList();
    }

    @Override
    public int getConversationCount() {
        // Counts by building the full conversation list, so it costs as much as getConversionList.
        return PAIMConversationUtils.getInstance().getConverstationList().size();
    }

    @Override
    public PAIMConversation getConversation(PAIMConversationType type, String conversationId) {
        // PAIMConversationUtils takes the id first and the type second, the reverse of this
        // interface.
        return PAIMConversationUtils.getInstance().getConversation(conversationId, type);
    }

    @Override
    public PAIMConversation getConversationByIndex(int index) {
        return PAIMConversationUtils.getInstance().getConversationByIndex(index);
    }

    @Override
    public boolean deleteConversation(PAIMConversationType conversationType, String id) {
        return PAIMConversationUtils.getInstance().deleteConversation(id, conversationType);
    }

    @Override
    public boolean deleteConversationAndLocalMsgs(PAIMConversationType conversationType, String id) {
        return PAIMConversationUtils.getInstance().deleteConversationAndLocalMsgs(id, conversationType);
    }

    /**
     * Decodes the login signature in three steps: Base64, then XOR of every byte with 0x76, then a
     * split on ';'. At least two fields are needed. Field 1 is parsed as an int into mAppId, field
     * 2 (if present) becomes mIMToken, and field 3 (if present) sets the bizNo; otherwise bizNo is
     * reset to "" so a previous login's value is not carried over. Example: decoded text "x;7;t"
     * gives mAppId 7, mIMToken "t" and bizNo "". Returns false for an empty token, a failed Base64
     * decode, or fewer than two fields.
     */
    private boolean parseToken(String token) {
        if (TextUtils.isEmpty(token)) {
            PALog.e("im_manager", "paseTokenError: " + "origin token is null");
            return false;
        }
        byte[] srcBytes = null;
        try {
            // Malformed Base64 throws from decode; that is reported as a parse failure rather than
            // reaching the caller.
            srcBytes = Base64.decode(token, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            PALog.e("im_manager", "paseTokenError: " + "base64 decode fail");
            return false;
        }
        for (int i = 0; i < srcBytes.length; i++) {
            srcBytes[i] = (byte) (srcBytes[i] ^ 0x76);
        }
        // Converted with the platform default charset.
        String deBase64String = new String(srcBytes);
        String[] tokenItems = deBase64String.split(";");
        // A decoded string with no ';' splits into a single element and is rejected here.
        if (tokenItems == null || tokenItems.length < 2) {
            PALog.e("im_manager", "paseTokenError: " + "split token fail");
            return false;
        }
        mAppId = Integer.parseInt(tokenItems[1]);
        if (tokenItems.length > 2) {
            mIMToken = tokenItems[2];
        }
        if (tokenItems.length > 3) {
            PAIMConversationUtils.getInstance().setBizNo(tokenItems[3]);
        }else{
            PAIMConversationUtils.getInstance().setBizNo("");
        }
        PALog.d("im_manager", "parseToken appid:" + mAppId + " , bizNo:");
        return true;
    }

    // 消息接收接口
    private class PAIMMessageReciever implements TIMMessageListener {

        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            // The SDK batch is converted once, and that same list is handed to every listener.
            // Listeners are not called when the conversion yields no messages.
            if (mMessageRecieveListener != null) {
                List<PAIMMessage> messageList = PAIMConversationUtils.getInstance().getPAIMMessageList(list);
                for (PAIMMessageListener listener : mMessageRecieveListener) {
                    if (messageList.size() > 0) {
                        listener.onNewMessages(messageList);
                    }
                }
            }
            XCLog.log("paimmessage","messagequeue"+list);
            return false;
        }
    }

    // 登录结果的回调
    private class PAIMLogin implements TIMCallBack {

        /**
         * Unlike PAIMLogout, this callback is kept after a result is delivered. It stays until the
         * next login replaces it or logout clears it.
         */
        private PAIMCallBack callback;

        public void setCallback(PAIMCallBack callBack) {
            this.callback = callBack;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (callback != null) {
                callback.onError(errCode, errMsg);
            }
            PALog.e("im_manager", "loginErrorCode:" + errCode + " , loginErrorString:" + errMsg);
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
            }
            PALog.d("im_manager", "loginSuccess-loginUser=" + TIMManager.getInstance().getLoginUser());
        }

    }

    // 用户状态改变回调
    private class PAIMUserStatus implements TIMUserStatusListener {

        /**
         * Null until setUserStatusListener is called; the events are then only logged.
         */
        private PAIMUserStatusListener listener;

        public void setUserStatusListener(PAIMUserStatusListener listener) {
            this.listener = listener;
        }

        @Override
        public void onForceOffline() {
            if (listener != null) {
                listener.onForceOffline();
            }
            PALog.d("im_manager", "onForceOffline-loginUser=" + TIMManager.getInstance().getLoginUser());
        }

        @Override
        public void onUserSigExpired() {
            if (listener != null) {
                listener.onUserSigExpired();
            }
            PALog.d("im_manager", "onUserSigExpired-loginUser=" + TIMManager.getInstance().getLoginUser());
        }
    }

    // 会话登出的回调
    private class PAIMLogout implements TIMCallBack {

        /**
         * Cleared after the first result, so each logout callback is called at most once.
         */
        private PAIMCallBack callback;

        public void setCallback(PAIMCallBack callBack) {
            this.callback = callBack;
        }

        @Override
        public void onError(int errCode, String errMsg) {
            if (callback != null) {
                callback.onError(errCode, errMsg);
                callback = null;
            }
            PALog.e("im_manager", "logoutErrorCode:" + errCode + " , logoutErrorString:" + errMsg);
        }

        @Override
        public void onSuccess() {
            if (callback != null) {
                callback.onSuccess();
                callback = null;
            }
            PALog.d("im_manager", "logoutSuccess-loginUser=" + TIMManager.getInstance().getLoginUser());
        }
    }
}
