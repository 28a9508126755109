/*
 * Maps the whole response JSON, not only its body member, onto the packet class.
 */
package com.pingan.jar.http;

import org.json.JSONObject;

public class RootJsonResult extends SimpleJsonResult {
	public RootJsonResult(Class cls) {
		super(cls);
	}

	@Override
	public JSONObject getJson(JSONObject json) {
		return json;
	}
}
