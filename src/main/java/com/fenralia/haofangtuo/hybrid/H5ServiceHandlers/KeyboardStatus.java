/*
 * Reports a keyboard status of 1 or 0 to the page, taken from InputMethodManager.isActive() and
 * wrapped in an H5Reply that is sent once to the callback.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.hybrid.H5Reply;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 键盘状态
 */
public class KeyboardStatus extends BaseHftH5ServiceHandler {

    @Override
    public void onReplyData(Context context, Bundle bundle, IPaRouterReplyDataCallback<H5Reply> callback) {
        JSONObject data = new JSONObject();
        H5Reply reply = new H5Reply();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no view argument asks whether some view is currently active for the
        // input method. It is not a direct check that the on-screen keyboard is showing.
        boolean flag = imm.isActive();
        try {
            data.put("status", flag?1:0);
            reply.setCode(0);
            reply.setMessage("success");
            reply.setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
            reply.setCode(1);
            reply.setMessage(e.getMessage());
            reply.setData(data);
        }
        callback.replyToH5(reply);
    }
}
