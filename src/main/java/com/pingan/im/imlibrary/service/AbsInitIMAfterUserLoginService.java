/*
 * Runs on the IntentService worker thread. It reads userId and token from the intent and, when
 * both are present, calls getUserChatID and then getRobotOpenning, in that order.
 */
package com.pingan.im.imlibrary.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

public abstract class AbsInitIMAfterUserLoginService extends IntentService {
    public AbsInitIMAfterUserLoginService() {
        super("InitIMAfterUserLoginService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int userId = intent.getIntExtra("userId",0);
        String token = intent.getStringExtra("token");
        // userId defaults to 0 when the extra is absent, so a missing id is dropped the same way
        // as an explicit 0.
        if(userId == 0 || TextUtils.isEmpty(token)){
            return;
        }
        getUserChatID(userId,token);
        getRobotOpenning();
    }

    public abstract void getUserChatID(int userId, String token);
    public abstract void getRobotOpenning();
}
