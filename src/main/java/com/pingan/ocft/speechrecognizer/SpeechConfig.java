/*
 * Copies environment settings into static fields of EnvironmentConfig, so configure must run
 * before any code reads them.
 */
package com.pingan.ocft.speechrecognizer;

import com.pingan.ocft.speechrecognizer.environment.EnvironmentConfig;

public class SpeechConfig {
    private static SpeechConfig instance = null;

    /***
     * 配置环境参数
     * @param host 平台的域名
     * @param openApiPath 开放平台访问路径
     * @param voiceprintPath 声纹平台访问路径
     * @param tokenPath  token获取路径
     * @param extraPath 开发平台访问路径
     * @param environmentType 环境类型
     * ***/
    public static void configure(String host,
                                 String openApiPath,
                                 String voiceprintPath,
                                 String tokenPath,
                                 String extraPath,
                                 OCFTEnvironmentType environmentType) {

        // Each call overwrites all five values, even with null, and then sets the environment
        // type.
        EnvironmentConfig.host = host;
        EnvironmentConfig.openApiPath = openApiPath;
        EnvironmentConfig.voiceprintPath = voiceprintPath;
        EnvironmentConfig.tokenPath = tokenPath;
        EnvironmentConfig.extraPath = extraPath;
        EnvironmentConfig.setEnvironment(environmentType);
    }
}
