/*
 * Returns true when an operation must be blocked, after showing a short toast with the reason;
 * callers should go on only when it returns false.
 */
package com.fenralia.haofangtuo.business.swap;

import android.content.Context;
import android.widget.Toast;

import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;

/**
 * 用户限制检查：未登录，或账号状态为 2、6（受限）时不能办理资金类操作，并提示原因。
 */
public class UserCheckUtil {

    public static boolean isRestricted(Context context, HftUserInfo user) {
        // The null check comes first, so getiUserStatus is never called on a missing user.
        if (user == null) {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (user.getiUserStatus() == 2 || user.getiUserStatus() == 6) {
            Toast.makeText(context, "您的账号暂时受限，无法进行此操作", Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
