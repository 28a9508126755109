/*
 * After the framework's onCreate, registers the route index, initialises ARouter with this
 * application, and then initialises LogUtil, in that order.
 */
package com.fenralia.haofangtuo.common.base;

import android.support.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.RouterIndexes;
import com.fenralia.util.LogUtil;

/**
 * 公用的Application
 * 初始化路由和日志
 */
public class BaseApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        RouterIndexes.register();
        ARouter.init(this);
        LogUtil.init(this);
    }
}
