/*
 * Keeps the user info as AES-encrypted JSON under the "user" preference key. Saving serialises and
 * then encrypts; loading reverses those steps. Clearing writes an empty string, which loading
 * treats as nothing stored.
 */
package com.fenralia.haofangtuo.common.user.manager;

import android.content.Context;
import android.text.TextUtils;

import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.security.CodecFactory;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.PreferenceHelper;

/**
 *
 * Desc  : 用户信息存储
 */
public class UserInfoStore implements UserInfoStorage {
    @Override
    public void saveUserInfo(Context context, HftUserInfo userInfo) {
        String userInfoStr = JsonUtil.toJson(userInfo);
        String userInfoEnc = null;
        try {
            // Any encryption or preference failure is printed and swallowed, so the previously
            // stored value stays in place.
            userInfoEnc = CodecFactory.newAesCipher().encrypt(userInfoStr);
            PreferenceHelper.getInstance(context).putString("user", userInfoEnc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearUserInfo(Context context) {
        PreferenceHelper.getInstance(context).putString("user", "");
    }

    @Override
    public HftUserInfo loadUserInfo(Context context) {
        HftUserInfo userInfo = null;
        String userInfoEnc = PreferenceHelper.getInstance(context).getString("user", "");
        String userInfoStr = null;
        // Empty means cleared or never saved; a failed decrypt leaves userInfoStr null, so both
        // paths end in a null return.
        if (!userInfoEnc.equals("")) {
            try {
                userInfoStr = CodecFactory.newAesCipher().decrypt(userInfoEnc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(userInfoStr)) {
            userInfo = JsonUtil.fromJson(userInfoStr, HftUserInfo.class);
        }
        return userInfo;
    }
}
