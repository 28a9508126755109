/*
 * Invokes a router method with a Context and Bundle, returning nothing.
 */
package com.fenralia.router.interfaces;

import android.content.Context;
import android.os.Bundle;

/**
 * <p>
 * 路由方法调用器
 * <p/>
 */
public interface IPaRouterMethodInvoker {
    void invoke(Context context, Bundle bundle);
}
