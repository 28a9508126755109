/*
 * Decides, from the current user's status values, whether the ID-auth route proceeds. In one case
 * it tags the bundle with an entry code; in the other it starts a different route and returns
 * true.
 */
package com.fenralia.haofangtuo.business.user;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofangtuo.App;
import com.fenralia.router.PaRouter;
import com.fenralia.router.interfaces.IPaRouterInterceptor;

public class HftIDAuthIntercepter implements IPaRouterInterceptor {
    @Override
    public boolean onInterceptRouterEvent(Context context, Bundle bundle) {
        App hftApplication = (App) context.getApplicationContext();
        int i = hftApplication.getUserInfo().getiApproveStatus();
        boolean z = false;
        // Takes this branch when user status is neither 2 nor 6 and approve status is 0 or 2. A
        // non-null bundle whose from_extry is missing or 0 then gets 6000.
        if (2 != hftApplication.getUserInfo().getiUserStatus() && 6 != hftApplication.getUserInfo().getiUserStatus() && (0 == i || 2 == i)) {
            if (bundle != null && bundle.getInt("from_extry", 0) == 0) {
                bundle.putInt("from_extry", 6000);
            }
        } else {
            PaRouter.buildRouter("userAuthScanEditViewController", context).putInt("_authStatus", i).start();
            z = true;
        }
        return z;
    }
}
