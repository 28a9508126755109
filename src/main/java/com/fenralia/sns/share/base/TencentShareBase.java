/*
 * Base for QQ shares that keeps one static Tencent instance for the process, created on first
 * share from the QQ app key and given the saved account's token, expiry and open id.
 */
package com.fenralia.sns.share.base;

import android.app.Activity;
import android.content.Intent;

import com.fenralia.sns.SnsFacade;
import com.fenralia.sns.config.AppKeys;
import com.fenralia.sns.entity.SnsAccount;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.tencent.tauth.Tencent;

public abstract class TencentShareBase extends ShareBase{
    protected static Tencent tencent;

    public TencentShareBase(Activity activity, SnsPlatform platform) {
        super(activity, platform);
    }

    /**
     * Runs its body only while tencent is null, so later changes to the saved account are not
     * loaded into the existing instance.
     */
    protected void initTencent() {
        if (tencent != null) {
            return ;
        }
        tencent = Tencent.createInstance(AppKeys.qqAppKey, activity);
        SnsAccount account = loadAccount();
        if (account != null) {
            tencent.setAccessToken(account.getAccessToken(), ""+account.getExpriedIn());
            tencent.setOpenId(account.getOpenId());
        }
    }


    /**
     * Only prepares the Tencent instance and reports onStart; nothing is sent here.
     */
    @Override
    public void share(SnsMedia media,final SnsFacade.ResultCallback callback) {
        initTencent();
        callback.onStart();
    }

    /**
     * share has to run first, since before initTencent the static tencent is null and this call
     * throws NullPointerException.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        tencent.onActivityResult(requestCode, resultCode, data);
    }



}
