/*
 * Builds each index class name from a fixed package prefix and a suffix list, then passes the
 * names one at a time to LogisticsCenter.register, which it calls through reflection with access
 * checks lifted.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.DefaultLogger;

import java.lang.reflect.Method;

/**
 * Hands the route indexes to the router as ARouter's auto-register build step does (it makes
 * LogisticsCenter.register run for each index class), for hosts where ARouter.init finds no dex to
 * scan. Called before ARouter.init, whose interceptor and autowired services come from these.
 */
public final class RouterIndexes {

    /**
     * Each suffix is joined to "com.alibaba.android.arouter.routes.ARouter$$", so "Root$$app"
     * becomes the ARouter$$Root$$app class in this package.
     */
    private static final String[] INDEXES = {"Root$$arouterapi", "Providers$$arouterapi",
            "Root$$app", "Providers$$app", "Interceptors$$app"};

    public static void register() {
        // register logs through ARouter's logger, which ARouter.init would only set afterwards
        if (ARouter.logger == null) ARouter.logger = new DefaultLogger(Consts.TAG);
        try {
            // If LogisticsCenter has no register(String), NoSuchMethodException is caught below
            // and no index is registered.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String index : INDEXES) {
                // The method is static, so the receiver is null.
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + index);
            }
        } catch (ReflectiveOperationException e) {
            // A failure stops the loop at that index, leaving the earlier ones registered, and
            // reaches the caller as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
