/*
 * String constants for request parameter names and app header names, declared in an interface so
 * that implementers and static importers share one set of names.
 */
package com.fenralia.palibrary.cons;

import com.melbetor.android.library.DeviceInfo;

public interface Keys {

    public static final String KEY_FROM = "_from";
    public static final String KEY_OS = "os";

    public static final String KEY_CITY_ID = "cityid";

    public static final String KEY_LOUPAN_ID = "iLoupanID";

    public static final String KEY_TYPE = "type";

    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";



    // App Header
    public static final String APP_SOURCE = "app-source";
    public static final String APP_V = "app-v";
    public static final String APP_M = "app-m";
    public static final String APP_MAC = "app-mac";
    public static final String APP_IP = "app-ip";
    public static final String APP_CHANNEL = "app-channel";
    public static final String APP_DEVICEID = "app-deviceID";
    public static final String APP_DEVICEMODEL = "app-deviceModel";
    public static final String APP_OSVERSION = "app-osVersion";
    public static final String APP_TYPE = "app-type";

    /**
     * Built when the interface is initialised by prefixing DeviceInfo.AppName, so builds with a
     * different app name get a different action string.
     */
    public static final String TOKEN_ACTION = DeviceInfo.AppName + "TOKEN_ACTION";

}
