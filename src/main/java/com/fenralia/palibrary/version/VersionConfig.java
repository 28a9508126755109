/*
 * Holds the upgrade flow's shared constants: prompt modes, SharedPreferences keys, broadcast
 * actions, host or plugin target types, package IDs and message codes.
 */
package com.fenralia.palibrary.version;

/**
 * 版本控制相关参数
 * 
 *
 */
public class VersionConfig {
	/*******升级提示类型******/
	public static final int TYPE_UPDATE_AOUTO=0;
	public static final int TYPE_UPDATE_SETTING=1;
	/**
	 * TYPE_UPDATE_MUST has the same value (1) as TYPE_UPDATE_SETTING, and TYPE_UPDATE_MAY has the
	 * same value (0) as TYPE_UPDATE_AOUTO, so an int mode cannot tell them apart; UpgradeMgrImpl
	 * resumes a download with the must flag whenever the mode is 1.
	 */
	public static final int TYPE_UPDATE_MUST=1;
	public static final int TYPE_UPDATE_MAY=0;
	
	//升级检查SP保存key
	public static final String KEY_SP_CHECKUPDATE="check_update";
	public static final String KEY_SP_CHECK_UPDATE_VER="check_update_ver";
	// 升级插件ACTION
	public static final String UPGRADE_APK_INSTALL_ACTION = "com.fenralia.pubBusinessLib.upgrade.ApkInstallAction";
	public static final String UPGRADE_APK_MD5_CHECK_ERROR_ACTION = "com.fenralia.pubBusinessLib.upgrade.ApkMd5CheckErrorAction";
	public static final int TYPE_UPDATE_HOST = 0; // 主机升级
	public static final int TYPE_UPDATE_PLGIN = 1; // 插件升级
	public static final int PACKAGEID_HAOFANG = 1;
	public static final int PACKAGEID_JIAZHEN = 2;
	public static final int PACKAGEID_HAOFANGTUO = 4;
	public static final int PACKAGEID_ANANZU = 5;
	//相关消息
	public static final int MSG_FRAME_UPDATE_OK=1;//主包检测有效
	public static final int MSG_FRAME_DOWNLOADDING=2;//主包下载线程已经启动
	public static final int MSG_FRAME_DOWNLOAD_OK=3;//主包下载线程已经OK
	public static final String KEY_FIRST_CLICK="first_click";//程序中出现首次点击判断
	
}
