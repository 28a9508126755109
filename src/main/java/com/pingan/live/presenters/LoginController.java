/*
 * Starts a phone and password login through a LoginHttpClient and forwards the raw reply or error
 * to an ILoginListener. The listener starts as an EmptyLoginListener and can be replaced with
 * setLoginListener. getLoginListener creates a new empty one if null was set, so the callbacks
 * always have a listener to call. The reply packet is passed on without being inspected here.
 */
package com.pingan.live.presenters;

import android.content.Context;

import com.pingan.jar.datacache.ConfigManager;
import com.pingan.jar.datacache.SystemManager;
import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.Response;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.live.presenters.support.LoginHttpClient;
import com.pingan.live.presenters.viewinterface.EmptyLoginListener;
import com.pingan.live.presenters.viewinterface.ILoginListener;
import com.pingan.livesdk.ZNLiveSDK;

public class LoginController {
    private static final String TAG = LoginController.class.getSimpleName();

    private LoginHttpClient mLoginClient    = new LoginHttpClient();
    /**
     * Starts as an EmptyLoginListener so a login can run before any listener has been set.
     */
    private ILoginListener mLoginListener = new EmptyLoginListener();

    public void login(String mPhone, String password) {
        // The company id is always the empty string, and the device id comes from CommonUtil.
        // SystemLoginListener reads the listener when the reply arrives, not at this point, so a
        // listener set after login() still receives the result.
        getLoginClient().login(new SystemLoginListener(), mPhone, password, getCompanyId(), getDeviceId());
    }

    private ConfigManager getConfigManager() {
        return SystemManager.getConfigManager();
    }

    private LoginHttpClient getLoginClient() {
        return mLoginClient;
    }

    private ILoginListener getLoginListener() {
        // Replaces a null on read: after setLoginListener(null), the next reply goes to a new
        // EmptyLoginListener.
        if (mLoginListener == null) {
            mLoginListener = new EmptyLoginListener();
        }
        return mLoginListener;
    }

    public void setLoginListener(ILoginListener listener) {
        mLoginListener = listener;
    }

    private String getUserName() {
        return SystemManager.getAccountManager().getUserName();
    }

    /**
     * Forwards both outcomes without inspecting them; each callback fetches the current listener
     * from the outer controller.
     */
    class SystemLoginListener implements BaseHttpController.HttpListener {
        @Override
        public void onHttpFinish(BaseReceivePacket object) {
            getLoginListener().onSystemLogin(object);
        }

        @Override
        public void onHttpError(int statCode, Response response) {
            getLoginListener().onSystemLoginFailure(statCode, response);
        }

    }

    private String getDeviceId() {
        return CommonUtil.getDeviceId();
    }

    private String getLoginUrl() {
		return ZNLiveSDK.getInstance().getLiveConfig().getLoginHost() + "/learn-login/loginPriroRaV4.do";

    }

    private String getString(int resId) {
        return getContext().getString(resId);
    }

    private Context getContext() {
        return ZNLiveSDK.getContext();
    }

    private String getAppId() {
        return "com.pingan.prirora";
    }

    private String getCompanyId() {
        return "";
    }
}
