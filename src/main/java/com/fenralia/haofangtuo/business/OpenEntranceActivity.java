/*
 * Receives external scheme URIs and push messages and then finishes on every path. handleEntrance
 * stores the intent's data URI and pushBean extra in static fields. If other activities are on the
 * stack and a token and user id are stored, it opens the target right away through UrlNavigator.
 * Otherwise it launches the loading page, unless the login screen is open, and leaves the pending
 * values set.
 */
package com.fenralia.haofangtuo.business;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.uc.HftLoginActivity;
import com.fenralia.haofangtuo.common.base.ActivityStack;
import com.fenralia.haofangtuo.common.pushmessage.PushMsgBean;
import com.fenralia.util.LogUtil;

/**
 * Push消息和外部Scheme进入app的中转页
 */
@Instrumented
public class OpenEntranceActivity extends BaseHftActivity {

    /**
     * These are static, so the values outlive this activity after it finishes.
     */
    public static Uri pendingUri;
    public static PushMsgBean pendingPushBean = null;

    /**
     * 在新Task中启动本页，处理Push消息
     */
    public static void start(Context packageContext, PushMsgBean pushMsgBean) {
        Log.d(TAG, "jumpToThisActivity() called with: context = [" + packageContext + "], pushMsgBean = [" + pushMsgBean + "]");
        Intent intent = new Intent(packageContext, OpenEntranceActivity.class);
        intent.putExtra("pushBean", pushMsgBean);
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a Context that is
        // not an Activity, as with a push receiver.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        packageContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        handleEntrance();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    void handleEntrance() {
        // A missing intent clears both pending values and closes the page without navigating.
        if ((getIntent() == null)) {
            pendingUri = null;
            pendingPushBean = null;
            finish();
            return;
        }

        Uri uri = getIntent().getData();
        pendingPushBean = getIntent().getParcelableExtra("pushBean");
        if (uri == null && pendingPushBean == null) {//push消息和外部scheme都没有
            pendingUri = null;
            pendingPushBean = null;
        } else {
            pendingUri = uri;
            LogUtil.log("OpenEntranceActivity", "----------->" + uri);
            // The app counts as already running and logged in when the stack holds more than one
            // activity, a token is non-empty and the user id is not -1.
            if (ActivityStack.getInstance().getStack().size() > 1 &&
                    userInfo != null &&
                    !TextUtils.isEmpty(userInfo.getsToken()) && userInfo.getiUserID() != -1) { // 之前已经登陆
                if (uri != null) {
                    // A URI takes priority over a push message when both are present; it is opened
                    // from the current top activity, and pendingUri stays set.
                    UrlNavigator.openUrl(ActivityStack.getInstance().currentActivity(), uri.toString(), 1);
                } else if (pendingPushBean != null) {
                    UrlNavigator.openPushMessage(this, pendingPushBean);
                    // The push value is cleared only on this path; in the other branch it stays
                    // pending.
                    pendingPushBean = null; //消息打开后 push消息置为空
                }
            } else {
                // The loading page is not started while the login activity is open, to avoid
                // stacking it over login.
                if (!ActivityStack.getInstance().isActivityOpen(HftLoginActivity.class)) {
                    ARouter.getInstance().build("/view/loadingPage").navigation();
                }
            }
        }
        finish();
    }
}
