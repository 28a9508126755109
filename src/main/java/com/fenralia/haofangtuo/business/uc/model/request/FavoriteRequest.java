/*
 * Adds an item to the current user's favorites through the app's user center API, attaching the
 * session token taken from UserManager.
 */
package com.fenralia.haofangtuo.business.uc.model.request;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.common.base.BaseData;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.common.user.manager.UserManager;

public class FavoriteRequest {
    public static void addFavorite(int type, int itemId, App app, int subtype, int cateId, HttpCallback<BaseData> httpCallback) {
        HftUserInfo userInfo = UserManager.getInstance().getUserInfo(app);
        // subtype is passed before itemId here, the reverse of this method's parameter order. The
        // user info is dereferenced directly, so UserManager must return a user.
        app.getUserCenterApi().userFavoriteAdd(type, subtype, itemId, userInfo.getsToken(), cateId, httpCallback);
    }

}
