/*
 * Sends points- and mall-related requests to the configured server host: two balance queries, a
 * claim carrying platform ID and signature, a mall registration, and an agreement acceptance. Each
 * call builds a fresh HttpRequestParam and runs an HttpRequest whose response is parsed into the
 * given class and passed to the caller's listener. None of these calls sets a method, so the
 * HttpRequestParam default applies.
 */
package com.pingan.live.presenters.support;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.BaseReceivePacket;
import com.pingan.jar.http.HttpRequest;
import com.pingan.jar.http.HttpRequestParam;
import com.pingan.live.model.GotScoreEntity;
import com.pingan.live.model.MallUrlEntity;
import com.pingan.live.model.SurplusWltPacket;
import com.pingan.live.model.UserAblePacket;
import com.pingan.livesdk.ZNLiveSDK;

public class PaymentHttpClient {


    /**
     * 查询用户可用积分
     */
    public void queyUserAbleScore(BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/getUserAbleIntegral.do");
        // The balance queries send no body parameters; no user identifier is passed by this code.
        new HttpRequest(listener, param, UserAblePacket.class).run();
    }


    /**
     * 查询用户总剩余积分
     */
    public void queryUserTotalcore(BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/getSurplusWltIntegralForLive.do");
        new HttpRequest(listener, param, SurplusWltPacket.class).run();
    }

    /**
     * 获取积分
     */
    public void getScore(BaseHttpController.HttpListener listener, String platformId, String sign) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live//sureGetIntegral.do");
        param.addBodyParameter("platformId", platformId);
        param.addBodyParameter("sign", sign);
        new HttpRequest(listener, param, GotScoreEntity.class).run();
    }

    /**
     * 通知服务器领取积分中心必要信息
     */
    public void getMallUrl(BaseHttpController.HttpListener listener, String platformId) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/saveUserToIntpf.do");
        param.addBodyParameter("platformId", platformId);
        param.addBodyParameter("from", "live");
        // This call and requestUserAggre pass an extra true flag to HttpRequest, which the other
        // three omit.
        new HttpRequest(listener, param, MallUrlEntity.class, true).run();
    }

    /**
     * 同意无流量协议
     */
    public void requestUserAggre(BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/userAgreeWltFree.do");
        // The response is parsed only as BaseReceivePacket, with no request-specific fields.
        new HttpRequest(listener, param, BaseReceivePacket.class, true).run();
    }

    private String getServerHost() {
        return ZNLiveSDK.getInstance().getLiveConfig().getServerHost();
    }
}
