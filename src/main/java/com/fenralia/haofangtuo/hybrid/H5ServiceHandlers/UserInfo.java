/*
 * Replies to the H5 page with the user id and token taken from the App's user info, tagged with
 * type haofangtuo, and with the id sent as a string.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.hybrid.H5Reply;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo extends BaseHftH5ServiceHandler {

	@Override
	public void onReplyData(Context context, Bundle args, IPaRouterReplyDataCallback<H5Reply> callback) {
		JSONObject userInfo = new JSONObject();
		H5Reply h5Reply = new H5Reply();
		// On success the reply carries code 0 and message success; a JSONException gives code 1
		// with its message and whatever fields were put so far. Either way the callback is called
		// exactly once, after the try.
		try {
			userInfo.put("type","haofangtuo");
			userInfo.put("userid",String.valueOf(((App) context.getApplicationContext()).getUserInfo().getiUserID()));
			userInfo.put("token", ((App) context.getApplicationContext()).getUserInfo().getsToken());
			h5Reply.setCode(0);
			h5Reply.setMessage("success");
			h5Reply.setData(userInfo);
		} catch (JSONException e) {
			e.printStackTrace();
			h5Reply.setCode(1);
			h5Reply.setMessage(e.getMessage());
			h5Reply.setData(userInfo);
		}
		callback.replyToH5(h5Reply);
	}
}
