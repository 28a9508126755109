/*
 * Router event interceptor that returns a boolean for each event's Context and Bundle.
 */
package com.fenralia.router.interfaces;

import android.content.Context;
import android.os.Bundle;

/**
 * <p>
 * 路由事件拦截器.
 * <p/>
 */
public interface IPaRouterInterceptor {
    boolean onInterceptRouterEvent(Context context, Bundle bundle);

}
