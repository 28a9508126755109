/*
 * Builds a JSONObject with the fixed tt and os values, then ot, ip, lid and lun. liveId and lo are
 * never written. A JSONException is printed, and the object is returned as built.
 */
package com.common.livestream.monitor.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomInfo {
	private final static String tt = "mobile";
	private final static String os = "Android";
	public String ot;
	public String ip;
	public String lid;
	public String lun;
	public String liveId;
	public String lo;

	public JSONObject toJsonObject() {
		JSONObject payload = new JSONObject();
		try {
			payload.put("tt", tt);
			payload.put("os", os);
			payload.put("ot", ot);
			payload.put("ip", ip);

			payload.put("lid", lid);
			payload.put("lun", lun);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payload;
	}

}
