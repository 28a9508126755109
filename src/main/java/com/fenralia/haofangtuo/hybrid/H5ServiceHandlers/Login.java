/*
 * Sends a broadcast with the Keys.TOKEN_ACTION action and no extras. It ignores the bundle and
 * sends nothing back to the page.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenralia.haofangtuo.api.cons.Keys;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;

/**
 * 发送登录广播
 */
public class Login extends BaseHftH5ServiceHandler {

    @Override
    public void onHandle(Context context, Bundle bundle) {
        context.sendBroadcast(new Intent(Keys.TOKEN_ACTION));
    }
}
