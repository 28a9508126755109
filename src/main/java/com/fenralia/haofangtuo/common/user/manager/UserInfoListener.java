/*
 * Callback given the new user info, or null after logout.
 */
package com.fenralia.haofangtuo.common.user.manager;

import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;

/**
 *
 * Desc  : 用户信息监听
 */
public interface UserInfoListener {
    void onChanged(HftUserInfo userInfo);
}
