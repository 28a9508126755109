/*
 * Selects the config server MediaStastic's pull thread contacts; only 0 to 4 are recognised.
 */
package com.pingan.media;

public class ServerEnvironment {
	//服务器环境： 0：正式环境；1：stage1环境
	public static int environment=1;
}
