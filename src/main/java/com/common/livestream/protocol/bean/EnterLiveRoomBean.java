/*
 * Base for room beans; its init does nothing, so subclasses do the parsing.
 */
package com.common.livestream.protocol.bean;

import org.json.JSONObject;

public abstract class EnterLiveRoomBean {

    public void init(JSONObject data){

    }
}
