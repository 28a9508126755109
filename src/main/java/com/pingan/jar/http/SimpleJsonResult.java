/*
 * Turns a response JSON object into a BaseReceivePacket of the given class with Gson. getJson
 * picks the part to map, by default the body member, and code and message are then copied from the
 * top level.
 */
package com.pingan.jar.http;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.JSONObjectInstrumentation;
import com.google.gson.Gson;

import org.json.JSONObject;

@Instrumented
public class SimpleJsonResult implements BaseHttpController.JsonResult {

	/**
	 * Must name a BaseReceivePacket type, or the cast after parsing fails.
	 */
	private Class mClass;

	public SimpleJsonResult(Class cls) {
		mClass = cls;
	}


	@Override
	public BaseReceivePacket onJsonAnalysis(JSONObject json) {
		Gson gson = new Gson();
		BaseReceivePacket packet = null;
		if (json != null) {
			JSONObject body = getJson(json);
			if (body != null) {
				packet = (BaseReceivePacket) gson.fromJson(JSONObjectInstrumentation.toString(body), mClass);
			}
			// The result is null when json is null, when the picked part is missing, or when Gson
			// yields null.
			if (packet != null) {
				packet.setCode(json.optString("code"));
				packet.setMessage(json.optString("message"));
			}
		}
		return packet;
	}


	public JSONObject getJson(JSONObject json) {
		return json.optJSONObject("body");
	}

}
