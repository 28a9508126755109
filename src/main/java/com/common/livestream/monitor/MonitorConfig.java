/*
 * Fetches monitor settings from the server and applies them to MonitorService. A failed request or
 * a null body only shows a debug toast.
 */
package com.common.livestream.monitor;

import com.common.livestream.protocol.ProtocolUtil;
import com.common.livestream.utils.XCToast;

import org.json.JSONObject;

public class MonitorConfig {

	public static void getMonitorConfig() {
		ProtocolUtil.getMonitorConfig(new ProtocolUtil.HttpResponseListener<JSONObject>() {

			@Override
			public void onResponseSucess(JSONObject alreadParseObject) {
				if (alreadParseObject != null) {
					// optInt gives 0 for a missing key, so monitoring is switched off unless
					// isUpload is exactly 1.
					MonitorService.enableMonitor(alreadParseObject
							.optInt("isUpload") == 1);
					int timeInterval = alreadParseObject
							.optInt("masterUploadTimeGap");
					// A missing or non-positive gap leaves the current upload interval unchanged.
					if (timeInterval > 0)
						MonitorService.setUploadInterval(timeInterval);
				} else
					XCToast.debugShowToast("getMonitorConfig Fail alreadParseObject: "+alreadParseObject);
			}

			@Override
			public void onResponseFail(int errorcode, String error) {
				XCToast.debugShowToast("getMonitorConfig Fail code: "+errorcode+"  msg :"+error);
			}
		});
	}
}
