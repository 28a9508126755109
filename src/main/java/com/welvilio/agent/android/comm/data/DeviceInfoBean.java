/*
 * A plain record of the device's identity, OS, app package and version, and screen size.
 */
package com.welvilio.agent.android.comm.data;

/** What the agent tells its collector about the device and the app. */
public class DeviceInfoBean {
    public String mDeviceId;
    public String mBrand;
    public String mModel;
    public String mOsVersion;
    public String mAppPackage;
    public String mAppVersion;
    public int mScreenWidth;
    public int mScreenHeight;
}
