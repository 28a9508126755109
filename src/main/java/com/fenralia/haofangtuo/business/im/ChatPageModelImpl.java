/*
 * Supplies the IM library's chat-page model with data from the app's backend. getChatID looks up a
 * user's chat ID for a city through the App's API client, tagging the request with "hft", and
 * hands the result to the listener. The Context must resolve to an application context of type
 * App, or the cast fails.
 */
package com.fenralia.haofangtuo.business.im;

import android.content.Context;

import com.pingan.im.imlibrary.bean.IMChatIDBean;
import com.pingan.im.imlibrary.businessinterface.OnGetChatIDListListener;
import com.pingan.im.imlibrary.businessinterface.OnGetChatNickNameListener;
import com.pingan.im.imlibrary.model.IChatPageModel;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

public class ChatPageModelImpl implements IChatPageModel {
    /**
     * Used only to reach the App instance that owns the API client.
     */
    private Context context;

    public ChatPageModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getChatID(String mUserId, int cityId, final OnGetChatIDListListener listener) {
            ((App) context.getApplicationContext()).getHaofangtuoApi().getUserChatID(mUserId, cityId,
                    "hft", new HttpCallback<IMChatIDBean>() {
                        @Override
                        public void onSuccess(int code, String msg, IMChatIDBean imChatIDBean, HttpResult httpResult) {
                            // The parsed bean goes to the listener unchanged; the code, message
                            // and raw result are not used.
                            listener.onGetChatIDSuccess(imChatIDBean);
                        }

                        @Override
                        public void onFailure(int code, String msg, PaHttpException e) {
                            // The server's code, message and exception are dropped, and the
                            // listener always gets an empty message.
                            listener.onGetChatIDFailure("");
                        }
                    });
    }

    @Override
    public void getChatNickName(String token, String chatUserName, OnGetChatNickNameListener listener) {

    }
}
