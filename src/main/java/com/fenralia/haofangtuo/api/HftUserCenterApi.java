/*
 * Sends user-account requests through one shared instance: login, password reset, agent check,
 * bank account lookup, withdrawal, device registration, push switches and house collection. Each
 * method builds a string-to-string parameter map, turning numbers into text with String.valueOf.
 * It then hands the map, a response class, the base URL, a path and a callback to the inherited
 * get or post. hostUrl is static state read by every call, and getInstance creates the instance
 * only once AppConstants.appKey is set. Login and password reset also rewrite the base URL to the
 * secure scheme outside debug builds.
 */
package com.fenralia.haofangtuo.api;

import android.text.TextUtils;

import com.fenralia.haofangtuo.api.pub.bank.BindBankCardBean;
import com.fenralia.haofangtuo.api.pub.bank.BindBankCardData;
import com.fenralia.haofangtuo.api.uc.IsAgentBean;
import com.fenralia.haofangtuo.api.user.HftUserLoginInfoBean;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.header.HeaderUtils;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.util.LogUtil;
import com.fenralia.haofangtuo.common.config.AppConstants;

import java.util.HashMap;

/**
 * 登录、找回密码、推送设置等用户管理相关的API
 */
public class HftUserCenterApi extends ApiInit {
    /**
     * Base URL passed to every request. It is public and static, so a change here affects all
     * later calls, and getInstance resets it when it first creates the instance.
     */
    public static String hostUrl = "https://api.housing.example/";
	public static String ApiHostUrl = "https://api.housing.example/";


    /**
     * Holds the single instance created by getInstance; it stays null until a call finds
     * AppConstants.appKey set.
     */
    private static HftUserCenterApi sInstance;

    /**
     * Synchronized so that concurrent first calls build only one instance. If AppConstants.appKey
     * is still null, it throws with AppConstants.errorMessage and leaves sInstance null, so a
     * later call made after setup can still succeed.
     */
    public static synchronized HftUserCenterApi getInstance() {
		if (null == sInstance) {
			if (null == AppConstants.appKey) {
				throw new RuntimeException(AppConstants.errorMessage);
			}
			sInstance = new HftUserCenterApi();
			// Overwrites any value given to hostUrl before the first successful getInstance call;
			// values assigned afterwards are kept.
			hostUrl = "https://api.housing.example/";
		}
		return sInstance;
	}

	/**
	 * 登录
	 */
	public void hftLogin( String mobile, String passwd, String authCode, String CityName, HttpCallback<HftUserLoginInfoBean> cb) {
		// Posts the login form. The password is encrypted with HeaderUtils before it enters the
		// map, auth_code is added only when it is non-empty, and app_terminal is fixed at 1. The
		// parsed HftUserLoginInfoBean goes to cb.
		String apiUri = String.format("hft/1.0/passport/login");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		params.put("password", HeaderUtils.encryptString(passwd)); // 密码加密后提交
		if( authCode != null && !TextUtils.isEmpty(authCode) ) {
			params.put("auth_code", authCode);
		}
		params.put("app_terminal", "1");
		params.put("location_city", CityName);
        // Logs a masked marker in place of the password, so the plaintext does not reach the log
        // from this line.
        LogUtil.log("Nora", "passwd====***");

		String url = hostUrl;
		// Outside debug builds, a base URL that does not start with the secure scheme has its
		// plain scheme replaced. Only the local copy is rewritten, so the shared hostUrl stays as
		// it was.
		if( !LogUtil.isDebug() && !url.startsWith(HOST_SCHEMA_HTTPS) ) {
			url = url.replace(HOST_SCHEMA_HTTP, HOST_SCHEMA_HTTPS);
		}
        post(HftUserLoginInfoBean.class, url, apiUri, params, cb);
	}

	/**
	 * 检查用户是否为代理人
	 */
	public void isShouXianAgent( String s_number, HttpCallback<IsAgentBean> cb) {
		// Asks over GET whether the given sNumber belongs to an agent; the answer reaches cb as an
		// IsAgentBean.
		String apiUri = String.format("member/2.0/user/agent/check");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("sNumber", s_number);
		get(IsAgentBean.class, hostUrl, apiUri, params, cb);
	}

	public void getbankAccountInfo(String sToken, String iUserID, HttpCallback<BindBankCardBean> cb) {
		// Reads the bank account bound to the user named by iUserID with session token sToken, and
		// returns it to cb as a BindBankCardBean.
		String apiUri = String.format("member/2.0/account/get");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("iUserID", iUserID);
		params.put("sToken", sToken);
		get(BindBankCardBean.class, hostUrl, apiUri, params, cb);
	}

	public void appDeviceRegist( int iUserID, String sBaiduUserID, String channelId) {
		// Registers the device with its push ids, and any empty or null id is left out of the map.
		// The callback is null, so the reply is not handed to any caller.
		String apiUri = String.format("hft/1.0/common/device/register");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("iUserID", String.valueOf(iUserID));
        if( !TextUtils.isEmpty(sBaiduUserID) ) {
        	params.put("sBaiduUserID", sBaiduUserID);
        }
		if( !TextUtils.isEmpty(channelId) ) {
			params.put("channel_id", channelId);
		}
		get(BaseData.class, hostUrl, apiUri, params, null);
	}

	/**
	 * Switches pushes with iAction without a type. iUserID is sent only when it is positive, so 0
	 * or a negative id leaves the key out. The callback is null, so the reply is discarded.
	 */
	public void pushSwithAll(int iAction, int iUserID, String sBaiduUserID, String channelId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("iAction", String.valueOf(iAction));
		if( iUserID > 0 ) {
			params.put("iUserID", String.valueOf(iUserID));
		}
		if( !TextUtils.isEmpty(sBaiduUserID) ) {
			params.put("sBaiduUserID", sBaiduUserID);
		}
		if( !TextUtils.isEmpty(channelId) ) {
			params.put("channel_id", channelId);
		}
		get(BaseData.class, hostUrl, "hft/1.0/common/message/pushswitch", params, null);
	}

	/**
	 * Same path as pushSwithAll, but it also sends iType and always sends iUserID, even 0. The
	 * reply is parsed as BaseStatusBean and passed to cb.
	 */
	public void pushSwitch(int iAction, int iType, int iUserID, String sBaiduUserID, String channelId, HttpCallback<BaseStatusBean> cb) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("iAction", String.valueOf(iAction));
		params.put("iType", String.valueOf(iType));
		params.put("iUserID", String.valueOf(iUserID));
		if( !TextUtils.isEmpty(sBaiduUserID) ) {
			params.put("sBaiduUserID", sBaiduUserID);
		}
		if( !TextUtils.isEmpty(channelId) ) {
			params.put("channel_id", channelId);
		}
		get(BaseStatusBean.class, hostUrl, "hft/1.0/common/message/pushswitch", params, cb);
	}

	/**
	 * Posts a withdrawal. Each value goes through String.valueOf, so a null iAmount or
	 * sPayPassword is sent as the four letters null instead of being left out.
	 */
	public void takeWidthDraw(String sToken, int iUserID, String iAmount, int iCardID, String sPayPassword, HttpCallback<BindBankCardData> cb) {
		String apiUri = String.format("member/2.0/account/withdraw");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("iUserID", String.valueOf(iUserID));
		params.put("sToken", sToken);
		params.put("iAmount", String.valueOf(iAmount));
		params.put("iCardID", String.valueOf(iCardID));
		params.put("sPayPassword", String.valueOf(sPayPassword));
		post(BindBankCardData.class, hostUrl, apiUri, params, cb);
	}

    // find password by phone captcha
    public void userFindPasswd(String phone, String captcha, String newPasswd,
                               HttpCallback<BaseData> cb ) {
        // Resets the password using the phone captcha. new_password is encrypted in the same way
        // as the login password, and the same secure-scheme rewrite as in hftLogin applies to a
        // local copy of hostUrl.
        String apiUri = String.format("hft/1.0/passport/resetpwd");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("captcha", captcha);
        params.put("mobile", phone);
        params.put("new_password", HeaderUtils.encryptString(newPasswd));// 加密后提交
        String url = hostUrl;
        if( !LogUtil.isDebug() && !url.startsWith(HOST_SCHEMA_HTTPS) ) {
            url = url.replace(HOST_SCHEMA_HTTP, HOST_SCHEMA_HTTPS);
        }
        post(BaseData.class, url, apiUri, params, cb);
    }

	public void userFavoriteAdd( int iUserID, int house_type, int house_id, String sToken, int collectType, HttpCallback<BaseData> cb ) {
		// Adds a house to the user's collection. house_type and collect_type are separate integer
		// codes, sent as text with the user id and token.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("iUserID", String.valueOf(iUserID));
		String apiUri = String.format("hft/1.0/house_collect");
		params.put("sToken", sToken);
		params.put("house_id", String.valueOf(house_id));
		params.put("collect_type", String.valueOf(collectType));
		params.put("house_type", String.valueOf(house_type));
		post(BaseData.class, hostUrl, apiUri, params, cb);
	}
}
