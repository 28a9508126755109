/*
 * Carries one network event as short-keyed strings and writes them into a JSONObject under the
 * same keys. liveId is left out. A JSONException is printed, and the partly filled object is still
 * returned.
 */
package com.common.livestream.monitor.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkEvent {
	public String nt;
	public String ss;
	public String no;
	public String nce;
	public String ti;
	public String sn;
	public String rr;
	public String cf;
	public String bt;
	public String liveId;

	public JSONObject toJsonObject() {
		JSONObject payload = new JSONObject();
		try {
			payload.put("nt", nt);
			payload.put("ss", ss);
			payload.put("no", no);
			payload.put("nce", nce);
			payload.put("ti", ti);
			payload.put("sn", sn);
			payload.put("rr", rr);
			payload.put("cf", cf);
			payload.put("bt", bt);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payload;
	}
}
