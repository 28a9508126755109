/*
 * Connects the IM library's base chat presenter to this app by supplying the model implementation
 * and the logged-in user's session token.
 */
package com.fenralia.haofangtuo.business.im;

import android.content.Context;

import com.pingan.im.imlibrary.model.IChatPageModel;
import com.pingan.im.imlibrary.presenter.AbsBaseChatPagePresenterImpl;
import com.fenralia.haofangtuo.common.user.manager.UserManager;

public class ChatPagePresenterImpl extends AbsBaseChatPagePresenterImpl {

    public ChatPagePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public IChatPageModel getmChatPageModel() {
        // Builds a new model on each call, sharing the presenter's mContext.
        return new ChatPageModelImpl(mContext);
    }

    @Override
    public String getToken() {
        // Reads the token from the current user info, so it reflects whoever is logged in at the
        // time of the call.
        return UserManager.getInstance().getUserInfo(mContext).getsToken();
    }
}
