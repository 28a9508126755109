/*
 * Turns server JSON responses into bean objects. parseEnterLiveRoom picks the push or pull subtype
 * of EnterLiveRoomBean from isPushMode. Both methods pass the whole JSON object to the bean's init
 * and return the bean.
 */
package com.common.livestream.protocol;

import com.common.livestream.protocol.bean.EnterLiveRoomBean;
import com.common.livestream.protocol.bean.EnterLiveRoomPullBean;
import com.common.livestream.protocol.bean.EnterLiveRoomPushBean;
import com.common.livestream.protocol.bean.PushStreamsBean;

import org.json.JSONObject;

public class ProtocolParse {

    public static EnterLiveRoomBean parseEnterLiveRoom(JSONObject jo, boolean isPushMode) {
        EnterLiveRoomBean bean = null;
        if (isPushMode) {
            bean = new EnterLiveRoomPushBean();
        } else {
            bean = new EnterLiveRoomPullBean();
        }
        bean.init(jo);
        return bean;
    }

    /**
     * 获取流地址
     */
    public static PushStreamsBean parsePushStreamsBean(JSONObject jo) {
        PushStreamsBean bean = new PushStreamsBean();
        bean.init(jo);
        return bean;
    }
}
