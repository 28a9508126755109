/*
 * Parses room-entry data for a pushing user: the mix value, the user id, and a pull bean built
 * from the same JSON object, so its pullStreams key is read at this level.
 */
package com.common.livestream.protocol.bean;

import org.json.JSONObject;

public class EnterLiveRoomPushBean extends EnterLiveRoomBean{

    public int mix = 0;

    public String userId;

    public EnterLiveRoomPullBean pullBean;

    private static final String MIX_DIRECTOIN = "mix";
    private static final String CURRENT_USER_ID = "userId";

    @Override
    public void init(JSONObject data) {
        super.init(data);
        mix = data.optInt(MIX_DIRECTOIN);

        userId = data.optString(CURRENT_USER_ID);

        initPullStream(data);
    }

    private void initPullStream(JSONObject data){
        pullBean = new EnterLiveRoomPullBean();
        pullBean.init(data);
    }
}
