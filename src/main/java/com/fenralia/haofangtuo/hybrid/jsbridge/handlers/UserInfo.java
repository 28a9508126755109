/*
 * Replies with the signed-in user's id and token, read from the userInfo field of the host
 * BaseHftActivity, plus a fixed type string, all in the JSON envelope. The context must be a
 * BaseHftActivity, or the cast throws ClassCastException.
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
 * funciton: 获取用户信息
 *
 */

public class UserInfo extends JsBridgeHandler {


    public UserInfo(Context context) {
        super(context);
    }

    @Override
    public void handle(String json, final JsCallback callback) {

        UserInfoData data = new UserInfoData();
        HftH5CallbackEntity ret = new HftH5CallbackEntity();

        // A constant that depends on neither the request nor the user.
        data.setType("haofangtuo");
        // The numeric id from getiUserID is turned into a string, e.g. 1024 becomes "1024", so
        // userid reaches the page as a JSON string just like the token.
        data.setUserid(String.valueOf(((BaseHftActivity) context).userInfo.getiUserID()));
        data.setToken(((BaseHftActivity) context).userInfo.getsToken());
        ret.setData(data);

        callback.onResult(JSON.toJSONString(ret));
    }

    /**
     * result: {type:'haofangtuo', userid, token}
     */
    public class UserInfoData extends BaseModel {
        String type;//'haofangtuo',
        String userid;
        String token;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
