/*
 * Reacts to a token-invalid broadcast by logging the user out through UserManager. Then, only when
 * the receiving context is a BaseActivity, it hides that activity's confirm dialog, records an
 * analytics event, shows the broadcast's error message if there is one, and routes to the login
 * page.
 */
package com.fenralia.haofangtuo.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseActivity;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.util.UtilConstants;

public class TokenInvalidReceiver extends BroadcastReceiver {

    public static final String TOKEN_ACTION = UtilConstants.ACTION_PREFIX +"TOKEN_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The message stays empty when the intent is null. getStringExtra may also return null,
        // and TextUtils.isEmpty treats both cases as empty, so no alert is shown.
        String alert = "";
        if (intent != null)
            alert = intent.getStringExtra("tokenErrorMsg");
        // Logout runs for any context; only the steps in handleTokenInvalid need an activity.
        UserManager.getInstance().logout(context);
        handleTokenInvalid(context, alert);
    }

    private void handleTokenInvalid(Context context, String error) {
        if (!(context instanceof BaseActivity)) {
            return;
        }
        BaseActivity activity = (BaseActivity) context;

        activity.hideConfirmDialog();
        StatisHelper.recordEvent(context, "Personal_regist", "Personal_sign");
        if(!TextUtils.isEmpty(error))
            activity.showAlert(error);
        ARouter.getInstance().build("/view/hftLogin").navigation();
    }
}
