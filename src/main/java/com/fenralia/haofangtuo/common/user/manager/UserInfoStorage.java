/*
 * Strategy for persisting user info so it can be saved, loaded back later and cleared, each call
 * given a Context for storage access.
 */
package com.fenralia.haofangtuo.common.user.manager;

import android.content.Context;

import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;

/**
 *
 * Desc  : 用户信息存储接口
 */
public interface UserInfoStorage {
    public void clearUserInfo(Context context);

    public void saveUserInfo(Context context, HftUserInfo userInfo);

    public HftUserInfo loadUserInfo(Context context);
}
