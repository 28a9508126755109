/*
 * Builds and fires gift-related requests: fetching the gift list, saving a gift given to an
 * anchor, and recording a like or share. Each method fills a fresh HttpRequestParam with a URL on
 * the configured server host, sets method 0, adds form fields, and runs an HttpRequest that passes
 * the response, parsed into the named packet class, to the caller's listener. No state is kept
 * between calls.
 */
package com.pingan.live.presenters.support;

import com.pingan.jar.http.BaseHttpController;
import com.pingan.jar.http.HttpRequest;
import com.pingan.jar.http.HttpRequestParam;
import com.pingan.jar.utils.ZNLog;
import com.pingan.livesdk.ZNLiveSDK;

public class GiftHttpClient {
    private static final String TAG = "GiftHttpClient";

    /**
     * 请求礼物数据
     */
    public void requestGiftList(BaseHttpController.HttpListener listener) {
        HttpRequestParam param = new HttpRequestParam();
        // The host is read from the SDK config on every call, so a changed server host applies to
        // the next request.
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/getLiveGiftList.do");
        param.setMethod(0);

        new HttpRequest(listener, param, GiftListPacket.class).run();
    }

    /**
     * 保存送礼信息
     *
     * @param anchor     主播ID
     */
    public void saveGiftGiving(BaseHttpController.HttpListener listener, String roomId, String anchor, String giftCode, String giftCount, String extraBasic) {
        ZNLog.d(TAG, "saveGiftGiving() 送礼接口 called : listener = [" + listener + "], roomId = [" + roomId + "], anchor = [" + anchor + "], giftCode = [" + giftCode + "], giftCount = [" + giftCount + "]");
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/liveGiftGivingNoWlt.do");
        param.setMethod(0);
        param.addBodyParameter("roomId", roomId);
        param.addBodyParameter("anchor", anchor);
        param.addBodyParameter("giftCode", giftCode);
        param.addBodyParameter("giftCount", giftCount);
        // Unlike the other fields, content goes through the URL-encoding body setter, and it is
        // left out of the debug log above.
        param.addURLEncoderBodyParameter("content", extraBasic);

        new HttpRequest(listener, param, GiftGivingPacket.class).run();
    }

    /**
     * 点赞
     *
     * @param type     0点赞 1分享
     * @param upNum    点赞数 or 分享次数
     */
    public void sendHeart(BaseHttpController.HttpListener listener, String roomID, int type, int upNum) {
        HttpRequestParam param = new HttpRequestParam();
        param.setUrl(getServerHost() + "/learn/app/clientapi/live/saveLiveRoomUpShare.do");
        param.addBodyParameter("roomId", roomID);
        // Numbers are sent as strings, e.g. type 1 with upNum 3 becomes "1" and "3".
        param.addBodyParameter("type", type + "");
        param.addBodyParameter("upNum", upNum + "");
        param.setMethod(0);

        new HttpRequest(listener, param, HeartPacket.class).run();
    }

    private String getServerHost() {
        return ZNLiveSDK.getInstance().getLiveConfig().getServerHost();
    }
}
