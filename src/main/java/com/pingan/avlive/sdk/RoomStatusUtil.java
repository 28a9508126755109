/*
 * Fetches a stream's room status over HTTP through ProtocolUtil, parses it into a new
 * EnterLiveRoomPullBean and compares it with the caller's current bean by stream name. The
 * listener gets the master ID, the raw JSON and two reduced beans: current streams missing from
 * the response, and response streams that are new or whose status changed.
 */
package com.pingan.avlive.sdk;

import com.common.livestream.protocol.ProtocolParse;
import com.common.livestream.protocol.ProtocolUtil;
import com.common.livestream.protocol.bean.EnterLiveRoomPullBean;

import org.json.JSONObject;

import java.util.List;

/**
 * <p>Title:RoomStatusUtil </p>
 */

public class RoomStatusUtil {

    public static void getRoomStatus(final String streamId, final EnterLiveRoomPullBean currentPullBeans, final OnRoomStatusListener listener) {
        ProtocolUtil.getRoomStatus(streamId, new ProtocolUtil.HttpResponseListener<JSONObject>() {
            @Override
            public void onResponseSucess(JSONObject json) {
                // optString yields an empty string when the response has no "masterId".
                String masterId = json.optString("masterId");
                EnterLiveRoomPullBean newBeans = (EnterLiveRoomPullBean) ProtocolParse.parseEnterLiveRoom(json, false);
                // Example: current {A status 1, B status 1} and response {A status 1, C status 2};
                // A matches with equal status, so it leaves both lists, B has no match and stays
                // in changedBeans, and C stays in newBeans. If A came back with status 2, it would
                // still leave changedBeans but stay in newBeans. With a null current bean,
                // changedBeans is null and newBeans is the full parse; with a null parse,
                // changedBeans keeps every current stream.
                EnterLiveRoomPullBean changedBeans = currentPullBeans != null ? currentPullBeans.clone() : null;
                if (currentPullBeans != null) {
                    List<EnterLiveRoomPullBean.PullUrl> oldPullurls = currentPullBeans.getPullUrls();
                    for (EnterLiveRoomPullBean.PullUrl pullurl : oldPullurls) {
                        if (newBeans != null) {
                            EnterLiveRoomPullBean.PullUrl newPullUrl = newBeans.getPullUrlStreamName(pullurl.streamName);
                            if (newPullUrl != null) {
                                if (newPullUrl.streamStatus == pullurl.streamStatus) {
                                    newBeans.getPullUrls().remove(newPullUrl);
                                }
                                changedBeans.getPullUrls().remove(pullurl);
                            }
                        }
                    }
                }

                if (listener != null) {
                    listener.onPullUrlChange(masterId, json, changedBeans, newBeans);
                }
            }

            @Override
            public void onResponseFail(int code, String errorString) {

            }
        });
    }

    public interface OnRoomStatusListener {
        /**
         * @param masterId     主播Id
         * @param rootJsonBody 完整的返回服务端返回的json字符串
         * @param changedBeans 新的流信息中已经没有  老的流信息中状态未改变的流
         * @param newBeans     老的流信息的没有 或者老的流信息中有状态改变的流
         */
        void onPullUrlChange(String masterId, JSONObject rootJsonBody, EnterLiveRoomPullBean changedBeans, EnterLiveRoomPullBean newBeans);
    }

}
