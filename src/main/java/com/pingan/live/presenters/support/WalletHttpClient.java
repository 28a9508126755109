/*
 * Sends point-wallet requests to the server host from the live SDK config and hands each response
 * to a caller-supplied listener. Each method builds an HttpRequestParam with a URL made of
 * getServerHost() plus a fixed path, adds form body parameters, and wraps it in an HttpRequest
 * with the caller's listener and the entity class that models the reply. It then calls run() on
 * that request. The instance keeps no state between calls, so the methods can be called in any
 * order.
 */
package com.pingan.live.presenters.support;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.HttpRequest;
import com.pingan.jar.http.HttpRequestParam;
import com.pingan.live.model.GotScoreEntity;
import com.pingan.live.model.MallUrlEntity;
import com.pingan.live.model.ScoreDetailEntity;
import com.pingan.live.model.TotalScoreEntity;
import com.pingan.live.model.UngetScoreEntity;
import com.pingan.live.model.WhetherBindEntity;
import com.pingan.livesdk.ZNLiveSDK;

public class WalletHttpClient {
	private static final String TAG = "WalletHttpClient";

	/**
	 * Reads the host from the SDK singleton's live config on each call rather than caching it, so
	 * every request URL is built from the current config value.
	 */
	public static String getServerHost(){
		return ZNLiveSDK.getInstance().getLiveConfig().getServerHost();
	}
	/**
	 * Sends no body parameters; the request is identified only by its URL.
	 */
	public void queyTotalScore(BaseHttpController.HttpListener httpListener) {
		HttpRequestParam params = new HttpRequestParam();
        params.setUrl(getServerHost() + "/learn/app/getUserAbleIntegral.do");
        HttpRequest request = new HttpRequest(httpListener, params, TotalScoreEntity.class);
		request.run();
	}

	/**
	 * page and pageSize go out as decimal strings, so page 2 with size 20 is sent as "2" and "20";
	 * user_id is sent under the key platformId, as in the other methods.
	 */
	public void queryDetailList(BaseHttpController.HttpListener httpListener, String user_id, int page, int pageSize) {
		HttpRequestParam params = new HttpRequestParam();
		params.setUrl(getServerHost() + "/learn/app/goldDetail.do");

		params.addBodyParameter("platformId", user_id);
		params.addBodyParameter("curPage", page+"");
		params.addBodyParameter("numPerPage", pageSize+"");
		HttpRequest request = new HttpRequest(httpListener, params, ScoreDetailEntity.class);
		request.run();
	}

	public void getMallUrl(BaseHttpController.HttpListener httpListener, String userId) {
		HttpRequestParam params = new HttpRequestParam();
		params.setUrl(getServerHost() + "/learn/app/saveUserToIntpf.do");
		params.addBodyParameter("platformId", userId);
		// Uses the four-argument HttpRequest constructor with true, as queryWhetherBind does; the
		// other requests here use the three-argument form.
		HttpRequest request = new HttpRequest(httpListener, params, MallUrlEntity.class, true);
		request.run();
	}

	public void queryUngetList(BaseHttpController.HttpListener httpListener, String userId) {
		HttpRequestParam params = new HttpRequestParam();
		params.setUrl(getServerHost() + "/learn/app/queryUserAbleIntegralDetail.do");
		params.addBodyParameter("platformId", userId);
		HttpRequest request = new HttpRequest(httpListener, params, UngetScoreEntity.class);
		request.run();
	}

	/**
	 * Passes the caller's sign value through unchanged, next to platformId.
	 */
	public void getScore(BaseHttpController.HttpListener httpListener, String userId, String sign) {
		HttpRequestParam params = new HttpRequestParam();
		params.setUrl(getServerHost() + "/learn/app/sureGetIntegral.do");
		params.addBodyParameter("platformId", userId);
		params.addBodyParameter("sign", sign);
		HttpRequest request = new HttpRequest(httpListener, params, GotScoreEntity.class);
		request.run();
	}

	public void queryWhetherBind(BaseHttpController.HttpListener httpListener, String userId) {
		HttpRequestParam params = new HttpRequestParam();
		params.setUrl(getServerHost() + "/learn/app/checkUserIsBindIntPlatform.do");
		params.addBodyParameter("platformId", userId);
		HttpRequest request = new HttpRequest(httpListener, params, WhetherBindEntity.class, true);
		request.run();
	}
}
