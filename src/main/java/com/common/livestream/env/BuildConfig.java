package com.common.livestream.env;

import com.common.livestream.log.XCLogConfig;

public class BuildConfig {
    // 0 release , 1 debug
    public static int ENV = 1;

    public static void setEnv(int env){
        ENV = env;
        XCLogConfig.printLog(ENV != 0);
    }
}
