/*
 * Adds the configured sid, URL-encoded, after the base version, appId and umId parameters.
 */
package com.pingan.jar.http;

import com.pingan.livesdk.ZNLiveSDK;

public class HttpRequestParam extends HttpRequestParamBase {
		
	public HttpRequestParam() {
		addURLEncoderBodyParameter(HttpRequestParamBase.SID, ZNLiveSDK.getInstance().getLiveConfig().getSid());
	}

}
