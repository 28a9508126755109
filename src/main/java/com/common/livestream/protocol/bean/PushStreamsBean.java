/*
 * Parses a JSON object that holds both push and pull stream lists. The direction comes from the
 * key direction, not di. It is given to every pull entry before that entry parses, so an entry
 * uses its own di only when this value is 0. A missing array leaves the matching list as it was,
 * which is null on a fresh object.
 */
package com.common.livestream.protocol.bean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushStreamsBean {

    private static final String KEY_PUSH_MOBILE = "pushStreams";
    private static final String KEY_PULL_MOBILE = "pullStreams";
    private static final String KEY_DERECTION = "direction";

    public int direction;

    public List<EnterLiveRoomPullBean.PullUrl> pullStreams;

    public List<PushUrl> pushStreams;

    public void init(JSONObject data){
        JSONArray pushMobileArray = data.optJSONArray(KEY_PUSH_MOBILE);
        direction = data.optInt(KEY_DERECTION);
        // Each init that finds the array replaces any earlier list with a new one.
        if (pushMobileArray != null){
            int length = pushMobileArray.length();
            pushStreams = new LinkedList<>();
            for (int i = 0; i < length; i ++){
                PushUrl pushUrl = new PushUrl();
                pushUrl.init(pushMobileArray.optJSONObject(i));
                pushStreams.add(pushUrl);
            }
        }

        JSONArray pullMobilArray = data.optJSONArray(KEY_PULL_MOBILE);
        if (pullMobilArray != null){
            int length = pullMobilArray.length();
            pullStreams = new ArrayList<>();
            for (int i = 0; i < length; i ++){
                EnterLiveRoomPullBean.PullUrl pullUrl = new EnterLiveRoomPullBean.PullUrl();
                pullUrl.direction = direction;
                pullUrl.init(pullMobilArray.optJSONObject(i));
                pullStreams.add(pullUrl);
            }
        }
    }

    /**
     * One push target; a missing key gives optString's default rather than null.
     */
    public static class PushUrl{

        private static final String KNTRY_URL = "url";
        private static final String KEY_STREAM_TYPE = "streamType";
        private static final String STREAM_NAME = "streamName";

        public String url;

        public String streamType;

        public String streamName;


        public void init(JSONObject data){
            url = data.optString(KNTRY_URL);
            streamType = data.optString(KEY_STREAM_TYPE);
            streamName = data.optString(STREAM_NAME);
        }

    }
}
