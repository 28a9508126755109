package com.pingan.haofang.share.util.logger;

/**
 * 日志等级
 * 
 */
public enum LogLevel {
	/** 全打印 */
	FULL,
	/** 无打印 */
	NONE
}
