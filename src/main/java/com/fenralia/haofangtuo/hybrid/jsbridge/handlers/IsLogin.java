/*
 * Reports login state as result 1 or 0 inside the JSON envelope, using the host activity's
 * isLoggedIn. The context must be a BaseHftActivity; any other Context makes the cast throw
 * ClassCastException before a reply is sent.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.hybrid.HftH5CallbackEntity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;

/**
 * funciton: 判断是否登录
 *
 */

public class IsLogin extends JsBridgeHandler {


    public IsLogin(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, JsCallback callback) {
        HftH5CallbackEntity ret = new HftH5CallbackEntity();
        IsLoginData data = new IsLoginData();

        // The boolean becomes an int, so the data object is {"result":1} when logged in and
        // {"result":0} otherwise.
        int result = ((BaseHftActivity) context).isLoggedIn() ? 1 : 0;
        data.setResult(result);
        ret.setData(data);

        callback.onResult(JSON.toJSONString(ret));
    }

    /**
     * return {result:1}
     */
    public class IsLoginData extends BaseModel {
        int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
