/*
 * Common state for platform shares: the activity, the platform, the login listener and the result
 * codes. Accounts are saved and loaded through the AccountStore instance for the application
 * context, keyed by platform name.
 */
package com.fenralia.sns.share.base;

import android.app.Activity;

import com.fenralia.sns.SnsFacade;
import com.fenralia.sns.entity.SnsAccount;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.util.AccountStore;

public abstract class ShareBase implements ShareAction {
    public  SnsPlatform platform;
    public  Activity activity;
    public SnsFacade.ShareListener loginCallback;
    /**
     * Codes handed to callbacks: 200 success, 101 failure, 102 cancel.
     */
    public final int codeSuccess = 200, codeFailure = 101, codeCancel = 102;

    public ShareBase(Activity activity, SnsPlatform platform) {
        this.activity = activity;
        this.platform = platform;
    }

    public void saveAccount(SnsAccount account) {
        AccountStore accountStore = AccountStore.getInstance( activity.getApplicationContext());
        accountStore.save(getAccountKey(), account);
    }

    public SnsAccount loadAccount() {
        AccountStore accountStore = AccountStore.getInstance( activity.getApplicationContext());
        return accountStore.load(getAccountKey(), SnsAccount.class);
    }

    // QQ and QZONE share one stored account
    private String getAccountKey() {
        // E.g. QZONE gives the key "QQ", while WEIBO gives "WEIBO".
        String strPlatform = platform.name();
        if (platform == SnsPlatform.QQ || platform == SnsPlatform.QZONE) {
            strPlatform = SnsPlatform.QQ.name();
        }
        return strPlatform;

    }


}
