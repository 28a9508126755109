package com.pingan.ocft.speechrecognizer;

/**
 * 环境配置
 */

public enum  OCFTEnvironmentType {
    /**
     * 测试环境
     */
    Test,
    /**
     * 正式环境
     */
    Prod

}
