/*
 * Base for an Android service that drives the IMApi singleton. onCreate initialises the API with
 * the key the subclass returns, starts offline message delivery and registers one GotyeDelegate.
 * onDestroy unregisters that delegate and starts the same class again. Login requests arrive as
 * intents carrying the login action. Each incoming message passes through the delegate, which may
 * store a preference flag for its sender, and then goes to the subclass's onReceiveMsg; subclasses
 * also supply the notification and profile hooks.
 */
package com.pingan.im.imlibrary.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeNotify;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.base.IMApi;
import com.pingan.im.imlibrary.bean.IMEventActionBean;
import com.pingan.im.imlibrary.util.IMUtil;
import com.fenralia.util.PreferenceHelper;

import org.json.JSONObject;

public abstract class AbsIMService extends Service {
    public static final String ACTION_LOGIN = "gotyeim.login";
    public static final String ACTION_INIT = "gotyeim.init";

    private IMApi api;
    public IMEventActionBean event;

    /**
     * Reads the stored login from the private login_config preferences as {username, password}.
     * The array always has two entries, and either one is null when nothing was stored.
     */
    public static String[] getUser(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login_config", MODE_PRIVATE);
        return new String[]{
                preferences.getString("username", null),
                preferences.getString("password", null)
        };
    }

    public AbsIMService() {
        event = new IMEventActionBean("ACTION_NEW_MESSAGE");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        api = IMApi.getInstance();
        IMUtil.loadSelectedKey(this);
        api.init(this, getIMKey());
        api.beginReceiveOfflineMessage();
        api.addListener(mDelegate);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android passes a null intent when it restarts a sticky service after its process was
        // killed.
        if (intent != null) {
            if (ACTION_LOGIN.equals(intent.getAction())) {
                // The credentials come from the name and pwd extras and are passed on as they are,
                // including null when the sender left an extra out.
                String name = intent.getStringExtra("name");
                String pwd = intent.getStringExtra("pwd");
                api.login(name, pwd);
            } else if (ACTION_INIT.equals(intent.getAction())) {
            }
        } else {
            String username = getUser(this)[0];
            if (!TextUtils.isEmpty(username)) {
            }
        }
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        // The delegate is removed first, so the dying instance gets no more callbacks. The restart
        // intent targets this.getClass(), so the concrete subclass is started again, not this
        // abstract class.
        IMApi.getInstance().removeListener(mDelegate);
        // restart this service so it keeps receiving messages
        Intent intent = new Intent();
        intent.setClass(this, this.getClass());
        this.startService(intent);
        super.onDestroy();
    }

    private GotyeDelegate mDelegate = new GotyeDelegate() {

        @Override
        public void onLogin(int code, GotyeUser user) {
        }

        @Override
        public void onGetProfile(int code, GotyeUser user) {
            super.onGetProfile(code, user);
            // A code of 0 counts as success; on any other code the profile is ignored.
            if (code == 0) {
                IMUtil.checkUpdateUserIcon(user);
                checkUpdateIMUserInfo();
            }
        }

        @Override
        public void onModifyUserInfo(int code, GotyeUser user) {
            super.onModifyUserInfo(code, user);
            if (code == 0) {
                IMUtil.checkUpdateUserIcon(user);
            }
        }

        @Override
        public void onReceiveMessage(GotyeMessage message) {
            // Only user data that parses as a JSON object can mark the sender. new JSONObject
            // throws on anything else, the catch then skips the flag, and the message is still
            // delivered below.
            if(message != null && message.getUserData() != null){
                String userData = new String(message.getUserData());
                try {
                    new JSONObject(userData);
                    if(message.getSender() != null){
                        String username = message.getSender().getName();
                        // Example: a sender named "hf_12" sets the boolean
                        // "hf_12KEY_USERINTENTION" to true. contains matches "hf_" anywhere in the
                        // name, not only as a prefix.
                        if(!TextUtils.isEmpty(username) && username.contains("hf_")){
                            PreferenceHelper.getInstance(getApplicationContext()).putBoolean(message.getSender().getName() + "KEY_USERINTENTION",true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // Reached on every callback, including for a null message or one without user data.
            AbsIMService.this.onReceiveMsg(message);
        }

        @Override
        public void onReceiveNotify(GotyeNotify notify) {
        }

        @Override
        public void onStopTalk(int code, GotyeMessage msg, boolean restrict) {
        }
    };

    /**
     * The subclass's allowShowNotification is checked again on each call.
     */
    public void notify(String contentText) {
        if (!allowShowNotification()) {
            return;
        }
        initNotify(contentText);
    }

    public abstract boolean allowShowNotification();

    public abstract void initNotify(String contentText);

    protected abstract void checkUpdateIMUserInfo();

    public abstract void onReceiveMsg(GotyeMessage message);

    public abstract String getIMKey();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
