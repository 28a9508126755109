package com.fenralia.haofangtuo.common.base;

import android.support.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.util.LogUtil;

/**
 * 公用的Application
 * 初始化路由和日志
 */
public class BaseApplication extends MultiDexApplication {

    /**
     * Router and logging are set up once per process here, before any activity's onCreate injects
     * routes or writes logs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        LogUtil.init(this);
    }
}
