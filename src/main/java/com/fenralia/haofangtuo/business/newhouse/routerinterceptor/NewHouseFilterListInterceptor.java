/*
 * Router interceptor: when the route is raised from the in-app browser activity, it starts the
 * subscribeHouseList route and closes that browser.
 */
package com.fenralia.haofangtuo.business.newhouse.routerinterceptor;

import android.content.Context;
import android.os.Bundle;

import com.fenralia.haofangtuo.business.pub.InnerBrowserActivity_;
import com.fenralia.router.PaRouter;
import com.fenralia.router.interfaces.IPaRouterInterceptor;

public class NewHouseFilterListInterceptor implements IPaRouterInterceptor {
    @Override
    public boolean onInterceptRouterEvent(Context context, Bundle bundle) {
        if (context instanceof InnerBrowserActivity_) {
            PaRouter.buildRouter("subscribeHouseList", context).start();
            ((InnerBrowserActivity_)context).finish();
            // Returning true claims the event. Any other context returns false and leaves the
            // event unclaimed.
            return true;
        }
        return false;
    }
}
